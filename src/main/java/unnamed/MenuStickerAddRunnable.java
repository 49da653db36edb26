package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Builds a menu sticker from a MenuThemeJson and attaches it to the target view. The scale comes
 * from the source view's size at the moment this runs.
 */
public final class MenuStickerAddRunnable implements Runnable {
    public final MM_StickerView stickerView;
    public final MM_StickerView targetView;
    public final MenuThemeJson menuItem;
    public final float density;

    public MenuStickerAddRunnable(MM_StickerView stickerView, MM_StickerView targetView, MenuThemeJson mM_MenuItem, float density) {
        this.stickerView = stickerView;
        this.targetView = targetView;
        this.menuItem = mM_MenuItem;
        this.density = density;
    }

    public final void run() {
        MenuThemeJson mM_MenuItem = this.menuItem;
        final MM_StickerView sourceView = this.stickerView;
        // Scale is the current size divided by the base size. For example, a width of 540 against
        // a baseWidth of 1080 gives 0.5. Before layout the width is 0, so the scale is 0.
        float scaleX = (((float) sourceView.getWidth()) / sourceView.baseWidth) * 1.0f;
        float scaleY = (((float) sourceView.getHeight()) / sourceView.baseHeight) * 1.0f;
        mM_MenuItem.toString();
        StickerView menuSticker = new StickerView(sourceView.getContext());
        // The sticker is created hidden, and nothing in this method makes it visible.
        menuSticker.setVisible(false);
        menuSticker.setMenuId(mM_MenuItem.getId());
        menuSticker.setMenuXpos(mM_MenuItem.getXPos());
        menuSticker.setMenuYpos(mM_MenuItem.getYPos());
        menuSticker.setMenuScaleX(scaleX);
        menuSticker.setMenuScaleY(scaleY);
        menuSticker.setManuallyAdd(mM_MenuItem.getIsManuallyAdd());
        menuSticker.setDensity(this.density);
        // Width and height are truncated, so 120.9 becomes 120.
        menuSticker.setMenuWidth((int) mM_MenuItem.getWidth());
        menuSticker.setMenuHeight((int) mM_MenuItem.getHeight());
        menuSticker.setRotation(mM_MenuItem.getAngle());
        menuSticker.setRotationX(mM_MenuItem.getAngleX());
        menuSticker.setRotationY(mM_MenuItem.getAngleY());
        menuSticker.setMenuLayout(mM_MenuItem.getLayout());
        menuSticker.setNameSpacing(mM_MenuItem.getNameSpace());
        menuSticker.setNameHeightSpacing(mM_MenuItem.getNameHeight());
        menuSticker.setItemSpacing(mM_MenuItem.getItemsSpace());
        menuSticker.setMenuItem(mM_MenuItem.getItems());
        menuSticker.setStickerBlendFilter(mM_MenuItem.getBlendFilter());
        menuSticker.setOpacity(mM_MenuItem.getOpacity());
        menuSticker.setIsProLayoutFromTemplate(mM_MenuItem.getIsProLayoutFromTemplate());
        menuSticker.setRotation(mM_MenuItem.getAngle());
        menuSticker.setRotationX(mM_MenuItem.getAngleX());
        menuSticker.setRotationY(mM_MenuItem.getAngleY());
        // getStyle() must not be null, because every style setter dereferences it.
        menuSticker.setSymbolAlignment(mM_MenuItem.getStyle().getSymbolAlignment());
        menuSticker.setTitleFontSize(mM_MenuItem.getStyle().getTitleFontSize());
        menuSticker.setPriceFontSize(mM_MenuItem.getStyle().getPriceFontSize());
        menuSticker.setDescFontSize(mM_MenuItem.getStyle().getDescFontSize());
        menuSticker.setTitleColor(mM_MenuItem.getStyle().getTitleColor());
        menuSticker.setPriceColor(mM_MenuItem.getStyle().getPriceColor());
        menuSticker.setDescColor(mM_MenuItem.getStyle().getDescColor());
        menuSticker.setSymbolColor(mM_MenuItem.getStyle().getSymbolColor());
        menuSticker.setTitleFontPath(mM_MenuItem.getStyle().getTitleFontPath());
        menuSticker.setPriceFontPath(mM_MenuItem.getStyle().getPriceFontPath());
        menuSticker.setDescFontPath(mM_MenuItem.getStyle().getDescFontPath());
        // refreshMenuTheme runs after all properties are set, so it sees the complete style. The
        // layout update is posted to a later pass of the view's message queue.
        menuSticker.refreshMenuTheme();
        menuSticker.post(new MenuLayoutUpdater(1, menuSticker));
        menuSticker.setOnStickerOperationListener(new CallbackAdapter(sourceView, 1));
        final MM_StickerView target = this.targetView;
        // The sticker is added to targetView but recorded in the source view's menuStickers list.
        // The listener is told only after both steps.
        target.addView(menuSticker);
        sourceView.menuStickers.add(menuSticker);
        target.invalidate();
        StickerListener stickerListener = sourceView.operationListener;
        if (stickerListener != null) {
            stickerListener.onMenuStickerTouched(menuSticker);
        }
    }
}
