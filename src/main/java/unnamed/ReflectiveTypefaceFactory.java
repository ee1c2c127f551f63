/*
 * Reaches Typeface's non-public createFromFamiliesWithDefault by reflection. findCreateMethod
 * derives the array type from the given element class, looks up the overload taking that array, a
 * String and two ints, and makes it accessible. createTypeface wraps one builder in a one-element
 * array of elementType and invokes createMethod. Both steps rely on elementType and createMethod
 * held by the base class.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceFactory extends TypefaceFactoryBase {
    @Override
    public final Method findCreateMethod(Class elementType) throws NoSuchMethodException {
        Class typefaceClass = Typeface.class;
        // Array.newInstance(...).getClass() yields the array class for a Class known only at
        // runtime; a String element type gives String[].class.
        Class arrayClass = Array.newInstance(elementType, 1).getClass();
        Class intClass = Integer.TYPE;

        Class[] parameterTypes = new Class[4];
        parameterTypes[0] = arrayClass;
        parameterTypes[1] = String.class;
        parameterTypes[2] = intClass;
        parameterTypes[3] = intClass;
        Method method = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault", parameterTypes);
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createTypeface(Object builder) {
        Typeface typeface = null;
        try {
            Object families = Array.newInstance(this.elementType, 1);
            Array.set(families, 0, builder);
            // Null receiver because the method is static; "sans-serif" is passed as the family
            // name, followed by -1 for both ints.
            typeface = (Typeface) this.createMethod.invoke(null,
                    families,
                    "sans-serif",
                    -1,
                    -1
            );
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are logged and null is returned; other exceptions, such as
            // ClassCastException, propagate.
            Logger2.error(e);
        }
        return typeface;
    }
}
