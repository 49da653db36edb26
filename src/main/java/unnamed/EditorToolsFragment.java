package unnamed;

/**
 * The editor toolbar that a page (EditorFragment.toolsFragment) reports to: which kind of item is
 * selected (a menu block, nothing, or another item) and whether the design has unsaved changes, so
 * that the toolbar can show its item buttons and enable or disable save.
 */
public interface EditorToolsFragment {
    /**
     * @param menuSelected    a menu block is the selected item
     * @param nothingSelected no item is selected
     */
    void updateToolbarState(boolean menuSelected, boolean nothingSelected);

    void setSaveEnabled(boolean enabled);
}
