package unnamed;

import android.view.View;

/**
 * Click handler of the static first card of a gradient list (MultiViewAdapter type 3). Code 0 is
 * the "none" card: it clears the selection and tells the list's listener with a null text. Code 1
 * is the plus card: it asks the listener for a custom gradient through onItemChecked.
 */
public final class PlusCardClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final int position;
    public final int code;

    public PlusCardClickListener(MultiViewAdapter adapter, int position, int code) {
        this.adapter = adapter;
        this.position = position;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        MultiViewAdapter adapter = this.adapter;
        // For this list type host holds the list's ItemSelectionListener; without one a tap does
        // nothing.
        if (!(adapter.host instanceof ItemSelectionListener)) {
            return;
        }
        ItemSelectionListener listener = (ItemSelectionListener) adapter.host;
        if (code == 0) {
            // No selected gradient is what makes the none card show as selected.
            adapter.items = null;
            adapter.notifyDataSetChanged();
            listener.onItemClick(position, (String) null);
        } else {
            listener.onItemChecked(position, Boolean.TRUE);
        }
    }
}
