/*
 * Abstract raw Collection implementation with no members of its own, so subclasses supply every
 * Collection method.
 */
package unnamed;

import java.util.Collection;

public abstract class AbstractCollectionAdapter implements Collection {
}
