/*
 * Lets the user set the text size of one of three presets, each stored in an AppState size, using
 * a ruler picker and two hold-to-repeat buttons. Ruler values map to sizes through valueToSize,
 * which runs in reverse: larger ruler values give smaller sizes. Button presses go through
 * setValue and ruler events through onItemChecked, and both push the size to
 * sizeController.applyStickerStyle. pendingUpdate is true only for the first apply after creation
 * or a page change. applyPresetSize pushes the stored AppState size back into the picker and label
 * on view creation, on becoming visible and on tablet configuration changes.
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
import android.widget.TextView;

import com.menu.maker.R;
import com.menu.maker.ui.view.rulerpicker.MM_RulerValuePicker;

/**
 * Fragment for adjusting text/sticker size using a ruler picker.
 * Layout: mm_fragment_text_size_ui_control.xml
 */
public class RulerTextSizeFragment extends BaseFragment2 implements View.OnClickListener, SelectionListener, View.OnTouchListener {

    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public TextView valueText;
    public MM_RulerValuePicker rulerPicker;
    public MenuEditorFragment sizeController;
    public Handler repeatHandler;
    public ActionRunnable2 repeatRunnable;
    /**
     * Milliseconds between a button press and the first run of repeatRunnable.
     */
    public final int holdDelay = 200;
    /**
     * Set on each ACTION_DOWN and left at its last value after release; -1 only before the first
     * press.
     */
    public int pressDirection = -1; // 1=zoom in, 0=zoom out
    public final int zoomInDirection = 1;

    /**
     * Reversed around 260: 260 gives 6, 250 gives 16, 200 gives 66. For 6..254 it is its own
     * inverse, so size 40 maps to ruler 226 and back to 40.
     */
    public static int valueToSize(int value) {
        return Math.abs(value - 260) + 6;
    }

    /**
     * Takes a ruler value, not a size: it moves the picker, applies the derived size and shows it,
     * and the first apply consumes pendingUpdate.
     */
    public void setValue(int value) {
        if (rulerPicker != null) {
            rulerPicker.selectValue(value);
        }
        if (sizeController != null) {
            sizeController.applyStickerStyle(valueToSize(value), presetIndex, pendingUpdate);
            pendingUpdate = false;
            sizeController.hideBorder();
        }
        TextView textView = valueText;
        if (textView != null) {
            textView.setText(String.valueOf(valueToSize(value)));
        }
    }

    public void decreaseValue() {
        // Stops at the picker's minimum; as sizes grow while ruler values fall, this direction
        // enlarges.
        if (AppUtils.isContextAlive(context) && isAdded() && rulerPicker != null && rulerPicker.getCurrentValue() != rulerPicker.getMinValue()) {
            setValue(rulerPicker.getCurrentValue() - 1);
        }
    }

    public void increaseValue() {
        // Caps the ruler at 260, which is the smallest size, 6.
        if (AppUtils.isContextAlive(context) && isAdded() && rulerPicker != null && rulerPicker.getCurrentValue() != 260) {
            setValue(rulerPicker.getCurrentValue() + 1);
        }
    }

    public void onClick(View view) {
        view.getId();
    }

