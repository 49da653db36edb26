/*
 * Positions a sticker on the view from saved StickerJson data. It maps the saved position from a
 * base canvas size to the view's current pixel size and composes a rotation, scale and translation
 * onto the sticker's matrix. It reads a scale factor back out of the saved matrix values. When the
 * saved data carries a non-zero x or y angle or an enabled shadow, and the matrix is not zero, it
 * builds a fresh DrawableSticker from the source bitmap. Otherwise it reuses the given sticker.
 * Either way, the sticker gets the saved look and adjustment values, is appended to view.stickers,
 * becomes view.currentSticker, and is reported to view.operationListener. The mode field picks
 * which of three copies of this flow run() executes, and each copy orders these steps slightly
 * differently.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

/**
 * Places a sticker on the view from its saved settings, scaling its position from the
 * base canvas size to the current view size. The mode picks one of three variants of
 * this placement.
 */
public final class StickerUpdateTask implements Runnable {
    /**
     * The sticker whose matrix is transformed. In the rebuild case it supplies the source bitmap,
     * the url and, in one mode, the sticker type for the new sticker. In the other case it is
     * itself added to the view.
     */
    public final DrawableSticker sticker;
    /**
     * Written into the id field of whichever sticker ends up in view.stickers.
     */
    public final int zIndex;
    /**
     * Saved state read on every path. Mode 0 skips all work when it is null. Every other mode
     * dereferences it straight away, so it must be non-null there.
     */
    public final StickerJson settings;
    public final MM_StickerView view;
    /**
     * Reference canvas size that the saved coordinates were recorded in. Together with baseHeight
     * it is the denominator of the view-to-base ratio. A zero here makes the float division yield
     * Infinity or NaN instead of throwing.
     */
    public final float baseWidth;
    public final float baseHeight;

    /**
     * Saved position in base-canvas units. It is multiplied by the width and height ratios to
     * become view pixels.
     */
    public final float posX;
    public final float posY;

    /**
     * Rotation angle in degrees, as Matrix.postRotate expects. It is narrowed to float before use.
     */
    public final double rotation;

    /**
     * Selects the run() branch: 0 runs the null-guarded inline copy, 1 runs applyChanges(), and
     * any other value, such as 2 or -1, runs the default copy that rotates about the sticker's
     * center and invalidates the view.
     */
    public final int mode;

    /**
     * Full constructor. The caller picks the mode explicitly. The size and flipY arguments are not
     * stored, so only the listed fields reach run().
     */
    public StickerUpdateTask(MM_StickerView view, DrawableSticker sticker, StickerJson json, int index, float posX, float posY, float baseWidth, float baseHeight, float size, double rotation, boolean flipY, int mode) {
        this.mode = mode;
        this.view = view;
        this.sticker = sticker;
        this.settings = json;
        this.zIndex = index;
        this.posX = posX;
        this.posY = posY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;

        this.rotation = rotation;

    }

    /**
     * Shorter constructor that fixes mode to 1, so run() delegates to applyChanges().
     */
    public StickerUpdateTask(MM_StickerView view, DrawableSticker sticker, StickerJson json, int index, float posX, float posY, float baseWidth, float baseHeight, float size, double rotation) {
        this.mode = 1;
        this.view = view;
        this.sticker = sticker;
        this.settings = json;
        this.zIndex = index;
        this.posX = posX;
        this.posY = posY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.rotation = rotation;

    }

