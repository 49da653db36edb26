/*
 * Abstract base type that joins the Cancelable and Named contracts and declares no members of its
 * own.
 */
package unnamed;

public abstract class AbstractSource implements Cancelable, Named {
}
