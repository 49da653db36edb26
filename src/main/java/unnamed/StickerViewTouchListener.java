package unnamed;

import android.view.MotionEvent;

/**
 * Touch callbacks for a StickerView, called on down, move and up with the raw MotionEvent.
 */
public interface StickerViewTouchListener {
    void onStickerDown(StickerView view, MotionEvent event);

    void onStickerMove(StickerView view, MotionEvent event);

    void onStickerUp(StickerView view, MotionEvent event);
}
