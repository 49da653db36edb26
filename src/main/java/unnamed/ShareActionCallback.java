/*
 * Handles dialog buttons and rating-dialog events for MM_ShareImgActivityTab; the mode is fixed at
 * construction. In mode 0 the positive button deletes the shared image file and closes the
 * activity. Any other mode cancels the dialog, and on the positive button opens this app's system
 * settings page. sendFeedback opens an email with the app name in its subject, and the other
 * rating callbacks do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

public final class ShareActionCallback
implements DialogButtonCallback,
RateDialogListener {
    public final int mode;
    public final MM_ShareImgActivityTab activity;

    public ShareActionCallback(MM_ShareImgActivityTab mM_ShareImgActivityTab, int n) {
        this.mode = n;
        this.activity = mM_ShareImgActivityTab;
    }

    @Override
    public void onRatingChanged(float percent) {
    }

    @Override
    public void sendFeedback(String category) {
        String tag = MM_ShareImgActivityTab.TAG;
        MM_ShareImgActivityTab activity = this.activity;
        // The subject reads "FeedBack (" plus the app name plus ")", and category is passed as the
        // third argument.
        AppUtils.sendEmailWithAppInfo(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", category);
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0: {
                // Buttons other than the positive one do nothing.
                if (which != DialogInterface.BUTTON_POSITIVE) return;
                FileUtils.deleteFile(this.activity.imagePath);
                // Plays any exit transition before the activity finishes.
                this.activity.finishAfterTransition();
                return;
            }
            default: {
                // The negative button only cancels the dialog; the positive button also cancels it
                // and then continues below.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialogInterface == null) return;
                    dialogInterface.cancel();
                    return;
                }
                if (which != DialogInterface.BUTTON_POSITIVE) return;
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                String tag = MM_ShareImgActivityTab.TAG;
                this.activity.getClass();
                try {
                    if (!AppUtils.isContextAlive(this.activity)) return;
                    // Targets this app's details page through a "package" URI. Request code 123
                    // goes back to the activity's onActivityResult.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
                    this.activity.startActivityForResult(intent, 123);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public void onLater() {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onShown() {
    }
}
