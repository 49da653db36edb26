/*
 * Square photo cell that takes its side from the parent's width, forces its height to match, and
 * caches its photo and minus-button image views after inflation.
 */
package com.menu.maker.core.obgallarylib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.menu.maker.R;

public class SquareRelativeLayout extends RelativeLayout {
    public ImageView photoImage;
    public ImageView minusButton;

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.photoImage = (ImageView) findViewById(R.id.photo);
        this.minusButton = (ImageView) findViewById(R.id.btnMinus);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the spec size for EXACTLY or AT_MOST and 0
        // for UNSPECIFIED, so an unconstrained width gives a 0x0 square.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
        // Height follows the measured width so the layout stays square
        int squareSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);
    }
}
