/*
 * Handles the list fragment's two controls, chosen by kind. Any kind other than 0 takes the reload
 * path, which empties fragment.items, tells the adapter and asks loadPage for page 1.
 */
package unnamed;

import android.view.View;

/**
 * Clicks of TextEffectListFragment: kind 0 is the scroll-to-top button, kind 1 the error view,
 * which loads the first page again.
 */
public final class TextEffectClickListener implements View.OnClickListener {
    public final TextEffectListFragment owner;
    public final int kind;

    public TextEffectClickListener(TextEffectListFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TextEffectListFragment fragment = this.owner;
        if (kind == 0) {
            if (fragment.recyclerView != null) {
                fragment.recyclerView.smoothScrollToPosition(0);
            }
            return;
        }
        // The progress bar is shown only when the error view exists as well.
        if (fragment.errorView != null && fragment.errorProgressBar != null) {
            fragment.errorProgressBar.setVisibility(View.VISIBLE);
        }
        // The list is emptied and the adapter notified before loadPage, so no old rows remain when
        // page 1 arrives.
        fragment.items.clear();
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.loadPage(1);
    }
}
