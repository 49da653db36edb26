package unnamed;

import java.util.ArrayList;

/**
 * The steps AddPageDialogFragment posts. Kind 0 runs after a page was deleted from the sheet's
 * list: the same page leaves the editor (its page list, its pager fragment, the saved record and
 * the page count), and the page now at that index, or the one before when the last page went, is
 * selected in the sheet and in the editor. Kind 1 (the sheet's delayedTask, posted after an add or
 * duplicate tap) clears addPending so the next tap counts again.
 */
public final class AddPageRunnable implements Runnable {
    public final AddPageDialogFragment host;
    public final int kind;

    public AddPageRunnable(AddPageDialogFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                removeFromEditor();
                return;
            default:
                host.addPending = false;
                return;
        }
    }

    private void removeFromEditor() {
        int index = host.selectedIndex;
        if (index < 0) {
            return;
        }
        MenuEditorFragment editor = host.editor;
        if (editor != null && index < editor.pageIds.size() && editor.pageAdapter != null
                && index < editor.pageAdapter.fragments.size()) {
            editor.pageIds.remove(index);
            ArrayList fragments = editor.pageAdapter.fragments;
            fragments.remove(index);
            editor.pageAdapter.notifyItemRemoved(index);
            editor.pageAdapter.notifyDataSetChanged();
            if (editor.currentRecord != null) {
                editor.currentRecord.setJsonListObjArrayList(editor.pageIds);
            }
            if (editor.pageCountText != null) {
                editor.pageCountText.setText(String.valueOf(fragments.size()));
            }
            if (editor.pagePager != null) {
                editor.pagePager.setOffscreenPageLimit(Math.max(1, fragments.size()));
                // Selects index, or index - 1 when the last page was removed.
                editor.pagePager.post(new PageSwitchRunnable(editor, index, 4));
            }
        }
        // The sheet's list ends with the add placeholder, so the last real page is size - 2.
        ArrayList pages = host.pages;
        int lastPage = pages.size() - 2;
        if (lastPage < 0) {
            host.selectedIndex = -1;
            host.selectedPage = null;
        } else {
            host.selectedIndex = Math.min(index, lastPage);
            host.selectedPage = (MenuTemplate) pages.get(host.selectedIndex);
        }
        AppConstants.selectedPageIndex = host.selectedIndex;
        AppConstants.currentPageIndex = host.selectedIndex;
        AppConstants.savedPageCounter = host.selectedIndex;
        if (host.adapter != null) {
            host.adapter.notifyDataSetChanged();
        }
    }
}
