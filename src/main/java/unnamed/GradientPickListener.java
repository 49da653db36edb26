package unnamed;

/** Receives the picked gradient; isFree is 1 for a gradient the user made. */
public interface GradientPickListener {
    void onGradientPicked(ColorGradientColor gradient, int isFree);
}
