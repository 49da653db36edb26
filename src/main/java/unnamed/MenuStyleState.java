package unnamed;

/**
 * The style last applied to the selected menu block, kept for the menu style panels: the font
 * path and the text style (bold, italic, ...) of the heading, the item titles and the
 * descriptions, the bullet icon position and the block's opacity.
 */
public final class MenuStyleState {
    public static String headingFont;
    public static String itemFont;
    public static String descriptionFont;
    public static int headingStyle;
    public static int itemStyle;
    public static int descriptionStyle;
    public static int menuIconPosition;
    public static float stickerOpacity = 100.0f;

    private MenuStyleState() {
    }
}
