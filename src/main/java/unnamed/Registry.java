package unnamed;

import java.util.HashSet;

/**
 * Holds one static HashSet shared across the whole process; HashSet itself is unsynchronized.
 */
public final class Registry {
    public static final HashSet entries = new HashSet();
}
