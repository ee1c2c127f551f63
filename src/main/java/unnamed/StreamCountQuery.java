/*
 * Counts the stream rows matching one stream mode, channel id and stream format in a single SQLite
 * query, and returns the count as an Integer.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Counts the StreamMaster rows of one channel with the given stream mode and format (both stored
 * upper-case); ChannelRepository.isAbsent runs it through DBUtil.performBlocking.
 */
public final class StreamCountQuery implements Function1 {
    public final String streamMode;
    public final int channelId;
    public final String streamFormat;

    public StreamCountQuery(String streamMode, int channelId, String streamFormat) {
        this.streamMode = streamMode;
        this.channelId = channelId;
        this.streamFormat = streamFormat;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT count(*) FROM streammaster WHERE stream_mode=? AND channel_id=? AND stream_format=?");
        try {
            // Parameters are 1-based and bound in placeholder order: mode, channel id, format.
            statement.bindText(1, streamMode);
            statement.bindLong(2, channelId);
            statement.bindText(3, streamFormat);
            // count(*) yields one row, so step is normally true, and a false step gives 0. The
            // long result is narrowed to int.
            return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close();
        }
    }
}
