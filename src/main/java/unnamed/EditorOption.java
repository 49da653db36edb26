package unnamed;

/**
 * An option of the editor's tools, handed with its type and value to
 * MenuEditorFragment.onEditorOptionSelected; that call reads none of its members.
 */
public class EditorOption {
}
