/*
 * Sets the owner's bottom sheet peek height to the main sheet view's measured height minus the tab
 * layout's measured height, storing the result in tabState. Every taskId runs the same steps, and
 * nothing happens if any of the three views is null.
 */
package unnamed;

public final class PeekHeightUpdater implements Runnable {
    public final int taskId;
    public final StickerEditFragment owner;

    public PeekHeightUpdater(StickerEditFragment stickerEditFragment, int taskId) {
        this.taskId = taskId;
        this.owner = stickerEditFragment;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                StickerEditFragment stickerEditFragment = this.owner;
                if (stickerEditFragment.tabLayout != null && stickerEditFragment.bottomSheet != null && stickerEditFragment.mainBottomSheetView != null) {
                    // Measured heights are zero until the views have been measured; e.g. 900 minus
                    // 140 gives a peek height of 760.
                    stickerEditFragment.tabState = stickerEditFragment.mainBottomSheetView.getMeasuredHeight() - stickerEditFragment.tabLayout.getMeasuredHeight();
                    stickerEditFragment.bottomSheet.setPeekHeight(stickerEditFragment.tabState);
                    return;
                }
                return;
            default:
                StickerEditFragment stickerEditFragment2 = this.owner;
                if (stickerEditFragment2.tabLayout != null && stickerEditFragment2.bottomSheet != null && stickerEditFragment2.mainBottomSheetView != null) {
                    stickerEditFragment2.tabState = stickerEditFragment2.mainBottomSheetView.getMeasuredHeight() - stickerEditFragment2.tabLayout.getMeasuredHeight();
                    stickerEditFragment2.bottomSheet.setPeekHeight(stickerEditFragment2.tabState);
                    return;
                }
                return;
        }
    }
}
