/*
 * Wraps a RecyclerView ViewHolder as a BaseHolder, exposing it unchanged through the final
 * delegate field.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DelegateHolder extends BaseHolder {
    public DelegateHolder(ViewHolder delegate) {
        super();
        this.delegate = delegate;
    }

    public final ViewHolder delegate;
}
