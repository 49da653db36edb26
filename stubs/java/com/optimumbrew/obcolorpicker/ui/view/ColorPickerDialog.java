// Replacement for the maker's colour-picker library (not served): the custom colour dialog.
package com.optimumbrew.obcolorpicker.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import unnamed.SliderCallback;

/**
 * A dialog that picks one opaque colour with hue, saturation and brightness sliders over a preview
 * and its hex code. Done hands the colour and its "#RRGGBB" code to {@link #listener}; cancel only
 * closes. {@link #initialColor} is the colour shown when the dialog opens.
 */
public class ColorPickerDialog extends AppCompatDialog {
    public static final int DIALOG_THEME = 0;

    /** Receives the picked colour (opaque ARGB) and its "#RRGGBB" code. */
    public interface ColorPickListener {
        void onOptionSelected(int color, String hexCode);
    }

    public ColorPickListener listener;
    public int initialColor = Color.WHITE;

    private View previewView;
    private TextView hexLabel;
    private ObColorPickerHuePicker huePicker;
    private SeekBar saturationBar;
    private SeekBar brightnessBar;

    public ColorPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The dialog for a live activity, or null when the activity is gone. */
    public static ColorPickerDialog newInstance(Context context, Activity activity, int theme) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return new ColorPickerDialog(context, theme);
    }

    @Override
    public void show() {
        if (previewView == null) {
            buildViews();
        }
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        huePicker.setProgress(Math.round(hsv[0]));
        saturationBar.setProgress(Math.round(hsv[1] * 100));
        brightnessBar.setProgress(Math.round(hsv[2] * 100));
        updatePreview();
        super.show();
    }

    /** The colour the sliders show now, opaque. */
    public int currentColor() {
        return Color.HSVToColor(new float[]{huePicker.getProgress(), saturationBar.getProgress() / 100f,
                brightnessBar.getProgress() / 100f});
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }

    private void buildViews() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(8), dp(16), dp(8));

        previewView = new View(context);
        root.addView(previewView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(100)));
        hexLabel = new TextView(context);
        hexLabel.setGravity(Gravity.CENTER);
        root.addView(hexLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        huePicker = new ObColorPickerHuePicker(context);
        huePicker.listener = new SliderCallback() {
            @Override
            public void notifyChanged() {
            }

            @Override
            public void onIntChanged(int value) {
                updatePreview();
            }

            @Override
            public void onFloatChanged(float value) {
                updatePreview();
            }
        };
        labelled(root, "Hue", huePicker);
        SeekBar.OnSeekBarChangeListener sliderListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        saturationBar = new SeekBar(context);
        saturationBar.setMax(100);
        saturationBar.setOnSeekBarChangeListener(sliderListener);
        labelled(root, "Saturation", saturationBar);
        brightnessBar = new SeekBar(context);
        brightnessBar.setMax(100);
        brightnessBar.setOnSeekBarChangeListener(sliderListener);
        labelled(root, "Brightness", brightnessBar);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        TextView done = button(context, android.R.string.ok);
        done.setOnClickListener(v -> deliverColor());
        buttons.addView(done);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private TextView button(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setAllCaps(true);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    private void labelled(LinearLayout root, String label, View slider) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(getContext());
        name.setText(label);
        row.addView(name, new LinearLayout.LayoutParams(dp(80), ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(slider, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void updatePreview() {
        if (previewView == null) {
            return;
        }
        int color = currentColor();
        previewView.setBackgroundColor(color);
        hexLabel.setText(hexCode(color));
    }

    private static String hexCode(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private void deliverColor() {
        int color = currentColor();
        if (listener != null) {
            listener.onOptionSelected(color, hexCode(color));
        }
        dismiss();
    }
}
