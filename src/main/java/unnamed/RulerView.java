/*
 * Draws a horizontal ruler of vertical ticks hanging from the top edge, spaced stepWidth pixels
 * apart, with every fifth tick taller and labelled with its index plus offset. onMeasure derives
 * the width from count, offset and stepWidth, and the two tick heights from the ratios and the
 * measured height. onDraw uses those values, so the fields must be set before layout. The paints
 * are null until initPaints runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class RulerView extends View {

    public int height;
    public int count;
    public int offset;
    public int stepWidth;
    public int lineColor;
    public int majorColor;
    public float strokeWidth;
    public int textColor;
    public int textSize;
    public float majorRatio;
    public float minorRatio;
    public int majorHeight;
    public int minorHeight;
    public Paint linePaint, majorPaint;
    public Paint textPaint;

    public RulerView(Context context) {
        super(context);
    }

    public final void drawTick(Canvas canvas, int position) {
        int step = this.stepWidth;
        float x = (float) (position * step);
        float stopX = (float) (position * step);
        canvas.drawLine(x, 0.0F, stopX, (float) this.minorHeight, this.linePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Example: count 30 and offset 10 give leftLines 20, so ticks 1 to 19 are drawn, and those
        // at 5, 10 and 15 are labelled 15, 20 and 25.
        int leftLines = this.count - this.offset;

        for (int i = 1; i < leftLines; ++i) {
            // Every fifth tick is a long, labelled one
            if (i % 5 == 0) {
                canvas.drawLine((float) (i * this.stepWidth), 0.0F, (float) (i * this.stepWidth), (float) this.majorHeight, this.majorPaint);
                String text = String.valueOf(i + this.offset);
                // The label is centred on its tick, with its baseline one text size below the end
                // of the tall tick.
                canvas.drawText(text, (float) (i * this.stepWidth), (float) this.majorHeight + this.textPaint.getTextSize(), this.textPaint);
            } else {
                this.drawTick(canvas, i);
            }
        }

        this.drawTick(canvas, 0);
        canvas.drawLine((float) this.getWidth(), 0.0F, (float) this.getWidth(), (float) this.minorHeight, this.linePaint);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.height = MeasureSpec.getSize(heightMeasureSpec);
        // With count 30, offset 10 and stepWidth 8, the width is 19 * 8 = 152, the same x as the
        // last tick drawn, so the closing line at getWidth falls on it.
        int width = (this.count - this.offset - 1) * this.stepWidth;
        // Heights truncate to int; for example, a ratio of 0.5 on a 41-pixel height gives 20.
        this.majorHeight = (int) (this.majorRatio * (float) this.height);
        this.minorHeight = (int) (this.minorRatio * (float) this.height);
        this.setMeasuredDimension(width, this.height);
    }

    /**
     * Paints take the colours and sizes at creation, so set those fields first and call this again
     * after changing them. All three paints draw anti-aliased.
     */
    public final void initPaints() {
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setColor(this.lineColor);
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.majorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.majorPaint.setColor(this.majorColor);
        this.majorPaint.setStrokeWidth(this.strokeWidth);
        this.majorPaint.setStyle(Paint.Style.STROKE);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize((float) this.textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.invalidate();
        this.requestLayout();
    }
}
