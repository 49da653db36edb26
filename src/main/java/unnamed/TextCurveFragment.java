/*
 * Edits the curve of the selected text sticker through a seek bar plus left and right buttons that
 * step it by one and repeat while held. The curve lives in the shared
 * BackgroundState.textCurveValue, and progress is always the curve plus 360; updateProgressUi
 * copies the stored value into the bar and label. onProgressChanged applies a user-driven or
 * button-driven change to the editor's current TextSticker when textCurveMode is 1, while other
 * programmatic changes deselect the text sticker. editor is not assigned in this class, so it must
 * be set from outside for changes to reach a sticker.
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

public class TextCurveFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    public ImageView btnLeft;
    public ImageView btnRight;
    public MenuEditorFragment editor;
    public Handler handler;
    /**
     * -1 until a button is pressed, then 0 for left and step for right.
     */
    public int pressDirection = -1;
    /**
     * Milliseconds between a button press and the first run of the repeat runnable.
     */
    public final int repeatDelay = 200;
    public CurveRepeatRunnable repeatRunnable;
    public SeekBar seekBar;
    public final int step = 1;
    public TextView valueText;
    /**
     * True from a button's ACTION_DOWN until release or onStopTrackingTouch. Button-driven
     * setProgress calls report fromUser false, so this flag is what lets them update the sticker
     * instead of deselecting it.
     */
    public boolean tracking = false;

    /**
     * Stops at the bar's maximum; setProgress then reaches onProgressChanged with fromUser false,
     * which relies on tracking.
     */
    public final void incrementProgress() {
        BackgroundState.textCurveMode = 1;
        SeekBar seekBar = this.seekBar;
        if (seekBar == null || seekBar.getProgress() == this.seekBar.getMax()) {
            return;
        }
        SeekBar seekBar2 = this.seekBar;
        seekBar2.setProgress(seekBar2.getProgress() + 1);
    }

    public final void updateProgressUi() {
        try {
            float curve = BackgroundState.textCurveValue;
            SeekBar seekBar = this.seekBar;
            if (seekBar != null) {
                // Casting truncates, so a stored curve of 45.7 gives progress 405 and the label
                // 45.
                seekBar.setProgress((int) (curve + 360.0f));
            }
            TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf((int) BackgroundState.textCurveValue));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets resync the bar after a configuration change.
        if (AppUtils.isContextAlive(this.baseActivity) && isAdded() && AppUtils.isTablet(this.baseActivity)) {
            updateProgressUi();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_curve_ui_control, container, false);
        this.valueText = (TextView) view.findViewById(R.id.txtValue);
        this.btnLeft = (ImageView) view.findViewById(R.id.btnControlLeft);
        this.btnRight = (ImageView) view.findViewById(R.id.btnControlRight);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.uiControl);
        this.seekBar = seekBar;
        seekBar.setProgress((int) (BackgroundState.textCurveValue + 360.0f));
        updateProgressUi();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            // Listeners are cleared before the views are dropped so they no longer call into this
            // fragment.
            seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        ImageView imageView = this.btnRight;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.btnRight = null;
        }
        ImageView imageView2 = this.btnLeft;
        if (imageView2 != null) {
            imageView2.setOnClickListener(null);
            this.btnLeft = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        seekBar.getProgress();
        if (this.valueText != null) {
            // Programmatic changes outside a button press, such as a resync from updateProgressUi,
            // deselect the text sticker rather than apply a curve.
            if (!fromUser && !this.tracking) {
                MenuEditorFragment editor = this.editor;
                if (editor != null) {
                    editor.deselectTextSticker();
                }
            } else {
                float progress = seekBar.getProgress();
                // Progress 0..720 maps onto a curve of -360..360
                float curve = progress > 360.0f ? 360.0f - (720.0f - progress) : progress < 360.0f ? 0.0f - (360.0f - progress) : 0.0f;
                // Each branch reduces to progress - 360: progress 500 gives 360 - 220 = 140, 200
                // gives 0 - 160 = -160, and 360 gives 0.
                this.valueText.setText(String.valueOf((int) curve));
                MenuEditorFragment editor2 = this.editor;
                // The curve is applied only in mode 1 with a child editor open. That child is cast
                // to EditorFragment.
                if (editor2 != null && BackgroundState.textCurveMode == 1 && editor2.hasEditorFragment()) {
                    EditorFragment stickerEditor = (EditorFragment) editor2.getCurrentFragment();
                    // Storing the curve in shared state lets updateProgressUi restore it when the
                    // panel is shown again.
                    BackgroundState.textCurveValue = curve;
                    BackgroundState.textCurveMode = 1;
                    stickerEditor.edited = true;
                    MM_StickerView stickerView = stickerEditor.stickerView2;
                    if (stickerView != null) {
                        stickerView.markDirty();
                        Sticker currentSticker = stickerEditor.stickerView2.getCurrentSticker();
                        if (currentSticker != null && currentSticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) currentSticker;
                            // The curve and type are set before the arc metrics and layout are
                            // rebuilt, so both use the new value.
                            textSticker.setCurve(curve);
                            textSticker.currentType = 1;
                            textSticker.updateArcMetrics();
                            textSticker.buildLayout();
                            View view2 = stickerEditor.stickerView2;
                            if (view2 != null) {
                                view2.invalidate();
                                stickerEditor.stickerView2.postInvalidate();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A drag switches textCurveMode to 1, which onProgressChanged requires before it touches
        // the sticker.
        BackgroundState.textCurveMode = 1;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MenuEditorFragment editor = this.editor;
        if (editor != null) {
            editor.disableStickerEditing();
        }
        this.tracking = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Actions 0, 1 and 3 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_CANCEL.
        if (action == 0) {
            this.tracking = true;
            switch (view.getId()) {
                case R.id.btnControlLeft:
                    this.pressDirection = 0;
                    BackgroundState.textCurveMode = 1;
                    SeekBar seekBar = this.seekBar;
                    // The left button stops at 0 and the right at the maximum, and each step moves
                    // the curve by one.
                    if (seekBar != null && seekBar.getProgress() != 0) {
                        SeekBar seekBar2 = this.seekBar;
                        seekBar2.setProgress(seekBar2.getProgress() - 1);
                        break;
                    }
                    break;
                case R.id.btnControlRight:
                    this.pressDirection = this.step;
                    incrementProgress();
                    break;
            }
            // The pressed state is set by hand because returning true consumes the touch. The
            // handler and runnable are created once and then reused.
            view.setPressed(true);
            if (this.handler == null) {
                this.handler = new Handler();
            }
            Handler handler = this.handler;
            if (this.repeatRunnable == null) {
                this.repeatRunnable = new CurveRepeatRunnable(this, 28);
            }
            handler.postDelayed(this.repeatRunnable, this.repeatDelay);
        } else if (action == 1 || action == 3) {
            // Both buttons end the same way: onStopTrackingTouch disables sticker editing and
            // clears tracking, but only while the fragment is still attached.
            if (AppUtils.isContextAlive(this.baseActivity) && isAdded()) {
                switch (view.getId()) {
                    case R.id.btnControlLeft:
                        if (AppUtils.isContextAlive(this.baseActivity) && isAdded()) {
                            if (this.seekBar != null) {
                                onStopTrackingTouch(this.seekBar);
                                break;
                            }
                        }
                        break;
                    case R.id.btnControlRight:
                        if (AppUtils.isContextAlive(this.baseActivity) && isAdded()) {
                            if (this.seekBar != null) {
                                onStopTrackingTouch(this.seekBar);
                                break;
                            }
                        }
                        break;
                }
            }
            Handler handler2 = this.handler;
            if (handler2 != null && this.repeatRunnable != null) {
                // Removing the pending runnable stops repeated stepping once the finger is lifted
                // or the gesture is cancelled.
                handler2.removeCallbacks(this.repeatRunnable);
            }
            view.setPressed(false);
            this.tracking = false;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        updateProgressUi();
        // Touch listeners are attached only when both buttons were found. The bar listener is
        // attached after updateProgressUi, so that initial sync reaches no listener.
        ImageView imageView = this.btnLeft;
        if (imageView != null && this.btnRight != null) {
            imageView.setOnTouchListener(this);
            this.btnRight.setOnTouchListener(this);
        }
        this.seekBar.setOnSeekBarChangeListener(this);
        if (this.seekBar != null && AppUtils.isContextAlive(this.baseActivity) && isAdded()) {
            this.seekBar.setThumb(this.baseActivity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resyncs the bar and label with the shared curve value.
        if (isVisibleToUser) {
            updateProgressUi();
        }
    }
}
