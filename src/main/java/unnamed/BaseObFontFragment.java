/*
 * Base fragment for the font picker screens that reads shared views from its host activity and
 * shows and hides progress dialogs. onAttach records the tablet flag and keeps the host when it is
 * one of the two font-picker activity types. getRootview and getToolbarView use the flag to choose
 * which type to read, while setToolbarTitle goes by host type alone. onDetach clears the host,
 * after which all three give null or do nothing until the next attach.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.optimumbrew.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;

public class BaseObFontFragment extends Fragment implements FragmentProvider {
    private ProgressDialog progress;
    private ProgressDialog progressPer;
    protected Activity baseActivity;
    /**
     * Set in onAttach; until then it is false, so the getters look only for the phone activity
     * type.
     */
    private boolean istabletSize = false;


    /**
     * Reads rootView from an ObFontBaseFragmentActivityTab host when the tablet flag is set, and
     * from an ObFontBaseFragmentActivity host when it is not. Any other pairing, or no host, gives
     * null. getToolbarView below follows the same rules.
     */
    public View getRootview() {
        if (istabletSize) {
            if (baseActivity instanceof ObFontBaseFragmentActivityTab) {
                ObFontBaseFragmentActivityTab activity = (ObFontBaseFragmentActivityTab) baseActivity;
                return activity.rootView;
            }
        } else {
            if (baseActivity instanceof ObFontBaseFragmentActivity) {
                ObFontBaseFragmentActivity activity = (ObFontBaseFragmentActivity) baseActivity;
                return activity.rootView;
            }
        }
        return null;
    }


    public View getToolbarView() {
        if (istabletSize) {
            if (baseActivity instanceof ObFontBaseFragmentActivityTab) {
                ObFontBaseFragmentActivityTab activity = (ObFontBaseFragmentActivityTab) baseActivity;
                return activity.toolbarView;
            }
        } else {
            if (baseActivity instanceof ObFontBaseFragmentActivity) {
                ObFontBaseFragmentActivity activity = (ObFontBaseFragmentActivity) baseActivity;
                return activity.toolbarView;
            }
        }
        return null;

    }

    /**
     * progressPer is dismissed but not nulled, so the next showDefaultProgressDialogWithoutHide
     * call reuses and re-shows the same dialog.
     */
    public void hideDefaultProgressBar() {
        hideProgressBar();
        if (progressPer != null) {
            progressPer.setProgress(0);
            progressPer.dismiss();
        }
    }


    public void hideProgressBar() {

        if (progress != null) {
            progress.dismiss();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        istabletSize = AppState.isTablet(context);

        // The Tab type is tested first; a context of neither type leaves baseActivity as it was.
        if (context instanceof ObFontBaseFragmentActivityTab) {
            baseActivity = (ObFontBaseFragmentActivityTab) context;
        } else if (context instanceof ObFontBaseFragmentActivity) {
            baseActivity = (ObFontBaseFragmentActivity) context;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressBar();
    }

    @Override
    public void onDetach() {
        baseActivity = null;
        progress = null;
        super.onDetach();
    }

    @Override
    public BaseObFontFragment createFragment(Bundle args) {
        return null;
    }


    public void setToolbarTitle(String titleTxt) {

        if (baseActivity instanceof ObFontBaseFragmentActivityTab) {
            ObFontBaseFragmentActivityTab activity = (ObFontBaseFragmentActivityTab) baseActivity;
            if (activity.toolbarTitle != null)
                activity.toolbarTitle.setText(titleTxt);
        } else if (baseActivity instanceof ObFontBaseFragmentActivity) {

            ObFontBaseFragmentActivity activity = (ObFontBaseFragmentActivity) baseActivity;
            if (activity.toolbarTitle != null)
                activity.toolbarTitle.setText(titleTxt);
        }
    }


    /**
     * Any failure inside, including a null title making isEmpty throw, is caught and printed.
     */
    public void showDefaultProgressDialogWithoutHide(final String title1, final String title2, final int progress) {

        try {
            if (AppState.isValidContext(baseActivity)) {

                if (progressPer == null) {
                    progressPer = new ProgressDialog(baseActivity, com.menu.maker.R.style.obFontPickerProgressDialog);
                    progressPer.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // Both titles go to setTitle, so when both are non-empty title2 is set last
                    // and is the one shown; an empty title is skipped.
                    if (progressPer != null && !title1.isEmpty()) {
                        progressPer.setTitle(title1);
                    }

                    if (progressPer != null && !title2.isEmpty()) {
                        progressPer.setTitle(title2);
                    }

                    progressPer.setMax(100);
                    progressPer.setProgress(progress);
                    progressPer.setCancelable(false);
                    progressPer.show();
                } else {
                    // On an existing dialog an empty title keeps the previous one; a dismissed
                    // dialog is updated and shown again.
                    if (progressPer.isShowing()) {
                        if (progressPer != null && !title1.isEmpty()) {
                            progressPer.setTitle(title1);
                        }

                        if (progressPer != null && !title2.isEmpty()) {
                            progressPer.setTitle(title2);
                        }
                        progressPer.setProgress(progress);
                    } else {
                        if (!progressPer.isShowing()) {

                            if (progressPer != null && !title1.isEmpty()) {
                                progressPer.setTitle(title1);
                            }

                            if (progressPer != null && !title2.isEmpty()) {
                                progressPer.setTitle(title2);
                            }
                            progressPer.setProgress(progress);
                            progressPer.show();
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // This call is outside the try, so the plain dialog is dismissed on every call, even after
        // a caught failure or with no valid host.
        hideProgressBar();
    }
}
