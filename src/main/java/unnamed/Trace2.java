package unnamed;

/**
 * The trace modes of a ConfigHolder; AUTOMATIC is its default.
 */
public enum Trace2 {
    AUTOMATIC
}
