/*
 * Declares one no-argument callback, update, for implementers to run.
 */
package unnamed;

public interface Updatable {
    void update();
}
