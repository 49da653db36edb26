/*
 * toList walks a sequence's iterator once. It returns the shared EmptyList.INSTANCE for no
 * elements, a singleton list for one element, and otherwise a new ArrayList in iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtils extends DebugLog {
    public static List toList(ElementSequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ExceptionUtils2.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
