package com.menu.maker.ui.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ActionListener;

/**
 * The photo in one slot of a frame (a frame sticker). The user drags it with one finger and pinches
 * it with two to scale and turn it inside its slot (MM_ParentFrameLayout); the BorderView around it
 * adds handles. It keeps its own look (tint, opacity, blend, filter and adjustment values) so the
 * frame layer can apply and save it. The listener hears when a touch starts (onShow) and when it
 * ends (onStop).
 */
public class MM_CustomImageView extends AppCompatImageView {

    public static final int TOUCH_STATE = 0;

    public int imgId = -1;
    public String url = "";
    public boolean hasImage = false;
    public Bitmap image;
    /**
     * -2 means no tint.
     */
    public int color = -2;
    public boolean stickerColorChange = false;
    public int opacity = 100;
    public String stickerBlendFilter = "Normal";
    public String stickerFilterName = "";
    public int stickerFilterValue = -1;
    public float stickerBrightnessChange = 50f;
    public float stickerContrastChange = 50f;
    public float stickerExposureChange = 50f;
    public float stickerSaturationChange = 50f;
    public float stickerWarmthChange = 50f;
    public float stickerSharpnessChange = 50f;
    public float stickerHighlightChange = 100f;
    public float stickerVignetteChange = 0f;
    public float stickerBlurChange = 0f;

    /**
     * Size of the slot this photo fills, and the saved placement it is restored to.
     */
    public float viewWidth;
    public float viewHeight;
    public float stickerWidth;
    public float stickerHeight;
    public float xPos;
    public float yPos;
    public double angle;
    public float scaleWidth;
    public float scaleHeight;
    public float stickerFirstTimeDrawWidth;
    public float stickerFirstTimeDrawHeight;
    public boolean frameStickerArea = false;
    public boolean inCurrentFrameStickerArea = false;
    public boolean selected = false;

    /**
     * A photo whose position is locked does not move; scaling can be locked on its own.
     */
    public boolean positionLocked = false;
    public boolean scaleDisabled = false;

    public final PointF firstPoint = new PointF();
    public final PointF secondPoint = new PointF();
    public final PointF midPoint = new PointF();
    public final Matrix scaleMatrix = new Matrix();
    public ActionListener operationListener;

    public float downRawX;
    public float downRawY;
    public float downViewX;
    public float downViewY;
    public float oldDistance;
    public float oldAngle;
    public float downScale;
    public float downRotation;
    public boolean pinching = false;
    private boolean rebaseDrag = false;

    public MM_CustomImageView(Context context) {
        super(context);
    }

