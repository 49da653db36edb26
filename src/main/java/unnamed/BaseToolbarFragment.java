/*
 * Base fragment that keeps a reference to its hosting activity and drives that activity's toolbar
 * and two blocking spinner dialogs. onAttach records the host only when it matches the activity
 * type for the device class, phone or tablet. Every toolbar method repeats that tablet check and
 * type test, so on a mismatched host they do nothing. The two dialogs are created lazily, reused
 * across show calls, dismissed but kept by hideProgressBar, and dropped as the view and the
 * fragment are torn down.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;

public class BaseToolbarFragment extends Fragment {

    private String TAG = BaseToolbarFragment.class.getSimpleName();
    private ProgressDialog progress;
    private ProgressDialog progressWithMessage;
    protected Activity baseActivity;
    /**
     * Set from the context in onAttach and only ever switched to true; it decides which activity
     * class the toolbar methods expect.
     */
    private boolean IS_TABLET = false;

    /**
     * show progress bar with given message
     */
    public void showProgressBarWithoutHide(String message) {
        // The dialog is built only on the first call with a non-empty message; an empty message
        // with no dialog yet shows nothing. Example: a call with "Saving" creates and shows the
        // dialog; a later call with "Uploading" while it is still visible leaves "Saving" on
        // screen, since the text is replaced only when the dialog had been dismissed and is shown
        // again.
        if (progressWithMessage == null && !message.isEmpty()) {
            progressWithMessage = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
            progressWithMessage.setMessage(message);
            progressWithMessage.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressWithMessage.setIndeterminate(true);
            // Not cancelable, so back or an outside tap cannot close it; only hideProgressBar or
            // teardown removes it.
            progressWithMessage.setCancelable(false);
            progressWithMessage.show();
        } else {
            if (progressWithMessage != null && !progressWithMessage.isShowing()) {
                progressWithMessage.setMessage(message);
                progressWithMessage.show();
            }
        }
    }

    /**
     * show progress bar with default message
     */
    public void showProgressBarWithoutHide() {
        // getString needs the fragment attached to its activity, and the dialog needs a live
        // activity window, hence both checks before anything is built.
        if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
            if (progress == null) {
                progress = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                progress.setMessage(getString(R.string.please_wait));
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                progress.show();
            } else {
                if (!progress.isShowing()) {
                    progress.show();
                }
            }
        }
    }

    /**
     * hide all progressbar
     */
    public void hideProgressBar() {
        // Dismisses without clearing the fields, so the next show call reuses the same dialog
        // objects.
        if (progress != null) {
            progress.dismiss();
        }
        if (progressWithMessage != null) {
            progressWithMessage.dismiss();
        }
    }

    /**
     * Returns null here; callers get no fragment unless a subclass overrides it.
     */
    public BaseToolbarFragment createFragment(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps any dialog still on screen from outliving the fragment.
        hideProgressBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the activity null, every toolbar method skips its work because null fails each
        // instanceof test; nulling progress means a later default show builds a new dialog.
        baseActivity = null;
        if (this.progress != null) {
            this.progress.dismiss();
        }
        this.progress = null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is recorded only if it is MM_BaseFragmentActivityTab on a tablet or
        // MM_BaseFragmentActivity otherwise; any other context leaves baseActivity as it was.
        if (AppUtils.isTablet(context)) {
            IS_TABLET = true;
        }
        if (IS_TABLET) {
            if (context instanceof MM_BaseFragmentActivityTab) {
                baseActivity = (MM_BaseFragmentActivityTab) context;
            }
        } else {
            if (context instanceof MM_BaseFragmentActivity) {
                baseActivity = (MM_BaseFragmentActivity) context;
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        baseActivity = null;
        progress = null;
    }

    /**
     * hide toolbar
     */
    public void hideToolbar() {

        // Hides the toolbar view, the divider under it and the support action bar, each only if
        // present.
        if (IS_TABLET) {
            if (baseActivity instanceof MM_BaseFragmentActivityTab) {
                MM_BaseFragmentActivityTab mainActivity = (MM_BaseFragmentActivityTab) baseActivity;
                if (mainActivity.toolbar != null) {
                    mainActivity.toolbar.setVisibility(View.GONE);
                }
                if (mainActivity.dividerView != null) {
                    mainActivity.dividerView.setVisibility(View.GONE);
                }
                if (mainActivity.getSupportActionBar() != null) {
                    mainActivity.getSupportActionBar().hide();
                }
            }
        } else {
            if (baseActivity instanceof MM_BaseFragmentActivity) {
                MM_BaseFragmentActivity mainActivity = (MM_BaseFragmentActivity) baseActivity;
                if (mainActivity.toolbar != null) {
                    mainActivity.toolbar.setVisibility(View.GONE);
                }
                if (mainActivity.dividerView != null) {
                    mainActivity.dividerView.setVisibility(View.GONE);
                }
                if (mainActivity.getSupportActionBar() != null) {
                    mainActivity.getSupportActionBar().hide();
                }
            }
        }


    }

    /**
     * Takes a string resource id, which TextView.setText resolves; the String overload below does
     * the same with literal text.
     */
    public void setToolbarTitle(int title) {

        if (IS_TABLET) {
            if (baseActivity instanceof MM_BaseFragmentActivityTab) {
                TextView toolbarTitle = ((MM_BaseFragmentActivityTab) baseActivity).toolbarTitle;
                if (toolbarTitle != null) {
                    toolbarTitle.setText(title);
                }
            }
        } else {
            if (baseActivity instanceof MM_BaseFragmentActivity) {
                TextView toolbarTitle = ((MM_BaseFragmentActivity) baseActivity).toolbarTitle;
                if (toolbarTitle != null) {
                    toolbarTitle.setText(title);
                }

            }
        }
    }


    public void setToolbarTitle(String title) {

        if (IS_TABLET) {
            if (baseActivity instanceof MM_BaseFragmentActivityTab) {
                TextView toolbarTitle = ((MM_BaseFragmentActivityTab) baseActivity).toolbarTitle;
                if (toolbarTitle != null) {
                    toolbarTitle.setText(title);
                }
            }
        } else {
            if (baseActivity instanceof MM_BaseFragmentActivity) {
                TextView toolbarTitle = ((MM_BaseFragmentActivity) baseActivity).toolbarTitle;
                if (toolbarTitle != null) {
                    toolbarTitle.setText(title);
                }

            }
        }
    }

    /**
     * make the toolbar title bold
     */
    public void setToolbarTitleBold() {

        if (IS_TABLET) {
            if (baseActivity instanceof MM_BaseFragmentActivityTab) {
                TextView toolbarTitle = ((MM_BaseFragmentActivityTab) baseActivity).toolbarTitle;
                if (toolbarTitle != null) {
                    // Passing the current typeface keeps the font family and only adds the bold
                    // style.
                    toolbarTitle.setTypeface(toolbarTitle.getTypeface(), Typeface.BOLD);
                }
            }
        } else {
            if (baseActivity instanceof MM_BaseFragmentActivity) {
                TextView toolbarTitle = ((MM_BaseFragmentActivity) baseActivity).toolbarTitle;
                if (toolbarTitle != null) {
                    toolbarTitle.setTypeface(toolbarTitle.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }


}
