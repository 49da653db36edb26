package unnamed;

/**
 * Runs one list change on SearchTemplateSheet, as TagSearchListUpdateTask does on TagSearchFragment.
 * Action 0 reloads the popular tags (refreshTags), 1 appends the -11 retry row after a failed
 * load-more page, 2 appends the null loading row, and any other value removes the last row.
 */
public final class SearchSheetRunnable implements Runnable {
    public final SearchTemplateSheet sheet;
    public final int action;

    public SearchSheetRunnable(SearchTemplateSheet sheet, int action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            switch (action) {
                case 0:
                    SearchTemplateSheet.refreshTags(sheet);
                    return;
                case 1: {
                    java.util.ArrayList list = sheet.templateList;
                    // The retry row goes in unless the last row is the loading row or already it.
                    if (list.size() == 0 || list.get(list.size() - 1) != null
                            && ((MenuTemplate) list.get(list.size() - 1)).getJsonId() != -11) {
                        list.add(new MenuTemplate(-11));
                        sheet.templateAdapter.notifyItemInserted(list.size() - 1);
                    }
                    return;
                }
                case 2:
                    sheet.templateList.add(null);
                    sheet.templateAdapter.notifyItemInserted(sheet.templateList.size() - 1);
                    return;
                default:
                    sheet.templateList.remove(sheet.templateList.size() - 1);
                    sheet.templateAdapter.notifyItemRemoved(sheet.templateList.size());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
