/*
 * Stateless function, shared through INSTANCE, that answers true when a RefCountedItem's refCount
 * is zero or below; the Object overload casts first, so any other argument type throws
 * ClassCastException.
 */
package unnamed;

public final class ZeroRefCountPredicate extends LambdaBase implements Function1 {
    public static final ZeroRefCountPredicate INSTANCE = new ZeroRefCountPredicate();

    @Override
    public Object invoke(Object o) {
        return invoke((RefCountedItem) o);
    }

    public final Boolean invoke(RefCountedItem it) {
        // Negative counts also count as zero, so -1 yields true.
        return it.refCount <= 0;
    }

    public ZeroRefCountPredicate() {
        super(1);
    }
}
