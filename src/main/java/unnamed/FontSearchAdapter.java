/*
 * Lists search tags as padded TextViews built in code, and appends one null load-more row once the
 * last tag of a page is shown while hasNextPage is TRUE. Tag rows pass their name to
 * fragment.confirmSelection; the load-more row shows an ellipsis and hands paging to
 * IndexedClickListener, with nextPage and hasNextPage kept here.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The search tags of FontSearchFragment. A tapped tag is searched; a null entry is the
 * "load more" row, whose tap (IndexedClickListener kind 13) loads tag page nextPage.
 */
public final class FontSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FontSearchFragment fragment;
    public final ArrayList<Tag> items;
    /** True until a page brings tags. */
    public boolean isEmptyList = true;
    public int nextPage = 1;
    public Boolean hasNextPage = Boolean.FALSE;

    public FontSearchAdapter(FontSearchFragment fragment, ArrayList<Tag> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types get the same TextView; binding tells them apart by the null entry.
        TextView view = new TextView(parent.getContext());
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        Tag tag = items.get(position);
        // A null entry is the load-more row and gets no tag listener.
        if (tag == null) {
            view.setText("…");
            view.setOnClickListener(new IndexedClickListener(this, 13));
            return;
        }
        view.setText(tag.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.confirmSelection(tag.getName(), true);
            }
        });
        // The last tag of a page with a next page gets the load-more row after it.
        if (position == items.size() - 1 && Boolean.TRUE.equals(hasNextPage) && fragment.tagRecyclerView != null) {
            // Posted rather than done at once because RecyclerView rejects adapter changes during
            // its layout pass, which is when binding runs; a null hasNextPage counts as no next
            // page.
            fragment.tagRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked when run, so binding the last tag twice adds only one null; with
                    // 20 tags the null lands at index 20 and notifyItemInserted(20) shows it.
                    if (!items.isEmpty() && items.get(items.size() - 1) != null) {
                        items.add(null);
                        notifyItemInserted(items.size() - 1);
                    }
                }
            });
        }
    }
}
