/*
 * Holds the Room database of the event table, an insert adapter that maps a ChannelEvent to its
 * eighteen columns, and a reader that maps a row back. The insert column order, the bind indices
 * and the COLUMNS array all follow one list. Adding or moving a column therefore means changing
 * all three together.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.welvetro.access.model.epg.ChannelEvent;

/**
 * Room DAO of the EventMaster table (AppDB.eventDao()). Reads run as EventQueryTask,
 * ChannelEventCounter and DatabaseTask lambdas on database; StreamDataTask kind 1 inserts through
 * insertAdapter.
 */
public final class EventDao {
    public final RoomDatabase database;

    /** An event already stored under the same EventId is replaced, so a day fetched twice is not doubled. */
    public final EntityInsertAdapter<ChannelEvent> insertAdapter = new EntityInsertAdapter<ChannelEvent>() {
        @Override
        protected String createQuery() {
            return "INSERT OR REPLACE INTO `EventMaster` (`EventId`,`id`,`title`,`description`,`shortname`,`scheduled`,`programstart`,`programend`,`duration`,`poster`,`eventRating`,`year`,`eventStart`,`eventEnd`,`channelId`,`channelNumber`,`eventCategoryString`,`eventCredits_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, ChannelEvent event) {
            // EventId, eventStart, eventEnd, channelId and channelNumber are bound directly with
            // bindLong, so they are always written as numbers. The other columns go through the
            // ChannelDao helpers, which are also handed null values such as a missing scheduled
            // flag.
            statement.bindLong(1, event.getEventId());
            ChannelDao.bindText(statement, 2, event.getId());
            ChannelDao.bindText(statement, 3, event.getTitle());
            ChannelDao.bindText(statement, 4, event.getDescription());
            ChannelDao.bindText(statement, 5, event.getShortname());
            Boolean scheduled = event.getScheduled();
            // Stored as 1 for true, 0 for false and NULL when unknown; readEvent turns any
            // non-zero value back into true.
            ChannelDao.bindInt(statement, 6, scheduled == null ? null : Integer.valueOf(scheduled.booleanValue() ? 1 : 0));
            ChannelDao.bindText(statement, 7, event.getProgramstart());
            ChannelDao.bindText(statement, 8, event.getProgramend());
            ChannelDao.bindInt(statement, 9, event.getDuration());
            ChannelDao.bindText(statement, 10, event.getPoster());
            ChannelDao.bindText(statement, 11, event.getEventRating());
            ChannelDao.bindText(statement, 12, event.getYear());
            statement.bindLong(13, event.getEventStart());
            statement.bindLong(14, event.getEventEnd());
            statement.bindLong(15, event.getChannelId());
            statement.bindLong(16, event.getChannelNumber());
            ChannelDao.bindText(statement, 17, event.getEventCategoryString());
            ChannelDao.bindText(statement, 18, event.getEventCredits_string());
        }
    };

    public EventDao(RoomDatabase database) {
        this.database = database;
    }

    /** One EventMaster row of the statement's current position, by the column indices given. */
    static ChannelEvent readEvent(SQLiteStatement stmt, int[] c) {
        ChannelEvent event = new ChannelEvent();
        // Integer columns are read as long and narrowed with a cast, so a stored value beyond the
        // int range wraps; for example, 2147483648 comes back as -2147483648.
        event.setEventId((int) stmt.getLong(c[0]));
        event.setId(stmt.isNull(c[1]) ? null : stmt.getText(c[1]));
        event.setTitle(stmt.isNull(c[2]) ? null : stmt.getText(c[2]));
        event.setDescription(stmt.isNull(c[3]) ? null : stmt.getText(c[3]));
        event.setShortname(stmt.isNull(c[4]) ? null : stmt.getText(c[4]));
        // Nullable columns are checked with isNull first, so an absent value stays null rather
        // than becoming whatever getLong or getText gives for NULL.
        event.setScheduled(stmt.isNull(c[5]) ? null : Boolean.valueOf(stmt.getLong(c[5]) != 0));
        event.setProgramstart(stmt.isNull(c[6]) ? null : stmt.getText(c[6]));
        event.setProgramend(stmt.isNull(c[7]) ? null : stmt.getText(c[7]));
        event.setDuration(stmt.isNull(c[8]) ? null : Integer.valueOf((int) stmt.getLong(c[8])));
        event.setPoster(stmt.isNull(c[9]) ? null : stmt.getText(c[9]));
        event.setEventRating(stmt.isNull(c[10]) ? null : stmt.getText(c[10]));
        event.setYear(stmt.isNull(c[11]) ? null : stmt.getText(c[11]));
        // eventStart, eventEnd, channelId and channelNumber are read without a null check,
        // matching how they are bound.
        event.setEventStart(stmt.getLong(c[12]));
        event.setEventEnd(stmt.getLong(c[13]));
        event.setChannelId((int) stmt.getLong(c[14]));
        event.setChannelNumber((int) stmt.getLong(c[15]));
        event.setEventCategoryString(stmt.isNull(c[16]) ? null : stmt.getText(c[16]));
        event.setEventCredits_string(stmt.isNull(c[17]) ? null : stmt.getText(c[17]));
        return event;
    }

    /**
     * Same order as the insert query and as the indices readEvent expects; EventQueryTask resolves
     * each name to its result column.
     */
    static final String[] COLUMNS = {"EventId", "id", "title", "description", "shortname", "scheduled", "programstart",
            "programend", "duration", "poster", "eventRating", "year", "eventStart", "eventEnd", "channelId",
            "channelNumber", "eventCategoryString", "eventCredits_string"};
}
