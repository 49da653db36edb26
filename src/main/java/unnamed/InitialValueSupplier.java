package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
 * First value of a thread-local, picked by kind. Kind 15 is a pool's per-thread store: an empty
 * queue behind a SoftReference, so the collector may drop it under memory pressure.
 */
public final class InitialValueSupplier implements Supplier {
    public final int kind;

    public InitialValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 15:
                return new SoftReference(new ArrayDeque());
            default:
                return null;
        }
    }
}
