/*
 * Describes a reference to a callable by its owner class, name, signature and arity, plus an
 * optional bound receiver, and gives it value semantics. The constructor unpacks the flags. equals
 * and hashCode cover the same seven fields, so equal references hash alike. getOwner and toString
 * hand their work to ReflectionHelper, TopLevelOwner and ReferenceRenderer.
 */
package unnamed;

import java.io.Serializable;

public class CallableReference implements FunctionBase, Serializable {
    protected final Object receiver;
    private final int arity;
    private final int flags;
    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean isTopLevel;

    public CallableReference(int arity, Class cls, String name, String signature, int flags) {
        // Unbound form: the shared CallableReferenceBase.NO_RECEIVER marker is stored as the
        // receiver.
        this(arity, CallableReferenceBase.NO_RECEIVER, cls, name, signature, flags);
    }

    public CallableReference(int arity, Object obj, Class cls, String name, String signature, int flags) {
        this.receiver = obj;
        this.owner = cls;
        this.name = name;
        this.signature = signature;
        // Bit 0 of flags marks a top-level owner, and the remaining bits are kept shifted down.
        // For example, flags 5 (binary 101) gives isTopLevel true and a stored flags value of 2.
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CallableReference)) {
            return false;
        } else {
            CallableReference callableReference = (CallableReference) obj;
            // name and signature are dereferenced directly, so they must be non-null. receiver and
            // owner are compared through ObjectUtils.equal.
            if (this.isTopLevel != callableReference.isTopLevel || this.arity != callableReference.arity || this.flags != callableReference.flags || !ObjectUtils.equal(this.receiver, callableReference.receiver) || !ObjectUtils.equal(this.owner, callableReference.owner) || !this.name.equals(callableReference.name) || !this.signature.equals(callableReference.signature)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    public ReferenceOwner getOwner() {
        Class cls = this.owner;
        // With no owner class there is no owner object. Top-level owners are wrapped in
        // TopLevelOwner, and all others are resolved by ReflectionHelper.classFor.
        if (cls == null) {
            return null;
        }
        if (this.isTopLevel) {
            ReflectionHelper.instance.getClass();
            return new TopLevelOwner(cls);
        }
        return ReflectionHelper.classFor(cls);
    }

    @Override
    public int hashCode() {
        Object obj = this.receiver;
        int i = 0;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Class cls = this.owner;
        if (cls != null) {
            i = cls.hashCode();
        }
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        return (((UiUtils.combineHash(UiUtils.combineHash((hashCode + i) * 31, 31, this.name), 31, this.signature) + (this.isTopLevel ? 1231 : 1237)) * 31) + this.arity) * 31 + this.flags;
    }

    @Override
    public String toString() {
        ReflectionHelper.instance.getClass();
        return ReferenceRenderer.render(this);
    }
}
