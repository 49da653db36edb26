/*
 * Passes clicks on a picture list to StickerSearchFragment and writes its state directly. Both
 * working onItemClick variants do the same steps: while isSearchingTags is false, they set it,
 * post loadingRunnable after 500 ms, and store the picture path and its image id. They then call
 * onUnlockClick when the picture is free, when ad-free was purchased or when its id is among the
 * recent tags, and trackOpenSource otherwise. refresh resets the sticker list, and the other
 * callbacks do nothing.
 */
package unnamed;

import android.view.View;

public final class PhotoItemClickListener implements ItemSelectionListener, Refreshable {
    public final StickerSearchFragment owner;

    public PhotoItemClickListener(StickerSearchFragment stickerSearchFragment) {
        this.owner = stickerSearchFragment;
    }

    @Override
    public void onReset2() {
    }

    @Override
    public void refresh() {
        int initialPage = this.owner.initialPage;
        this.owner.resetStickerList();
    }

    @Override
    public void onItemChecked(int i, Boolean bool) {

    }

    @Override
    public void onItemClick(int i, Object item) {
        // Any item that is not a BackgroundItem throws ClassCastException here.
        BackgroundItem backgroundItem = (BackgroundItem) item;
        // isSearchingTags blocks a second click until the fragment clears it; this listener only
        // ever sets it.
        if (!this.owner.isSearchingTags) {
            this.owner.isSearchingTags = true;
            if (!(this.owner.handler == null || this.owner.loadingRunnable == null)) {
                this.owner.handler.postDelayed(this.owner.loadingRunnable, 500);
            }
            StickerSearchFragment stickerSearchFragment = this.owner;
            // The path and crop aspect come from the clicked item, while the id comes from
            // stickerList at the same index, so i must be a valid index into that list.
            this.owner.imagePath = backgroundItem.getOriginalImg();
            this.owner.cropAspectX = backgroundItem.getWidth();
            this.owner.cropAspectY = backgroundItem.getHeight();
            stickerSearchFragment.pendingImageId = String.valueOf(this.owner.stickerList.get(i).getImgId());
            int initialPage = this.owner.initialPage;
            // Example: isFree 0 with no ad-free purchase gives false, so the outcome depends on
            // the recent-tag check below.
            if (this.owner.stickerList.get(i).getIsFree() == 1 || AppSettings.getInstance().isPurchaseAdFree()) {
                this.owner.isResultPending = true;
            } else {
                this.owner.isResultPending = false;
            }
            StickerSearchFragment.containsRecentTag(this.owner.pendingImageId);
            if (this.owner.isResultPending || StickerSearchFragment.containsRecentTag(this.owner.pendingImageId)) {
                this.owner.onUnlockClick();
            } else {
                this.owner.trackOpenSource();
            }
        }
    }

    @Override
    public void onItemClick(View view, int i) {

    }

    @Override
    public void onItemClick(int i, String str) {
        if (!this.owner.isSearchingTags) {
            this.owner.isSearchingTags = true;
            if (!(this.owner.handler == null || this.owner.loadingRunnable == null)) {
                this.owner.handler.postDelayed(this.owner.loadingRunnable, 500);
            }
            this.owner.imagePath = str;
            // This variant takes the path from str and leaves cropAspectX and cropAspectY
            // unchanged.
            this.owner.pendingImageId = String.valueOf(this.owner.stickerList.get(i).getImgId());
            int initialPage = this.owner.initialPage;
            if (this.owner.stickerList.get(i).getIsFree() == 1 || AppSettings.getInstance().isPurchaseAdFree()) {
                this.owner.isResultPending = true;
            } else {
                this.owner.isResultPending = false;
            }
            StickerSearchFragment.containsRecentTag(this.owner.pendingImageId);
            // Either a free or purchased picture, or one already among the recent tags, goes
            // straight to onUnlockClick.
            if (this.owner.isResultPending || StickerSearchFragment.containsRecentTag(this.owner.pendingImageId)) {
                this.owner.onUnlockClick();
            } else {
                this.owner.trackOpenSource();
            }
        }
    }
}
