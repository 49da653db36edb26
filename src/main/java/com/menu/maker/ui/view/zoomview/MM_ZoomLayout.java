package com.menu.maker.ui.view.zoomview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import java.util.ArrayList;

import unnamed.ZoomAnimator;
import unnamed.ZoomLayoutBoundsListener;
import unnamed.ZoomScaleUpdater;
import unnamed.ZoomScroller;

/**
 * The editor's zoomable frame around the page. Its one child (the page card) is scaled by the zoom
 * and moved by the pan; two fingers pinch and drag it, one finger pans it once it is larger than
 * the frame (a drag that a sticker takes is not seen here). The zoom stays between minZoom and
 * maxZoom and the page never leaves a gap at an edge it could fill. Zoom and pan events go to
 * {@link ZoomScaleUpdater}, which passes them to the page's sticker views and zoom buttons.
 * <p>
 * The transform is kept as a scale about (focusX, focusY) followed by a pan; getPosX/getPosY are
 * where the child's origin (in this frame's coordinates, before the transform) ends up.
 */
public class MM_ZoomLayout extends FrameLayout {

    public static final int DEFAULT_STATE = 0;
    public static final int defaultState = DEFAULT_STATE;

    public final Matrix scaleMatrix = new Matrix();
    public final Matrix translateMatrix = new Matrix();
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    /**
     * Where the child is drawn, in this frame's coordinates.
     */
    public final RectF drawRect = new RectF();
    public final RectF contentRect = new RectF();

    public float minZoom = 1.0f;
    public float maxZoom = 4.0f;
    public float focusX = 0f;
    public float focusY = 0f;
    public int animationDuration = 250;
    public Interpolator interpolator = new DecelerateInterpolator();
    public ZoomAnimator zoomAnimator;
    public ZoomScroller scroller;

    public final ZoomScaleUpdater zoomDispatcher;
    public final ZoomScaleUpdater panDispatcher;
    public final ZoomScaleUpdater gestureHandler;
    /**
     * The pages listening to this frame's zoom.
     */
    public ArrayList zoomListeners = new ArrayList();

    /**
     * One-finger and fling panning; applyScroll does nothing while it is off.
     */
    public boolean panEnabled = true;
    /**
     * Set while a sticker is being dragged: the frame then neither zooms nor pans.
     */
    public boolean touchLocked = false;
    /**
     * Set to keep the zoom where it is; panning still works.
     */
    public boolean zoomLocked = false;
    /**
     * Whether the pages may be swiped; the editor clears it while a page change is handled.
     */
    public boolean isSwipeEnabled = true;
    /**
     * Set by the editor's tap handling once it has dealt with the current touch; cleared when the
     * next touch starts.
     */
    public boolean touchHandled = false;

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public boolean scaling = false;
    public boolean panning = false;
    public float lastFocusX;
    public float lastFocusY;

    public MM_ZoomLayout(Context context) {
        this(context, null);
    }

