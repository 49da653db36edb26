// Replacement for the maker's colour-picker library (not served): the opacity slider of the colour picker.
package com.optimumbrew.obcolorpicker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import unnamed.SeekBarListener;

/**
 * A slider from transparent to opaque (0 to 255) over the picked colour; the slider reports each
 * value through setOp.
 */
public class ObColorPickerOpacityPicker extends AppCompatSeekBar {
    /** The current opacity, 0 (transparent) to 255 (opaque). */
    public int op = 255;
    /** The colour whose opacity is picked; the track fades it from transparent to opaque. */
    public int color = Color.BLACK;

    public ObColorPickerOpacityPicker(Context context) {
        this(context, null);
    }

    public ObColorPickerOpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        setProgress(op);
        updateTrack();
        setOnSeekBarChangeListener(new SeekBarListener(this, 1));
    }

    public void setOp(int opacity) {
        op = Math.max(0, Math.min(255, opacity));
        if (getProgress() != op) {
            setProgress(op);
        }
    }

    private void updateTrack() {
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)), color | 0xFF000000});
        track.setCornerRadius(12f);
        track.setStroke(1, Color.LTGRAY);
        setProgressDrawable(track);
    }
}
