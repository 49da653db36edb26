package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One listener shared by several sheet buttons. Action 0 dismisses, 1 retries loading, 2 reloads
 * the first search page, and any other value scrolls the results to the top.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final SearchTemplateSheet dialog;

    public DialogActionListener(SearchTemplateSheet dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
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
