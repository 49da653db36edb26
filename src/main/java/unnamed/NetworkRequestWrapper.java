/*
 * Value holder around an opaque wrapped object. Equality, hash and string form all come only from
 * that object, so two wrappers around equal objects compare equal. Loading the class also calls
 * the logger's tag-prefix helper once.
 */
package unnamed;

public final class NetworkRequestWrapper {

    public static final int ZERO;

    static {
        ZERO = 0;
        androidx.work.Logger.tagWithPrefix("NetworkRequestCompat");
    }

    public final Object wrapped;

    public NetworkRequestWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkRequestWrapper)) {
            return false;
        }
        NetworkRequestWrapper networkRequestWrapper = (NetworkRequestWrapper) other;
        // Equality is delegated to Preconditions2.areEqual on the two wrapped objects.
        if (!Preconditions2.areEqual(this.wrapped, networkRequestWrapper.wrapped)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.wrapped;
        // A null wrapped object hashes to 0 instead of throwing.
        int hashCode = obj == null ? 0 : obj.hashCode();
        return hashCode;
    }

    @Override
    public final String toString() {
        return "NetworkRequestCompat(wrapped=" + this.wrapped + ")";
    }
}
