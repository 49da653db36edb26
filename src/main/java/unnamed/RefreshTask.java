package unnamed;

import android.os.Handler;

/**
 * Rebuilds the page thumbnail of an editor page once the page has been redrawn: after an undo or
 * redo or a page switch (kind 13, posted to the page's views) and after a background filter change
 * (kinds 17, 19, 20, posted 150 ms later). The drawing itself is TaskRunnable3 kind 2, which reads
 * the page from target.
 */
public final class RefreshTask implements Runnable {
    public final EditorFragment target;
    public final int kind;

    public RefreshTask(EditorFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target == null || !target.isAdded() || target.cardView == null) {
            return;
        }
        // Posted, so the drawing runs after the layout pass that the change requested.
        new Handler().post(new TaskRunnable3(this, 2));
    }
}
