/*
 * Turns tab events from the editor's TabLayout into actions on the owning TabFragment: a selection
 * switches its panel, records selectedPosition, sets the bottom-sheet height and, for most tabs,
 * closes the MenuEditorFragment before running that tab's editor action. Reselecting tab 1, 2 or 3
 * recolors its label and runs that tab's action again. The listener keeps no state but the owner.
 * It reads owner.editor afresh before each editor call, so a null editor only skips those calls,
 * while panel and height changes still happen.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;

/**
 * Maps editor tab positions to panel, sheet-height and editor actions on the owning TabFragment.
 */
public final class FrameStickerTabSelectionListener implements TabLayout.OnTabSelectedListener {
    /**
     * Set once in the constructor. Every handler reaches the fragment, its editor and its
     * resources through it.
     */
    public final TabFragment owner;

    public FrameStickerTabSelectionListener(TabFragment f) {
        owner = f;
    }

    /**
     * Only positions 1, 2 and 3 react to reselection, and the others do nothing. Reselection never
     * calls showMainContainer or touches selectedPosition or the sheet height, so tapping an
     * action tab again only reruns clearEditor, removeBackground or openEraser after closing the
     * editor.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        tab.getPosition();
        TabFragment fragment = owner;
        if (tab.getPosition() == 1) {
            // A tab without a custom view skips the label recolor, but the editor calls below
            // still run.
            View customView = tab.getCustomView();
            if (customView != null) {
                ((TextView) customView.findViewById(R.id.txtTabName)).setTextColor(fragment.getResources().getColor(R.color.editorTabTextColor));
            }
            // The editor is closed before clearEditor runs. The field is read again for each call,
            // so each call is null-checked on its own.
            MenuEditorFragment editorFragment = fragment.editor;
            if (editorFragment != null) {
                editorFragment.onCloseEditor();
            }
            MenuEditorFragment editorFragment_ = fragment.editor;
            if (editorFragment_ != null) {
                editorFragment_.clearEditor();
            }
        } else if (tab.getPosition() == 2) {
            // Position 2 recolors its label in the same way, then closes the editor before
            // removeBackground runs again.
            View customView = tab.getCustomView();
            if (customView != null) {
                ((TextView) customView.findViewById(R.id.txtTabName)).setTextColor(fragment.getResources().getColor(R.color.editorTabTextColor));
            }
            MenuEditorFragment editorFragment = fragment.editor;
            if (editorFragment != null) {
                editorFragment.onCloseEditor();
            }
            MenuEditorFragment editorFragment_ = fragment.editor;
            if (editorFragment_ != null) {
                editorFragment_.removeBackground();
            }
        } else if (tab.getPosition() == 3) {
            // Position 3 recolors its label, then closes the editor before openEraser runs again.
            View customView = tab.getCustomView();
            if (customView != null) {
                ((TextView) customView.findViewById(R.id.txtTabName)).setTextColor(fragment.getResources().getColor(R.color.editorTabTextColor));
            }
            MenuEditorFragment editorFragment = fragment.editor;
            if (editorFragment != null) {
                editorFragment.onCloseEditor();
            }
            MenuEditorFragment editorFragment_ = fragment.editor;
            if (editorFragment_ != null) {
                editorFragment_.openEraser();
            }
        }
    }

    /**
     * Each of positions 0 to 11 has its own case, and any other position falls to default and
     * changes nothing. All the cases except 7 close the editor, and where a tab also has an editor
     * action, the close comes before it.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        TabFragment fragment = owner;
        switch (tab.getPosition()) {
            // Position 0 shows the main panel, records itself in selectedPosition and restores the
            // normal sheet height, and only then closes the editor.
            case 0:
                fragment.showMainContainer();
                fragment.selectedPosition = tab.getPosition();
                // getDimension returns pixels as a float, and the cast truncates, so 120.75
                // becomes 120.
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                MenuEditorFragment editorFragment_ = fragment.editor;
                if (editorFragment_ != null) {
                    editorFragment_.onCloseEditor();
                }
                break;
            // As on reselection, closing the editor comes before clearEditor.
            case 1:
                // Cases 1 to 3 set neither selectedPosition nor the sheet height, so both keep the
                // values from the tab selected before them.
                fragment.showMainContainer();
                MenuEditorFragment editorFragment_1 = fragment.editor;
                if (editorFragment_1 != null) {
                    editorFragment_1.onCloseEditor();
                }
                MenuEditorFragment editorFragment_2 = fragment.editor;
                if (editorFragment_2 != null) {
                    editorFragment_2.clearEditor();
                }
                break;
            // Closing the editor comes before removeBackground.
            case 2:
                fragment.showMainContainer();
                MenuEditorFragment editorFragment_3 = fragment.editor;
                if (editorFragment_3 != null) {
                    editorFragment_3.onCloseEditor();
                }
                MenuEditorFragment editorFragment_4 = fragment.editor;
                if (editorFragment_4 != null) {
                    editorFragment_4.removeBackground();
                }
                break;
            // Closing the editor comes before onThirdTabSelected.
            case 3:
                fragment.showMainContainer();
                MenuEditorFragment editorFragment_5 = fragment.editor;
                if (editorFragment_5 != null) {
                    editorFragment_5.onCloseEditor();
                }
                MenuEditorFragment editorFragment_6 = fragment.editor;
                if (editorFragment_6 != null) {
                    editorFragment_6.openEraser();
                }
                break;
            // Position 4 is the only one that leaves the main panel as it is.
            case 4:
                // Although the panel is left alone, position 4 still records itself and sets the
                // normal sheet height before closing the editor.
                fragment.selectedPosition = tab.getPosition();
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                MenuEditorFragment editorFragment_7 = fragment.editor;
                if (editorFragment_7 != null) {
                    editorFragment_7.onCloseEditor();
                }
                break;
            // Positions 5, 6, 8, 10 and 11 take the same steps as position 0: main panel, recorded
            // position, normal height, then the editor close.
            case 5:
                fragment.showMainContainer();
                fragment.selectedPosition = tab.getPosition();
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                MenuEditorFragment editorFragment_8 = fragment.editor;
                if (editorFragment_8 != null) {
                    editorFragment_8.onCloseEditor();
                }
                break;
            case 6:
                fragment.showMainContainer();
                fragment.selectedPosition = tab.getPosition();
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                MenuEditorFragment editorFragment_9 = fragment.editor;
                if (editorFragment_9 != null) {
                    editorFragment_9.onCloseEditor();
                }
                break;
            // Position 7 is the only one that leaves the editor open.
            case 7:
                fragment.showMainContainer();
                // Position 7 still records itself and sets the normal sheet height, but it makes
                // no editor call.
                fragment.selectedPosition = tab.getPosition();
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                break;
            case 8:
                fragment.showMainContainer();
                fragment.selectedPosition = tab.getPosition();
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                MenuEditorFragment editorFragment_10 = fragment.editor;
                if (editorFragment_10 != null) {
                    editorFragment_10.onCloseEditor();
                }
                break;
            // Position 9 is the only one that uses the style sheet height.
            case 9:
                fragment.showMainContainer();
                fragment.selectedPosition = tab.getPosition();
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                MenuEditorFragment editorFragment_11 = fragment.editor;
                if (editorFragment_11 != null) {
                    editorFragment_11.onCloseEditor();
                }
                break;
            case 10:
                fragment.showMainContainer();
                fragment.selectedPosition = tab.getPosition();
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                MenuEditorFragment editorFragment_12 = fragment.editor;
                if (editorFragment_12 != null) {
                    editorFragment_12.onCloseEditor();
                }
                break;
            case 11:
                fragment.showMainContainer();
                fragment.selectedPosition = tab.getPosition();
                fragment.setSheetHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                MenuEditorFragment editorFragment_13 = fragment.editor;
                if (editorFragment_13 != null) {
                    editorFragment_13.onCloseEditor();
                }
                break;
            // Any position outside 0 to 11 leaves the panel, the recorded position, the sheet
            // height and the editor as they are.
            default:
                break;
        }
    }

    /**
     * Unselecting a tab does nothing; all work happens on selection or reselection.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

}
