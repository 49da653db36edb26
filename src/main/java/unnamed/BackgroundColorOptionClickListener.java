/*
 * Sends taps on BackgroundOptionsAdapter's background choices to the MenuEditorFragment stored in
 * the adapter's extra field. The mode fixed at construction decides which option number is sent.
 */
package unnamed;

import android.view.View;

/**
 * Maps mode to an editor option: 0 selects 2, 1 selects 3, any other value selects 1. Nothing
 * happens when extra holds no editor.
 */
public final class BackgroundColorOptionClickListener implements View.OnClickListener {

    /**
     * extra is read on each click, so an editor set after construction is still reached.
     */
    public final BackgroundOptionsAdapter adapter;
    public final int mode;


    public BackgroundColorOptionClickListener(BackgroundOptionsAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        BackgroundOptionsAdapter backgroundOptionsAdapter = this.adapter;
        switch (this.mode) {
            case 0:
                // extra is cast, so a value there that is not a MenuEditorFragment throws
                // ClassCastException.
                MenuEditorFragment menuEditorFragment = (MenuEditorFragment) backgroundOptionsAdapter.extra;
                if (menuEditorFragment != null) {
                    menuEditorFragment.onOptionSelected(2);
                }
                break;
            // Mode 1 is the only case that touches the adapter. Its selection becomes -3, the same
            // value BackgroundColorListFragment uses for the transparent entry.
            case 1:
                MenuEditorFragment menuEditorFragment2 = (MenuEditorFragment) backgroundOptionsAdapter.extra;
                if (menuEditorFragment2 != null) {
                    menuEditorFragment2.onOptionSelected(3);
                    // Only option 3 also sets the adapter selection, to -3, and redraws the whole
                    // list.
                    backgroundOptionsAdapter.selectedIndex = -3;
                    backgroundOptionsAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            // Any mode other than 0 and 1, negative values included, lands here.
            default:
                MenuEditorFragment menuEditorFragment3 = (MenuEditorFragment) backgroundOptionsAdapter.extra;
                if (menuEditorFragment3 != null) {
                    menuEditorFragment3.onOptionSelected(1);
                }
                break;
        }
    }
}
