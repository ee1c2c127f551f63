/*
 * Creates instances by invoking a stored reflective Method on a stored receiver, passing the
 * class, once ConstructorChecks.checkInstantiable has accepted that class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends InstanceAllocator {
    public final Object instance;
    public final Method newInstanceMethod;

    public ReflectiveAllocator(Method method, Object obj) {
        this.newInstanceMethod = method;
        this.instance = obj;
    }

    @Override // unnamed.InstanceAllocator
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String reason = ConstructorChecks.checkInstantiable(cls);
        // A non-null reason means the class is refused: a warning with the reason is logged and
        // null is returned, with no exception thrown.
        if (reason == null) {
            return this.newInstanceMethod.invoke(this.instance, cls);
        }
        ErrorLogger.warn("UnsafeAllocator is used for non-instantiable type: ".concat(reason));
        return null;
    }
}
