/*
 * Routes session events through an Android Handler. sendEvent posts a message with an event code
 * and payload. handleMessage runs on the handler's thread: it first updates the manager's
 * GroupAdapter for that code, then gathers the callback entries of each live session and passes
 * each entry to dispatch. Dispatch splits codes by their high byte into item (0x1xx), group
 * (0x2xx) and state (0x3xx) events, filters item events per entry, and calls the matching
 * GroupListener method. Sessions are held by weak reference, and cleared ones are pruned while
 * callbacks are gathered.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class EventDispatchHandler extends Handler {
    public final SessionManager manager;
    /**
     * Reused for each message. It is filled with every live session's callbacks, then dispatched,
     * and emptied in the finally block so no entry carries over to the next message.
     */
    public final ArrayList<Object> pendingCallbacks = new ArrayList<>();
    /**
     * Holds items announced by 0x108 events. They are reported to the adapter as removed, and
     * cleared, when a 0x106 event arrives for an active item while the manager has an active item.
     */
    public final ArrayList<Object> queuedEvents = new ArrayList<>();

    public EventDispatchHandler(SessionManager manager) {
        this.manager = manager;
    }

    public void sendEvent(int what, Object payload) {
        // obtainMessage(what, obj) leaves arg1 at 0, so events posted here reach dispatch with
        // data 0.
        Message msg = obtainMessage(what, payload);
        msg.sendToTarget();
    }

    public static void dispatch(CallbackEntry entry, int what, Object obj, int data) {
        Session session = entry.session;
        GroupListener listener = entry.listener;
        // Only the high byte chooses the branch. For example, 0x10A & 0xFF00 is 0x100, an item
        // event. Codes outside the three categories are dropped.
        switch (what & 0xFF00) {
            case 0x100: {
                ItemBase modifiedItems;
                ItemBase newItem;
                // Selection, connect and disconnect events carry a pair of items.
                if (what != 0x108 && what != 0x106 && what != 0x109 && what != 0x10A) {
                    newItem = (ItemBase) obj;
                    modifiedItems = null;
                } else {
                    // Pair events carry two items: oldItem becomes the primary item, and newItem
                    // the second one passed to the pair callbacks.
                    newItem = ((ItemAddedEvent) obj).oldItem;
                    modifiedItems = ((ItemAddedEvent) obj).newItem;
                }
                if (newItem == null) {
                    break;
                }
                // Entries with flag bit 2 set receive every item. Other entries receive only items
                // matching their target. The one exception is an unmatched active item in a 0x106
                // event with data 3 whose second item is inactive, while the manager state is
                // marked removed. For example, flags 0 with no match in a 0x101 event gives false,
                // so nothing is delivered.
                boolean filtered = true;
                if ((entry.flags & 2) == 0 && !newItem.matches(entry.target)) {
                    StateInfo state = Session.manager().state;
                    filtered = (state != null && state.removed) && newItem.isActive() && what == 0x106
                            && data == 3 && modifiedItems != null ? !modifiedItems.isActive() : false;
                }
                if (filtered) {
                    switch (what) {
                        case 0x101: {
                            listener.onItemAdded(session, newItem);
                            return;
                        }
                        case 0x102: {
                            listener.onItemRemoved(session, newItem);
                            return;
                        }
                        case 0x103: {
                            listener.onItemChanged(session, newItem);
                            return;
                        }
                        case 0x104: {
                            listener.onItemUpdated(newItem);
                            return;
                        }
                        case 0x105: {
                            // No listener method is called for 0x105, so the event is consumed.
                            listener.getClass();
                            return;
                        }
                        case 0x106: {
                            listener.onItemSelected(session, newItem, data, newItem);
                            return;
                        }
                        case 0x107: {
                            listener.onItemUnselected(session, newItem, data);
                            return;
                        }
                        case 0x108: {
                            listener.onItemSelected(session, newItem, data, modifiedItems);
                            return;
                        }
                        case 0x109: {
                            // For connect and disconnect callbacks, the second item is passed
                            // first.
                            listener.onItemConnected(modifiedItems, newItem);
                            return;
                        }
                        case 0x10A: {
                            listener.onItemDisconnected(modifiedItems, newItem, data);
                            return;
                        }
                    }
                }
                break;
            }
            case 0x200: {
                // The payload must be an ItemGroup even though the callbacks take no argument.
                ItemGroup group = (ItemGroup) obj;
                switch (what) {
                    case 0x201: {
                        listener.onGroupAdded();
                        return;
                    }
                    case 0x202: {
                        listener.onGroupRemoved();
                        return;
                    }
                    case 0x203: {
                        listener.onGroupChanged();
                        return;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 0x300:
                // Within the state category, only 0x301 is delivered.
                if (what != 0x301) break;
                listener.onStateChanged((StateInfo) obj);
                return;
            default:
                return;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList sessionRefs = this.manager.sessions;
        GroupAdapter listener = this.manager.adapter;
        int event = msg.what;
        Object data = msg.obj;
        int secondary = msg.arg1;

        // Only a change to the item whose key equals the current session's key marks the manager
        // dirty. The adapter is still refreshed further down.
        if (event == 0x103 && this.manager.currentSession().key.equals(((ItemBase) data).key)) {
            this.manager.markDirty(true);
        }

        if (event == 0x106) {
            ItemAddedEvent ia = (ItemAddedEvent) data;
            ItemBase added = ia.oldItem;
            if (ia.completed) {
                listener.onItemChanged(added);
            }
            // Reports the queued 0x108 items as removals, in the order they were queued.
            if (this.manager.activeItem != null && added.isActive()) {
                int count = this.queuedEvents.size();
                for (int i = 0; i < count; i++) {
                    listener.onItemRemoved((ItemBase) this.queuedEvents.get(i));
                }
                this.queuedEvents.clear();
            }
        } else if (event == 0x108) {
            ItemAddedEvent ia = (ItemAddedEvent) data;
            ItemBase added = ia.oldItem;
            this.queuedEvents.add(added);
            listener.onItemAdded(added);
            if (ia.completed) {
                listener.onItemChanged(added);
            }
        } else if (event == 0x101) {
            listener.onItemAdded((ItemBase) data);
        } else if (event == 0x102) {
            listener.onItemRemoved((ItemBase) data);
        } else if (event == 0x103) {
            ItemBase item = (ItemBase) data;
            // Skips items whose source is this adapter. An index below 0 means the adapter does
            // not list the item.
            if (item.source() != listener) {
                int index = listener.indexOf(item);
                if (index >= 0) {
                    GroupAdapter.refresh((ItemRecord) listener.records.get(index));
                }
            }
        }

        try {
            int n = sessionRefs.size();
            // Walks backwards so that removing a cleared reference does not shift entries not yet
            // visited. As a result, callbacks are gathered from the last session to the first.
            for (int i = n - 1; i >= 0; i--) {
                Session session = (Session) ((WeakReference<?>) sessionRefs.get(i)).get();
                if (session == null) {
                    sessionRefs.remove(i);
                } else {
                    this.pendingCallbacks.addAll(session.callbacks);
                }
            }
            // Dispatching from the gathered copy means that changes to a session's callback list
            // made during dispatch do not affect this round.
            int count = this.pendingCallbacks.size();
            for (int i = 0; i < count; i++) {
                dispatch((CallbackEntry) this.pendingCallbacks.get(i), event, data, secondary);
            }
        } finally {
            this.pendingCallbacks.clear();
        }
    }
}
