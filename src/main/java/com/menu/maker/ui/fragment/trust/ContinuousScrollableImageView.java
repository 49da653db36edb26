package com.menu.maker.ui.fragment.trust;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The endless strip of the trust screen: the image given as android:src is scaled to the view's
 * height, repeated side by side and slid to the left without end. The screens that show it start
 * and cancel {@link #scrollAnimator} as they resume and pause.
 */
public class ContinuousScrollableImageView extends View {

    /**
     * Time for the strip to move by one image width.
     */
    public static final long DURATION_PER_IMAGE = 20000L;

    public Drawable drawable;
    /**
     * Runs 0..1 over and over: the fraction of one image width moved so far.
     */
    public ValueAnimator scrollAnimator;
    public float scrollFraction = 0f;

    public ContinuousScrollableImageView(Context context) {
        this(context, null);
    }

    public ContinuousScrollableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            drawable = array.getDrawable(0);
            array.recycle();
        }
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f);
        scrollAnimator.setDuration(DURATION_PER_IMAGE);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scrollAnimator.setRepeatMode(ValueAnimator.RESTART);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollAnimator != null && !scrollAnimator.isStarted()) {
            scrollAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable image = this.drawable;
        int height = getHeight();
        if (image == null || height <= 0) {
            return;
        }
        int intrinsicWidth = image.getIntrinsicWidth();
        int intrinsicHeight = image.getIntrinsicHeight();
        // A drawable without a size (a colour) is stretched to the view.
        int tileWidth = (intrinsicWidth > 0 && intrinsicHeight > 0)
                ? Math.max(1, Math.round(intrinsicWidth * (height / (float) intrinsicHeight)))
                : Math.max(1, getWidth());
        int start = -Math.round(scrollFraction * tileWidth);
        for (int left = start; left < getWidth(); left += tileWidth) {
            image.setBounds(left, 0, left + tileWidth, height);
            image.draw(canvas);
        }
    }
}
