package unnamed;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

/**
 * The opacity tab of the SVG sticker panel (StickerOptionsFragment): a slider with minus / plus
 * buttons that repeat while held (TaskRunnable3 kind 5). It starts at the "opacity" argument and
 * sets the opacity of the selected drawable sticker (MenuEditorFragment.setStickerOpacity(float)).
 */
public class StickerOpacityFragment extends HeldSliderFragment {

    public MenuEditorFragment editor;

    public StickerOpacityFragment() {
        super(5, 0, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("opacity")) {
            AppState.opacity = args.getInt("opacity");
        }
    }

    @Override
    protected void refresh() {
        refreshView();
    }

    /** Shows the selected sticker's opacity (AppState.opacity). */
    public final void refreshView() {
        showValue(Math.round(AppState.opacity));
    }

    /** Buttons and slider both end here, so every change reaches the sticker. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppState.opacity = progress;
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
        if (editor != null) {
            editor.setStickerOpacity((float) progress);
        }
    }
}
