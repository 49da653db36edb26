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
 * The stroke-size tab of the text stroke panel (StrokeMainFragment): a slider with minus / plus
 * buttons that repeat while held (TaskRunnable3 kind 12). The value is the stroke width of the
 * selected text sticker, kept in AppState.strokeWidth.
 */
public class SizeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public Context context;
    public MenuEditorFragment editor;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView valueText;
    public SeekBar bar;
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
        bar = view.findViewById(R.id.sbControl);
        refreshSize();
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
        if (bar != null) {
            bar.setOnSeekBarChangeListener(this);
        }
    }

    /** Shows the current stroke width from AppState. */
    public final void refreshSize() {
        int width = Math.round(AppState.strokeWidth);
        if (bar != null) {
            bar.setProgress(width);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(width));
        }
    }

    /** Puts the width on the selected text sticker and redraws it. */
    private void applySize(int width) {
        AppState.strokeWidth = width;
        if (valueText != null) {
            valueText.setText(String.valueOf(width));
        }
        if (editor == null || !editor.hasEditorFragment()) {
            return;
        }
        EditorFragment page = (EditorFragment) editor.getCurrentFragment();
        if (page.stickerView2 != null && page.stickerView2.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) page.stickerView2.getCurrentSticker();
            textSticker.strokeWidth = width;
            textSticker.buildLayout();
            page.stickerView2.invalidate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bar != null) {
                    if (view == rightButton) {
                        state = limit;
                        if (bar.getProgress() < bar.getMax()) {
                            bar.setProgress(bar.getProgress() + 1);
                        }
                    } else if (view == leftButton) {
                        state = 0;
                        if (bar.getProgress() > 0) {
                            bar.setProgress(bar.getProgress() - 1);
                        }
                    }
                }
                view.setPressed(true);
                if (handler == null) {
                    handler = new Handler();
                }
                if (runnable == null) {
                    runnable = new TaskRunnable3(this, 12);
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
        applySize(progress);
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
            refreshSize();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (bar != null) {
            bar.setOnSeekBarChangeListener(null);
            bar = null;
        }
        valueText = null;
    }
}
