/*
 * Forwards every call made on a dynamic proxy to the wrapped SignInSuccessListener2 by reflection,
 * resolving the method's declaring class through that listener's class loader.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProxyHandler implements InvocationHandler {

    public final SignInSuccessListener2 target;

    public ReflectiveProxyHandler(SignInSuccessListener2 target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        SignInSuccessListener2 object = this.target;
        ClassLoader classLoader = SignInSuccessListener2.class.getClassLoader();
        try {
            return Class.forName(method.getDeclaringClass().getName(), true, classLoader)
                    .getDeclaredMethod(method.getName(), method.getParameterTypes())
                    .invoke(object, args);
        } catch (InvocationTargetException targetException) {
            // Rethrows the exception the target method itself threw, so proxy callers see it
            // unwrapped; lookup failures such as a missing method are wrapped in a
            // RuntimeException instead.
            throw targetException.getTargetException();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Reflection failed for method " + method, ex);
        }
    }
}