    public MM_ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomDispatcher = newZoomDispatcher();
        panDispatcher = zoomDispatcher;
        gestureHandler = zoomDispatcher;
        // Pinch zoom about the fingers, held between the limits.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (zoomLocked || touchLocked) {
                    return false;
                }
                cancelAnimations();
                scaling = true;
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                onZoomStart(getCurrentZoom());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = clampZoom(getCurrentZoom() * detector.getScaleFactor());
                zoomTo(zoom, detector.getFocusX(), detector.getFocusY());
                onZoomUpdate(zoom);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                PointF valid = getClosestValidTranslationPoint();
                panTo(valid.x, valid.y, false);
                onZoomEnd(getCurrentZoom());
            }
        });
        // One-finger pan and fling, once the page is larger than the frame.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelAnimations();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaling || !panEnabled || !canPan()) {
                    return false;
                }
                if (!panning) {
                    panning = true;
                    onPanStart();
                }
                applyScroll(distanceX, distanceY, panEnabled);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scaling || !panning) {
                    return false;
                }
                // The fling now owns the pan; it ends the pan when it stops.
                panning = false;
                fling(velocityX, velocityY);
                return true;
            }
        });
        setClipChildren(true);
        getViewTreeObserver().addOnGlobalLayoutListener(newBoundsListener());
    }

    ZoomScaleUpdater newZoomDispatcher() {
        return new ZoomScaleUpdater(this);
    }

    ZoomLayoutBoundsListener newBoundsListener() {
        return new ZoomLayoutBoundsListener(this, 1);
    }

    ZoomAnimator newZoomAnimator() {
        return new ZoomAnimator(this);
    }

    ZoomScroller newScroller() {
        return new ZoomScroller(this, getContext());
    }

    // Event hooks, sent to this frame's dispatcher.
    void onZoomStart(float zoom) {
        zoomDispatcher.beginZoomScale(zoom);
    }

    void onZoomUpdate(float zoom) {
        zoomDispatcher.applyZoomScale(zoom);
    }

    void onZoomEnd(float zoom) {
        zoomDispatcher.endZoomScale(zoom);
    }

    void onPanStart() {
        panDispatcher.beginLayoutUpdate();
    }

    void onPanEnd() {
        panDispatcher.endLayoutUpdate();
    }

    public float getCurrentZoom() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * The zoom the zoom buttons show: where a running zoom animation is heading, otherwise the
     * current zoom. Holding a button steps from there, so the steps do not fall behind.
     */
    public float getBtnCurrentZoom() {
        ZoomAnimator animator = this.zoomAnimator;
        if (animator != null && !animator.cancelled && !animator.finished) {
            return animator.targetZoom;
        }
        return getCurrentZoom();
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setZoomAnimationDuration(int duration) {
        this.animationDuration = Math.max(duration, 1);
    }

    public float getPosX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_X];
    }

    public float getPosY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_Y];
    }

    public float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    /**
     * Rebuilds the transform from the scale and the pan and moves the child to it.
     */
    public void updateMatrix() {
        matrix.set(scaleMatrix);
        matrix.postConcat(translateMatrix);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            matrix.getValues(matrixValues);
            float zoom = matrixValues[Matrix.MSCALE_X];
            // With the pivot at the child's corner, a child point p lands at
            // left + translation + zoom * p, which must equal zoom * (left + p) + pos.
            child.setPivotX(0f);
            child.setPivotY(0f);
            child.setScaleX(zoom);
            child.setScaleY(zoom);
            child.setTranslationX((zoom - 1f) * child.getLeft() + matrixValues[Matrix.MTRANS_X]);
            child.setTranslationY((zoom - 1f) * child.getTop() + matrixValues[Matrix.MTRANS_Y]);
        }
        updateContentBounds();
        invalidate();
    }

    /**
     * Re-reads the child's laid-out rectangle and where the transform draws it.
     */
    public void updateContentBounds() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            contentRect.setEmpty();
            drawRect.setEmpty();
            return;
        }
        contentRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        matrix.mapRect(drawRect, contentRect);
    }

    /**
     * The pan nearest to the current one at which the child covers the frame where it is larger
     * than it, and is centred where it is smaller.
     */
    public PointF getClosestValidTranslationPoint() {
        updateContentBounds();
        float posX = getPosX();
        float posY = getPosY();
        return new PointF(posX + correction(drawRect.left, drawRect.right, getWidth()),
                posY + correction(drawRect.top, drawRect.bottom, getHeight()));
    }

    private static float correction(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0f) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }

    /**
     * Moves the scale's pivot to (px, py) without moving the picture.
     */
    public void setFocus(float px, float py) {
        float zoom = getCurrentZoom();
        float dx = (focusX - px) * (1f - zoom);
        float dy = (focusY - py) * (1f - zoom);
        translateMatrix.postTranslate(dx, dy);
        focusX = px;
        focusY = py;
        scaleMatrix.setScale(zoom, zoom, focusX, focusY);
    }

    /**
     * Sets the zoom at once, keeping the point (px, py) of the frame where it is.
     */
    public void zoomTo(float zoom, float px, float py) {
        if (px != focusX || py != focusY) {
            setFocus(px, py);
        }
        scaleMatrix.setScale(zoom, zoom, px, py);
        updateMatrix();
    }

    /**
     * Zooms about the frame's centre, clamped to the limits; animated over animationDuration or
     * at once. The pan is corrected so the page stays in view.
     */
    public void zoomTo(float zoom, boolean animate) {
        float target = clampZoom(zoom);
        cancelAnimations();
        setFocus(getWidth() / 2f, getHeight() / 2f);
        if (animate) {
            ZoomAnimator animator = newZoomAnimator();
            zoomAnimator = animator;
            animator.applyZoom(getCurrentZoom(), target, focusX, focusY);
            postOnAnimation(animator);
        } else {
            float start = getCurrentZoom();
            boolean changed = Math.abs(start - target) > 1.0e-6f;
            if (changed) {
                onZoomStart(start);
            }
            zoomTo(target, focusX, focusY);
            PointF valid = getClosestValidTranslationPoint();
            panTo(valid.x, valid.y, false);
            if (changed) {
                onZoomUpdate(target);
                onZoomEnd(target);
            }
        }
    }

    /**
     * Sets the pan so the child's origin lands at (x, y).
     */
    public void panTo(float x, float y, boolean animate) {
        translateMatrix.postTranslate(x - getPosX(), y - getPosY());
        updateMatrix();
    }

    public void translateTo(float x, float y, boolean animate) {
        panTo(x, y, animate);
    }

    /**
     * Scrolls by (dx, dy): the picture moves the other way, as far as the bounds allow. Does
     * nothing when allowed is false.
     */
    public void applyScroll(float dx, float dy, boolean allowed) {
        if (!allowed) {
            return;
        }
        translateMatrix.postTranslate(-dx, -dy);
        updateMatrix();
        PointF valid = getClosestValidTranslationPoint();
        if (valid.x != getPosX() || valid.y != getPosY()) {
            panTo(valid.x, valid.y, false);
        }
    }

    public void cancelAnimations() {
        ZoomAnimator animator = this.zoomAnimator;
        if (animator != null) {
            // The end events still go out, so every start event is paired.
            if (!animator.cancelled && !animator.finished) {
                animator.finishAnimation();
            }
            animator.cancelled = true;
            removeCallbacks(animator);
        }
        ZoomScroller fling = this.scroller;
        if (fling != null && !fling.finished) {
            ((OverScroller) fling.scroller.target).forceFinished(true);
            removeCallbacks(fling);
            fling.finished = true;
            onPanEnd();
        }
    }

    /**
     * Whether the child is larger than the frame in some direction, so there is something to pan.
     */
    public boolean canPan() {
        updateContentBounds();
        return drawRect.width() > getWidth() + 0.5f || drawRect.height() > getHeight() + 0.5f;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateMatrix();
        // A zoom animation aimed before a resize (the editor enlarges the frame right after its
        // first zoom) ends at its zoom at once, placed for the new size.
        if (changed && zoomAnimator != null && !zoomAnimator.cancelled && !zoomAnimator.finished) {
            zoomTo(zoomAnimator.targetZoom, false);
        }
    }

    /**
     * Whether this frame takes the touch from its children: a second finger always does, unless
     * zooming and panning are locked by a sticker drag.
     */
    boolean shouldIntercept(MotionEvent ev) {
        return !touchLocked && ev.getPointerCount() >= 2;
    }

    public long lastFedTime = -1;
    public int lastFedAction = -1;

    /**
     * The pinch detector sees the whole touch, also while a child has it, so a second finger
     * starts a proper pinch. An event that reaches both the intercept and onTouchEvent is fed once.
     */
    void feedScaleDetector(MotionEvent ev) {
        if (ev.getEventTime() == lastFedTime && ev.getAction() == lastFedAction) {
            return;
        }
        lastFedTime = ev.getEventTime();
        lastFedAction = ev.getAction();
        scaleDetector.onTouchEvent(ev);
    }

    /**
     * Mean position of the fingers that stay down.
     */
    void updateFocus(MotionEvent ev) {
        int action = ev.getActionMasked();
        int count = ev.getPointerCount();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        float fx = 0f;
        float fy = 0f;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) {
                continue;
            }
            fx += ev.getX(i);
            fy += ev.getY(i);
            used++;
        }
        lastFocusX = fx / Math.max(used, 1);
        lastFocusY = fy / Math.max(used, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchHandled = false;
        }
        if (!touchLocked) {
            feedScaleDetector(ev);
        }
        boolean intercept = shouldIntercept(ev);
        if (intercept) {
            updateFocus(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchLocked) {
            return false;
        }
        feedScaleDetector(ev);
        if (ev.getPointerCount() >= 2) {
            int action = ev.getActionMasked();
            float oldX = lastFocusX;
            float oldY = lastFocusY;
            updateFocus(ev);
            float fx = lastFocusX;
            float fy = lastFocusY;
            if (action == MotionEvent.ACTION_MOVE && panEnabled) {
                // Two fingers moving together drag the page.
                applyScroll(oldX - fx, oldY - fy, true);
            } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
                // The one-finger pan follows which fingers are down, so a finger left down pans from where it is.
                gestureDetector.onTouchEvent(ev);
            }
        } else {
            lastFocusX = ev.getX();
            lastFocusY = ev.getY();
            gestureDetector.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && panning) {
            panning = false;
            if (scroller == null || scroller.finished) {
                onPanEnd();
            }
        }
        return true;
    }

    /**
     * Starts a fling with the given velocity, in pixels per second.
     */
    public void fling(float velocityX, float velocityY) {
        ZoomScroller fling = newScroller();
        scroller = fling;
        fling.lastX = 0;
        fling.lastY = 0;
        ((OverScroller) fling.scroller.target).fling(0, 0, Math.round(velocityX), Math.round(velocityY),
                -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        postOnAnimation(fling);
    }
}
