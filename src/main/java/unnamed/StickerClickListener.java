package unnamed;

import android.view.View;

/**
 * The static row of the shadow color list (OptionsAdapter type 7, whose selectedValue is the
 * editor): 0 opens the canvas picker and 2 the color dialog for the shadow color (picker target 3,
 * openPicker4), 1 is the none option, which turns the selected sticker's shadow off.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;
    public final int option;

    public StickerClickListener(OptionsAdapter adapter, int option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        MenuEditorFragment editor = (MenuEditorFragment) adapter.selectedValue;
        if (editor == null) {
            return;
        }
        switch (option) {
            case 0:
                editor.openPicker4(2);
                return;
            case 1:
                editor.setShadowEnabled(false);
                adapter.selectedPosition = -2;
                adapter.notifyDataSetChanged();
                return;
            default:
                editor.openPicker4(1);
        }
    }
}
