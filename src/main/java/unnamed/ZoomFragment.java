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
 * The zoom tab of the text editor (TextEditorFragment): a slider with minus / plus buttons that
 * repeat while held (TaskRunnable3 kind 15). It shows the selected text sticker's size
 * (AppState.textSize, 6 to 260 dp) and applies a new size through
 * MenuEditorFragment.setStickerOpacity2, which sets the text size of the current text sticker.
 */
public class ZoomFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    private static final int MIN_SIZE = 6;
    private static final int MAX_SIZE = 260;

    public MenuEditorFragment editorListener;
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_control, container, false);
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        valueText = view.findViewById(R.id.txtValue);
        seekBar = view.findViewById(R.id.sbControl);
        if (seekBar != null) {
            seekBar.setMax(MAX_SIZE);
        }
        refreshZoom();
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

    /** Shows the selected text sticker's size (AppState.textSize). */
    public final void refreshZoom() {
        int size = Math.max(MIN_SIZE, Math.min(MAX_SIZE, Math.round(AppState.textSize)));
        if (seekBar != null) {
            seekBar.setProgress(size);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(size));
        }
    }

    /** One step larger (plus held); stops at the maximum size. */
    public final void onLimitReached() {
        if (seekBar != null && isAdded() && seekBar.getProgress() < MAX_SIZE) {
            seekBar.setProgress(seekBar.getProgress() + 1);
        }
    }

    /** One step smaller (minus held); stops at the minimum size. */
    public final void onReset() {
        if (seekBar != null && isAdded() && seekBar.getProgress() > MIN_SIZE) {
            seekBar.setProgress(seekBar.getProgress() - 1);
        }
    }

    private void applySize(int size) {
        if (valueText != null) {
            valueText.setText(String.valueOf(size));
        }
        if (editorListener != null) {
            editorListener.setStickerOpacity2(size);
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
                    runnable = new TaskRunnable3(this, 15);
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

    /** Buttons and slider both end here; the size never goes below the minimum. */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (progress < MIN_SIZE) {
            bar.setProgress(MIN_SIZE);
            return;
        }
        applySize(progress);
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
            refreshZoom();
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
        leftButton = null;
        rightButton = null;
        valueText = null;
    }
}
