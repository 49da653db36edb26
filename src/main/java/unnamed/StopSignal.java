/*
 * Checked exception with one shared instance, INSTANCE, that can be thrown repeatedly without
 * allocating.
 */
package unnamed;

public final class StopSignal extends Exception {
    public static final StopSignal INSTANCE = new StopSignal();
}
