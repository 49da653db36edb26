package unnamed;

import android.view.View;

/**
 * Mode 0 sizes and places the sticker from the main view's menu values. Any other mode only makes
 * it visible.
 */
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
                stickerView.defaultFontSize = 14.0f;
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST, with size 536870911. The resulting
                // spec int is what is assigned to the height below.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
                stickerView.getMainView().getDensity();
                float f = stickerView.defaultFontSize;
                stickerView.getManuallyAdd();
                // Stickers added manually ignore the menu scale, so their padding is just the
                // default font size of 14.
                if (stickerView.getManuallyAdd()) {
                    menuScaleX = 1.0f;
                    menuScaleY = 1.0f;
                }
                float f2 = stickerView.defaultFontSize;
                // Left and right padding use scaleY and top and bottom use scaleX, e.g. scaleY 2
                // gives 28 on the sides.
                stickerView.setPadding((int) (menuScaleY * f2), (int) (menuScaleX * f2), (int) (f2 * menuScaleY), (int) (f2 * menuScaleX));
                stickerView.getLayoutParams().width = Math.round(menuWidth);
                stickerView.getLayoutParams().height = Math.round(makeMeasureSpec);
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
