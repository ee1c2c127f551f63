/*
 * BindingSet subclass providing two frozen shared instances. EMPTY has no parent; FLAGGED is a
 * child of EMPTY whose entries gain FLAGGED_KEY mapped to true before it is frozen.
 */
package unnamed;

public final class TagSet extends BindingSet {
    public static final BindingSet EMPTY = new TagSet(null, new rd4(0)).freeze();

    public static final BindingSet FLAGGED;

    static {
        BindingSet set = new TagSet(EMPTY, new rd4(0));
        boolean mutable = !set.frozen;
        Boolean value = Boolean.TRUE;
        // A freshly built set passes both checks: it is not frozen and does not yet hold the key.
        Checks.checkState("Can't mutate after handing to trace", mutable);
        Checks.checkState("Key already present", !set.hasFlagKey());
        set.entries.put(BindingSet.FLAGGED_KEY, value);
        FLAGGED = set.freeze();
    }

    public TagSet(BindingSet parent, rd4 values) {
        super(parent, values);
    }
}
