package unnamed;

/**
 * The order in which ImageLoader starts queued loads: IMMEDIATE before HIGH before NORMAL before LOW.
 */
public enum LoadPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
