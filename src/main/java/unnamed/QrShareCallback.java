/*
 * Callback for the share screen. As a FileConsumer it takes a file for the current page: a
 * non-empty one replaces that page's entry in the screen's sampleFiles and starts its upload
 * preparation, an empty one shows the err_gda_failed_qr snackbar. As an ItemSelectionListener it
 * logs a tapped MenuTemplate as a template_tap event and opens it in the editor, and it passes
 * load-more requests on to the screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

import java.io.File;
import java.util.Objects;

public final class QrShareCallback implements FileConsumer, ItemSelectionListener {
    public final MM_ShareImgActivity activity;

    public QrShareCallback(MM_ShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        // The cast requires a File. File.length() is 0 both for an empty file and for one that
        // does not exist, so both take the error path.
        File file = (File) object;
        String tag = MM_ShareImgActivity.TAG;
        Objects.toString(file);
        file.length();
        if (file.length() > 0) {
            // currentPageIndex must be a valid index of sampleFiles, or set throws.
            this.activity.sampleFiles.set(this.activity.currentPageIndex, file);
            this.activity.prepareFileUpload(file);
        } else {
            MM_ShareImgActivity activity = this.activity;
            String message = activity.getString(R.string.err_gda_failed_qr);
            activity.showSnackbar(message);
        }
    }

    @Override
    public final void onReset2() {
    }

    @Override
    public final void onItemClick(int position, Object item) {
        // Items that are not MenuTemplate are ignored, and any throwable from logging or opening
        // the editor is printed and swallowed.
        try {
            if (item != null && item instanceof MenuTemplate) {
                String tag = MM_ShareImgActivity.TAG;
                item.toString();
                MenuTemplate menuTemplate = (MenuTemplate) item;
                Bundle bundle = new Bundle();
                if (menuTemplate.getJsonId() != null) {
                    bundle.putString("template_id", menuTemplate.getJsonId() + "");
                }
                if (menuTemplate.getTemplateName() != null && !menuTemplate.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", menuTemplate.getTemplateName());
                }
                // is_pro inverts isFree: isFree 0 gives is_pro 1, any other value such as 1 gives
                // 0; null id, name or isFree are left out of the bundle.
                if (menuTemplate.getIsFree() != null) {
                    int isPro = menuTemplate.getIsFree() == 0 ? 1 : 0;
                    bundle.putString("is_pro", isPro + "");
                }
                bundle.putString("template_type", "marketing");
                bundle.putString("is_from", "editor_export");
                // Bundle keeps only the last value per key, so is_from is sent as
                // qr_result_screen.
                bundle.putString("is_from", "qr_result_screen");
                bundle.putString("category_name", "QR Poster");
                PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);
                MM_ShareImgActivity activity = this.activity;
                activity.menuTemplate = menuTemplate;
                activity.openEditor();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The other click overloads do nothing here.
     */
    @Override
    public final void onItemClick(int i, String str) {
    }

    @Override
    public final void onItemClick(View view, int i) {
    }

    @Override
    public final void onItemChecked(int page, Boolean hasMore) {
        // The adapter's load-more call (page, more): handed to the screen.
        activity.onLoadMore(page, hasMore);
    }
}
