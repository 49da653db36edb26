/*
 * Animates a zoom layout from a start zoom and pan position to a target, one frame at a time, for
 * either an MM_PreviewZoomLayout (type 0) or an MM_ZoomLayout (type 1). The two branches differ
 * only in the dispatcher calls and the panTo signature. applyZoom records the start state and
 * derives the target pan by briefly applying the target scale and asking the layout for its
 * closest valid translation. run is then posted with postOnAnimation and reposts itself each
 * frame, interpolating zoom and pan over the layout's animationDuration until the interpolator
 * reaches 1. At that point finishAnimation sends the end notifications. step uses this to pull the
 * current zoom back inside the layout's min and max.
 */
package unnamed;

import android.graphics.PointF;
import android.widget.FrameLayout;

import com.menu.maker.ui.view.zoomview.MM_PreviewZoomLayout;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

import java.util.WeakHashMap;

public final class ZoomAnimator implements Runnable {

    /**
     * Set once at construction, so elapsed time in run counts from creation, not from applyZoom or
     * the first frame.
     */
    public final long startTime;
    /**
     * Only read here; once true, run stops at its next frame without calling finishAnimation.
     */
    public boolean cancelled;
    /**
     * Makes finishAnimation send its end notifications at most once per instance.
     */
    public boolean finished;
    public float startZoom;
    public float targetZoom;

    public float startPosX;
    public float startPosY;
    public float targetPosX;
    public float targetPosY;

    public float pivotX;
    public float pivotY;
    public final FrameLayout layout;

    /**
     * 0 for the preview layout and 1 for the zoom layout, fixed by the constructor; it picks the
     * cast used on layout.
     */
    public final int layoutType;

    public ZoomAnimator(MM_PreviewZoomLayout zoomLayout) {
        this.layoutType = 0;
        layout = zoomLayout;
        cancelled = false;
        finished = false;
        startTime = System.currentTimeMillis();
    }

    public ZoomAnimator(MM_ZoomLayout zoomLayout) {
        this.layoutType = 1;
        layout = zoomLayout;
        cancelled = false;
        finished = false;
        startTime = System.currentTimeMillis();
    }

    public final boolean hasZoomChanged() {
        switch (layoutType) {
            case 0:
                // Counts as changed only when the two zooms differ by more than 1e-6, e.g. 1.0
                // against 1.0000005 counts as unchanged.
                return Float.compare(startZoom, targetZoom) != 0 && !(Math.abs(startZoom - targetZoom) <= 1.0e-6);
            default:
                return Float.compare(startZoom, targetZoom) != 0 && !(Math.abs(startZoom - targetZoom) <= 1.0e-6);
        }
    }

    public final boolean hasTranslationChanged() {
        switch (layoutType) {
            case 0:
                // True when either axis fails JsonAssetLoader.nearlyEqual with tolerance 0.001.
                return (!JsonAssetLoader.nearlyEqual(startPosX, targetPosX, 0.001f) || !JsonAssetLoader.nearlyEqual(startPosY, targetPosY, 0.001f));
            default:
                return (!JsonAssetLoader.nearlyEqual(startPosX, targetPosX, 0.001f) || !JsonAssetLoader.nearlyEqual(startPosY, targetPosY, 0.001f));
        }
    }

    public final void finishAnimation() {
        switch (this.layoutType) {
            case 0:
                // End notifications go out only when something actually moved: the current zoom to
                // the zoom dispatcher if the zoom changed, and an end to the pan dispatcher if the
                // position did.
                if (!finished) {
                    if (hasZoomChanged()) {
                        MM_PreviewZoomLayout zoomLayout = (MM_PreviewZoomLayout) layout;
                        zoomLayout.zoomDispatcher.unlockPagingOnZoom(zoomLayout.getCurrentZoom());
                    }
                    if (hasTranslationChanged()) {
                        MM_PreviewZoomLayout zoomLayout = (MM_PreviewZoomLayout) layout;
                        zoomLayout.panDispatcher.endGesture();
                    }
                }
                finished = true;
                return;
            default:
                if (!finished) {
                    if (hasZoomChanged()) {
                        MM_ZoomLayout zoomLayout = (MM_ZoomLayout) layout;
                        zoomLayout.zoomDispatcher.endZoomScale(zoomLayout.getCurrentZoom());
                    }
                    if (hasTranslationChanged()) {
                        MM_ZoomLayout zoomLayout = (MM_ZoomLayout) layout;
                        zoomLayout.panDispatcher.endLayoutUpdate();
                    }
                }
                finished = true;
                return;
        }
    }

