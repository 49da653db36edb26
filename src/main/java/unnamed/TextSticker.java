/*
 * Holds one text sticker's style, measures it, draws it onto a canvas and turns it into
 * TextStickerData records for saving. Setters change fields and paints; those that change the
 * text's width then call setAutoAlignment or setCurve again, so the alignment offset or arc radius
 * matches the new width. The StaticLayout is rebuilt only when buildLayout runs, through refresh.
 * draw applies the sticker matrix and fills the background, then either writes the text along a
 * circle through a copy of textPaint (curveMode 1 or 2) or draws the layout in stacked passes
 * through textPaint. getWidth and getHeight re-measure on every call and can change curve,
 * currentType, autoAlignment and maxTextWidth as they do; toEditedData and copyStickerData merge
 * this sticker's values with a given source record.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlendMode;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

/**
 * The fields matrix, layer, inputText, isVisible, isLock, stickerBlendFilter and the two flip
 * flags, and the helpers getRotationAngle and getCenterPoint, are not declared here and come
 * through Sticker.
 */
public final class TextSticker extends Sticker {

    /**
     * Font name last given to setFont. setFont and setItalic reload it through
     * AppUtils.loadTypeface to build regular or italic variants, and toData and toEditedData write
     * it as the font name.
     */
    public String fontPath;

    /**
     * The text colour and font the sticker had when it was first placed (text_json startTextColor /
     * startFontPath), carried through every save.
     */
    public String startTextColor;
    public String startFontPath;

    /**
     * The typeface last passed to setFont. textPaint may hold an italic variant rebuilt from
     * fontPath instead of this object.
     */
    public Typeface typeface;

    /**
     * Alignment code stored by setAlignment: 2 centre, 3 opposite, 4 justified, any other value
     * normal.
     */
    public int textAlign;

    /**
     * ARGB text colour used by fill mode 0. The value -2 marks that no solid colour is set
     * (setGradientStyle stores it); toData then writes white and toEditedData writes no colour.
     */
    public int textColor;

    /**
     * Text size in dp as given to setTextSizeDp; textPaint holds the pixel value.
     */
    public float textSize;

    /**
     * Gradient kind for fill mode 1: 0 linear, 1 radial, 2 sweep. Any other value leaves the fill
     * with no shader.
     */
    public int gradientType;

    public int[] gradientColors;

    /**
     * Read only for linear gradients whose gradientAngle is -1: 1 runs left to right across the
     * width, anything else top to bottom. It is unboxed while drawing, so it must be non-null in
     * that case.
     */
    public Integer linearHorizontal;

    /**
     * Background gradient kind, with the same codes as gradientType.
     */
    public int bgGradientType;

    /**
     * 1 makes an unangled linear background gradient horizontal; any other value makes it
     * vertical.
     */
    public int bgLinearHorizontal;

    public int[] bgGradientColors;

    /**
     * Background opacity percent, set from bgColor's alpha as alpha / 2.55 when a solid background
     * is applied; alpha 204 gives 80.
     */
    public int bgOpacity;

    /**
     * Laid-out text built by buildLayout from text, textPaint and getWidth(). It is drawn in curve
     * modes other than 1 and 2, and its height is the content height. It is not rebuilt when text
     * or paint change, only when buildLayout runs.
     */
    public StaticLayout layout;

    /**
     * Displayed text: rawText after the case mode and any list markers. All measuring and drawing
     * reads this field.
     */
    public String text;

    /**
     * Text as typed, before case changes and markers. The save methods write this value, so
     * markers and case changes are not stored in the saved text.
     */
    public String rawText;

    /**
     * Line spacing multiplier passed to StaticLayout; 1 keeps the font's own line height.
     */
    public float lineSpacingMultiplier = 1.0f;

    /**
     * Extra pixels StaticLayout adds between lines.
     */
    public float lineSpacingExtra = 0.0f;

    /**
     * Pixels of space counted above and below arc text in arcLength, and added once to straight
     * text size in computeAutoWidth and measureContentHeight.
     */
    public final int arcPadding;

    public float lineSpacing;

    /**
     * Letter spacing as the user set it; setLetterSpacing gives the paint 0.02 em per unit.
     */
    public float letterSpacing;

    /**
     * Arc angle in degrees. A positive value selects curveMode 1, a negative one curveMode 2 and
     * zero curveMode 3. The absolute value is the angle the text covers on its circle.
     */
    public float curve;

    /**
     * Text opacity percent, 0 to 100. It is multiplied by 2.55 for paint alpha and caps shadow and
     * stroke alpha.
     */
    public float opacity;

    /**
     * Older shadow control, used only while shadowEnabled is false: a non-zero value draws a black
     * shadow whose offset and blur grow with it.
     */
    public float shadowDistance;

    public boolean underline;

    public int textStyle;

    /**
     * Drawing mode. 1 and 2 draw text along a circle and come from positive and negative curve
     * values; 3 is straight text after setCurve(0) or setAutoAlignment; 0 is the starting straight
     * state. getWidth and getHeight also switch on it.
     */
    public int curveMode;

    /**
     * Width cap in px, taken from AppState.maxStickerWidth. computeAutoWidth keeps text 100 px
     * inside it and sets it to 0 once the text fits, after which no cap applies.
     */
    public float maxTextWidth;

    /**
     * Single-line text width in px from the last setCurve, with line breaks counted as spaces. It
     * is divided by the curve angle to give arcRadius.
     */
    public float textWidth;

    /**
     * Radius in px of the circle for arc text, chosen so the arc under the curve angle is as long
     * as the text is wide.
     */
    public float arcRadius;

    /**
     * Total height in px of an arc sticker, not a length along the arc. getHeight returns it in
     * curve modes 1 and 2; it stays 0 until one of the arc methods computes it.
     */
    public double arcLength;

    /**
     * Bounds rectangle the arc methods reuse for the text's bounds, so no Rect is allocated per
     * frame.
     */
    public final Rect textBounds;

    /**
     * Pixels taken off the measured width when auto alignment is on; computeLayoutWidth subtracts
     * it.
     */
    public float alignmentOffset;

    /**
     * Auto alignment percent, 0 to 100. setAutoAlignment turns it into alignmentOffset, and
     * computeAutoWidth sets it when the text has to shrink to fit the cap.
     */
    public float autoAlignment;

    /**
     * Width in px of the widest line, kept by computeLayoutWidth; it keeps its last value while
     * the text is empty.
     */
    public int measuredTextWidth;

    /**
     * Divisor that turns a width into one percent of it in setAutoAlignment.
     */
    public final float alignmentScale;

    /**
     * Mode code compared against 1 and 2. Values 1 or 2 let computeAutoWidth cap the width, 1
     * makes applyBullet recompute the arc, and getWidth sets 2 while auto alignment is on. Starts
     * at -1.
     */
    public int currentType;

    /**
     * Text gradient angle in degrees. -1 means no angle, so a plain horizontal or vertical linear
     * gradient is used; sweep gradients rotate by this value directly.
     */
    public float gradientAngle;

    /**
     * Radial gradient radius as a percent of the box's shorter side; -1 selects the size-based
     * default radius.
     */
    public float gradientRadius;

    /**
     * Written with the gradient by toData; not read while drawing.
     */
    public int gradientFree;

    /**
     * Background ARGB colour. -2 marks no solid background, which updateOpacity and the save
     * methods check.
     */
    public int bgColor;

    public String bgTextureImage;

    /**
     * Background image path. It is saved, and when non-empty it keeps the background visible in
     * updateOpacity; it is not drawn here.
     */
    public String bgImage;

    /**
     * Background gradient angle; -1 means no angle, as with gradientAngle.
     */
    public float bgGradientAngle;

    /**
     * Background radial radius percent; -1 selects the size-based default.
     */
    public float bgGradientRadius;

    public int bgIsFree;

    /**
     * Fill mode: 0 solid textColor, 1 gradient, 2 texture image. Any other value leaves the paint
     * unchanged after the shader is cleared.
     */
    public int fillMode;

    /**
     * Background mode: 1 solid bgColor, 2 gradient, 3 texture. 0 or other values leave the paint
     * without a shader.
     */
    public int backgroundMode;

    /**
     * Stroke style: 1 solid line, 2 dashes, 3 dots, 4 triangle stamps. Drawn only while
     * strokeEnabled is true.
     */
    public int strokeMode;

    public boolean strokeEnabled;

    /**
     * Mask mode: 1 normal, 2 inner, 3 outer blur; 0 means none.
     */
    public int maskMode;

    public boolean shadowEnabled;

    public final float defaultShadowOffset;

    /**
     * Shadow x offset in units of one sixtieth of baseTextSize, so the shadow scales with the
     * font.
     */
    public float shadowWidth;

    /**
     * Shadow y offset, in the same units as shadowWidth.
     */
    public float shadowHeight;

    /**
     * Shadow opacity percent; the drawn shadow uses the lower of this and opacity.
     */
    public int shadowOpacity;

    /**
     * Shadow blur in units of one sixtieth of baseTextSize. Zero is drawn as 0.1 so a sharp shadow
     * still shows.
     */
    public float shadowRadius;

    public int shadowColor;

    public String textureImage;

    /**
     * Stroke colour. In stroke modes 1 to 3 its alpha is replaced by the lower of strokeOpacity
     * and opacity.
     */
    public int strokeColor;

    /**
     * Stroke opacity percent for modes 1 to 3; mode 4 passes it straight to setARGB as the alpha.
     */
    public int strokeOpacity;

    /**
     * Stroke thickness in units of one sixtieth of baseTextSize; zero skips the stroke pass in
     * modes 1 to 3.
     */
    public float strokeWidth;

    /**
     * Stroke width in px from the last stroke pass while drawing. getWidth adds it twice,
     * getHeight once and updateArcMetrics once, so it only counts after a stroke has been drawn.
     */
    public float scaledStrokeWidth;

    /**
     * Upper value compared with bgOpacity in updateBackgroundPaint.
     */
    public final int maxOpacity;

    /**
     * One matrix shared by all shader builders. Each builder resets it before use, so its scale or
     * rotation from one shader does not leak into the next build.
     */
    public final Matrix shaderMatrix;

    /**
     * Texture zoom step: 1 to 5 map to 0.7, 0.9, 1.1, 1.3 and 1.6; other values leave the texture
     * unscaled.
     */
    public int textureScale;

    /**
     * Background texture zoom step, with the same scale table.
     */
    public int bgTextureScale;

    /**
     * Selection flag set by setSelected and read by isSelectedState.
     */
    public boolean isSelected2;

    /**
     * True for alignment code 4; buildLayout then asks StaticLayout for inter-word justification.
     */
    public boolean justified;

    /**
     * Mirrors Paint's fake-bold flag as set by setBold.
     */
    public boolean boldEnabled;

    /**
     * Mirrors the italic typeface chosen by setItalic.
     */
    public boolean italicEnabled;

    /**
     * Mirrors Paint's strike-through flag as set by setStrike.
     */
    public boolean strikeEnabled;

    /**
     * Used for resources, assets, dp conversion and typeface loading.
     */
    public final Context context;

    /** The list marker put before each line by applyBullet; empty for none. */
    public String bullet = "";

    /** How applyText writes the typed text: 2 upper case, 3 lower case, 4 title case, else as typed. */
    public int caseMode = 1;

    /**
     * Nudge offsets (px) not yet applied to the matrix; refreshPosition moves the sticker by them.
     * orientation 1 and 2 mean the text is turned a quarter left or right, so the nudge axes swap.
     */
    public float offsetX;
    public float offsetY;
    public float moveStep = 2.0f;
    public int orientation;

    /**
     * Placeholder drawable. Its intrinsic width and height are returned as the content size while
     * text is null or empty.
     */
    public Drawable drawable;

    /**
     * Main paint. drawTextLayout changes its style, colour, effects and shader between passes, and
     * layout draws with whatever state it is left in, so the order of passes matters.
     */
    public final TextPaint textPaint;

    /**
     * Resized to the sticker's measured size by setDrawable.
     */
    public final Rect boundsRect;

    /**
     * Sticker-sized rectangle; buildLayout only builds a layout while both its sides are positive.
     */
    public final Rect layoutRect;

    /**
     * Reused by draw for the background rectangle on each frame.
     */
    public final Rect canvasRect;