    public MM_CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        this.hasImage = bitmap != null;
        setImageBitmap(bitmap);
        refreshImage();
    }

    /**
     * Shows the photo again with its opacity.
     */
    public void refreshImage() {
        setImageAlpha(Math.max(0, Math.min(255, Math.round(opacity * 2.55f))));
        invalidate();
    }

    public void markSelected() {
        selected = true;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStickerColorChange(boolean change) {
        this.stickerColorChange = change;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        refreshImage();
    }

    public String getStickerBlendFilter() {
        return stickerBlendFilter;
    }

    public void setStickerBlendFilter(String blendFilter) {
        this.stickerBlendFilter = blendFilter;
    }

    public String getStickerFilterName() {
        return stickerFilterName;
    }

    public void setStickerFilterName(String name) {
        this.stickerFilterName = name;
    }

    public int getStickerFilterValue() {
        return stickerFilterValue;
    }

    public void setStickerFilterValue(int value) {
        this.stickerFilterValue = value;
    }

    public float getStickerBrightnessChange() {
        return stickerBrightnessChange;
    }

    public void setStickerBrightnessChange(float value) {
        this.stickerBrightnessChange = value;
    }

    public float getStickerContrastChange() {
        return stickerContrastChange;
    }

    public void setStickerContrastChange(float value) {
        this.stickerContrastChange = value;
    }

    public float getStickerExposureChange() {
        return stickerExposureChange;
    }

    public void setStickerExposureChange(float value) {
        this.stickerExposureChange = value;
    }

    public float getStickerSaturationChange() {
        return stickerSaturationChange;
    }

    public void setStickerSaturationChange(float value) {
        this.stickerSaturationChange = value;
    }

    public float getStickerWarmthChange() {
        return stickerWarmthChange;
    }

    public void setStickerWarmthChange(float value) {
        this.stickerWarmthChange = value;
    }

    public float getStickerSharpnessChange() {
        return stickerSharpnessChange;
    }

    public void setStickerSharpnessChange(float value) {
        this.stickerSharpnessChange = value;
    }

    public float getStickerHighlightChange() {
        return stickerHighlightChange;
    }

    public void setStickerHighlightChange(float value) {
        this.stickerHighlightChange = value;
    }

    public float getStickerVignetteChange() {
        return stickerVignetteChange;
    }

    public void setStickerVignetteChange(float value) {
        this.stickerVignetteChange = value;
    }

    public float getStickerBlurChange() {
        return stickerBlurChange;
    }

    public void setStickerBlurChange(float value) {
        this.stickerBlurChange = value;
    }

    public void setViewWidth(float width) {
        this.viewWidth = width;
    }

    public void setViewHeight(float height) {
        this.viewHeight = height;
    }

    public void setStickerWidth(float width) {
        this.stickerWidth = width;
    }

    public void setStickerHeight(float height) {
        this.stickerHeight = height;
    }

    public void setXpos(float x) {
        this.xPos = x;
    }

    public void setYpos(float y) {
        this.yPos = y;
    }

    public void setAngle(Double angle) {
        this.angle = angle == null ? 0.0 : angle;
    }

    public void setScaleWidth(float width) {
        this.scaleWidth = width;
    }

    public void setScaleHight(float height) {
        this.scaleHeight = height;
    }

    public float getStickerFirstTimeDrawWidth() {
        return stickerFirstTimeDrawWidth;
    }

    public void setStickerFirstTimeDrawWidth(float width) {
        this.stickerFirstTimeDrawWidth = width;
    }

    public float getStickerFirstTimeDrawHeight() {
        return stickerFirstTimeDrawHeight;
    }

    public void setStickerFirstTimeDrawHeight(float height) {
        this.stickerFirstTimeDrawHeight = height;
    }

    public void setFrameStickerArea(boolean frameStickerArea) {
        this.frameStickerArea = frameStickerArea;
    }

    public void setInCurrentFrameStickerArea(boolean inArea) {
        this.inCurrentFrameStickerArea = inArea;
    }

    public ActionListener getOnStickerOperationListener() {
        return operationListener;
    }

    public void setOnStickerOperationListener(ActionListener listener) {
        this.operationListener = listener;
    }

    /**
     * Length of the matrix's first column: the scale, whatever the turn.
     */
    public float getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * The matrix's turn in degrees, -180 to 180.
     */
    public float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    /**
     * mid becomes the middle of a and b, or the photo's centre when no fingers were recorded.
     */
    public void updateMidPoint(PointF mid, PointF a, PointF b) {
        if (a.x == 0f && a.y == 0f && b.x == 0f && b.y == 0f) {
            mid.set(getWidth() / 2f, getHeight() / 2f);
        } else {
            mid.set((a.x + b.x) / 2f, (a.y + b.y) / 2f);
        }
    }

    /**
     * Puts the photo where its saved placement says: position, size and turn.
     */
    public void applyTransform() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && scaleWidth > 0f && scaleHeight > 0f) {
            params.width = Math.round(scaleWidth);
            params.height = Math.round(scaleHeight);
            setLayoutParams(params);
        }
        if (xPos != 0f || yPos != 0f) {
            setX(xPos);
            setY(yPos);
        }
        setRotation((float) angle);
        requestLayout();
        invalidate();
    }

    /**
     * Fills the slot: the photo is scaled to cover viewWidth x viewHeight and centred in it.
     */
    public void runPrimaryUpdate() {
        fitToSlot(true);
    }

    /**
     * Fits the whole photo inside the slot, centred.
     */
    public void runSecondaryUpdate() {
        fitToSlot(false);
    }

    private void fitToSlot(boolean cover) {
        Bitmap bitmap = this.image;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (bitmap == null || params == null || viewWidth <= 0f || viewHeight <= 0f) {
            return;
        }
        float scaleX = viewWidth / bitmap.getWidth();
        float scaleY = viewHeight / bitmap.getHeight();
        float scale = cover ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        setX((viewWidth - width) / 2f);
        setY((viewHeight - height) / 2f);
        setRotation(0f);
        setScaleX(1f);
        setScaleY(1f);
        requestLayout();
        invalidate();
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private static float angleOf(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /**
     * A copy of the event in the parent's coordinates; the caller recycles it.
     */
    private MotionEvent toParent(MotionEvent event) {
        MotionEvent copy = MotionEvent.obtain(event);
        copy.transform(getMatrix());
        return copy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasImage) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates, because the view itself moves under the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downViewX = getX();
                downViewY = getY();
                firstPoint.set(event.getX(), event.getY());
                secondPoint.set(0f, 0f);
                rebaseDrag = false;
                pinching = false;
                if (operationListener != null) {
                    operationListener.onShow();
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    firstPoint.set(event.getX(0), event.getY(0));
                    secondPoint.set(event.getX(1), event.getY(1));
                    updateMidPoint(midPoint, firstPoint, secondPoint);
                    MotionEvent parentEvent = toParent(event);
                    oldDistance = spacing(parentEvent);
                    oldAngle = angleOf(parentEvent);
                    parentEvent.recycle();
                    downScale = getScaleX();
                    downRotation = getRotation();
                    pinching = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2 && oldDistance > 0f) {
                    MotionEvent moved = toParent(event);
                    if (!scaleDisabled) {
                        float scale = downScale * spacing(moved) / oldDistance;
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                    setRotation(downRotation + angleOf(moved) - oldAngle);
                    moved.recycle();
                } else if (!pinching && !positionLocked) {
                    if (rebaseDrag) {
                        rebaseDrag = false;
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                    }
                    setX(downViewX + event.getRawX() - downRawX);
                    setY(downViewY + event.getRawY() - downRawY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() <= 2) {
                    pinching = false;
                    rebaseDrag = true;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downViewX = getX();
                    downViewY = getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinching = false;
                if (operationListener != null) {
                    operationListener.onStop();
                }
                return true;
            default:
                return true;
        }
    }
}