    public final boolean step() {
        boolean isAnimating;
        FrameLayout frameLayout = layout;
        switch (this.layoutType) {
            case 0:
                MM_PreviewZoomLayout zoomLayout = (MM_PreviewZoomLayout) frameLayout;
                float currentZoom = zoomLayout.getCurrentZoom();
                // The target is the current zoom clamped between minZoom and maxZoom, with the
                // focus point as pivot; e.g. min 1, max 4 and current 5 target 4, while a current
                // of 2 leaves only a possible pan correction.
                applyZoom(currentZoom, JsonAssetLoader.clamp(zoomLayout.minZoom, currentZoom, zoomLayout.maxZoom), zoomLayout.focusX, zoomLayout.focusY);
                // Checks and posts the layout's zoomAnimator field rather than this, so this setup
                // drives the animation only when that field refers to this instance; returns
                // whether a frame was posted.
                if (!zoomLayout.zoomAnimator.hasZoomChanged() && !zoomLayout.zoomAnimator.hasTranslationChanged()) {
                    isAnimating = false;
                } else {
                    zoomLayout.postOnAnimation(zoomLayout.zoomAnimator);
                    isAnimating = true;
                }
                return isAnimating;
            default:
                MM_ZoomLayout zoomLayout2 = (MM_ZoomLayout) frameLayout;
                float currentZoom2 = zoomLayout2.getCurrentZoom();
                applyZoom(currentZoom2, JsonAssetLoader.clamp(zoomLayout2.minZoom, currentZoom2, zoomLayout2.maxZoom), zoomLayout2.focusX, zoomLayout2.focusY);
                if (!zoomLayout2.zoomAnimator.hasZoomChanged() && !zoomLayout2.zoomAnimator.hasTranslationChanged()) {
                    isAnimating = false;
                } else {
                    zoomLayout2.postOnAnimation(zoomLayout2.zoomAnimator);
                    isAnimating = true;
                }
                return isAnimating;
        }
    }

