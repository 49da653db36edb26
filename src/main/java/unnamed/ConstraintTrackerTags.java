/*
 * Defines a zero constant; loading the class also builds a prefixed WorkManager log tag and passes
 * it to a check.
 */
package unnamed;

public abstract class ConstraintTrackerTags {
    public static final int NONE;

    static {
        NONE = 0;
        Preconditions2.checkNotNull(androidx.work.Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr"), "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
    }
}
