/*
 * Maps ChannelDataModel objects to and from ChannelMaster rows. Both write adapters share
 * bindChannel, which binds the twelve column values in one fixed order. The update statement then
 * binds channel_id a second time, as the thirteenth value, for its WHERE clause. readChannel reads
 * columns by name, so it depends on which columns a query selects but not on their order. Null
 * fields are written as SQL NULL, and NULL columns are read back as null.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.welvetro.access.model.epg.ChannelDataModel;

/**
 * Room DAO of the ChannelMaster table (AppDB.channelDao()). Its queries run as DatabaseTask and
 * DbQueryFunction lambdas through DBUtil.performBlocking on database; ChannelDaoCall writes rows
 * through the two adapters.
 */
public final class ChannelDao {
    public final RoomDatabase database;

    /** New channels; a channel_id already stored is left to updateAdapter. */
    public final EntityInsertAdapter<ChannelDataModel> insertAdapter = new EntityInsertAdapter<ChannelDataModel>() {
        @Override
        protected String createQuery() {
            // OR IGNORE skips, without an error, any row that would break a table constraint, and
            // the rest of the batch is still inserted.
            return "INSERT OR IGNORE INTO `ChannelMaster` (`channel_number`,`channel_name`,`channel_id`,`epg_map_id`,`icon_url`,`playback_url`,`subscribed`,`pin_protected`,`favorite`,`catchup_mode`,`drm_platform`,`encryption_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, ChannelDataModel channel) {
            bindChannel(statement, channel);
        }
    };

    /** Rewrites every column of the row with the same channel_id. */
    public final EntityDeleteOrUpdateAdapter<ChannelDataModel> updateAdapter = new EntityDeleteOrUpdateAdapter<ChannelDataModel>() {
        @Override
        protected String createQuery() {
            // OR ABORT makes a constraint failure end this statement with an error. A channel_id
            // that matches no stored row updates nothing.
            return "UPDATE OR ABORT `ChannelMaster` SET `channel_number` = ?,`channel_name` = ?,`channel_id` = ?,`epg_map_id` = ?,`icon_url` = ?,`playback_url` = ?,`subscribed` = ?,`pin_protected` = ?,`favorite` = ?,`catchup_mode` = ?,`drm_platform` = ?,`encryption_url` = ? WHERE `channel_id` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, ChannelDataModel channel) {
            bindChannel(statement, channel);
            // Index 13 is the WHERE parameter. It repeats the id bound at index 3, so each row is
            // matched by the same id it is rewritten with.
            bindInt(statement, 13, channel.getChannel_id());
        }
    };

    public ChannelDao(RoomDatabase database) {
        this.database = database;
    }

    /** The ChannelMaster row at the statement's current position. */
    static ChannelDataModel readChannel(SQLiteStatement stmt) {
        ChannelDataModel channel = new ChannelDataModel();
        // getColumnIndexOrThrow throws when the query did not select the column, so any query read
        // by readChannel must return all twelve columns.
        int c = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "channel_number");
        // Integers are read as long and narrowed to int, so a stored value outside the int range
        // is truncated by the cast.
        channel.setChannel_number(stmt.isNull(c) ? null : Integer.valueOf((int) stmt.getLong(c)));
        c = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "channel_id");
        channel.setChannel_id(stmt.isNull(c) ? null : Integer.valueOf((int) stmt.getLong(c)));
        channel.setChannel_name(readText(stmt, "channel_name"));
        channel.setEpg_map_id(readText(stmt, "epg_map_id"));
        channel.setIcon_url(readText(stmt, "icon_url"));
        channel.setPlayback_url(readText(stmt, "playback_url"));
        channel.setSubscribed(readText(stmt, "subscribed"));
        channel.setPinProtected(readText(stmt, "pin_protected"));
        channel.setFavorite(readText(stmt, "favorite"));
        channel.setCatchup_mode(readText(stmt, "catchup_mode"));
        channel.setDrm_platform(readText(stmt, "drm_platform"));
        channel.setEncryption_url(readText(stmt, "encryption_url"));
        return channel;
    }

    private static String readText(SQLiteStatement stmt, String column) {
        int c = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, column);
        // The null check comes first, so a NULL column yields null rather than an attempt to read
        // its text.
        return stmt.isNull(c) ? null : stmt.getText(c);
    }

    static void bindChannel(SQLiteStatement statement, ChannelDataModel channel) {
        // Indexes 1 to 12 follow the column lists of both statements. Reordering one side without
        // the other puts values into the wrong columns.
        bindInt(statement, 1, channel.getChannel_number());
        bindText(statement, 2, channel.getChannel_name());
        bindInt(statement, 3, channel.getChannel_id());
        bindText(statement, 4, channel.getEpg_map_id());
        bindText(statement, 5, channel.getIcon_url());
        bindText(statement, 6, channel.getPlayback_url());
        bindText(statement, 7, channel.getSubscribed());
        bindText(statement, 8, channel.getPinProtected());
        bindText(statement, 9, channel.getFavorite());
        bindText(statement, 10, channel.getCatchup_mode());
        bindText(statement, 11, channel.getDrm_platform());
        bindText(statement, 12, channel.getEncryption_url());
    }

    static void bindInt(SQLiteStatement statement, int index, Integer value) {
        // A null Integer is bound as SQL NULL rather than being unboxed, which would throw.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
