package unnamed;

/**
 * Where a balloon tooltip's arrow points: ALIGN_ANCHOR keeps it on the anchor's centre.
 */
public enum ArrowAlignment {
    ALIGN_ANCHOR
}
