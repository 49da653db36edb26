/*
 * Process-wide singleton holding one static weak-keyed map shared by all callers.
 */
package unnamed;

import java.util.WeakHashMap;

public final class SharedCache {

    public static final SharedCache INSTANCE = new SharedCache();

    public static final WeakHashMap weakMap = new WeakHashMap();
}
