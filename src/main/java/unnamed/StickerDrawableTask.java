/*
 * Each instance is built with a fixed caseIndex, a target EditorFragment, the saved StickerJson
 * and the geometry for placing it, then waits for the image load to finish. onResourceReady casts
 * the result to Drawable and builds a DrawableSticker at startX and startY. It copies the image
 * URL, layer, opacity, color-change, visibility, lock and color from the StickerJson, then passes
 * the sticker with the offsets, size, EditorFragment.baseScale and scale to the editor's
 * stickerView2. Any failure after the cast is caught and printed, so a bad sticker is skipped
 * without stopping the caller. onLoadFailed does nothing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Image-load callback that turns a loaded Drawable and its saved StickerJson into an
 * DrawableSticker, then places it on editor.stickerView2. caseIndex picks the variant of the steps.
 * Variants differ only in step order, in whether resetStickerState is called, and in whether
 * placeSticker or placeStickerAlt receives the result.
 */
public final class StickerDrawableTask implements ImageLoadCallback {
    /**
     * offsetX, offsetY, width, height and scale are only forwarded, unchanged, as the placement
     * arguments of placeSticker or placeStickerAlt.
     */
    public final float offsetX;
    public final float offsetY;
    public final float width;
    public final float height;
    public final double scale;
    /**
     * startY and startX are only passed to the DrawableSticker constructor as its position.
     */
    public final float startY;
    /**
     * Source of every copied attribute and of the id that resetStickerState and the placement
     * calls receive; its getters run when the image is ready, not when the task is built.
     */
    public final StickerJson sticker;
    public final float startX;
    /**
     * stickerView2 is read from the editor when the image is ready, so the call uses whatever view
     * is there at that moment. A null view throws inside the try, and the sticker is skipped.
     */
    public final EditorFragment editor;
    /**
     * Chooses the step variant in onResourceReady: 0 to 8 run inline, 9 and 10 go through the
     * private helpers, and any other value uses the default block.
     */
    public final int caseIndex;

