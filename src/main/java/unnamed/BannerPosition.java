package unnamed;

/**
 * The divider lines drawn with a banner ad: TOP shows the line above the banner, BOTTOM the
 * line below it, BOTH both.
 */
public enum BannerPosition {
    TOP,
    BOTTOM,
    BOTH
}
