/*
 * Edits the letter spacing of the selected text sticker with a seek bar and two step buttons,
 * keeping the value in the static AppState.letterSpacing. The starting value comes from the
 * latter_spacing argument, and updateValueText copies the static value into the bar and the label.
 * Dragging the bar or pressing a button drives onProgressChanged, which writes AppState, marks the
 * editor fragment edited and rebuilds the current TextSticker's layout. Holding a button posts
 * ActionRunnable2 after 200 ms; release or cancel removes it and ends tracking. Changes reach the
 * editor only once the host sets listener.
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

public class TextControlFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    public MenuEditorFragment listener;
    public SeekBar seekBar;
    public TextView valueText;
    public ImageView leftButton;
    public ImageView rightButton;
    /**
     * True while a step button is held, so programmatic progress changes then count as user edits
     * in onProgressChanged.
     */
    public boolean touching = false;
    public Handler handler;
    /**
     * Created once and reused for every press, and removed from the handler on release.
     */
    public ActionRunnable2 repeatRunnable;
    public final int repeatDelay = 200;
    /**
     * Becomes 0 when the left button is pressed and step (1) for the right; it stays -1 until the
     * first press.
     */
    public int direction = -1;
    public final int step = 1;


    /**
     * The float is truncated to int for both the bar and the label, so 3.7 shows as 3. Any
     * Throwable is caught and printed, so a failure here does not propagate into the visibility or
     * configuration callbacks.
     */
    public final void updateValueText() {
        try {
            if (this.seekBar != null)
                this.seekBar.setProgress((int) AppState.letterSpacing);

            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) AppState.letterSpacing));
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
        // Refreshes only on tablets, and only while attached to a live activity.
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (AppUtils.isTablet(this.activity)) {
                updateValueText();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {
            Bundle b = this.getArguments();
            // A missing key makes getFloat return 0, which overwrites the shared value.
            AppState.letterSpacing = b.getFloat("latter_spacing");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_control, container, false);
        this.valueText = (TextView) view.findViewById(R.id.txtValue);

        this.leftButton = (ImageView) view.findViewById(R.id.btnControlLeft);
        this.rightButton = (ImageView) view.findViewById(R.id.btnControlRight);
        this.seekBar = (SeekBar) view.findViewById(R.id.sbControl);
        // The change listener is attached only in onViewCreated, so this first setProgress edits
        // nothing.
        this.seekBar.setProgress((int) AppState.letterSpacing);

        this.updateValueText();

        return view;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.seekBar != null) {
            // Detaching the listener and dropping references frees the old view; later
            // updateValueText calls see null and skip those views.
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }

        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MenuEditorFragment listener;
        // Programmatic changes while a button is held are treated like drags. Any other
        // programmatic change, such as one from updateValueText, deselects the text sticker
        // instead.
        if (fromUser || this.touching) {
            ViewHelpers.showSeekProgress(seekBar, this.valueText);
            if ((listener = this.listener) != null) {
                float levelNumber = (float) seekBar.getProgress();
                if (listener.hasEditorFragment()) {
                    // Whenever hasEditorFragment is true, the current fragment is assumed to be an
                    // EditorFragment, or the cast throws.
                    EditorFragment fragment = (EditorFragment) listener.getCurrentFragment();
                    // The shared value is updated only when an editor fragment exists.
                    AppState.letterSpacing = levelNumber;
                    fragment.edited = true;

                    if (fragment.stickerView2 != null) {
                        Sticker currentSticker = fragment.stickerView2.getCurrentSticker();
                        if (currentSticker != null) {
                            if (currentSticker instanceof TextSticker) {
                                ((TextSticker) currentSticker).setLetterSpacing(levelNumber);
                                ((TextSticker) currentSticker).buildLayout();

                                MM_StickerView stickerView = fragment.stickerView2;
                                if (stickerView != null) {
                                    // markDirty comes before postInvalidate, so the redraw queued
                                    // for the next frame uses fresh state.
                                    stickerView.markDirty();
                                    fragment.stickerView2.postInvalidate();
                                }
                            }
                        }
                    }

                }
            }
        } else if (this.listener != null) {
            this.listener.deselectTextSticker();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            // Runs on a seek-bar release and, through onTouch, on a button release, so the editor
            // leaves sticker editing in both cases.
            this.listener.disableStickerEditing();
        }

        this.touching = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // ACTION_DOWN applies one step at once. For example, progress 5 becomes 4 with the left
        // button, while 0 stays 0 and max stays max.
        if (action == MotionEvent.ACTION_DOWN) {
            this.touching = true;
            switch (view.getId()) {
                case R.id.btnControlLeft:
                    direction = 0;
                    if (this.seekBar != null && this.seekBar.getProgress() != 0) {
                        this.seekBar.setProgress(this.seekBar.getProgress() - 1);
                    }
                    break;

                case R.id.btnControlRight:
                    direction = step;
                    if (this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
                        this.seekBar.setProgress(this.seekBar.getProgress() + 1);
                    }
                    break;

                default:

                    break;
            }
            // The pressed state is set by hand because returning true from onTouch skips the
            // view's own touch handling.
            view.setPressed(true);
            if (this.handler == null) {
                // Created lazily on the thread delivering the first touch, which is the main
                // thread.
                this.handler = new Handler();
            }

            Handler dd = this.handler;
            if (this.repeatRunnable == null) {
                this.repeatRunnable = new ActionRunnable2(this, 13);
            }
            // Posted once per press with a 200 ms delay; the removal on release stops it if it has
            // not run yet.
            dd.postDelayed(this.repeatRunnable, repeatDelay);

        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            if (this.seekBar != null) {
                // Ends tracking through the same path as a seek-bar release.
                this.onStopTrackingTouch(this.seekBar);
            }

            if (this.handler != null && this.repeatRunnable != null) {
                this.handler.removeCallbacks(this.repeatRunnable);
            }

            view.setPressed(false);
            this.touching = false;
        }

        // Every event is consumed, so the buttons never get click callbacks.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only when all three views exist.
        if (this.rightButton != null && this.leftButton != null && this.seekBar != null) {
            this.rightButton.setOnTouchListener(this);
            this.leftButton.setOnTouchListener(this);
            this.seekBar.setOnSeekBarChangeListener(this);
        }


        // The thumb is replaced only while attached to a live activity.
        if (this.seekBar != null && AppUtils.isContextAlive(this.activity) && this.isAdded())
            this.seekBar.setThumb(this.activity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the shown value each time the fragment becomes visible, picking up changes
        // made elsewhere to AppState.letterSpacing.
        if (isVisibleToUser) {
            updateValueText();
        }
    }


}
