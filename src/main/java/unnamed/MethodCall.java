/*
 * Records a target object, a reflected method and its arguments for later display. The arguments
 * are kept as an unmodifiable view, so later changes to the caller's ArrayList still show through.
 * toString prints MiddlewareClient's class name, not the target's, followed by the method name and
 * the argument list.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodCall {
  public final Object target;
  public final Method method;
  public final List<?> arguments;

  public MethodCall(Object serviceInstance, Method method, ArrayList<?> parameters) {
    this.target = serviceInstance;
    this.method = method;
    this.arguments = Collections.unmodifiableList(parameters);
  }

  @Override
  public String toString() {
    return String.format("%s.%s() %s", MiddlewareClient.class.getName(), method.getName(), arguments);
  }
}
