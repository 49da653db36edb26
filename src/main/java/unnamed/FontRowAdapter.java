/*
 * Shows one family's fonts as tappable rows in a layout resource the caller chooses, loading each
 * typeface on first bind and caching it on its FontFile. A tap reports the row's current position,
 * the font and its face to listener; selected is fixed at construction, so moving the highlight
 * means building a new adapter.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The fonts of one family, each name written in its own typeface; the font at selected is
 * highlighted.
 */
public final class FontRowAdapter extends RecyclerView.Adapter<FontHolder> {
    public final Activity activity;
    public final ArrayList<FontFile> fonts;
    public final int layout;
    public final float density;
    public final int selected;
    public final FontPickListener listener;

    public FontRowAdapter(Activity activity, ArrayList<FontFile> fonts, int layout, float density, int selected, FontPickListener listener) {
        this.activity = activity;
        // A null list becomes an empty one, so counting and binding never see null.
        this.fonts = fonts != null ? fonts : new ArrayList<>();
        this.layout = layout;
        this.density = density;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(UiUtils.inflateViewAttached(parent, layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        FontFile font = fonts.get(position);
        if (font.getTypeface() == null && font.getFontUrl() != null) {
            font.setTypeface(AppUtils.loadTypeface(activity, font.getFontUrl().replace("file://", "")));
        }
        TextView name = holder.fontNameView;
        if (name == null) {
            return;
        }
        name.setText(font.getFontName());
        if (font.getTypeface() != null) {
            name.setTypeface(font.getTypeface());
        } else {
            name.setTypeface(Typeface.DEFAULT);
        }
        // A selected of -1 matches no position, so no row is highlighted.
        name.setTextColor(ContextCompat.getColor(activity, position == selected ? R.color.grey_brand : R.color.editorTabTextColor));
        // Ten dp of vertical padding, 20 px at density 2.0.
        int gap = Math.round(10 * density);
        name.setPadding(name.getPaddingLeft(), gap, name.getPaddingRight(), gap);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, since the row may have moved after binding; NO_POSITION means
                // the holder is leaving the list.
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION && listener != null) {
                    listener.onFontPicked(index, font, font.getTypeface() != null ? font.getTypeface() : Typeface.DEFAULT);
                }
            }
        });
    }
}
