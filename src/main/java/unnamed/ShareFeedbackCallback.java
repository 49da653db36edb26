/*
 * Receives rating dialog and share callbacks for the share screen; only feedback sending and index
 * selection do anything, and the other callbacks are empty.
 */
package unnamed;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

/**
 * Handles callback actions from the Share Activity feedback and action dialogs.
 */
public final class ShareFeedbackCallback implements RateDialogListener, ShareCallback {

    public final MM_ShareImgActivity shareActivity;

    public ShareFeedbackCallback(MM_ShareImgActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onDismissed() { }

    @Override
    public void onRatingChanged(final float alpha) { }

    @Override
    public void sendFeedback(final String feedbackContent) {
        String str = MM_ShareImgActivity.TAG;
        String str2 = feedbackContent;
        MM_ShareImgActivity activity = this.shareActivity;
        // Opens an email through AppUtils with the subject "FeedBack (<app name>)" and the user's
        // text as the body.
        AppUtils.sendEmailWithAppInfo(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", str2);
    }

    @Override
    public void onShown() { }

    @Override
    public void onLater() { }

    @Override
    public void onIndexSelected(final int selectedIndex) {
        String str = MM_ShareImgActivity.TAG;
        // Posting to the recycler's message queue runs the task later on the main thread, after
        // work already queued there, instead of inside this callback.
        this.shareActivity.staticQrRecycler.post(new PendingTask(selectedIndex, 12, this));
    }

    @Override
    public void onToggled(boolean isEnabled) { }
}
