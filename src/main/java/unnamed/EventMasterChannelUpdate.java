/*
 * Sets channelId on every eventmaster row whose channelNumber matches, as a function applied to an
 * SQLiteConnection. invoke prepares the statement, binds both values, runs one step, closes the
 * statement and returns null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class EventMasterChannelUpdate implements Function1 {
    public final int channelId;
    public final int channelNumber;

    public EventMasterChannelUpdate(int channelId, int channelNumber) {
        this.channelId = channelId;
        this.channelNumber = channelNumber;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SQLiteConnection database = (SQLiteConnection) obj;
            int channelId = this.channelId;
            int channelNumber = this.channelNumber;
            SQLiteStatement accessor = database.prepare("Update eventmaster set channelId=? WHERE channelNumber=?");
            try {
                accessor.bindLong(1, channelId);
                accessor.bindLong(2, channelNumber);
                // A single step runs the UPDATE; it yields no result rows.
                accessor.step();
                return null;
            } finally {
                // Closes the statement even when binding or stepping throws.
                accessor.close();
            }
        } catch (Throwable throwable) {
            // The throwable escapes unchanged and unwrapped; the throw keyword only satisfies the
            // compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass without a declaration; this method
        // never returns normally.
        throw (T) thrown;
    }
}