    /**
     * Must run before the animator is posted: it fills in every start and target field that run
     * and the change checks read.
     */
    public final void applyZoom(float startZoom, float targetZoom, float pivotX, float pivotY) {
        boolean hasZoomChanged;
        switch (this.layoutType) {
            case 0:
                this.pivotX = pivotX;
                this.pivotY = pivotY;
                this.startZoom = startZoom;
                this.targetZoom = targetZoom;
                // When the zoom changes, paging is locked with the current zoom before any matrix
                // is touched.
                if (hasZoomChanged()) {
                    MM_PreviewZoomLayout zoomLayout = (MM_PreviewZoomLayout) layout;
                    zoomLayout.zoomDispatcher.lockPagingOnZoom(zoomLayout.getCurrentZoom());
                }
                MM_PreviewZoomLayout zoomLayout = (MM_PreviewZoomLayout) layout;
                startPosX = zoomLayout.getPosX();
                startPosY = zoomLayout.getPosY();
                hasZoomChanged = hasZoomChanged();
                if (hasZoomChanged) {
                    MM_PreviewZoomLayout zoomLayout2 = (MM_PreviewZoomLayout) layout;
                    // Temporarily scale to the target about the pivot so
                    // getClosestValidTranslationPoint gives the pan that will be valid at the end.
                    zoomLayout2.scaleMatrix.setScale(this.targetZoom, this.targetZoom, this.pivotX, this.pivotY);
                    zoomLayout2.updateMatrix();
                }
                zoomLayout = (MM_PreviewZoomLayout) layout;
                PointF closestValidTranslationPoint = zoomLayout.getClosestValidTranslationPoint();
                this.targetPosX = closestValidTranslationPoint.x;
                this.targetPosY = closestValidTranslationPoint.y;
                if (hasZoomChanged) {
                    zoomLayout = (MM_PreviewZoomLayout) layout;
                    // Restore the start zoom, here about focusX and focusY, so the layout looks
                    // unchanged until run starts animating.
                    zoomLayout.scaleMatrix.setScale(this.startZoom, this.startZoom, zoomLayout.focusX, zoomLayout.focusY);
                    zoomLayout.updateMatrix();
                }
                // A pan gesture is begun only if the target pan differs from the current position.
                if (hasTranslationChanged()) {
                    MM_PreviewZoomLayout zoomLayout2 = (MM_PreviewZoomLayout) layout;
                    zoomLayout2.panDispatcher.beginGesture();
                    return;
                }
                return;
            default:
                this.pivotX = pivotX;
                this.pivotY = pivotY;
                this.startZoom = startZoom;
                this.targetZoom = targetZoom;
                // Same sequence as the preview branch, with beginZoomScale and beginLayoutUpdate
                // as the start notifications.
                if (hasZoomChanged()) {
                    MM_ZoomLayout zoomLayout2 = (MM_ZoomLayout) layout;
                    zoomLayout2.zoomDispatcher.beginZoomScale(zoomLayout2.getCurrentZoom());
                }
                MM_ZoomLayout zoomLayout2 = (MM_ZoomLayout) layout;
                startPosX = zoomLayout2.getPosX();
                startPosY = zoomLayout2.getPosY();
                hasZoomChanged = hasZoomChanged();
                if (hasZoomChanged) {
                    MM_ZoomLayout zoomLayout3 = (MM_ZoomLayout) layout;
                    zoomLayout3.scaleMatrix.setScale(this.targetZoom, this.targetZoom, this.pivotX, this.pivotY);
                    zoomLayout3.updateMatrix();
                }
                zoomLayout2 = (MM_ZoomLayout) layout;
                PointF closestValidTranslationPoint2 = zoomLayout2.getClosestValidTranslationPoint();
                this.targetPosX = closestValidTranslationPoint2.x;
                this.targetPosY = closestValidTranslationPoint2.y;
                if (hasZoomChanged) {
                    zoomLayout2 = (MM_ZoomLayout) layout;
                    zoomLayout2.scaleMatrix.setScale(this.startZoom, this.startZoom, zoomLayout2.focusX, zoomLayout2.focusY);
                    zoomLayout2.updateMatrix();
                }
                if (hasTranslationChanged()) {
                    zoomLayout2 = (MM_ZoomLayout) layout;
                    zoomLayout2.panDispatcher.beginLayoutUpdate();
                    return;
                }
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.layoutType) {
            case 0:
                if (!cancelled && (hasZoomChanged() || hasTranslationChanged())) {
                    // Elapsed ms over animationDuration, capped at 1, gives the input fraction;
                    // e.g. 150 ms into a 300 ms animation gives 0.5 before the interpolator
                    // reshapes it.
                    float currentTimeMillis = System.currentTimeMillis() - startTime;
                    MM_PreviewZoomLayout zoomLayout = (MM_PreviewZoomLayout) layout;
                    float min = Math.min(1.0F, currentTimeMillis / zoomLayout.animationDuration);
                    float interpolation = zoomLayout.interpolator.getInterpolation(min);
                    if (hasZoomChanged()) {
                        float toZoom = this.targetZoom;
                        float fromZoom = this.startZoom;
                        // UiUtils.lerp gets target, start, interpolated fraction and start; the
                        // result is applied about the fixed pivot and reported to the dispatcher.
                        float lerp = UiUtils.lerp(toZoom, fromZoom, interpolation, fromZoom);
                        zoomLayout.zoomTo(lerp, this.pivotX, this.pivotY);
                        zoomLayout.zoomDispatcher.updateZoomButtons(lerp);
                    }
                    if (hasTranslationChanged()) {
                        float toX = this.targetPosX;
                        float fromX = this.startPosX;
                        float lerp2 = UiUtils.lerp(toX, fromX, interpolation, fromX);
                        float toY = this.targetPosY;
                        float fromY = this.startPosY;
                        // Pan uses the start and target captured in applyZoom, with the same
                        // fraction on both axes.
                        zoomLayout.panTo(lerp2, UiUtils.lerp(toY, fromY, interpolation, fromY));
                    }
                    // Reposting continues while the interpolated value is below 1; once it reaches
                    // 1, the end notifications fire.
                    if (interpolation < 1.0f) {
                        zoomLayout.postOnAnimation(this);
                        return;
                    } else {
                        finishAnimation();
                        return;
                    }
                }
                return;
            default:
                // Same frame logic as type 0, with applyZoomScale for zoom updates and the
                // three-argument panTo.
                if (!cancelled && (hasZoomChanged() || hasTranslationChanged())) {
                    float currentTimeMillis2 = System.currentTimeMillis() - this.startTime;
                    MM_ZoomLayout zoomLayout2 = (MM_ZoomLayout) layout;
                    float min2 = Math.min(1.0F, currentTimeMillis2 / zoomLayout2.animationDuration);
                    float interpolation2 = zoomLayout2.interpolator.getInterpolation(min2);
                    if (hasZoomChanged()) {
                        float toZoom = this.targetZoom;
                        float fromZoom = this.startZoom;
                        float lerp3 = UiUtils.lerp(toZoom, fromZoom, interpolation2, fromZoom);
                        zoomLayout2.zoomTo(lerp3, this.pivotX, this.pivotY);
                        zoomLayout2.zoomDispatcher.applyZoomScale(lerp3);
                    }
                    if (hasTranslationChanged()) {
                        float toX = this.targetPosX;
                        float fromX = this.startPosX;
                        float lerp4 = UiUtils.lerp(toX, fromX, interpolation2, fromX);
                        float toY = this.targetPosY;
                        float fromY = this.startPosY;
                        zoomLayout2.panTo(lerp4, UiUtils.lerp(toY, fromY, interpolation2, fromY), false);
                    }
                    if (interpolation2 < 1.0f) {
                        zoomLayout2.postOnAnimation(this);
                        return;
                    } else {
                        finishAnimation();
                        return;
                    }
                }
                return;
        }
    }
}
