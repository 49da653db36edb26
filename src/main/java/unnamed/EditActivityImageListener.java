/*
 * Callback for two image loads in the editor screen, where `bind` picks the one. On failure with
 * 0, it reports a failed download to the activity. On failure with any other value, it shows the
 * preview-failed icon and text, and also the not-generated layout when reEditId is not -1. Each
 * failure path first checks that the activity is still alive. On success both cases return false
 * and do not use the drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.menu.maker.ui.activity.MM_EditActivity;

public final class EditActivityImageListener implements ImageLoadCallback {
    public final int bind;
    public final MM_EditActivity activity;

    public EditActivityImageListener(MM_EditActivity activity, int bind) {
        this.bind = bind;
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(LoadError result) {
        switch (bind) {
            case 0:
                MM_EditActivity editActivity = this.activity;
                editActivity.getClass();
                if (AppUtils.isContextAlive(editActivity)) {
                    MM_EditActivity.onImageDownloaded(editActivity, false);
                }

                return;

            default:
                MM_EditActivity mmEditActivity = this.activity;
                mmEditActivity.getClass();
                if (AppUtils.isContextAlive(mmEditActivity)) {
                    if (mmEditActivity.reEditId != -1) {
                        mmEditActivity.previewNotGeneratedLayout.setVisibility(View.VISIBLE);
                    }

                    mmEditActivity.previewFailedIcon.setVisibility(View.VISIBLE);
                    mmEditActivity.previewFailedText.setVisibility(View.VISIBLE);
                }

        }
    }

    @Override
    public final boolean onResourceReady(Object result) {
        switch (bind) {
            case 0:
                Drawable drawable = (Drawable) result;
                return false;

            default:
                drawable = (Drawable) result;
                return false;

        }
    }
}
