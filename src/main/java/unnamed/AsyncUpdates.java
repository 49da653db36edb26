package unnamed;

/**
 * Lottie's async-update setting, of which only AUTOMATIC is kept. ConfigHolder holds it as the
 * default, and BaseKeyframeAnimation reads it where Lottie begins a trace section.
 */
public enum AsyncUpdates {
    AUTOMATIC
}
