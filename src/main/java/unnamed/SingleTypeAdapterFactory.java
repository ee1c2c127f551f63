package unnamed;

/**
 * Returns its one adapter only when the requested class is exactly the primitive or the boxed
 * class. Subclasses do not match.
 */
public final class SingleTypeAdapterFactory implements AdapterFactory {
    public final Class rawType;
    public final Class boxedType;
    public final ValueAdapter adapter;

    public SingleTypeAdapterFactory(Class rawType, Class boxedType, ValueAdapter adapter) {
        this.rawType = rawType;
        this.boxedType = boxedType;
        this.adapter = adapter;
    }

    @Override // unnamed.AdapterFactory
    public final ValueAdapter create(JsonMapper jsonMapper, TypeDescriptor typeDescriptor) {
        Class cls = typeDescriptor.rawType;
        if (cls == this.rawType || cls == this.boxedType) {
            return this.adapter;
        }
        // null means this factory does not handle the requested type.
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.boxedType.getName() + "+" + this.rawType.getName() + ",adapter=" + this.adapter + "]";
    }
}
