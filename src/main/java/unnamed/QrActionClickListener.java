/*
 * Handles the three buttons of a QR bottom sheet for a MyQrFragment. Action 0 saves the link's QR
 * image, 1 shares the link as text, and any other value copies it to the clipboard. Every branch
 * first dismisses the sheet if it exists. The save branch renders a bitmap from link, writes it
 * through the fragment, passes the file to the media scanner and shows a success toast.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class QrActionClickListener implements View.OnClickListener {
    public final int action;
    public final String link;
    public final MyQrFragment owner;

    public QrActionClickListener(MyQrFragment owner, String link, int action) {
        this.action = action;
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                BottomSheetDialog bottomSheet = this.owner.bottomSheet;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("QR_");
                    MyQrFragment myQrFragment = this.owner;
                    sb.append(myQrFragment.currentQr.getQrId());
                    sb.append("_");
                    sb.append(new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date()));
                    // The file name is PREFIX_SAVED_IMG, then "QR_", the qr id, "_" and a
                    // timestamp to the second. The bitmap is built from link, not read from the
                    // screen.
                    String path = myQrFragment.saveQrBitmap(MenuMakerApplication.PREFIX_SAVED_IMG + sb.toString(), ImageCache.createQrBitmap(myQrFragment.activity, this.link));
                    // A null or empty path ends the click with no toast at all.
                    if (path != null && !path.isEmpty()) {
                        // If the fragment was detached or its activity died during the save, the
                        // long message is shown and no scan happens.
                        if (!AppUtils.isContextAlive(myQrFragment.activity) || !myQrFragment.isAdded()) {
                            Toast.makeText(myQrFragment.activity, "Save Unavailable!\nDesign preview was not generated so you can't save it.\nPlease save again to generate a new preview.", Toast.LENGTH_LONG).show();
                        } else {
                            // A content URI is turned into a file path first, because scanFile is
                            // given a File obtained from getFile.
                            if (path.startsWith("content://")) {
                                path = FileUtils.getPathFromUri(myQrFragment.activity, Uri.parse(path));
                            }
                            FileUtils.scanFile(myQrFragment.activity, FileUtils.getFile(path));
                            String string = myQrFragment.activity.getString(R.string.qr_code_downloaded_successfully);
                            AppUtils.showSuccessToast(myQrFragment.getActivity(), string);
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (AppUtils.isContextAlive(this.owner.activity)) {
                        Toast.makeText(this.owner.activity, "Could not save QR code.\nPlease try again.", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 1:
                BottomSheetDialog bottomSheetDialog = this.owner.bottomSheet;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                // Sharing goes through hostActivity, while saving and copying use activity.
                AppUtils.shareText(this.owner.hostActivity, this.link, "Share QR Link");
                return;
            default:
                MyQrFragment myQrFragment2 = this.owner;
                BottomSheetDialog sheetDialog = myQrFragment2.bottomSheet;
                if (sheetDialog != null) {
                    sheetDialog.dismiss();
                }
                AppUtils.copyToClipboard(myQrFragment2.activity, this.link);
                String string2 = myQrFragment2.activity.getString(R.string.qr_link_copied);
                AppUtils.showSuccessToast(myQrFragment2.getActivity(), string2);
                return;
        }
    }
}
