/*
 * Keeps lists of ClassPair entries keyed by string, with keys recording the order in which
 * findImplementations visits them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiMapRegistry {
    public final HashMap map;
    public final ArrayList keys;

    /**
     * Both branches build an empty map and key list; variant only changes the order of the two
     * assignments.
     */
    public MultiMapRegistry(int variant) {
        switch (variant) {
            case 1:
                this.keys = new ArrayList();
                this.map = new HashMap();
                break;
            default:
                this.map = new HashMap();
                this.keys = new ArrayList();
                break;
        }
    }

    public void put(Object value, String key) {
        // getClass() throws NullPointerException for a null value before anything is stored.
        value.getClass();
        this.map.put(key, value);
        // Dropping key from keys removes it from findImplementations' walk until getOrCreateList
        // is called for it again.
        this.keys.remove(key);
    }

    public synchronized List getOrCreateList(String key) {
        List list;
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }

        list = (List) this.map.get(key);
        if (list == null) {
            list = new ArrayList();
            this.map.put(key, list);
        }

        return list;
    }

    public synchronized ArrayList findImplementations(Class requestedClass, Class baseClass) {
        ArrayList results = new ArrayList();

        ArrayList keys = this.keys;
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            String key = (String) keys.get(i);
            List list = (List) this.map.get(key);
            if (list == null)
                continue;

            for (ClassPair pair : (List<ClassPair>) list) {
                // A pair matches when its keyType is requestedClass or a supertype of it, and its
                // valueType is baseClass or a subtype. For example, pair (Object, String) matches
                // requested Integer with base CharSequence.
                boolean match = pair.keyType.isAssignableFrom(requestedClass) && baseClass.isAssignableFrom(pair.valueType);
                if (match && !results.contains(pair.valueType)) {
                    results.add(pair.valueType);
                }
            }
        }

        return results;
    }
}
