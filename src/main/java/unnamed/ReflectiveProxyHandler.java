package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProxyHandler implements InvocationHandler {

    public final SignInSuccessListener2 target;

    public ReflectiveProxyHandler(SignInSuccessListener2 obj) {
        this.target = obj;
    }

    /**
     * Each proxied call is forwarded to target by name and parameter types, using
     * SignInSuccessListener2's class loader. getDeclaredMethod finds only methods declared on that
     * exact class, not inherited ones.
     */
    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        SignInSuccessListener2 object = this.target;
        ClassLoader classLoader = SignInSuccessListener2.class.getClassLoader();
        try {
            return Class.forName(method.getDeclaringClass().getName(), true, classLoader)
                    .getDeclaredMethod(method.getName(), method.getParameterTypes())
                    .invoke(object, objArr);
        } catch (InvocationTargetException targetException) {
            // Rethrows the target's own exception so callers do not see the reflection wrapper.
            throw targetException.getTargetException();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Reflection failed for method " + method, ex);
        }
    }
}
