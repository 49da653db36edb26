/*
 * Bridges SettingFragment dialogs and lists. A clicked URL opens only while the fragment is
 * attached and the URL is non-empty, and a failure to open it shows a short "no app found" toast.
 * The positive button (-1) fetches the subscription status. refresh clears
 * isGoogleSignInDialogShowed so that dialog can be shown again. The other callbacks do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;

public final class ShareDialogListener implements SignInCloseListener, DialogButtonCallback, ItemSelectionListener {
    public final SettingFragment fragment;

    @Override
    public void onItemClick(int position, String url) {
        if (AppUtils.isContextAlive(this.fragment.activity) && this.fragment.isAdded() &&
                url != null && !url.isEmpty()) {
            try {
                AppUtils.openUrl(this.fragment.activity, url);
            } catch (Throwable t) {
                t.printStackTrace();
                Toast.makeText(this.fragment.activity,
                        this.fragment.getString(R.string.err_no_app_found), 0).show();
            }
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        if (which != -2) {
            if (which == -1) {
                this.fragment.fetchSubscriptionStatus();
            }
        }
    }



    @Override
    public void refresh() {
        this.fragment.isGoogleSignInDialogShowed = false;

    }


    @Override
    public void onItemClick(View view, int position) {
    }

    public ShareDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object model) {

    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {

    }

    @Override
    public void onReset2() {

    }
}
