package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.menu.maker.R;

/**
 * The base of the editor's one-value slider tabs (OpacityFragment, StickerOpacityFragment,
 * SizeFragment, ZoomFragment): the mm_fragment_text_control layout, a slider from minimum to
 * maximum, and minus / plus buttons that step it once when pressed and again every delay ms while
 * held (TaskRunnable3 under the panel's repeat kind reads state and calls onLimitReached / onReset).
 * The panel shows its value again whenever its tab becomes visible.
 */
public abstract class HeldSliderFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView valueText;
    public SeekBar seekBar;
    public Handler handler;
    public TaskRunnable3 runnable;

    /** Repeat delay of a held button, in ms. */
    public final int delay = 200;

    /** The held button: limit (1) for plus, 0 for minus, -1 while none is held. */
    public int state = -1;
    public final int limit = 1;

    public final int repeatKind;
    public final int minimum;
    public final int maximum;

    /**
     * @param repeatKind the TaskRunnable3 kind that repeats this panel's held button
     * @param minimum the lowest value the minus button steps to
     * @param maximum the slider's maximum
     */
    protected HeldSliderFragment(int repeatKind, int minimum, int maximum) {
        this.repeatKind = repeatKind;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /** Shows the panel's current value (on creation and when the tab becomes visible). */
    protected abstract void refresh();

    /** Called after a button step; the default does nothing more than the slider listener. */
    protected void onStep() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_control, container, false);
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        valueText = view.findViewById(R.id.txtValue);
        seekBar = view.findViewById(R.id.sbControl);
        if (seekBar != null) {
            seekBar.setMax(maximum);
        }
        refresh();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (leftButton != null) {
            leftButton.setOnTouchListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    /** Puts value on the slider and the label. */
    protected final void showValue(int value) {
        if (seekBar != null) {
            seekBar.setProgress(value);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
        }
    }

    /** One step up (plus held); stops at the slider's maximum. */
    public final void onLimitReached() {
        if (seekBar != null && isAdded() && seekBar.getProgress() < seekBar.getMax()) {
            seekBar.setProgress(seekBar.getProgress() + 1);
            onStep();
        }
    }

    /** One step down (minus held); stops at the minimum. */
    public final void onReset() {
        if (seekBar != null && isAdded() && seekBar.getProgress() > minimum) {
            seekBar.setProgress(seekBar.getProgress() - 1);
            onStep();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view == rightButton) {
                    state = limit;
                    onLimitReached();
                } else if (view == leftButton) {
                    state = 0;
                    onReset();
                }
                view.setPressed(true);
                if (handler == null) {
                    handler = new Handler();
                }
                if (runnable == null) {
                    runnable = new TaskRunnable3(this, repeatKind);
                }
                handler.postDelayed(runnable, delay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = -1;
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                view.setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        valueText = null;
        leftButton = null;
        rightButton = null;
    }
}
