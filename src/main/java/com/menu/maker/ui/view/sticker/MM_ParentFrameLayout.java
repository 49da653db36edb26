package com.menu.maker.ui.view.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * TODO
 */
public class MM_ParentFrameLayout extends FrameLayout {

    public MM_ParentFrameLayout(Context context) {
        super(context);
    }

    public MM_ParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
