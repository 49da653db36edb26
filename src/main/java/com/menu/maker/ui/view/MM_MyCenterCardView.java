package com.menu.maker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card of a template in the home options list. It sizes itself to the template's ratio
 * through {@link MM_MyCardView#setAspectRatio(float, float, float)}.
 */
public class MM_MyCenterCardView extends MM_MyCardView {

    public MM_MyCenterCardView(Context context) {
        super(context);
    }

    public MM_MyCenterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MM_MyCenterCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
