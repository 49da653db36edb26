/*
 * Callbacks for a tag tapped at a position, or selected by text.
 */
package unnamed;

public interface TagClickListener {
    void onTagItemClick(int i2, String str);

    void onTagSelected(String str);
}
