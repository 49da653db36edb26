package unnamed;

import android.widget.SeekBar;

/**
 * The zoom tab of the text editor (TextEditorFragment): a slider with minus / plus buttons that
 * repeat while held (TaskRunnable3 kind 15). It shows the selected text sticker's size
 * (AppState.textSize, 6 to 260 dp) and applies a new size through
 * MenuEditorFragment.setStickerOpacity2, which sets the text size of the current text sticker.
 */
public class ZoomFragment extends HeldSliderFragment {
    private static final int MIN_SIZE = 6;
    private static final int MAX_SIZE = 260;

    public MenuEditorFragment editorListener;

    public ZoomFragment() {
        super(15, MIN_SIZE, MAX_SIZE);
    }

    @Override
    protected void refresh() {
        refreshZoom();
    }

    /** Shows the selected text sticker's size (AppState.textSize). */
    public final void refreshZoom() {
        showValue(Math.max(MIN_SIZE, Math.min(MAX_SIZE, Math.round(AppState.textSize))));
    }

    /** Buttons and slider both end here; the size never goes below the minimum. */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (progress < MIN_SIZE) {
            bar.setProgress(MIN_SIZE);
            return;
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
        if (editorListener != null) {
            editorListener.setStickerOpacity2(progress);
        }
    }
}
