package unnamed;

import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

/**
 * For the tablet share screen: as a TaskRunner task it writes the shown design back to the design
 * table (update when the row still exists, else insert); as the rate dialog's listener it mails
 * the feedback of a low rating.
 */
public final class ShareRateCallback implements CancelListener, RateDialogListener {

    public final MM_ShareImgActivityTab activity;

    public ShareRateCallback(MM_ShareImgActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground() {
        MM_ShareImgActivityTab screen = this.activity;
        MultiPageJsonList design = screen.qrCodeData;
        if (design == null || screen.qrDataStore == null || screen.contentStore == null || design.getReEdit_Id() == null) {
            return;
        }
        String json = GsonProvider.getGson().toJson(design);
        int id = design.getReEdit_Id();
        if (id != -1 && ViewHelpers.existsInProvider(id, screen.contentStore, MM_ContentProvider.CONTENT_URI, "id")) {
            screen.qrDataStore.updateDesignJson(id, json);
        } else {
            screen.qrDataStore.insertDesign(json);
        }
    }

    @Override
    public void onRatingChanged(float rating) {
    }

    @Override
    public void sendFeedback(String feedback) {
        MM_ShareImgActivityTab screen = this.activity;
        AppUtils.sendEmailWithAppInfo(screen, "FeedBack (" + screen.getString(R.string.app_name) + ")", feedback);
    }
}
