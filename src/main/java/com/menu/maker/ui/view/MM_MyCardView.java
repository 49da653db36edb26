package com.menu.maker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * A card that keeps the width-to-height ratio of the page it shows. Inside a list, where the
 * height is left open, the height follows the width; where both sides are bounded, the largest
 * size with that ratio that fits is used.
 */
public class MM_MyCardView extends CardView {

    /**
     * Width over height. 0, NaN or Infinity (a page of zero height) leave the card measured the
     * way CardView measures it.
     */
    public float aspectRatio = 0f;
    public float pageWidth = 0f;
    public float pageHeight = 0f;

    public MM_MyCardView(Context context) {
        super(context);
    }

    public MM_MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MM_MyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For a 1080 x 1920 page the ratio is 0.5625. The page size itself is kept for callers that
     * read it back; the layout uses only the ratio.
     */
    public void setAspectRatio(float ratio, float width, float height) {
        this.aspectRatio = ratio;
        this.pageWidth = width;
        this.pageHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = this.aspectRatio;
        if (ratio <= 0f || Float.isNaN(ratio) || Float.isInfinite(ratio)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        if (widthMode == View.MeasureSpec.UNSPECIFIED && heightMode == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        } else if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            // A vertical list: the width is the cell width and the height follows it.
            width = maxWidth;
            height = Math.round(width / ratio);
        } else if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            height = maxHeight;
            width = Math.round(height * ratio);
        } else {
            // Both sides bounded: fit inside, so 0.5 in a 1000 x 1000 box gives 500 x 1000.
            width = maxWidth;
            height = Math.round(width / ratio);
            if (height > maxHeight) {
                height = maxHeight;
                width = Math.round(height * ratio);
            }
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(height, 0), View.MeasureSpec.EXACTLY));
    }
}