    /**
     * Mode 1 flow. It transforms the sticker's matrix, then either rebuilds the sticker from its
     * bitmap or updates it in place. Its layer is set from the list size before the add, and the
     * saved stickerIndex is never consulted. Each call posts onto the existing matrix, so running
     * the same task twice on one sticker applies the transform twice.
     */
    private final void applyChanges() {
        MM_StickerView view = this.view;
        DrawableSticker sticker = this.sticker;
        StickerJson changes = this.settings;
        // View.getWidth() and getHeight() return 0 before layout. In that case both ratios below
        // become 0, and the sticker is scaled down to nothing and translated to the origin.
        float canvasWidth = (float) view.getWidth();
        float canvasHeight = (float) view.getHeight();

        sticker.getWidth();
        sticker.getHeight();
        // Ratio from base canvas to current view. For example, a 1080x1920 view with a 540x960
        // base gives scaleWidth = scaleHeight = 2.0.
        float scaleWidth = canvasWidth / this.baseWidth;
        float scaleHeight = canvasHeight / this.baseHeight;


        // Saved matrix values in Android's 3x3 order. Indices 0 and 1 are the first row's scale
        // and skew terms, and indices 3 and 4 are the second row's skew and scale terms.
        float[] values = changes.getValues();


        // The position is converted to view pixels here. With posX = 100 and scaleWidth = 2.0,
        // translationX is 200.
        float translationX = this.posX * scaleWidth;
        float translationY = this.posY * scaleHeight;


        Matrix stickerMatrix = sticker.matrix;


        float angle = (float) this.rotation;
        // Each post* call applies after the ones before it. The rotation turns about the origin,
        // the scaling then stretches the rotated shape, and the translation is added last, so the
        // already converted pixel offset is not scaled a second time.
        stickerMatrix.postRotate(angle);
        stickerMatrix.postScale(scaleWidth, scaleHeight);
        stickerMatrix.postTranslate(translationX, translationY);

        sticker.getWidth();
        sticker.getMatrixScaleX(stickerMatrix);
        sticker.getWidth();
        sticker.getMatrixScaleX(stickerMatrix);

        // scale factors held in the saved matrix values
        double xChange = Math.pow((double) values[0], (double) 2.0F);
        double xChange2 = Math.pow((double) values[1], (double) 2.0F);
        // The length of the first matrix row equals the x scale even under rotation. For example,
        // values[0] = 1.2 and values[1] = 1.6 give sqrt(1.44 + 2.56) = 2.0.
        float matrixScaleX = (float) Math.sqrt(xChange2 + xChange);

        double yChange = Math.pow((double) values[4], (double) 2.0F);
        double yChange2 = Math.pow((double) values[3], (double) 2.0F);
        // Same measure on the second row, using values[3] and values[4]. A 2x scale rotated by any
        // angle still yields 2.0.
        float matrixScaleY = (float) Math.sqrt(yChange2 + yChange);

        // When this is true, the rebuild branch is skipped whatever the angle or shadow settings
        // say.
        boolean zeroMatrix = MM_StickerView.isZeroMatrix(values);
        ArrayList stickers = view.stickers;
        int stickerId = this.zIndex;

        // angled or shadowed stickers are rebuilt from the source bitmap at the saved size
        if (!zeroMatrix && (changes.getXAngle() != null && changes.getXAngle() != 0.0F || changes.getYAngle() != null && changes.getYAngle() != 0.0F || changes.getShadowEnable() != null && changes.getShadowEnable())) {


            // The new sticker's size is the saved size divided by the saved scale, then multiplied
            // by the canvas ratio. For example, a width of 500 with matrixScaleX 2.0 and
            // scaleWidth 1.5 gives 500 / 2.0 * 1.5 = 375.
            DrawableSticker stickertemp = new DrawableSticker(sticker.sourceBitmap, (float) changes.getWidth() / matrixScaleX * scaleWidth, (float) changes.getHeight() / matrixScaleY * scaleHeight);


            stickertemp.getWidth();
            stickertemp.getHeight();
            Matrix matrix = stickertemp.matrix;
            matrix.postRotate(angle);
            // The rebuilt sticker is scaled by the saved matrix scale, not by the canvas ratio,
            // because the ratio is already folded into its constructed size above.
            matrix.postScale(matrixScaleX, matrixScaleY);
            matrix.postTranslate(translationX, translationY);

            // Carries the url across so the new sticker still refers to the same source as the
            // original.
            stickertemp.url = sticker.url;
            stickertemp.setOpacity(changes.getOpacity());
            stickertemp.isVisible = changes.getStickerVisible();
            stickertemp.isLock = changes.getStickerLock();
            // The layer is taken as the list size before the add below. With 3 stickers already
            // present it becomes 3, the index the sticker lands at.
            stickertemp.setLayer(stickers.size());
            // Both drawWidth and stickerType receive the saved sticker type. stickerType is
            // overwritten again further down with the original sticker's value.
            stickertemp.drawWidth = changes.getStickerType();
            stickertemp.stickerType = changes.getStickerType();
            // The saved placeholder flag is stored in isSelected.
            stickertemp.isSelected = changes.getPlaceholder();
            changes.toString();


            // The angle fields are only written when present. A null leaves the constructor's
            // default in place.
            if (changes.getXAngle() != null) {
                stickertemp.xAngle = changes.getXAngle().floatValue();
            }

            if (changes.getYAngle() != null) {
                stickertemp.yAngle = changes.getYAngle().floatValue();
            }

            // Empty or null colors are skipped. The normalized string goes to Color.parseColor,
            // which throws IllegalArgumentException for text it cannot parse, and that exception
            // escapes run().
            if (changes.getColor() != null && !changes.getColor().isEmpty()) {
                stickertemp.color = Color.parseColor(AppUtils.normalizeColorCode(changes.getColor()));
            }

            // The flip flags are only ever set to true here. A saved false leaves the sticker's
            // existing flag unchanged.
            if (changes.getIsFlipVertical()) {
                stickertemp.isStickerFlipVertically = true;
            }

            if (changes.getIsFlipHorizontal()) {
                stickertemp.isStickerFlipHorizontally = true;
            }

            // Each shadow field is copied only when its saved value is non-null, so partial shadow
            // data keeps the remaining defaults.
            if (changes.getShadowEnable() != null) {
                stickertemp.isShadowEnabled = changes.getShadowEnable();
            }

            if (changes.getShadowWidth() != null) {
                stickertemp.shadowDx = changes.getShadowWidth();
            }

            if (changes.getShadowHeight() != null) {
                stickertemp.shadowDy = changes.getShadowHeight();
            }

            if (changes.getShadowRadius() != null) {
                stickertemp.shadowBlurRadius = changes.getShadowRadius();
            }

            if (changes.getShadowOpacity() != null) {
                stickertemp.shadowOpacity = changes.getShadowOpacity();
            }

            if (changes.getShadowColor() != null) {
                stickertemp.shadowColor =
                        Color.parseColor(AppUtils.normalizeColorCode(changes.getShadowColor()));
            }

            // The filter value is copied only together with a non-empty filter name. An empty name
            // leaves both fields untouched.
            String shop = changes.getFilterName();
            if (shop != null && !shop.isEmpty()) {
                stickertemp.filterName = changes.getFilterName();
                stickertemp.filterValue = changes.getFilterValue();
            }

            // The image adjustments follow the same rule: a null saved value keeps whatever the
            // sticker already holds.
            if (changes.getBrightness() != null) {
                stickertemp.brightness = changes.getBrightness();
            }

            if (changes.getContrast() != null) {
                stickertemp.contrast = changes.getContrast();
            }

            if (changes.getExposure() != null) {
                stickertemp.exposure = changes.getExposure();
            }

            if (changes.getSaturation() != null) {
                stickertemp.saturation = changes.getSaturation();
            }

            if (changes.getWarmth() != null) {
                stickertemp.warmth = changes.getWarmth();
            }

            if (changes.getSharpness() != null) {
                stickertemp.sharpness = changes.getSharpness();
            }

            if (changes.getHighlights() != null) {
                stickertemp.highlight = changes.getHighlights();
            }

            if (changes.getVignette() != null) {
                stickertemp.vignette = changes.getVignette();
            }

            if (changes.getBlurValue() != null) {
                stickertemp.blurValue = changes.getBlurValue();
            }

            // The same variable is reused for the mask and blend strings. Both are applied only
            // when non-empty.
            shop = changes.getMaskImage();
            if (shop != null && !shop.isEmpty()) {
                stickertemp.maskImage = changes.getMaskImage();
            }

            shop = changes.getBlendFilter();
            if (shop != null && !shop.isEmpty()) {
                stickertemp.stickerBlendFilter = changes.getBlendFilter();
            }

            changes.toString();

            // Making the rebuilt sticker current comes before applyAdjustmentsToCurrent runs,
            // which acts on view.currentSticker.
            view.currentSticker = stickertemp;
            stickertemp.id = stickerId;
            // This replaces the saved type written above, so in mode 1 the rebuilt sticker keeps
            // the original sticker's type.
            stickertemp.stickerType = sticker.stickerType;
            // Visibility is applied once before the add and once more, on view.currentSticker,
            // after the adjustments.
            view.setStickerVisibilityNew(stickertemp);
            // Only the rebuilt sticker joins the list. The original, whose matrix was still
            // modified above, is not added in this branch.
            stickers.add(stickertemp);
            StickerListener listener = view.operationListener;
            // The listener is optional. With no listener set, the update is silent apart from the
            // list change.
            if (listener != null) {
                listener.onStickerUpdated(stickertemp);
            }

            // Runs after all saved values are copied, so the adjustments see the final brightness,
            // filter and other values.
            view.applyAdjustmentsToCurrent();
            view.setStickerVisibilityNew(view.currentSticker);
        } else {
            // No angle or shadow is involved, or the matrix is zero, so the given sticker is
            // reused with the matrix already posted above.
            sticker.id = stickerId;
            sticker.stickerType = changes.getStickerType();
            sticker.isVisible = changes.getStickerVisible();
            sticker.isLock = changes.getStickerLock();
            sticker.setOpacity(changes.getOpacity());
            // As in the rebuild case, the layer equals the index the sticker takes once appended.
            sticker.setLayer(stickers.size());
            sticker.drawWidth = changes.getStickerType();
            sticker.isSelected = changes.getPlaceholder();
            changes.toString();


            // The same guarded copies as the rebuild case, minus the angles. A bad color string
            // throws from Color.parseColor.
            if (changes.getColor() != null && !changes.getColor().isEmpty()) {
                sticker.color = Color.parseColor(AppUtils.normalizeColorCode(changes.getColor()));
            }

            // Only a true flag is written, so a previously flipped sticker stays flipped.
            if (changes.getIsFlipVertical()) {
                sticker.isStickerFlipVertically = true;
            }

            if (changes.getIsFlipHorizontal()) {
                sticker.isStickerFlipHorizontally = true;
            }

            if (changes.getShadowEnable() != null) {
                sticker.isShadowEnabled = changes.getShadowEnable();
            }

            if (changes.getShadowWidth() != null) {
                sticker.shadowDx = changes.getShadowWidth();
            }

            if (changes.getShadowHeight() != null) {
                sticker.shadowDy = changes.getShadowHeight();
            }

            if (changes.getShadowRadius() != null) {
                sticker.shadowBlurRadius = changes.getShadowRadius();
            }

            if (changes.getShadowOpacity() != null) {
                sticker.shadowOpacity = changes.getShadowOpacity();
            }

            if (changes.getShadowColor() != null) {
                sticker.shadowColor =
                        Color.parseColor(AppUtils.normalizeColorCode(changes.getShadowColor()));
            }


            // The filter value travels only with a non-empty name.
            String value = changes.getFilterName();
            if (value != null && !value.isEmpty()) {
                sticker.filterName = changes.getFilterName();
                sticker.filterValue = changes.getFilterValue();
            }


            // Null adjustments leave the sticker's current values.
            if (changes.getBrightness() != null) {
                sticker.brightness = changes.getBrightness();
            }

            if (changes.getContrast() != null) {
                sticker.contrast = changes.getContrast();
            }

            if (changes.getExposure() != null) {
                sticker.exposure = changes.getExposure();
            }

            if (changes.getSaturation() != null) {
                sticker.saturation = changes.getSaturation();
            }

            if (changes.getWarmth() != null) {
                sticker.warmth = changes.getWarmth();
            }

            if (changes.getSharpness() != null) {
                sticker.sharpness = changes.getSharpness();
            }

            if (changes.getHighlights() != null) {
                sticker.highlight = changes.getHighlights();
            }

            if (changes.getVignette() != null) {
                sticker.vignette = changes.getVignette();
            }

            if (changes.getBlurValue() != null) {
                sticker.blurValue = changes.getBlurValue();
            }

            // Empty or null mask and blend strings are skipped.
            value = changes.getMaskImage();
            if (value != null && !value.isEmpty()) {
                sticker.maskImage = changes.getMaskImage();
            }

            value = changes.getBlendFilter();
            if (value != null && !value.isEmpty()) {
                sticker.stickerBlendFilter = changes.getBlendFilter();
            }


            changes.toString();
            // The sticker becomes current before the add and the adjustment pass.
            view.currentSticker = sticker;
            // The list does not check for duplicates. If the same sticker is already in
            // view.stickers, it is appended again.
            stickers.add(sticker);
            StickerListener listener = view.operationListener;
            if (listener != null) {
                listener.onStickerUpdated(sticker);
            }

            // Here the adjustments run before the visibility call, the same order as at the end of
            // the rebuild case.
            view.applyAdjustmentsToCurrent();
            view.setStickerVisibilityNew(sticker);
        }

    }

