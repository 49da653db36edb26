package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Button handler for a dialog in MenuEditorFragment. Action 0 opens the prompt dialog and any other
 * action runs the help and ad path. The dialog is dismissed in every case, even after an
 * exception.
 */
public final class WhatsNewShowMeClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MenuEditorFragment fragment;
    public final int action;

    public WhatsNewShowMeClickListener(MenuEditorFragment editorFragment, Dialog dialog, int action) {

        this.action = action;
        this.fragment = editorFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Dialog dialogLocal = dialog;
        MenuEditorFragment fragmentLocal = fragment;
        switch (action) {
            case 0:
                try {
                    final FragmentActivity activityLocal = fragmentLocal.getActivity();
                    if (AppUtils.isContextAlive(activityLocal)) {
                        PromptDialogFragment promptDialogFragment = new PromptDialogFragment();
                        if (!promptDialogFragment.isAdded()) {
                            // The prompt cannot be dismissed by back or outside taps. It is shown
                            // under tag "l10".
                            promptDialogFragment.setCancelable(false);
                            promptDialogFragment.dialogType = 2;
                            if (activityLocal.getSupportFragmentManager() != null && !promptDialogFragment.isVisible()) {
                                promptDialogFragment.show(activityLocal.getSupportFragmentManager(), "l10");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogLocal.dismiss();
                break;
            default:
                try {
                    // isAdShowing guards against repeat taps, so this path runs once until
                    // something clears the flag.
                    if (!fragmentLocal.isAdShowing) {
                        fragmentLocal.isAdShowing = true;

                        if (fragmentLocal.handler2 != null && fragmentLocal.adTask != null) {
                            // adTask is posted 500 ms later and only when both the handler and the
                            // task exist. The help dialog is still shown without them.
                            fragmentLocal.handler2.postDelayed(fragmentLocal.adTask, 500);
                        }
                        final FragmentActivity activityLocal1 = fragmentLocal.getActivity();
                        if (AppUtils.isActivityAlive(activityLocal1)) {
                            DialogManager.getInstance().showHelp(activityLocal1);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogLocal.dismiss();
                break;
        }
    }
}
