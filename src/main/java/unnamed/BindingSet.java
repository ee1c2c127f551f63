/*
 * Keeps a chain of binding frames: each set holds its own IndexedMap and may point to a parent
 * that must already be frozen. hasBinding and toString walk from a set up through all its parents.
 * merge flattens two chains into one new, frozen set with no parent and rejects any key seen
 * twice. freeze marks a set usable as a parent, and when the set has no bindings of its own it
 * hands back the parent instead.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public abstract class BindingSet {
    /** Key looked up by {@link #hasBinding()}. */
    public static final BindingKey sentinelKey = new BindingKey();
    public final IndexedMap bindings;

    public final BindingSet parent;
    public boolean frozen = false;

    public BindingSet(BindingSet parent, IndexedMap bindings) {
        if (parent != null) {
            // Bindings set must be frozen to be used as parent.
            Preconditions2.checkState(parent.frozen);
        }
        this.parent = parent;
        this.bindings = bindings;
    }

    public static BindingSet merge(BindingSet
            bindingSet1, BindingSet bindingSet2) {
        Objects.requireNonNull(bindingSet1);
        // EMPTY is checked by identity, so an empty set that is a different object still goes
        // through the full merge.
        if (bindingSet1 == SimpleBindingSet.EMPTY) {
            return bindingSet2;
        }
        Objects.requireNonNull(bindingSet2);
        if (bindingSet2 == SimpleBindingSet.EMPTY) {
            return bindingSet1;
        }
        Set<BindingSet> set = SetUtils.newSetOf(2, bindingSet1, bindingSet2);
        if (set.isEmpty()) {
            return SimpleBindingSet.EMPTY;
        }
        // A set of one element is returned directly, without copying.
        if (set.size() == 1) {
            return set.iterator().next();
        }
        // The first pass only adds up every frame's size, so the map is allocated once. For
        // example, A with 2 bindings over a parent with 1, merged with B holding 3, gives 6.
        int size = 0;
        for (BindingSet next : set) {
            BindingSet frame = next;
            while (true) {

                // add total binding size
                size += frame.bindings.size;

                if (frame.parent == null) {
                    break;
                }
                frame = frame.parent;
            }
        }
        if (size == 0) {
            return SimpleBindingSet.EMPTY;
        }

        // new collection
        IndexedMap bindings = new IndexedMap(size);
        for (BindingSet next2 : set) {
            BindingSet frame2 = next2;
            while (true) {

                int i = 0;
                while (true) {
                    IndexedMap collection = frame2.bindings;
                    if (i >= collection.size) {
                        break;
                    }
                    // Keys from every frame of both chains go into one map, so any repeated key
                    // fails this check. That includes a child key that shadows its parent's.
                    Preconditions2.checkArgument(
                            bindings.put((BindingKey) collection.keyAt(i), collection.valueAt(i)) == null,
                            "Duplicate bindings: %s",
                            collection.keyAt(i)
                    );
                    i++;
                }

                if (frame2.parent == null) {
                    break;
                }
                frame2 = frame2.parent;
            }
        }

        // With a null parent, freeze returns this new set itself.
        return new SimpleBindingSet(null, bindings).freeze();
    }

    /** Freezes this bindings set, allowing it to be used as a parent. */
    public final BindingSet freeze() {
        // A second call reports "Already frozen" through ErrorLogger and returns null instead of a
        // set.
        if (!frozen) {
            frozen = true;
            // As an optimization, a bindings set with no bindings gets replaced by its parent.
            return parent != null && bindings.isEmpty() ? parent : this;
        } else {
            ErrorLogger.illegalState("Already frozen");
            return null;
        }
    }

    /**
     * Recurses up the parent chain, so a sentinelKey entry in any ancestor counts.
     */
    public final boolean hasBinding() {
        return bindings.containsKey(sentinelKey)
                || (parent != null && parent.hasBinding());
    }

    @Override
    public final String toString() {
        // Prints values only, never keys: this frame first, then each parent, each value as
        // "[value], ".
        StringBuilder r0 = new StringBuilder("SpanExtras<");
        for (BindingSet bindingSet = this;
             bindingSet != null;
             bindingSet = bindingSet.parent) {
            for (int i = 0; i < bindingSet.bindings.size; i++) {
                r0.append("[");

                r0.append(bindingSet.bindings.valueAt(i));
                r0.append("], ");
            }
        }
        r0.append(">");
        return r0.toString();
    }
}
