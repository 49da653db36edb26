package com.menu.maker.ui.eraser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eraser's pointer, drawn over the image: the brush circle (or, for the colour pick, a cross)
 * sits offset pixels above the finger, where the stroke really lands, joined to the finger by a
 * line; the lasso mode shows the outline drawn so far. EraserFragment moves it with each touch.
 */
public class MM_BrushView extends View {

    public static final int MODE_NONE = 0;
    public static final int MODE_BRUSH = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_LASSO = 3;
    public static final int DEFAULT_MODE = MODE_BRUSH;

    public int mode = DEFAULT_MODE;
    public float centerX = -1f;
    public float centerY = -1f;
    public float radius = 35f;
    /**
     * Distance in pixels between the finger and the point drawn, upward.
     */
    public int offset = 0;
    /**
     * Lasso outline in view coordinates, already shifted by offset.
     */
    public final Path lassoPath = new Path();
    public final Paint circlePaint;
    public final Paint fillPaint;
    public final Paint linePaint;
    public final Paint lassoPaint;

    public MM_BrushView(Context context) {
        this(context, null);
    }

    public MM_BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2f * density);
        circlePaint.setColor(Color.RED);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(80, 255, 0, 0));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(1.5f * density);
        linePaint.setColor(Color.RED);
        lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeWidth(2f * density);
        lassoPaint.setColor(Color.RED);
        lassoPaint.setPathEffect(new DashPathEffect(new float[]{6f * density, 4f * density}, 0f));
    }

    /**
     * 0 hides the pointer, 1 shows the brush circle, 2 the colour-pick cross, 3 the lasso.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode != MODE_LASSO) {
            lassoPath.reset();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == MODE_NONE || centerX < 0f || centerY < 0f) {
            return;
        }
        float pointY = centerY - offset;
        if (offset != 0) {
            canvas.drawLine(centerX, centerY, centerX, pointY + (mode == MODE_BRUSH ? radius : 0f), linePaint);
        }
        switch (mode) {
            case MODE_BRUSH:
                canvas.drawCircle(centerX, pointY, radius, fillPaint);
                canvas.drawCircle(centerX, pointY, radius, circlePaint);
                break;
            case MODE_AUTO: {
                float arm = Math.max(radius / 2f, 12f);
                canvas.drawLine(centerX - arm, pointY, centerX + arm, pointY, circlePaint);
                canvas.drawLine(centerX, pointY - arm, centerX, pointY + arm, circlePaint);
                break;
            }
            case MODE_LASSO:
                canvas.drawPath(lassoPath, lassoPaint);
                canvas.drawCircle(centerX, pointY, 4f * getResources().getDisplayMetrics().density, circlePaint);
                break;
            default:
                break;
        }
    }
}
