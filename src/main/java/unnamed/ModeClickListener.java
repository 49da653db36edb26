package unnamed;

import android.view.View;

/**
 * Position 0 opens picker 2 and every other position opens picker 1. Nothing happens when no
 * fragment is selected.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final OptionsAdapter val$btnEmpty;
    public final int val$position;

    public ModeClickListener(OptionsAdapter optionsAdapter, int i) {
        this.val$position = i;
        this.val$btnEmpty = optionsAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.val$position) {
            case 0:
                OptionsAdapter optionsAdapter = this.val$btnEmpty;
                // selectedValue is cast without a check, so a value that is not a
                // MenuEditorFragment throws ClassCastException.
                MenuEditorFragment menuEditorFragment2 = (MenuEditorFragment) optionsAdapter.selectedValue;
                if (menuEditorFragment2 == null) {
                    return;
                }
                menuEditorFragment2.openPicker(2);
                return;
            default:
                OptionsAdapter optionsAdapter2 = this.val$btnEmpty;
                MenuEditorFragment menuEditorFragment = (MenuEditorFragment) optionsAdapter2.selectedValue;
                if (menuEditorFragment != null) {
                    menuEditorFragment.openPicker(1);
                }
                return;
        }
    }
}
