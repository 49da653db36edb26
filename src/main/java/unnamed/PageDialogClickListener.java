package unnamed;

import android.view.View;

/**
 * Buttons of the "delete this page?" confirmation in the page sheet: 0 No and 1 close only close
 * the dialog, 2 Yes closes it and deletes the selected page.
 */
public final class PageDialogClickListener implements View.OnClickListener {

    public final AddPageDialogFragment fragment;
    public final int action;

    public PageDialogClickListener(AddPageDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (fragment.deleteDialog != null && fragment.deleteDialog.isShowing()) {
            fragment.deleteDialog.dismiss();
        }
        if (action == 2) {
            fragment.deletePage();
        }
    }
}
