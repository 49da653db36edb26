package com.menu.maker.ui.view.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * TODO
 */
public class BorderView extends FrameLayout {

    public BorderView(Context context) {
        super(context);
    }

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
