/*
 * Dialog and rating callbacks for the share-QR-code screen. A feedback text is emailed with app
 * info under a subject built from the app's name. The positive dialog button deletes the image at
 * the screen's imagePath and then finishes the activity with its exit transition. Every other
 * callback does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

public final class ShareQrCodeCallbacks implements DialogButtonCallback, RateDialogListener {
    public final MM_ShareQrCodeActivityTab tab;

    @Override
    public void onRatingChanged(float f) {

    }

    public ShareQrCodeCallbacks(MM_ShareQrCodeActivityTab blocks) {
        this.tab = blocks;
    }

    @Override
    public void sendFeedback(String feedBack) {
        AppUtils.sendEmailWithAppInfo(this.tab, "FeedBack (" + this.tab.getString(R.string.app_name) + ")", feedBack);
    }



    @Override
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        // Only BUTTON_POSITIVE acts; negative and neutral presses leave the file and the screen in
        // place.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // The file is deleted before finishing, so the path is read while the activity is
            // still open.
            FileUtils.deleteFile(this.tab.imagePath);
            tab.finishAfterTransition();
        }
    }



    @Override
    public void onLater() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
        // Nothing to be here
    }
}
