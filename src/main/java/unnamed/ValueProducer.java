/*
 * Supplier-style interface: invoke takes no arguments and returns a value typed only as Object.
 */
package unnamed;

public interface ValueProducer {
    Object invoke();
}
