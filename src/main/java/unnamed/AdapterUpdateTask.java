/*
 * Carries one of five list or view updates for the share-image activity as a Runnable. The row
 * cases change the activity's menuTemplates list and then notify previewAdapter at the matching
 * position, which keeps the list and the adapter in step. Any failure in those row cases is
 * printed, not thrown.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_ShareImgActivity;

import java.util.ArrayList;

/**
 * Runs one UI change on the activity, chosen by actionType. 0 hides the loading view. 1 clears
 * isCreatingQr. 2 appends a null row. 3 removes the last row. Any other value appends an item with
 * json id -11.
 */
public final class AdapterUpdateTask implements Runnable {
    public final int actionType;
    public final MM_ShareImgActivity activity;

    public AdapterUpdateTask(MM_ShareImgActivity activity, int i) {
        actionType = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                // Case 0 does nothing when the progress bar view is null.
                View view = this.activity.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                this.activity.isCreatingQr = false;
                return;
            case 2:
                MM_ShareImgActivity shareActivity = this.activity;
                try {
                    shareActivity.menuTemplates.add(null);
                    // The new row sits at size - 1: with 4 rows, the null goes to index 4 and the
                    // adapter is told about position 4.
                    shareActivity.previewAdapter.notifyItemInserted(shareActivity.menuTemplates.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 3:
                MM_ShareImgActivity shareActivity2 = this.activity;
                try {
                    shareActivity2.menuTemplates.remove(shareActivity2.menuTemplates.size() - 1);
                    // After removal, size() equals the removed index: 5 rows drop index 4, leaving
                    // size 4, so notifyItemRemoved(4). On an empty list remove(-1) throws and the
                    // catch swallows it.
                    shareActivity2.previewAdapter.notifyItemRemoved(shareActivity2.menuTemplates.size());
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            default:
                MM_ShareImgActivity shareActivity3 = this.activity;
                try {
                    ArrayList<MenuTemplate> arrayList = shareActivity3.menuTemplates;
                    // The -11 item is appended at most once at the tail: it is skipped when the
                    // last row is null or already has json id -11, and an empty list always gets
                    // it.
                    if (!(arrayList == null || arrayList.size() == 0)) {
                        ArrayList<MenuTemplate> arrayList2 = shareActivity3.menuTemplates;
                        if (arrayList2.get(arrayList2.size() - 1) == null) {
                            return;
                        }
                        ArrayList<MenuTemplate> arrayList3 = shareActivity3.menuTemplates;
                        // A null json id throws here, and the catch then skips the append.
                        if (arrayList3.get(arrayList3.size() - 1).getJsonId().intValue() == -11) {
                            return;
                        }
                    }
                    shareActivity3.menuTemplates.add(new MenuTemplate(-11));
                    shareActivity3.previewAdapter.notifyItemInserted(shareActivity3.menuTemplates.size() - 1);
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }
}
