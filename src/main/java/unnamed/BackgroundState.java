package unnamed;

/**
 * Shared choices of the background and text panels: the chosen blend mode, the text curve mode
 * and amount, the last picked colour and the selected catalog tab.
 */
public class BackgroundState {
    /** The sticker type of SVG stickers (MM_StickerView.stickerType). */
    public static int SVG = 5;

    public static String blendMode = "Normal";
    /** 1 while the text is being curved. */
    public static int textCurveMode = 0;
    public static float textCurveValue = 0.0f;
    public static int lastColor = -2;
    /** The catalog id whose tab is selected. */
    public static int selectedId = 0;
}
