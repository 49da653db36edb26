// Replacement for the maker's colour-picker library (not served): the hue slider of the colour picker.
package com.optimumbrew.obcolorpicker.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import unnamed.SeekBarListener;
import unnamed.SliderCallback;

/**
 * A slider over the colour wheel's hues (0 to 360 degrees), drawn as a rainbow track. The picked
 * hue goes to {@link #listener}: every change, or only on release when {@link #notifyOnStop} is
 * set.
 */
public class ObColorPickerHuePicker extends AppCompatSeekBar {
    public SliderCallback listener;
    public boolean notifyOnStop = false;

    public ObColorPickerHuePicker(Context context) {
        this(context, null);
    }

    public ObColorPickerHuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hues);
        track.setCornerRadius(12f);
        setProgressDrawable(track);
        setOnSeekBarChangeListener(new SeekBarListener(this, 0));
    }
}
