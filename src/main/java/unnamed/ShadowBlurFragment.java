/*
 * Fragment with a seek bar and two step buttons that set a shadow radius on the menu editor. A
 * drag sends the bar's value straight to listener.applyShadowRadius. Changes not made by the user
 * snap the bar to the stored progress and send that value instead, so progress is the value the
 * fragment owns. Pressing a button moves the value by one and posts repeatTask with a 200 ms
 * delay; release or cancel removes it and calls handleStickerTap, as the end of a drag does.
 * Progress returns to AppState.defaultProgress when the view is made, when the page becomes
 * visible, and on tablet configuration changes.
 */
package unnamed;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.menu.maker.R;

public class ShadowBlurFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener, View.OnClickListener {
    /**
     * Copied from baseActivity on attach and cleared on destroy and on detach; used to style the
     * seek bar thumb.
     */
    public Activity activity;
    public AppCompatSeekBar seekBar;

    /**
     * Value the fragment keeps; any change to the bar made from code is reset to it.
     */
    public int progress; //SeekBar Value
    public TextView valueText; //TextView to show the value string

    public ImageView leftButton, rightButton; //Increase and Decrease Buttons

    public Handler handler; //handler used to scroll even if user long presses
    public ScreenTask repeatTask; //runnable posted while a control button is held
    public final int repeatDelay = 200; //Delay in milliseconds, each time repeatTask is executed
    /**
     * Set to 0 by a left press and to step (1) by a right press; -1 before any press.
     */
    public int direction = -1; //Direction of scrolling ( left(0) or right(1) )
    public final int step = 1; //Direction value of the right button
    /**
     * Receives radius changes and the end of an adjustment; each use checks it for null, so an
     * unset listener only turns those calls off.
     */
    public MenuEditorFragment listener;




    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener!=null) {
            listener.handleStickerTap();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if(fromUser) {
                if (listener!=null) {
                    listener.applyShadowRadius(seekBar.getProgress());
                }

            }else {
                seekBar.setProgress(this.progress);
                if (listener!=null) {
                    listener.applyShadowRadius(this.progress);
                }

            }
            // The label shows the bar's value after any snap-back.
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf(seekBar.getProgress()));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Sets both the field and the bar to the default; once the change listener is registered, the
     * bar's callback passes the value on to the editor.
     */
    public final void resetProgress() {
        try {
            if (this.seekBar != null) {
                // The cast to int drops any fraction of the default.
                this.progress = (int) AppState.defaultProgress;
                this.seekBar.setProgress(this.progress);
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) AppState.defaultProgress));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_shadow_blur, container, false);
        this.valueText = (TextView) view.findViewById(R.id.txtValue);
        this.leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
        this.rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
        this.seekBar = (AppCompatSeekBar) view.findViewById(R.id.sbControl);
        this.progress = (int) AppState.defaultProgress;
        // This runs before onViewCreated registers the change listener, so the first reset does
        // not reach the editor.
        resetProgress();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached and view fields nulled; later calls such as resetProgress then
        // find nulls and do nothing.
        super.onDestroyView();
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        if (appCompatSeekBar != null) {
            appCompatSeekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
        ImageView imageView = this.leftButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.leftButton = null;
        }
        ImageView imageView2 = this.rightButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(null);
            this.rightButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resets only on tablets, and only while the activity is alive and the fragment is added.
        if (AppUtils.isContextAlive(this.baseActivity) && isAdded() && AppUtils.isTablet(this.baseActivity)) {
            resetProgress();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the value goes back to the default.
        if (isVisibleToUser) {
            resetProgress();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touch listeners are set only when both buttons exist.
        if (!(this.leftButton == null || this.rightButton == null)) {
            this.leftButton.setOnTouchListener(this);
            this.rightButton.setOnTouchListener(this);
        }
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(this);
            // Uses activity, which is set in onAttach, so this relies on the fragment being
            // attached first.
            UiUtils.setThumbRes(this.activity, R.drawable.ic_bkg_op_thumb, this.seekBar);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Moves and other actions are ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            // Release and cancel both end the hold: the adjustment ends as a drag would, and the
            // pending repeat is removed so that stepping stops.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                AppCompatSeekBar appCompatSeekBar = this.seekBar;
                if (appCompatSeekBar != null) {
                    onStopTrackingTouch(appCompatSeekBar);
                }
                Handler handler2 = this.handler;
                if (handler2 != null) {
                    ScreenTask screenTask = this.repeatTask;
                    if (screenTask != null) {
                        handler2.removeCallbacks(screenTask);
                    }
                }
                view.setPressed(false);
            }
        } else {
            int id = view.getId();
            // Left steps down and right steps up through stepProgress; any other view id changes
            // nothing but still sets pressed and starts the repeat.
            if (id != R.id.btnControlLeft) {
                if (id == R.id.btnControlRight) {
                    this.direction = this.step;

                    stepProgress();
                }
            } else {
                this.direction = 0;
                ProgressBar progressBar = this.seekBar;
                // At 0 the left press does nothing, so the value never goes below 0.
                if (!(progressBar == null || progressBar.getProgress() == 0)) {
                    this.progress = this.seekBar.getProgress() - 1;
                    this.seekBar.setProgress(this.progress);


                }
            }
            view.setPressed(true);
            // The handler and the task are created on the first press and then reused; new
            // Handler() binds to the calling thread's looper, which is the UI thread for touch
            // events.
            if (this.handler == null) {
                this.handler = new Handler();
            }
            Handler handler2 = this.handler;
            if (this.repeatTask == null) {
                this.repeatTask = new ScreenTask(this , 8);
            }
            // Only one post is made per press here; later repeats depend on repeatTask.
            handler2.postDelayed(this.repeatTask, (long) this.repeatDelay);
        }
        return true;
    }


    /**
     * Raises the value by one unless the bar is at its max; for example, with a max of 100, 99
     * goes to 100 and 100 stays put.
     */
    public final void stepProgress() {

        if (this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
            this.progress = this.seekBar.getProgress() + 1;
            this.seekBar.setProgress(this.progress);
        }
    }

}
