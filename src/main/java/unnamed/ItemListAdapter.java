/*
 * Shows the caller's own list, with no copy, and casts each entry to FontFamily. Clicks, row
 * selection and drag handling all start out going to the FontSettings passed in. Each bind rewires
 * the row's click and drag listeners. It also rebuilds an expanded family's font rows as plain
 * TextViews from scratch.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The font families of FontSettings. A row opens (ClickHandler kind 21) to list its fonts, a
 * one-font family is picked at once; a tapped font goes to listener.onSelected. Rows are
 * reordered by dragging their handle (TouchListener2 -> itemTouchListener, DragAndDropCallback).
 */
public final class ItemListAdapter extends RecyclerView.Adapter<FontExpandHolder> {
    /**
     * Raw list shared with the caller; each entry must be a FontFamily, or binding throws
     * ClassCastException.
     */
    public final ArrayList items;
    public final RecyclerView recyclerView;
    public final FontSettings fontSettings;
    /**
     * Read when a font row is tapped, so replacing or clearing it changes what taps do without a
     * rebind.
     */
    public FontSettings listener;
    public FontSettings itemTouchListener;
    /** True while a search filters the list; dragging is off then. */
    public boolean hasQuery = false;

    public ItemListAdapter(FontSettings fontSettings, ArrayList items, RecyclerView recyclerView) {
        this.fontSettings = fontSettings;
        this.items = items;
        this.recyclerView = recyclerView;
        this.listener = fontSettings;
        this.itemTouchListener = fontSettings;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public FontExpandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontExpandHolder(this, parent.getContext());
    }

    @Override
    public void onBindViewHolder(FontExpandHolder holder, int position) {
        FontFamily family = (FontFamily) items.get(position);
        holder.title.setText(family.getName());
        // Falls back to DEFAULT so a recycled row does not keep the previous family's typeface.
        holder.title.setTypeface(family.getTypeface() != null ? family.getTypeface() : Typeface.DEFAULT);
        holder.itemView.setOnClickListener(new ClickHandler(this, 21, holder, family));
        // INVISIBLE rather than GONE keeps the row's layout the same while a search is active.
        holder.dragHandle.setVisibility(hasQuery ? View.INVISIBLE : View.VISIBLE);
        holder.dragHandle.setOnTouchListener(new TouchListener2(2, this, holder));
        // The arrow turns 90 degrees when the family is expanded and 0 when collapsed.
        holder.arrowIcon.setRotation(family.isExpand() ? 90f : 0f);
        // Holders are recycled, so without this the old child rows would pile up under a reused
        // row.
        holder.childContainer.removeAllViews();
        holder.childContainer.setVisibility(family.isExpand() ? View.VISIBLE : View.GONE);
        if (family.isExpand() && family.getFontList() != null) {
            // 8 dp in pixels; for example, density 3.0 gives 24 px above and below each font row.
            int pad = Math.round(8 * holder.itemView.getResources().getDisplayMetrics().density);
            for (FontFile font : family.getFontList()) {
                TextView row = new TextView(holder.itemView.getContext());
                row.setPadding(0, pad, 0, pad);
                row.setText(font.getFontName());
                if (font.getTypeface() != null) {
                    row.setTypeface(font.getTypeface());
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at tap time, so a null listener makes taps do nothing instead of
                        // crashing.
                        if (listener != null) {
                            listener.onSelected(font);
                        }
                    }
                });
                holder.childContainer.addView(row);
            }
        }
    }
}
