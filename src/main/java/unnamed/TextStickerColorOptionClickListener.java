/*
 * Forwards a tap to the MenuEditorFragment stored in the adapter's selectedValue, calling
 * onPickerSelected with a number fixed by the mode given at construction.
 */
package unnamed;

import android.view.View;

/**
 * Passes the picker chosen by {@code mode} to the editor fragment held by the adapter.
 */
public final class TextStickerColorOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final OptionsAdapter owner;

    public TextStickerColorOptionClickListener(OptionsAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        OptionsAdapter adapter = owner;
        // Mode 0 passes 2, mode 1 passes 3, and any other mode passes 1. A null selectedValue
        // makes the click do nothing.
        switch (mode) {
            case 0:
                MenuEditorFragment fragment = (MenuEditorFragment) adapter.selectedValue;
                if (fragment != null) {
                    fragment.onPickerSelected(2);
                    break;
                }
                break;
            case 1:
                MenuEditorFragment fragment2 = (MenuEditorFragment) adapter.selectedValue;
                if (fragment2 != null) {
                    fragment2.onPickerSelected(3);
                    break;
                }
                break;
            default:
                MenuEditorFragment fragment3 = (MenuEditorFragment) adapter.selectedValue;
                if (fragment3 != null) {
                    fragment3.onPickerSelected(1);
                    break;
                }
                break;
        }
    }
}
