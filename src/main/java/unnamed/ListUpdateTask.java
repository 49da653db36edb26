/*
 * Runs one edit, chosen by its action code, on the state of an MM_ShareImgActivityTab. The edit
 * hides the progress bar, clears createPending, appends a null placeholder row, removes the last
 * row, or appends a MenuTemplate(-11) row. Each list edit notifies staticQrAdapter of the affected
 * position and catches and prints any Throwable, so the action never fails outward.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {
    public final int action;
    public final MM_ShareImgActivityTab tab;

    public ListUpdateTask(MM_ShareImgActivityTab tab, int i) {
        this.action = i;
        this.tab = tab;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                View view = this.tab.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                this.tab.createPending = false;
                return;
            case 2:
                try {
                    // A null entry is appended at the end; the notified position is size - 1 after
                    // the add.
                    this.tab.displayList.add(null);
                    this.tab.staticQrAdapter.notifyItemInserted(this.tab.displayList.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 3:
                try {
                    MM_ShareImgActivityTab mM_ShareImgActivityTab = this.tab;
                    ArrayList arrayList = mM_ShareImgActivityTab.displayList;
                    // After removal the new size equals the removed index: size 5 removes index 4,
                    // leaving size 4, and position 4 is notified.
                    arrayList.remove(arrayList.size() - 1);
                    mM_ShareImgActivityTab.staticQrAdapter.notifyItemRemoved(mM_ShareImgActivityTab.displayList.size());
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            default:
                try {
                    MM_ShareImgActivityTab mM_ShareImgActivityTab2 = this.tab;
                    ArrayList arrayList2 = mM_ShareImgActivityTab2.displayList;
                    // An empty list always gets the -11 row. A non-empty one gets it only when its
                    // last row is neither the null placeholder nor a template with jsonId -11, so
                    // repeated runs add at most one such row.
                    if (arrayList2 == null || arrayList2.size() != 0) {
                        if (mM_ShareImgActivityTab2.displayList.get(mM_ShareImgActivityTab2.displayList.size() - 1) == null) {
                            return;
                        }
                        if (((MenuTemplate) mM_ShareImgActivityTab2.displayList.get(mM_ShareImgActivityTab2.displayList.size() - 1)).getJsonId().intValue() == -11) {
                            return;
                        }
                    }
                    mM_ShareImgActivityTab2.displayList.add(new MenuTemplate(-11));
                    mM_ShareImgActivityTab2.staticQrAdapter.notifyItemInserted(mM_ShareImgActivityTab2.displayList.size() - 1);
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }
}
