/*
 * Fragment that controls sticker opacity with a seek bar and left and right step buttons. It
 * reports to MenuEditorFragment through listener. The bar starts at AppState.stickerOpacity and is
 * reset to that value each time the fragment becomes visible, and on tablets after a configuration
 * change. Every progress change updates valueText and calls listener.applyOpacity. Pressing a
 * button steps once right away and posts repeatTask on handler 200 ms later. Releasing or
 * cancelling the press removes that task and calls handleStickerTap. onDestroyView nulls the
 * views, and each step method null-checks the seek bar before using it.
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

public class SliderFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener
{
    public MenuEditorFragment listener;
    public Handler handler;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView valueText;
    public SeekBar seekBar;
    /**
     * The delay, in milliseconds, passed to postDelayed for the held-button task.
     */
    public final int repeatDelay = 200;
    /**
     * Set to 0 on a left press and to step (1) on a right press. It stays -1 until the first
     * press.
     */
    public int direction = -1;
    /**
     * Created once and then reused, so removeCallbacks on release cancels the same instance that
     * was posted.
     */
    public ActionRunnable2 repeatTask;
    public final int step = 1;

    public final void increment()
    {
        if (AppUtils.isContextAlive(baseActivity) && this.isAdded() && this.seekBar != null)
        {
            // At the maximum, for example progress 100 of max 100, the step does nothing and the
            // listener is not called.
            if (this.seekBar.getProgress() == this.seekBar.getMax())
                return;
            // setProgress also triggers onProgressChanged, which updates the text and applies the
            // opacity. The explicit text update below repeats that work.
            this.seekBar.setProgress(this.seekBar.getProgress() + 1);
            if (this.valueText != null)
                ViewHelpers.showSeekProgress(this.seekBar, this.valueText);
            // After each single step the listener gets handleStickerTap, the same call that a
            // release makes.
            if (this.listener != null)
                this.listener.handleStickerTap();
        }
    }

    public final void decrement()
    {
        if (AppUtils.isContextAlive(baseActivity) && this.isAdded() && this.seekBar != null)
        {
            // The value never goes below 0. A left step at 0 does nothing.
            if (this.seekBar.getProgress() == 0)
                return;
            this.seekBar.setProgress(this.seekBar.getProgress() - 1);
            if (this.valueText != null)
                ViewHelpers.showSeekProgress(this.seekBar, this.valueText);
            if (this.listener != null)
                this.listener.handleStickerTap();
        }
    }

    public final void resetToDefault()
    {
        // Any Throwable here is printed and swallowed, so a reset during a lifecycle callback does
        // not end the screen.
        try
        {
            if (this.seekBar != null)
                this.seekBar.setProgress((int) AppState.stickerOpacity);

        }catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.mm_fragment_sticker_control, container, false);
        try
        {
            this.valueText = (TextView) view.findViewById(R.id.txtValue);
            this.leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
            this.rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
            this.seekBar = (SeekBar) view.findViewById(R.id.sbControl);
            // The bar's listener is attached only later, in onViewCreated. So this initial
            // progress does not call applyOpacity.
            this.seekBar.setProgress((int) AppState.stickerOpacity);
            this.valueText.setText(String.valueOf((int) AppState.stickerOpacity));
            this.resetToDefault();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The reset after a configuration change happens only on tablets.
        if (AppUtils.isContextAlive(baseActivity) && this.isAdded() && AppUtils.isTablet(baseActivity))
            this.resetToDefault();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Touch handling is attached only when both buttons were found.
        if (this.leftButton != null && this.rightButton != null)
        {
            this.leftButton.setOnTouchListener(this);
            this.rightButton.setOnTouchListener(this);
        }

        if (this.seekBar != null)
            this.seekBar.setOnSeekBarChangeListener(this);

        if (this.seekBar != null && AppUtils.isContextAlive(baseActivity) && this.isAdded())
            this.seekBar.setThumb(baseActivity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the bar returns to the stored opacity. Because
        // the listener is attached by then, this also applies that opacity.
        if (isVisibleToUser)
            this.resetToDefault();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (this.seekBar != null)
        {
            // The listener is removed before the field is nulled. Later calls to increment,
            // decrement or resetToDefault then find null and do nothing.
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.leftButton != null)
        {
            this.leftButton.setOnClickListener(null);
            this.leftButton = null;
        }
        if (this.rightButton != null)
        {
            this.rightButton.setOnClickListener(null);
            this.rightButton = null;
        }
        if (this.valueText != null)
            this.valueText = null;
    }

    @Override
    public void onClick(View v)
    {
        v.getId();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // This runs for user drags and for programmatic setProgress calls alike, since fromUser is
        // ignored.
        ViewHelpers.showSeekProgress(seekBar, this.valueText);
        if (this.listener != null)
            this.listener.applyOpacity(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // onTouch also calls this on release, so a button press ends the same way a drag does.
        if (this.listener != null)
            this.listener.handleStickerTap();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId())
                {
                    case R.id.btnControlLeft:
                        // The direction is recorded before the first step. The delayed task is
                        // posted after the step.
                        this.direction = 0;
                        this.decrement();
                        break;
                    case R.id.btnControlRight:
                        this.direction = this.step;
                        this.increment();
                        break;
                }
                // onTouch returns true, so the view's own touch handling never runs. The pressed
                // state therefore has to be set by hand here.
                view.setPressed(true);
                if (this.handler == null)
                    this.handler = new Handler();
                // The task, an ActionRunnable2 built with mode 23, runs 200 ms after the press
                // unless a release removes it first.
                this.handler.postDelayed(this.repeatTask == null ? (this.repeatTask = new ActionRunnable2(this, 23)) :
                        this.repeatTask, this.repeatDelay);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel end the change as onStopTrackingTouch does, then drop any
                // pending repeat.
                if (AppUtils.isContextAlive(baseActivity) && this.isAdded() && this.seekBar != null)
                    this.onStopTrackingTouch(this.seekBar);
                if (this.handler != null && this.repeatTask != null)
                    this.handler.removeCallbacks(this.repeatTask);
                view.setPressed(false);
                break;
        }
        // Every touch event on the buttons is consumed.
        return true;
    }
}
