/*
 * Callback for the share screen's dialogs. The positive button deletes the image at the activity's
 * imgPath before finishing the activity with its exit transition. Of the rate-dialog events, only
 * sendFeedback acts: it emails the feedback text with app info, under a subject that contains the
 * app name. Every other event is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

public final class ShareQrCallback
        implements DialogButtonCallback, RateDialogListener {
    public final MM_ShareQrCodeActivity activity;

    public ShareQrCallback(MM_ShareQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int button) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            FileUtils.deleteFile(this.activity.imgPath);
            this.activity.finishAfterTransition();
        }
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onLater() {
    }

    @Override
    public void onRatingChanged(float progress) {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void sendFeedback(String feedback) {
        String TAG = MM_ShareQrCodeActivity.TAG;
        MM_ShareQrCodeActivity host = this.activity;
        AppUtils.sendEmailWithAppInfo(host, "FeedBack (" + host.getString(R.string.app_name) + ")", feedback);
    }
}
