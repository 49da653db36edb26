/*
 * A drawable sticker that also listens for touches on a BorderView. It tracks whether the current
 * gesture uses a single pointer, and forwards down, move and up events to an optional
 * touchListener. singleTouch becomes true on a one-pointer down, false once a move sees more than
 * one pointer, and false again on up.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.menu.maker.ui.view.sticker.BorderView;

public final class StickerControlDrawable extends DrawableSticker implements BorderTouchListener {
    public float lastX;
    public float lastY;
    public final int controlType;
    /**
     * Optional. When it is null, events only update singleTouch.
     */
    public BorderTouchListener touchListener;
    public float controlRadius = 30.0f;
    public boolean singleTouch = false;
    public float aspectRatio = 1.0f;
    public final int selectionColor;

    public StickerControlDrawable(Drawable drawable, int controlType, Context context) {
        super(drawable);
        this.controlType = controlType;
        AppCallbacks.dpToPx(context, 30.0f);
        // The selection colour is resolved once, here, from the app's resources.
        this.selectionColor = context.getResources().getColor(com.menu.maker.R.color.sticker_control_bg_selection);
    }

    @Override // unnamed.BorderTouchListener
    public final void onActionDown(BorderView borderView, MotionEvent motionEvent) {
        // A down with several pointers leaves singleTouch unchanged.
        if (motionEvent.getPointerCount() == 1) {
            this.singleTouch = true;
        }
        // The listener is read into a local so that the null check and the call use the same
        // object.
        BorderTouchListener borderTouchListener = this.touchListener;
        if (borderTouchListener != null) {
            borderTouchListener.onActionDown(borderView, motionEvent);
        }
    }

    @Override // unnamed.BorderTouchListener
    public final void onActionMove(BorderView borderView, MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() > 1) {
            // A one-pointer move never sets the flag back to true; only a fresh down does.
            this.singleTouch = false;
        }
        BorderTouchListener borderTouchListener = this.touchListener;
        if (borderTouchListener != null) {
            borderTouchListener.onActionMove(borderView, motionEvent);
        }
    }

    @Override // unnamed.BorderTouchListener
    public final void onActionUp(BorderView borderView, MotionEvent motionEvent) {
        // Cleared before forwarding, so the listener already sees the gesture as ended.
        this.singleTouch = false;
        BorderTouchListener borderTouchListener = this.touchListener;
        if (borderTouchListener != null) {
            borderTouchListener.onActionUp(borderView, motionEvent);
        }
    }
}
