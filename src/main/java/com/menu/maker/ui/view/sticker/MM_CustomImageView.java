package com.menu.maker.ui.view.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * TODO
 */
public class MM_CustomImageView extends ImageView {

    public MM_CustomImageView(Context context) {
        super(context);
    }

    public MM_CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
