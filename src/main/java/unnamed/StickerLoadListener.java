/*
 * Each load result builds one sticker from the saved record and hands it to the sticker view in
 * one of two ways. If x position, y position, width, height or angle is missing, the sticker keeps
 * the drawable's own size and goes to addSticker with only its id. If all five are present, it is
 * sized to the saved width and height and goes to placeSticker with the saved position and angle,
 * the listener's x and y, and EditorFragment.baseScale. An exception while building or adding is
 * logged rather than thrown, and the callback returns false either way.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Image-load callback that turns a loaded Drawable into a DrawableSticker. It fills the sticker
 * from saved StickerJson and adds it to the editor's sticker view. Every mode value runs the same
 * code.
 */
public final class StickerLoadListener implements ImageLoadCallback {
    public final int mode;
    public final EditorFragment host;
    /**
     * The saved record; it has to be non-null, because every branch reads it without a check.
     */
    public final StickerJson data;
    /**
     * x and y reach placeSticker only; the size-less path ignores them.
     */
    public final float x;
    public final float y;

    public StickerLoadListener(EditorFragment host, StickerJson data, float x, float y, int mode) {
        this.mode = mode;
        this.host = host;
        this.data = data;
        this.x = x;
        this.y = y;
    }


    @Override
    public final void onLoadFailed(LoadError loadError) {
        // A failed load returns without adding anything, so that record never shows in the view.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
                return;
        }
    }

    @Override
    public final boolean onResourceReady(Object obj) {
        int currentMode = this.mode;
        EditorFragment editorFragment = this.host;
        switch (currentMode) {
            case 0: {
                StickerJson stickerJson = this.data;
                // The cast runs before the try block, so a resource that is not a Drawable throws
                // out of the callback instead of being logged.
                Drawable drawable = (Drawable) obj;
                try {
                    // All five values have to be non-null for the placed path; a single missing
                    // one sends the record to the size-less path even when the others are set.
                    if (stickerJson.getXPos() == null || stickerJson.getYPos() == null || stickerJson.getWidth() == null || stickerJson.getHeight() == null || stickerJson.getAngle() == null) {
                        DrawableSticker imageSticker = new DrawableSticker(drawable);
                        MM_StickerView editorView = editorFragment.stickerView2;
                        imageSticker.url = stickerJson.getStickerImage();
                        Integer stickerIndex = stickerJson.getStickerIndex();
                        // getClass acts as a null check: a record without an index throws a
                        // NullPointerException here, which the catch logs, and no sticker is
                        // added.
                        stickerIndex.getClass();
                        imageSticker.layer = stickerIndex;
                        // Opacity and the three flags are copied exactly as stored; nothing here
                        // checks their ranges.
                        imageSticker.setOpacity(stickerJson.getOpacity());
                        imageSticker.isStickerColorChange = stickerJson.getStickerColorChange();
                        imageSticker.isVisible = stickerJson.getStickerVisible();
                        imageSticker.isLock = stickerJson.getStickerLock();
                        imageSticker.stickerType = stickerJson.getStickerType();
                        // Only the size-less path copies stickerType and placeholder; the placed
                        // path never sets them.
                        imageSticker.placeholder = stickerJson.getPlaceholder();
                        // A null or empty color leaves the sticker's color untouched; otherwise
                        // the normalized text goes to Color.parseColor, which throws
                        // IllegalArgumentException on text it cannot parse.
                        if (!(stickerJson.getColor() == null || stickerJson.getColor().isEmpty())) {
                            AppUtils.normalizeColorCode(stickerJson.getColor());
                            imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                        }
                        // Added by id only; the sticker's position and angle are left to the view.
                        editorView.addSticker(stickerJson.getId(), imageSticker);
                    } else {
                        // The saved width and height are converted to float, and the sticker is
                        // built at that size.
                        DrawableSticker imageSticker = new DrawableSticker(drawable, stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                        MM_StickerView editorView = editorFragment.stickerView2;
                        imageSticker.url = stickerJson.getStickerImage();
                        Integer stickerIndex = stickerJson.getStickerIndex();
                        stickerIndex.getClass();
                        imageSticker.layer = stickerIndex;
                        imageSticker.setOpacity(stickerJson.getOpacity());
                        imageSticker.isStickerColorChange = stickerJson.getStickerColorChange();
                        imageSticker.isVisible = stickerJson.getStickerVisible();
                        imageSticker.isLock = stickerJson.getStickerLock();
                        if (!(stickerJson.getColor() == null || stickerJson.getColor().isEmpty())) {
                            AppUtils.normalizeColorCode(stickerJson.getColor());
                            imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                        }
                        // Saved position and angle, the listener's x and y, and baseScale all go
                        // to the view, which places the sticker.
                        editorView.placeSticker(imageSticker, stickerJson, stickerJson.getId(), stickerJson.getXPos(), stickerJson.getYPos(), this.x, this.y, EditorFragment.baseScale, stickerJson.getAngle(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns false whether the sticker was added or the record failed.
                return false;
            }
            // Mode 1 repeats mode 0 step for step, including which fields each path copies.
            case 1: {
                StickerJson stickerJson = this.data;
                Drawable drawable = (Drawable) obj;
                try {
                    // Example: a record with x, y, width and height set but a null angle takes
                    // this path, so its saved size and position are not used.
                    if (stickerJson.getXPos() == null || stickerJson.getYPos() == null || stickerJson.getWidth() == null || stickerJson.getHeight() == null || stickerJson.getAngle() == null) {
                        DrawableSticker imageSticker = new DrawableSticker(drawable);
                        MM_StickerView editorView = editorFragment.stickerView2;
                        imageSticker.url = stickerJson.getStickerImage();
                        Integer stickerIndex = stickerJson.getStickerIndex();
                        stickerIndex.getClass();
                        imageSticker.layer = stickerIndex;
                        imageSticker.setOpacity(stickerJson.getOpacity());
                        imageSticker.isStickerColorChange = stickerJson.getStickerColorChange();
                        imageSticker.isVisible = stickerJson.getStickerVisible();
                        imageSticker.isLock = stickerJson.getStickerLock();
                        imageSticker.stickerType = stickerJson.getStickerType();
                        imageSticker.placeholder = stickerJson.getPlaceholder();
                        if (!(stickerJson.getColor() == null || stickerJson.getColor().isEmpty())) {
                            AppUtils.normalizeColorCode(stickerJson.getColor());
                            imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                        }
                        // The record's id goes in with the sticker, as in every other branch.
                        editorView.addSticker(stickerJson.getId(), imageSticker);
                    } else {
                        DrawableSticker imageSticker = new DrawableSticker(drawable, stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                        MM_StickerView editorView = editorFragment.stickerView2;
                        imageSticker.url = stickerJson.getStickerImage();
                        Integer stickerIndex = stickerJson.getStickerIndex();
                        stickerIndex.getClass();
                        imageSticker.layer = stickerIndex;
                        imageSticker.setOpacity(stickerJson.getOpacity());
                        imageSticker.isStickerColorChange = stickerJson.getStickerColorChange();
                        imageSticker.isVisible = stickerJson.getStickerVisible();
                        imageSticker.isLock = stickerJson.getStickerLock();
                        if (!(stickerJson.getColor() == null || stickerJson.getColor().isEmpty())) {
                            AppUtils.normalizeColorCode(stickerJson.getColor());
                            imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                        }
                        // The same arguments in the same order as mode 0, with the trailing false
                        // passed through unchanged.
                        editorView.placeSticker(imageSticker, stickerJson, stickerJson.getId(), stickerJson.getXPos(), stickerJson.getYPos(), this.x, this.y, EditorFragment.baseScale, stickerJson.getAngle(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Mode 2 runs the same steps again.
            case 2: {
                StickerJson stickerJson = this.data;
                Drawable drawable = (Drawable) obj;
                try {
                    // The five-field check is the same, so a record behaves the same whatever mode
                    // it is loaded under.
                    if (stickerJson.getXPos() == null || stickerJson.getYPos() == null || stickerJson.getWidth() == null || stickerJson.getHeight() == null || stickerJson.getAngle() == null) {
                        DrawableSticker imageSticker = new DrawableSticker(drawable);
                        MM_StickerView editorView = editorFragment.stickerView2;
                        imageSticker.url = stickerJson.getStickerImage();
                        Integer stickerIndex = stickerJson.getStickerIndex();
                        stickerIndex.getClass();
                        imageSticker.layer = stickerIndex;
                        imageSticker.setOpacity(stickerJson.getOpacity());
                        imageSticker.isStickerColorChange = stickerJson.getStickerColorChange();
                        imageSticker.isVisible = stickerJson.getStickerVisible();
                        imageSticker.isLock = stickerJson.getStickerLock();
                        imageSticker.stickerType = stickerJson.getStickerType();
                        imageSticker.placeholder = stickerJson.getPlaceholder();
                        if (!(stickerJson.getColor() == null || stickerJson.getColor().isEmpty())) {
                            AppUtils.normalizeColorCode(stickerJson.getColor());
                            imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                        }
                        editorView.addSticker(stickerJson.getId(), imageSticker);
                    } else {
                        // Calling floatValue on a null width or height cannot happen here, because
                        // the check above routed those records away.
                        DrawableSticker imageSticker = new DrawableSticker(drawable, stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                        MM_StickerView editorView = editorFragment.stickerView2;
                        imageSticker.url = stickerJson.getStickerImage();
                        Integer stickerIndex = stickerJson.getStickerIndex();
                        stickerIndex.getClass();
                        imageSticker.layer = stickerIndex;
                        imageSticker.setOpacity(stickerJson.getOpacity());
                        imageSticker.isStickerColorChange = stickerJson.getStickerColorChange();
                        imageSticker.isVisible = stickerJson.getStickerVisible();
                        imageSticker.isLock = stickerJson.getStickerLock();
                        if (!(stickerJson.getColor() == null || stickerJson.getColor().isEmpty())) {
                            AppUtils.normalizeColorCode(stickerJson.getColor());
                            // If the stored color text cannot be parsed, parseColor throws before
                            // placeSticker, so the record is logged and never placed.
                            imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                        }
                        editorView.placeSticker(imageSticker, stickerJson, stickerJson.getId(), stickerJson.getXPos(), stickerJson.getYPos(), this.x, this.y, EditorFragment.baseScale, stickerJson.getAngle(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Any mode other than 0, 1 or 2, negatives included, lands here and runs the same
            // steps.
            default: {
                StickerJson stickerJson = this.data;
                Drawable drawable = (Drawable) obj;
                try {
                    if (stickerJson.getXPos() == null || stickerJson.getYPos() == null || stickerJson.getWidth() == null || stickerJson.getHeight() == null || stickerJson.getAngle() == null) {
                        DrawableSticker imageSticker = new DrawableSticker(drawable);
                        MM_StickerView editorView = editorFragment.stickerView2;
                        imageSticker.url = stickerJson.getStickerImage();
                        Integer stickerIndex = stickerJson.getStickerIndex();
                        stickerIndex.getClass();
                        imageSticker.layer = stickerIndex;
                        imageSticker.setOpacity(stickerJson.getOpacity());
                        imageSticker.isStickerColorChange = stickerJson.getStickerColorChange();
                        imageSticker.isVisible = stickerJson.getStickerVisible();
                        imageSticker.isLock = stickerJson.getStickerLock();
                        imageSticker.stickerType = stickerJson.getStickerType();
                        imageSticker.placeholder = stickerJson.getPlaceholder();
                        if (!(stickerJson.getColor() == null || stickerJson.getColor().isEmpty())) {
                            AppUtils.normalizeColorCode(stickerJson.getColor());
                            imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                        }
                        // addSticker comes last in this path, after every field has been copied,
                        // so the view receives a fully filled sticker.
                        editorView.addSticker(stickerJson.getId(), imageSticker);
                    } else {
                        DrawableSticker imageSticker = new DrawableSticker(drawable, stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                        MM_StickerView editorView = editorFragment.stickerView2;
                        imageSticker.url = stickerJson.getStickerImage();
                        Integer stickerIndex = stickerJson.getStickerIndex();
                        stickerIndex.getClass();
                        imageSticker.layer = stickerIndex;
                        imageSticker.setOpacity(stickerJson.getOpacity());
                        imageSticker.isStickerColorChange = stickerJson.getStickerColorChange();
                        imageSticker.isVisible = stickerJson.getStickerVisible();
                        imageSticker.isLock = stickerJson.getStickerLock();
                        if (!(stickerJson.getColor() == null || stickerJson.getColor().isEmpty())) {
                            AppUtils.normalizeColorCode(stickerJson.getColor());
                            imageSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                        }
                        // As in the other branches, the placed path sets everything except
                        // stickerType and placeholder before handing the sticker over.
                        editorView.placeSticker(imageSticker, stickerJson, stickerJson.getId(), stickerJson.getXPos(), stickerJson.getYPos(), this.x, this.y, EditorFragment.baseScale, stickerJson.getAngle(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The same false as every other branch, so the caller sees no difference between
                // modes.
                return false;
            }
        }
    }
}
