/*
 * Holds an error row's text view, looked up once at construction so binding can set the message
 * without another search.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class ErrorViewHolder extends RecyclerView.ViewHolder {
    public final TextView errorText;

    public ErrorViewHolder(View view) {
        super(view);
        this.errorText = (TextView) view.findViewById(R.id.textErrorView);
    }
}
