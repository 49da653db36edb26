/*
 * Runnable that applies one list edit to the owner TagSearchFragment's templateResults, chosen by
 * the action code, and reports it to templateAdapter. Code 0 clears the results, 1 appends a -11
 * marker item, 2 appends a null entry and any other code removes the last entry, with errors
 * printed rather than thrown.
 */
package unnamed;

public final class TagSearchListUpdateTask implements Runnable {
    public final TagSearchFragment owner;
    public final int action;

    public TagSearchListUpdateTask(TagSearchFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0: {
                TagSearchFragment.clearSearchResults(this.owner);
                break;
            }

            case 1: {
                TagSearchFragment q = this.owner;
                try {
                    // add the -11 marker item unless the last item is null or already the marker
                    if (q.templateResults.size() == 0 || q.templateResults.get(q.templateResults.size() - 1) != null && ((MenuTemplate) q.templateResults.get(q.templateResults.size() - 1)).getJsonId() != -11) {
                        q.templateResults.add(new MenuTemplate(-11));
                        q.templateAdapter.notifyItemInserted(q.templateResults.size() - 1);
                    }
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
                break;
            }

            case 2: {
                TagSearchFragment q = this.owner;

                try {
                    // The null entry is added without a check, so repeated runs add several.
                    q.templateResults.add(null);
                    q.templateAdapter.notifyItemInserted(q.templateResults.size() - 1);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
                break;
            }

            default: {
                TagSearchFragment q = this.owner;
                try {
                    // With 5 items, index 4 is removed; the notify then uses the new size, 4,
                    // which is that old index. An empty list throws here and the catch prints it.
                    q.templateResults.remove(q.templateResults.size() - 1);
                    q.templateAdapter.notifyItemRemoved(q.templateResults.size());
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
                break;
            }
        }
    }
}
