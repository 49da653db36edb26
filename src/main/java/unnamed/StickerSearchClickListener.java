/*
 * Click handler shared by several buttons of StickerSearchFragment, with the action code given at
 * construction choosing the effect. Code 0 retries the tag load and code 1 retries the sticker
 * list, each showing its own progress bar first. Code 2 closes the fragment, and any other code
 * scrolls the result list back to the top.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StickerSearchClickListener implements View.OnClickListener
{
    public final int action;
    public final StickerSearchFragment owner;

    public StickerSearchClickListener(StickerSearchFragment owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.action)
        {
            case 0:
                StickerSearchFragment fragment = this.owner;
                fragment.errorProgressBar.setVisibility(View.VISIBLE);
                // The progress bar is made visible before the reload starts, so it is already
                // showing while the request runs.
                StickerSearchFragment.reloadTags(fragment);
                return;

            case 1:
                StickerSearchFragment fragment2 = this.owner;
                fragment2.errorProgressBarTemplate.setVisibility(View.VISIBLE);
                fragment2.resetStickerList();
                return;

            case 2:
                this.owner.dismiss();
                return;

            default:
                RecyclerView recycler2 = this.owner.searchedResultRecycler;
                // The results list may not exist yet; in that case the click does nothing.
                if (recycler2 != null) {
                    recycler2.scrollToPosition(0);
                }
                return;
        }
    }
}
