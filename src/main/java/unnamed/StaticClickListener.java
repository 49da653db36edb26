package unnamed;

import android.view.View;

/**
 * The static row of the text stroke color list (OptionsAdapter type 5, source a CallbackAdapter
 * whose target is the ColorFragment): 0 opens the canvas picker and 1 the color dialog for the
 * stroke color (picker target 6, openPicker2).
 */
public final class StaticClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;
    public final int option;

    public StaticClickListener(OptionsAdapter adapter, int option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        CallbackAdapter source = (CallbackAdapter) adapter.source;
        if (source == null) {
            return;
        }
        MenuEditorFragment editor = ((ColorFragment) source.target).editor;
        if (editor != null) {
            editor.openPicker2(option == 0 ? 2 : 1);
        }
    }
}
