/*
 * Runs one deferred step for a bottom sheet fragment, chosen by step. Step 0 clears the
 * peekScheduled flag. Steps 1 and 2 compute the peek height from measured views. Any other value
 * hands over to the fragment's pending state.
 */
package unnamed;

import android.view.View;

public final class SheetPeekTask implements Runnable {

    public final int step;
    public final BottomSheetFragment sheet;

    public SheetPeekTask(BottomSheetFragment sheet, int step) {
        this.step = step;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        View sheetContent;
        BottomSheetFragment sheetFragment = this.sheet;
        switch (this.step) {
            case 0:
                sheetFragment.peekScheduled = false;
                return;
            case 1:
                sheetContent = sheetFragment.contentView;
                // Quits if the content, header or behavior is missing, leaving peekHeight
                // unchanged.
                if (sheetContent == null || sheetFragment.headerView == null || sheetFragment.sheetBehavior == null) {
                    return;
                }
                // Measured heights are 0 until the views are measured, so this step must run after
                // layout to be useful.
                int contentHeight = sheetContent.getMeasuredHeight();
                int headerHeight = sheetFragment.headerView.getMeasuredHeight();
                // Peek height is the content height minus the header height: content 900 px and
                // header 150 px give a peek of 750 px, stored on the fragment and applied to the
                // behavior.
                sheetFragment.peekHeight = contentHeight - headerHeight;
                sheetFragment.sheetBehavior.setPeekHeight(sheetFragment.peekHeight);
                return;
            case 2:
                // Same computation as step 1; only the step number differs.
                sheetContent = sheetFragment.contentView;
                if (sheetContent == null || sheetFragment.headerView == null || sheetFragment.sheetBehavior == null) {
                    return;
                }

                int content = sheetContent.getMeasuredHeight();
                int header = sheetFragment.headerView.getMeasuredHeight();
                sheetFragment.peekHeight = content - header;
                sheetFragment.sheetBehavior.setPeekHeight(sheetFragment.peekHeight);
                break;
            default:
                // Any step above 2 applies whatever state the fragment held back.
                sheetFragment.applyPendingState();
        }
    }
}
