package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * End of an onboarding animation, by kind: 5 the PreTrialEnableFragment switch animation, after
 * which its screen goes on (DispatchRunnable kind 9 hides the animation and continues); 3 the
 * SignupFragment bottom-view slide-in, which needs nothing at its end.
 */
public final class FragmentWrapper extends AnimatorListenerAdapter {
    public final Fragment fragment;
    public final int kind;

    public FragmentWrapper(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 5) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 9));
        }
    }
}
