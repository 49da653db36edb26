package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * Click on the static options row of a ColorPickerAdapter: kind 0 is the canvas colour picker
 * (pick a colour from the page), kind 1 the colour picker dialog. Both go to the host editor,
 * which sends non-pro users to the matching pro feature. A second tap within 500 ms is ignored
 * (owner.pending, released by TaskRunnable3 mode 28).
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
        if (host == null || owner.pending) {
            return;
        }
        owner.pending = true;
        new Handler().postDelayed(new TaskRunnable3(this, 28), 500L);
        // MenuEditorFragment.openColorPicker: 2 is the canvas picker, 1 the colour dialog.
        host.openColorPicker(kind == 0 ? 2 : 1);
    }
}
