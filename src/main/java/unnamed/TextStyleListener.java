package unnamed;

/**
 * Receives the text style picked in the text shadow-theme sheet (TextShadowThemeFragment).
 */
public interface TextStyleListener {

    void applyTextStyle(TextStickerData textStyle);
}
