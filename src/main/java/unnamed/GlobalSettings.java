package unnamed;

/**
 * Editor-wide text and sticker defaults that MenuEditorFragment resets when it starts a new
 * design: the current text, font, colours, alignment, opacity, style, spacing, shadow and
 * background colours, and the selected sticker with its colour, size and rotation.
 */
public final class GlobalSettings {
    public static String fontName = "";
    public static boolean isTextEditing;
    public static String currentText = "";
    public static String currentFontPath = "";
    public static String currentColorHex = "";
    public static int textAlignment;
    public static int textOpacity = 100;
    public static int textStyle;
    public static float lineSpacing = 1;
    public static float letterSpacing;
    public static String shadowColorHex = "";
    public static String backgroundColorHex = "";
    public static int selectedStickerIndex = -1;
    public static float rotationAngle;
    public static Sticker selectedSticker;
    public static int stickerColor = -2;
    public static float stickerWidth;
    public static float stickerHeight;

    private GlobalSettings() {
    }
}
