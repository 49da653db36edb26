/*
 * Takes a loaded background bitmap and applies it to an EditorFragment. It shows the bitmap, keeps
 * a mutable copy, optionally blurs that copy through a GPUImage filter, and sets a blend color
 * filter and a scale mode on the fragment's image view. When the fragment is marked edited, it
 * also writes every setting into the fragment's backgroundSettings and triggers its update calls.
 * All inputs other than the bitmap are fixed at construction, and onResourceReady reads and
 * replaces the fragment's fields directly. The actionType switch has two arms, 0 and every other
 * value, which perform the same steps in the same order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class BackgroundImageCallback extends ResourceTarget {
    /**
     * Selects an arm of the switch in onResourceReady; because both arms do the same work, the
     * value does not change the outcome.
     */
    public final int actionType;
    /**
     * The fragment whose view, bitmap fields, exportTask and backgroundSettings are read and
     * overwritten; this callback keeps a reference to it until the callback itself is released.
     */
    public final EditorFragment holder;
    /**
     * The remaining fields are copied into backgroundSettings only when holder.edited is true.
     * blurRadius, blendName, blendOpacity and imageScaleType also drive the on-screen result.
     */
    public final String backgroundImage;
    public final String blendName;
    public final int blendOpacity;
    public final int blurRadius;
    public final int customFilterIntensity;
    public final String filterName;
    public final int filterIntensity;
    public final String imageKey;
    public final int imageScaleType;
    public final String texture;
    public final int textureType;

    /**
     * The parameter order differs from the field order: the fragment comes first and actionType
     * last. The constructor only stores values.
     */
    public BackgroundImageCallback(EditorFragment editorFragment, int blurRadius, String blendName, int blendOpacity, int imageScaleType, String backgroundImage, String filterName, int filterIntensity, String texture, int textureType, int customFilterIntensity, String imageKey, int actionType) {
        this.actionType = actionType;
        this.holder = editorFragment;
        this.blurRadius = blurRadius;
        this.blendName = blendName;
        this.blendOpacity = blendOpacity;
        this.imageScaleType = imageScaleType;
        this.backgroundImage = backgroundImage;
        this.filterName = filterName;
        this.filterIntensity = filterIntensity;
        this.texture = texture;
        this.textureType = textureType;
        this.customFilterIntensity = customFilterIntensity;
        this.imageKey = imageKey;
    }

    /**
     * resource is cast to Bitmap, so a load of any other type throws ClassCastException before any
     * view is touched.
     */
    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (this.actionType) {
            case 0:
                Bitmap bitmap = (Bitmap) resource;
                EditorFragment editorFragment = this.holder;
                if (editorFragment.scalableImageView != null) {
                    // Clears any solid color set earlier so it no longer shows around or through
                    // the new image.
                    editorFragment.scalableImageView.setBackgroundColor(0);
                }
                // A recycled bitmap is neither shown nor copied, so backgroundBitmap3 keeps
                // whatever earlier bitmap it held, and the filter step below works on that.
                if (!bitmap.isRecycled()) {
                    if (editorFragment.scalableImageView != null) {
                        this.holder.scalableImageView.setImageBitmap(bitmap);
                    }
                    if (this.holder.scalableImageView != null) {
                        // The copy is mutable, so the filter pass operates on it rather than on
                        // the loader's bitmap. It is made only when the view exists.
                        editorFragment.backgroundBitmap3 = bitmap.copy(bitmap.getConfig(), true);
                    }
                }
                // The GPUImage is created once and stored on the fragment, and only when
                // isSupportedOpenElgs holds and the host activity is alive. Later callbacks reuse
                // it.
                if (AppSettings.getInstance().isSupportedOpenElgs() && this.holder.exportTask == null && AppUtils.isContextAlive(this.holder.hostActivity)) {
                    this.holder.exportTask = new GPUImage(this.holder.hostActivity);
                }
                // Without a GPUImage or a live copy, croppedBitmap is left unchanged and the view
                // keeps the unfiltered bitmap set above.
                if (this.holder.exportTask != null && this.holder.backgroundBitmap3 != null && !this.holder.backgroundBitmap3.isRecycled()) {
                    if (this.blurRadius > 0) {
                        // blurRadius is treated as a percentage, so 40 becomes a blur size of
                        // 0.4f.
                        float blurSize = this.blurRadius * 0.01F;
                        // Without a backgroundHolder, the filter pass still runs, but with whatever
                        // filter the GPUImage already holds.
                        if (this.holder.backgroundHolder != null) {
                            this.holder.backgroundHolder.setBlurSize(blurSize);
                            this.holder.exportTask.setFilter(this.holder.backgroundHolder);
                        }
                        // getBitmapWithFilterApplied returns the filtered result, which replaces
                        // croppedBitmap and is then shown in the view.
                        this.holder.croppedBitmap = this.holder.exportTask.getBitmapWithFilterApplied(this.holder.backgroundBitmap3);
                    } else {
                        // With no blur, croppedBitmap becomes a second copy, so in this branch it
                        // and backgroundBitmap3 are separate objects.
                        editorFragment.croppedBitmap = editorFragment.backgroundBitmap3.copy(this.holder.backgroundBitmap3.getConfig(), true);
                    }
                    if (this.holder.scalableImageView != null) {
                        this.holder.scalableImageView.setImageBitmap(this.holder.croppedBitmap);
                    }
                }
                String str = this.blendName;
                // A null or empty blend name removes any color filter left by an earlier
                // background.
                if (str == null || str.isEmpty()) {
                    EditorFragment editorFragment2 = this.holder;
                    if (editorFragment2.scalableImageView != null) {
                        editorFragment2.scalableImageView.clearColorFilter();
                    }
                } else {
                    EditorFragment editorFragment3 = this.holder;
                    if (!(editorFragment3.scalableImageView == null)) {
                        // The name is normalized before parsing; if the result is not a valid
                        // color, Color.parseColor throws and the remaining steps (scale mode and
                        // settings) are skipped. applyAlphaToColor combines the color with
                        // blendOpacity.
                        int parseColor = Color.parseColor(AppUtils.normalizeColorCode(this.blendName));
                        editorFragment3.scalableImageView.setColorFilter(EditorFragment.applyAlphaToColor(parseColor, this.blendOpacity));
                    }
                }
                if (this.holder.scalableImageView != null) {
                    // Values 1 and anything outside 2 to 10 use the platform CENTER_CROP with
                    // adjusted view bounds. Values 2 to 10 set the view's own ImageScaleType
                    // instead. Each case ends with requestLayout so the new mode takes effect.
                    switch (this.imageScaleType) {
                        case 1:
                            this.holder.scalableImageView.setAdjustViewBounds(true);
                            this.holder.scalableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 2:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 3:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_TOP_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 4:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_BOTTOM_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 5:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 6:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 7:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_TOP_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 8:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_TOP_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 9:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_BOTTOM_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 10:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_BOTTOM_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        default:
                            this.holder.scalableImageView.setAdjustViewBounds(true);
                            this.holder.scalableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                    }
                }
                // Settings are saved only for an edit. The background color is cleared to "" and
                // the gradient to null, so the image is the only background source. The custom
                // filter id comes from the static AppState.customFilterId, not from this
                // callback's fields.
                if (this.holder.edited) {
                    this.holder.backgroundSettings.setBackgroundImage(this.backgroundImage);
                    this.holder.backgroundSettings.setBackgroundColor("");
                    this.holder.backgroundSettings.setBackgroundBlur(this.blurRadius);
                    this.holder.backgroundSettings.setBackgroundFilterName(this.filterName);
                    this.holder.backgroundSettings.setBackgroundFilterIntensity(this.filterIntensity);
                    this.holder.backgroundSettings.setBackgroundBlendName(this.blendName);
                    this.holder.backgroundSettings.setBackgroundBlendOpacity(this.blendOpacity);
                    this.holder.backgroundSettings.setBackgroundImageScale(this.imageScaleType);
                    this.holder.backgroundSettings.setBackgroundTexture(this.texture);
                    this.holder.backgroundSettings.setBackgroundTextureType(this.textureType);
                    this.holder.backgroundSettings.setBackgroundCustomFilterId(AppState.customFilterId);
                    this.holder.backgroundSettings.setBackgroundCustomFilterIntensity(this.customFilterIntensity);
                    this.holder.backgroundSettings.setObGradientColor(null);
                    // backgroundSettings is filled before these calls because applyStickerSettings
                    // receives that same object.
                    this.holder.applyChange(12, null);
                    // imageKey must be non-null or contains throws; either outcome of the test
                    // makes the same call.
                    if (this.imageKey.contains("U_Crop_Image_")) {
                        this.holder.applyStickerSettings(null, null, null, this.holder.backgroundSettings, null, false, null);
                    } else {
                        this.holder.applyStickerSettings(null, null, null, this.holder.backgroundSettings, null, false, null);
                    }
                    return;
                }
                return;
            // Repeats case 0 step for step; any change to one arm must be mirrored here to keep
            // every actionType behaving alike.
            default:
                Bitmap bitmap2 = (Bitmap) resource;
                EditorFragment editorFragment4 = this.holder;
                if (editorFragment4.scalableImageView != null) {
                    editorFragment4.scalableImageView.setBackgroundColor(0);
                }
                // As in case 0, a recycled bitmap leaves backgroundBitmap3 as it was, and the rest
                // of the steps still run.
                if (!bitmap2.isRecycled()) {
                    if (editorFragment4.scalableImageView != null) {
                        this.holder.scalableImageView.setImageBitmap(bitmap2);
                    }
                    if (this.holder.scalableImageView != null) {
                        editorFragment4.backgroundBitmap3 = bitmap2.copy(bitmap2.getConfig(), true);
                    }
                }
                if (AppSettings.getInstance().isSupportedOpenElgs() && this.holder.exportTask == null && AppUtils.isContextAlive(this.holder.hostActivity)) {
                    this.holder.exportTask = new GPUImage(this.holder.hostActivity);
                }
                // The filter pass again depends on both a GPUImage and a live, unrecycled copy.
                if (this.holder.exportTask != null && this.holder.backgroundBitmap3 != null && !this.holder.backgroundBitmap3.isRecycled()) {
                    if (this.blurRadius > 0) {
                        float blurSize = this.blurRadius * 0.01F;
                        if (this.holder.backgroundHolder != null) {
                            this.holder.backgroundHolder.setBlurSize(blurSize);
                            this.holder.exportTask.setFilter(this.holder.backgroundHolder);
                        }
                        // blurSize is set on backgroundHolder only when backgroundHolder exists;
                        // otherwise the GPUImage applies whatever filter it already holds.
                        this.holder.croppedBitmap = this.holder.exportTask.getBitmapWithFilterApplied(this.holder.backgroundBitmap3);
                    } else {
                        editorFragment4.croppedBitmap = editorFragment4.backgroundBitmap3.copy(this.holder.backgroundBitmap3.getConfig(), true);
                    }
                    if (this.holder.scalableImageView != null) {
                        this.holder.scalableImageView.setImageBitmap(this.holder.croppedBitmap);
                    }
                }
                String str2 = this.blendName;
                // Clears the color filter for a missing blend name, or else applies the parsed
                // color with blendOpacity, as in case 0.
                if (str2 == null || str2.isEmpty()) {
                    EditorFragment editorFragment5 = this.holder;
                    if (editorFragment5.scalableImageView != null) {
                        editorFragment5.scalableImageView.clearColorFilter();
                    }
                } else {
                    EditorFragment editorFragment6 = this.holder;
                    if (!(editorFragment6.scalableImageView == null)) {
                        int parseColor2 = Color.parseColor(AppUtils.normalizeColorCode(this.blendName));
                        editorFragment6.scalableImageView.setColorFilter(EditorFragment.applyAlphaToColor(parseColor2, this.blendOpacity));
                    }
                }
                if (this.holder.scalableImageView != null) {
                    // Same mapping as case 0: 1 and unknown values use platform CENTER_CROP, and 2
                    // to 10 use the view's own ImageScaleType.
                    switch (this.imageScaleType) {
                        case 1:
                            this.holder.scalableImageView.setAdjustViewBounds(true);
                            this.holder.scalableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 2:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 3:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_TOP_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 4:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_BOTTOM_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 5:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 6:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 7:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_TOP_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 8:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_TOP_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 9:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_BOTTOM_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        case 10:
                            this.holder.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_BOTTOM_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                        default:
                            this.holder.scalableImageView.setAdjustViewBounds(true);
                            this.holder.scalableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            this.holder.scalableImageView.requestLayout();
                            break;
                    }
                }
                // Saves the same settings as case 0 before calling applyChange and
                // applyStickerSettings, and again requires a non-null imageKey.
                if (this.holder.edited) {
                    this.holder.backgroundSettings.setBackgroundImage(this.backgroundImage);
                    this.holder.backgroundSettings.setBackgroundColor("");
                    this.holder.backgroundSettings.setBackgroundBlur(this.blurRadius);
                    this.holder.backgroundSettings.setBackgroundFilterName(this.filterName);
                    this.holder.backgroundSettings.setBackgroundFilterIntensity(this.filterIntensity);
                    this.holder.backgroundSettings.setBackgroundBlendName(this.blendName);
                    this.holder.backgroundSettings.setBackgroundBlendOpacity(this.blendOpacity);
                    this.holder.backgroundSettings.setBackgroundImageScale(this.imageScaleType);
                    this.holder.backgroundSettings.setBackgroundTexture(this.texture);
                    this.holder.backgroundSettings.setBackgroundTextureType(this.textureType);
                    this.holder.backgroundSettings.setBackgroundCustomFilterId(AppState.customFilterId);
                    this.holder.backgroundSettings.setBackgroundCustomFilterIntensity(this.customFilterIntensity);
                    this.holder.backgroundSettings.setObGradientColor(null);
                    this.holder.applyChange(12, null);
                    if (this.imageKey.contains("U_Crop_Image_")) {
                        this.holder.applyStickerSettings(null, null, null, this.holder.backgroundSettings, null, false, null);
                    } else {
                        this.holder.applyStickerSettings(null, null, null, this.holder.backgroundSettings, null, false, null);
                    }
                    return;
                }
                return;
        }
    }
}
