package unnamed;

import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {

    public final Type type;

    public final Class<?> rawType;

    public final int cachedHash;

    public TypeToken(Type type) {
        this.type = TypeUtils.canonicalize(Objects.requireNonNull(type));
        this.rawType = TypeUtils.rawTypeOf(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public final boolean equals(Object object) {
        return    (object instanceof TypeToken)
               && TypeUtils.equal(this.type, ((TypeToken) object).type);
    }

    public final int hashCode() {
        return this.cachedHash;
    }

    public final String toString() {
        return TypeUtils.typeName(this.type);
    }

}
