/*
 * Fragment with a seek bar and zoom-in/zoom-out buttons that pushes a size value to
 * zoomListener.resizeSticker. The displayed value is kept within 20 to 1024, and each button step
 * is 1. Pressing a button steps once right away and posts a repeat runnable after 200 ms, and
 * releasing or cancelling removes it. The starting value comes from AppState through
 * clampAndApplyZoom, which runs after the view is created, whenever the page becomes visible, and
 * on tablet configuration changes. zoomIn and zoomOut call zoomListener without a null check, so
 * it must be set before the buttons are used.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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

public class ZoomControlFragment extends BaseFragment2 implements
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener, View.OnClickListener {
    /**
     * Milliseconds between pressing a button and the first run of repeatRunnable.
     */
    public final int repeatDelay = 200;
    /**
     * Used as the zoom-in marker for zoomDirection.
     */
    public final int zoomStep = 1;
    public TextView valueText;
    public SeekBar seekBar;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public MenuEditorFragment zoomListener;
    public Handler handler;
    public ActionRunnable2 repeatRunnable;
    /**
     * Starts at -1; each press sets it to 1 for zoom in and 0 for zoom out.
     */
    public int zoomDirection = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.mm_fragment_frame_sticker_zoom_ui_control, container, false);
        try {
            valueText = (TextView) view.findViewById(R.id.txtValue);
            zoomInButton = (ImageView) view.findViewById(R.id.btnZoomIn);
            zoomOutButton = (ImageView) view.findViewById(R.id.btnZoomOut);

            seekBar = (SeekBar) view.findViewById(R.id.uiControl);
            // The starting value of 15 sits below the floor of 20; onViewCreated calls
            // clampAndApplyZoom, which replaces it.
            seekBar.setProgress((int) 15.0F);

        } catch (Throwable th) {
            th.printStackTrace();
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        // Detaching listeners and nulling the views makes later calls such as clampAndApplyZoom
        // from setUserVisibleHint find seekBar null and skip the UI.
        super.onDestroyView();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(null);
            zoomInButton = null;
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(null);
            zoomOutButton = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after onCreateView has looked up the views.
        zoomInButton.setOnTouchListener(this);
        zoomOutButton.setOnTouchListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // The thumb drawable is swapped only while the host activity is alive and the fragment is
        // attached.
        if (seekBar != null && AppUtils.isContextAlive(activity) && this.isAdded()) {
            Drawable rotateThumb = activity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb);
            seekBar.setThumb(rotateThumb);

        }
        clampAndApplyZoom();
    }

    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        // Set-user-visible-hint paging can call this before the view exists; clampAndApplyZoom
        // then updates AppState but skips the UI.
        super.setUserVisibleHint(userVisibleHint);
        if (userVisibleHint) {
            clampAndApplyZoom();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }



    /**
     * Steps up by 1 until the bar's maximum; for example, progress 100 becomes 101, which is sent
     * to resizeSticker and shown in the label.
     */
    public final void zoomIn() {
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        if (seekBar != null && seekBar.getProgress() < seekBar.getMax()) {
            seekBar.setProgress(seekBar.getProgress() + 1);
            zoomListener.resizeSticker(seekBar.getProgress());
            updateZoomText(seekBar.getProgress());
        }
    }

    public final void zoomOut() {
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        // Stops at 20 rather than 0: progress 21 steps to 20, and at 20 nothing happens.
        if (seekBar != null && seekBar.getProgress() > 20) {
            seekBar.setProgress(seekBar.getProgress() - 1);
            zoomListener.resizeSticker(seekBar.getProgress());
            updateZoomText(seekBar.getProgress());
        }
    }

    /**
     * zoomLevel becomes the larger of zoomCandidate and zoomFallback, then is clamped to 20..1024.
     * For example, candidate 10 and fallback 15 give 15, which is raised to 20, while candidate
     * 2000 gives 1024.
     */
    public final void clampAndApplyZoom() {
        if (AppState.zoomCandidate == AppState.zoomFallback) {
            AppState.zoomLevel = AppState.zoomCandidate;
        } else if (AppState.zoomCandidate > AppState.zoomFallback) {
            AppState.zoomLevel = AppState.zoomCandidate;
        } else if (AppState.zoomCandidate < AppState.zoomFallback) {
            AppState.zoomLevel = AppState.zoomFallback;
        }

        if (AppState.zoomLevel <=20) {
            AppState.zoomLevel = 20;
        } else if (AppState.zoomLevel >= 1024) {
            AppState.zoomLevel = 1024;
        }

        try {
            if (seekBar != null) {
                // The bar gets a truncated value while the label is rounded, so a level of 45.6
                // would put the bar at 45 and show 46.
                seekBar.setProgress((int) AppState.zoomLevel);
                updateZoomText(Math.round(AppState.zoomLevel));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps only the shown text: 5 displays "20" and 2000 displays "1024".
     */
    public final void updateZoomText(int zoom) {
        if (valueText != null) {
            if (zoom < 1024) {
                if (zoom < 20) {
                    valueText.setText(String.valueOf(20));
                } else {
                    valueText.setText(String.valueOf(zoom));
                }

            } else {
                valueText.setText(String.valueOf(1024));
            }
        }
    }

    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls report fromUser as false, so zoomIn, zoomOut and
        // clampAndApplyZoom do not trigger a second resizeSticker here.
        if (fromUser && this.zoomListener != null) {
            if (seekBar.getProgress() >= 20) {
                this.zoomListener.resizeSticker(seekBar.getProgress());
            } else {
                // Dragging below 20 snaps back; a drag to 12 sets the bar to 20 and resizes to 20,
                // and that setProgress does not re-enter this branch.
                seekBar.setProgress(20);
                this.zoomListener.resizeSticker(20);
            }

            updateZoomText(seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When a drag ends, the listener is told to hide the border.
        if (zoomListener != null) {
            zoomListener.hideBorder();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN does one step immediately and schedules repeats; UP and CANCEL hide the border and
        // stop the repeats. Other actions, such as MOVE, are consumed without doing anything.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.btnZoomIn:
                        zoomDirection = zoomStep;
                        zoomIn();
                        break;
                    case R.id.btnZoomOut:
                        zoomDirection = 0;
                        zoomOut();
                        break;
                }

                // Returning true keeps the button's own touch handling from running, so the
                // pressed state is set by hand here and cleared on release.
                v.setPressed(true);
                // Created lazily on the thread that handles touches and reused for every press.
                if (handler == null) {
                    handler = new Handler();
                }
                if (repeatRunnable == null) {
                    repeatRunnable = new ActionRunnable2(this, 4);
                }
                // Schedules the first repeat after repeatDelay; what runs then is ActionRunnable2
                // with code 4.
                handler.postDelayed(repeatRunnable, (long) repeatDelay);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    switch (v.getId()) {
                        case R.id.btnZoomIn:
                            if (AppUtils.isContextAlive(activity) && isAdded() && zoomListener != null) {
                                zoomListener.hideBorder();
                            }
                            break;
                        case R.id.btnZoomOut:
                            if (AppUtils.isContextAlive(activity) && isAdded() && zoomListener != null) {
                                zoomListener.hideBorder();
                            }
                            break;
                    }
                }
                // Removing the pending runnable is what stops the press-and-hold repeat.
                if (handler != null && repeatRunnable != null) {
                    handler.removeCallbacks(repeatRunnable);
                }
                v.setPressed(false);
                break;
        }
        // Consuming DOWN is what lets this view receive the later UP or CANCEL of the same
        // gesture.
        return true; // Indicate that the event is handled
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only tablets re-sync the bar with AppState after a configuration change.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;
        if (AppUtils.isTablet(activity)) {
            clampAndApplyZoom();
        }
    }
}
