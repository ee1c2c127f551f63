/*
 * Resolves, once at class load, the composition local used for the lifecycle owner. It calls a
 * static getter in compose-ui by reflection and keeps the result only if it is an
 * androidx.compose.runtime.d. Otherwise it builds its own StaticLocal, so lifecycleOwnerLocal is
 * never null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class LifecycleOwnerLocator {

    public static final androidx.compose.runtime.d lifecycleOwnerLocal;

    static {
        Object provider;
        try {
            // Look up the lifecycle owner local of compose-ui by reflection; a getter carrying the marker annotation is not used.
            Class<?> lifecycleCompositionLocalInternalCls = LifecycleLocalAnchor.class.getClassLoader().loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt");
            Method method = lifecycleCompositionLocalInternalCls.getMethod("getLocalLifecycleOwner");
            Object lifecycle = null;
            boolean marked = false;
            for(Annotation a : method.getAnnotations()) {
                if(a instanceof DeprecationMarker) {
                    marked = true;
                    break;
                }
            }
            // invoke gets null as its receiver because the getter is static.
            if(!marked) lifecycle = method.invoke(null);
            if(lifecycle == null || !(lifecycle instanceof androidx.compose.runtime.d)) provider = null;
            else provider = lifecycle;
        } catch(Throwable t) {
            provider = new FailureResult(t);
        }

        // A captured failure counts as a missing result, so any reflection error ends in the
        // fallback below.
        if(provider instanceof FailureResult) {
            provider = null;
        }

        if(provider == null) {
            provider = new StaticLocal(new DefaultValueSupplier(6));
        }

        lifecycleOwnerLocal = (androidx.compose.runtime.d)provider;
    }
}
