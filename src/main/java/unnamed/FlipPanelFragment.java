/*
 * Fragment panel that edits one integer value through a SeekBar and two step buttons, mirroring it
 * in a text label and forwarding each change to callback.applyOpacity. It starts from
 * AppState.stickerControlValue and resyncs from it on creation, when shown and on tablet
 * configuration changes. Pressing a button steps the bar by one and posts repeatRunnable on
 * handler after holdDelay. Lifting or cancelling the touch removes that post and calls
 * callback.handleStickerTap, as does ending a drag on the bar. Views are bound in onCreateView,
 * listeners in onViewCreated, and all are released in onDestroyView.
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

public class FlipPanelFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Receiver of value changes; it may be null, and every use checks it first.
     */
    public MenuEditorFragment callback;
    /**
     * Delay in milliseconds between a button press and the run of repeatRunnable.
     */
    public final int holdDelay = 200;
    public SeekBar seekBar;
    public Handler handler;
    /**
     * Stays -1 until the first press, then becomes 0 after a left press and step (1) after a right
     * press.
     */
    public int direction = -1;
    public final int step = 1;

    public ImageView leftButton;

    public ImageView rightButton;
    /**
     * Created once on the first press and reused for every later press.
     */
    public DismissRunnable repeatRunnable;

    public TextView valueText;

    /**
     * Does nothing once the context is dead, the fragment is detached or the view was destroyed
     * (seekBar null); otherwise it lowers the bar by one, refreshes the label, reports the new
     * value and calls disableStickerEditing.
     */
    public final void stepDown() {
        if (AppUtils.isContextAlive(activity) && isAdded() && this.seekBar != null) {
            int progress = this.seekBar.getProgress();
            // At 0 no step is made and nothing is reported, so repeated presses stop at the
            // bottom.
            if (progress != 0) {
                this.seekBar.setProgress(progress - 1);
                if (this.valueText != null) {
                    StringUtils.showSeekProgress(this.seekBar, this.valueText);
                }
                if (this.callback != null) {
                    this.callback.applyOpacity(this.seekBar.getProgress());
                    this.callback.disableStickerEditing();
                }
            }
        }
    }

    /**
     * Mirror of stepDown that raises by one up to getMax(): with max 100, a press at 99 gives 100
     * and a press at 100 does nothing.
     */
    public final void stepUp() {
        if (AppUtils.isContextAlive(activity) && isAdded() && this.seekBar != null) {
            int progress = this.seekBar.getProgress();
            if (progress != this.seekBar.getMax()) {
                this.seekBar.setProgress(progress + 1);
                if (this.valueText != null) {
                    StringUtils.showSeekProgress(this.seekBar, this.valueText);
                }
                if (this.callback != null) {
                    this.callback.applyOpacity(this.seekBar.getProgress());
                    this.callback.disableStickerEditing();
                }
            }
        }
    }

    /**
     * Pushes the shared AppState value into the bar and the label; the int cast drops any
     * fraction, so 42.7 shows as 42. Any throw is printed and ignored.
     */
    public final void syncProgress() {
        try {
            if (this.seekBar != null) {
                this.seekBar.setProgress((int) AppState.stickerControlValue);
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) AppState.stickerControlValue));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets resync here, and only while the activity is alive and the fragment
        // attached.
        if (AppUtils.isContextAlive(activity) && isAdded() && AppUtils.isTablet(activity)) {
            syncProgress();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_sticker_control, viewGroup, false);
        try {
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            this.leftButton = (ImageView) inflate.findViewById(R.id.btnControlLeft);
            this.rightButton = (ImageView) inflate.findViewById(R.id.btnControlRight);
            this.seekBar = (SeekBar) inflate.findViewById(R.id.sbControl);
            // The change listener is attached later in onViewCreated, so this first setProgress
            // does not reach callback.
            this.seekBar.setProgress((int) AppState.stickerControlValue);
            syncProgress();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the views makes stepDown, stepUp and syncProgress skip their work if they are
        // called after the view is gone.
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(null);
            this.leftButton = null;
        }
        if (this.rightButton != null) {
            this.rightButton.setOnClickListener(null);
            this.rightButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, whatever its source, and reports the bar's current
        // progress.
        StringUtils.showSeekProgress(seekBar, this.valueText);
        if (this.callback != null) {
            this.callback.applyOpacity(seekBar.getProgress());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Ending a drag is reported the same way as releasing a step button.
        if (this.callback != null) {
            this.callback.handleStickerTap();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action codes are MotionEvent constants: 0 is ACTION_DOWN, 1 ACTION_UP and 3
        // ACTION_CANCEL; other actions such as moves change nothing.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                if (this.callback != null) {
                    this.callback.handleStickerTap();
                }
                // Removing the pending post ends the hold; handler or runnable is null only if no
                // press has started yet.
                if (!(this.handler == null || this.repeatRunnable == null)) {
                    this.handler.removeCallbacks(this.repeatRunnable);
                }
                // The touch is consumed, so the pressed look is cleared here by hand, just as it
                // is set by hand on press.
                view.setPressed(false);
            }
        } else {
            switch (view.getId()) {
                case R.id.btnControlLeft:
                    this.direction = 0;
                    stepDown();
                    break;
                case R.id.btnControlRight:
                    this.direction = this.step;
                    stepUp();
                    break;
                default:
                    break;
            }
            view.setPressed(true);
            // The handler is created on the first press and bound to the thread handling the
            // touch.
            if (this.handler == null) {
                this.handler = new Handler();
            }
            Handler handler = this.handler;
            if (this.repeatRunnable == null) {
                this.repeatRunnable = new DismissRunnable(this, 13);
            }
            // Posted on every press; a release within holdDelay removes it before it runs.
            handler.postDelayed(this.repeatRunnable, (long) this.holdDelay);
        }
        // Returning true consumes the whole gesture, so the later up or cancel event also reaches
        // this method.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The condition holds only when both buttons exist; the buttons work through touches, not
        // clicks.
        if (!(!(this.leftButton != null) || this.rightButton == null || !(this.rightButton != null))) {
            this.leftButton.setOnTouchListener(this);
            this.rightButton.setOnTouchListener(this);
        }
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(this);
        }
        // The thumb drawable is swapped only while the activity is alive and the fragment
        // attached.
        if (!(this.seekBar == null || !AppUtils.isContextAlive(activity) || !isAdded())) {
            this.seekBar.setThumb(activity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resyncs from AppState so the panel shows the current shared value.
        if (isVisibleToUser) {
            syncProgress();
        }
    }
}
