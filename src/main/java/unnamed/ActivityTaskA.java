package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.menu.maker.ui.eraser.MM_EraserActivity;

/**
 * Small deferred steps, told apart by kind: 3 retries the billing connection (ActivityCheckTask,
 * on the UI thread), 25 lets BackgroundOptionFragment's search button be tapped again, 27
 * refreshes SearchTemplateSheet's tag list after its loading row went away (PendingTask), 29
 * saves the erased image of MM_EraserActivity (after the interstitial, or at once for ad-free
 * users).
 */
public final class ActivityTaskA implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTaskA(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                ActivityCheckTask task = (ActivityCheckTask) target;
                task.manager.startConnection(task.forced, task.callback, task.listener);
                return;
            }
            case 25:
                ((BackgroundOptionFragment) target).searchClicked = false;
                return;
            case 27: {
                PendingTask task = (PendingTask) target;
                SearchTemplateSheet sheet = (SearchTemplateSheet) ((ObjectHolder) task.target).delegate;
                if (sheet.tagAdapter != null) {
                    sheet.tagAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 29: {
                MM_EraserActivity activity = (MM_EraserActivity) target;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName());
                if (fragment != null) {
                    new EraserBackgroundTask((EraserFragment) fragment, 1).execute();
                }
                return;
            }
            default:
                Log.w("ActivityTaskA", "no step for kind " + kind);
        }
    }
}
