/*
 * Builds a new StickerView for a menu block described by a MenuThemeJson. It scales the model's
 * design-space position, size, spacing and font sizes to stickerView's current width and height,
 * then adds the view to containerView. The scaled values are also written back into the same
 * MenuThemeJson, so afterwards the model holds view-space numbers. Last, a StickerUpdateRunnable
 * is posted on the new view and a CallbackAdapter is set as its operation listener.
 */
package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Runnable that adds a sticker to the container with calculated positions and styles.
 */
public final class StickerAddRunnable implements Runnable {
    public final MM_StickerView stickerView;
    public final MM_StickerView containerView;
    public final MenuThemeJson sticker;
    public final int menuId;
    public final float xPos;
    public final float yPos;
    public final float scaleBaseWidth;
    public final float scaleBaseHeight;
    public final double timestamp;
    public final float originalWidth;
    public final float originalHeight;
    public final float density;

    public StickerAddRunnable(MM_StickerView stickerView, MM_StickerView containerView, MenuThemeJson sticker,
                             int menuId, float xPos, float yPos, float scaleBaseWidth,
                             float scaleBaseHeight, double timestamp, float originalWidth,
                             float originalHeight, float density) {
        this.stickerView = stickerView;
        this.containerView = containerView;
        this.sticker = sticker;
        this.menuId = menuId;
        this.xPos = xPos;
        this.yPos = yPos;
        this.scaleBaseWidth = scaleBaseWidth;
        this.scaleBaseHeight = scaleBaseHeight;
        this.timestamp = timestamp;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.density = density;
    }

    @Override
    public final void run() {
        stickerView.getClass();

        // Stops when either base size is not positive. The negated test also rejects NaN, which a
        // plain <= check would let through.
        if (!(scaleBaseWidth > 0) || !(scaleBaseHeight > 0)) {
            return;
        }

        MenuThemeJson categoryItem = sticker;
        float origW = originalWidth;
        float origH = originalHeight;

        // A zero original size would make the scale factors infinite, so nothing is added.
        if (origW == 0 || origH == 0) {
            return;
        }

        // Calculate scale factors
        float containerW = stickerView.getWidth();
        float containerH = stickerView.getHeight();
        // The factors map design space to the view. For example, a 1080-wide view over a 540-wide
        // original gives scaleX 2, so xPos 100 becomes 200 and a width of 150 becomes 300.
        float scaleX = containerW / origW;
        float scaleY = containerH / origH;

        // Adjust position to scale
        float adjustedX = xPos * scaleX;
        float adjustedY = yPos * scaleY;

        categoryItem.getWidth(); categoryItem.getHeight(); categoryItem.getIsManuallyAdd();
        // Sizes are rounded to whole pixels, for example 101 × 1.5 = 151.5 rounds to 152.
        int scaledWidth = Math.round(categoryItem.getWidth() * scaleX);
        int scaledHeight = Math.round(categoryItem.getHeight() * scaleY);

        StickerView newSticker = new StickerView(stickerView.getContext());

        newSticker.setMenuWidth(scaledWidth);
        newSticker.setMenuHeight(scaledHeight);
        newSticker.setMenuXpos(adjustedX);
        newSticker.setMenuYpos(adjustedY);
        // The menu scale divides by the separate scaleBase sizes, not the original sizes, so it
        // can differ from scaleX and scaleY.
        newSticker.setMenuScaleX(containerW / scaleBaseWidth);
        newSticker.setMenuScaleY(containerH / scaleBaseHeight);
        newSticker.setManuallyAdd(categoryItem.getIsManuallyAdd());
        newSticker.setDensity(density);
        newSticker.setMenuId(menuId);
        newSticker.setMenuLayout(categoryItem.getLayout());
        newSticker.setNameSpacing(categoryItem.getNameSpace());
        // Name height, item spacing and all three font sizes scale by scaleX alone, which keeps
        // them in proportion to the view's width.
        newSticker.setNameHeightSpacing(categoryItem.getNameHeight() * scaleX);
        newSticker.setItemSpacing(categoryItem.getItemsSpace() * scaleX);
        newSticker.setMenuItem(categoryItem.getItems());
        newSticker.setStickerBlendFilter(categoryItem.getBlendFilter());
        newSticker.setOpacity(categoryItem.getOpacity());
        newSticker.setIsProLayoutFromTemplate(categoryItem.getIsProLayoutFromTemplate());
        newSticker.setRotation(categoryItem.getAngle());
        newSticker.setRotationX(categoryItem.getAngleX());
        newSticker.setRotationY(categoryItem.getAngleY());
        newSticker.setSymbolAlignment(categoryItem.getStyle().getSymbolAlignment());
        newSticker.setTitleFontSize(categoryItem.getStyle().getTitleFontSize() * scaleX);
        newSticker.setPriceFontSize(categoryItem.getStyle().getPriceFontSize() * scaleX);
        newSticker.setDescFontSize(categoryItem.getStyle().getDescFontSize() * scaleX);
        newSticker.setTitleColor(categoryItem.getStyle().getTitleColor());
        newSticker.setPriceColor(categoryItem.getStyle().getPriceColor());
        newSticker.setDescColor(categoryItem.getStyle().getDescColor());
        newSticker.setSymbolColor(categoryItem.getStyle().getSymbolColor());
        newSticker.setTitleFontPath(categoryItem.getStyle().getTitleFontPath());
        newSticker.setPriceFontPath(categoryItem.getStyle().getPriceFontPath());
        newSticker.setDescFontPath(categoryItem.getStyle().getDescFontPath());

        // Because the scaled values are written back, running this again on the same model would
        // scale them a second time. Each getter on the right reads the old value before its set.
        categoryItem.setXPos(adjustedX);
        categoryItem.setYPos(adjustedY);
        categoryItem.setWidth(scaledWidth);
        categoryItem.setHeight(scaledHeight);
        categoryItem.setNameHeight(categoryItem.getNameHeight() * scaleX);
        categoryItem.setItemsSpace(categoryItem.getItemsSpace() * scaleX);
        categoryItem.getStyle().setTitleFontSize(categoryItem.getStyle().getTitleFontSize() * scaleX);
        categoryItem.getStyle().setPriceFontSize(categoryItem.getStyle().getPriceFontSize() * scaleX);
        categoryItem.getStyle().setDescFontSize(categoryItem.getStyle().getDescFontSize() * scaleX);

        // The view is added and invalidated first. View.post then queues the update for a later
        // turn of the UI thread's message queue, after this run returns.
        containerView.addView(newSticker);
        containerView.invalidate();
        newSticker.post(new StickerUpdateRunnable(stickerView, newSticker, timestamp, 1));
        newSticker.setOnStickerOperationListener(new CallbackAdapter(stickerView, 0));
    }
}
