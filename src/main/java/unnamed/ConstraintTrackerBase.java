/*
 * Holds DEFAULT_STATE and, at class load, builds a WorkManager log tag for "ConstraintTracker"
 * without keeping it.
 */
package unnamed;

public abstract class ConstraintTrackerBase {
    public static final int DEFAULT_STATE = 0;

    static {
        androidx.work.Logger.tagWithPrefix("ConstraintTracker");
    }
}
