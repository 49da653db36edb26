package unnamed;

/**
 * How a balloon tooltip's overlay uncovers its anchor: a circle around it, a rounded rectangle or a
 * plain rectangle.
 */
public enum HighlightType {
    TOOLTIP_HIGHLIGHT_CIRCLE,
    TOOLTIP_HIGHLIGHT_RECT_ROUND,
    TOOLTIP_HIGHLIGHT_RECT
}
