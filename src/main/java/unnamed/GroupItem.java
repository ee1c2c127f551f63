/*
 * An item that groups other items and keeps a per-key ItemState. refresh rebuilds its member list
 * from a collection of states and then posts event 0x103 so the dispatcher refreshes this group in
 * the adapter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class GroupItem extends ItemBase {
    public final ArrayList<ItemBase> items = new ArrayList<>();
    public final ObjectArrayMap stateByKey = new ObjectArrayMap(0);

    public GroupItem(ItemGroup group, String key, String title) {
        super(group, key, title, false);
    }

    public boolean isRegistered() {
        Session.initialize();

        SessionManager manager = Session.manager();
        manager.getClass();
        ArrayList<Object> sessions = new ArrayList<Object>();
        Iterator it = manager.sessionMap.values().iterator();
        // When the session map is empty, the list stays empty, so the result is false.
        if (it.hasNext()) {
            // Any entry in the map ends in the helper's exception.
            throw FragmentUtils.throwClassCast(it);
        }
        return sessions.contains(this);
    }

    public boolean isEnabledFor(ItemBase item) {
        ItemState state = (ItemState)this.stateByKey.get(item.key);
        // Returns false when no state is stored for the item's key.
        boolean active = state != null && state.enabled;
        return active;
    }

    /**
     * States whose key is not found in the registry are skipped. Only types 2 and 3 also mark the
     * item as active. The three collections are cleared first, so the result reflects only this
     * call.
     */
    public void refresh(Collection itemList) {
        this.activeItems.clear();
        this.items.clear();
        this.stateByKey.clear();
        Collection<ItemState> list = itemList;

        for (ItemState state : list) {
            String key = state.item.key();
            ItemBase item = registry.find(key);
            if (item == null) {
                continue;
            }

            this.items.add(item);
            this.stateByKey.put(item.key, state);
            if (state.type == 2 || state.type == 3) {
                this.activeItems.add(item);
            }
        }

        SessionManager manager = Session.manager();
        manager.dispatcher.sendEvent(0x103, this);
    }
}
