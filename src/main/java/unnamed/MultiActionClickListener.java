package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.ui.MenuMakerApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The "Share QR" button of MyQrFragment's QR options sheet (kind 8): closes the sheet, draws the
 * QR code of the menu's preview link, saves it as QR_<qrId>_<time>.png (as the sheet's download
 * button does) and hands the image to the share chooser.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final MyQrFragment fragment;
    public final int kind;
    public final String link;

    /**
     * previewButton is the sheet's preview button, which the QR share leaves as it is.
     */
    public MultiActionClickListener(MyQrFragment fragment, int kind, String link, View previewButton) {
        this.fragment = fragment;
        this.kind = kind;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog sheet = fragment.bottomSheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        if (link == null || link.isEmpty() || fragment.currentQr == null || !AppUtils.isContextAlive(fragment.activity)) {
            return;
        }
        try {
            String name = MenuMakerApplication.PREFIX_SAVED_IMG + "QR_" + fragment.currentQr.getQrId() + "_"
                    + new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            String path = fragment.saveQrBitmap(name, ImageCache.createQrBitmap(fragment.activity, link));
            if (path == null || path.isEmpty()) {
                MyQrFragment.showShareUnavailableDialog(fragment);
                return;
            }
            AppUtils.shareImageReadOnly(fragment.activity, path, "");
        } catch (Exception e) {
            e.printStackTrace();
            MyQrFragment.showShareUnavailableDialog(fragment);
        }
    }
}
