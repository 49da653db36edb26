/*
 * Receives dialog and list events for MM_ShareQrCodeActivity and turns them into actions on it.
 * The positive dialog button starts a GoogleDriveAuthManager sign-out, or shows a no-connection
 * snackbar when offline. A tapped MenuTemplate is logged as a template_tap analytics event, stored
 * on the activity as qrCodeData and opened in the editor.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

/**
 * Handles the dialog's button, template taps and the list's load-more for MM_ShareQrCodeActivity.
 * The other list callbacks do nothing.
 */
public final class QrShareActionHandler implements DialogButtonCallback, ItemSelectionListener {
    /**
     * The screen every callback acts on; set once by the constructor.
     */
    public final MM_ShareQrCodeActivity activity;

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int which) {
        // Every button other than the positive one is ignored.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        String str = MM_ShareQrCodeActivity.TAG;
        MM_ShareQrCodeActivity mM_ShareQrCodeActivity = this.activity;
        mM_ShareQrCodeActivity.getClass();
        GoogleDriveAuthManager.getInstance().getClass();
        if (GoogleDriveAuthManager.isNetworkAvailable(mM_ShareQrCodeActivity)) {
            // Online path: a please-wait progress is shown, the activity becomes the manager's
            // listener, then sign-out starts; this handler does not hide the progress itself.
            mM_ShareQrCodeActivity.showProgress(mM_ShareQrCodeActivity.getString(R.string.please_wait));
            GoogleDriveAuthManager googleDriveAuthManagerInstance = GoogleDriveAuthManager.getInstance();
            googleDriveAuthManagerInstance.getClass();
            mM_ShareQrCodeActivity.getClass().toString();
            googleDriveAuthManagerInstance.listener = mM_ShareQrCodeActivity;
            GoogleDriveAuthManager.getInstance().signOut(mM_ShareQrCodeActivity);
            return;
        }
        try {
            // Offline path: the snackbar is anchored to backButton, so nothing is shown when it is
            // null; any exception is printed, not thrown.
            ImageView imageView = mM_ShareQrCodeActivity.backButton;
            if (imageView != null) {
                AppUtils.showAnchoredSnackbar(mM_ShareQrCodeActivity, imageView, mM_ShareQrCodeActivity.anchorView, mM_ShareQrCodeActivity.getString(R.string.no_internet_connection));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onItemChecked(int page, Boolean hasMore) {
        // The adapter's load-more call (page, more): handed to the screen.
        this.activity.onLoadMore(page, hasMore);
    }

    @Override
    public void onItemClick(int position, Object item) {
        try {
            // Null or non-template items are ignored.
            if (item == null || !(item instanceof MenuTemplate)) {
                return;
            }
            String str = MM_ShareQrCodeActivity.TAG;
            item.toString();
            MenuTemplate menuTemplate = (MenuTemplate) item;
            Bundle bundle = new Bundle();
            bundle.putString("category_name", "QR Poster");
            if (menuTemplate.getJsonId() != null) {
                // String concatenation turns the id into text, so 57 becomes "57".
                bundle.putString("template_id", "" + menuTemplate.getJsonId());
            }
            if (menuTemplate.getTemplateName() != null && !menuTemplate.getTemplateName().isEmpty()) {
                bundle.putString("template_name", menuTemplate.getTemplateName());
            }
            if (menuTemplate.getIsFree() != null) {
                // is_pro inverts the free flag: isFree 0 gives "1", any other value gives "0".
                bundle.putString("is_pro", "" + (menuTemplate.getIsFree().intValue() == 0 ? 1 : 0));
            }
            bundle.putString("template_type", "marketing");
            bundle.putString("is_from", "qr_result_screen");
            PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);
            MM_ShareQrCodeActivity mM_ShareQrCodeActivity = this.activity;
            // The template is stored on the activity before openEditor runs.
            mM_ShareQrCodeActivity.qrCodeData = menuTemplate;
            mM_ShareQrCodeActivity.openEditor();
        } catch (Throwable th) {
            // A failure anywhere in the tap is printed, and the steps after it are not reached.
            th.printStackTrace();
        }
    }

    @Override
    public void onReset2() {
    }

    public QrShareActionHandler(MM_ShareQrCodeActivity mM_ShareQrCodeActivity) {
        this.activity = mM_ShareQrCodeActivity;
    }

    @Override
    public void onItemClick(View view, int i2) {
    }

    @Override
    public void onItemClick(int i2, String str) {
    }
}
