package unnamed;

/**
 * The side of the anchor a balloon tooltip is shown on.
 */
public enum AnchorSide {
    BOTTOM
}
