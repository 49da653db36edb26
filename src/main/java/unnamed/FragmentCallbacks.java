/*
 * Routes dialog, rating and refresh callbacks back into one MyQrFragment and reads and writes that
 * fragment's fields directly. onButtonClick picks among three actions by button index: storage
 * access, the PDF picker, or opening the editor for the current QR code. The editor is opened for
 * a result, which DesignPagerFragment forwards back to this fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;

/**
 * One object acts as dialog button callback, rate-dialog listener and refresh target for a
 * MyQrFragment. Callbacks it does not need are left empty.
 */
public final class FragmentCallbacks implements DialogButtonCallback, RateDialogListener, Refreshable {
    public final MyQrFragment fragment;

    public FragmentCallbacks(MyQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(float progress) {
    }

    @Override
    public void refresh() {
        this.fragment.refreshFromServer();
    }

    @Override
    public void sendFeedback(String feedback) {
        MyQrFragment fragment = this.fragment;
        // The subject embeds the app name, e.g. "FeedBack (Name)", and the user's text is passed
        // as the body.
        AppUtils.sendEmailWithAppInfo(fragment.activity, "FeedBack (" + fragment.getString(R.string.app_name) + ")", feedback);
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int which) {
        MyQrFragment myQrFragment = this.fragment;
        // Index 0 sets pendingAction to 1 and then requests storage access; index 1 sets
        // pendingRequestCode to 1 and opens the PDF picker; any index other than 0, 1 or 2 does
        // nothing.
        if (which == 0) {
            myQrFragment.pendingAction = 1;
            MyQrFragment.requestStorageAccess(myQrFragment);
        } else if (which == 1) {
            myQrFragment.pendingRequestCode = 1;
            myQrFragment.openPdfPicker();
        } else if (which == 2) {
            // reEditId is stored before the guard, so it is set even when the editor is not
            // opened.
            myQrFragment.reEditId = myQrFragment.findReEditId();
            // Both branches build the same bundle and differ only in the activity class chosen by
            // isTablet; without a live activity or a current QR code no editor is opened.
            if (AppUtils.isContextAlive(myQrFragment.activity) && myQrFragment.currentQr != null) {
                boolean isTablet = AppUtils.isTablet(myQrFragment.activity);
                int requestCode = myQrFragment.requestCode;
                if (isTablet) {
                    Intent intent = new Intent(myQrFragment.activity, MM_BaseFragmentActivityTab.class);
                    Bundle b = new Bundle();
                    b.putInt("re_edit_id", myQrFragment.reEditId);
                    b.putString("qr_code_id", myQrFragment.currentQr.getQrId());
                    b.putSerializable("selected_json_obj", myQrFragment.currentQr);
                    b.putInt("change_menu_id", 1);
                    intent.putExtra("bundle", b);
                    // The result returns to this fragment with its own requestCode, and
                    // onActivityResult in DesignPagerFragment passes it on.
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                    myQrFragment.startActivityForResult(intent, requestCode);
                } else {
                    Intent intent = new Intent(myQrFragment.activity, MM_BaseFragmentActivity.class);
                    Bundle b2 = new Bundle();
                    b2.putInt("re_edit_id", myQrFragment.reEditId);
                    b2.putString("qr_code_id", myQrFragment.currentQr.getQrId());
                    b2.putSerializable("selected_json_obj", myQrFragment.currentQr);
                    b2.putInt("change_menu_id", 1);
                    intent.putExtra("bundle", b2);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                    myQrFragment.startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    @Override
    public void onLater() {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onShown() {
    }
}
