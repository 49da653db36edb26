package unnamed;

/**
 * Abstract reflected property.
 */
public abstract class ReflectedProperty extends BaseReflectedMember implements ReflectiveAccessor {

    public ReflectedProperty() {
    }

    public ReflectedProperty(Object reflected) {
        super(reflected);
    }

    public ReflectedProperty(Object reflected, Class type, String name, String signature, int modifiers) {
        super(reflected, type, name, signature, modifiers);
    }

    /**
     * A property is its own reflected callable, so callers reaching for the callable get this
     * object back.
     */
    @Override
    public ReflectedCallable computeReflected() {
        return this;
    }

    /**
     * Always returns null; the getGetter call only forwards the query to the reflected accessor.
     */
    @Override
    public BaseGetterInfo getBaseGetter() {
        getGetter();
        return null;
    }

    /**
     * Always returns null; the getSetter call only forwards the query to the reflected accessor.
     */
    @Override
    public BaseSetterInfo getBaseSetter() {
        getSetter();
        return null;
    }

    // Queries the reflected accessor but exposes no getter itself.
    @Override
    public GetterInfo getGetter() {
        ((ReflectiveAccessor) getReflected()).getGetter();
        return null;
    }

    // Queries the reflected accessor but exposes no setter itself.
    @Override
    public SetterInfo getSetter() {
        ((ReflectiveAccessor) getReflected()).getSetter();
        return null;
    }

    /**
     * Returns the value of this property for the given {@code instance}.
     *
     * @param instance instance where to get value
     * @see #set(Object, Object)
     */
    public abstract Object get(Object instance);

    /**
     * Sets {@code value} of this property for the given {@code instance}.
     *
     * @param instance instance where to set value
     * @param value    value to set
     * @see #get(Object)
     */
    public abstract void set(Object instance, Object value);

    /**
     * getReflected() must be a ReflectiveAccessor here, or the cast throws ClassCastException.
     */
    @Override
    public Object getDelegate(Object instance) {
        return ((ReflectiveAccessor) getReflected()).getDelegate(instance);
    }

    /**
     * Invoking a property reads its value through get and never calls set.
     */
    @Override
    public Object invoke(Object instance) {
        return get(instance);
    }

}
