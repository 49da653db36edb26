package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The stroke-size tab of the text stroke panel (StrokeMainFragment): a slider with minus / plus
 * buttons that repeat while held (TaskRunnable3 kind 12). The value is the stroke width of the
 * selected text sticker, kept in AppState.strokeWidth.
 */
public class SizeFragment extends HeldSliderFragment {

    public MenuEditorFragment editor;
    /** The slider, under the name TaskRunnable3 kind 12 steps it by. */
    public SeekBar bar;

    public SizeFragment() {
        super(12, 0, 100);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bar = seekBar;
    }

    @Override
    protected void refresh() {
        refreshSize();
    }

    /** Shows the current stroke width from AppState. */
    public final void refreshSize() {
        showValue(Math.round(AppState.strokeWidth));
    }

    /** Buttons and slider both end here: puts the width on the selected text sticker and redraws it. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int width, boolean fromUser) {
        AppState.strokeWidth = width;
        if (valueText != null) {
            valueText.setText(String.valueOf(width));
        }
        if (editor == null || !editor.hasEditorFragment()) {
            return;
        }
        EditorFragment page = (EditorFragment) editor.getCurrentFragment();
        if (page.stickerView2 != null && page.stickerView2.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) page.stickerView2.getCurrentSticker();
            textSticker.strokeWidth = width;
            textSticker.buildLayout();
            page.stickerView2.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bar = null;
    }
}
