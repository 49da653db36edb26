/*
 * Singleton marker: every instance compares equal and hashes to 0, so any UnitMarker can stand in
 * for INSTANCE.
 */
package unnamed;

public final class UnitMarker {
    public static final UnitMarker INSTANCE = new UnitMarker();

    static {
        // The static initializer calls SharedUtils.fieldKey for 0, 1 and 2 and discards the
        // results.
        SharedUtils.fieldKey(0);
        SharedUtils.fieldKey(1);
        SharedUtils.fieldKey(2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnitMarker)) {
            return false;
        }
        ((UnitMarker) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches equals, which treats every instance as equal.
        return 0;
    }
}
