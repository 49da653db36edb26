package unnamed;

/**
 * Possible text decoration line.
 */
public enum TextDecorationLine {
    /**
     * None is listed first, so its ordinal is 0.
     */
    None,
    Underline,
    Overline,
    LineThrough,
    Blink,
}
