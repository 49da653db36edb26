/*
 * Serves as callback for the share screen. A tapped MenuTemplate is logged as an analytics event
 * and opened in the editor. An exported image file either replaces the current slot in the
 * activity's image list or brings up an error snackbar. The remaining listener methods do nothing,
 * except onItemChecked, which forwards to the activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

import java.io.File;
import java.util.Objects;

/**
 * Handles template taps and exported QR image files for {@link MM_ShareImgActivityTab}.
 */
public final class ShareExportCallback implements FileConsumer, ItemSelectionListener {
    public final MM_ShareImgActivityTab activity;

    @Override
    public final void onItemClick(final int i, final Object obj) {
        try {
            // Taps on null or non-MenuTemplate items are ignored. Any exception later in the
            // handler is printed, not thrown.
            if (obj == null || !(obj instanceof MenuTemplate)) {
                return;
            }

            final String str = MM_ShareImgActivityTab.logTag;
            obj.toString();
            final MenuTemplate menuTemplate = (MenuTemplate) obj;
            final Bundle bundle = new Bundle();
            if (menuTemplate.getJsonId() != null) {
                bundle.putString("template_id", menuTemplate.getJsonId() + "");
            }
            if (menuTemplate.getTemplateName() != null && !menuTemplate.getTemplateName().isEmpty()) {
                bundle.putString("template_name", menuTemplate.getTemplateName());
            }
            if (menuTemplate.getIsFree() != null) {
                // is_pro inverts isFree: isFree 0 gives "1" and any other value gives "0". A null
                // isFree leaves the key out.
                bundle.putString("is_pro", (menuTemplate.getIsFree() == 0 ? 1 : 0) + "");
            }
            bundle.putString("template_type", "marketing");
            bundle.putString("is_from", "editor_export");
            bundle.putString("is_from", "qr_result_screen");
            bundle.putString("category_name", "QR Poster");
            PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);
            // The chosen template is stored on the activity before openTemplateEditor is called.
            this.activity.pageData = menuTemplate;
            this.activity.openTemplateEditor();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReset2() {}

    @Override
    public void onItemClick(int i, String str) {}

    @Override
    public void onItemChecked(int i, Boolean bool) {
        // The adapter's load-more call (page, more): handed to the screen.
        activity.onLoadMore(i, bool);
    }

    @Override
    public void onItemClick(View view, int i) {}

    public ShareExportCallback(MM_ShareImgActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        File file = (File) obj;
        final String str = MM_ShareImgActivityTab.logTag;
        Objects.toString(file);
        file.length();
        // File.length() returns 0 for an empty or missing file. Both cases show the QR failure
        // message and leave the entry at currentImageIndex unchanged.
        if (file.length() > 0) {
            activity.imageFiles.set(activity.currentImageIndex, file);
            activity.compressImage(file);
        } else {
            activity.showSnackbar(activity.getString(R.string.err_gda_failed_qr));
        }
    }
}
