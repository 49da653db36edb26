/*
 * Starts and cancels a list of ViewAnimatorCompat entries as one group. The started flag keeps
 * start from running twice, and cancel only acts after a start.
 */
package unnamed;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationSet {
    public final ArrayList animators = new ArrayList();

    public BaseInterpolator interpolator;
    public DpConverter listener;
    /**
     * The default of -1 means no value is pushed to the animators. Any value of zero or more is
     * passed to setDuration on each one.
     */
    public long startDelay = -1;
    public boolean started;
    /**
     * A single proxy is shared by every animator, and it is only attached when listener is set.
     */
    public final AnimatorListenerProxy updateListener = new AnimatorListenerProxy(this);

    public final void cancel() {
        if (this.started) {
            Iterator it = this.animators.iterator();
            while (it.hasNext()) {
                ((ViewAnimatorCompat) it.next()).cancel();
            }
            // Resetting the flag lets a later start run the same, uncleared animator list again.
            this.started = false;
        }
    }

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ViewAnimatorCompat viewPropertyAnimatorCompat = (ViewAnimatorCompat) it.next();
            long j10 = this.startDelay;
            if (j10 >= 0) {
                viewPropertyAnimatorCompat.setDuration(j10);
            }
            BaseInterpolator baseInterpolator = this.interpolator;
            if (baseInterpolator != null) {
                // Animators reach their views through a weak reference, so a collected view gets
                // no interpolator and no start call.
                View view = (View) viewPropertyAnimatorCompat.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(baseInterpolator);
                }
            }
            if (this.listener != null) {
                viewPropertyAnimatorCompat.setListener(this.updateListener);
            }
            View view = (View) viewPropertyAnimatorCompat.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }
        this.started = true;
    }
}
