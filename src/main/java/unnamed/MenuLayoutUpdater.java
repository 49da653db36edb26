/*
 * Runnable posted for a StickerView. Mode 0 copies the main view's menu geometry onto the sticker:
 * padding comes from the default font size scaled by the menu scales, and the width, position and
 * height are set before a layout request. Any other mode only makes the sticker visible.
 */
package unnamed;

import android.view.View;

public final class MenuLayoutUpdater implements Runnable {
    public final int mode;
    public final StickerView menu;

    public MenuLayoutUpdater(int i, StickerView stickerView) {
        this.mode = i;
        this.menu = stickerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StickerView stickerView = this.menu;
        switch (this.mode) {
            case 0:
                int menuWidth = stickerView.getMainView().getMenuWidth();
                stickerView.getMainView().getMenuHeight();
                float menuXpos = stickerView.getMainView().getMenuXpos();
                float menuYpos = stickerView.getMainView().getMenuYpos();
                float menuScaleX = stickerView.getMainView().getMenuScaleX();
                float menuScaleY = stickerView.getMainView().getMenuScaleY();
                // Reset on every run, so the padding below is always computed from 14.
                stickerView.defaultFontSize = 14.0f;
                // An AT_MOST spec with size 536870911. The resulting spec int is what is
                // assigned to the height below.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
                stickerView.getMainView().getDensity();
                float f = stickerView.defaultFontSize;
                stickerView.getManuallyAdd();
                // A manually added sticker ignores the menu scale. Example: font size 14 with
                // scale 2 gives padding 28, but a manual sticker gets 14.
                if (stickerView.getManuallyAdd()) {
                    menuScaleX = 1.0f;
                    menuScaleY = 1.0f;
                }
                float fontSize = stickerView.defaultFontSize;
                // Left and right padding use the Y scale, while top and bottom use the X scale.
                stickerView.setPadding((int) (menuScaleY * fontSize), (int) (menuScaleX * fontSize), (int) (fontSize * menuScaleY), (int) (fontSize * menuScaleX));
                stickerView.getLayoutParams().width = Math.round(menuWidth);
                stickerView.getLayoutParams().height = Math.round(makeMeasureSpec);
                // Position is set after the layout params; requestLayout then applies the new
                // width and height.
                stickerView.setX(menuXpos);
                stickerView.setY(menuYpos);
                stickerView.requestLayout();
                return;
            default:
                stickerView.setVisible(true);
                return;
        }
    }
}
