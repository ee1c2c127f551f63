/*
 * Counts the events stored for one channel that end after a given time. The query runs against an
 * SQLite connection that is passed to invoke. invoke binds the channel ID and the cutoff time,
 * reads the single count column and returns it boxed as an Integer.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class ChannelEventCounter implements Function1 {
    public final int channelId;
    public final long eventEnd;

    public ChannelEventCounter(int channelId, long eventEnd) {
        this.channelId = channelId;
        this.eventEnd = eventEnd;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SQLiteConnection databases = (SQLiteConnection) obj;
            int i = this.channelId;
            long millisecond = this.eventEnd;
            // Placeholder 1 takes the channel ID and placeholder 2 takes the cutoff. Only rows
            // whose eventEnd is strictly greater than the cutoff are counted, so an event ending
            // exactly at the cutoff is left out.
            SQLiteStatement preparedStatement = databases.prepare("SELECT count(*) FROM eventmaster WHERE channelId=? and eventEnd > ?");
            try {
                preparedStatement.bindLong(1, (long) i);
                preparedStatement.bindLong(2, millisecond);
                // count(*) returns one row even when nothing matches, so step() is normally true.
                // The 0 branch covers a step that yields no row. The long count is narrowed to
                // int.
                return Integer.valueOf(preparedStatement.step() ? (int) preparedStatement.getLong(0) : 0);
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                preparedStatement.close();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
