/*
 * Wraps a reflected Type so it can be compared and used as a map key.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Objects;
import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {

    public final Type type;

    public final Class<?> rawType;

    public final int cachedHash;

    public TypeToken(Type type) {
        // Canonicalizing the type lets tokens built from different Type classes that describe the
        // same type compare equal.
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = $Gson$Types.getRawType(this.type);
        // The hash is computed once in the constructor, because the type field never changes.
        this.cachedHash = this.type.hashCode();
    }

    public final boolean equals(Object object) {
        return    (object instanceof TypeToken)
               && $Gson$Types.equals(this.type, ((TypeToken) object).type);
    }

    public final int hashCode() {
        return this.cachedHash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

}
