/*
 * Two gradient kinds, linear and radial, carrying no extra state.
 */
package unnamed;

public enum GradientType2 {
    LINEAR,
    RADIAL;

    GradientType2() { }

}
