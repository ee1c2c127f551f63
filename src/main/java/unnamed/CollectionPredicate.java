/*
 * Function1 whose mode picks a test against a stored collection; modes 0 and 1 both return whether
 * the collection contains the argument.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class CollectionPredicate implements Function1 {
    public final int mode;
    public final Collection collection;

    public CollectionPredicate(int i, Collection collection) {
        this.mode = i;
        this.collection = collection;
    }

    @Override // unnamed.DatabaseAction
    public final Object invoke(Object obj) {
        int i = this.mode;
        Collection collection = this.collection;
        boolean result;
        switch (i) {
            case 0:
                result = collection.contains(obj);
                break;
            case 1:
                result = collection.contains(obj);
                break;
            default:
                // Any other mode treats the argument as a List and changes it, keeping only the
                // elements also in the collection and returning whether the list changed.
                result = ((List) obj).retainAll(collection);
                break;
        }
        return Boolean.valueOf(result);
    }
}
