package com.menu.maker.ui.view.rulerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.PendingTask;
import unnamed.RulerScrollView;
import unnamed.RulerView;
import unnamed.SelectionListener;

/**
 * A value picker drawn as a ruler that scrolls under a fixed notch in the middle. The value under
 * the notch is the current value; while the user drags, each scroll step reports it to the
 * listener's onItemChecked, and when the scroll settles on a tick, onPageSelected gets the final
 * value ({@link RulerScrollView}, DispatchRunnable).
 */
public class MM_RulerValuePicker extends FrameLayout {

    public static final int DEFAULT_MIN_VALUE = 0;
    public static final int DEFAULT_MAX_VALUE = 260;

    public final RulerScrollView scrollView;
    public final RulerView rulerView;
    public final View leftSpacer;
    public final View rightSpacer;
    public final Paint notchPaint;
    public SelectionListener onValueChangedListener;
    /**
     * Set while the user drags the ruler, so the listener can tell a drag from a value set in
     * code. Whoever sets a value in code clears it first.
     */
    public boolean isTouched = false;
    /**
     * False until the pending value has been scrolled to after a layout. Clearing it makes the
     * next layout scroll to the pending value again.
     */
    public boolean initialized = false;
    public int pendingValue = DEFAULT_MIN_VALUE;

    public MM_RulerValuePicker(Context context) {
        this(context, null);
    }

    public MM_RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        rulerView = new RulerView(context);
        rulerView.offset = DEFAULT_MIN_VALUE;
        // The ruler is (count - offset - 1) steps wide, so count is one above the highest value.
        rulerView.count = DEFAULT_MAX_VALUE + 1;
        rulerView.stepWidth = Math.round(dp(8));
        rulerView.lineColor = Color.GRAY;
        rulerView.majorColor = Color.DKGRAY;
        rulerView.textColor = Color.DKGRAY;
        rulerView.strokeWidth = dp(1);
        rulerView.textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        rulerView.majorRatio = 0.6f;
        rulerView.minorRatio = 0.3f;
        rulerView.initPaints();

        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        leftSpacer = new View(context);
        rightSpacer = new View(context);
        strip.addView(leftSpacer, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
        strip.addView(rulerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        strip.addView(rightSpacer, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));

        scrollView = new RulerScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.rulerPicker = this;
        scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        notchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notchPaint.setColor(Color.BLACK);
        notchPaint.setStrokeWidth(dp(2));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setValuePickerListener(SelectionListener listener) {
        this.onValueChangedListener = listener;
    }

    /**
     * Long and short ticks as fractions of the ruler's height, e.g. 0.8 and 0.4.
     */
    public void setIndicatorHeightRatios(float majorRatio, float minorRatio) {
        rulerView.majorRatio = majorRatio;
        rulerView.minorRatio = minorRatio;
        rulerView.requestLayout();
        rulerView.invalidate();
    }

    public int getMinValue() {
        return rulerView.offset;
    }

    public int getMaxValue() {
        return rulerView.count - 1;
    }

    /**
     * The value under the notch: with offset 10 and 20 px steps, a scroll of 100 px gives 15.
     */
    public int getCurrentValue() {
        int step = Math.max(rulerView.stepWidth, 1);
        int value = rulerView.offset + Math.round(scrollView.getScrollX() / (float) step);
        return Math.max(getMinValue(), Math.min(getMaxValue(), value));
    }

    /**
     * Scrolls the ruler so value sits under the notch, once the ruler is laid out.
     */
    public void selectValue(int value) {
        this.pendingValue = value;
        if (getWidth() > 0) {
            this.initialized = true;
            scrollView.post(new PendingTask(value, 11, this));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a view of empty space before the first tick and after the last lets both ends
        // reach the notch.
        leftSpacer.getLayoutParams().width = w / 2;
        rightSpacer.getLayoutParams().width = w - w / 2;
        leftSpacer.requestLayout();
        rightSpacer.requestLayout();
        this.initialized = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!initialized && getWidth() > 0) {
            selectValue(pendingValue);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float center = getWidth() / 2f;
        canvas.drawLine(center, 0f, center, getHeight() * Math.max(rulerView.majorRatio, 0.5f), notchPaint);
    }
}
