/*
 * Adds or removes a trailing null entry in the activity's shape list and tells its adapter about
 * the change. Mode 0 appends the null and notifies an insert at its index. Any other mode removes
 * the last entry, whatever it holds, and notifies a removal at that index. Both modes do nothing
 * when the adapter or the list is null, and they print any throwable instead of passing it on.
 */
package unnamed;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;

public final class AddLoadingItemTask implements Runnable {
    public final int mode;
    public final ObCShapeListActivity activity;

    public AddLoadingItemTask( ObCShapeListActivity obCShapeListActivity, int mode) {
        this.mode = mode;
        this.activity = obCShapeListActivity;
    }

    @Override 
    public final void run() {
        switch (this.mode) {
            case 0:
                 ObCShapeListActivity obCShapeListActivity = this.activity;
                try {
                    // A null entry shows the loading row at the end of the list
                    if (obCShapeListActivity.shapeAdapter != null && obCShapeListActivity.shapeList != null) {
                        obCShapeListActivity.shapeList.add(null);
                        // After the append, size() - 1 is the index of the new null, so 4 items
                        // become 5 and position 4 is notified.
                        obCShapeListActivity.shapeAdapter.notifyItemInserted(obCShapeListActivity.shapeList.size() - 1);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                 ObCShapeListActivity obCShapeListActivity2 = this.activity;
                try {
                    if (obCShapeListActivity2.shapeAdapter != null && obCShapeListActivity2.shapeList != null) {
                        // The emptiness of the list is not checked here. Any exception from the
                        // removal is printed by the catch below.
                        obCShapeListActivity2.shapeList.remove(obCShapeListActivity2.shapeList.size() - 1);
                        // After the removal, size() equals the index the entry had, so 5 items
                        // become 4 and position 4 is reported as removed.
                        obCShapeListActivity2.shapeAdapter.notifyItemRemoved(obCShapeListActivity2.shapeList.size());
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
        }
    }
}
