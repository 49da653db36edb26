package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted runnable of several screens, picked by kind:
 * 2 shows the font tooltip of TextEditorFragment on the given anchor (as TaskRunnable 2);
 * 21 with a view reveals the tag list of TagSearchFragment once it has been laid out;
 * 10 (with an index and a CallbackRouter whose target is a SampleImgListFragment) scrolls that
 * list to the index; 4 (FreeTrialFragment, no product details yet) queries the product details
 * again.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final int index;
    public final Object target;
    public final Object view;

    public DelayedTask(int kind, Object target, Object view) {
        this.kind = kind;
        this.index = -1;
        this.target = target;
        this.view = view;
    }

    public DelayedTask(int index, int kind, Object target) {
        this.kind = kind;
        this.index = index;
        this.target = target;
        this.view = null;
    }

    public DelayedTask(int kind) {
        this.kind = kind;
        this.index = -1;
        this.target = null;
        this.view = null;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                case 2:
                    new TaskRunnable(2, target, view).run();
                    return;
                case 4:
                    BillingManager.getInstance().queryProductDetails(true, SyncReason2.AUTO_SYNC);
                    return;
                case 10:
                case 21:
                    if (view instanceof View) {
                        ((View) view).setVisibility(View.VISIBLE);
                        return;
                    }
                    if (target instanceof CallbackRouter && ((CallbackRouter) target).target instanceof SampleImgListFragment) {
                        RecyclerView list = ((SampleImgListFragment) ((CallbackRouter) target).target).recyclerView;
                        if (list != null && index >= 0) {
                            list.smoothScrollToPosition(index);
                        }
                    }
                    return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
