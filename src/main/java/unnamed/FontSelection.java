package unnamed;

/**
 * The font picker's current selection: the selected font's URL and its category and font index
 * (-1 while no font of the list is selected).
 */
public final class FontSelection {
    public static String fontUrl = "";
    public static int categoryIndex = 0;
    public static int fontIndex = -1;

    private FontSelection() {
    }
}
