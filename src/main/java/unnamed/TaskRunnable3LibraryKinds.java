/*
 * Runs one deferred dispatch chosen by taskType, reading target, payload and intArg as that kind
 * needs. Kind 0 passes intArg and payload to the handler of a HandlerHolder. Kind 1 hands an
 * EventPair's two values and intArg to a listener. Kind 2 notifies every unreleased ListenerEntry
 * in a set through an Invoker. Kind 3 forwards a Pair's Integer and DispatchPayload, with intArg,
 * to the owner's dispatcher, and other kinds do nothing.
 */
package unnamed;

import android.os.Handler;
import android.util.Pair;
import android.view.View;
import com.welvetro.access.activities.SubscriptionActivity;
import java.util.concurrent.CopyOnWriteArraySet;

// Copies of library callbacks once merged into TaskRunnable3 (media3 ListenerSet/handler dispatch); they reach private library members (excluded from the build).
public final class TaskRunnable3LibraryKinds implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 3 make run a no-op.
     */
    public final int taskType;
    public final int intArg;
    public final Object target;
    public final Object payload;

    public TaskRunnable3LibraryKinds(Object target, int intArg, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.intArg = intArg;
        this.payload = payload;
    }

    /**
     * Fills the same fields as the other constructor; only the parameter order differs.
     */
    public TaskRunnable3LibraryKinds(Object target, Object payload, int intArg, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.intArg = intArg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                ((IntMessageHandler)((HandlerHolder)this.target).handler).handleMessage(this.intArg, this.payload);
                return;
            }
            case 1: {
                EventPair eventPair = (EventPair)this.target;
                ((EventPairListener)((Object)this.payload)).onEvent(eventPair.first, eventPair.second, this.intArg);
                return;
            }
            case 2: {
                CopyOnWriteArraySet entries = (CopyOnWriteArraySet)this.target;
                Invoker invoker = (Invoker)this.payload;
                int flag = this.intArg;
                // Iterates a snapshot of the set, so listeners added or removed during invoke do
                // not change this pass.
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>)entries) {
                    // A released entry is skipped entirely: no flag is recorded and its listener
                    // is not called.
                    if (entry.released) continue;
                    // A flag of -1 means nothing is recorded, but the entry is still notified.
                    if (flag != -1) {
                        entry.flags.add(flag);
                    }
                    // The entry is marked as notified before its listener runs, so the mark stays
                    // set even if invoke throws.
                    entry.notified = true;
                    invoker.invoke(entry.listener);
                }
                return;
            }
            case 3: {
                int n = this.intArg;
                Pair pair = (Pair)this.payload;
                ((Dispatcher)((DispatchTask)this.target).owner.dispatcher).dispatch((Integer)pair.first, (DispatchPayload)pair.second, n);
                return;
            }
            default:
                return;
        }
    }
}