    /**
     * Text size in px as set on textPaint. Stroke, dash and shadow sizes scale by it divided by
     * 60.
     */
    public float baseTextSize;

    /**
     * Alignment passed to StaticLayout by buildLayout.
     */
    public Layout.Alignment alignment;

    /**
     * A fresh copy of textPaint for each arc draw, so the passes in applyTextEffects leave
     * textPaint unchanged.
     */
    public TextPaint pathPaint;

    /**
     * Paint for the rectangle behind the text; it is fully transparent until a background is
     * applied.
     */
    public final TextPaint backgroundPaint;

    /**
     * Sets every default, loads the placeholder drawable, sizes the rectangles and sets the
     * starting text size of 128 dp.
     */
    public TextSticker(Context context) {
        arcPadding = 10;
        lineSpacing = 0.0F;
        letterSpacing = 0.0F;
        curve = 0.0F;
        opacity = 100.0F;
        shadowDistance = 0.0F;
        underline = false;
        textStyle = 0;
        curveMode = 0;
        maxTextWidth = AppState.maxStickerWidth;
        textWidth = 0.0F;
        arcRadius = 0.0F;
        arcLength = 0.0;
        textBounds = new Rect();
        alignmentOffset = 0.0F;
        autoAlignment = 0.0F;
        measuredTextWidth = 0;
        alignmentScale = 100.0F;
        currentType = -1;
        gradientAngle = -1.0F;
        gradientRadius = -1.0F;
        gradientFree = 1;
        bgColor = -2;
        bgTextureImage = "";
        bgImage = "";
        bgGradientAngle = -1.0F;
        bgGradientRadius = -1.0F;
        bgIsFree = 1;
        fillMode = 2;
        backgroundMode = 0;
        strokeMode = 1;
        strokeEnabled = false;
        maskMode = 0;
        shadowEnabled = false;
        defaultShadowOffset = 5.0F;
        shadowWidth = 5.0F;
        shadowHeight = 5.0F;
        shadowOpacity = 50;
        shadowRadius = 0.0F;
        shadowColor = -16777216;
        textureImage = "";
        strokeColor = -16777216;
        strokeOpacity = 100;
        strokeWidth = 7.69F;
        scaledStrokeWidth = 0.0F;
        maxOpacity = 255;
        shaderMatrix = new Matrix();
        textureScale = 3;
        bgTextureScale = 3;
        isSelected2 = false;
        justified = false;
        boldEnabled = false;
        italicEnabled = false;
        strikeEnabled = false;
        this.context = context;
        drawable = null;
        // Must be loaded before the rectangles below: with text still null, getWidth and getHeight
        // fall back to this drawable's intrinsic size.
        drawable = ContextCompat.getDrawable(context, com.menu.maker.R.drawable.sticker_transparent_background);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        textPaint = new TextPaint(1);
        boundsRect = new Rect(0, 0, getWidth(), getHeight());
        layoutRect = new Rect(0, 0, getWidth(), getHeight());
        canvasRect = new Rect(0, 0, getWidth(), getHeight());
        TypedValue.applyDimension(1, 6.0F, context.getResources().getDisplayMetrics());
        // 128 dp in px (TypedValue unit 1 is dp): at density 2.0 this is 256 px, which also
        // becomes baseTextSize.
        float pxFontSize = baseTextSize = TypedValue.applyDimension(1, 128.0F, context.getResources().getDisplayMetrics());
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(pxFontSize);
        // Copied after the size is set, so arc text starts at the same size.
        pathPaint = new TextPaint(textPaint);
        backgroundPaint = new TextPaint(1);
        // Colour 0 is fully transparent, so no background shows until one is chosen.
        backgroundPaint.setColor(0);
        Paint outlinePaint = new Paint(65);
        outlinePaint.setTextAlign(Paint.Align.CENTER);
        outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outlinePaint.setColor(-16777216);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Lower-cases the whole string, then title-cases the first non-whitespace character at the
     * start and after each whitespace run. "hELLO  wORLD" becomes "Hello  World"; punctuation
     * counts as part of a word, so "o'NEIL" becomes "O'neil". Null returns null.
     */
    public static String toTitleCase(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(value.toLowerCase());
        int length = builder.length();
        boolean capitalizeNext = true;
        for (int index = 0; index < length; index++) {
            char c = builder.charAt(index);
            if (capitalizeNext) {
                // Leading whitespace keeps the flag set until the first visible character.
                if (!Character.isWhitespace(c)) {
                    builder.setCharAt(index, Character.toTitleCase(c));
                    capitalizeNext = false;
                }
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            } else {
                builder.setCharAt(index, Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Maps a blend filter name to a BlendMode. "Normal" and any unknown name give SRC. A null name
     * throws NullPointerException from the string switch, so callers check for null first.
     */
    public static BlendMode toBlendMode(String name) {
        BlendMode mode;
        switch (name) {
            case "Normal":
                mode = BlendMode.SRC;
                break;
            case "Screen":
                mode = BlendMode.SCREEN;
                break;
            case "Exclusion":
                mode = BlendMode.EXCLUSION;
                break;
            case "Difference":
                mode = BlendMode.DIFFERENCE;
                break;
            case "Softlight":
                mode = BlendMode.SOFT_LIGHT;
                break;
            case "Color":
                mode = BlendMode.COLOR;
                break;
            case "Overlay":
                mode = BlendMode.OVERLAY;
                break;
            case "Multiply":
                mode = BlendMode.MULTIPLY;
                break;
            case "Hardlight":
                mode = BlendMode.HARD_LIGHT;
                break;
            case "Lighten":
                mode = BlendMode.LIGHTEN;
                break;
            case "Darken":
                mode = BlendMode.DARKEN;
                break;
            default:
                mode = BlendMode.SRC;
                break;
        }
        return mode;
    }

    // Returns the color with its alpha limited to the given opacity percentage.
    public static int applyOpacity(float opacity, int color) {
        // Colour alpha as a truncated percent: 255 gives 100, 102 gives 40.
        int alphaPercent = (int) (Color.alpha(color) / 2.55);
        // Keeps the lower of the two percents and scales it back by 2.55, leaving RGB unchanged.
        // Colour alpha 255 with opacity 50 gives round(127.5) = 128; colour alpha 102 with opacity
        // 50 keeps 102.
        return Color.argb((int) (alphaPercent < opacity ? Math.round(alphaPercent * 2.55) : Math.round(opacity * 2.55)),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Sets the font, keeping italic when the paint's current typeface is italic, then re-derives
     * auto alignment or arc radius because the text width changed.
     */
    public final void setFont(String fontName, Typeface typeface) {
        this.typeface = typeface;
        Paint paint = this.textPaint;
        if (paint.getTypeface() != null && paint.getTypeface().isItalic()) {
            // The italic variant is rebuilt from fontName through AppUtils.loadTypeface with style
            // 2 (Typeface.ITALIC); in this case the typeface argument is only stored.
            paint.setTypeface(Typeface.create(AppUtils.loadTypeface(context, fontName), 2));
        } else {
            paint.setTypeface(typeface);
        }
        fontPath = fontName;
        float autoAlignmentValue = autoAlignment;
        // Auto alignment is refreshed only for straight text; otherwise a non-zero curve gets its
        // radius recomputed for the new width.
        if (autoAlignmentValue > 0.0F && curve == 0.0F) {
            setAutoAlignment(autoAlignmentValue);
        } else {
            float curveValue = curve;
            if (curveValue != 0.0F) {
                setCurve(curveValue);
            }
        }
    }

    @Override
    public final void invalidateLayout() {
        if (drawable != null) {
            drawable = null;
        }
    }

    public final void setSelected(boolean selected) {
        isSelected2 = selected;
    }

    /**
     * The int goes to updateOpacity, so it is read as an opacity percent rather than a colour.
     */
    @Override
    public final Sticker withColor(int color) {
        updateOpacity(color);
        return this;
    }

    /**
     * Builds a saved record. Text, size, layer, alignment, opacity, angle, spacing, curve, auto
     * alignment, type, blend, flips, bullet, start values, visibility, lock and matrix come from
     * this sticker; font, colours, gradients, textures, background, shadow, stroke, style flags
     * and mask come from source. source.getTextStroke() must be non-null.
     */
    public final TextStickerData copyStickerData(TextStickerData source) {
        TextStickerData data = new TextStickerData();
        data.setText(rawText);
        data.setSize(textSize);
        data.setStickerIndex(layer);
        data.setTextAlign(textAlign);
        data.setFontName(source.getFontName());
        data.setOpacity((int) opacity);
        double angle = getRotationAngle(this.matrix);
        // A NaN rotation angle is saved as 0.
        data.setAngle(Double.isNaN(angle) ? 0.0 : angle);
        data.setLine_spacing(lineSpacing);
        data.setLatter_spacing(letterSpacing);
        // Overwritten below by source's shadow colour; the later call wins.
        data.setShadowColor(AppUtils.colorToHex(shadowColor));
        data.setShadowDistance(0.0F);
        data.setUnderline(source.getUnderline());
        data.setTextStyle(source.getTextStyle());
        data.setColor(source.getColor());
        // The text gradient is copied only when source has a non-empty colour list. Only colours,
        // type and direction are carried, not radius, angle or the free flag.
        if (source.getTextOBGradientColor() != null && source.getTextOBGradientColor().getColorList() != null
                && source.getTextOBGradientColor().getColorList().length > 0) {
            GradientColor gradient = new GradientColor();
            gradient.setColorList(source.getTextOBGradientColor().getColorList());
            gradient.setGradientType(source.getTextOBGradientColor().getGradientType());
            gradient.setLinerHorizontal(source.getTextOBGradientColor().isLinerHorizontal());
            data.setTextOBGradientColor(gradient);
        }
        data.setTextureImage(source.getTextureImage());
        data.setTextureValue(textureScale);
        data.setBgColor(source.getBgColor());
        if (source.getTextBgOBGradientColor() != null && source.getTextBgOBGradientColor().getColorList().length > 0) {
            GradientColor gradient = new GradientColor();
            gradient.setColorList(source.getTextBgOBGradientColor().getColorList());
            gradient.setGradientType(source.getTextBgOBGradientColor().getGradientType());
            gradient.setLinerHorizontal(source.getTextBgOBGradientColor().isLinerHorizontal());
            data.setTextBgOBGradientColor(gradient);
        }
        data.setBgImage(source.getBgImage());
        data.setBgTextureImage(source.getBgTextureImage());
        data.setBgTextureValue(bgTextureScale);
        data.setShadowEnable(source.isShadowEnable());
        data.setShadowWidth(source.getShadowWidth());
        data.setShadowHeight(source.getShadowHeight());
        data.setShadowRadius(source.getShadowRadius());
        data.setShadowOpacity(source.getShadowOpacity());
        data.setShadowColor(source.getShadowColor());
        // A new TextStroke is filled field by field from source's stroke.
        TextStroke stroke = new TextStroke();
        stroke.setIsStrokeEnable(source.getTextStroke().getIsStrokeEnable());
        stroke.setStrokeColor(source.getTextStroke().getStrokeColor());
        stroke.setStrokeDash(source.getTextStroke().getStrokeDash());
        stroke.setStrokeDots(source.getTextStroke().getStrokeDots());
        stroke.setStrokeLine(source.getTextStroke().getStrokeLine());
        stroke.setStrokeTriangle(source.getTextStroke().getStrokeTriangle());
        stroke.setStrokeWidth(source.getTextStroke().getStrokeWidth());
        stroke.setStrokeOpacity(source.getTextStroke().getStrokeOpacity());
        data.setTextStroke(stroke);
        data.setIsTextBold(source.getIsTextBold());
        data.setIsTextItalic(source.getIsTextItalic());
        data.setIsTextStrike(source.getIsTextStrike());
        data.setTextMask(source.getTextMask());
        data.setCurve(curve);
        data.setAutoAlignment(autoAlignment);
        data.setCurrentType(currentType);
        data.setBlendFilter(stickerBlendFilter);
        data.setFlipHorizontal(isStickerFlipHorizontally);
        data.setFlipVertical(isStickerFlipVertically);
        data.setBullet(bullet);
        data.setUpdatedTextSize(true);
        String startTextColor = this.startTextColor;
        // Start colour normalized through AppUtils.normalizeColorCode; null or empty start values
        // are left out of the record.
        if (startTextColor != null && !startTextColor.isEmpty()) {
            data.setStartTextColor(AppUtils.normalizeColorCode(this.startTextColor));
        }
        String startFontPath = this.startFontPath;
        if (startFontPath != null && !startFontPath.isEmpty()) {
            data.setStartFontPath(this.startFontPath);
        }
        data.setStickerVisible(isVisible);
        data.setStickerLock(isLock);
        // Marks the record as edited; toData does not set this.
        data.setReEdited(Boolean.TRUE);
        // The nine values of the 3x3 matrix are saved, so position, scale and rotation can be
        // restored.
        float[] values = new float[9];
        matrix.getValues(values);
        data.setValues(values);
        return data;
    }

    /**
     * Stores the drawable and resizes the two rectangles to the current measured size; the
     * getWidth and getHeight calls may update measuring state as they run.
     */
    @Override
    public final Sticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        int right = getWidth();
        int bottom = getHeight();
        boundsRect.set(0, 0, right, bottom);
        int right2 = getWidth();
        int bottom2 = getHeight();
        layoutRect.set(0, 0, right2, bottom2);
        return this;
    }

    /**
     * Builds a saved record entirely from this sticker's fields, with the text given by the
     * caller. Unlike the other two save methods, it writes no matrix values and no re-edited flag.
     */
    public final TextStickerData toData(String text) {
        TextStickerData data = new TextStickerData();
        data.setText(text);
        data.setSize(textSize);
        data.setStickerIndex(layer);
        data.setTextAlign(textAlign);
        data.setFontName(fontPath);
        data.setOpacity((int) opacity);
        data.setShadowColor(AppUtils.colorToHex(shadowColor));
        data.setLine_spacing(lineSpacing);
        data.setLatter_spacing(letterSpacing);
        data.setStickerVisible(isVisible);
        data.setStickerLock(isLock);
        data.setShadowDistance(shadowDistance);
        data.setUnderline(underline);
        data.setTextStyle(textStyle);
        double angle = getRotationAngle(matrix);
        data.setAngle(Double.isNaN(angle) ? 0.0 : angle);
        int color = textColor;
        // With no solid colour (-2), white (-1) is written, so the record always has a text
        // colour.
        if (color != -2) {
            data.setColor(AppUtils.colorToHex(color));
        } else {
            data.setColor(AppUtils.colorToHex(-1));
        }
        int[] gradientColors = this.gradientColors;
        // The gradient is saved only when colours exist; AppUtils.intArrayToColorStrings turns
        // them into strings.
        if (gradientColors != null && gradientColors.length > 0) {
            GradientColor gradient = new GradientColor();
            gradient.setColorList(AppUtils.intArrayToColorStrings(this.gradientColors));
            gradient.setGradientType(gradientType);
            gradient.setLinerHorizontal(linearHorizontal);
            gradient.setGradientRadius(gradientRadius);
            gradient.setAngle(gradientAngle);
            gradient.setIsFree(gradientFree);
            data.setTextOBGradientColor(gradient);
        }
        String textureImage = this.textureImage;
        if (textureImage != null && !textureImage.isEmpty()) {
            data.setTextureImage(this.textureImage);
            data.setTextureValue(textureScale);
        }
        int bgColor = this.bgColor;
        // -2 means no background colour, so none is written.
        if (bgColor != -2) {
            data.setBgColor(AppUtils.colorToHex(bgColor));
        }
        int[] bgGradientColors = this.bgGradientColors;
        // The background gradient saves colours, type, direction and free flag, but not its radius
        // or angle.
        if (bgGradientColors != null && bgGradientColors.length > 0) {
            GradientColor gradient = new GradientColor();
            gradient.setColorList(AppUtils.intArrayToColorStrings(this.bgGradientColors));
            gradient.setGradientType(bgGradientType);
            gradient.setLinerHorizontal(bgLinearHorizontal);
            gradient.setIsFree(bgIsFree);
            data.setTextBgOBGradientColor(gradient);
        }
        String bgImage = this.bgImage;
        if (bgImage != null && !bgImage.isEmpty()) {
            data.setBgImage(this.bgImage);
        }
        String bgTextureImage = this.bgTextureImage;
        if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
            data.setBgTextureImage(this.bgTextureImage);
            data.setBgTextureValue(bgTextureScale);
        }
        // Booleans are saved as ints, 1 or 0.
        if (shadowEnabled) {
            data.setShadowEnable(1);
        } else {
            data.setShadowEnable(0);
        }
        data.setShadowWidth(shadowWidth);
        data.setShadowHeight(shadowHeight);
        data.setShadowRadius((double) shadowRadius);
        data.setShadowOpacity(shadowOpacity);
        data.setShadowColor(AppUtils.colorToHex(shadowColor));
        TextStroke stroke = new TextStroke();
        if (strokeEnabled) {
            stroke.setIsStrokeEnable(1);
        } else {
            stroke.setIsStrokeEnable(0);
        }
        // The stroke colour is written as #RRGGBB; masking with 0xffffff drops the alpha, so
        // opaque black becomes "#000000".
        stroke.setStrokeColor(String.format("#%06X", Integer.valueOf(0xffffff & strokeColor)));
        stroke.setStrokeOpacity(strokeOpacity);
        int strokeMode = this.strokeMode;
        // Only stroke modes 1 to 3 set a flag; mode 4 leaves all three flags at their defaults.
        if (strokeMode == 1) {
            stroke.setStrokeLine(1);
        } else if (strokeMode == 2) {
            stroke.setStrokeDash(1);
        } else if (strokeMode == 3) {
            stroke.setStrokeDots(1);
        }
        stroke.setStrokeWidth(strokeWidth);
        data.setTextStroke(stroke);
        // The mask is saved only when a mode is set; codes 1, 2 and 3 map to normal, inner and
        // outer.
        if (this.maskMode != 0) {
            TextMask mask = new TextMask();
            mask.setIsMaskEnable(1);
            int maskMode = this.maskMode;
            if (maskMode == 1) {
                mask.setIsNormal(1);
            } else if (maskMode == 2) {
                mask.setIsInner(1);
            } else if (maskMode == 3) {
                mask.setIsOuter(1);
            }
            data.setTextMask(mask);
        }
        data.setFlipHorizontal(isStickerFlipHorizontally);
        data.setFlipVertical(isStickerFlipVertically);
        if (boldEnabled) {
            data.setIsTextBold(1);
        } else {
            data.setIsTextBold(0);
        }
        if (italicEnabled) {
            data.setIsTextItalic(1);
        } else {
            data.setIsTextItalic(0);
        }
        if (strikeEnabled) {
            data.setIsTextStrike(1);
        } else {
            data.setIsTextStrike(0);
        }
        data.setCurve(curve);
        data.setAutoAlignment(autoAlignment);
        data.setCurrentType(currentType);
        data.setBlendFilter(stickerBlendFilter);
        data.setBullet(bullet);
        data.setUpdatedTextSize(true);
        String startTextColor = this.startTextColor;
        if (startTextColor != null && !startTextColor.isEmpty()) {
            data.setStartTextColor(AppUtils.normalizeColorCode(this.startTextColor));
        }
        String startFontPath = this.startFontPath;
        if (startFontPath != null && !startFontPath.isEmpty()) {
            data.setStartFontPath(this.startFontPath);
        }
        return data;
    }

    /**
     * Stores the drawable only; x and y are not used.
     */
    @Override
    public final Sticker withDrawableAt(Drawable drawable, float x, float y) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Like toData, but shadow and stroke are read from source, while text, colours, gradients,
     * textures and background come from this sticker; it then adds matrix values and the re-edited
     * flag. textureImage, bgImage and bgTextureImage must be non-null here; they start as "".
     */
    public final TextStickerData toEditedData(TextStickerData source) {
        TextStickerData data = new TextStickerData();
        data.setText(rawText);
        data.setSize(textSize);
        data.setStickerIndex(layer);
        data.setTextAlign(textAlign);
        data.setFontName(fontPath);
        data.setOpacity((int) opacity);
        double angle = getRotationAngle(this.matrix);
        data.setAngle(Double.isNaN(angle) ? 0.0 : angle);
        data.setLine_spacing(lineSpacing);
        data.setLatter_spacing(letterSpacing);
        data.setShadowDistance(0.0F);
        data.setUnderline(underline);
        data.setTextStyle(textStyle);
        int color = textColor;
        // No colour is written when none is set, unlike toData's white.
        if (color != -2) {
            data.setColor(AppUtils.colorToHex(color));
        }
        // Unlike toData, a non-null but empty colour array still produces a gradient entry.
        if (gradientColors != null) {
            GradientColor gradient = new GradientColor();
            gradient.setColorList(AppUtils.intArrayToColorStrings(gradientColors));
            gradient.setGradientType(gradientType);
            gradient.setGradientRadius(gradientRadius);
            gradient.setAngle(gradientAngle);
            gradient.setLinerHorizontal(this.linearHorizontal);
            data.setTextOBGradientColor(gradient);
        }
        if (!textureImage.isEmpty()) {
            data.setTextureImage(textureImage);
            data.setTextureValue(textureScale);
        }
        int bgColor = this.bgColor;
        if (bgColor != -2) {
            data.setBgColor(AppUtils.colorToHex(bgColor));
        }
        int[] bgGradientColors = this.bgGradientColors;
        if (bgGradientColors != null && bgGradientColors.length > 0) {
            GradientColor gradient = new GradientColor();
            gradient.setColorList(AppUtils.intArrayToColorStrings(this.bgGradientColors));
            gradient.setGradientType(bgGradientType);
            gradient.setGradientRadius(bgGradientRadius);
            gradient.setAngle(bgGradientAngle);
            gradient.setLinerHorizontal(bgLinearHorizontal);
            data.setTextBgOBGradientColor(gradient);
        }
        if (!bgImage.isEmpty()) {
            data.setBgImage(bgImage);
        }
        if (!bgTextureImage.isEmpty()) {
            data.setBgTextureImage(bgTextureImage);
            data.setBgTextureValue(bgTextureScale);
        }
        data.setShadowEnable(source.isShadowEnable());
        data.setShadowWidth(source.getShadowWidth());
        data.setShadowHeight(source.getShadowHeight());
        data.setShadowRadius(source.getShadowRadius());
        data.setShadowOpacity(source.getShadowOpacity());
        data.setShadowColor(source.getShadowColor());
        TextStroke stroke = new TextStroke();
        stroke.setIsStrokeEnable(source.getTextStroke().getIsStrokeEnable());
        stroke.setStrokeColor(source.getTextStroke().getStrokeColor());
        stroke.setStrokeDash(source.getTextStroke().getStrokeDash());
        stroke.setStrokeDots(source.getTextStroke().getStrokeDots());
        stroke.setStrokeLine(source.getTextStroke().getStrokeLine());
        stroke.setStrokeTriangle(source.getTextStroke().getStrokeTriangle());
        stroke.setStrokeWidth(source.getTextStroke().getStrokeWidth());
        stroke.setStrokeOpacity(source.getTextStroke().getStrokeOpacity());
        data.setTextStroke(stroke);
        // Style flags are written as 1 or 0.
        data.setIsTextBold(boldEnabled ? 1 : 0);
        data.setIsTextItalic(italicEnabled ? 1 : 0);
        data.setIsTextStrike(strikeEnabled ? 1 : 0);
        if (this.maskMode != 0) {
            TextMask mask = new TextMask();
            mask.setIsMaskEnable(1);
            int maskMode = this.maskMode;
            if (maskMode == 1) {
                mask.setIsNormal(1);
            } else if (maskMode == 2) {
                mask.setIsInner(1);
            } else if (maskMode == 3) {
                mask.setIsOuter(1);
            }
            data.setTextMask(mask);
        }
        data.setFlipHorizontal(isStickerFlipHorizontally);
        data.setFlipVertical(isStickerFlipVertically);
        data.setCurve(curve);
        data.setAutoAlignment(autoAlignment);
        data.setCurrentType(currentType);
        data.setBlendFilter(stickerBlendFilter);
        data.setBullet(bullet);
        data.setUpdatedTextSize(true);
        String startTextColor = this.startTextColor;
        if (startTextColor != null && !startTextColor.isEmpty()) {
            data.setStartTextColor(AppUtils.normalizeColorCode(this.startTextColor));
        }
        String startFontPath = this.startFontPath;
        if (startFontPath != null && !startFontPath.isEmpty()) {
            data.setStartFontPath(this.startFontPath);
        }
        data.setStickerVisible(isVisible);
        data.setStickerLock(isLock);
        data.setReEdited(Boolean.TRUE);
        float[] values = new float[9];
        matrix.getValues(values);
        data.setValues(values);
        return data;
    }

    @Override
    public final void setShadowEnabled(boolean enabled) {
        this.shadowEnabled = enabled;
    }

    /**
     * Stores the mode and rebuilds textPaint's blur mask filter.
     */
    public final void setMaskMode(int mode) {
        this.maskMode = mode;
        Paint paint = this.textPaint;
        // Cleared first, so codes other than 1 to 3 leave the paint with no mask filter.
        paint.setMaskFilter(null);
        if (mode == 1) {
            // Codes 1, 2 and 3 select BlurMaskFilter.Blur.NORMAL, INNER and OUTER.
            paint.setMaskFilter(new BlurMaskFilter(0.0F, BlurMaskFilter.Blur.NORMAL));
        } else if (mode == 2) {
            paint.setMaskFilter(new BlurMaskFilter(0.0F, BlurMaskFilter.Blur.INNER));
        } else if (mode == 3) {
            paint.setMaskFilter(new BlurMaskFilter(0.0F, BlurMaskFilter.Blur.OUTER));
        }
    }

    /**
     * Draws text along a circle of radius arcRadius and shifts the canvas so the arc sits inside
     * the sticker's height. The restore at the end matches the save made in draw.
     */
    public final void drawTopArcText(Canvas canvas) {
        PointF center = getCenterPoint();
        Path path = new Path();
        Paint paint;
        // A new copy of textPaint on each draw, so applyTextEffects can change style, shadow and
        // colour without touching textPaint.
        pathPaint = new TextPaint(paint = this.textPaint);
        String text = this.text;
        int length = text.length();
        Rect rect = textBounds;
        paint.getTextBounds(text, 0, length, rect);
        // Angle in degrees covered by the text on the circle.
        double sweepAngle = Math.round(rect.width() * 360) / (arcRadius * 6.283185307179586);
        // Half the sweep in radians; 1 - cos of it is the arc's rise as a fraction of the radius.
        double halfAngle = Math.toRadians(sweepAngle) / 2.0;
        double cos = Math.cos(halfAngle);
        Math.sin(halfAngle);
        double heightPerDegree = rect.height() / 180.0;
        // Past 180 degrees the arc bends back on itself, so height/180 px is added for each extra
        // degree; a 270 degree sweep adds half the text height.
        double overflow = sweepAngle > 180.0 ? (sweepAngle - 180.0) * heightPerDegree : 0.0;
        int height = rect.height();
        int padding = arcPadding;
        double radius = arcRadius;
        double sagitta = 1.0 - cos;
        // Height = rise of the arc + text height + padding above and below + overflow. With radius
        // 382, a 90 degree sweep and a 100 px text height: 382 × 0.293 is about 112, plus 120, so
        // about 232 px.
        arcLength = radius * sagitta + (height + padding + overflow + padding);
        rect.height();
        if (!(sweepAngle <= 180.0)) {
            rect.height();
        }
        if (!(sweepAngle < 180.0)) {
            Math.sin(Math.toRadians(180.0) / 2.0);
        }
        rect.width();
        float arcRadius = this.arcRadius;
        float centerY = center.y;
        // Moves the circle up so its arc lands inside the sticker. When the centre y is 0 the
        // shift uses arcLength and the arc's rise; otherwise it is the radius minus centre y plus
        // the text height.
        canvas.translate(0.0F,
                -(centerY == 0.0 ? arcRadius - (float) arcLength / 2.0F + rect.height() - (float) (arcRadius * sagitta) / 2.0F
                        : arcRadius - centerY + rect.height()));
        // Rotating 270 degrees about the centre sets where on the circle the centred text falls.
        canvas.rotate(270.0F, center.x, center.y);
        // The path direction sets which way the text runs round the circle; the other arc uses CW.
        path.addCircle(center.x, center.y, this.arcRadius, Path.Direction.CCW);
        pathPaint.setTextAlign(Paint.Align.CENTER);
        if (this.text != null) {
            // applyTextEffects draws the shadow, stroke and fill passes and leaves pathPaint
            // holding the fill shader, which the call below draws with. A vertical offset of half
            // the text height moves the glyphs off the path.
            applyTextEffects(canvas, path, rect.height() / 2.0F);
            canvas.drawTextOnPath(this.text, path, 0.0F, rect.height() / 2.0F, pathPaint);
            // Matches the save in draw.
            canvas.restore();
        }
    }

    /**
     * Same measuring as drawTopArcText, but the canvas moves down and turns 90 degrees, the circle
     * runs clockwise and the text sits on the path with no vertical offset.
     */
    public final void drawBottomArcText(Canvas canvas) {
        PointF center = getCenterPoint();
        Path path = new Path();
        Paint paint;
        pathPaint = new TextPaint(paint = this.textPaint);
        String text = this.text;
        int length = text.length();
        Rect rect = textBounds;
        paint.getTextBounds(text, 0, length, rect);
        double sweepAngle = Math.round(rect.width() * 360) / (arcRadius * 6.283185307179586);
        double halfAngle = Math.toRadians(sweepAngle) / 2.0;
        double cos = Math.cos(halfAngle);
        Math.sin(halfAngle);
        double heightPerDegree = rect.height() / 180.0;
        double overflow = sweepAngle > 180.0 ? (sweepAngle - 180.0) * heightPerDegree : 0.0;
        int height = rect.height();
        int padding = arcPadding;
        // Same height formula as the other arc: rise of the arc plus text height, padding twice
        // and overflow.
        arcLength = (1.0 - cos) * arcRadius + (height + padding + overflow + padding);
        rect.height();
        if (!(sweepAngle <= 180.0)) {
            rect.height();
        }
        if (!(sweepAngle < 180.0)) {
            Math.sin(Math.toRadians(180.0) / 2.0);
        }
        rect.width();
        rect.height();
        // Shifts down by the radius minus centre y plus the text height.
        canvas.translate(0.0F, arcRadius - center.y + rect.height());
        canvas.rotate(90.0F, center.x, center.y);
        path.addCircle(center.x, center.y, arcRadius, Path.Direction.CW);
        pathPaint.setTextAlign(Paint.Align.CENTER);
        if (this.text != null) {
            applyTextEffects(canvas, path, 0.0F);
            canvas.drawTextOnPath(this.text, path, 0.0F, 0.0F, pathPaint);
            canvas.restore();
        }
    }

    /**
     * Widest line for multi-line text, otherwise the rounded single-line width; null or empty text
     * gives 0.
     */
    public final float getTextWidth() {
        String text = this.text;
        if (text != null && !text.isEmpty()) {
            if (text.contains("\n")) {
                return measureLongestLine();
            }
            return Math.abs(Math.round(textPaint.measureText(text)));
        }
        return 0.0F;
    }

    /**
     * Width for straight text with auto alignment: the measured width less alignmentOffset, with a
     * floor of half the text's bounds height. It also sets curve back to 0 on every call.
     */
    public final int computeLayoutWidth() {
        curve = 0.0F;
        Paint paint = this.textPaint;
        paint.setSubpixelText(true);
        Rect bounds = new Rect();
        String text = this.text;
        int minWidth = 0;
        if (text != null && !text.isEmpty()) {
            paint.getTextBounds(text, 0, text.length(), bounds);
            int halfHeight = bounds.height() / 2;
            if (!text.contains("\n")) {
                measuredTextWidth = Math.abs(Math.round(paint.measureText(text)));
            } else {
                measuredTextWidth = (int) measureLongestLine();
            }
            minWidth = halfHeight;
        }
        // For empty text measuredTextWidth is not re-measured, so its last value is used.
        int width = Math.round(measuredTextWidth - alignmentOffset);
        float offset = alignmentOffset;
        // Example: measured width 400 and offset 100 give 300. An offset of 390 with half height
        // 30 gives 10, which is not above 30, so 30 is returned. A zero offset returns the full
        // width.
        if (offset > 0.0F && width <= measuredTextWidth && width > minWidth) {
            return width;
        }
        if (offset == 0.0F) {
            return measuredTextWidth;
        }
        return minWidth;
    }

    /**
     * Opens an asset and decodes it as a bitmap. It returns null when the asset cannot be read and
     * closes the stream whether or not decoding worked.
     */
    public final Bitmap loadAssetBitmap(String assetPath) {
        InputStream assetInputStream = null;
        try {
            assetInputStream = context.getAssets().open(assetPath);
            return BitmapFactory.decodeStream(assetInputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (assetInputStream != null) {
                try {
                    assetInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a repeating texture shader scaled by textureScale; it returns null when the bitmap
     * cannot be loaded or decoded.
     */
    public final BitmapShader createBitmapShader(String texturePath) {
        BitmapShader shader = null;
        Bitmap bitmap;
        if (texturePath.startsWith("file://")) {
            try {
                bitmap = BitmapFactory.decodeFile(texturePath.replace("file://", ""));
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
        } else {
            bitmap = loadAssetBitmap(texturePath);
        }
        if (bitmap != null) {
            Matrix matrix = shaderMatrix;
            matrix.reset();
            int scale = textureScale;
            if (scale == 1) {
                matrix.postScale(0.7F, 0.7F);
            } else if (scale == 2) {
                matrix.postScale(0.9F, 0.9F);
            } else if (scale == 3) {
                matrix.postScale(1.1F, 1.1F);
            } else if (scale == 4) {
                matrix.postScale(1.3F, 1.3F);
            } else if (scale == 5) {
                matrix.postScale(1.6F, 1.6F);
            }
            // REPEAT tiles the image in both directions across the text.
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            shader.setLocalMatrix(matrix);
        }
        return shader;
    }

    /**
     * Width used for arc stickers: the whole text measured as one line with line breaks read as
     * spaces, so "ab\ncd" measures like "ab cd".
     */
    public final int measureContentWidth() {
        String text = this.text;
        if (text != null && text.length() > 0) {
            Paint paint = this.textPaint;
            if (!text.contains("\n")) {
                return Math.round(paint.measureText(this.text));
            }
            String singleLine = String.copyValueOf(this.text.toCharArray());
            singleLine = singleLine.replace("\n", " ");
            return Math.round(paint.measureText(singleLine));
        }
        return drawable.getIntrinsicWidth();
    }

    /**
     * Linear gradient across the sticker box for the given angle. The eight multiples of 45 use
     * fixed lines between edges or corners, for example 90 runs top to bottom and 180 right to
     * left. Any other angle rotates the top-left to bottom-right gradient by that many degrees
     * about the box centre.
     */
    public final LinearGradient createAngledGradient(float angle, int[] colors) {
        Matrix matrix = shaderMatrix;
        matrix.reset();
        LinearGradient gradient;
        if (angle == 0.0F) {
            gradient = new LinearGradient(0.0F, 0.0F, getWidth(), 0.0F, colors, null, Shader.TileMode.CLAMP);
        } else if (angle == 45.0F) {
            gradient = new LinearGradient(0.0F, 0.0F, getWidth(), getHeight(), colors, null, Shader.TileMode.CLAMP);
        } else if (angle == 90.0F) {
            gradient = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), colors, null, Shader.TileMode.CLAMP);
        } else if (angle == 135.0F) {
            gradient = new LinearGradient(getWidth(), 0.0F, 0.0F, getHeight(), colors, null, Shader.TileMode.CLAMP);
        } else if (angle == 180.0F) {
            gradient = new LinearGradient(getWidth(), 0.0F, 0.0F, 0.0F, colors, null, Shader.TileMode.CLAMP);
        } else if (angle == 225.0F) {
            gradient = new LinearGradient(getWidth(), getHeight(), 0.0F, 0.0F, colors, null, Shader.TileMode.CLAMP);
        } else if (angle == 270.0F) {
            gradient = new LinearGradient(0.0F, getHeight(), 0.0F, 0.0F, colors, null, Shader.TileMode.CLAMP);
        } else if (angle == 315.0F) {
            gradient = new LinearGradient(0.0F, getHeight(), getWidth(), 0.0F, colors, null, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0.0F, 0.0F, getWidth(), getHeight(), colors, null, Shader.TileMode.CLAMP);
            // getWidth() / 2 is integer division, so an odd size puts the pivot half a pixel left
            // or up.
            matrix.postRotate(angle, getWidth() / 2, getHeight() / 2);
            gradient.setLocalMatrix(matrix);
        }
        return gradient;
    }

    /**
     * Splits on "\n" and keeps the largest rounded line width. Trailing line breaks add no lines,
     * because split drops trailing empty strings.
     */
    public final float measureLongestLine() {
        String text = this.text;
        float longestWidth = 0.0F;
        if (text != null && !text.isEmpty()) {
            for (String line : text.split("\n")) {
                float lineWidth = Math.abs(Math.round(textPaint.measureText(line)));
                if (lineWidth > longestWidth) {
                    longestWidth = lineWidth;
                }
            }
        }
        return longestWidth;
    }

    /**
     * Content height for straight text: the layout's height when a layout exists, else the text's
     * bounds height plus arcPadding. Null or empty text uses the drawable's intrinsic height.
     */
    public final int measureContentHeight() {
        String text = this.text;
        if (text != null && text.length() > 0) {
            Rect rect = new Rect();
            String current = this.text;
            int length = current.length();
            textPaint.getTextBounds(current, 0, length, rect);
            int height = rect.height();
            rect.width();
            Layout layout = this.layout;
            if (layout != null) {
                return layout.getHeight();
            }
            return height + arcPadding;
        }
        return drawable.getIntrinsicHeight();
    }

    /**
     * Natural width of straight text, with a cap. It adds up per-character widths plus arcPadding,
     * or uses the widest line once a layout exists. When the width nears maxTextWidth and the mode
     * allows it, the width is held at maxTextWidth - 100 and autoAlignment records how much the
     * text was narrowed.
     */
    public final int computeAutoWidth() {
        String text = this.text;
        if (text != null && text.length() > 0) {
            Rect textBounds = new Rect();
            int charCount = this.text.length();
            float[] charWidths = new float[charCount];
            String current = this.text;
            Paint paint = this.textPaint;
            int widthCount = paint.getTextWidths(current, 0, charCount, charWidths);
            String current2 = this.text;
            paint.getTextBounds(current2, 0, current2.length(), textBounds);
            textBounds.height();
            textBounds.width();
            int width;
            if (layout != null) {
                width = (int) measureLongestLine();
            } else {
                int totalWidth = 0;
                for (int index = 0; index < widthCount; index++) {
                    // Adding 0.5 before rounding pushes widths up: 10.2 and 10.0 both become 11.
                    totalWidth += Math.round(charWidths[index] + 0.5F);
                }
                width = arcPadding + totalWidth;
            }
            float measureWidth = getTextWidth();
            float maxWidth = maxTextWidth;
            // Example: maxTextWidth 1000 and a measured width of 1200 give width 900 and percent
            // 900 / 12 = 75. autoAlignment becomes 25 for upright rotations, or 75 when the
            // rotation is below -45 or at least 135 degrees.
            if (maxWidth != 0.0F && width >= maxWidth - 100.0F) {
                int type = currentType;
                if (type == 2 || type == 1 || AppState.forceAutoFit) {
                    width = (int) (maxWidth - 100.0F);
                    float percent = width / (measureWidth / 100.0F);
                    Matrix matrix = this.matrix;
                    if (!(getRotationAngle(matrix) < -45.0F) && !(getRotationAngle(matrix) >= 135.0F)) {
                        autoAlignment = Math.round(100.0F - percent);
                    } else {
                        autoAlignment = Math.round(percent);
                    }
                    float alignmentValue = autoAlignment;
                    // autoAlignment is kept within 0 to 100.
                    if (alignmentValue < 0.0F) {
                        autoAlignment = 0.0F;
                        return width;
                    }
                    if (alignmentValue > 100.0F) {
                        autoAlignment = 100.0F;
                    }
                    return width;
                }
            }
            // The text fits, or the mode does not allow the cap: the cap and auto alignment are
            // cleared and the force flag is reset, so later calls no longer cap.
            maxTextWidth = 0.0F;
            autoAlignment = 0.0F;
            AppState.forceAutoFit = false;
            return width;
        }
        return drawable.getIntrinsicWidth();
    }

    /**
     * Sweep gradient centred in the box and turned by the angle, in degrees, about the centre.
     */
    public final SweepGradient createSweepGradient(float angle, int[] colors) {
        Matrix matrix = shaderMatrix;
        matrix.reset();
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, colors, null);
        matrix.postRotate(angle, getWidth() / 2, getHeight() / 2);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    /**
     * Draws the sticker: saves the canvas, applies the sticker matrix, paints the background
     * rectangle, then draws the text as curveMode selects. Each branch ends with one restore that
     * matches the save.
     */
    @Override
    public final void draw(Canvas canvas) {
        Rect rect = canvasRect;
        int saveCount = canvas.getSaveCount();
        try {
            Matrix matrix = this.matrix;
            canvas.save();
            // Concatenated after the save, so the transform only applies to this sticker's
            // drawing.
            canvas.concat(matrix);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRect(rect, backgroundPaint);
            int mode = curveMode;
            if (mode == 1) {
                drawBottomArcText(canvas);
            } else if (mode == 2) {
                drawTopArcText(canvas);
            } else if (mode == 3) {
                // drawTextLayout draws the shadow and stroke passes and leaves textPaint set up
                // for the fill; layout.draw then paints the fill on top.
                drawTextLayout(canvas);
                int left = layoutRect.left;
                Layout layout = this.layout;
                if (layout != null) {
                    layout.draw(canvas);
                }
                canvas.restore();
            } else {
                drawTextLayout(canvas);
                int left = layoutRect.left;
                this.layout.draw(canvas);
                canvas.restore();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            canvas.restoreToCount(saveCount);
        }
    }

    public final TextPaint getTextPaint() {
        return textPaint;
    }

    public final boolean isSelectedState() {
        return isSelected2;
    }

    // Draws shadow, stroke and fill passes of the text along the given path.
    public final void applyTextEffects(Canvas canvas, Path path, float vOffset) {
        // Works on pathPaint; each pass draws the whole text along the path again, so the passes
        // stack in this order: shadow, stroke, fill. All sizes scale by baseTextSize / 60 before
        // AppCallbacks.pxToDp converts them.
        Context context = this.context;
        Shader shader = null;
        String pathText = this.text != null ? this.text : "";
        if (shadowEnabled) {
            float baseTextSize = this.baseTextSize;
            // Example: baseTextSize 120 and shadowWidth 5 give a 10 px offset before conversion.
            float shadowDx = shadowWidth * baseTextSize / 60.0F;
            float shadowDy = shadowHeight * baseTextSize / 60.0F;
            float shadowBlur = baseTextSize * shadowRadius / 60.0F;
            float shadowDxPx = AppCallbacks.pxToDp(context, shadowDx);
            float shadowDyPx = AppCallbacks.pxToDp(context, shadowDy);
            float shadowRadiusPx = AppCallbacks.pxToDp(context, shadowBlur);
            if (shadowRadiusPx == 0.0F) {
                // Paint.setShadowLayer removes the shadow when the radius is 0, so 0.1 keeps a
                // sharp shadow visible.
                shadowRadiusPx = 0.1F;
            }
            // Shadow alpha is the lower of shadowOpacity and opacity: 50 and 80 give 50 percent.
            if (shadowOpacity < opacity) {
                pathPaint.setShader(null);
                pathPaint.setShadowLayer(shadowRadiusPx, shadowDxPx, shadowDyPx, applyOpacity(shadowOpacity, shadowColor));
                canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
            } else {
                pathPaint.setShader(null);
                pathPaint.setShadowLayer(shadowRadiusPx, shadowDxPx, shadowDyPx, applyOpacity(opacity, shadowColor));
                canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
            }
        } else if (shadowDistance != 0.0F) {
            pathPaint.setShader(null);
            pathPaint.setStyle(Paint.Style.FILL);
            // A distance of 50 gives factor 0.5, a 2.5 px offset and a 5 px blur, in opaque black.
            float factor = shadowDistance * 0.01F;
            float offset = factor * 5.0F;
            pathPaint.setShadowLayer(10.0F * factor, offset, offset, -16777216);
            canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
        } else {
            // A zero radius clears any shadow left on the paint from a previous draw.
            pathPaint.setShadowLayer(0.0F, 0.0F, 0.0F, -16777216);
        }
        pathPaint.setShader(null);
        if (strokeEnabled) {
            int strokeMode = this.strokeMode;
            if (strokeMode == 1) {
                pathPaint.clearShadowLayer();
                pathPaint.setStyle(Paint.Style.STROKE);
                pathPaint.setStrokeJoin(Paint.Join.MITER);
                pathPaint.setPathEffect(null);
                float strokeAlpha = strokeOpacity;
                float opacity = this.opacity;
                if (strokeAlpha < opacity) {
                    pathPaint.setColor(applyOpacity(strokeAlpha, strokeColor));
                } else {
                    pathPaint.setColor(applyOpacity(opacity, strokeColor));
                }
                // baseTextSize 120 and strokeWidth 5 give (int) 600 / 60 = 10 before conversion;
                // the result is kept in scaledStrokeWidth for sizing.
                float width = scaledStrokeWidth = AppCallbacks.pxToDp(context, (int) (baseTextSize * strokeWidth) / 60);
                if (strokeWidth != 0.0F) {
                    pathPaint.setStrokeWidth(width);
                    pathPaint.setShader(null);
                    canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
                }
            } else if (strokeMode == 2) {
                pathPaint.clearShadowLayer();
                pathPaint.setStyle(Paint.Style.STROKE);
                pathPaint.setStrokeJoin(Paint.Join.MITER);
                float strokeAlpha = strokeOpacity;
                float opacity = this.opacity;
                if (strokeAlpha < opacity) {
                    pathPaint.setColor(applyOpacity(strokeAlpha, strokeColor));
                } else {
                    pathPaint.setColor(applyOpacity(opacity, strokeColor));
                }
                // Dashes are three times as long as the gaps, and both scale with the text size.
                float dash = AppCallbacks.pxToDp(context, baseTextSize * 3.0F / 60.0F);
                float gap = AppCallbacks.pxToDp(context, baseTextSize * 1.0F / 60.0F);
                pathPaint.setPathEffect(new DashPathEffect(new float[]{dash, gap}, 0.0F));
                float width = scaledStrokeWidth = AppCallbacks.pxToDp(context, (int) (baseTextSize * strokeWidth) / 60);
                if (strokeWidth != 0.0F) {
                    pathPaint.setStrokeWidth(width);
                    pathPaint.setShader(null);
                    canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
                }
            } else if (strokeMode == 3) {
                pathPaint.clearShadowLayer();
                pathPaint.setStyle(Paint.Style.STROKE);
                pathPaint.setStrokeJoin(Paint.Join.MITER);
                float strokeAlpha = strokeOpacity;
                float opacity = this.opacity;
                if (strokeAlpha < opacity) {
                    pathPaint.setColor(applyOpacity(strokeAlpha, strokeColor));
                } else {
                    pathPaint.setColor(applyOpacity(opacity, strokeColor));
                }
                // Dots and gaps have the same length, a sixtieth of the text size.
                float dot = AppCallbacks.pxToDp(context, baseTextSize * 1.0F / 60.0F);
                pathPaint.setPathEffect(new DashPathEffect(new float[]{dot, dot}, 0.0F));
                // In this mode the stroke width is converted before scaling by the text size.
                float strokeWidthPx = AppCallbacks.pxToDp(context, strokeWidth);
                float width = scaledStrokeWidth = (int) (baseTextSize * strokeWidthPx) / 60;
                if (strokeWidth != 0.0F) {
                    pathPaint.setStrokeWidth(width);
                    pathPaint.setShader(null);
                    canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
                }
            } else if (strokeMode == 4) {
                pathPaint.clearShadowLayer();
                pathPaint.setStyle(Paint.Style.STROKE);
                int red = Color.red(strokeColor);
                int green = Color.green(strokeColor);
                int blue = Color.blue(strokeColor);
                // Triangle stamp repeated along the outline.
                Path triangle = new Path();
                // Triangle of side strokeWidth centred on the origin, stamped every strokeWidth px
                // and rotated to follow the outline.
                float half = strokeWidth / 2.0F;
                float negHalf = -half;
                triangle.moveTo(negHalf, negHalf);
                triangle.lineTo(half, negHalf);
                triangle.lineTo(0.0F, half);
                triangle.close();
                pathPaint.setPathEffect(new PathDashPathEffect(triangle, strokeWidth, 0.0F, PathDashPathEffect.Style.ROTATE));
                // In this mode the alpha is strokeOpacity itself, with no 2.55 scaling.
                pathPaint.setARGB(strokeOpacity, red, green, blue);
                pathPaint.setShader(null);
                canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
            }
        }
        pathPaint.setShader(null);
        int fillMode = this.fillMode;
        // Solid fill keeps the colour's alpha unless opacity is lower: alpha 255 with opacity 60
        // gives alpha 153.
        if (fillMode == 0) {
            pathPaint.setStyle(Paint.Style.FILL);
            int alpha = Color.alpha(textColor);
            int red = Color.red(textColor);
            int green = Color.green(textColor);
            int blue = Color.blue(textColor);
            pathPaint.setARGB(alpha, red, green, blue);
            float opacity = this.opacity;
            if (opacity < (int) (alpha / 2.55)) {
                pathPaint.setAlpha((int) (opacity * 2.55));
            }
            canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
        } else if (fillMode == 1) {
            pathPaint.clearShadowLayer();
            pathPaint.setStyle(Paint.Style.FILL);
            int type = gradientType;
            if (type == 0) {
                float angle = gradientAngle;
                if (angle != -1.0F) {
                    shader = createAngledGradient(angle, gradientColors);
                } else if (linearHorizontal.intValue() == 1) {
                    shader = new LinearGradient(0.0F, 0.0F, getWidth(), 0.0F, gradientColors, null, Shader.TileMode.CLAMP);
                } else {
                    shader = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), gradientColors, null, Shader.TileMode.CLAMP);
                }
            } else if (type == 1) {
                if (gradientRadius != -1.0F) {
                    float centerX = getWidth() / 2;
                    float centerY = getHeight() / 2;
                    // Percent of the shorter side: an 800 x 200 box with radius 50 gives 100 px.
                    float radius = (getWidth() > getHeight() ? getHeight() : getWidth()) * gradientRadius / 100.0F;
                    shader = new RadialGradient(centerX, centerY, radius, gradientColors, null, Shader.TileMode.CLAMP);
                } else {
                    float centerX = getWidth() / 2;
                    float centerY = getHeight() / 2;
                    // Default radius: for a box more than three times as wide as tall (integer
                    // ratio) it is half of width minus height; otherwise half the height when
                    // wider, or half the width. 800 x 200 gives 300, 500 x 200 gives 100, 200 x
                    // 300 gives 100.
                    float radius = (getWidth() > getHeight() ? getWidth() / getHeight() > 3 ? getWidth() - getHeight() : getHeight() : getWidth()) / 2;
                    shader = new RadialGradient(centerX, centerY, radius, gradientColors, null, Shader.TileMode.CLAMP);
                }
            } else if (type == 2) {
                shader = createSweepGradient(gradientAngle, gradientColors);
            }
            pathPaint.setAlpha((int) (opacity * 2.55));
            canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
        } else if (fillMode == 2) {
            String textureImage = this.textureImage;
            if (textureImage != null && !textureImage.isEmpty()) {
                pathPaint.clearShadowLayer();
                pathPaint.setStyle(Paint.Style.FILL);
                shader = createBitmapShader(this.textureImage);
            }
            pathPaint.setAlpha((int) (opacity * 2.55));
            canvas.drawTextOnPath(pathText, path, 0.0F, vOffset, pathPaint);
        }
        // The fill shader stays on pathPaint for the caller's last drawTextOnPath.
        pathPaint.setShader(shader);
    }

    // Draws shadow and stroke passes of the text layout and prepares the fill paint.
    public final void drawTextLayout(Canvas canvas) {
        // Same passes and numbers as applyTextEffects, but on textPaint through layout.draw; the
        // fill itself is left for draw to paint. layout must be non-null whenever a shadow or
        // stroke pass runs.
        Paint paint = this.textPaint;
        Context context = this.context;
        Shader shader = null;
        if (shadowEnabled) {
            float baseTextSize = this.baseTextSize;
            float shadowDx = shadowWidth * baseTextSize / 60.0F;
            float shadowDy = shadowHeight * baseTextSize / 60.0F;
            float shadowBlur = baseTextSize * shadowRadius / 60.0F;
            float shadowDxPx = AppCallbacks.pxToDp(context, shadowDx);
            float shadowDyPx = AppCallbacks.pxToDp(context, shadowDy);
            float shadowRadiusPx = AppCallbacks.pxToDp(context, shadowBlur);
            if (shadowRadiusPx == 0.0F) {
                shadowRadiusPx = 0.1F;
            }
            if (shadowOpacity < opacity) {
                paint.setShader(null);
                paint.setShadowLayer(shadowRadiusPx, shadowDxPx, shadowDyPx, applyOpacity(shadowOpacity, shadowColor));
                layout.draw(canvas);
            } else {
                paint.setShader(null);
                paint.setShadowLayer(shadowRadiusPx, shadowDxPx, shadowDyPx, applyOpacity(opacity, shadowColor));
                layout.draw(canvas);
            }
        } else if (shadowDistance != 0.0F) {
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            float factor = shadowDistance * 0.01F;
            float offset = factor * 5.0F;
            // In this method the older shadow's black is limited by opacity.
            paint.setShadowLayer(10.0F * factor, offset, offset, applyOpacity(opacity, -16777216));
            layout.draw(canvas);
        } else {
            paint.setShadowLayer(0.0F, 0.0F, 0.0F, -16777216);
        }
        paint.setShader(null);
        if (strokeEnabled) {
            int strokeMode = this.strokeMode;
            if (strokeMode == 1) {
                paint.clearShadowLayer();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.MITER);
                paint.setPathEffect(null);
                float strokeAlpha = strokeOpacity;
                float opacity = this.opacity;
                if (strokeAlpha < opacity) {
                    paint.setColor(applyOpacity(strokeAlpha, strokeColor));
                } else {
                    paint.setColor(applyOpacity(opacity, strokeColor));
                }
                float width = scaledStrokeWidth = AppCallbacks.pxToDp(context, (int) (baseTextSize * strokeWidth) / 60);
                if (strokeWidth != 0.0F) {
                    paint.setStrokeWidth(width);
                    paint.setShader(null);
                    layout.draw(canvas);
                }
            } else if (strokeMode == 2) {
                paint.clearShadowLayer();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.MITER);
                float strokeAlpha = strokeOpacity;
                float opacity = this.opacity;
                if (strokeAlpha < opacity) {
                    paint.setColor(applyOpacity(strokeAlpha, strokeColor));
                } else {
                    paint.setColor(applyOpacity(opacity, strokeColor));
                }
                float[] intervals = {AppCallbacks.pxToDp(context, baseTextSize * 3.0F / 60.0F), AppCallbacks.pxToDp(context, baseTextSize * 1.0F / 60.0F)};
                paint.setPathEffect(new DashPathEffect(intervals, 0.0F));
                float width = scaledStrokeWidth = AppCallbacks.pxToDp(context, (int) (baseTextSize * strokeWidth) / 60);
                if (strokeWidth != 0.0F) {
                    paint.setStrokeWidth(width);
                    paint.setShader(null);
                    layout.draw(canvas);
                }
            } else if (strokeMode == 3) {
                paint.clearShadowLayer();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.MITER);
                float strokeAlpha = strokeOpacity;
                float opacity = this.opacity;
                if (strokeAlpha < opacity) {
                    paint.setColor(applyOpacity(strokeAlpha, strokeColor));
                } else {
                    paint.setColor(applyOpacity(opacity, strokeColor));
                }
                float dot = AppCallbacks.pxToDp(context, baseTextSize * 1.0F / 60.0F);
                paint.setPathEffect(new DashPathEffect(new float[]{dot, dot}, 0.0F));
                float strokeWidthPx = AppCallbacks.pxToDp(context, strokeWidth);
                float width = scaledStrokeWidth = (int) (baseTextSize * strokeWidthPx) / 60;
                if (strokeWidth != 0.0F) {
                    paint.setStrokeWidth(width);
                    paint.setShader(null);
                    layout.draw(canvas);
                }
            } else if (strokeMode == 4) {
                paint.clearShadowLayer();
                paint.setStyle(Paint.Style.STROKE);
                int red = Color.red(strokeColor);
                int green = Color.green(strokeColor);
                int blue = Color.blue(strokeColor);
                Path triangle = new Path();
                float half = strokeWidth / 2.0F;
                float negHalf = -half;
                triangle.moveTo(negHalf, negHalf);
                triangle.lineTo(half, negHalf);
                triangle.lineTo(0.0F, half);
                triangle.close();
                paint.setPathEffect(new PathDashPathEffect(triangle, strokeWidth, 0.0F, PathDashPathEffect.Style.ROTATE));
                paint.setARGB(strokeOpacity, red, green, blue);
                paint.setShader(null);
                layout.draw(canvas);
            }
        }
        paint.setShader(null);
        int fillMode = this.fillMode;
        if (fillMode == 0) {
            paint.setStyle(Paint.Style.FILL);
            int alpha = Color.alpha(textColor);
            paint.setARGB(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
            float opacity = this.opacity;
            if (opacity < (int) (alpha / 2.55)) {
                paint.setAlpha((int) (opacity * 2.55));
            }
        } else if (fillMode == 1) {
            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.FILL);
            int type = gradientType;
            if (type == 0) {
                float angle = gradientAngle;
                if (angle != -1.0F) {
                    shader = createAngledGradient(angle, gradientColors);
                } else if (linearHorizontal.intValue() == 1) {
                    shader = new LinearGradient(0.0F, 0.0F, getWidth(), 0.0F, gradientColors, null, Shader.TileMode.CLAMP);
                } else {
                    shader = new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), gradientColors, null, Shader.TileMode.CLAMP);
                }
            } else if (type == 1) {
                if (gradientRadius != -1.0F) {
                    float centerX = getWidth() / 2;
                    float centerY = getHeight() / 2;
                    float radius = (getWidth() > getHeight() ? getHeight() : getWidth()) * gradientRadius / 100.0F;
                    shader = new RadialGradient(centerX, centerY, radius, gradientColors, null, Shader.TileMode.CLAMP);
                } else {
                    float centerX = getWidth() / 2;
                    float centerY = getHeight() / 2;
                    float radius = (getWidth() > getHeight() ? getWidth() / getHeight() > 3 ? getWidth() - getHeight() : getHeight() : getWidth()) / 2;
                    shader = new RadialGradient(centerX, centerY, radius, gradientColors, null, Shader.TileMode.CLAMP);
                }
            } else if (type == 2) {
                shader = createSweepGradient(gradientAngle, gradientColors);
            }
            paint.setAlpha((int) (opacity * 2.55));
        } else if (fillMode == 2) {
            String textureImage = this.textureImage;
            if (textureImage != null && !textureImage.isEmpty()) {
                paint.clearShadowLayer();
                paint.setStyle(Paint.Style.FILL);
                shader = createBitmapShader(this.textureImage);
            }
            paint.setAlpha((int) (opacity * 2.55));
        }
        // The shader stays on textPaint, so the layout.draw in draw fills with it; fill modes
        // without a shader set null.
        paint.setShader(shader);
    }

    /**
     * Rebuilds backgroundPaint from backgroundMode and the background fields, then sets its alpha.
     */
    public final void updateBackgroundPaint() {
        Paint paint = backgroundPaint;
        Shader shader = null;
        paint.setShader(null);
        int backgroundMode = this.backgroundMode;
        if (backgroundMode == 1) {
            int alpha = Color.alpha(bgColor);
            int red = Color.red(bgColor);
            int green = Color.green(bgColor);
            int blue = Color.blue(bgColor);
            // bgOpacity as a percent of alpha: 204 gives 80.
            this.bgOpacity = (int) (alpha / 2.55);
            paint.setStyle(Paint.Style.FILL);
            paint.setARGB(alpha, red, green, blue);
        } else if (backgroundMode == 2) {
            paint.setStyle(Paint.Style.FILL);
            // Opaque white base: with a shader set, the paint colour only supplies alpha.
            paint.setColor(-1);
            int type = bgGradientType;
            if (type == 0) {
                float angle = bgGradientAngle;
                shader = angle != -1.0F ? createAngledGradient(angle, bgGradientColors)
                        : bgLinearHorizontal == 1 ? new LinearGradient(0.0F, 0.0F, getWidth(), 0.0F, bgGradientColors, null, Shader.TileMode.CLAMP)
                        : new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), bgGradientColors, null, Shader.TileMode.CLAMP);
            } else if (type == 1) {
                if (bgGradientRadius != -1.0F) {
                    shader = new RadialGradient(getWidth() / 2, getHeight() / 2,
                            (getWidth() > getHeight() ? getHeight() : getWidth()) * bgGradientRadius / 100.0F, bgGradientColors, null,
                            Shader.TileMode.CLAMP);
                } else {
                    shader = new RadialGradient(getWidth() / 2, getHeight() / 2,
                            (getWidth() > getHeight() ? getWidth() / getHeight() > 3 ? getWidth() - getHeight() : getHeight() : getWidth()) / 2,
                            bgGradientColors, null, Shader.TileMode.CLAMP);
                }
            } else if (type == 2) {
                shader = createSweepGradient(this.bgGradientAngle, bgGradientColors);
            }
        } else if (backgroundMode == 3) {
            String bgTextureImage = this.bgTextureImage;
            if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(-1);
                paint.setFilterBitmap(true);
                paint.setAntiAlias(true);
                String texturePath = this.bgTextureImage;
                Bitmap bitmap;
                if (texturePath.startsWith("file://")) {
                    try {
                        bitmap = BitmapFactory.decodeFile(texturePath.replace("file://", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bitmap = null;
                    }
                } else {
                    bitmap = loadAssetBitmap(texturePath);
                }
                if (bitmap != null) {
                    Matrix matrix = shaderMatrix;
                    matrix.reset();
                    int scale = bgTextureScale;
                    if (scale == 1) {
                        matrix.postScale(0.7F, 0.7F);
                    } else if (scale == 2) {
                        matrix.postScale(0.9F, 0.9F);
                    } else if (scale == 3) {
                        matrix.postScale(1.1F, 1.1F);
                    } else if (scale == 4) {
                        matrix.postScale(1.3F, 1.3F);
                    } else if (scale == 5) {
                        matrix.postScale(1.6F, 1.6F);
                    }
                    shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    shader.setLocalMatrix(matrix);
                }
            }
        }
        paint.setShader(shader);
        // A paint colour of 0 (transparent), as with no background, forces alpha 0. Otherwise
        // alpha changes only when bgOpacity equals or exceeds maxOpacity.
        if (paint.getColor() != 0) {
            int bgOpacity = this.bgOpacity;
            int maxOpacity = this.maxOpacity;
            if (maxOpacity == bgOpacity) {
                paint.setAlpha((int) (bgOpacity * 2.55));
            }
            if (maxOpacity < this.bgOpacity) {
                paint.setAlpha((int) (maxOpacity * 2.55));
            }
        } else {
            paint.setAlpha(0);
        }
    }

    /**
     * Rebuilds layout from text at getWidth() px wide. It does nothing for empty text, a
     * layoutRect with a non-positive side, or a non-positive text size.
     */
    public final void buildLayout() {
        Rect rect = this.layoutRect;
        int width = rect.width();
        int height = rect.height();
        String text = this.text;
        if (text != null && text.length() > 0 && height > 0 && width > 0 && !(baseTextSize <= 0.0F)) {
            TextPaint paint = this.textPaint;
            // On API 35 and up, justified text uses a builder with inter-word justification (mode
            // 1) and the simple break strategy (0), while other text uses the StaticLayout
            // constructor with include-padding on. Below 35 a builder always runs with padding off
            // and sets either justification or alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                if (justified) {
                    String current = this.text;
                    layout = StaticLayout.Builder.obtain(current, 0, current.length(), paint, getWidth()).setAlignment(alignment)
                            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).setIncludePad(false).setBreakStrategy(0)
                            .setJustificationMode(1).build();
                } else {
                    layout = new StaticLayout(this.text, paint, getWidth(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
                }
            } else {
                String current = this.text;
                if (current != null) {
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(current, 0, current.length(), paint, getWidth());
                    if (justified) {
                        builder.setJustificationMode(1);
                    } else {
                        builder.setAlignment(alignment);
                    }
                    builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
                    builder.setIncludePad(false);
                    layout = builder.build();
                } else {
                    layout = new StaticLayout(this.text, paint, getWidth(), alignment, lineSpacingMultiplier, lineSpacingExtra, false);
                }
            }
        }
    }

    /**
     * Sets the opacity percent and text alpha; 40 gives alpha 102. The background gets the same
     * alpha unless no background source is set, in which case it stays fully transparent.
     */
    public final void updateOpacity(int value) {
        opacity = value;
        Paint paint = this.textPaint;
        int alpha = (int) (value * 2.55);
        paint.setAlpha(alpha);
        boolean noBgImage = bgImage.isEmpty();
        Paint background = backgroundPaint;
        if (noBgImage && bgTextureImage.isEmpty() && bgGradientColors == null && bgColor == -2) {
            background.setAlpha(0);
        } else {
            background.setAlpha(alpha);
        }
    }

    /**
     * Switches to a solid background and clears the texture and gradient, so only one source
     * remains; bgImage is left as it is.
     */
    public final void setBgColor(int bgColor) {
        backgroundMode = 1;
        this.bgColor = bgColor;
        bgTextureImage = "";
        bgGradientColors = null;
        updateBackgroundPaint();
    }

    /**
     * backgroundMode becomes 3 even for a null or empty path, but the other sources and the paint
     * are then left as they were.
     */
    public final void setBgTexture(String bgTextureImage) {
        backgroundMode = 3;
        if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
            bgColor = -2;
            bgGradientColors = null;
            this.bgTextureImage = bgTextureImage;
            bgImage = "";
            updateBackgroundPaint();
        }
    }

