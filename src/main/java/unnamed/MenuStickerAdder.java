/*
 * Builds a menu sticker from a MenuThemeJson and adds it to a sticker view, rescaling the stored
 * geometry from the size the menu was recorded at to a reference size. The constructor captures
 * every input and run() does the work when invoked. The new StickerView takes its context from
 * sourceView and is attached to targetView, then a StickerUpdateRunnable carrying the zoom value
 * is posted on it and a CallbackAdapter over sourceView receives its sticker operations. Nothing
 * is added when either source dimension is zero or negative.
 */
package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

public final class MenuStickerAdder implements Runnable {
    public final double scale;
    public final float yPos;
    public final float xPos;
    /**
     * srcWidth and srcHeight are the size the menu coordinates were recorded against and are the
     * denominators of the scale factors in run().
     */
    public final float srcWidth;
    public final float srcHeight;
    public final MenuThemeJson menuData;
    public final int menuId;
    public final float density;
    /**
     * refViewWidth and refViewHeight are the size the coordinates are mapped into, and they supply
     * the numerators of the scale factors.
     */
    public final int refViewWidth;
    public final int refViewHeight;
    public final MM_StickerView sourceView;
    public final MM_StickerView targetView;

    public MenuStickerAdder(MM_StickerView menuStickerView, MM_StickerView stickerView2, MenuThemeJson menuThemeJson, int menuID, float x, float y, float displayWidth, float displayHeight, float denss, double zoommm, int refViewWidth, int refViewHeight) {
        this.sourceView = menuStickerView;
        this.targetView = stickerView2;
        this.menuData = menuThemeJson;
        this.menuId = menuID;
        this.xPos = x;
        this.yPos = y;
        this.srcWidth = displayWidth;
        this.srcHeight = displayHeight;
        this.density = denss;
        this.scale = zoommm;
        this.refViewWidth = refViewWidth;
        this.refViewHeight = refViewHeight;
    }

    @Override
    public final void run() {
        MM_StickerView menuStickerView = sourceView;
        menuStickerView.getClass();
        float displayWidth = srcWidth;
        // Both checks guard the divisions below, which would give infinite or NaN scale factors
        // for a zero source size.
        if (displayWidth > 0.0f) {
            float displayHeight = srcHeight;
            if (displayHeight > 0.0f) {
                MenuThemeJson menuThemeJson = menuData;
                int menuID = menuId;
                float x1 = xPos;

                float y1 = yPos;
                float viewWidth = menuStickerView.getWidth();
                float viewHeight = menuStickerView.getHeight();
                float refWidth = refViewWidth;
                if (viewWidth == refWidth) {
                    refWidth = viewWidth;
                }
                float refHeight = refViewHeight;
                if (viewHeight == refHeight) {
                    refHeight = viewHeight;
                }
                // The scale factors map source coordinates into the reference size. For example, a
                // 1080 by 1920 reference and a 540 by 960 source give 2.0 on both axes, so a menu
                // at (100, 50) sized 300 by 400 becomes (200, 100) sized 600 by 800.
                float scaleX = refWidth / displayWidth;
                float scaleY = refHeight / displayHeight;
                float scaledX = x1 * scaleX;
                float scaledY = y1 * scaleY;
                // Math.round turns the scaled size into whole pixels, so 150.4 becomes 150 and
                // 150.5 becomes 151.
                int menuWidth = Math.round(menuThemeJson.getWidth() * scaleX);
                int menuHeight = Math.round(menuThemeJson.getHeight() * scaleY);
                float stickerDensity = density;
                double zoom2 = scale;
                StickerView menuSticker = new StickerView(menuStickerView.getContext());
                menuSticker.setMenuWidth(menuWidth);
                menuSticker.setMenuHeight(menuHeight);
                menuSticker.setMenuXpos(scaledX);
                menuSticker.setMenuYpos(scaledY);
                menuSticker.setMenuScaleX(scaleX);
                menuSticker.setMenuScaleY(scaleY);
                menuSticker.setManuallyAdd(menuThemeJson.getIsManuallyAdd());
                menuSticker.setDensity(stickerDensity);
                menuSticker.setMenuId(menuID);
                menuSticker.setMenuLayout(menuThemeJson.getLayout());
                menuSticker.setNameSpacing(menuThemeJson.getNameSpace());
                // Name height, item spacing and the three font sizes are multiplied by scaleX
                // only, so they follow the horizontal factor even when the vertical one differs.
                // The name spacing above is passed as is.
                menuSticker.setNameHeightSpacing(menuThemeJson.getNameHeight() * scaleX);
                menuSticker.setItemSpacing(menuThemeJson.getItemsSpace() * scaleX);
                menuSticker.setMenuItem(menuThemeJson.getItems());
                menuSticker.setStickerBlendFilter(menuThemeJson.getBlendFilter());
                menuSticker.setRotation((float) menuThemeJson.getAngle());
                menuSticker.setRotationX((float) menuThemeJson.getAngleX());
                menuSticker.setRotationY((float) menuThemeJson.getAngleY());
                menuSticker.setSymbolAlignment(menuThemeJson.getStyle().getSymbolAlignment());
                menuSticker.setTitleFontSize(menuThemeJson.getStyle().getTitleFontSize() * scaleX);
                menuSticker.setPriceFontSize(menuThemeJson.getStyle().getPriceFontSize() * scaleX);
                menuSticker.setDescFontSize(menuThemeJson.getStyle().getDescFontSize() * scaleX);
                menuSticker.setTitleColor(menuThemeJson.getStyle().getTitleColor());
                menuSticker.setPriceColor(menuThemeJson.getStyle().getPriceColor());
                menuSticker.setDescColor(menuThemeJson.getStyle().getDescColor());
                menuSticker.setSymbolColor(menuThemeJson.getStyle().getSymbolColor());
                menuSticker.setTitleFontPath(menuThemeJson.getStyle().getTitleFontPath());
                menuSticker.setPriceFontPath(menuThemeJson.getStyle().getPriceFontPath());
                menuSticker.setDescFontPath(menuThemeJson.getStyle().getDescFontPath());
                MM_StickerView stickerView3 = targetView;
                // The sticker is added before the post below, so the posted runnable runs on a
                // view that is already in the hierarchy.
                stickerView3.addView(menuSticker);
                stickerView3.invalidate();
                menuSticker.post(new StickerUpdateRunnable(menuStickerView, menuSticker, zoom2, 0));
                menuSticker.setOnStickerOperationListener(new CallbackAdapter(menuStickerView, 0));
            }
        }
    }
}
