package com.menu.maker.ui.view.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.ActionCallback;
import unnamed.TaggedDispatcher;
import unnamed.ViewGestureListener;

/**
 * One slot of a frame sticker: it holds the slot's photo (MM_CustomImageView) or its empty
 * placeholder. A tap on the slot tells the frame listener that the slot's image was clicked; a
 * double tap hides the slot's controls through actionCallback (ViewGestureListener, mode 6).
 */
public class MM_ParentFrameLayout extends FrameLayout {

    public static final int TOUCH_STATE = 0;

    public int frameId = -1;
    public ActionCallback actionCallback;
    public TaggedDispatcher operationListener;
    public final GestureDetector gestureDetector;
    public final int touchSlop;
    public float downX;
    public float downY;
    public boolean tapCandidate = false;

    public MM_ParentFrameLayout(Context context) {
        this(context, null);
    }

    public MM_ParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 6));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setOnParentVideoFrameLayoutOperationListener(TaggedDispatcher listener) {
        this.operationListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapCandidate = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                break;
            case MotionEvent.ACTION_UP:
                if (tapCandidate && operationListener != null) {
                    operationListener.onStickerImageClicked();
                }
                tapCandidate = false;
                break;
            default:
                break;
        }
        return true;
    }
}
