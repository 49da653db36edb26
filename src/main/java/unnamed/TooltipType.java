package unnamed;

/**
 * The layout of a balloon tooltip (TaskRunnable case 15): MEDIA shows a large card with an image,
 * HINT only a one-line title, QR the QR-code guide, NORMAL the small guide with title and text.
 */
public enum TooltipType {
    TOOLTIP_TYPE_NORMAL,
    TOOLTIP_TYPE_MEDIA,
    TOOLTIP_TYPE_HINT,
    TOOLTIP_TYPE_QR
}
