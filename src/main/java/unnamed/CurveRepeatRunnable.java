package unnamed;

import android.os.Handler;
import android.widget.SeekBar;

/**
 * The hold-to-repeat step of TextCurveFragment's curve buttons (kind 28, as ActionRunnable2 13/14
 * for the text spacing panels): while a button is held, every repeatDelay ms the curve bar moves
 * one unit in pressDirection (0 left, step right), stopping at either end, and the runnable posts
 * itself again. Releasing the button removes it from the handler.
 */
public final class CurveRepeatRunnable implements Runnable {
    public final TextCurveFragment fragment;
    public final int kind;

    public CurveRepeatRunnable(TextCurveFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextCurveFragment fragment = this.fragment;
        if (fragment.pressDirection == fragment.step) {
            fragment.incrementProgress();
        } else if (fragment.pressDirection == 0) {
            SeekBar seekBar = fragment.seekBar;
            if (seekBar != null && seekBar.getProgress() != 0) {
                BackgroundState.textCurveMode = 1;
                seekBar.setProgress(seekBar.getProgress() - 1);
            }
        }
        if (fragment.handler == null) {
            fragment.handler = new Handler();
        }
        fragment.handler.postDelayed(this, fragment.repeatDelay);
    }
}
