package unnamed;

import java.util.List;

/**
 * An immutable list of elements (EmptyParentHolder keeps the empty one).
 */
public class ElementList {
    public final List items;

    public ElementList(List items) {
        this.items = items;
    }
}
