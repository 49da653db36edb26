/*
 * Nine cells of a three-by-three grid, listed one column at a time.
 */
package unnamed;

public enum GridPosition {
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