    /**
     * Called when the configuration changes.
     * Re-applies the preset size to the picker and the value text.
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets re-sync here; phones rely on onViewCreated and visibility changes.
        if (AppUtils.isContextAlive(context) && isAdded() && AppUtils.isTablet(context)) {
            applyPresetSize();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // presetIndex must be set before onCreate, or the default 0 picks the primary size; values
        // outside 0..2 keep the initializer's primary size.
        switch (presetIndex) {
            case 0:
                currentValue = (int) AppState.primaryTextSize;
                break;
            case 1:
                currentValue = (int) AppState.secondaryTextSize;
                break;
            case 2:
                currentValue = (int) AppState.tertiaryTextSize;
                break;
        }
    }

    /**
     * Chooses which AppState size (primary, secondary, tertiary) is edited and is passed to
     * applyStickerStyle.
     */
    public int presetIndex = 0;
    /**
     * Stays true until the next applyStickerStyle call; onPageSelected sets it again.
     */
    public boolean pendingUpdate = true;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_text_size_ui_control, viewGroup, false);
        this.zoomInButton = inflate.findViewById(R.id.btnZoomIn);
        this.zoomOutButton = inflate.findViewById(R.id.btnZoomOut);
        this.valueText = inflate.findViewById(R.id.txtValue);
        this.rulerPicker = inflate.findViewById(R.id.rulerPickerSize);
        return inflate;
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (this.valueText != null) {
            this.valueText = null;
        }

        if (this.zoomInButton != null) {
            this.zoomInButton.setOnTouchListener(null);
            this.zoomInButton = null;
        }

        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnTouchListener(null);
            this.zoomOutButton = null;
        }
    }

    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                switch (view.getId()) {
                    case R.id.btnZoomIn:
                        pressDirection = zoomInDirection; // zoom in = scale up
                        // Zoom-in lowers the ruler value, which raises the size: 226 to 225 turns
                        // size 40 into 41.
                        decreaseValue();
                        break;
                    case R.id.btnZoomOut:
                        pressDirection = 0; // zoom out = scale down
                        increaseValue();
                        break;
                }
                view.setPressed(true);
                if (repeatHandler == null) {
                    repeatHandler = new Handler();
                }
                // One runnable instance is reused: each press posts it once after holdDelay and
                // release removes it, so a quick tap changes the value once.
                repeatHandler.postDelayed(repeatRunnable != null ? repeatRunnable : (repeatRunnable = new ActionRunnable2(this, 25)), holdDelay);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                switch (view.getId()) {
                    case R.id.btnZoomIn:
                        if (AppUtils.isContextAlive(context) && isAdded() && sizeController != null) {
                            sizeController.hideBorder();
                        }
                        break;
                    case R.id.btnZoomOut:
                        if (AppUtils.isContextAlive(context) && isAdded() && sizeController != null) {
                            sizeController.hideBorder();
                        }
                        break;
                }
                if (repeatHandler != null && repeatRunnable != null) {
                    repeatHandler.removeCallbacks(repeatRunnable);
                }
                view.setPressed(false);
                break;
            }
        }
        // Returning true for every event keeps the button receiving the later UP or CANCEL of the
        // same gesture.
        return true;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Listeners are attached only when both buttons were found in the layout.
        if (this.zoomInButton != null && this.zoomOutButton != null) {
            this.zoomInButton.setOnTouchListener(this);
            this.zoomOutButton.setOnTouchListener(this);
        }

        if (rulerPicker != null) {
            rulerPicker.setValuePickerListener(this);
            rulerPicker.setIndicatorHeightRatios(0.8f, 0.4f);
        }

        switch (presetIndex) {
            case 0:
                if (this.valueText != null) {
                    this.valueText.setText(String.valueOf((int) AppState.primaryTextSize));
                }
                break;
            case 1:
                if (this.valueText != null) {
                    this.valueText.setText(String.valueOf((int) AppState.secondaryTextSize));
                }
                break;
            case 2:
                if (this.valueText != null) {
                    this.valueText.setText(String.valueOf((int) AppState.tertiaryTextSize));
                }
                break;
        }

        // Moves the picker to the stored size and sets the label again.
        applyPresetSize();
    }

    /**
     * A page switch hides the controller's border and makes the next apply pass true as its third
     * argument.
     */
    public void onPageSelected(int position) {
        if (this.sizeController != null) {
            this.sizeController.hideBorder();
            this.pendingUpdate = true;
        }
    }

    /**
     * Filled from the primary size when the object is built and possibly replaced in onCreate;
     * onItemChecked then stores the picker value, so repeated events for an unchanged position are
     * ignored.
     */
    public int currentValue = (int) AppState.primaryTextSize;

    public void onItemChecked(int score, boolean b) {
        if (this.valueText != null && b) {
            this.valueText.setText(String.valueOf(valueToSize(score)));
            valueToSize(score);
        }
        // Acts only on checked events whose picker position differs from currentValue.
        if (b && rulerPicker != null && currentValue != rulerPicker.getCurrentValue() && sizeController != null) {
            // Values below 6 are clamped: the picker moves to 6, which maps to size 260 (254 + 6).
            if (score >= 6) {
                sizeController.applyStickerStyle(valueToSize(score), presetIndex, pendingUpdate);
                pendingUpdate = false;
                currentValue = rulerPicker.getCurrentValue();
            } else {
                rulerPicker.selectValue(6);
                sizeController.applyStickerStyle(valueToSize(6), presetIndex, pendingUpdate);
                pendingUpdate = false;
                currentValue = rulerPicker.getCurrentValue();
            }
        }
    }

    public void applyPresetSize() {

        if (rulerPicker != null) {
            rulerPicker.isTouched = false;
        }

        try {
            if (AppUtils.isContextAlive(context)) {
                switch (presetIndex) {
                    case 0:
                        if (rulerPicker != null) {
                            rulerPicker.selectValue(valueToSize((int) AppState.primaryTextSize));
                        }
                        if (this.valueText != null) {
                            this.valueText.setText(String.valueOf((int) AppState.primaryTextSize));
                        }
                        break;
                    case 1:
                        if (rulerPicker != null) {
                            rulerPicker.selectValue(valueToSize((int) AppState.secondaryTextSize));
                        }
                        if (this.valueText != null) {
                            this.valueText.setText(String.valueOf((int) AppState.secondaryTextSize));
                        }
                        break;
                    case 2:
                        if (rulerPicker != null) {
                            rulerPicker.selectValue(valueToSize((int) AppState.tertiaryTextSize));
                        }
                        if (this.valueText != null) {
                            this.valueText.setText(String.valueOf((int) AppState.tertiaryTextSize));
                        }
                        break;
                }
            }
        } catch (Throwable th) {
            // Failures while syncing are printed and ignored, leaving the picker where it was.
            th.printStackTrace();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-syncs only when becoming visible, not when hidden.
        if (isVisibleToUser) {
            applyPresetSize();
        }
    }
}
