/*
 * Row holder that finds the txtFontName TextView once at creation, so binding code can set the
 * font name without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class FontNameViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;

    public FontNameViewHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.txtFontName);
    }
}
