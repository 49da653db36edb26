package unnamed;

import android.net.Uri;

import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

/**
 * Only feedback and save do any work; the other callbacks are deliberately empty.
 */
public final class ShareImgFeedbackListener implements CancelListener, RateDialogListener {
    public final MM_ShareImgActivity activity;

    public ShareImgFeedbackListener(MM_ShareImgActivity shareImgActivity) {
        this.activity = shareImgActivity;
    }

    @Override
    public void onRatingChanged(float rating) {
    }

    @Override
    public void sendFeedback(String str) {
        String tag = MM_ShareImgActivity.TAG;
        MM_ShareImgActivity shareImgActivity = this.activity;
        // Sends an email with the subject "FeedBack (<app name>)" and the submitted text as the
        // body.
        AppUtils.sendEmailWithAppInfo(shareImgActivity, "FeedBack (" + shareImgActivity.getString(R.string.app_name) + ")", str);
    }

    @Override
    public void onLater() {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void runInBackground() {
        MM_ShareImgActivity shareImgActivity = this.activity;
        MultiPageJsonList multiPageJsonList = shareImgActivity.multiPageJsonList;
        // Saves nothing unless the design, the resolver holder and the repository are all set.
        if (multiPageJsonList != null && shareImgActivity.contentResolverHolder != null && shareImgActivity.designRepository != null) {
            // An id of -1 means a new design and is always inserted. Any other id is updated in
            // place when the provider still has that row, and inserted as new otherwise. A null id
            // throws.
            if (multiPageJsonList.getReEdit_Id().intValue() != -1) {
                ContentResolverHolder contentResolverHolder = shareImgActivity.contentResolverHolder;
                Uri uri = MM_ContentProvider.CONTENT_URI;
                if (ViewHelpers.existsInProvider(shareImgActivity.multiPageJsonList.getReEdit_Id().intValue(), contentResolverHolder, uri, "id")) {
                    DesignRepository designRepository = shareImgActivity.designRepository;
                    String json = GsonProvider.getGson().toJson(shareImgActivity.multiPageJsonList);
                    designRepository.updateDesignJson(shareImgActivity.multiPageJsonList.getReEdit_Id(), json);
                    return;
                }
                // insertDesign must return a decimal integer string, or parseInt throws.
                Integer.parseInt(shareImgActivity.designRepository.insertDesign(GsonProvider.getGson().toJson(shareImgActivity.multiPageJsonList)));
                return;
            }
            Integer.parseInt(shareImgActivity.designRepository.insertDesign(GsonProvider.getGson().toJson(shareImgActivity.multiPageJsonList)));
        }
    }

    @Override
    public void onShown() {
    }
}
