/*
 * An Operation that takes a SlotKey from its first object argument and looks it up in the owner's
 * cache map, casting the result to ScopeEntry.
 */
package unnamed;

public final class IconResolver extends Operation {

    @Override
    public final void execute(OperationArgs args, ListUpdateListener applier, SlotWriter writer,
                              FileOwner owner, ChangeListener listener) {
        SlotKey key = (SlotKey) args.getObject(0);
        ObjectMap map = (ObjectMap) owner.cache;
        // With no cache set, the lookup is skipped and execute does nothing.
        if (map != null) {
            // The result is unused; only its type is checked.
            ScopeEntry entry = (ScopeEntry) map.get(key);
        }
    }

    public static final IconResolver DEFAULT = new IconResolver(0, 1, 1);

    public IconResolver(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
