/*
 * Forwards rating-dialog and share callbacks to MM_ShareImgActivityTab. Feedback text is emailed
 * with app info under a subject built from the app name; the other callbacks do nothing.
 */
package unnamed;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

public final class ShareActionsListener implements RateDialogListener, ShareCallback
{

    public final MM_ShareImgActivityTab tab;

    public ShareActionsListener(MM_ShareImgActivityTab shareImgActivityTab)
    {
        this.tab = shareImgActivityTab;
    }

    public void onRatingChanged(float y)
    {

    }

    public void sendFeedback(String str)
    {
        String unused = MM_ShareImgActivityTab.logTag;
        MM_ShareImgActivityTab obtab = tab;
        AppUtils.sendEmailWithAppInfo(obtab, "FeedBack (" + obtab.getString(R.string.app_name) + ")", str);
    }


    public void onIndexSelected(int i)
    {
        String unused = MM_ShareImgActivityTab.logTag;
        // Posting runs the selection later through the message queue of staticQrRecycler.
        tab.staticQrRecycler.post(new PendingTask(i,13,this));
    }

    public void onToggled(boolean z)
    {

    }



    public void onReady()
    {

    }

    public void onStart() {

    }

    @Override
    public void onLater() {

    }
}
