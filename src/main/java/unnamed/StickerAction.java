/*
 * Holds one captured color or style change for the editor and replays it in one of two ways,
 * chosen by a type code. Code 1 targets the canvas background and 2 and 3 the sticker color and
 * shadow. Codes 4 to 7 target the selected TextSticker's fill, shadow, stroke and background, 8
 * the image sticker color, 9 the selected menu part, and 31 SVG recoloring. apply pushes the full
 * set of stored values onto the fragment's views, reading the current sticker at call time so it
 * acts on whatever is selected then. applyValue instead takes one color int and string, records it
 * in AppState for types 2 to 8, and delegates to EditorFragment methods.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;

import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import androidx.fragment.app.FragmentManager;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

/**
 * Every field is final and set once in the constructor; which fields matter depends on type.
 */
public final class StickerAction {

    public final EditorFragment fragment;

    /**
     * Action code used by both apply and applyValue. Codes other than 1 to 9 and 31 do nothing,
     * apart from applyValue setting canSaveCanvas.
     */
    public final int type;

    /**
     * Type 1 checks this first, so a non-empty color string wins over the image path, gradient and
     * drawable.
     */
    public final String backgroundColorHex;

    /**
     * Type 1: a non-empty path makes apply return before the gradient and drawable are looked at.
     */
    public final String backgroundImagePath;

    /**
     * Type 1 needs at least two colors. Gradient type 0 is built as linear, 1 as radial and 2 as
     * sweep; other types apply nothing.
     */
    public final GradientInfo backgroundGradient;

    public final Drawable backgroundDrawable;

    /**
     * Type 2: isEmpty is called on it without a null check, so it has to be non-null; an empty
     * string selects color -1.
     */
    public final String stickerColorHex;

    public final String shadowColorHex;

    /**
     * Type 4: -2 means no solid color, so apply falls through to textGradient and then
     * textTexturePath.
     */
    public final int textColor;

    public final GradientColor textGradient;

    public final String textTexturePath;

    public final int textTextureScale;

    public final String textShadowColorHex;

    public final int strokeColor;

    /**
     * Type 7: 0 means no solid color, so apply falls through to bgGradient and then bgTexturePath.
     */
    public final int bgColor;

    public final GradientColor bgGradient;

    public final String bgTexturePath;

    public final int bgTextureScale;

    public final int imageColor;

    public final int titleColor;

    public final int priceColor;

    public final int descColor;

    public final int symbolColor;

    /**
     * Type 31: colors handed to SvgColorCanvas.render when recoloring the current SVG sticker.
     */
    public final ArrayList svgColors;

    /**
     * Arguments are stored in field order without validation; null and empty checks happen later
     * in apply.
     */
    public StickerAction(EditorFragment editorFragment, int i, String str, String str2, int unusedIndex, GradientInfo gradientInfo, Drawable drawable, String str3, String str4, int i3, GradientColor gradientColor, String str5, int i4, String str6, int i5, int i6, GradientColor gradientColor2, String str7, int i7, int i8, int i9, int i10, int i11, int i12, ArrayList unusedList, ArrayList arrayList2) {
        this.fragment = editorFragment;
        this.type = i;
        this.backgroundColorHex = str;
        this.backgroundImagePath = str2;
        this.backgroundGradient = gradientInfo;
        this.backgroundDrawable = drawable;
        this.stickerColorHex = str3;
        this.shadowColorHex = str4;
        this.textColor = i3;
        this.textGradient = gradientColor;
        this.textTexturePath = str5;
        this.textTextureScale = i4;
        this.textShadowColorHex = str6;
        this.strokeColor = i5;
        this.bgColor = i6;
        this.bgGradient = gradientColor2;
        this.bgTexturePath = str7;
        this.bgTextureScale = i7;
        this.imageColor = i8;
        this.titleColor = i9;
        this.priceColor = i10;
        this.descColor = i11;
        this.symbolColor = i12;
        this.svgColors = arrayList2;
    }

