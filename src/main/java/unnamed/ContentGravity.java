package unnamed;

/**
 * Where scaled content sits inside its view: horizontal edge (left, centre, right) by vertical
 * edge (top, centre, bottom).
 */
public enum ContentGravity {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM
}
