/*
 * Serves the dialogs and rating prompt of the share-image screen. With kind 0 it answers a
 * confirmation dialog by deleting the saved image and closing the screen. Any other kind answers a
 * settings prompt by opening the app's system settings page. As a rating listener it acts only in
 * sendFeedback, which emails the text; the other rating callbacks do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

public final class ShareDialogCallback implements DialogButtonCallback, RateDialogListener {

    /** Selects which dialog the button callback serves. */
    public final int kind;

    public final MM_ShareImgActivity activity;

    public ShareDialogCallback(final MM_ShareImgActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public void onButtonClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0:
                // Only the positive button deletes the file at activity.imgPath and closes the
                // activity; other buttons leave both alone.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    FileUtils.deleteFile(activity.imgPath);
                    activity.finishAfterTransition();
                }
                return;
            default:
                // Negative cancels the dialog, and positive cancels it and opens settings; any
                // other button does nothing.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        String tag = MM_ShareImgActivity.TAG;
                        MM_ShareImgActivity activity02 = this.activity;
                        try {
                            if (AppUtils.isContextAlive(activity02)) {
                                // Open this app's system settings page.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", activity02.getPackageName(), null);
                                intent.setData(uri);
                                // The result comes back to the activity's onActivityResult with
                                // request code 123.
                                activity02.startActivityForResult(intent, 123);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                } else if (dialog != null) {
                    dialog.cancel();
                }
                return;
        }
    }

    @Override
    public void onLater() {
    }

    @Override
    public void sendFeedback(String feedback) {
        String tag = MM_ShareImgActivity.TAG;
        MM_ShareImgActivity activity = this.activity;
        String string = activity.getString(R.string.app_name);
        // The subject puts the app name in brackets, so an app named Foo gives "FeedBack (Foo)".
        String formatted = String.format(
                "FeedBack (%s)", string);
        AppUtils.sendEmailWithAppInfo(activity, formatted, feedback);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onRatingChanged(float rating) {
    }

    @Override
    public void onRateNow() {
    }

}
