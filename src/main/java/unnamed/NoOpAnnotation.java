/*
 * A shared instance of the member-less RuntimeMarker type. It equals any RuntimeMarker, hashes to
 * 0, and prints as "@" plus the type name and "()".
 */
package unnamed;

public final class NoOpAnnotation implements RuntimeMarker {
    public static final NoOpAnnotation INSTANCE$ = new NoOpAnnotation();

    public final Class annotationType() {
        return RuntimeMarker.class;
    }

    public final boolean equals(Object obj) {
        return obj instanceof RuntimeMarker;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('@').append(RuntimeMarker.class.getName()).append('(');
        sb.append(')');
        return sb.toString();
    }
}
