/*
 * Shows a seek bar with step buttons for a sticker blur amount, kept in the static
 * AppState.blurValue, and applies it to the sticker selected in the attached editor. onCreate
 * seeds the value from the arguments, onCreateView finds the views and shows the value, and
 * onViewCreated attaches the listeners. Dragging and button steps both end in onStopTrackingTouch,
 * which writes the value to the current sticker. If the public stickerEditor field is never set,
 * changes only move the bar and label.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.Objects;

public class BlurControlFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public TextView valueText;
    public SeekBar seekBar;
    public ImageView rightButton, leftButton;
    public MenuEditorFragment stickerEditor;

    /**
     * Pulls the shared blur value back into the bar and label, truncating it to an int (7.9 shows
     * as 7); any error is printed, not thrown.
     */
    public final void refreshProgress() {
        try {
            float progress = AppState.blurValue;
            if (this.seekBar != null) {
                this.seekBar.setProgress((int) progress);
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) AppState.blurValue));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        // Each press moves the bar by one, stopping at 0 or at the bar's max. It then calls
        // onStopTrackingTouch directly, because a programmatic setProgress does not fire the
        // stop-tracking callback and the step would otherwise never reach the sticker.
        switch (v.getId()) {
            case R.id.btnControlLeft:
                if (this.seekBar != null && this.seekBar.getProgress() != 0) {
                    this.seekBar.setProgress(this.seekBar.getProgress() - 1);
                    onStopTrackingTouch(this.seekBar);
                    return;
                }
                return;
            case R.id.btnControlRight:
                if (this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
                    this.seekBar.setProgress(this.seekBar.getProgress() + 1);
                    onStopTrackingTouch(this.seekBar);
                    return;
                }
                return;
            default:
                return;
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resyncs only on tablets, and only while the activity is alive and the fragment is
        // attached.
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            refreshProgress();
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bundle.getFloat gives 0 when "blur_value" is absent, so arguments without that key reset
        // the blur to 0.
        Bundle args = getArguments();
        if (args != null) {
            AppState.blurValue = args.getFloat("blur_value");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mm_fragment_sticker_control, containerView, false);


        try {
            this.valueText = (TextView) rootView.findViewById(R.id.txtValue);
            this.rightButton = (ImageView) rootView.findViewById(R.id.btnControlRight);
            this.leftButton = (ImageView) rootView.findViewById(R.id.btnControlLeft);
            this.seekBar = (SeekBar) rootView.findViewById(R.id.sbControl);
            // The listener is attached later, in onViewCreated, so this initial setProgress does
            // not trigger onProgressChanged here.
            this.seekBar.setProgress((int) AppState.blurValue);

            this.valueText.setText(
                    String.valueOf((int) AppState.blurValue)

            );

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Detaches the listeners and drops the view references so that no callbacks arrive after
        // the view is gone.
        super.onDestroyView();
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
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

        if (this.valueText != null) {
            ViewHelpers.showSeekProgress(seekBar, this.valueText);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Applies the value only when the editor reports a current editor fragment. If that
        // fragment has both a custom image view and a frame sticker view, the value goes to the
        // image and the frame reapplies its adjustments. Otherwise it goes to the current sticker
        // in stickerView2, when that view exists.
        MenuEditorFragment editor = this.stickerEditor;
        if (editor != null && seekBar != null) {
            int progress = seekBar.getProgress();
            if (editor.hasEditorFragment()) {
                EditorFragment fragment = (EditorFragment) editor.getCurrentFragment();
                AppState.blurValue = progress;

                Objects.toString(fragment.customImageView);
                if (fragment.customImageView == null || fragment.frameStickerView == null) {
                    MM_StickerView slv = fragment.stickerView2;
                    if (slv != null) {
                        slv.setBlurValuesOnCurrentSticker((int) AppState.blurValue);
                        fragment.stickerView2.applyAdjustmentsToCurrent();
                    }
                } else {
                    fragment.customImageView.setStickerBlurChange(AppState.blurValue);
                    fragment.frameStickerView.applyStickerAdjustments(fragment.customImageView);
                }
            }
            // Runs whenever the editor and bar exist, even when no editor fragment is present and
            // nothing was applied.
            this.stickerEditor.handleStickerTap();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);


        if (!(this.rightButton == null || this.leftButton == null)) {


            this.rightButton.setOnClickListener(this);
            this.leftButton.setOnClickListener(this);
        }
        // The bar listener and the thumb drawable are set only while the activity is alive and the
        // fragment is added.
        if (!(this.seekBar == null || !AppUtils.isContextAlive(this.activity) || !isAdded())) {

            this.seekBar.setOnSeekBarChangeListener(this);
            this.seekBar.setThumb(this.activity.getResources().getDrawable(R.drawable.ic_bkg_op_thumb));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resyncs on becoming visible, since other code may have changed the shared static value
        // while this fragment was hidden.
        if (isVisibleToUser) {
            refreshProgress();
        }
    }
}
