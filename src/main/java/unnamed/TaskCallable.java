/*
 * Wraps a deferred operation in a Callable whose behavior depends on kind. Kinds 3, 4 and 5, and
 * any kind without its own case, read a boolean, int, long or string preference with a default.
 * Kinds 1 and 2 acquire a reference on an ItemAdapter and submit a fetch task. Kind 0 removes
 * listeners for a ResourceRef, releases references, restarts or stops loads in the adapter's
 * Loader, drops tag mappings and returns the listener items removed. The two constructors store
 * their arguments in different fields, so kind must match the constructor used or the casts in
 * call fail.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    /**
     * Holds the ItemAdapter for adapter tasks but the default value for preference tasks; primary
     * and secondary are reused in the same way.
     */
    public final Object owner;
    public final Object primary;
    public final Object secondary;
    public final int kind;

    public TaskCallable(final ItemAdapter adapter, final Object primary, final Object secondary, final int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Here the preferences go into primary, the key into secondary and the default into owner, so
     * kinds 0 to 2 cannot work with this constructor.
     */
    public TaskCallable(final SharedPreferences preferences, final String key, final Object defaultValue, final int kind) {
        this.kind = kind;
        this.primary = preferences;
        this.secondary = key;
        this.owner = defaultValue;
    }

    @Override
    public final Object call() {
        final int kind = this.kind;
        final Object owner = this.owner;
        final Object secondary = this.secondary;
        final Object primary = this.primary;
        switch (kind) {
            default: {
                // Reached by every kind without a case, not just one value, so an unknown kind
                // silently reads a string.
                return ((SharedPreferences)primary).getString((String)secondary, (String)owner);
            }
            case 5: {
                // (long)owner unboxes the default, so this constructor must have received a Long;
                // an Integer default throws ClassCastException here.
                return ((SharedPreferences)primary).getLong((String)secondary, (long)owner);
            }
            case 4: {
                return ((SharedPreferences)primary).getInt((String)secondary, (int)owner);
            }
            case 3: {
                return ((SharedPreferences)primary).getBoolean((String)secondary, (boolean)owner);
            }
            case 2: {
                // For kind 2, primary is a HashMap wrapped as a DataMap and secondary is the key;
                // the reference count is raised before the task is submitted.
                final DataMap dataMap = DataMap.of((HashMap)primary);
                final ItemAdapter itemAdapter = (ItemAdapter)owner;
                final ResourceKey resourceKey = (ResourceKey)secondary;
                itemAdapter.refs.acquire();
                return ItemAdapter.submit(itemAdapter, new CacheFetchTask(Priority.DEFAULT, resourceKey, dataMap));
            }
            case 1: {
                final ItemAdapter itemAdapter2 = (ItemAdapter)owner;
                // Kind 1 keeps the key in primary and the DataSource2 in secondary, the reverse of
                // kind 2's key position.
                final ResourceKey resourceKey = (ResourceKey)primary;
                ResourceRef.of(resourceKey);
                final DataSource2 source = (DataSource2)secondary;
                itemAdapter2.refs.acquire();
                return ItemAdapter.submit(itemAdapter2, new FetchTask(Priority.DEFAULT, resourceKey, source));
            }
            case 0: {
                // For kind 0, secondary is an optional LoadError (null for a plain removal) and
                // primary is the ResourceRef whose listeners are removed.
                final LoadError error = (LoadError)secondary;
                final ResourceRef ref = (ResourceRef)primary;
                final ResourceKey key = ref.key;
                final ItemAdapter itemAdapter3 = (ItemAdapter)owner;
                final KeyTree tree = itemAdapter3.tree;
                final Loader loader = itemAdapter3.loader;
                final RefGroup group = (RefGroup)tree.get(key);
                // Returned still empty when no group exists for the key or when the ref matches no
                // entry.
                ArrayList list = new ArrayList();
                if (group != null) {
                    final HashMap entries = group.entries;
                    // A default ref covers every entry in the group; any other ref touches only
                    // the entry stored under its params.
                    if (ref.isDefault() || group.entryFor(ref) != null) {
                        final ArrayList removed = new ArrayList();
                        list = new ArrayList();
                        // Captured before removal so the check after the loops can tell whether
                        // the group lost its last complete entry.
                        final boolean hadComplete = group.hasComplete();
                        final boolean isDefault = ref.isDefault();
                        final RefParams params = ref.params;
                        if (isDefault) {
                            final Iterator iterator = entries.entrySet().iterator();
                            while (iterator.hasNext()) {
                                final RefEntry entry = (RefEntry)((Map.Entry)iterator.next()).getValue();
                                final List removedItems = entry.removeListeners(error);
                                final ResourceRef entryRef = entry.ref;
                                list.addAll(removedItems);
                                if (entry.listeners.isEmpty()) {
                                    // Removing through the iterator avoids a
                                    // ConcurrentModificationException while the entries are being
                                    // walked.
                                    iterator.remove();
                                    // Only entries left with no listeners are dropped, and only
                                    // refs that do not load all are queued for release here.
                                    if (!entryRef.params.loadsAll()) {
                                        removed.add(entryRef);
                                    }
                                }
                            }
                        } else {
                            final RefEntry entry = (RefEntry)entries.get(params);
                            if (entry != null) {
                                final ResourceRef entryRef = entry.ref;
                                list.addAll(entry.removeListeners(error));
                                if (entry.listeners.isEmpty()) {
                                    entries.remove(params);
                                    if (!entryRef.params.loadsAll()) {
                                        removed.add(entryRef);
                                    }
                                }
                            }
                        }
                        // If the group had a complete entry before and none now, the plain ref for
                        // the key is queued as well.
                        if (hadComplete && !group.hasComplete()) {
                            removed.add(ResourceRef.of(ref.key));
                        }
                        if (entries.isEmpty()) {
                            itemAdapter3.tree = itemAdapter3.tree.remove(key);
                        }
                        final int removedCount = removed.size();
                        boolean removedFull = false;
                        // Releases once per queued ref, and removedFull records whether any of
                        // them loads all. For example, removed = [partial a, full b] gives two
                        // releases and removedFull true.
                        for (int index = 0; index < removedCount; index++) {
                            final ResourceRef removedRef = (ResourceRef)removed.get(index);
                            itemAdapter3.refs.release();
                            removedFull = removedFull || removedRef.params.loadsAll();
                        }
                        // an ancestor with a complete group keeps loading this key
                        KeyTree node = itemAdapter3.tree;
                        final Object rootValue = node.value;
                        // Starts from the root's group, then walks one child per key segment. It
                        // stops at the first node whose group has a complete entry, or at an empty
                        // node. The last segment reaches the key's own node, so its remaining
                        // group counts too.
                        boolean coveredByAncestor = rootValue != null && ((RefGroup)rootValue).hasComplete();
                        final KeyIterator segments = new KeyIterator(key);
                        while (segments.hasNext()) {
                            node = node.child((KeySegment)segments.next());
                            if (!coveredByAncestor) {
                                final Object value = node.value;
                                coveredByAncestor = value != null && ((RefGroup)value).hasComplete();
                            }
                            if (coveredByAncestor || node.isEmpty()) {
                                break;
                            }
                        }
                        // When a load-all ref went away and nothing on the path covers the key,
                        // every entry still beneath the key is loaded again, each through its own
                        // LoadCallback.
                        if (removedFull && !coveredByAncestor) {
                            final KeyTree subtree = itemAdapter3.tree.subtree(key);
                            if (!subtree.isEmpty()) {
                                final ArrayList entriesToLoad = new ArrayList();
                                ItemAdapter.collectEntries(subtree, entriesToLoad);
                                final int count = entriesToLoad.size();
                                for (int index = 0; index < count; index++) {
                                    final RefEntry entry = (RefEntry)entriesToLoad.get(index);
                                    final LoadCallback callback = new LoadCallback(itemAdapter3, entry);
                                    loader.startLoad(ItemAdapter.forLoading(entry.ref), (LoadTag)callback.tag, callback, callback);
                                }
                            }
                        }
                        // Loads are stopped only on a plain removal with no error. A full removal
                        // stops the one load for ref; otherwise each queued ref's load is stopped
                        // separately.
                        if (!coveredByAncestor && !removed.isEmpty() && error == null) {
                            if (removedFull) {
                                loader.stopLoad(ItemAdapter.forLoading(ref));
                            } else {
                                final int count = removed.size();
                                for (int index = 0; index < count; index++) {
                                    final ResourceRef removedRef = (ResourceRef)removed.get(index);
                                    // Tag mappings are removed only in the loop below, so every
                                    // queued partial ref must still resolve to a tag here.
                                    Checks.check(itemAdapter3.tagFor(removedRef) != null);
                                    loader.stopLoad(ItemAdapter.forLoading(removedRef));
                                }
                            }
                        }
                        final int count = removed.size();
                        for (int index = 0; index < count; index++) {
                            final ResourceRef removedRef = (ResourceRef)removed.get(index);
                            // Runs after the loads are stopped, so tagFor above still found the
                            // tags; only refs that do not load all have both tag mappings dropped.
                            if (!removedRef.params.loadsAll()) {
                                final LoadTag tag = itemAdapter3.tagFor(removedRef);
                                Checks.check(tag != null);
                                itemAdapter3.refToTag.remove(removedRef);
                                itemAdapter3.tagToRef.remove(tag);
                            }
                        }
                        // Holds the items that removeListeners returned for each entry touched.
                        return list;
                    }
                }
                return list;
            }
        }
    }
}
