/*
 * Holds one shared, unmodifiable empty ElementList built at class load; the constructor only
 * rejects a null argument.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyParentHolder {
  public static final ElementList emptyParent;

  static {
    List list = Collections.emptyList();
    if (list.size() > 32) {
      throw new IllegalStateException("Invalid size");
    }
    emptyParent = new ElementList(Collections.unmodifiableList(list));
  }

  public EmptyParentHolder(ElementList parent) {
    java.util.Objects.requireNonNull(parent, "parent");
  }
}
