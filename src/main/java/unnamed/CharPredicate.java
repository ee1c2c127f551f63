/*
 * Adapts a char test to an Object predicate by unboxing a Character and calling matches.
 */
package unnamed;

public abstract class CharPredicate extends CharMatcher {
    @Override
    public final boolean apply(Object input) {
        char c = ((Character) input).charValue();
        return matches(c);
    }

    @Override 
    public CharMatcher d() {
        return new DerivedCharMatcher(this);
    }

}
