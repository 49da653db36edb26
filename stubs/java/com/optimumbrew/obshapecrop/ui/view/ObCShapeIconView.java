// Replacement for the maker's shape-crop library (not served): a square icon that draws one crop shape.
package com.optimumbrew.obshapecrop.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws shape index {@link #shapeIndex} filled in the middle of the view, with a frame when it is
 * the selected one.
 */
public class ObCShapeIconView extends View {
    public int shapeIndex;
    public int fillColor = Color.DKGRAY;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public ObCShapeIconView(Context context) {
        super(context);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4f);
        frame.setColor(Color.rgb(0, 150, 136));
    }

    public void setShape(int index) {
        shapeIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the height follows the width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = Math.min(getWidth(), getHeight()) * 0.15f;
        box.set(inset, inset, getWidth() - inset, getHeight() - inset);
        fill.setColor(fillColor);
        canvas.drawPath(ObCShapePath.build(shapeIndex, box), fill);
        if (isSelected()) {
            canvas.drawRect(2f, 2f, getWidth() - 2f, getHeight() - 2f, frame);
        }
    }
}
