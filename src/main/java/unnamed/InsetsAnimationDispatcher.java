/*
 * Walks a view tree to deliver window-insets animation events (prepare, start, progress and end)
 * to callbacks stored in each view's androidx tag. getAnimationCallback unwraps a CallbackHolder
 * tag. Each dispatch method calls the callback on the current view, then recurses depth-first into
 * ViewGroup children in index order. A callback whose dispatch mode is 0 stops the walk into its
 * subtree for start, progress and end. Prepare keeps walking so it can record the insets on every
 * callback. The class is itself a TimedAnimationStep built from a type mask, an interpolator and a
 * duration.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

public final class InsetsAnimationDispatcher extends TimedAnimationStep {
    public static final PathInterpolator pathInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final LockObject sharedLock = new LockObject();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    // A dispatch mode of 0 stops the event from reaching the children.
    public static void dispatchEnd(View view, AnimatorParams animatorParams) {
        InsetsAnimationCallback animationCallback = getAnimationCallback(view);
        boolean dispatchToChildren = true;
        if (animationCallback != null) {
            animationCallback.onEnd(animatorParams);
            if (animationCallback.getDispatchMode() == 0) {
                dispatchToChildren = false;
            }
        }
        // Every child gets the same params. A child whose own callback returns mode 0 stops only
        // its own subtree, not its siblings.
        if (dispatchToChildren && (view instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchEnd(viewGroup.getChildAt(i), animatorParams);
            }
        }
    }

    /**
     * Unlike the other dispatchers, this always recurses; stopDispatch is true once an ancestor's
     * callback has stopped dispatch.
     */
    public static void dispatchPrepare(View view, AnimatorParams animatorParams, WindowInsets windowInsets, boolean stopDispatch) {
        InsetsAnimationCallback animationCallback = getAnimationCallback(view);
        if (animationCallback != null) {
            // The insets are stored even when dispatch has been stopped, so every callback in the
            // subtree holds the latest insets whatever its ancestors returned.
            animationCallback.mDispachedInsets = windowInsets;
            if (!stopDispatch) {
                animationCallback.onPrepare(animatorParams);
                // Once stopDispatch is true, it stays true for the whole subtree.
                stopDispatch = animationCallback.getDispatchMode() == 0;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchPrepare(viewGroup.getChildAt(i), animatorParams, windowInsets, stopDispatch);
            }
        }
    }

    /**
     * Each callback may return different insets than it was given. Its descendants receive that
     * returned value, not the original, so changes made by ancestors build up on the way down the
     * tree.
     */
    public static void dispatchProgress(View view, WindowInsetsCompat insetsCompat, List list) {
        InsetsAnimationCallback animationCallback = getAnimationCallback(view);
        boolean shouldDispatch = true;
        if (animationCallback != null) {
            insetsCompat = animationCallback.onProgress(insetsCompat, list);
            if (animationCallback.getDispatchMode() == 0) {
                shouldDispatch = false;
            }
        }
        if (shouldDispatch && (view instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), insetsCompat, list);
            }
        }
    }

    /**
     * The listener is passed to each callback together with the params. The walk and stopping rule
     * match dispatchEnd.
     */
    public static void dispatchStart(View view, AnimatorParams animatorParams, AnimatorListener animatorListener) {
        InsetsAnimationCallback animationCallback = getAnimationCallback(view);
        boolean dispatchToChildren = true;
        if (animationCallback != null) {
            animationCallback.onStart(animatorParams, animatorListener);
            if (animationCallback.getDispatchMode() == 0) {
                dispatchToChildren = false;
            }
        }
        if (dispatchToChildren && (view instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchStart(viewGroup.getChildAt(i), animatorParams, animatorListener);
            }
        }
    }

    /**
     * When a view has an apply-window-insets listener tag set, the insets are returned unchanged
     * and onApplyWindowInsets is not called on that view.
     */
    public static WindowInsets dispatchApplyInsets(View view, WindowInsets windowInsets) {
        if (view.getTag(androidx.core.R.id.tag_on_apply_window_listener) != null) {
            return windowInsets;
        }
        return view.onApplyWindowInsets(windowInsets);
    }

    /**
     * Returns null when the tag is absent or is not a CallbackHolder. Each dispatcher treats null
     * as "no callback here" and still descends into the children.
     */
    public static InsetsAnimationCallback getAnimationCallback(View view) {
        Object tag = view.getTag(androidx.core.R.id.tag_window_insets_animation_callback);
        if (tag instanceof CallbackHolder) {
            return ((CallbackHolder) tag).callback;
        }
        return null;
    }

    public InsetsAnimationDispatcher(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }
}
