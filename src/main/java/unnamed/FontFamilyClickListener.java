package unnamed;

/**
 * Told of a tapped font family (ClickHandler kinds 20 and 22) with its list position.
 */
public interface FontFamilyClickListener {
    void onItemClick(int position, FontFamily family);
}
