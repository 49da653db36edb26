/*
 * Shows the fragment's fontFamilies list (the same list object) as padded text rows, one per
 * family plus an optional trailing null load-more row. The fragment and FontSearchResponseListener
 * change that list and the paging fields, then only notify this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The font families found by FontSearchFragment. A tapped family is downloaded; a null entry is
 * the "load more" row, whose tap (IndexedClickListener kind 12) loads result page nextPage.
 */
public final class FontSearchFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FontSearchFragment fragment;
    public final ArrayList<FontFamily> items;
    /** True until a page brings families. */
    public Boolean noResults = Boolean.TRUE;
    /**
     * Page requested when the load-more row is tapped: searchByTag resets it to 1, and a response
     * with more pages sets it to that page + 1.
     */
    public int nextPage = 1;
    public Boolean hasMorePages = Boolean.FALSE;

    public FontSearchFamilyAdapter(FontSearchFragment fragment, ArrayList<FontFamily> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no type or bind is asked for.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the null load-more row and type 0 a family; both types get the same plain
        // TextView holder.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 14 dp converted to pixels and rounded, for example 28 px on each side at density 2.0.
        int pad = Math.round(14 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        FontFamily family = items.get(position);
        if (family == null) {
            view.setText("…");
            // The listener is set again at each bind because a recycled view may have shown a
            // family before.
            view.setOnClickListener(new IndexedClickListener(this, 12));
            return;
        }
        view.setText(family.getName());
        // family is captured per bind, so a tap downloads the family bound at that moment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.downloadFamily(family);
            }
        });
    }
}
