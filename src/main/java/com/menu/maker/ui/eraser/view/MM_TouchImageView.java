package com.menu.maker.ui.eraser.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.GestureState;
import unnamed.ZoomScaleListener;

/**
 * The eraser's image. It starts fitted to the view and centred; two fingers pinch it between that
 * size and MAX_ZOOM times it and drag it around. EraserFragment draws one-finger strokes itself and
 * maps them back to image pixels with {@link #getTransForm()} and {@link #getCurrentZoom()}:
 * imageX = (viewX - translation.x) / zoom.
 */
public class MM_TouchImageView extends AppCompatImageView {

    public static final float MAX_ZOOM = 8f;

    public final Matrix imageMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final ScaleGestureDetector scaleDetector;
    public GestureState state = GestureState.NONE;
    public float fitScale = 1f;
    public final PointF lastFocus = new PointF();
    public int lastPointerCount = 0;

    public MM_TouchImageView(Context context) {
        this(context, null);
    }

    public MM_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
    }

    public static void setState(MM_TouchImageView view, GestureState state) {
        view.state = state;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previous = getDrawable();
        boolean sameSize = previous != null && drawable != null
                && previous.getIntrinsicWidth() == drawable.getIntrinsicWidth()
                && previous.getIntrinsicHeight() == drawable.getIntrinsicHeight();
        super.setImageDrawable(drawable);
        // A new image of the same size (the next step of an erase) keeps the zoom the user set.
        if (!sameSize) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit the view and centres it.
     */
    public void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        fitScale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        imageMatrix.reset();
        imageMatrix.postScale(fitScale, fitScale);
        imageMatrix.postTranslate((viewWidth - imageWidth * fitScale) / 2f, (viewHeight - imageHeight * fitScale) / 2f);
        setImageMatrix(imageMatrix);
    }

    /**
     * Image pixels to view pixels: 2 means one image pixel covers two view pixels.
     */
    public float getCurrentZoom() {
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Where the image's top-left corner is in the view.
     */
    public PointF getTransForm() {
        imageMatrix.getValues(matrixValues);
        return new PointF(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]);
    }

    /**
     * Multiplies the zoom by scaleFactor about (focusX, focusY), kept between the fitted size and
     * MAX_ZOOM times it.
     */
    public void scaleImage(double scaleFactor, float focusX, float focusY) {
        float current = getCurrentZoom();
        float target = (float) (current * scaleFactor);
        float min = fitScale;
        float max = fitScale * MAX_ZOOM;
        if (target < min) {
            target = min;
        } else if (target > max) {
            target = max;
        }
        float factor = target / current;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        keepInView();
        setImageMatrix(imageMatrix);
    }

    /**
     * An image smaller than the view stays centred on that axis; a larger one cannot leave a gap
     * at its edges.
     */
    public void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        imageMatrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        float imageWidth = drawable.getIntrinsicWidth() * scale;
        float imageHeight = drawable.getIntrinsicHeight() * scale;
        float dx = correction(matrixValues[Matrix.MTRANS_X], imageWidth, getWidth());
        float dy = correction(matrixValues[Matrix.MTRANS_Y], imageHeight, getHeight());
        if (dx != 0f || dy != 0f) {
            imageMatrix.postTranslate(dx, dy);
        }
    }

    private static float correction(float trans, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2f - trans;
        }
        if (trans > 0f) {
            return -trans;
        }
        if (trans + imageSize < viewSize) {
            return viewSize - (trans + imageSize);
        }
        return 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float focusX = 0f;
        float focusY = 0f;
        for (int i = 0; i < pointerCount; i++) {
            focusX += event.getX(i);
            focusY += event.getY(i);
        }
        focusX /= pointerCount;
        focusY /= pointerCount;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastFocus.set(focusX, focusY);
                lastPointerCount = pointerCount;
                if (state != GestureState.ZOOM) {
                    state = GestureState.DRAG;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag needs two fingers: one finger belongs to the eraser's stroke.
                if (pointerCount >= 2 && pointerCount == lastPointerCount) {
                    imageMatrix.postTranslate(focusX - lastFocus.x, focusY - lastFocus.y);
                    keepInView();
                    setImageMatrix(imageMatrix);
                }
                lastFocus.set(focusX, focusY);
                lastPointerCount = pointerCount;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = GestureState.NONE;
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
