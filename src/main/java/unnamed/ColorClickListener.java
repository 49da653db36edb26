package unnamed;

import android.view.View;

/**
 * Click on the static options row of a ColorPickerAdapter: kind 0 is the canvas colour picker
 * (pick a colour from the page), kind 1 the colour picker dialog. Both go to the host editor,
 * which sends non-pro users to the matching pro feature.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter owner;
    public final int kind;

    public ColorClickListener(ColorPickerAdapter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MenuEditorFragment host = owner.fragment;
        if (host == null) {
            return;
        }
        // MenuEditorFragment.openColorPicker: 2 is the canvas picker, 1 the colour dialog.
        host.openColorPicker(kind == 0 ? 2 : 1);
    }
}
