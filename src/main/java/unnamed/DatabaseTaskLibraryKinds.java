/*
 * A Function1 whose kind field chooses what invoke does with its single argument. Each branch
 * casts the argument to the type that branch expects. Some branches return a value computed from
 * the argument; others work on the shared Dispatcher state and return Unit.
 */
package unnamed;

import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The kinds of DatabaseTask that copy library internals (firebase-sessions session events and
// configs, WorkManager's listener dispatch and int-list cursor reading, a datastore default),
// moved here unchanged; excluded from the build.
final class DatabaseTaskLibraryKinds implements Function1 {
    /**
     * Fixed at construction; invoke switches on it at every call.
     */
    public final int kind;

    /**
     * Always sets kind 15, whatever the config holds, so invoke on a task built this way throws
     * UnsupportedOperationError on every call.
     */
    public DatabaseTaskLibraryKinds(Config config) {
        this.kind = 15;
    }

    @Override
    public final Object invoke(Object object) {
            // Kinds with no case here fall through to the null return at the end.
            switch (this.kind) {
                case 0:
                    // A null argument passes the cast and fails instanceof, so it gives null. A
                    // non-Event object throws ClassCastException before the test runs.
                    return ((Event) object) instanceof ChangeEvent ? (ChangeEvent) object : null;
                case 13:
                    // An argument of any other type throws ClassCastException before anything is
                    // logged.
                    CorruptionException exception = (CorruptionException) object;
                    // Logs at warning level with the exception attached, then returns DEFAULT
                    // instead of rethrowing.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                    return PlaybackBandwidthMeter.DEFAULT;
                case 14:
                    // Listeners run while Dispatcher.lock is held. A listener that waits on
                    // another thread needing the same lock stalls both. A call back from the same
                    // thread re-enters, since synchronized is reentrant.
                    synchronized (Dispatcher.lock) {
                        // Dispatcher.listeners is shared, and this loop reads it only while
                        // holding Dispatcher.lock.
                        List listeners = Dispatcher.listeners;
                        // Size is read once. A listener added during this pass is not called until
                        // the next one.
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            ((Function1) listeners.get(i)).invoke(object);
                        }
                    }
                    // Returns UNIT however many listeners ran, zero included.
                    return Unit.INSTANCE;
                case 15:
                    // Every task built from a Config lands here.
                    throw new UnsupportedOperationError(0);
                case 16:
                    DatabaseTask defaultTask = Dispatcher.defaultTask;
                    return Unit.INSTANCE;
                case 19:
                    // The argument must be a statement already prepared by the caller; anything
                    // else fails the cast.
                    SQLiteStatement cursor10 = (SQLiteStatement) object;
                    // Reads column 0 from the cursor's current position to its end, so rows
                    // already stepped past are not included. The cursor is left open for the
                    // caller.
                    IntList list3 = new IntList();
                    while (cursor10.step()) {
                        // Values wider than int keep only their low 32 bits.
                        list3.add((int) cursor10.getLong(0));
                    }
                    // The collected ints are converted by IntListUtil.fromIntList before they are
                    // returned.
                    return IntListUtil.fromIntList(list3);
            }
        // Reached by every kind without a case, for example 1 to 12, 17 or 18.
        return null;
    }
}
