/*
 * Holds the Room database handle and an insert adapter that writes StreamDataModel rows into the
 * StreamMaster table; StreamDataTask runs the adapter over a list of rows on one connection. bind
 * fills the nine placeholders of the SQL in column order, so a column added to the statement needs
 * a bind call at the matching index.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.welvetro.access.model.epg.StreamDataModel;

/**
 * Room DAO of the StreamMaster table (AppDB.streamDao()). Reads run as DbQueryFunction kinds 1 to
 * 4 and StreamCountQuery on database; StreamDataTask kind 2 inserts through insertAdapter.
 */
public final class StreamDataDao {
    public final RoomDatabase database;

    /** _id 0 (never set) lets SQLite assign the next id. */
    public final EntityInsertAdapter<StreamDataModel> insertAdapter = new EntityInsertAdapter<StreamDataModel>() {
        @Override
        protected String createQuery() {
            // OR ABORT makes a row whose _id already exists fail the statement with a constraint
            // error instead of replacing the stored row.
            return "INSERT OR ABORT INTO `StreamMaster` (`_id`,`channel_id`,`stream_source_id`,`stream_format`,`stream_mode`,`encryption_url`,`drm_platform`,`stream_url`,`encryption`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, StreamDataModel stream) {
            statement.bindLong(1, stream.get_id());
            statement.bindLong(2, stream.getChannel_id());
            statement.bindLong(3, stream.getStream_source_id());
            // Positions 4 to 9 are text, bound through ChannelDao.bindText; positions 1 to 3 are
            // longs.
            ChannelDao.bindText(statement, 4, stream.getStream_format());
            ChannelDao.bindText(statement, 5, stream.getStream_mode());
            ChannelDao.bindText(statement, 6, stream.getEncryption_url());
            ChannelDao.bindText(statement, 7, stream.getDrm_platform());
            ChannelDao.bindText(statement, 8, stream.getStream_url());
            ChannelDao.bindText(statement, 9, stream.getEncryption());
        }
    };

    public StreamDataDao(RoomDatabase database) {
        this.database = database;
    }
}
