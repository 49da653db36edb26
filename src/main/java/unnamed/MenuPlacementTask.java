/*
 * Placing one saved menu on the editor canvas as a new sticker view happens entirely in run; the
 * constructor only stores its arguments. Each branch first checks that the reference size is
 * positive. It then divides the host view's current pixel size by that reference size to get scale
 * factors. Geometry, spacing, items, blend, opacity, rotation and text style are copied from the
 * theme onto a fresh StickerView, and only then is the sticker attached to the container and
 * redrawn. The follow-up runnable is posted to the sticker itself, so it runs on a later turn of
 * the UI queue after the attach. Mode 1 is the only branch that rescales stored values and writes
 * them back into the shared theme object.
 */
package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Builds one menu sticker from a MenuThemeJson, adds it to containerView, then queues a
 * StickerUpdateRunnable and attaches an operation listener. The mode value picks one of three ways
 * of reading the stored numbers: 0, 1, or any other value.
 */
public final class MenuPlacementTask implements Runnable {

    /**
     * Selects the branch in run. 0 keeps theme sizes as stored. 1 multiplies positions and sizes
     * by four and rescales spacing and fonts by the scale factor. Any other value builds a
     * non-interactive sticker from the shifted float arguments.
     */
    public final int mode;

    /**
     * Supplies the Context for the new StickerView and the current width and height that the
     * reference size is divided by; it is also passed to StickerUpdateRunnable and to the
     * operation listener.
     */
    public final MM_StickerView hostView;

    /**
     * Parent view that receives the finished sticker through addView and is invalidated right
     * after, so the new child is drawn.
     */
    public final MM_StickerView containerView;

    /**
     * Source of every menu property the sticker gets. In mode 1 this object is also written to, so
     * a second mode 1 run on the same instance would multiply its stored sizes, spacing and fonts
     * again.
     */
    public final MenuThemeJson menuThemeJson;

    /**
     * Copied onto the sticker with setMenuId in every branch.
     */
    public final int menuId;

    /**
     * Passed to setDensity in modes 0 and 1; the default branch reads it as the x position
     * instead.
     */
    public final float density;

    /**
     * Menu x position in modes 0 and 1; mode 1 multiplies it by 4 before using it.
     */
    public final float posX;

    /**
     * Menu y position in modes 0 and 1; mode 1 multiplies it by 4 as well.
     */
    public final float posY;

    /**
     * Reference width the menu was laid out against; in modes 0 and 1 the sticker's x scale is the
     * host width divided by this value.
     */
    public final float refWidth;

    /**
     * Reference height; in modes 0 and 1 the y scale is the host height divided by it.
     */
    public final float refHeight;

    /**
     * Not read in run itself; handed unchanged to StickerUpdateRunnable in every branch.
     */
    public final double ratio;

