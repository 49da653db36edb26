package com.menu.maker.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a price that no longer applies (the full yearly price beside the offer), struck through.
 */
public class MM_StrikeTextView extends AppCompatTextView {

    public MM_StrikeTextView(Context context) {
        super(context);
        strike();
    }

    public MM_StrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strike();
    }

    public MM_StrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strike();
    }

    private void strike() {
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
