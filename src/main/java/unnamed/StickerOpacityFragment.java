package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.fragment.app.Fragment;

import com.menu.maker.R;

/**
 * The opacity tab of the SVG sticker panel (StickerOptionsFragment): a slider with minus / plus
 * buttons that repeat while held (TaskRunnable3 kind 5). It starts at the "opacity" argument and
 * sets the opacity of the selected drawable sticker (MenuEditorFragment.setStickerOpacity(float)).
 */
public class StickerOpacityFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public Context context;
    public MenuEditorFragment editor;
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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_control, container, false);
        leftButton = view.findViewById(R.id.btnControlLeft);
        rightButton = view.findViewById(R.id.btnControlRight);
        valueText = view.findViewById(R.id.txtValue);
        seekBar = view.findViewById(R.id.sbControl);
        refreshView();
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("opacity")) {
            AppState.opacity = args.getInt("opacity");
        }
    }

    /** Shows the selected sticker's opacity (AppState.opacity). */
    public final void refreshView() {
        int opacity = Math.round(AppState.opacity);
        if (seekBar != null) {
            seekBar.setProgress(opacity);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(opacity));
        }
    }

    /** One step up (plus held); stops at the slider's maximum. */
    public final void onLimitReached() {
        if (seekBar != null && isAdded() && seekBar.getProgress() < seekBar.getMax()) {
            seekBar.setProgress(seekBar.getProgress() + 1);
        }
    }

    /** One step down (minus held); stops at 0. */
    public final void onReset() {
        if (seekBar != null && isAdded() && seekBar.getProgress() > 0) {
            seekBar.setProgress(seekBar.getProgress() - 1);
        }
    }

    private void applyOpacity(int opacity) {
        AppState.opacity = opacity;
        if (valueText != null) {
            valueText.setText(String.valueOf(opacity));
        }
        if (editor != null) {
            editor.setStickerOpacity((float) opacity);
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
                    runnable = new TaskRunnable3(this, 5);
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

    /** Buttons and slider both end here, so every change reaches the sticker. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        applyOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshView();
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
    }
}