    /**
     * Only stores arguments, with no checks, so no view is created or touched until run executes.
     */
    public MenuPlacementTask(MM_StickerView hostView, MM_StickerView containerView, MenuThemeJson menuThemeJson, int menuId, float density, float posX, float posY, float refWidth, float refHeight, double ratio, int mode) {
        this.mode = mode;
        this.hostView = hostView;
        this.containerView = containerView;
        this.menuThemeJson = menuThemeJson;
        this.menuId = menuId;
        this.density = density;
        this.posX = posX;
        this.posY = posY;
        this.refWidth = refWidth;
        this.refHeight = refHeight;
        this.ratio = ratio;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MM_StickerView editorView = this.hostView;
                float refWidth = this.refWidth;
                float refHeight = this.refHeight;
                // Both reference dimensions must be strictly positive. Zero, negative values and
                // NaN all fail this comparison, so nothing is created and the divisions below
                // never get a zero divisor.
                if (!(refWidth > 0.0f && refHeight > 0.0f)) {
                    return;
                }
                final MenuThemeJson menuThemeJson = this.menuThemeJson;
                float width = editorView.getWidth();
                float height = editorView.getHeight();
                menuThemeJson.getWidth();
                menuThemeJson.getHeight();
                // Theme width and height are rounded to whole pixels without scaling, for example
                // 250.6 becomes 251; enlarging to screen size is left to the scale factors set
                // below.
                int width2 = Math.round(menuThemeJson.getWidth());
                int height2 = Math.round(menuThemeJson.getHeight());
                final StickerView stickerView = new StickerView(editorView.getContext());
                stickerView.setMenuWidth(width2);
                stickerView.setMenuHeight(height2);
                stickerView.setMenuXpos(this.posX);
                stickerView.setMenuYpos(this.posY);
                // Scale maps reference space onto the host's current pixels, for example a
                // 1080-pixel-wide host with refWidth 540 gives an x scale of 2.0.
                stickerView.setMenuScaleX(width / refWidth);
                stickerView.setMenuScaleY(height / refHeight);
                stickerView.setManuallyAdd(menuThemeJson.getIsManuallyAdd());
                stickerView.setDensity(this.density);
                stickerView.setMenuId(this.menuId);
                stickerView.setMenuLayout(menuThemeJson.getLayout());
                stickerView.setNameSpacing(menuThemeJson.getNameSpace());
                stickerView.setNameHeightSpacing(menuThemeJson.getNameHeight());
                stickerView.setItemSpacing(menuThemeJson.getItemsSpace());
                stickerView.setMenuItem(menuThemeJson.getItems());
                stickerView.setStickerBlendFilter(menuThemeJson.getBlendFilter());
                stickerView.setOpacity(menuThemeJson.getOpacity());
                stickerView.setRotation(menuThemeJson.getAngle());
                stickerView.setRotationX(menuThemeJson.getAngleX());
                stickerView.setRotationY(menuThemeJson.getAngleY());
                stickerView.setSymbolAlignment(menuThemeJson.getStyle().getSymbolAlignment());
                stickerView.setTitleFontSize(menuThemeJson.getStyle().getTitleFontSize());
                stickerView.setPriceFontSize(menuThemeJson.getStyle().getPriceFontSize());
                stickerView.setDescFontSize(menuThemeJson.getStyle().getDescFontSize());
                stickerView.setTitleColor(menuThemeJson.getStyle().getTitleColor());
                stickerView.setPriceColor(menuThemeJson.getStyle().getPriceColor());
                stickerView.setDescColor(menuThemeJson.getStyle().getDescColor());
                stickerView.setSymbolColor(menuThemeJson.getStyle().getSymbolColor());
                stickerView.setTitleFontPath(menuThemeJson.getStyle().getTitleFontPath());
                stickerView.setPriceFontPath(menuThemeJson.getStyle().getPriceFontPath());
                stickerView.setDescFontPath(menuThemeJson.getStyle().getDescFontPath());
                final MM_StickerView mM_StickerView = this.containerView;
                // The sticker joins the container only after every property has been set, so its
                // first measure and draw already see the full configuration.
                mM_StickerView.addView(stickerView);
                mM_StickerView.invalidate();
                // The last argument tells StickerUpdateRunnable which mode built the sticker: 2, 3
                // or 4.
                stickerView.post(new StickerUpdateRunnable(editorView, stickerView, this.ratio, 2));
                // Each branch attaches its own listener class bound to the host view; the integer
                // argument is passed through as given.
                stickerView.setOnStickerOperationListener(new CallbackRouter2(editorView, 14));
                return;
            }
            case 1: {
                MM_StickerView editorView2 = this.hostView;
                float refWidth2 = this.refWidth;
                float refHeight2 = this.refHeight;
                if (!(refWidth2 > 0.0f && refHeight2 > 0.0f)) {
                    return;
                }
                final MenuThemeJson menuThemeJson2 = this.menuThemeJson;
                float width3 = editorView2.getWidth();
                float height3 = editorView2.getHeight();
                // Scale factors are computed once and reused for the sticker scale, the padding,
                // and every spacing and font size below.
                float f = width3 / refWidth2;
                float f2 = height3 / refHeight2;
                // Padding is 14 reference units times the x scale, truncated to whole pixels: f =
                // 2.0 gives 28, and f = 1.37 gives 19 (19.18 truncated).
                float padding = (int) (f * 14.0f);
                AppCallbacks.pxToDp(editorView2.getContext(), 14.0f);
                final float xPos = this.posX * 4.0f;
                final float yPos = this.posY * 4.0f;
                menuThemeJson2.getWidth();
                menuThemeJson2.getHeight();
                // Size becomes the stored size times 4 plus padding, truncated. For example,
                // stored width 100 with f = 2.0 gives 400 + 28 = 428.
                final int menuWidth = (int) (menuThemeJson2.getWidth() * 4.0f + padding);
                final int menuHeight = (int) (menuThemeJson2.getHeight() * 4.0f + padding);
                final StickerView stickerView2 = new StickerView(editorView2.getContext());
                stickerView2.setMenuWidth(menuWidth);
                stickerView2.setMenuHeight(menuHeight);
                stickerView2.setMenuXpos(xPos);
                stickerView2.setMenuYpos(yPos);
                stickerView2.setMenuScaleX(f);
                stickerView2.setMenuScaleY(f2);
                stickerView2.setManuallyAdd(menuThemeJson2.getIsManuallyAdd());
                stickerView2.setDensity(this.density);
                stickerView2.setMenuId(this.menuId);
                stickerView2.setMenuLayout(menuThemeJson2.getLayout());
                // Name spacing is copied unscaled, while name height and item spacing on the next
                // two lines are multiplied by the x scale.
                stickerView2.setNameSpacing(menuThemeJson2.getNameSpace());
                stickerView2.setNameHeightSpacing(menuThemeJson2.getNameHeight() * f);
                stickerView2.setItemSpacing(menuThemeJson2.getItemsSpace() * f);
                stickerView2.setMenuItem(menuThemeJson2.getItems());
                stickerView2.setStickerBlendFilter(menuThemeJson2.getBlendFilter());
                stickerView2.setOpacity(menuThemeJson2.getOpacity());
                stickerView2.setIsProLayoutFromTemplate(menuThemeJson2.getIsProLayoutFromTemplate());
                stickerView2.setRotation(menuThemeJson2.getAngle());
                stickerView2.setRotationX(menuThemeJson2.getAngleX());
                stickerView2.setRotationY(menuThemeJson2.getAngleY());
                stickerView2.setSymbolAlignment(menuThemeJson2.getStyle().getSymbolAlignment());
                // Font sizes are unboxed with floatValue, scaled and rounded, so 12 with f = 1.5
                // becomes 18.
                stickerView2.setTitleFontSize(Math.round(menuThemeJson2.getStyle().getTitleFontSize().floatValue() * f));
                stickerView2.setPriceFontSize(Math.round(menuThemeJson2.getStyle().getPriceFontSize().floatValue() * f));
                stickerView2.setDescFontSize(Math.round(menuThemeJson2.getStyle().getDescFontSize().floatValue() * f));
                stickerView2.setTitleColor(menuThemeJson2.getStyle().getTitleColor());
                stickerView2.setPriceColor(menuThemeJson2.getStyle().getPriceColor());
                stickerView2.setDescColor(menuThemeJson2.getStyle().getDescColor());
                stickerView2.setSymbolColor(menuThemeJson2.getStyle().getSymbolColor());
                stickerView2.setTitleFontPath(menuThemeJson2.getStyle().getTitleFontPath());
                stickerView2.setPriceFontPath(menuThemeJson2.getStyle().getPriceFontPath());
                stickerView2.setDescFontPath(menuThemeJson2.getStyle().getDescFontPath());
                // The computed position, size, spacing and font values are written back so the
                // theme now matches the sticker. The stored font sizes keep the unrounded product,
                // while the sticker received the rounded one.
                menuThemeJson2.setXPos(xPos);
                menuThemeJson2.setYPos(yPos);
                menuThemeJson2.setWidth(menuWidth);
                menuThemeJson2.setHeight(menuHeight);
                menuThemeJson2.setNameHeight(menuThemeJson2.getNameHeight() * f);
                menuThemeJson2.setItemsSpace(menuThemeJson2.getItemsSpace() * f);
                menuThemeJson2.getStyle().setTitleFontSize(menuThemeJson2.getStyle().getTitleFontSize() * f);
                menuThemeJson2.getStyle().setPriceFontSize(menuThemeJson2.getStyle().getPriceFontSize() * f);
                menuThemeJson2.getStyle().setDescFontSize(menuThemeJson2.getStyle().getDescFontSize() * f);
                final MM_StickerView mM_StickerView2 = this.containerView;
                mM_StickerView2.addView(stickerView2);
                mM_StickerView2.invalidate();
                // Tag 3 tells StickerUpdateRunnable the sticker came from the mode 1 branch.
                stickerView2.post(new StickerUpdateRunnable(editorView2, stickerView2, this.ratio, 3));
                stickerView2.setOnStickerOperationListener(new CallbackRouter(editorView2, 17));
                return;
            }
            default: {
                // In this mode the float arguments arrive shifted by one place:
                // posX/posY hold the reference size, density/posX the position, refHeight the density.
                MM_StickerView editorView3 = this.hostView;
                float baseWidth = this.posY;
                float baseHeight = this.refWidth;
                // Same positivity guard as the other branches, applied to the shifted reference
                // fields.
                if (!(baseWidth > 0.0f && baseHeight > 0.0f)) {
                    return;
                }
                final MenuThemeJson menuThemeJson3 = this.menuThemeJson;
                float width5 = editorView3.getWidth();
                float height5 = editorView3.getHeight();
                menuThemeJson3.getWidth();
                menuThemeJson3.getHeight();
                int width6 = Math.round(menuThemeJson3.getWidth());
                int height6 = Math.round(menuThemeJson3.getHeight());
                final StickerView stickerView3 = new StickerView(editorView3.getContext());
                // Only this branch turns interaction off; the other branches leave the StickerView
                // at its default.
                stickerView3.setInteractive(false);
                stickerView3.setMenuWidth(width6);
                stickerView3.setMenuHeight(height6);
                stickerView3.setMenuXpos(this.density);
                stickerView3.setMenuYpos(this.posX);
                // Scale uses the shifted reference fields read above rather than refWidth and
                // refHeight.
                stickerView3.setMenuScaleX(width5 / baseWidth);
                stickerView3.setMenuScaleY(height5 / baseHeight);
                stickerView3.setManuallyAdd(menuThemeJson3.getIsManuallyAdd());
                stickerView3.setDensity(this.refHeight);
                stickerView3.setMenuId(this.menuId);
                stickerView3.setMenuLayout(menuThemeJson3.getLayout());
                stickerView3.setNameSpacing(menuThemeJson3.getNameSpace());
                stickerView3.setNameHeightSpacing(menuThemeJson3.getNameHeight());
                stickerView3.setItemSpacing(menuThemeJson3.getItemsSpace());
                stickerView3.setMenuItem(menuThemeJson3.getItems());
                stickerView3.setStickerBlendFilter(menuThemeJson3.getBlendFilter());
                stickerView3.setRotationX(menuThemeJson3.getAngleX());
                stickerView3.setRotationY(menuThemeJson3.getAngleY());
                stickerView3.setStickerBlendFilter(menuThemeJson3.getBlendFilter());
                stickerView3.setOpacity(menuThemeJson3.getOpacity());
                stickerView3.setIsProLayoutFromTemplate(menuThemeJson3.getIsProLayoutFromTemplate());
                stickerView3.setRotation(menuThemeJson3.getAngle());
                stickerView3.setRotationX(menuThemeJson3.getAngleX());
                stickerView3.setRotationY(menuThemeJson3.getAngleY());
                stickerView3.setSymbolAlignment(menuThemeJson3.getStyle().getSymbolAlignment());
                stickerView3.setTitleFontSize(menuThemeJson3.getStyle().getTitleFontSize());
                stickerView3.setPriceFontSize(menuThemeJson3.getStyle().getPriceFontSize());
                stickerView3.setDescFontSize(menuThemeJson3.getStyle().getDescFontSize());
                stickerView3.setTitleColor(menuThemeJson3.getStyle().getTitleColor());
                stickerView3.setPriceColor(menuThemeJson3.getStyle().getPriceColor());
                stickerView3.setDescColor(menuThemeJson3.getStyle().getDescColor());
                stickerView3.setSymbolColor(menuThemeJson3.getStyle().getSymbolColor());
                stickerView3.setTitleFontPath(menuThemeJson3.getStyle().getTitleFontPath());
                stickerView3.setPriceFontPath(menuThemeJson3.getStyle().getPriceFontPath());
                stickerView3.setDescFontPath(menuThemeJson3.getStyle().getDescFontPath());
                final MM_StickerView mM_StickerView3 = this.containerView;
                mM_StickerView3.addView(stickerView3);
                mM_StickerView3.invalidate();
                // Tag 4 marks the sticker as built by the default branch.
                stickerView3.post(new StickerUpdateRunnable(editorView3, stickerView3, this.ratio, 4));
                stickerView3.setOnStickerOperationListener(new CallbackAdapter(editorView3, 12));
                return;
            }
        }
    }
}
