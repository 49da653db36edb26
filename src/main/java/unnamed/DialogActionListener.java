package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One listener shared by several sheet buttons. Action 0 dismisses, 1 retries loading, 2 reloads
 * the first search page, and any other value scrolls the results to the top. Two actions serve
 * other dialogs: 13 is the settings' account-delete notice's "Show me" (the notice closes and the
 * privacy policy opens, which describes the deletion), 16 the editor's pro-items dialog's close
 * button.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final SearchTemplateSheet dialog;
    public final MenuHelper helper;
    public final SettingFragment settings;
    public final Dialog notice;

    public DialogActionListener(SearchTemplateSheet dialog, int action) {
        this.action = action;
        this.dialog = dialog;
        this.helper = null;
        this.settings = null;
        this.notice = null;
    }

    public DialogActionListener(MenuHelper helper, int action) {
        this.action = action;
        this.dialog = null;
        this.helper = helper;
        this.settings = null;
        this.notice = null;
    }

    public DialogActionListener(int action, SettingFragment settings, Dialog notice) {
        this.action = action;
        this.dialog = null;
        this.helper = null;
        this.settings = settings;
        this.notice = notice;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 13: {
                notice.dismiss();
                View settingsView = settings.getView();
                if (settingsView != null) {
                    settings.onClick(settingsView.findViewById(R.id.btnPrivacyPolicy));
                }
                return;
            }
            case 16:
                if (helper.dialog != null && helper.dialog.isShowing()) {
                    helper.dialog.dismiss();
                }
                return;
            case 0:
                dialog.dismiss();
                return;
            case 1: {
                SearchTemplateSheet searchTemplateSheet = dialog;
                searchTemplateSheet.errorProgressBar.setVisibility(View.VISIBLE);
                SearchTemplateSheet.refreshTags(searchTemplateSheet);
                return;
            }
            case 2: {
                SearchTemplateSheet dialog = this.dialog;
                dialog.templateErrorProgressBar.setVisibility(View.VISIBLE);
                // Old results are cleared and the adapter is notified before the reload, so stale
                // items are not shown while page 1 loads.
                dialog.templateList.clear();
                if (dialog.templateAdapter != null) {
                    dialog.templateAdapter.notifyDataSetChanged();
                }
                dialog.searchTemplates(1, Boolean.FALSE, 2);
                return;
            }
            default: {
                RecyclerView recyclerView = dialog.searchResultRecycler;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

}
