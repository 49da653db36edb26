package unnamed;

import android.view.View;

/**
 * Taps of FontCustomFragment: the add button (kind 0) and the custom-font row (kind 1) both start
 * adding a font file (FontCustomFragment.openFontPicker: confirmation first, then the picker).
 */
public final class FontClickListener implements View.OnClickListener {
    public final FontCustomFragment fragment;
    public final int kind;

    public FontClickListener(FontCustomFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded()) {
            FontCustomFragment.openFontPicker(fragment);
        }
    }
}
