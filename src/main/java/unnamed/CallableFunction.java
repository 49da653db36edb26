/*
 * Describes something that can be invoked, either with positional arguments through call or with a
 * map through callBy, and reports its parameters, return type, type parameters, visibility and
 * modifier flags.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public abstract interface CallableFunction extends AnnotatedInfo {

    abstract Object call(Object... args);

    abstract Object callBy(Map map);

    abstract List getParameters();

    abstract TypeInfo getReturnType();

    abstract List getTypeParameters();

    abstract VisibilityInfo getVisibility();

    abstract boolean isAbstract();

    abstract boolean isFinal();

    abstract boolean isOpen();

    abstract boolean isSuspend();
}
