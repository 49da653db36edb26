package unnamed;

/**
 * How the rate-us dialog animates its header: a Lottie animation, a scale-in, or the "hope"
 * rating style.
 */
public enum AnimationType {
    LOTTIE,
    SCALE,
    HOPE_RATING
}
