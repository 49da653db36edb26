package unnamed;

import android.view.MotionEvent;

/**
 * Touch events of an icon drawn on a text sticker: down, move and up.
 */
public interface TextIconListener {
    void onActionDown(TextSticker textSticker, MotionEvent motionEvent);

    void onActionMove(TextSticker textSticker, MotionEvent motionEvent);

    void onActionUp(TextSticker textSticker, MotionEvent motionEvent);
}
