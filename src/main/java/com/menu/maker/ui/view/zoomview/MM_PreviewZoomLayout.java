package com.menu.maker.ui.view.zoomview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

import unnamed.TouchEventListener;
import unnamed.ZoomAnimator;
import unnamed.ZoomLayoutBoundsListener;
import unnamed.ZoomListenerHelper;
import unnamed.ZoomScroller;

/**
 * The zoomable page of the full-screen preview. It zooms and pans like the editor's frame; once
 * zoomed in it keeps every touch for itself (so a drag pans instead of turning the page), and a tap
 * inside the page goes to the screen's touch listener. Zoom events go to
 * {@link ZoomListenerHelper}, which updates the zoom buttons and turns page swiping off while the
 * page is zoomed.
 */
public class MM_PreviewZoomLayout extends MM_ZoomLayout {

    public static final int DEFAULT_STATE = 0;

    public ZoomListenerHelper zoomDispatcher;
    public ZoomListenerHelper panDispatcher;
    public ZoomListenerHelper gestureHandler;
    /**
     * Listeners the screen registers for moves of the page; kept with the zoom listeners.
     */
    public ArrayList transformListeners;
    public TouchEventListener touchLayoutListener;
    /**
     * When set, this layout takes every touch and its children get none.
     */
    public boolean disableChildTouch = false;
    public boolean tapCandidate = false;
    public float downX;
    public float downY;

    public MM_PreviewZoomLayout(Context context) {
        this(context, null);
    }

    public MM_PreviewZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper();
    }

    private ZoomListenerHelper helper() {
        if (zoomDispatcher == null) {
            zoomDispatcher = new ZoomListenerHelper(this);
            panDispatcher = zoomDispatcher;
            gestureHandler = zoomDispatcher;
        }
        return zoomDispatcher;
    }

    @Override
    ZoomLayoutBoundsListener newBoundsListener() {
        return new ZoomLayoutBoundsListener(this, 0);
    }

    @Override
    ZoomAnimator newZoomAnimator() {
        helper();
        return new ZoomAnimator(this);
    }

    @Override
    ZoomScroller newScroller() {
        helper();
        return new ZoomScroller(this, getContext());
    }

    @Override
    void onZoomStart(float zoom) {
        helper().lockPagingOnZoom(zoom);
    }

    @Override
    void onZoomUpdate(float zoom) {
        helper().updateZoomButtons(zoom);
    }

    @Override
    void onZoomEnd(float zoom) {
        helper().unlockPagingOnZoom(zoom);
    }

    @Override
    void onPanStart() {
        helper().beginGesture();
    }

    @Override
    void onPanEnd() {
        helper().endGesture();
    }

    public int getZoomAnimationDuration() {
        return animationDuration;
    }

    /**
     * Zooms to zoom about the centre over animationDuration.
     */
    public void setScale(float zoom) {
        zoomTo(zoom, true);
    }

    public void panTo(float x, float y) {
        panTo(x, y, false);
    }

    public void translateTo(float x, float y) {
        translateTo(x, y, false);
    }

    public RectF getDrawRect() {
        updateContentBounds();
        return drawRect;
    }

    public void setDisableChildTouchAtRunTime(boolean disable) {
        this.disableChildTouch = disable;
    }

    /**
     * The listener decides on each touch-down whether this layout handles the touch, and hears
     * the touch-up of a tap.
     */
    public void setSetOnTouchLayout(TouchEventListener listener) {
        this.touchLayoutListener = listener;
    }

    @Override
    boolean shouldIntercept(MotionEvent ev) {
        return disableChildTouch || super.shouldIntercept(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tapCandidate = touchLayoutListener == null || touchLayoutListener.onTouchDown(ev);
                if (!tapCandidate) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                tapCandidate = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
                    tapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapCandidate && touchLayoutListener != null) {
                    touchLayoutListener.onTouchUp(ev);
                }
                tapCandidate = false;
                break;
            default:
                break;
        }
        super.onTouchEvent(ev);
        return true;
    }
}
