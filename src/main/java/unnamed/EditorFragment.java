package unnamed;

/**
 * One page of the menu editor: MenuEditorFragment's pager holds one EditorFragment per page, each
 * with its own sticker canvas. (The screen-level lifecycle this file held before now stands in
 * MenuEditorFragment.)
 */
public class EditorFragment extends BaseFragment2 {
}
