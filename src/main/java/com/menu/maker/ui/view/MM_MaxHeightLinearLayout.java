package com.menu.maker.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The clickable frame of a card in a grid of templates or designs. A very tall page would
 * otherwise make its cell tower over the row, so the height is capped at a multiple of the cell
 * width, which is the screen width shared by the grid's columns.
 */
public class MM_MaxHeightLinearLayout extends LinearLayout {

    /**
     * Cap as a multiple of the cell width: a 1:2 page fills its cell, a taller one is cut to it.
     */
    public static final float MAX_HEIGHT_PER_WIDTH = 2.0f;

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
     * For a 1080 px screen and 2 columns the cell is 540 px wide and the cap 1080 px. A span count
     * below 1 counts as one column.
     */
    public void setupSize(Activity activity, int spanCount) {
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int cellWidth = metrics.widthPixels / Math.max(spanCount, 1);
        int cap = (int) (cellWidth * MAX_HEIGHT_PER_WIDTH);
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
