/*
 * Base fragment that holds the attaching Activity and two progress dialogs and ties them to the
 * fragment lifecycle. onDestroy dismisses both dialogs and onDetach drops every reference.
 * showDefaultProgressDialogWithoutHide builds a horizontal 0 to 100 dialog on its first call and
 * updates or re-shows that same dialog on later calls.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public ProgressDialog progressDialog;
    public Activity activity;

    public ProgressDialog defaultProgressDialog;

    public final void dismissProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity is set only when the context is an Activity; for any other context it keeps its
        // earlier value.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            DebugLog.log("DefaultFragment", "******   onAttach   *******");

        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        if (defaultProgressDialog != null) {
            defaultProgressDialog.setProgress(0);
            defaultProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // These are cleared after onDestroy has dismissed the dialogs, so neither dialog reference
        // outlives the attachment to the Activity.
        this.activity = null;
        this.progressDialog = null;
        defaultProgressDialog = null;
        super.onDetach();
    }

    public final void showDefaultProgressDialogWithoutHide(final String title, final String message, final int percentage) {
        try {
            if (AppState.isValidContext(activity)) {
                // The first call creates the dialog with max 100, so percentage is read on a 0 to
                // 100 scale; later calls reuse this instance.
                if (defaultProgressDialog == null) {
                    defaultProgressDialog = new ProgressDialog(activity, com.menu.maker.R.style.obFontPickerProgressDialog);
                    defaultProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // An empty title leaves the title unset. A null title throws a
                    // NullPointerException here, which the catch below only prints.
                    if (defaultProgressDialog != null && !title.isEmpty())
                        defaultProgressDialog.setTitle(title);
                    defaultProgressDialog.setMax(100);
                    defaultProgressDialog.setProgress(percentage);
                    defaultProgressDialog.setCancelable(false);
                    defaultProgressDialog.show();
                } else {
                    // For an existing dialog the title and progress are updated in both branches;
                    // a hidden dialog is also shown again.
                    if (defaultProgressDialog.isShowing()) {
                        if (defaultProgressDialog != null && !title.isEmpty())
                            defaultProgressDialog.setTitle(title);
                        defaultProgressDialog.setProgress(percentage);
                    } else if (!defaultProgressDialog.isShowing()) {
                        if (defaultProgressDialog != null && !title.isEmpty())
                            defaultProgressDialog.setTitle(title);
                        defaultProgressDialog.setProgress(percentage);
                        defaultProgressDialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This dismisses progressDialog, not defaultProgressDialog, so the progress dialog built
        // above stays on screen.
        dismissProgressDialog();
    }
}
