/*
 * ReflectedProperty subclass with three constructors that forward to the parent, using NO_RECEIVER
 * when no receiver is given. The reference-based constructor takes the owner class from the
 * reference and passes flag 1 unless the reference is a MutableReference.
 */
package unnamed;

public class PropertyAccessor extends ReflectedProperty {
    public PropertyAccessor(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    public PropertyAccessor(PropertyReference reference, String name, String signature) {
        // The reference must also implement ClassOwner, or the cast throws ClassCastException.
        super(ReceiverHolder.NO_RECEIVER, ((ClassOwner) reference).getOwnerClass(), name, signature, !(reference instanceof MutableReference) ? 1 : 0);
    }

    public PropertyAccessor(Class owner, String name, String signature, int flags) {
        super(ReceiverHolder.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        getGetter();
        throw null;
    }

    @Override
    public void set(Object obj, Object value) {
        getSetter();
        throw null;
    }
}
