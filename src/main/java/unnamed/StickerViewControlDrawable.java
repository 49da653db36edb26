package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public final class StickerViewControlDrawable extends DrawableSticker implements StickerViewTouchListener {
    /**
     * Shared by all instances. Each constructor call overwrites it with 30 dp converted for that
     * context.
     */
    public static float handleSizePx;
    public final int controlType;
    /**
     * Stays at 30 and is not converted to pixels, unlike handleSizePx.
     */
    public float controlSize = 30.0f;
    public boolean tapped = false;
    public final int primaryColor;
    public StickerViewTouchListener touchListener;
    public float scale = 1.0f;
    public float downX;
    public float downY;

    public StickerViewControlDrawable(Drawable drawable, int controlType, Context context) {
        super(drawable);
        this.controlType = controlType;
        handleSizePx = AppCallbacks.dpToPx(context, 30.0f);
        this.primaryColor = context.getResources().getColor(com.menu.maker.R.color.sticker_control_bg_selection);
    }

    @Override
    public final void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
        // A second finger cancels a pending tap. A single-finger down starts a possible tap.
        if (motionEvent.getPointerCount() > 1) {
            this.tapped = false;
        } else {
            this.tapped = true;
        }
        // The listener is called after the flag update, so it sees the new tapped value.
        StickerViewTouchListener sticker = this.touchListener;
        if (sticker != null) {
            sticker.onStickerDown(stickerView, motionEvent);
        }
    }

    @Override
    public final void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
        // Any movement makes the gesture a drag rather than a tap.
        this.tapped = false;
        StickerViewTouchListener sticker = this.touchListener;
        if (sticker != null) {
            sticker.onStickerMove(stickerView, motionEvent);
        }
    }

    @Override
    public final void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
        // A tap counts only when the lift has exactly one pointer.
        if (motionEvent.getPointerCount() != 1) {
            this.tapped = false;
        }
        StickerViewTouchListener sticker = this.touchListener;
        if (sticker != null) {
            sticker.onStickerUp(stickerView, motionEvent);
        }
    }
}
