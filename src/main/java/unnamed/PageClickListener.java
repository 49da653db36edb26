/*
 * One click listener class serves two controls of a StickerCatalogFragment, chosen by mode: 0
 * scrolls the list back to the top, and any other value restarts loading from page 1.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageClickListener implements View.OnClickListener {
    public final int mode;
    public final StickerCatalogFragment holder;

    public PageClickListener(StickerCatalogFragment holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        StickerCatalogFragment f;
        switch (this.mode) {
            case 0: {
                RecyclerView recyclerView = this.holder.recyclerView;
                if (recyclerView != null) recyclerView.scrollToPosition(0);
                break;
            }
            // Items are cleared and the adapter notified before the fetch, so the list shows empty
            // behind the progress bar and loading restarts from page 1 rather than appending.
            default:
                f = this.holder;
                if (f.errorProgressBar != null) f.errorProgressBar.setVisibility(View.VISIBLE);
                f.items.clear();
                if (f.adapter != null) f.adapter.notifyDataSetChanged();
                f.fetchPage(1);
                break;
        }
    }
}
