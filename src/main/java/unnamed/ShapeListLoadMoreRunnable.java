/*
 * Adds or removes the last entry of ObCShapeListActivityTab's shape list and notifies its adapter.
 * Mode 0 appends a null entry, and any other mode removes the last entry. Missing adapter or list
 * means no change, and errors are printed and swallowed.
 */
package unnamed;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;

import java.util.ArrayList;

public final class ShapeListLoadMoreRunnable
implements Runnable {
    public final int mode;
    public final ObCShapeListActivityTab activity;

    public ShapeListLoadMoreRunnable(ObCShapeListActivityTab obCShapeListActivityTab, int n) {
        this.mode = n;
        this.activity = obCShapeListActivityTab;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                try {
                    if (this.activity.shapeAdapter == null) return;
                    ArrayList list = this.activity.shapeList;
                    if (list == null) return;
                    list.add(null);
                    // The new null entry is last, so its position is the new size minus one; with
                    // 10 items it is inserted at 9.
                    this.activity.shapeAdapter.notifyItemInserted(this.activity.shapeList.size() - 1);
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
            default: {
                try {
                    if (this.activity.shapeAdapter == null) return;
                    ArrayList list = this.activity.shapeList;
                    if (list == null) return;
                    // Removes whatever is last. The removed index equals the new size, so 11 items
                    // become 10 and position 10 is reported. An empty list throws on remove(-1),
                    // and the catch prints it.
                    list.remove(list.size() - 1);
                    this.activity.shapeAdapter.notifyItemRemoved(this.activity.shapeList.size());
                    return;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            }
        }
    }
}