    /**
     * Pushes the stored values for type onto the fragment's current views. Most branches return
     * without effect when the view or sticker they need is absent or of the wrong kind.
     */
    public final void apply() {
        int i = this.type;
        EditorFragment editorFragment = this.fragment;
        // Type 31 is tested before the switch, and it marks the fragment edited even when there is
        // no current sticker or SVG to recolor.
        if (i == 31) {
            editorFragment.edited = true;
            Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
            if (currentSticker == null) {
                return;
            }
            SVG canvas2 = currentSticker.filterListener;
            if (canvas2 == null || currentSticker.svgColor == null) {
                return;
            }
            // The SVG document is sized to the sticker before rendering, so the recolored Picture
            // has the sticker's width and height when it replaces the drawable.
            canvas2.setDocumentWidth(currentSticker.getWidth());
            currentSticker.filterListener.setDocumentHeight(currentSticker.getHeight());
            Picture picture = SvgColorCanvas.render(currentSticker.filterListener, this.svgColors);
            currentSticker.withDrawableAt(new PictureDrawable(picture), currentSticker.getWidth(), currentSticker.getHeight());
            editorFragment.stickerView.invalidate();
            return;
        }
        switch (i) {
            case 1:
                String str = this.backgroundColorHex;
                if (str != null && !str.isEmpty()) {
                    // Color strings are normalized by AppUtils before Color.parseColor, which
                    // throws IllegalArgumentException for a string it cannot parse.
                    editorFragment.scalableImageView.setBackgroundColor(Color.parseColor(AppUtils.normalizeColorCode(str)));
                    return;
                }
                String str2 = this.backgroundImagePath;
                if (str2 != null && !str2.isEmpty()) {
                    // A background image path needs no work here.
                    return;
                }
                GradientInfo gradientInfo = this.backgroundGradient;
                if (gradientInfo != null) {
                    // A gradient with no color array or fewer than two colors applies nothing and
                    // also skips the drawable fallback.
                    if (gradientInfo.getColors() == null || gradientInfo.getColors().length < 2) {
                        return;
                    }
                    if (gradientInfo.getGradientType() == 0) {
                        GradientBuilder linear = GradientBuilder.linear();
                        linear.setAngle(gradientInfo.getAngle());
                        linear.setColors(gradientInfo.getColors());
                        linear.applyTo(editorFragment.scalableImageView);
                        return;
                    }
                    if (gradientInfo.getGradientType() == 1 && editorFragment.scalableImageView != null) {
                        // A non-positive radius is replaced by 100 and stored back into
                        // gradientInfo, so the non-zero check right after it always passes.
                        if (gradientInfo.getGradientRadius() <= 0.0f) {
                            gradientInfo.setGradientRadius(100.0f);
                        }
                        if (gradientInfo.getGradientRadius() != 0.0f) {
                            float f = editorFragment.canvasWidth;
                            float f2 = editorFragment.canvasHeight;
                            // Radius is read as a percentage of the shorter canvas side. For a
                            // 1080 by 1920 canvas with radius 50, that gives 50 * 1080 / 100 =
                            // 540.
                            float shorterSide = f > f2 ? f2 : f;
                            GradientBuilder radial = GradientBuilder.radial(gradientInfo.getGradientRadius() * shorterSide / 100.0f);
                            radial.setColors(gradientInfo.getColors());
                            radial.applyTo(editorFragment.scalableImageView);
                            return;
                        }
                        return;
                    }
                    if (gradientInfo.getGradientType() == 2) {
                        GradientBuilder sweep = GradientBuilder.sweep();
                        sweep.setAngle(gradientInfo.getAngle());
                        sweep.setColors(gradientInfo.getColors());
                        sweep.applyTo(editorFragment.scalableImageView);
                        return;
                    }
                    return;
                }
                // Lowest priority: reached only when the color, path and gradient are all absent.
                Drawable drawable = this.backgroundDrawable;
                if (drawable != null) {
                    editorFragment.scalableImageView.setImageDrawable(drawable);
                    return;
                }
                return;
            case 2:
                String str3 = this.stickerColorHex;
                // An empty string resets the filter to -1, which as an Android color int is opaque
                // white.
                if (str3.isEmpty()) {
                    editorFragment.applyStickerColorFilter(-1);
                    return;
                } else {
                    editorFragment.applyStickerColorFilter(Color.parseColor(AppUtils.normalizeColorCode(str3)));
                    return;
                }
            case 3:
                String str4 = this.shadowColorHex;
                if (str4.isEmpty()) {
                    MM_StickerView mM_StickerView2 = editorFragment.stickerView;
                    if (mM_StickerView2 != null) {
                        // -16777216 is 0xFF000000, opaque black, used when no shadow color string
                        // is given.
                        mM_StickerView2.setStickerShadowColor(-16777216);
                        editorFragment.stickerView.postInvalidate();
                        return;
                    }
                    return;
                }
                int parseColor = Color.parseColor(AppUtils.normalizeColorCode(str4));
                MM_StickerView mM_StickerView3 = editorFragment.stickerView;
                if (mM_StickerView3 != null) {
                    mM_StickerView3.setStickerShadowColor(parseColor);
                    editorFragment.stickerView.postInvalidate();
                    return;
                }
                return;
            case 4:
                // Types 4 to 7 act only when the current sticker is a TextSticker, because they
                // cast it.
                if (editorFragment.stickerView == null || editorFragment.stickerView.getCurrentSticker() == null || !(editorFragment.stickerView.getCurrentSticker() instanceof TextSticker)) {
                    return;
                }
                int i2 = this.textColor;
                // Fill priority is a solid color unless it is -2, then the gradient if present,
                // then a non-empty texture path.
                if (i2 != -2) {
                    ((TextSticker) editorFragment.stickerView.getCurrentSticker()).setSolidColor(i2);
                } else {
                    GradientColor gradientColor = this.textGradient;
                    if (gradientColor != null) {
                        TextSticker textSticker = (TextSticker) editorFragment.stickerView.getCurrentSticker();
                        // Gradient colors arrive as strings and are converted to ints before being
                        // handed to the sticker.
                        int[] colorStringsToIntArray = AppUtils.colorStringsToIntArray(gradientColor.getColorList());
                        textSticker.setGradientStyle(gradientColor.getAngle(), gradientColor.getGradientRadius(), gradientColor.getGradientType(), gradientColor.isLinerHorizontal(), gradientColor.getIsFree(), colorStringsToIntArray);
                    } else {
                        String str5 = this.textTexturePath;
                        if (str5 != null && !str5.isEmpty()) {
                            TextSticker textureSticker = (TextSticker) editorFragment.stickerView.getCurrentSticker();
                            // Switch the text fill to the texture and clear solid and gradient fills
                            if (!str5.isEmpty()) {
                                textureSticker.fillMode = 2;
                                textureSticker.textureImage = str5;
                                textureSticker.textureScale = this.textTextureScale;
                                textureSticker.textColor = -2;
                                textureSticker.gradientColors = null;
                            }
                        }
                    }
                }
                ((TextSticker) editorFragment.stickerView.getCurrentSticker()).buildLayout();
                // The buildLayout call above must follow the fill change so the text is laid out
                // again; postInvalidate then schedules the redraw from any thread.
                editorFragment.stickerView.postInvalidate();
                return;
            case 5:
                if (editorFragment.stickerView == null || editorFragment.stickerView.getCurrentSticker() == null || !(editorFragment.stickerView.getCurrentSticker() instanceof TextSticker)) {
                    return;
                }
                String str6 = this.textShadowColorHex;
                // An empty text shadow string leaves the sticker untouched and skips the rebuild.
                if (str6.isEmpty()) {
                    return;
                }
                ((TextSticker) editorFragment.stickerView.getCurrentSticker()).shadowColor = Color.parseColor(AppUtils.normalizeColorCode(str6));
                ((TextSticker) editorFragment.stickerView.getCurrentSticker()).buildLayout();
                editorFragment.stickerView.postInvalidate();
                return;
            case 6:
                if (editorFragment.stickerView == null || editorFragment.stickerView.getCurrentSticker() == null || !(editorFragment.stickerView.getCurrentSticker() instanceof TextSticker)) {
                    return;
                }
                ((TextSticker) editorFragment.stickerView.getCurrentSticker()).strokeColor = this.strokeColor;
                ((TextSticker) editorFragment.stickerView.getCurrentSticker()).buildLayout();
                // The stroke color is assigned directly as an int with no empty-value check, then
                // rebuilt and redrawn like the other text branches.
                editorFragment.stickerView.postInvalidate();
                return;
            case 7:
                if (editorFragment.stickerView == null || editorFragment.stickerView.getCurrentSticker() == null || !(editorFragment.stickerView.getCurrentSticker() instanceof TextSticker)) {
                    return;
                }
                int i3 = this.bgColor;
                // Background priority mirrors the text fill: solid color unless 0, then gradient,
                // then a non-empty texture path.
                if (i3 != 0) {
                    ((TextSticker) editorFragment.stickerView.getCurrentSticker()).setBgColor(i3);
                } else {
                    GradientColor gradientColor2 = this.bgGradient;
                    if (gradientColor2 != null) {
                        TextSticker textSticker2 = (TextSticker) editorFragment.stickerView.getCurrentSticker();
                        int[] colorStringsToIntArray2 = AppUtils.colorStringsToIntArray(gradientColor2.getColorList());
                        textSticker2.setBgGradientStyle(gradientColor2.getAngle(), gradientColor2.getGradientRadius(), gradientColor2.getGradientType(), gradientColor2.isLinerHorizontal(), gradientColor2.getIsFree(), colorStringsToIntArray2);
                    } else {
                        String str7 = this.bgTexturePath;
                        if (str7 != null && !str7.isEmpty()) {
                            ((TextSticker) editorFragment.stickerView.getCurrentSticker()).setBgTextureWithScale(this.bgTextureScale, str7);
                        }
                    }
                }
                ((TextSticker) editorFragment.stickerView.getCurrentSticker()).buildLayout();
                editorFragment.stickerView.postInvalidate();
                return;
            case 8:
                MM_CustomImageView customImageView = editorFragment.customImageView;
                // Type 8 needs both the custom image view and the frame sticker view; without them
                // nothing, not even AppState, is updated.
                if (customImageView != null && editorFragment.frameStickerView != null) {
                    int i4 = this.imageColor;
                    AppState.imageStickerColor = i4;
                    customImageView.setStickerColorChange(true);
                    editorFragment.frameStickerView.applyColorFilter(i4, editorFragment.customImageView);
                    editorFragment.frameStickerView.postInvalidate();
                    // After recoloring, the TabFragment registered under its class name as tag, if
                    // one exists, refreshes its color page.
                    FragmentManager supportFragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        TabFragment tabFragment = (TabFragment) supportFragmentManager.findFragmentByTag(TabFragment.class.getName());
                        if (tabFragment != null) {
                            tabFragment.refreshColorFragment();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                // selectedMenuPart 0 to 3 picks the title, price, description or symbol color; any
                // other value does nothing.
                int i5 = editorFragment.selectedMenuPart;
                if (i5 == 0) {
                    editorFragment.applyColorToMenuSticker(this.titleColor);
                    return;
                }
                if (i5 == 1) {
                    editorFragment.applyColorToMenuSticker(this.priceColor);
                    return;
                }
                if (i5 == 2) {
                    editorFragment.applyColorToMenuSticker(this.descColor);
                    return;
                } else {
                    if (i5 == 3) {
                        editorFragment.applyColorToMenuSticker(this.symbolColor);
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Applies a single picked color: i is the color int and str its string form, and only types 2,
     * 3 and 5 read str. canSaveCanvas is set first, for every type including unknown ones.
     */
    public final void applyValue(int i, String str) {
        int i2 = this.type;
        EditorFragment editorFragment = this.fragment;
        editorFragment.canSaveCanvas = true;
        if (i2 == 31) {
            editorFragment.applySvgColor(i, false);
            return;
        }
        switch (i2) {
            case 1:
                editorFragment.applyBackgroundColor(i);
                return;
            case 2:
                // Type 2 stores the normalized string, while types 3 and 5 store str exactly as
                // given.
                AppState.stickerColorHex = AppUtils.normalizeColorCode(str);
                editorFragment.applyColorToSticker(i, true);
                return;
            case 3:
                AppState.shadowColorHex = str;
                editorFragment.applyShadowColor(i);
                return;
            case 4:
                AppState.textColor = i;
                editorFragment.applyGradientStyle(i, null, 1);
                return;
            case 5:
                AppState.textShadowColorHex = str;
                editorFragment.setOutlineColor(i);
                return;
            case 6:
                AppState.textStrokeColor = i;
                editorFragment.setShadowOpacity(i);
                return;
            case 7:
                AppState.textBgColor = i;
                editorFragment.applyColorStyle(i, null, 1);
                return;
            case 8:
                AppState.imageStickerColor = i;
                editorFragment.setStickerColor(i);
                return;
            case 9:
                // Type 9 passes the fragment's current selectedMenuPart, so the part is resolved
                // at call time rather than stored in this object.
                editorFragment.applyStickerColor(i, editorFragment.selectedMenuPart);
                return;
            default:
                return;
        }
    }
}
