/*
 * Lets the user set a shadow opacity through a seek bar and two step buttons, pushing each new
 * value to the MenuEditorFragment host and showing it in a text label. The value starts from
 * AppState.shadowOpacity and is reset to it when the view is created, when the fragment becomes
 * visible, and on tablet configuration changes. Once the seek-bar listener is attached, each
 * programmatic setProgress that changes the value lands in onProgressChanged, which forces the bar
 * to opacityValue. For that reason every method updates opacityValue before setting progress.
 * Holding a step button schedules a ScreenTask on this fragment after repeatDelay ms, until
 * release.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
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

import androidx.appcompat.widget.AppCompatSeekBar;

import com.menu.maker.R;

public class ShadowOpacityFragment extends BaseFragment2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public int opacityValue;
    public TextView valueText;
    public ImageView btnLeft;
    public ImageView btnRight;
    public AppCompatSeekBar seekBar;
    public Activity activity;
    /**
     * Never assigned in this class; every host call is skipped while it is null.
     */
    public MenuEditorFragment host;

    /**
     * Repeat delay of 200 ms, step size 1, and direction -1 until a button is first pressed.
     */
    public ShadowOpacityFragment() {
        this.repeatDelay = 200;
        direction = -1;
        step = 1;
    }

    public final void incrementOpacity() {
        if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            // opacityValue is raised before setProgress because the non-user onProgressChanged
            // that follows resets the bar to opacityValue. For example, progress 49 becomes 50 in
            // both. Nothing happens at the bar's max.
            opacityValue = seekBar.getProgress() + 1;
            seekBar.setProgress(seekBar.getProgress() + 1);
            if (valueText != null) {
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }

            if (host != null) {
                host.setShadowOpacity(seekBar.getProgress());
                host.disableStickerEditing();
            }

        }
    }

    public final void decrementOpacity() {
        if (seekBar != null && seekBar.getProgress() != 0) {
            // Same order as incrementOpacity with 0 as the floor: progress 1 goes to 0, and at 0
            // nothing changes.
            opacityValue = seekBar.getProgress() - 1;
            seekBar.setProgress(seekBar.getProgress() - 1);
            if (valueText != null) {
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }

            if (host != null) {
                host.setShadowOpacity(seekBar.getProgress());
                host.disableStickerEditing();
            }

        }
    }

    /**
     * Resyncs the bar and label to AppState.shadowOpacity, setting opacityValue first for the same
     * listener reason; errors are printed.
     */
    public final void resetOpacity() {
        try {

            if (seekBar != null) {
                AppCompatSeekBar seekBarValue = seekBar;
                opacityValue = AppState.shadowOpacity;
                seekBarValue.setProgress(opacityValue);
            }

            if (valueText != null) {
                valueText.setText(String.valueOf(AppState.shadowOpacity));

            }

        } catch (
                Throwable e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here and cleared in both onDestroy and onDetach; the live-context checks in this
        // class read it.
        activity = getActivity();
    }

    /**
     * Reads the id and does nothing; the step buttons are driven through onTouch instead.
     */
    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only tablets resync on a configuration change.
        if (AppUtils.isContextAlive(activity) && isAdded() && AppUtils.isTablet(activity)) {

            resetOpacity();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_shadow_opacity, container, false);
        valueText = view.findViewById(R.id.txtValue);
        btnLeft = view.findViewById(R.id.btnControlLeft);
        btnRight = view.findViewById(R.id.btnControlRight);
        seekBar = view.findViewById(R.id.sbControl);
        opacityValue = AppState.shadowOpacity;
        // Runs before onViewCreated attaches the seek-bar listener, so this setProgress does not
        // reach onProgressChanged.
        this.resetOpacity();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each listener is cleared before its view is dropped, so the detached views no longer
        // call back into this fragment.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        if (valueText != null) {
            this.valueText = null;
        }

        if (btnLeft != null) {
            btnLeft.setOnClickListener(null);
            btnLeft = null;
        }

        if (btnRight != null) {
            btnRight.setOnClickListener(null);
            btnRight = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }

    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        try {

            // User drags forward the bar's own value. Programmatic changes snap the bar to
            // opacityValue and forward that instead, so a setProgress with any other value is
            // overridden.
            if (fromUser) {
                if (host != null) {
                    host.setShadowOpacity(bar.getProgress());
                }
            } else {
                bar.setProgress(opacityValue);
                MenuEditorFragment host1 = host;
                if (host1 != null) {
                    host1.setShadowOpacity(opacityValue);
                }
            }

            if (valueText != null) {
                valueText.setText(String.valueOf(bar.getProgress()));
            }

        } catch (
                Throwable e) {
            e.printStackTrace();

        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Called both when a drag ends and from onTouch when a step button is released or the touch is
     * cancelled.
     */
    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        MenuEditorFragment host1 = host;
        if (host1 != null) {
            host1.handleStickerTap();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns true for every event so the button keeps receiving the release; move events are
        // consumed without action.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case R.id.btnControlLeft:
                        // direction records the pressed button: 0 for left, step (1) for right.
                        direction = 0;
                        decrementOpacity();
                        break;
                    case R.id.btnControlRight:
                        direction = step;
                        incrementOpacity();
                        break;
                }

                // One step has already happened on press; the repeat task follows after
                // repeatDelay ms.
                view.setPressed(true);
                if (this.handler == null) {
                    this.handler = new Handler();
                }

                // Keep repeating the step while the button is held down
                Handler listener = this.handler;
                // The handler and the task are created once and reused across presses.
                if (this.repeatTask == null) {
                    this.repeatTask = new ScreenTask(this, 9);
                }

                listener.postDelayed(this.repeatTask, (long) this.repeatDelay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seekBar != null) {
                    onStopTrackingTouch(this.seekBar);
                }

                // Removing the pending task stops the repetition on release or cancel.
                if (this.handler != null && this.repeatTask != null) {
                    this.handler.removeCallbacks(this.repeatTask);
                }

                view.setPressed(false);
                break;
        }

        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Touch listeners are attached only when both buttons exist; the seek-bar listener also
        // needs a live activity and an added fragment.
        if (btnLeft != null && btnRight != null) {
            btnLeft.setOnTouchListener(this);
            btnRight.setOnTouchListener(this);
        }

        if (seekBar != null && AppUtils.isContextAlive(activity) && isAdded()) {
            seekBar.setOnSeekBarChangeListener(this);
            AppCompatSeekBar seekBarValue = seekBar;
            UiUtils.setThumbRes(activity, R.drawable.ic_bkg_op_thumb, seekBarValue);

        }

        if (valueText != null) {
            valueText.setText(String.valueOf(AppState.shadowOpacity));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView the bar and label are null, so this resync then does nothing.
        if (isVisibleToUser) {
            this.resetOpacity();
        }
    }

    /**
     * Delay in ms before the repeat task runs while a button is held.
     */
    public final int repeatDelay;
    public Handler handler;
    public ScreenTask repeatTask;
    /**
     * Last pressed button: -1 before any press, 0 for left, step for right.
     */
    public int direction;
    public final int step;
}
