package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted runnable of two screens. With a TabFragment target (posted 1 ms after the sheet height
 * changed, kind 0, or after the tab pager was built, kind 1) it lays the bottom sheet out again
 * expanded. With a SignupFragment target: kind 1 starts the trust screen's progress (one progress
 * unit per millisecond up to the bar's maximum, then onProgressComplete), kind 0 shows the
 * testimonial carousels that were kept invisible, and kind 2 (posted once recyclerViewTwo has been
 * laid out) makes the spacer below the carousels as tall as the second carousel.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (target instanceof TabFragment) {
                TabFragment fragment = (TabFragment) target;
                if (fragment.mainSheetView != null) {
                    fragment.mainSheetView.requestLayout();
                }
                if (fragment.bottomSheet != null && fragment.bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    fragment.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            }
            if (target instanceof SignupFragment) {
                runSignupStep((SignupFragment) target);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void runSignupStep(final SignupFragment fragment) {
        if (!AppUtils.isContextAlive(fragment.getActivity()) || !fragment.isAdded()) {
            return;
        }
        switch (kind) {
            case 1:
                if (fragment.progressBar != null) {
                    int max = fragment.progressBar.getMax();
                    ObjectAnimator animator = ObjectAnimator.ofInt(fragment.progressBar, "progress", 0, max);
                    animator.setDuration(max);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (fragment.isAdded()) {
                                SignupFragment.onProgressComplete(fragment);
                            }
                        }
                    });
                    animator.start();
                }
                return;
            case 0:
                if (fragment.layRecyclerView != null) {
                    fragment.layRecyclerView.setVisibility(View.VISIBLE);
                }
                if (fragment.imgBottom != null) {
                    fragment.imgBottom.setVisibility(View.VISIBLE);
                }
                SignupFragment.setUpTestimonialLists(fragment);
                return;
            default:
                if (fragment.recyclerViewTwo != null && fragment.viewExtra != null) {
                    ViewGroup.LayoutParams params = fragment.viewExtra.getLayoutParams();
                    if (params != null) {
                        params.height = fragment.recyclerViewTwo.getHeight();
                        fragment.viewExtra.setLayoutParams(params);
                    }
                }
        }
    }
}
