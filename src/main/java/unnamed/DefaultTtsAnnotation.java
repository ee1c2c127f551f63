/*
 * Stateless TtsAnnotation: any two instances are equal, and hashCode is a constant derived only
 * from the class, which matches that equality.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultTtsAnnotation implements TtsAnnotation {
    public DefaultTtsAnnotation() {}

    @Override
    public boolean equals(Object o) {
        return o instanceof DefaultTtsAnnotation;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(
                new Object[] {
                    DefaultTtsAnnotation.class,
                });
    }
}
