package com.menu.maker.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The clickable frame of a card in a grid of templates or designs. A very tall page would
 * otherwise make its cell tower over the row, so the height is capped at the screen width
 * that the grid's adapter hands in.
 */
public class MM_MaxHeightLinearLayout extends LinearLayout {

    /**
     * 0 means no cap.
     */
    public int maxHeight = 0;

    public MM_MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MM_MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Caps the card's height at the screen width (a screen width below 1 leaves no cap).
     */
    public void setupSize(Activity activity, int screenWidth) {
        if (activity == null) {
            return;
        }
        int cap = Math.max(screenWidth, 0);
        if (cap != this.maxHeight) {
            this.maxHeight = cap;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight,
                        mode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
