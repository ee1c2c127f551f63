/*
 * Orders ScoredItem objects ascending by score using Float.compare, so NaN sorts after every
 * number and -0.0 sorts before 0.0.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class FloatFieldComparator
implements Serializable,
Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ScoredItem item1 = (ScoredItem) first;
        ScoredItem item2 = (ScoredItem) second;
        return Float.compare(item1.score, item2.score);
    }
}
