package com.menu.maker.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.StickerControlDrawable;
import unnamed.StickerViewControlDrawable;

/**
 * The selection frame of a frame photo, drawn over the page: a border around the photo
 * ({@link #imageView}, a MM_CustomImageView) with its control handles at the corners. A touch on a
 * handle goes to that handle (delete, resize, rotate: StickerControlDrawable and its listener);
 * before it is passed on, the touch-down state the handles work from is recorded here: the photo's
 * centre (midPoint), the finger's distance and angle from it, and the photo's size.
 */
public class BorderView extends View {

    public MM_CustomImageView imageView;
    /**
     * The frame cell the photo belongs to, and what the delete handle reports to.
     */
    public View contentView;
    public Object tag;
    public final ArrayList controls = new ArrayList();
    public StickerControlDrawable activeControl;

    public boolean interactive = true;
    public boolean isInUse = false;
    public boolean isSizeChanged = false;
    public boolean positionChanged = false;

    public float startWidth;
    public float startHeight;
    public final PointF midPoint = new PointF();
    public final PointF pivot = new PointF();
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    public final Matrix baseMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public float oldDistance;
    public float oldRotation;
    public float rotation;
    /**
     * Left and right edges of the photo on screen, as last drawn.
     */
    public float leftEdge;
    public float rightEdge;
    public float zoomScale = 1f;

    public final Paint borderPaint;
    public final float density;

    public BorderView(Context context) {
        this(context, null);
    }

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.rgb(0, 150, 255));
    }

    public static float calculateDistance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees of (x2, y2) seen from (x1, y1).
     */
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * The border keeps its on-screen thickness when the page is zoomed.
     */
    public void setZoomScale(float zoom) {
        if (zoom > 0f) {
            zoomScale = zoom;
        }
    }

    /**
     * The border follows the photo's new turn.
     */
    public void applyRotation(float angle, float targetAngle) {
        this.rotation = targetAngle;
        invalidate();
    }

    /**
     * Readies an absolute turn of the photo: the pivot is its centre and the base is unturned.
     */
    public void prepareTransform() {
        centerOfImage(pivot);
        baseMatrix.reset();
    }

    /**
     * The photo's corners in this view's coordinates: top-left, top-right, bottom-right,
     * bottom-left.
     */
    public float[] imageCorners() {
        MM_CustomImageView image = imageView;
        float w = image.getWidth();
        float h = image.getHeight();
        float[] points = {0f, 0f, w, 0f, w, h, 0f, h};
        image.getMatrix().mapPoints(points);
        float[] origin = {0f, 0f};
        image.getMatrix().mapPoints(origin);
        int[] imageLocation = new int[2];
        int[] ownLocation = new int[2];
        image.getLocationInWindow(imageLocation);
        getLocationInWindow(ownLocation);
        // getMatrix maps relative to the photo's left/top; its window location, taken at the
        // mapped origin, brings it here.
        float offsetX = (imageLocation[0] - ownLocation[0]) - origin[0];
        float offsetY = (imageLocation[1] - ownLocation[1]) - origin[1];
        for (int i = 0; i < points.length; i += 2) {
            points[i] += offsetX;
            points[i + 1] += offsetY;
        }
        return points;
    }

    private void centerOfImage(PointF out) {
        if (imageView == null) {
            out.set(getWidth() / 2f, getHeight() / 2f);
            return;
        }
        float[] points = imageCorners();
        out.set((points[0] + points[4]) / 2f, (points[1] + points[5]) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MM_CustomImageView image = imageView;
        if (image == null || image.getVisibility() != View.VISIBLE || image.getWidth() == 0) {
            return;
        }
        float[] p = imageCorners();
        borderPaint.setStrokeWidth(1.5f * density / zoomScale);
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[0], p[1], borderPaint);
        leftEdge = Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6]));
        rightEdge = Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6]));
        if (!interactive) {
            return;
        }
        // Handle k sits on corner k: top-left, top-right, bottom-right, bottom-left.
        for (Object item : controls) {
            StickerControlDrawable control = (StickerControlDrawable) item;
            int corner = Math.max(0, Math.min(3, control.controlType));
            control.lastX = p[corner * 2];
            control.lastY = p[corner * 2 + 1];
            float half = StickerViewControlDrawable.handleSizePx / 2f / zoomScale;
            control.matrix.reset();
            float size = Math.max(control.getWidth(), 1);
            control.matrix.postScale(half * 2f / size, half * 2f / size);
            control.matrix.postTranslate(control.lastX - half, control.lastY - half);
            control.draw(canvas);
        }
    }

    private StickerControlDrawable controlAt(float x, float y) {
        float radius = Math.max(StickerViewControlDrawable.handleSizePx, 24f * density) / zoomScale;
        for (Object item : controls) {
            StickerControlDrawable control = (StickerControlDrawable) item;
            if (calculateDistance(control.lastX, control.lastY, x, y) <= radius) {
                return control;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive || imageView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                StickerControlDrawable control = controlAt(event.getX(), event.getY());
                if (control == null) {
                    return false;
                }
                activeControl = control;
                centerOfImage(midPoint);
                oldDistance = calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
                oldRotation = calculateRotation(midPoint.x, midPoint.y, event.getX(), event.getY());
                downMatrix.reset();
                downMatrix.postRotate(imageView.getRotation(), midPoint.x, midPoint.y);
                startWidth = imageView.getWidth();
                startHeight = imageView.getHeight();
                control.onActionDown(this, event);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (activeControl != null) {
                    activeControl.onActionMove(this, event);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeControl != null) {
                    activeControl.onActionUp(this, event);
                    activeControl = null;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