    /**
     * Same as setBgTexture, but also sets the zoom step before rebuilding the paint.
     */
    public final void setBgTextureWithScale(int scale, String bgTextureImage) {
        backgroundMode = 3;
        if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
            this.bgTextureImage = bgTextureImage;
            bgTextureScale = scale;
            bgColor = -2;
            bgGradientColors = null;
            bgImage = "";
            updateBackgroundPaint();
        }
    }

    /**
     * 0x20 is Paint.FAKE_BOLD_TEXT_FLAG. Clearing uses XOR only after checking that the bit is
     * set, so the XOR cannot turn it back on.
     */
    public final void setBold(boolean enabled) {
        boldEnabled = enabled;
        Paint paint = this.textPaint;
        if (enabled) {
            paint.setFlags(paint.getFlags() | 0x20);
        } else if ((paint.getFlags() & 0x20) == 32) {
            paint.setFlags(paint.getFlags() ^ 0x20);
        }
    }

    // Rebuilds the displayed text from the raw text, prefixing each line with the bullet or list marker.
    public final void applyBullet() {
        // Does nothing until a layout exists or while no marker is set; text then keeps the value
        // applyText gave it.
        if (layout != null) {
            String bullet = this.bullet;
            if (bullet != null && !bullet.isEmpty()) {
                String result = this.rawText;
                if (result != null) {
                    // Each rebuild starts from rawText with the case mode applied, so markers are
                    // added to the cased text and never pile up.
                    result = inCaseMode(result);
                    try {
                        String currentBullet = this.bullet;
                        if (currentBullet != null && !currentBullet.isEmpty() && !result.isEmpty()) {
                            // Blank lines get only a line break and do not advance the counter:
                            // "a\n\nb" with "1." becomes "1. a\n\n2. b". Trailing blank lines are
                            // dropped by split.
                            String[] lines = result.split("\n");
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            int letter = 65;
                            int number = 1;
                            // letter 65 is 'A'. Character.forDigit(10, 36) is 'a', so the
                            // lower-case letters start from 10.
                            int lowerLetter = 10;
                            for (int index = 0; index < lines.length; index++) {
                                String line = lines[index];
                                // Each non-blank line after the first starts with its own line
                                // break.
                                String prefix = index == 0 ? "" : "\n";
                                switch (this.bullet) {
                                    case "1.":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + number + ". " + line);
                                            number++;
                                        }
                                        break;
                                    case "1)":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + number + ") " + line);
                                            number++;
                                        }
                                        break;
                                    case "A.":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + (char) letter + ". " + line);
                                            letter++;
                                        }
                                        break;
                                    case "A)":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + (char) letter + ") " + line);
                                            letter++;
                                        }
                                        break;
                                    case "a.":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            // forDigit in radix 36 gives 'a' for 10, 'b' for 11,
                                            // and so on.
                                            builder.append(prefix + Character.forDigit(lowerLetter, 36) + ". " + line);
                                            lowerLetter++;
                                        }
                                        break;
                                    case "a)":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + Character.forDigit(lowerLetter, 36) + ") " + line);
                                            lowerLetter++;
                                        }
                                        break;
                                    case "I.":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            // Roman numerals come from RomanNumerals and share the
                                            // numeric counter with the digit markers.
                                            builder.append(prefix + RomanNumerals.toUpperRoman(number) + ". " + line);
                                            number++;
                                        }
                                        break;
                                    case "I)":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + RomanNumerals.toUpperRoman(number) + ") " + line);
                                            number++;
                                        }
                                        break;
                                    case "i.":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + RomanNumerals.toLowerRoman(number) + ". " + line);
                                            number++;
                                        }
                                        break;
                                    case "i)":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + RomanNumerals.toLowerRoman(number) + ") " + line);
                                            number++;
                                        }
                                        break;
                                    // Symbol markers are repeated unchanged before each non-blank
                                    // line.
                                    case "\u2022":
                                    case "\u25e6":
                                    case "\u2756":
                                    case "\u25aa":
                                    case "*":
                                    case "\u274f":
                                    case "\u27a0":
                                    case "\u00bb":
                                    case "-":
                                    case "\u27a3":
                                    case "\u2713":
                                    case "\u2726":
                                    case "\u279d":
                                        if (line.isEmpty()) {
                                            builder.append("\n");
                                        } else {
                                            builder.append(prefix + this.bullet + " " + line);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            result = builder.toString();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    text = result;
                    // The new text changes the width, so the arc radius is recomputed when
                    // currentType is 1.
                    if (currentType == 1) {
                        setCurve(curve);
                    }
                }
            }
        }
    }

    public final void setCurrentType(Integer type) {
        currentType = type;
    }

    /**
     * Switches to gradient fill and clears the solid colour (to -2) and the texture, so only the
     * gradient drives the fill.
     */
    public final void setGradientStyle(float angle, float radius, int type, int linearHorizontal, int gradientFree, int[] colors) {
        fillMode = 1;
        this.gradientColors = colors;
        this.gradientType = type;
        this.gradientAngle = angle;
        this.gradientRadius = radius;
        this.linearHorizontal = linearHorizontal;
        this.gradientFree = gradientFree;
        textColor = -2;
        textureImage = "";
    }

    /**
     * With a font path, reloads that font as Typeface.ITALIC (2) or NORMAL (0); without one only
     * the flag changes. Fake bold is a paint flag, so it survives the typeface swap.
     */
    public final void setItalic(boolean enabled) {
        italicEnabled = enabled;
        String fontPath = this.fontPath;
        if (fontPath != null && !fontPath.isEmpty()) {
            Paint paint = this.textPaint;
            Context context = this.context;
            if (enabled) {
                paint.setTypeface(Typeface.create(AppUtils.loadTypeface(context, this.fontPath), 2));
            } else {
                paint.setTypeface(Typeface.create(AppUtils.loadTypeface(context, this.fontPath), 0));
            }
        }
    }

    public final void setLetterSpacing(float value) {
        // Paint letter spacing is in ems: a value of 10 gives 0.2 em.
        textPaint.setLetterSpacing(0.02F * value);
        letterSpacing = value;
        float autoAlignmentValue = autoAlignment;
        if (autoAlignmentValue > 0.0F && curve == 0.0F) {
            setAutoAlignment(autoAlignmentValue);
        } else {
            float curveValue = curve;
            if (curveValue != 0.0F) {
                setCurve(curveValue);
            }
        }
    }

    /**
     * Size in dp: 20 dp at density 2.0 gives 40 px. baseTextSize follows the paint, so stroke and
     * shadow scaling follow the new size, and auto alignment or arc radius is then re-derived.
     */
    public final void setTextSizeDp(float sizeDp) {
        textSize = sizeDp;
        float sizePx = Math.round(TypedValue.applyDimension(1, sizeDp, context.getResources().getDisplayMetrics()));
        Paint paint = this.textPaint;
        paint.setTextSize(sizePx);
        baseTextSize = paint.getTextSize();
        float autoAlignmentValue = autoAlignment;
        if (autoAlignmentValue > 0.0F && curve == 0.0F) {
            setAutoAlignment(autoAlignmentValue);
        } else {
            float curveValue = curve;
            if (curveValue != 0.0F) {
                setCurve(curveValue);
            }
        }
    }

    /**
     * Recomputes arcLength for arc modes with the formula the draw methods use, plus the rounded
     * stroke width, so getHeight allows for the stroke. text must be non-null in arc modes.
     */
    public final void updateArcMetrics() {
        int mode = curveMode;
        if (mode == 1 || mode == 2) {
            Paint paint = this.textPaint;
            String text = this.text;
            int length = text.length();
            Rect rect = textBounds;
            paint.getTextBounds(text, 0, length, rect);
            double sweepAngle = Math.round(rect.width() * 360) / (arcRadius * 6.283185307179586);
            double halfAngle = Math.toRadians(sweepAngle) / 2.0;
            double cos = Math.cos(halfAngle);
            Math.sin(halfAngle);
            double heightPerDegree = rect.height() / 180.0;
            double overflow = sweepAngle > 180.0 ? (sweepAngle - 180.0) * heightPerDegree : 0.0;
            int height = rect.height();
            int padding = arcPadding;
            double extraHeight = height + padding + overflow + padding + Math.round(scaledStrokeWidth);
            arcLength = (1.0 - cos) * arcRadius + extraHeight;
            rect.height();
            if (!(sweepAngle <= 180.0)) {
                rect.height();
            }
            if (!(sweepAngle < 180.0)) {
                Math.sin(Math.toRadians(180.0) / 2.0);
            }
        }
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    /**
     * 0x10 is Paint.STRIKE_THRU_TEXT_FLAG, set and cleared the same way as the bold flag.
     */
    public final void setStrike(boolean enabled) {
        strikeEnabled = enabled;
        Paint paint = this.textPaint;
        if (enabled) {
            paint.setFlags(paint.getFlags() | 0x10);
        } else if ((paint.getFlags() & 0x10) == 16) {
            paint.setFlags(paint.getFlags() ^ 0x10);
        }
    }

    /**
     * Arc modes return arcLength, or the drawable's height for empty text; other modes return the
     * content height plus one stroke width.
     */
    @Override
    public final int getHeight() {
        int mode = curveMode;
        if (mode == 1 || mode == 2) {
            String text = this.text;
            return text != null && text.length() > 0 ? (int) arcLength : drawable.getIntrinsicHeight();
        }
        int contentHeight = measureContentHeight();
        int stroke = Math.round(scaledStrokeWidth);
        return stroke + contentHeight;
    }

    /**
     * Maps the code to a Layout alignment and resets justification first, so only code 4 turns it
     * on; the change takes effect at the next buildLayout.
     */
    public final void setAlignment(int align) {
        try {
            justified = false;
            textAlign = align;
            alignment = Layout.Alignment.ALIGN_NORMAL;
            if (align == 2) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            } else if (align == 3) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else if (align == 4) {
                justified = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to straight mode 3 and turns the percent into px: a 400 px widest line at value 25
     * gives 400 / 100 × 25 = 100 px. A value of 0 or less clears the offset. Empty text leaves
     * everything but curveMode unchanged.
     */
    public final void setAutoAlignment(float value) {
        curveMode = 3;
        String text = this.text;
        if (text != null && !text.isEmpty()) {
            float offset = (text.contains("\n") ? measureLongestLine() : Math.abs(Math.round(textPaint.measureText(this.text))))
                    / alignmentScale * value;
            if (value > 0.0F) {
                alignmentOffset = offset;
            } else {
                alignmentOffset = 0.0F;
            }
            autoAlignment = value;
        }
    }

    /**
     * Switches to a gradient background, clears the colour, texture and image, then rebuilds the
     * paint.
     */
    public final void setBgGradientStyle(float angle, float radius, int type, int linearHorizontal, int isFree, int[] colors) {
        backgroundMode = 2;
        this.bgGradientType = type;
        this.bgGradientColors = colors;
        this.bgLinearHorizontal = linearHorizontal;
        this.bgGradientRadius = radius;
        this.bgGradientAngle = angle;
        this.bgIsFree = isFree;
        bgColor = -2;
        bgTextureImage = "";
        bgImage = "";
        updateBackgroundPaint();
    }

    /**
     * Applies stickerBlendFilter to both paints. API 29 and up use BlendMode, with "Normal" handed
     * to WindowUtils; older versions use PorterDuff modes, where Exclusion, Difference, Softlight,
     * Hardlight and Color fall back to SRC. A null or empty filter clears the xfermode.
     */
    public final void applyBlendMode() {
        TextPaint paint = this.textPaint;
        if (paint != null) {
            String blendFilter = this.stickerBlendFilter;
            if (blendFilter != null && !blendFilter.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (this.stickerBlendFilter.equals("Normal")) {
                        WindowUtils.resetBlendMode(paint);
                    } else {
                        paint.setBlendMode(toBlendMode(this.stickerBlendFilter));
                    }
                } else if (this.stickerBlendFilter.equals("Normal")) {
                    paint.setXfermode(null);
                } else {
                    PorterDuff.Mode mode;
                    switch (this.stickerBlendFilter) {
                        case "Normal":
                            mode = PorterDuff.Mode.SRC;
                            break;
                        case "Screen":
                            mode = PorterDuff.Mode.SCREEN;
                            break;
                        case "Overlay":
                            mode = PorterDuff.Mode.OVERLAY;
                            break;
                        case "Multiply":
                            mode = PorterDuff.Mode.MULTIPLY;
                            break;
                        case "Lighten":
                            mode = PorterDuff.Mode.LIGHTEN;
                            break;
                        case "Darken":
                            mode = PorterDuff.Mode.DARKEN;
                            break;
                        default:
                            mode = PorterDuff.Mode.SRC;
                            break;
                    }
                    paint.setXfermode(new PorterDuffXfermode(mode));
                }
            } else {
                paint.setXfermode(null);
            }
        }
        TextPaint background = backgroundPaint;
        if (background != null) {
            String blendFilter = this.stickerBlendFilter;
            if (blendFilter != null && !blendFilter.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (this.stickerBlendFilter.equals("Normal")) {
                        WindowUtils.clearBlendMode(background);
                    } else {
                        background.setBlendMode(toBlendMode(this.stickerBlendFilter));
                    }
                } else if (this.stickerBlendFilter.equals("Normal")) {
                    background.setXfermode(null);
                } else {
                    PorterDuff.Mode mode;
                    switch (this.stickerBlendFilter) {
                        case "Normal":
                            mode = PorterDuff.Mode.SRC;
                            break;
                        case "Screen":
                            mode = PorterDuff.Mode.SCREEN;
                            break;
                        case "Overlay":
                            mode = PorterDuff.Mode.OVERLAY;
                            break;
                        case "Multiply":
                            mode = PorterDuff.Mode.MULTIPLY;
                            break;
                        case "Lighten":
                            mode = PorterDuff.Mode.LIGHTEN;
                            break;
                        case "Darken":
                            mode = PorterDuff.Mode.DARKEN;
                            break;
                        default:
                            mode = PorterDuff.Mode.SRC;
                            break;
                    }
                    background.setXfermode(new PorterDuffXfermode(mode));
                }
            } else {
                background.setXfermode(null);
            }
        }
    }

    /**
     * Switches to solid fill and clears the texture and gradient, so only textColor drives the
     * fill.
     */
    public final void setSolidColor(int color) {
        fillMode = 0;
        textColor = color;
        textureImage = "";
        gradientColors = null;
    }

    /**
     * Width by curveMode plus the stroke on both sides. Each call re-measures and may change
     * curve, currentType, autoAlignment and maxTextWidth, because the width helpers update them.
     */
    @Override
    public final int getWidth() {
        int mode = curveMode;
        int contentWidth;
        if (mode == 0) {
            if (autoAlignment > 0.0F) {
                // Auto alignment in mode 0 marks the sticker as type 2 and uses the offset width.
                currentType = 2;
                contentWidth = computeLayoutWidth();
            } else {
                contentWidth = computeAutoWidth();
            }
        } else if (mode == 1 || mode == 2) {
            // Arc width is the single-line text width, with no stroke added.
            return measureContentWidth();
        } else if (mode == 3) {
            contentWidth = computeLayoutWidth();
        } else {
            contentWidth = computeAutoWidth();
        }
        int stroke = Math.round(scaledStrokeWidth * 2.0F);
        return stroke + contentWidth;
    }

    /**
     * Sets curve and curveMode from the sign of the value, then derives arcRadius so the text
     * spans the angle: 600 px of text at 90 degrees (1.5708 rad) gives a radius of about 382 px. A
     * zero curve keeps the previous radius.
     */
    public final void setCurve(float value) {
        curve = value;
        if (value > 0.0F) {
            curveMode = 1;
        } else if (value < 0.0F) {
            curveMode = 2;
            value = Math.abs(value);
        } else {
            curveMode = 3;
        }
        // Degrees to radians, the factor being pi / 180.
        float angleRadians = (float) (value * 0.0174532925199444);
        if (angleRadians != 0.0) {
            String text = this.text;
            boolean multiline = text != null ? text.contains("\n") : false;
            Paint paint = this.textPaint;
            if (!multiline) {
                textWidth = Math.round(paint.measureText(this.text));
            } else {
                String singleLine = String.copyValueOf(this.text.toCharArray());
                singleLine = singleLine.replace("\n", " ");
                textWidth = Math.round(paint.measureText(singleLine));
            }
            arcRadius = textWidth / angleRadians;
        }
    }

    @Override
    public final Boolean getShadowEnabled() {
        return shadowEnabled;
    }

    /**
     * Auto alignment is re-derived only for straight text; a non-zero curve gets its arc radius
     * recomputed instead.
     */
    public final void reapplyAutoAlignment() {
        float autoAlignmentValue = autoAlignment;
        if (autoAlignmentValue > 0.0F && curve == 0.0F) {
            setAutoAlignment(autoAlignmentValue);
        } else {
            float curveValue = curve;
            if (curveValue != 0.0F) {
                setCurve(curveValue);
            }
        }
    }

    /** Rebuilds the text layout after the text, size or style changed. */
    public final void refresh() {
        buildLayout();
    }

    /** The text size from the size tool, in dp. */
    public final void setStickerSize(int size) {
        setTextSizeDp((float) size);
    }

    public final void setCaseMode(int mode) {
        caseMode = mode;
    }

    /**
     * Takes the typed text (inputText, when not empty) as the raw text and shows it in the current
     * case mode, with the list marker when one is set.
     */
    public final void applyText() {
        // Empty or null typed text keeps the previous rawText.
        if (inputText != null && !inputText.isEmpty()) {
            rawText = inputText;
        }
        // A null rawText is shown as "".
        text = inCaseMode(rawText != null ? rawText : "");
        applyBullet();
    }

    /** The value in the current case mode: 2 upper, 3 lower, 4 title case, otherwise as it is. */
    private String inCaseMode(String value) {
        // value must be non-null for cases 2 and 3; toUpperCase and toLowerCase use the default
        // locale.
        switch (caseMode) {
            case 2:
                return value.toUpperCase();
            case 3:
                return value.toLowerCase();
            case 4:
                return toTitleCase(value);
            default:
                return value;
        }
    }

    /** Moves the sticker by the pending nudge offsets and clears them. */
    public final void refreshPosition() {
        // postTranslate applies after the current transform, so the offsets move the sticker along
        // the canvas axes, not the rotated text's. Both are cleared afterwards, so each nudge is
        // applied once.
        if (offsetX != 0.0f || offsetY != 0.0f) {
            matrix.postTranslate(offsetX, offsetY);
        }
        offsetX = 0.0f;
        offsetY = 0.0f;
    }
}