    /**
     * Both constructors store the same fields; they differ only in whether the StickerJson comes
     * before or after startX and startY in the argument list.
     */
    public StickerDrawableTask(EditorFragment editorFragment, float startX, float startY, StickerJson stickerJson, float offsetX, float offsetY, float width, float height, double scale, int caseIndex) {
        this.caseIndex = caseIndex;
        this.editor = editorFragment;
        this.startX = startX;
        this.startY = startY;
        this.sticker = stickerJson;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public StickerDrawableTask(EditorFragment editorFragment, StickerJson stickerJson, float startX, float startY, float offsetX, float offsetY, float width, float height, double scale, int caseIndex) {
        this.caseIndex = caseIndex;
        this.editor = editorFragment;
        this.sticker = stickerJson;
        this.startX = startX;
        this.startY = startY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    /**
     * Every case, including default, falls through to an empty end, so a failed load leaves
     * stickerView2 and the sticker state untouched.
     */
    @Override
    public final void onLoadFailed(LoadError loadError) {
        switch (this.caseIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
        }
    }

    /**
     * Every path returns false. The Drawable cast sits before each try, so a result that is not a
     * Drawable throws ClassCastException out of this method instead of being caught.
     */
    @Override
    public final boolean onResourceReady(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    // Only case 0 builds the sticker before resetStickerState, so if the
                    // DrawableSticker constructor throws, the reset for this id never happens.
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    this.editor.stickerView2.resetStickerState(sticker.getId());
                    imageSticker.url = sticker.getStickerImage();
                    // getStickerIndex returns an Integer. A null index throws on intValue after
                    // resetStickerState has already run for this id, the catch prints it, and the
                    // sticker is not placed.
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.setOpacity(sticker.getOpacity());
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    // A null or empty color string skips this block and leaves color as
                    // DrawableSticker set it. Color.parseColor throws IllegalArgumentException on a
                    // string it cannot parse. That exception is caught and the placement call
                    // below is skipped, so one unparsable color drops the whole sticker.
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        // The color goes through normalizeColorCode before parsing. The first
                        // call's result is not used; the second call's result is what
                        // Color.parseColor reads.
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    // placeStickerAlt receives the same arguments that placeSticker gets in other
                    // cases; only cases 0, 1, 2 and 4 use it.
                    this.editor.stickerView2.placeStickerAlt(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Case 1 resets first, then builds and copies the attributes, then calls
            // placeStickerAlt; cases 2 and 4 follow the same order.
            case 1: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    this.editor.stickerView2.resetStickerState(sticker.getId());
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.setOpacity(sticker.getOpacity());
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeStickerAlt(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Case 2 matches case 1 step for step, apart from a sticker.toString() call whose
            // result is discarded.
            case 2: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    this.editor.stickerView2.resetStickerState(sticker.getId());
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.setOpacity(sticker.getOpacity());
                    sticker.toString();
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeStickerAlt(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Case 3 resets, builds, copies the attributes, then calls placeSticker; case 5 and
            // setupStickerDrawable (case 9) follow the identical sequence.
            case 3: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    this.editor.stickerView2.resetStickerState(sticker.getId());
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.setOpacity(sticker.getOpacity());
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeSticker(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Case 4 repeats case 1, ending in placeStickerAlt.
            case 4: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    this.editor.stickerView2.resetStickerState(sticker.getId());
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.setOpacity(sticker.getOpacity());
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeStickerAlt(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Case 5 repeats case 3.
            case 5: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    this.editor.stickerView2.resetStickerState(sticker.getId());
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.setOpacity(sticker.getOpacity());
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeSticker(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Cases 6, 7 and 8 never call resetStickerState, so whatever state stickerView2 holds
            // for this id is left as it was before placeSticker runs.
            case 6: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.setOpacity(sticker.getOpacity());
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeSticker(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Cases 7 and 8 set opacity before layer; otherwise they are the same as case 6.
            case 7: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    imageSticker.setOpacity(sticker.getOpacity());
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeSticker(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Case 8 matches case 7 step for step.
            case 8: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    imageSticker.setOpacity(sticker.getOpacity());
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeSticker(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Example: caseIndex 9 resets, sets layer then opacity, and calls placeSticker.
            // caseIndex 10 does the same with opacity set before layer, and so does any index
            // below 0 or above 10, through default.
            case 9:
                return setupStickerDrawable(obj);
            case 10:
                return setupStickerDrawableAlt(obj);
            default: {
                StickerJson sticker = this.sticker;
                Drawable drawable = (Drawable) obj;
                try {
                    this.editor.stickerView2.resetStickerState(sticker.getId());
                    DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
                    imageSticker.url = sticker.getStickerImage();
                    imageSticker.setOpacity(sticker.getOpacity());
                    Integer stickerIndex = sticker.getStickerIndex();
                    imageSticker.layer = stickerIndex.intValue();
                    imageSticker.isStickerColorChange = sticker.getStickerColorChange();
                    imageSticker.isVisible = sticker.getStickerVisible();
                    imageSticker.isLock = sticker.getStickerLock();
                    if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                        AppUtils.normalizeColorCode(sticker.getColor());
                        imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
                    }
                    this.editor.stickerView2.placeSticker(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
    }

    /**
     * Case 9 helper: same steps and order as case 3, returning false like every inline case.
     */
    private final boolean setupStickerDrawable(Object resource) {
        StickerJson sticker = this.sticker;
        Drawable drawable = (Drawable) resource;
        try {
            // resetStickerState runs before the DrawableSticker is built here, so the reset
            // happens even if construction then throws.
            this.editor.stickerView2.resetStickerState(sticker.getId());
            DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
            imageSticker.url = sticker.getStickerImage();
            Integer stickerIndex = sticker.getStickerIndex();
            imageSticker.layer = stickerIndex.intValue();
            imageSticker.setOpacity(sticker.getOpacity());
            imageSticker.isStickerColorChange = sticker.getStickerColorChange();
            imageSticker.isVisible = sticker.getStickerVisible();
            imageSticker.isLock = sticker.getStickerLock();
            if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                AppUtils.normalizeColorCode(sticker.getColor());
                imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
            }
            this.editor.stickerView2.placeSticker(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Case 10 helper: resets, sets opacity before layer, then calls placeSticker; the default
     * block runs the same sequence.
     */
    private final boolean setupStickerDrawableAlt(Object resource) {
        StickerJson sticker = this.sticker;
        Drawable drawable = (Drawable) resource;
        try {
            this.editor.stickerView2.resetStickerState(sticker.getId());
            DrawableSticker imageSticker = new DrawableSticker(drawable, this.startX, this.startY);
            imageSticker.url = sticker.getStickerImage();
            imageSticker.setOpacity(sticker.getOpacity());
            Integer stickerIndex = sticker.getStickerIndex();
            imageSticker.layer = stickerIndex.intValue();
            imageSticker.isStickerColorChange = sticker.getStickerColorChange();
            imageSticker.isVisible = sticker.getStickerVisible();
            imageSticker.isLock = sticker.getStickerLock();
            if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                AppUtils.normalizeColorCode(sticker.getColor());
                imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(sticker.getColor()));
            }
            this.editor.stickerView2.placeSticker(imageSticker, sticker, sticker.getId(), this.offsetX, this.offsetY, this.width, this.height, EditorFragment.baseScale, this.scale, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
