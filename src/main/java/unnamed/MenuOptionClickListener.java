/*
 * Handles clicks for several MyQrFragment options, with bValue choosing the action. Value 0 closes
 * the bottom sheet and opens a chooser listing images, PDF and my project; 1 closes the sheet and
 * asks to confirm deleting the QR code; 2 shows the progress bar and reloads from the server; any
 * other value closes the sheet and opens a preview of the current QR menu. Each branch reads and
 * writes the fragment's fields directly, and dialog results come back through FragmentCallbacks or
 * CallbackRouter.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;

import java.util.ArrayList;

public final class MenuOptionClickListener implements View.OnClickListener {
    public final int bValue;
    public final MyQrFragment fragment;

    public MenuOptionClickListener(MyQrFragment myQrFragment, int i) {
        this.bValue = i;
        this.fragment = myQrFragment;
    }

    @Override
    public final void onClick(View view) {
        MyQrFragment myQrFragment = this.fragment;
        String previewUrl;
        ArrayList arrayList;
        switch (this.bValue) {
            case 0:
                if (myQrFragment.bottomSheet != null) {
                    myQrFragment.bottomSheet.dismiss();
                }
                // actionInProgress blocks repeated clicks: once set, later clicks on this option
                // skip the chooser. clickResetTask is posted 500 ms later only when both the
                // handler and the task exist.
                if (!myQrFragment.actionInProgress) {
                    myQrFragment.actionInProgress = true;
                    if (!(myQrFragment.handler == null || myQrFragment.clickResetTask == null)) {
                        myQrFragment.handler.postDelayed(myQrFragment.clickResetTask, 500);
                    }
                    try {
                        // The chooser is built only while the host activity is alive and the
                        // fragment is attached, since getString needs an attached fragment.
                        if (AppUtils.isContextAlive(myQrFragment.hostActivity) && myQrFragment.isAdded()) {
                            arrayList = new ArrayList();
                            arrayList.add(myQrFragment.getString(R.string.images));
                            arrayList.add(myQrFragment.getString(R.string.pdf));
                            arrayList.add(myQrFragment.getString(R.string.my_project));
                            AppDialog newInstance = OptionsDialogFragment.newInstance(myQrFragment.getString(R.string.dialog_change_menu_title), arrayList);
                            newInstance.listener = new FragmentCallbacks(myQrFragment);
                            AppDialog.show(newInstance, myQrFragment.hostActivity);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            case 1:
                if (myQrFragment.bottomSheet != null) {
                    myQrFragment.bottomSheet.dismiss();
                }
                try {
                    // Built before the liveness check but shown only when activity is alive; this
                    // branch uses activity, not hostActivity.
                    AppDialog confirmDialog = ConfirmDialogFragment2.ofOkCancel(myQrFragment.getString(R.string.delete_qr_code_title),
                            myQrFragment.getString(R.string.delete_qr_code_msg), myQrFragment.getString(R.string.delete),
                            myQrFragment.getString(R.string.cancel));
                    // The delete confirmation reports back through CallbackRouter with code
                    // 9.
                    confirmDialog.listener = new CallbackRouter(this, 9);
                    if (AppUtils.isContextAlive(myQrFragment.activity)) {
                        AppDialog.show(confirmDialog, myQrFragment.activity);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            case 2:
                // The progress bar is shown before the refresh starts.
                myQrFragment.errorProgressBar.setVisibility(View.VISIBLE);
                myQrFragment.refreshFromServer();
                return;
            default:
                if (myQrFragment.bottomSheet != null) {
                    myQrFragment.bottomSheet.dismiss();
                }
                if (AppUtils.isContextAlive(myQrFragment.hostActivity)) {
                    if (!(myQrFragment.currentQr == null || myQrFragment.currentQr.getQrId() == null)) {
                        // The URL is the live service root plus "preview/qr-menu/" plus the QR id,
                        // so an id of 42 yields root + "preview/qr-menu/42". Nothing opens when
                        // there is no current QR or it has no id.
                        previewUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + myQrFragment.currentQr.getQrId();
                        // A pdfQr of 0 opens the URL as a web page, and a missing handler app only
                        // shows a toast; any other value opens it as a PDF.
                        if (myQrFragment.currentQr.getPdfQr() == 0) {
                            try {
                                AppUtils.openUrl(myQrFragment.hostActivity, previewUrl);
                            } catch (ActivityNotFoundException unused) {
                                Toast.makeText(myQrFragment.hostActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            AppUtils.openPdf(myQrFragment.hostActivity, previewUrl);
                        }
                    }
                }
                return;
        }
    }
}
