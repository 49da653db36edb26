/*
 * Abstract base for an item placed on an editing canvas. Subclasses supply drawing, size, the
 * drawable and color handling, while this class holds the placement Matrix and appearance
 * settings: flips, color, shadow, blend mode, filter values, mask, lock and SVG colors. Geometry
 * helpers read scale, rotation and translation from the matrix and map the item's eight outline
 * points through it. matrixValues is one scratch buffer that each matrix reader overwrites.
 */
package unnamed;

import com.caverock.androidsvg.SVG;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Sticker {
    /**
     * Scratch buffer for Matrix.getValues. Every matrix reader below overwrites it, and toString
     * prints whatever the last reader left there.
     */
    public final float[] matrixValues = new float[9];
    public final float[] unrotatedWrapperCorner = new float[16];
    public final float[] unrotatedPoint = new float[2];
    public final float[] boundPoints = new float[16];
    public final float[] mappedBounds = new float[16];
    public final RectF trappedRect = new RectF();
    public final Bitmap beforeMaskBitmap = null;
    public boolean isStickerFlipHorizontally = false;
    public boolean isStickerFlipVertically = false;
    public int id = -1;
    /**
     * Transform from sticker-local to view coordinates. setMatrix copies values into this instance
     * instead of replacing it, so every holder of this object sees the change.
     */
    public final Matrix matrix = new Matrix();
    public Integer layer = -1;
    public boolean isSelected = false;
    public String url = "";
    public int drawWidth = AppState.defaultDrawWidth;
    public boolean isVisible = true;
    public boolean isStickerColorChange = false;
    public int color = -2;
    public int stickerType = 1;
    public float xAngle = 0;
    public float yAngle = 0;
    public boolean isShadowEnabled = false;
    public int shadowColor = Color.BLACK;
    public int shadowOpacity = 50;
    public float shadowBlurRadius = 50;
    public float shadowDx = 2.5f;
    public float shadowDy = 2.5f;
    public Bitmap shadowBitmap = null;
    public String stickerBlendFilter = "Normal";
    public String fontName;
    /** The text typed for a text sticker (TextSticker.applyText shows it). */
    public String inputText = "";
    public Paint shadowPaint;
    public String hexColor = "#000000";

    public String filterName = "";
    public int filterValue = 0;
    // filter params
    public Float brightness = 50F;
    public Float contrast = 50F;
    public Float exposure = 50F;
    public Float saturation = 50F;
    public Float warmth = 50F;
    public Float sharpness = 50F;
    public Float highlight = 100F;
    public Float vignette = 0F;
    public Float blurValue = 0F;
    public Bitmap maskBitmap = null;
    public Bitmap maskOriginalBitmap = null;
    public int firstTimeDrawWidth = 0;
    public int firstTimeDrawHeight = 0;
    public String maskUrl = "";
    public String maskImage = "";
    public boolean isLock = false;
    public ArrayList svgColorList;
    public SVGColor svgColor;
    public SVG filterListener = null;

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public final boolean isVisible() {
        return isVisible;
    }

    public final int getId() {
        return id;
    }

    public final void setLayer(int layer) {
        this.layer = layer;
    }

    public final void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public Boolean getShadowEnabled() {
        return isShadowEnabled;
    }

    public void setShadowEnabled(boolean shadow) {
        isShadowEnabled = shadow;
    }

    public abstract Sticker withColor(int alpha);

    @NonNull
    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    public abstract Sticker withDrawableAt(Drawable drawable, float zIndex, float angle);

    public abstract void invalidateLayout();

    public final void setBlendFilter(String stickerBlendFilter) {
        this.stickerBlendFilter = stickerBlendFilter;
    }

    public final void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * A new RectF from (0, 0) to (width, height) in local coordinates; the matrix is not applied.
     */
    public final RectF getBoundsRect() {
        RectF boundsRect = new RectF();
        boundsRect.set(0f, 0f, getWidth(), getHeight());
        return boundsRect;
    }

    /**
     * Returns the length of the matrix's first column (MSCALE_X, MSKEW_Y), which is the x-axis
     * scale even under rotation. For example, scale 2 rotated 90 degrees has MSCALE_X 0 and
     * MSKEW_Y 2, which gives 2.
     */
    public final float getMatrixScaleX(Matrix matrix) {
        matrix.getValues(matrixValues);
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSCALE_X], 2) + Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }

    /**
     * Both scaled width and height use the x-axis scale. With an x scale of 2 and a y scale of 3,
     * a height of 10 gives 20.
     */
    public final float getScaledWidth() {
        return getMatrixScaleX(this.matrix) * getWidth();
    }

    public final float getScaledHeight() {
        return getMatrixScaleX(this.matrix) * getHeight();
    }

    /**
     * Computes -atan2(MSKEW_X, MSCALE_X) in degrees. At a 30 degree rotation with scale s, MSKEW_X
     * is -0.5s and MSCALE_X is 0.866s, so the result is 30; a positive scale cancels out.
     */
    public final float getRotationAngle(Matrix matrix) {
        matrix.getValues(matrixValues);
        double radi = -Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]);
        return (float) Math.toDegrees(radi);
    }

    /**
     * Returns the length of the first row (MSCALE_X, MSKEW_X), whereas getMatrixScaleX uses the
     * first column. Both agree under rotation with uniform scale: scale 2 at 90 degrees gives 0
     * and -2, length 2.
     */
    public final float getScaleX() {
        this.matrix.getValues(matrixValues);
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSCALE_X], 2) + Math.pow(matrixValues[Matrix.MSKEW_X], 2));
    }

    /**
     * Returns the length of the second row (MSKEW_Y, MSCALE_Y) of this sticker's matrix.
     */
    public final float getScaleY() {
        this.matrix.getValues(matrixValues);
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSCALE_Y], 2) + Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }

    /**
     * Where the sticker's own origin (its unrotated top-left corner) lies in view coordinates:
     * {x, y}, the translation part of the matrix.
     */
    public final float[] getPosition() {
        this.matrix.getValues(matrixValues);
        return new float[]{matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]};
    }


    /**
     * Writes eight (x, y) pairs into bounds, which needs at least 16 slots. The four corners come
     * first (top-left, top-right, bottom-left, bottom-right), then the midpoints of the top,
     * right, bottom and left edges. A 100x40 sticker gives top-right (100, 0) and right midpoint
     * (100, 20).
     */
    public final void fillUnrotatedCorners(float[] bounds) {
        bounds[0] = 0;
        bounds[1] = 0;

        bounds[2] = getWidth();
        bounds[3] = 0;

        bounds[4] = 0;
        bounds[5] = getHeight();

        bounds[6] = getWidth();
        bounds[7] = getHeight();

        bounds[8] = getWidth() / 2f;
        bounds[9] = 0;

        bounds[10] = getWidth();
        bounds[11] = getHeight() / 2f;

        bounds[12] = getWidth() / 2f;
        bounds[13] = getHeight();

        bounds[14] = 0;
        bounds[15] = getHeight() / 2f;
    }

    @Override
    @NonNull
    public final String toString() {
        return "Sticker{" +
            "matrixValues=" + Arrays.toString(matrixValues) +
            ", unrotatedWrapperCorner=" + Arrays.toString(unrotatedWrapperCorner) +
            ", unrotatedPoint=" + Arrays.toString(unrotatedPoint) +
            ", boundPoints=" + Arrays.toString(boundPoints) +
            ", mappedBounds=" + Arrays.toString(mappedBounds) +
            ", trappedRect=" + trappedRect +
            ", matrix=" + matrix +
            ", isFlippedHorizontally=false" +
            ", isFlippedVertically=false" +
            ", isStickerFlipHorizontally=" + isStickerFlipHorizontally +
            ", isStickerFlipVertically=" + isStickerFlipVertically +
            ", id=" + id +
            ", url='" + url + '\'' +
            ", isStickerColorChange=" + isStickerColorChange +
            ", color=" + color +
            ", stickerType=" + stickerType +
            ", xAngle=" + xAngle +
            ", yAngle=" + yAngle +
            ", isShadowEnabled=" + isShadowEnabled +
            ", shadowColor=" + shadowColor +
            ", shadowOpacity=" + shadowOpacity +
            ", shadowBlurRadius=" + shadowBlurRadius +
            ", shadowDx=" + shadowDx +
            ", shadowDy=" + shadowDy +
            ", shadowBitmap=" + shadowBitmap +
            ", shadowPaint=" + shadowPaint +
            ", filterName='" + filterName + '\'' +
            ", filterValue=" + filterValue +
            ", brightness=" + brightness +
            ", contrast=" + contrast +
            ", exposure=" + exposure +
            ", saturation=" + saturation +
            ", warmth=" + warmth +
            ", sharpness=" + sharpness +
            ", highlight=" + highlight +
            ", vignette=" + vignette +
            ", blurValue=" + blurValue +
            ", stickerFirstTimeDrawWidth=" + firstTimeDrawWidth +
            ", stickerFirstTimeDrawHeight=" + firstTimeDrawHeight +
            ", maskBitmap=" + maskBitmap +
            ", maskOriginalBitmap=" + maskOriginalBitmap +
            ", beforeMaskBitmap=" + beforeMaskBitmap +
            ", maskPixels=" + Arrays.toString((int[])null) +
            ", maskImage='" + maskImage + '\'' +
            ", stickerBlendFilter='" + stickerBlendFilter + '\'' +
            ", isLock=" + isLock +
            ", svgColorList ='" + svgColorList + '\'' +
            '}';
    }

    @NonNull
    public final float[] getMappedBoundPoints() {
        // The same eight local points, mapped by the sticker's matrix into view coordinates; each
        // call returns a new array and leaves matrixValues untouched.
        float[] dst = new float[16];
        float[] src = new float[16];
        fillUnrotatedCorners(src);
        matrix.mapPoints(dst, src);
        return dst;
    }

    public final PointF getCenterPoint() {
        PointF center = new PointF();
        fillCenterPoint(center);
        return center;
    }

    public final void fillCenterPoint(PointF pointF) {
        // The centre in local coordinates, not mapped through the matrix: 100x40 gives (50, 20).
        // The 1.0f keeps the division in float, so odd sizes keep their half.
        pointF.set(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
    }

    @SuppressWarnings("all")
    @Override
    public final Object clone() {
        // Returns null when super.clone throws; the exception is only printed.
        Sticker cloneObj = null;
        try {
            cloneObj = (Sticker) super.clone();

            Matrix cloneMatrix = new Matrix();
            cloneObj.setMatrix(cloneMatrix);

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
