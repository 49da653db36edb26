package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

/**
 * Both calls need a platform level where PopupWindow provides these methods.
 */
public abstract class PopupWindowCompatHelper {
    public static void setEpicenterBounds(PopupWindow popupWindow, Rect bounds) {
        popupWindow.setEpicenterBounds(bounds);
    }

    public static void setClippedToScreen(PopupWindow popupWindow, boolean clipped) {
        popupWindow.setIsClippedToScreen(clipped);
    }
}