    @Override
    public void run() {
        // Dispatches on mode. Only the default branch calls view.invalidate() at the end.
        switch (this.mode) {
            case 0: {
                MM_StickerView view = this.view;
                DrawableSticker sticker = this.sticker;
                StickerJson changes = this.settings;
                // A null settings object makes mode 0 do nothing at all, not even the matrix
                // transform.
                if (changes != null) {
                    float canvasWidth = (float) view.getWidth();
                    float canvasHeight = (float) view.getHeight();

                    sticker.getWidth();
                    sticker.getHeight();
                    // Same base-to-view ratio as in applyChanges, with the same zero-size behavior
                    // before layout.
                    float scaleWidth = canvasWidth / this.baseWidth;
                    float scaleHeight = canvasHeight / this.baseHeight;


                    float translationX = this.posX * scaleWidth;
                    float translationY = this.posY * scaleHeight;

                    Matrix stickerMatrix = sticker.matrix;

                    float angle = (float) this.rotation;


                    // Composes onto the sticker's existing matrix about the origin. The
                    // translation comes last, so it stays in view pixels.
                    stickerMatrix.postRotate(angle);
                    stickerMatrix.postScale(scaleWidth, scaleHeight);
                    stickerMatrix.postTranslate(translationX, translationY);


                    sticker.getWidth();
                    sticker.getMatrixScaleX(stickerMatrix);
                    sticker.getWidth();
                    sticker.getMatrixScaleX(stickerMatrix);


                    // The x and y scale come from the row lengths of the saved matrix, as in
                    // applyChanges.
                    float[] values = changes.getValues();
                    double xChange = Math.pow((double) values[0], (double) 2.0F);
                    double xChange2 = Math.pow((double) values[1], (double) 2.0F);
                    float matrixScaleX = (float) Math.sqrt(xChange2 + xChange);

                    double yChange = Math.pow((double) values[4], (double) 2.0F);
                    double yChange2 = Math.pow((double) values[3], (double) 2.0F);
                    float matrixScaleY = (float) Math.sqrt(yChange2 + yChange);

                    boolean zeroMatrix = MM_StickerView.isZeroMatrix(values);
                    ArrayList stickers = view.stickers;
                    int stickerId = this.zIndex;

                    // Same rebuild test as applyChanges: the matrix is not zero and there is a
                    // non-zero angle or an enabled shadow.
                    if (!zeroMatrix && (changes.getXAngle() != null && changes.getXAngle() != 0.0F || changes.getYAngle() != null && changes.getYAngle() != 0.0F || changes.getShadowEnable() != null && changes.getShadowEnable())) {

                        // Size is the saved size divided by the saved scale times the canvas
                        // ratio. For example, a height of 300, matrixScaleY 1.5 and scaleHeight
                        // 2.0 give 400.
                        DrawableSticker newSticker = new DrawableSticker(sticker.sourceBitmap, (float) changes.getWidth() / matrixScaleX * scaleWidth, (float) changes.getHeight() / matrixScaleY * scaleHeight);

                        newSticker.getWidth();
                        newSticker.getHeight();
                        Matrix matrix = newSticker.matrix;
                        matrix.postRotate(angle);
                        matrix.postScale(matrixScaleX, matrixScaleY);
                        matrix.postTranslate(translationX, translationY);

                        newSticker.url = sticker.url;
                        newSticker.setOpacity(changes.getOpacity());
                        newSticker.isVisible = changes.getStickerVisible();
                        newSticker.isLock = changes.getStickerLock();

                        // Unlike mode 1, the saved stickerType is kept here and not overwritten
                        // with the original's.
                        newSticker.drawWidth = changes.getStickerType();
                        newSticker.isSelected = changes.getPlaceholder();
                        // The new sticker becomes current before it is added. The block guarded
                        // below writes through view.currentSticker, relying on this assignment.
                        view.currentSticker = newSticker;


                        newSticker.id = stickerId;
                        // The saved type is taken here instead of the original sticker's type used
                        // in mode 1.
                        newSticker.stickerType = changes.getStickerType();
                        view.setStickerVisibilityNew(newSticker);

                        // The add comes first. An unset layer (-1) then becomes the new last
                        // index, size - 1, which is the same index applyChanges computes before
                        // its add.
                        stickers.add(newSticker);
                        if (newSticker.layer == -1) {
                            newSticker.setLayer(stickers.size() - 1);
                        }

                        // The listener is told about the sticker before the angles, colors, shadow
                        // and adjustments below are copied, so it sees the pre-update values.
                        StickerListener listener = view.operationListener;
                        if (listener != null) {
                            listener.onStickerUpdated(newSticker);
                        }

                        // The properties go through view.currentSticker, so they land on
                        // newSticker as long as nothing called above reassigned it.
                        if (view.currentSticker != null) {

                            changes.toString();



                            if (changes.getXAngle() != null) {
                                view.currentSticker.xAngle = changes.getXAngle().floatValue();
                            }


                            if (changes.getYAngle() != null) {
                                view.currentSticker.yAngle = changes.getYAngle().floatValue();
                            }


                            if (changes.getColor() != null && !changes.getColor().isEmpty()) {
                                view.currentSticker.color = Color.parseColor(AppUtils.normalizeColorCode(changes.getColor()));
                            }


                            if (changes.getIsFlipVertical()) {
                                view.currentSticker.isStickerFlipVertically = true;
                            }


                            if (changes.getIsFlipHorizontal()) {
                                view.currentSticker.isStickerFlipHorizontally = true;
                            }


                            // This path goes through setShadowEnabled instead of writing the field
                            // directly as the other branches do.
                            if (changes.getShadowEnable() != null) {
                                view.currentSticker.setShadowEnabled(changes.getShadowEnable());
                            }


                            if (changes.getShadowWidth() != null) {
                                view.currentSticker.shadowDx = changes.getShadowWidth();
                            }


                            if (changes.getShadowHeight() != null) {
                                view.currentSticker.shadowDy = changes.getShadowHeight();
                            }


                            if (changes.getShadowRadius() != null) {
                                view.currentSticker.shadowBlurRadius = changes.getShadowRadius();
                            }


                            if (changes.getShadowOpacity() != null) {
                                view.currentSticker.shadowOpacity = changes.getShadowOpacity();
                            }


                            // The parsed shadow color is stored on the current sticker.
                            // Color.parseColor throws on text it cannot parse.
                            if (changes.getShadowColor() != null) {
                                Sticker current = view.currentSticker;
                                int shadowColor = Color.parseColor(AppUtils.normalizeColorCode(changes.getShadowColor()));
                                current.shadowColor = shadowColor;
                            }

                            // The filter value travels only with a non-empty name.
                            if (changes.getFilterName() != null && !changes.getFilterName().isEmpty()) {
                                view.currentSticker.filterName = changes.getFilterName();
                                view.currentSticker.filterValue = changes.getFilterValue();
                            }


                            if (changes.getBrightness() != null) {
                                view.currentSticker.brightness = changes.getBrightness();
                            }

                            if (changes.getContrast() != null) {
                                view.currentSticker.contrast = changes.getContrast();
                            }

                            if (changes.getExposure() != null) {
                                view.currentSticker.exposure = changes.getExposure();
                            }

                            if (changes.getSaturation() != null) {
                                view.currentSticker.saturation = changes.getSaturation();
                            }

                            if (changes.getWarmth() != null) {
                                view.currentSticker.warmth = changes.getWarmth();
                            }

                            if (changes.getSharpness() != null) {
                                view.currentSticker.sharpness = changes.getSharpness();
                            }

                            if (changes.getHighlights() != null) {
                                view.currentSticker.highlight = changes.getHighlights();
                            }

                            if (changes.getVignette() != null) {
                                view.currentSticker.vignette = changes.getVignette();
                            }

                            if (changes.getBlurValue() != null) {
                                view.currentSticker.blurValue = changes.getBlurValue();
                            }

                            if (changes.getMaskImage() != null && !changes.getMaskImage().isEmpty()) {
                                view.currentSticker.maskImage = changes.getMaskImage();
                            }

                            if (changes.getBlendFilter() != null && !changes.getBlendFilter().isEmpty()) {
                                view.currentSticker.stickerBlendFilter = changes.getBlendFilter();
                            }

                            // A saved stickerIndex other than -1 overrides the layer set from the
                            // list position above. It is written to the field directly, bypassing
                            // setLayer.
                            if (changes.getStickerIndex() != -1) {
                                view.currentSticker.layer = changes.getStickerIndex();
                            }

                            changes.toString();


                            // The adjustments run after every saved value is in place, then
                            // visibility is applied to the current sticker.
                            view.applyAdjustmentsToCurrent();
                            view.setStickerVisibilityNew(view.currentSticker);


                        }

                    } else {
                        // Reuse path for mode 0. Id, type, visibility, lock and opacity are set
                        // before the sticker is added.
                        sticker.id = stickerId;
                        sticker.stickerType = changes.getStickerType();
                        sticker.isVisible = changes.getStickerVisible();
                        sticker.isLock = changes.getStickerLock();
                        sticker.setOpacity(changes.getOpacity());


                        sticker.drawWidth = changes.getStickerType();
                        sticker.isSelected = changes.getPlaceholder();
                        // The sticker is made current before the add, so applyAdjustmentsToCurrent
                        // at the end acts on it.
                        view.currentSticker = sticker;


                        // An unset layer (-1) becomes the sticker's index in the list. A layer
                        // that is already set is left alone here.
                        stickers.add(sticker);
                        if (sticker.layer == -1) {
                            sticker.setLayer(stickers.size() - 1);
                        }

                        // As in the rebuild case, the listener fires before the color, shadow,
                        // filter and adjustment values are copied.
                        StickerListener listener = view.operationListener;
                        if (listener != null) {
                            listener.onStickerUpdated(sticker);
                        }

                        changes.toString();


                        // The empty-string guard skips parsing, and a malformed color throws from
                        // Color.parseColor.
                        if (changes.getColor() != null && !changes.getColor().isEmpty()) {
                            sticker.color = Color.parseColor(AppUtils.normalizeColorCode(changes.getColor()));
                        }


                        if (changes.getIsFlipVertical()) {
                            sticker.isStickerFlipVertically = true;
                        }


                        if (changes.getIsFlipHorizontal()) {
                            sticker.isStickerFlipHorizontally = true;
                        }


                        // Null shadow fields keep their current values. Only non-null saved values
                        // are applied.
                        if (changes.getShadowEnable() != null) {
                            sticker.isShadowEnabled = changes.getShadowEnable();
                        }


                        if (changes.getShadowWidth() != null) {
                            sticker.shadowDx = changes.getShadowWidth();
                        }


                        if (changes.getShadowHeight() != null) {
                            sticker.shadowDy = changes.getShadowHeight();
                        }


                        if (changes.getShadowRadius() != null) {
                            sticker.shadowBlurRadius = changes.getShadowRadius();
                        }


                        if (changes.getShadowOpacity() != null) {
                            sticker.shadowOpacity = changes.getShadowOpacity();
                        }


                        if (changes.getShadowColor() != null) {
                            sticker.shadowColor = Color.parseColor(AppUtils.normalizeColorCode(changes.getShadowColor()));
                        }

                        // The name and value are copied together, and only for a non-empty name.
                        if (changes.getFilterName() != null && !changes.getFilterName().isEmpty()) {
                            sticker.filterName = changes.getFilterName();
                            sticker.filterValue = changes.getFilterValue();
                        }


                        if (changes.getBrightness() != null) {
                            sticker.brightness = changes.getBrightness();
                        }

                        if (changes.getContrast() != null) {
                            sticker.contrast = changes.getContrast();
                        }

                        if (changes.getExposure() != null) {
                            sticker.exposure = changes.getExposure();
                        }

                        if (changes.getSaturation() != null) {
                            sticker.saturation = changes.getSaturation();
                        }

                        if (changes.getWarmth() != null) {
                            sticker.warmth = changes.getWarmth();
                        }

                        if (changes.getSharpness() != null) {
                            sticker.sharpness = changes.getSharpness();
                        }

                        if (changes.getHighlights() != null) {
                            sticker.highlight = changes.getHighlights();
                        }

                        if (changes.getVignette() != null) {
                            sticker.vignette = changes.getVignette();
                        }

                        if (changes.getBlurValue() != null) {
                            sticker.blurValue = changes.getBlurValue();
                        }

                        if (changes.getMaskImage() != null && !changes.getMaskImage().isEmpty()) {
                            sticker.maskImage = changes.getMaskImage();
                        }

                        if (changes.getBlendFilter() != null && !changes.getBlendFilter().isEmpty()) {
                            sticker.stickerBlendFilter = changes.getBlendFilter();
                        }

                        // A saved index other than -1 replaces the layer chosen above.
                        if (changes.getStickerIndex() != -1) {
                            sticker.layer = changes.getStickerIndex();
                        }

                        changes.toString();

                        // The adjustments apply the values just copied, then visibility is
                        // refreshed for this sticker.
                        view.applyAdjustmentsToCurrent();
                        view.setStickerVisibilityNew(sticker);
                    }
                }

                return;
            }
            // Mode 1 shares its logic with the short constructor's path.
            case 1:
                this.applyChanges();
                return;
            // Every mode other than 0 and 1 ends here. It differs from mode 0 in where the
            // rotation pivots, in the order of the list and listener steps, and in the final
            // invalidate.
            default: {
                MM_StickerView view = this.view;
                DrawableSticker sticker = this.sticker;
                StickerJson changes = this.settings;
                // No null check on settings here, so a null value throws a NullPointerException at
                // this first dereference.
                changes.toString();


                float canvasWidth = (float) view.getWidth();
                float canvasHeight = (float) view.getHeight();

                sticker.getWidth();
                sticker.getHeight();
                float scaleWidth = canvasWidth / this.baseWidth;
                float scaleHeight = canvasHeight / this.baseHeight;


                float translationX = this.posX * scaleWidth;
                float translationY = this.posY * scaleHeight;

                Matrix stickerMatrix = sticker.matrix;

                float angle = (float) this.rotation;

                // this variant rotates around the sticker's center
                stickerMatrix.postRotate(angle, sticker.getCenterPoint().x, sticker.getCenterPoint().y);
                // Scaling and translation still happen about the origin, after the center-pivoted
                // rotation. The pivot is read before the scale, so it is in the sticker's
                // pre-transform coordinates.
                stickerMatrix.postScale(scaleWidth, scaleHeight);
                stickerMatrix.postTranslate(translationX, translationY);


                sticker.getCenterPoint();
                sticker.getCenterPoint();


                float[] values = changes.getValues();
                double xChange = Math.pow((double) values[0], (double) 2.0F);
                double xChange2 = Math.pow((double) values[1], (double) 2.0F);
                float matrixScaleX = (float) Math.sqrt(xChange2 + xChange);

                double yChange = Math.pow((double) values[4], (double) 2.0F);
                double yChange2 = Math.pow((double) values[3], (double) 2.0F);
                float matrixScaleY = (float) Math.sqrt(yChange2 + yChange);

                boolean zeroMatrix = MM_StickerView.isZeroMatrix(values);
                ArrayList stickers = view.stickers;
                int stickerId = this.zIndex;

                // Same rebuild test as the other modes.
                if (!zeroMatrix && (changes.getXAngle() != null && changes.getXAngle() != 0.0F || changes.getYAngle() != null && changes.getYAngle() != 0.0F || changes.getShadowEnable() != null && changes.getShadowEnable())) {

                    // Size is the saved size divided by the saved scale times the canvas ratio, as
                    // in the other modes.
                    DrawableSticker newSticker = new DrawableSticker(sticker.sourceBitmap, (float) changes.getWidth() / matrixScaleX * scaleWidth, (float) changes.getHeight() / matrixScaleY * scaleHeight);

                    newSticker.getWidth();
                    newSticker.getHeight();
                    // The rebuilt sticker's matrix is rotated about the origin, not the center,
                    // even in this branch.
                    Matrix returnedMatrix = newSticker.matrix;
                    returnedMatrix.postRotate(angle);
                    returnedMatrix.postScale(matrixScaleX, matrixScaleY);
                    returnedMatrix.postTranslate(translationX, translationY);

                    newSticker.url = sticker.url;
                    newSticker.setOpacity(changes.getOpacity());
                    newSticker.isVisible = changes.getStickerVisible();
                    newSticker.isLock = changes.getStickerLock();

                    newSticker.drawWidth = changes.getStickerType();
                    newSticker.stickerType = changes.getStickerType();
                    newSticker.isSelected = changes.getPlaceholder();
                    // The new sticker becomes current before its properties are copied through
                    // view.currentSticker below.
                    view.currentSticker = newSticker;
                    changes.toString();


                    // Unlike mode 0, the properties here are copied before the sticker is added or
                    // the listener is told.
                    if (changes.getXAngle() != null) {
                        view.currentSticker.xAngle = changes.getXAngle().floatValue();
                    }


                    if (changes.getYAngle() != null) {
                        view.currentSticker.yAngle = changes.getYAngle().floatValue();
                    }


                    if (changes.getColor() != null && !changes.getColor().isEmpty()) {
                        view.currentSticker.color = Color.parseColor(AppUtils.normalizeColorCode(changes.getColor()));
                    }


                    if (changes.getIsFlipVertical()) {
                        view.currentSticker.isStickerFlipVertically = true;
                    }


                    if (changes.getIsFlipHorizontal()) {
                        view.currentSticker.isStickerFlipHorizontally = true;
                    }


                    // Shadow is enabled through the setter on the current sticker.
                    if (changes.getShadowEnable() != null) {
                        view.currentSticker.setShadowEnabled(changes.getShadowEnable());
                    }


                    if (changes.getShadowWidth() != null) {
                        view.currentSticker.shadowDx = changes.getShadowWidth();
                    }


                    if (changes.getShadowHeight() != null) {
                        view.currentSticker.shadowDy = changes.getShadowHeight();
                    }


                    if (changes.getShadowRadius() != null) {
                        view.currentSticker.shadowBlurRadius = changes.getShadowRadius();
                    }


                    if (changes.getShadowOpacity() != null) {
                        view.currentSticker.shadowOpacity = changes.getShadowOpacity();
                    }


                    if (changes.getShadowColor() != null) {
                        Sticker current = view.currentSticker;
                        int shadowColor = Color.parseColor(AppUtils.normalizeColorCode(changes.getShadowColor()));
                        current.shadowColor = shadowColor;
                    }

                    if (changes.getFilterName() != null && !changes.getFilterName().isEmpty()) {
                        view.currentSticker.filterName = changes.getFilterName();
                        view.currentSticker.filterValue = changes.getFilterValue();
                    }


                    if (changes.getBrightness() != null) {
                        view.currentSticker.brightness = changes.getBrightness();
                    }

                    if (changes.getContrast() != null) {
                        view.currentSticker.contrast = changes.getContrast();
                    }

                    if (changes.getExposure() != null) {
                        view.currentSticker.exposure = changes.getExposure();
                    }

                    if (changes.getSaturation() != null) {
                        view.currentSticker.saturation = changes.getSaturation();
                    }

                    if (changes.getWarmth() != null) {
                        view.currentSticker.warmth = changes.getWarmth();
                    }

                    if (changes.getSharpness() != null) {
                        view.currentSticker.sharpness = changes.getSharpness();
                    }

                    if (changes.getHighlights() != null) {
                        view.currentSticker.highlight = changes.getHighlights();
                    }

                    if (changes.getVignette() != null) {
                        view.currentSticker.vignette = changes.getVignette();
                    }

                    if (changes.getBlurValue() != null) {
                        view.currentSticker.blurValue = changes.getBlurValue();
                    }

                    if (changes.getMaskImage() != null && !changes.getMaskImage().isEmpty()) {
                        view.currentSticker.maskImage = changes.getMaskImage();
                    }

                    if (changes.getBlendFilter() != null && !changes.getBlendFilter().isEmpty()) {
                        view.currentSticker.stickerBlendFilter = changes.getBlendFilter();
                    }

                    // A saved stickerIndex other than -1 sets the layer before the add. The check
                    // after the add then only fills in a layer that is still -1.
                    if (changes.getStickerIndex() != -1) {
                        view.currentSticker.layer = changes.getStickerIndex();
                    }

                    changes.toString();

                    // The adjustments and visibility are applied before the sticker has an id or a
                    // place in the list.
                    view.applyAdjustmentsToCurrent();
                    view.setStickerVisibilityNew(view.currentSticker);


                    // The id and type are set last. The type write repeats the one made above with
                    // the same saved value.
                    newSticker.id = stickerId;
                    newSticker.stickerType = changes.getStickerType();
                    // Appended after the adjustments. A layer still at -1 becomes the last index.
                    stickers.add(newSticker);
                    if (newSticker.layer == -1) {
                        newSticker.setLayer(stickers.size() - 1);
                    }


                    // The listener fires last, after all properties are in place, unlike mode 0.
                    StickerListener listener = view.operationListener;
                    if (listener != null) {
                        listener.onStickerUpdated(newSticker);
                    }

                } else {
                    // Reuse path for the default mode. The sticker is made current before any
                    // values are copied.
                    view.currentSticker = sticker;



                    changes.toString();



                    if (changes.getColor() != null && !changes.getColor().isEmpty()) {
                        sticker.color = Color.parseColor(AppUtils.normalizeColorCode(changes.getColor()));
                    }


                    if (changes.getIsFlipVertical()) {
                        sticker.isStickerFlipVertically = true;
                    }


                    if (changes.getIsFlipHorizontal()) {
                        sticker.isStickerFlipHorizontally = true;
                    }


                    if (changes.getShadowEnable() != null) {
                        sticker.isShadowEnabled = changes.getShadowEnable();
                    }


                    if (changes.getShadowWidth() != null) {
                        sticker.shadowDx = changes.getShadowWidth();
                    }


                    if (changes.getShadowHeight() != null) {
                        sticker.shadowDy = changes.getShadowHeight();
                    }


                    if (changes.getShadowRadius() != null) {
                        sticker.shadowBlurRadius = changes.getShadowRadius();
                    }


                    if (changes.getShadowOpacity() != null) {
                        sticker.shadowOpacity = changes.getShadowOpacity();
                    }


                    if (changes.getShadowColor() != null) {
                        sticker.shadowColor = Color.parseColor(AppUtils.normalizeColorCode(changes.getShadowColor()));
                    }

                    if (changes.getFilterName() != null && !changes.getFilterName().isEmpty()) {
                        sticker.filterName = changes.getFilterName();
                        sticker.filterValue = changes.getFilterValue();
                    }


                    if (changes.getBrightness() != null) {
                        sticker.brightness = changes.getBrightness();
                    }

                    if (changes.getContrast() != null) {
                        sticker.contrast = changes.getContrast();
                    }

                    if (changes.getExposure() != null) {
                        sticker.exposure = changes.getExposure();
                    }

                    if (changes.getSaturation() != null) {
                        sticker.saturation = changes.getSaturation();
                    }

                    if (changes.getWarmth() != null) {
                        sticker.warmth = changes.getWarmth();
                    }

                    if (changes.getSharpness() != null) {
                        sticker.sharpness = changes.getSharpness();
                    }

                    if (changes.getHighlights() != null) {
                        sticker.highlight = changes.getHighlights();
                    }

                    if (changes.getVignette() != null) {
                        sticker.vignette = changes.getVignette();
                    }

                    if (changes.getBlurValue() != null) {
                        sticker.blurValue = changes.getBlurValue();
                    }

                    if (changes.getMaskImage() != null && !changes.getMaskImage().isEmpty()) {
                        sticker.maskImage = changes.getMaskImage();
                    }

                    if (changes.getBlendFilter() != null && !changes.getBlendFilter().isEmpty()) {
                        sticker.stickerBlendFilter = changes.getBlendFilter();
                    }

                    // A saved index other than -1 sets the layer directly. Otherwise the fallback
                    // after the add assigns one.
                    if (changes.getStickerIndex() != -1) {
                        sticker.layer = changes.getStickerIndex();
                    }
                    if (changes.getStickerType() != null) {
                        sticker.drawWidth = changes.getStickerType();
                        sticker.stickerType = changes.getStickerType();
                    }
                    // A null placeholder leaves isSelected unchanged.
                    if (changes.getPlaceholder() != null) {
                        sticker.isSelected = changes.getPlaceholder();
                    }
                    changes.toString();

                    view.applyAdjustmentsToCurrent();
                    view.setStickerVisibilityNew(sticker);


                    // The id is assigned after the adjustments and the visibility call, so those
                    // calls see the sticker's previous id.
                    sticker.id = stickerId;
                    sticker.stickerType = changes.getStickerType();
                    // The lock flag is copied here, after the adjustments, not with the other
                    // flags.
                    sticker.isLock = changes.getStickerLock();
                    // The add comes after all updates. A layer still at -1 becomes size - 1, the
                    // new last index.
                    stickers.add(sticker);
                    if (sticker.layer == -1) {
                        sticker.setLayer(stickers.size() - 1);
                    }
                    // The listener is told last, once the sticker is fully updated and in the
                    // list.
                    StickerListener listener = view.operationListener;
                    if (listener != null) {
                        listener.onStickerUpdated(sticker);
                    }

                }

                // Requests a redraw. Only this mode does so in this class, and the other modes
                // rely on their callees or the caller to redraw.
                view.invalidate();
                return;
            }
        }
    }
}
