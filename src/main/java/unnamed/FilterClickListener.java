package unnamed;

import android.view.View;

/**
 * Tap on a FilterAdapter filter card: the card's filter becomes the adapter's selection (its
 * border and opacity button are drawn on the next bind) and the adapter's listener applies it
 * (CallbackRouter kind 16, FilterBackgroundFragment). A card that is no longer bound ignores the
 * tap. The "None" tile clears the filter instead (ClickActionListener 24), and the opacity button
 * of the selected card opens its value editor (ClickHandler 16).
 */
public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterCardHolder holder;
    public final String filterName;

    public FilterClickListener(FilterAdapter adapter, FilterCardHolder holder, String filterName, FilterBgImage filter) {
        this.adapter = adapter;
        this.holder = holder;
        this.filterName = filterName;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == -1) {
            return;
        }
        adapter.selectedFilterName = filterName;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position, filterName);
        }
    }
}
