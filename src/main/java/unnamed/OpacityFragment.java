package unnamed;

import android.widget.SeekBar;

/**
 * The opacity tab of the text stroke panel: a 0-100 slider with minus and plus buttons that
 * repeat while held (TaskRunnable3 kind 11). Each change sets the stroke opacity of the selected
 * text sticker through the editor and is kept in AppState.strokeOpacity.
 */
public class OpacityFragment extends HeldSliderFragment {

    public MenuEditorFragment editor;

    public OpacityFragment() {
        super(11, 0, 100);
    }

    @Override
    protected void refresh() {
        refreshOpacity();
    }

    /**
     * Shows the current stroke opacity from AppState.
     */
    public final void refreshOpacity() {
        showValue(AppState.strokeOpacity);
    }

    /**
     * A button step reaches the sticker too (the slider's own listener applies only user drags).
     */
    @Override
    protected void onStep() {
        if (seekBar == null) {
            return;
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(seekBar.getProgress()));
        }
        if (editor != null) {
            editor.setStickerOpacity(seekBar.getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
        if (fromUser && editor != null) {
            editor.setStickerOpacity(progress);
        }
    }
}
