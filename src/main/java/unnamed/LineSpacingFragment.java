/*
 * Shows a seek bar with left and right step buttons that edits the line spacing of the selected
 * text sticker in the current editor. The value is shared through AppState.lineSpacingValue:
 * onCreate seeds it from the "line_spacing" argument, toProgress maps it onto the bar, and
 * onProgressChanged writes it back and rebuilds the current TextSticker's layout. Pressing a step
 * button moves the bar by one and posts a repeat runnable after 200 ms, which is removed when the
 * finger lifts or the gesture is cancelled. The touching flag lets these button moves count as
 * user edits; other programmatic progress changes go to the listener instead.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_StickerView;

public class LineSpacingFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    public ImageView leftButton;
    public MenuEditorFragment listener;
    /**
     * Stored as pressDirection for the right button; the left button stores 0.
     */
    public final int stepSize = 1;
    public SeekBar seekBar;
    public ImageView rightButton;
    public Handler repeatHandler;
    public final int repeatDelay = 200;
    /**
     * Stays -1 until a step button is first pressed.
     */
    public int pressDirection = -1;
    public TextView valueText;
    /**
     * True from a button's down event until up, cancel or onStopTrackingTouch.
     */
    public boolean touching = false;
    public ActionRunnable2 repeatRunnable;

    // Maps a line spacing value onto the seek bar range, where 15 is the neutral position.
    public static float toProgress(float value) {
        // Both branches give 15 + value: 3 gives 18, -4 gives 11 and 0 gives 15.
        if (value > 0) {
            return 15.0F + value;
        }

        return 15.0F - Math.abs(value);
    }

    public final void refreshProgress() {
        float initialSpacing = AppState.lineSpacingValue;
        // Views may be null after onDestroyView, hence the checks; any exception is printed and
        // ignored.
        try {
            if (seekBar != null) {
                // The cast truncates, so a spacing of 2.7 gives 17.7 and shows as 17.
                seekBar.setProgress((int) toProgress(initialSpacing));
            }

            if (valueText != null) {
                valueText.setText(String.valueOf((int) toProgress(AppState.lineSpacingValue)));
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Refreshes only on tablets, and only while the activity is alive and the fragment is
        // attached.
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            refreshProgress();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle getArguments = getArguments();
        if (getArguments != null) {
            // When the key is absent, getFloat returns 0, which shows as the neutral position 15.
            AppState.lineSpacingValue = getArguments.getFloat("line_spacing");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_control, container, false);
        this.leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
        this.rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
        this.valueText = (TextView) view.findViewById(R.id.txtValue);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.sbControl);
        this.seekBar = seekBar;
        // The change listener is attached only in onViewCreated, so neither this call nor
        // refreshProgress reaches onProgressChanged.
        seekBar.setProgress((int) toProgress(AppState.lineSpacingValue));
        refreshProgress();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            // Detaching and nulling makes later refreshProgress and onTouch calls skip the bar
            // through their null checks.
            seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Button presses change progress with fromUser false, so the touching flag is needed for
        // them to edit the sticker.
        if (fromUser || this.touching) {
            ViewHelpers.showSeekProgress(seekBar, this.valueText);
            MenuEditorFragment menuEditor = this.listener;
            if (menuEditor != null) {
                float seekProgress = (float) seekBar.getProgress();
                // Convert the seek bar position back to a spacing value around the neutral position 15.
                if (seekProgress > 15.0f) {
                    seekProgress -= 15.0f;
                } else {
                    seekProgress = 0.0f - (15.0f - seekProgress);
                }
                // The current fragment is cast to EditorFragment only after this check.
                if (menuEditor.hasEditorFragment()) {
                    EditorFragment ry = (EditorFragment) menuEditor.getCurrentFragment();
                    ry.getClass();
                    AppState.lineSpacingValue = seekProgress;
                    ry.edited = true;
                    MM_StickerView stickerView = ry.stickerView2;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                            TextSticker textSticker = (TextSticker) currentSticker;
                            // Spacing is applied as extra pixels with multiplier 1: a spacing of
                            // -5 gives an extra of -4.
                            textSticker.lineSpacingMultiplier = 1.0f;
                            float f2 = 1.0f + seekProgress;
                            textSticker.lineSpacingExtra = f2;
                            textSticker.lineSpacing = seekProgress;
                            // The layout is rebuilt before markDirty and postInvalidate so the
                            // redraw uses the new spacing.
                            textSticker.buildLayout();
                            MM_StickerView stickerView2 = ry.stickerView2;
                            if (stickerView2 != null) {
                                stickerView2.markDirty();
                                ry.stickerView2.postInvalidate();
                            }
                        }
                    }
                }
            }
        } else {
            // A programmatic change outside a button press is reported rather than applied.
            MenuEditorFragment menuEditor = this.listener;
            if (menuEditor != null) {
                menuEditor.onProgrammaticProgressChange();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MenuEditorFragment menuEditor = this.listener;
        if (menuEditor != null) {
            // Also reached from onTouch when a step button is released or its gesture is
            // cancelled.
            menuEditor.disableStickerEditing();
        }
        this.touching = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action codes are MotionEvent's: 0 is down, 1 is up and 3 is cancel; other actions are
        // ignored.
        if (action != 0) {
            if (action == 1 || action == 3) {
                SeekBar seekBar = this.seekBar;
                if (seekBar != null) {
                    onStopTrackingTouch(seekBar);
                }
                Handler handler = this.repeatHandler;
                if (handler != null) {
                    ActionRunnable2 actionRunnable = this.repeatRunnable;
                    if (actionRunnable != null) {
                        // Cancels a pending repeat so the value stops moving once the finger
                        // lifts.
                        handler.removeCallbacks(actionRunnable);
                    }
                }
                view.setPressed(false);
                this.touching = false;
            }
        } else {
            // Set before setProgress so onProgressChanged treats the button step as a user edit.
            this.touching = true;
            switch (view.getId()) {
                case R.id.btnControlLeft:
                    this.pressDirection = 0;
                    SeekBar seekBar2 = this.seekBar;
                    // Steps stop at 0 and at the bar's maximum, leaving progress unchanged there.
                    if (seekBar2 != null && seekBar2.getProgress() != 0) {
                        this.seekBar.setProgress(this.seekBar.getProgress() - 1);
                        break;
                    }
                    break;
                case R.id.btnControlRight:
                    this.pressDirection = this.stepSize;
                    SeekBar seekBar3 = this.seekBar;
                    if (seekBar3 != null && seekBar3.getProgress() != this.seekBar.getMax()) {
                        this.seekBar.setProgress(this.seekBar.getProgress() + 1);
                        break;
                    }
                    break;
            }
            view.setPressed(true);
            // Created lazily on the first press, on the thread that delivers touch events.
            if (this.repeatHandler == null) {
                this.repeatHandler = new Handler();
            }
            Handler handler2 = this.repeatHandler;
            if (this.repeatRunnable == null) {
                this.repeatRunnable = new ActionRunnable2(this, 14);
            }
            handler2.postDelayed(this.repeatRunnable, (long) this.repeatDelay);
        }
        // Returning true consumes the down event so the matching up or cancel is delivered here.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ImageView imageView = this.leftButton;
        // Listeners are attached only when both buttons and the bar were found.
        if (imageView != null && this.rightButton != null && this.seekBar != null) {
            this.rightButton.setOnTouchListener(this);
            imageView.setOnTouchListener(this);
            this.seekBar.setOnSeekBarChangeListener(this);
        }
        SeekBar seekBar2 = this.seekBar;
        if (seekBar2 != null && AppUtils.isContextAlive(this.activity) && isAdded()) {
            seekBar2.setThumb(this.activity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when becoming visible.
        if (isVisibleToUser) {
            refreshProgress();
        }
    }

}
