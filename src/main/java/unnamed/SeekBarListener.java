/*
 * One seek bar listener shared by three targets, chosen by kind: 0 drives a hue picker, 1 an
 * opacity picker, and any other value an AlertDialogView. The target is stored as a
 * KeyEvent.Callback and cast in each callback, so kind must match the type passed to the
 * constructor, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.optimumbrew.obcolorpicker.ui.view.ObColorPickerHuePicker;
import com.optimumbrew.obcolorpicker.ui.view.ObColorPickerOpacityPicker;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public SeekBarListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private final void onSeekStart(SeekBar seekBar) {
    }

    private final void onSeekStop(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                ObColorPickerHuePicker obColorPickerHuePicker = (ObColorPickerHuePicker) this.target;
                SliderCallback sliderCallback = obColorPickerHuePicker.listener;
                if (sliderCallback != null) {
                    // With notifyOnStop set, each change goes to onIntChanged and the float value
                    // waits until touch ends (see onStopTrackingTouch). Without it, each change
                    // goes straight to onFloatChanged.
                    if (obColorPickerHuePicker.notifyOnStop) {
                        sliderCallback.onIntChanged(progress);
                        return;
                    } else {
                        sliderCallback.onFloatChanged(progress);
                        return;
                    }
                } else {
                    return;
                }
            // The opacity picker takes the raw progress directly, with no listener check.
            case 1:
                ((ObColorPickerOpacityPicker) this.target).setOp(progress);
                return;
            default:
                AlertDialogView alertDialogView = (AlertDialogView) this.target;
                // Progress is stored first. The scale is then derived from it and the preview's
                // current size, or is 1.0 while there is no preview view, and applied.
                alertDialogView.seekProgress = progress;
                View view = alertDialogView.previewView;
                if (view != null) {
                    alertDialogView.scaleFactor = AlertDialogView.computeScale(progress, view.getWidth(), alertDialogView.previewView.getHeight());
                } else {
                    alertDialogView.scaleFactor = 1.0f;
                }
                alertDialogView.applyScale();
                return;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                SliderCallback sliderCallback = ((ObColorPickerHuePicker) this.target).listener;
                if (sliderCallback != null) {
                    // Start of tracking on the hue picker calls notifyChanged on the listener, if
                    // one is set; the opacity picker ignores tracking events.
                    sliderCallback.notifyChanged();
                    return;
                }
                return;
            case 1:
                return;
            default:
                // The dialog view handles the start and stop of tracking through its own static
                // helpers.
                AlertDialogView.onTrackingStarted((AlertDialogView) this.target);
                return;
        }
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                ObColorPickerHuePicker obColorPickerHuePicker = (ObColorPickerHuePicker) this.target;
                // Only with notifyOnStop does the final value go out, as onFloatChanged, read from
                // the seek bar because this callback gets no progress argument.
                if (obColorPickerHuePicker.notifyOnStop) {
                    int progress = seekBar.getProgress();
                    SliderCallback sliderCallback = obColorPickerHuePicker.listener;
                    if (sliderCallback != null) {
                        sliderCallback.onFloatChanged(progress);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                return;
            default:
                AlertDialogView.onTrackingStopped((AlertDialogView) this.target);
                return;
        }
    }
}
