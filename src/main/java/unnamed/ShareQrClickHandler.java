/*
 * Receives callbacks from the share QR code screen's dialog and template list and passes them on
 * to the host activity. When the device is online, the positive dialog button shows a progress
 * message, registers the activity as GoogleDriveAuthManager's listener and asks it to sign out.
 * When offline, it shows a no-connection snackbar instead. Tapping a MenuTemplate logs a
 * template_tap event, stores the template on the activity and opens the editor. Load-more calls go
 * straight to the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

/**
 * Share QR Click Handler
 * -----------------------
 * Handles template taps and dialog buttons of the share QR code screen.
 */
public final class ShareQrClickHandler implements DialogButtonCallback, ItemSelectionListener {

    public final MM_ShareQrCodeActivityTab mActivity;

    /**
     * Creates handler with reference to parent screen.
     * @param activity Host activity
     */
    public ShareQrClickHandler(MM_ShareQrCodeActivityTab activity) {
        this.mActivity = activity;
    }

    /**
     * Handles dialog button clicks.
     * @param dialogInterface Alert dialog
     * @param i Button index
     */
    @Override
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        // Every button other than the positive one is ignored.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            String tag = MM_ShareQrCodeActivityTab.TAG;
            MM_ShareQrCodeActivityTab exportScreenActivity = this.mActivity;
            exportScreenActivity.getClass();
            GoogleDriveAuthManager.getInstance().getClass();
            if (GoogleDriveAuthManager.isNetworkAvailable(exportScreenActivity)) {
                exportScreenActivity.showProgress(exportScreenActivity.getString(R.string.please_wait));
                GoogleDriveAuthManager instance = GoogleDriveAuthManager.getInstance();
                instance.getClass();
                exportScreenActivity.getClass().toString();
                // The activity is registered as listener before signOut starts, and the return
                // then skips the offline branch.
                instance.listener = exportScreenActivity;
                GoogleDriveAuthManager.getInstance().signOut(exportScreenActivity);
                return;
            }
            // Offline path: the snackbar shows only while backImage exists, and any exception it
            // raises is printed rather than thrown.
            try {
                ImageView backImage = exportScreenActivity.backImage;
                if (backImage != null) {
                    AppUtils.showAnchoredSnackbar(exportScreenActivity, backImage, exportScreenActivity.anchorLayout, exportScreenActivity.getString(R.string.no_internet_connection));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * These overloads do nothing here.
     */
    @Override
    public void onItemClick(View view, int position) {}

    @Override
    public void onItemClick(int position, String value) {}

    @Override
    public void onItemClick(int position, Object name) {
        // Any exception from logging or opening the editor is printed and swallowed.
        try {
            // Only MenuTemplate items are handled. Null or other types are ignored without any
            // message.
            if (name != null && (name instanceof MenuTemplate)) {
                String tag = MM_ShareQrCodeActivityTab.TAG;
                name.toString();
                MenuTemplate exportedItem = (MenuTemplate) name;
                Bundle bundle = new Bundle();
                bundle.putString("category_name", "QR Poster");
                if (exportedItem.getJsonId() != null) {
                    // template_id is the JSON id as text. is_pro below inverts isFree, so isFree 0
                    // gives 1 and any other value gives 0.
                    bundle.putString("template_id", "" + exportedItem.getJsonId());
                }
                if (exportedItem.getTemplateName() != null && !exportedItem.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", exportedItem.getTemplateName());
                }
                if (exportedItem.getIsFree() != null) {
                    bundle.putString("is_pro", "" + (exportedItem.getIsFree().intValue() == 0 ? 1 : 0));
                }
                bundle.putString("template_type", "marketing");
                bundle.putString("is_from", "qr_result_screen");
                PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);

                MM_ShareQrCodeActivityTab exportScreenActivity = this.mActivity;
                exportScreenActivity.selectedTemplate = exportedItem;
                exportScreenActivity.openEditor();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onReset2() {}

    @Override
    public void onItemChecked(int i, Boolean bool) {
        // The adapter's load-more call (page, more): handed to the screen.
        mActivity.onLoadMore(i, bool);
    }
}
