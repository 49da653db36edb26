package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One font row (mm_card_font_item): the font's name written in the font itself.
 */
public final class FontHolder extends RecyclerView.ViewHolder {
    public final TextView fontNameView;

    public FontHolder(View view) {
        super(view);
        this.fontNameView = view.findViewById(R.id.txtFontName);
    }
}
