/*
 * Runs when a size dialog closes. Unless a custom size was chosen, it scrolls the owner's size
 * list to the item before the stored position. In both cases it then clears the owner's
 * sizeChanged flag.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerDismissListener implements DialogInterface.OnDismissListener {
    public final int position;
    public final RatioSizeDialog owner;

    public RecyclerDismissListener(RatioSizeDialog ratioSizeDialog, int position) {
        this.owner = ratioSizeDialog;
        this.position = position;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (AppConstants.customSizeSelected) {
            int i = RatioSizeDialog.UNIT_NONE;
        } else {
            RatioSizeDialog ratioSizeDialog = this.owner;
            // Position 0 gives -1, which the check below skips, so the first item never triggers a
            // scroll.
            int previousPosition = this.position - 1;
            LinearLayoutManager linearLayoutManager = ratioSizeDialog.layoutManager;
            if (linearLayoutManager != null && previousPosition >= 0) {
                RecyclerView recyclerView = ratioSizeDialog.sizeListView;
                if (recyclerView != null) {
                    ratioSizeDialog.smoothScrollToPosition(linearLayoutManager, recyclerView, previousPosition);
                }
            }
        }
        // Runs after either branch, so sizeChanged is false after every dismissal.
        this.owner.sizeChanged = false;
    }
}
