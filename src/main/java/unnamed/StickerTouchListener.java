/*
 * Callbacks for the down, move and up phases of a touch on an MM_StickerView.
 */
package unnamed;

import android.view.MotionEvent;

import com.menu.maker.ui.view.sticker.MM_StickerView;

public interface StickerTouchListener {
    void onStickerDown(MM_StickerView view, MotionEvent event);
    void onStickerMove(MM_StickerView view, MotionEvent event);
    void onStickerUp(MM_StickerView view, MotionEvent event);
}
