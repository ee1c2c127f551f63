/*
 * Gson factory that returns one fixed adapter for a type given as both a primitive class and its
 * boxed class. It returns null for every other type, so Gson goes on to its other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final Class rawType;
    public final Class boxedType;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(Class rawType, Class boxedType, TypeAdapter adapter) {
        this.rawType = rawType;
        this.boxedType = boxedType;
        this.adapter = adapter;
    }

    @Override // unnamed.AdapterFactory
    public final TypeAdapter create(Gson jsonMapper, TypeToken typeDescriptor) {
        Class cls = typeDescriptor.getRawType();
        // The classes are compared by identity, so subclasses of either class do not get this
        // adapter.
        if (cls == this.rawType || cls == this.boxedType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.boxedType.getName() + "+" + this.rawType.getName() + ",adapter=" + this.adapter + "]";
    }
}
