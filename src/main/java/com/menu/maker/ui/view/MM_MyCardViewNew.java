package com.menu.maker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card of the QR-code list, the blog list and the size dialog. It sizes itself to the ratio
 * set through {@link MM_MyCardView#setAspectRatio(float, float, float)}.
 */
public class MM_MyCardViewNew extends MM_MyCardView {

    public MM_MyCardViewNew(Context context) {
        super(context);
    }

    public MM_MyCardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MM_MyCardViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
