/*
 * Runs one of two actions on the edit activity, chosen by the mode fixed at construction: mode 0
 * sets up the preview list, and any other mode re-enables the edit button.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_EditActivity_v2;

public final class EditActivityTask implements Runnable {
    public final int mode;
    public final MM_EditActivity_v2 activity;

    public EditActivityTask(MM_EditActivity_v2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MM_EditActivity_v2 ctx = activity;
        switch (mode) {
            case 0:
                ctx.setupPreviewRecycler();
                break;
            // Every nonzero mode, negatives included, takes this branch.
            default:
                // Re-enable the edit button while the activity is still usable
                if (MM_EditActivity_v2.isValidActivity(ctx) && ctx.editButton != null) {
                    ctx.editButton.setEnabled(true);
                }
                break;
        }
    }
}
