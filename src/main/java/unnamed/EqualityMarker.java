/*
 * Marker type whose equality depends only on its class, so any two instances are equal and all
 * share the constant hash 29791. Loading the class also calls ArrayUtils.register with 1, 2 and 3.
 */
package unnamed;

public final class EqualityMarker {
    public static final EqualityMarker INSTANCE;

    static {
        INSTANCE = new EqualityMarker();
        ArrayUtils.register(1);
        ArrayUtils.register(2);
        ArrayUtils.register(3);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other != null && EqualityMarker.class == other.getClass();
    }

    @Override
    public final int hashCode() {
        return 29791;
    }
}
