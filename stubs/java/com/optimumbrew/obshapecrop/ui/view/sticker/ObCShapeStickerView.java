// Replacement for the maker's shape-crop library (not served): the view the picked image is moved and scaled in under the shape.
package com.optimumbrew.obshapecrop.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws its stickers and dims everything outside the crop shape. One finger moves the current
 * sticker (the last one added), two fingers scale it about their focus.
 */
public class ObCShapeStickerView extends View {
    public final ArrayList<StickerDrawableHolder> stickers = new ArrayList<>();
    /** The crop shape in view coordinates, and the box it is fitted into. */
    public Path shapePath;
    public final RectF frame = new RectF();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stickerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ObCShapeStickerView(Context context) {
        this(context, null);
    }

    public ObCShapeStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(170, 0, 0, 0));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                StickerDrawableHolder sticker = getCurrentSticker();
                if (sticker != null) {
                    sticker.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    invalidate();
                }
                return true;
            }
        });
    }

    /**
     * Adds the sticker on top and, when its matrix is still the identity, scales it to cover the
     * crop frame (or the whole view before a frame is set) and centres it there.
     */
    public void addSticker(StickerDrawableHolder sticker) {
        if (sticker.matrix.isIdentity()) {
            RectF box = frame.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : frame;
            float scale = Math.max(box.width() / sticker.getWidth(), box.height() / sticker.getHeight());
            if (scale <= 0f) {
                scale = 1f;
            }
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate(box.centerX() - sticker.getWidth() * scale / 2f,
                    box.centerY() - sticker.getHeight() * scale / 2f);
        }
        stickers.add(sticker);
        invalidate();
    }

    public StickerDrawableHolder getCurrentSticker() {
        return stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
    }

    public void setShape(Path path, RectF box) {
        shapePath = path;
        frame.set(box);
        invalidate();
    }

    public void clearStickers() {
        stickers.clear();
        invalidate();
    }

    /** Draws every sticker with its matrix and opacity; also used to render the crop. */
    public void drawStickers(Canvas canvas) {
        for (StickerDrawableHolder sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.stickerDrawable.setAlpha(Math.round(sticker.opacity * 2.55f));
            sticker.stickerDrawable.setBounds(0, 0, sticker.getWidth(), sticker.getHeight());
            sticker.stickerDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
        if (shapePath != null) {
            Path outside = new Path(shapePath);
            outside.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(outside, dimPaint);
            canvas.drawPath(shapePath, outlinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        StickerDrawableHolder sticker = getCurrentSticker();
        if (sticker == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Restart the drag from the finger that stays, so the sticker does not jump
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                    keep = 0;
                }
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    sticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
