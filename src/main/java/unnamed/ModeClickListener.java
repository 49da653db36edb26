/*
 * Click handler that opens a picker on the editor fragment held in the adapter's selectedValue.
 * Position 0 opens picker 2, and any other position, such as 3, opens picker 1; a null
 * selectedValue does nothing.
 */
package unnamed;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;
    public final int position;

    public ModeClickListener(OptionsAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                // selectedValue must be a MenuEditorFragment or null, otherwise this cast throws
                // ClassCastException.
                MenuEditorFragment editorFragment = (MenuEditorFragment) this.adapter.selectedValue;
                if (editorFragment == null) {
                    return;
                }
                editorFragment.openPicker(2);
                return;
            default:
                MenuEditorFragment editor = (MenuEditorFragment) this.adapter.selectedValue;
                if (editor != null) {
                    editor.openPicker(1);
                }
                return;
        }
    }
}
