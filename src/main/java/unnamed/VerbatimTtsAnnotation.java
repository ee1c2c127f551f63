/*
 * Immutable annotation wrapping one verbatim string. equals, hashCode and toString all derive from
 * that string, so annotations with equal text behave as the same key in maps and sets.
 */
package unnamed;

public final class VerbatimTtsAnnotation {
    public final String verbatim;

    public VerbatimTtsAnnotation(String verbatim) {
        this.verbatim = verbatim;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VerbatimTtsAnnotation)) return false;
        final VerbatimTtsAnnotation other = (VerbatimTtsAnnotation) o;
        return verbatim.equals(other.verbatim);
    }

    @Override
    public int hashCode() {
        return verbatim.hashCode();
    }

    @Override
    public String toString() {
        return "VerbatimTtsAnnotation(" + "verbatim=" + verbatim + ")";
    }
}
