/*
 * Closes and clears every registered ResourceHolder. Each holder is marked closed, then the values
 * in its map and the members of its closeable set are closed while holding that collection's lock,
 * and the holder is released. Afterwards the registry's map is emptied.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceRegistry {

    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        for (Iterator i = entries.values().iterator(); i.hasNext();) {
            ResourceHolder holder = (ResourceHolder) i.next();

            holder.closed = true;
            HashMap lookupMap = holder.map;
            if (lookupMap != null) {
                // Locking on the collection itself keeps out concurrent changes by code that locks
                // the same object.
                synchronized (lookupMap) {
                    Iterator j = holder.map.values().iterator();
                    while (j.hasNext()) {
                        ResourceHolder.closeResource(j.next());
                    }
                }
            }

            LinkedHashSet closeables = holder.closeables;
            if (closeables != null) {
                synchronized (closeables) {
                    Iterator j = holder.closeables.iterator();
                    while (j.hasNext()) {
                        ResourceHolder.closeResource((Closeable) j.next());
                    }
                }
            }

            holder.release();
        }

        entries.clear();
    }
}
