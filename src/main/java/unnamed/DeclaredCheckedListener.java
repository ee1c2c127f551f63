/*
 * Holds one layout-declared check-change handler. The view and method name are fixed when the
 * object is built. The method and target start out null and are filled in only after
 * ToggleButtonBase resolves them.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Method;

/**
 * The check-change handler a layout names by method (app:onCheckedChanged): the view that
 * declares it, the method name, and, once ToggleButtonBase has found it on the view's context or
 * one of its fragments, the method and the object to call it on.
 */
public final class DeclaredCheckedListener implements OnCheckedChangeListener {
    public final View view;
    public final String methodName;
    public Method method;
    public Object target;

    public DeclaredCheckedListener(View view, String methodName) {
        this.view = view;
        this.methodName = methodName;
    }
}
