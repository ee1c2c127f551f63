/*
 * Gives the rest of the app static, blocking access to one Room database of channels, streams and
 * guide events, built once in the static initializer. Every query hands a task object to
 * DBUtil.performBlocking on the database behind a DAO; reads pass read-only true without a
 * transaction, and deletes pass false inside a transaction. Event lookups assemble raw SQL against
 * eventmaster and run it through EventQueryTask, with the day and half-hour helpers supplying
 * their time bounds. Many public members are further names forwarding to the same few queries, and
 * channel list reads go through readChannels so getCurrentState can report READING while one runs.
 */
package unnamed;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.database.AppDB;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.StreamDataModel;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class ChannelRepository {
    /**
     * The class keeps all its state in static fields, and instance and Companion below point to
     * this same object.
     */
    public static final ChannelRepository INSTANCE = new ChannelRepository();
    public static final AppDB database;

    static {
        // There is one migration per consecutive version step, 1 to 2 through 9 to 10, so Room can
        // upgrade a file from any of those versions by applying them in sequence.
        SchemaMigration migration_1_2 = new SchemaMigration(1, 2, 10);
        SchemaMigration migration_2_3 = new SchemaMigration(2, 3, 11);
        SchemaMigration migration_3_4 = new SchemaMigration(3, 4, 12);
        SchemaMigration migration_4_5 = new SchemaMigration(4, 5, 13);
        SchemaMigration migration_5_6 = new SchemaMigration(5, 6, 14);
        SchemaMigration migration_6_7 = new SchemaMigration(6, 7, 15);
        SchemaMigration migration_7_8 = new SchemaMigration(7, 8, 16);
        SchemaMigration migration_8_9 = new SchemaMigration(8, 9, 17);
        SchemaMigration migration_9_10 = new SchemaMigration(9, 10, 18);
        // MyApplication.instance is read while the class initialises, so the first use of
        // ChannelRepository must come after that field is set; otherwise initialisation fails and
        // the class stays unusable.
        RoomDatabase.Builder builder = Room.databaseBuilder(MyApplication.instance.getApplicationContext(), AppDB.class, "welvetro");
        builder.addMigrations(migration_1_2);
        builder.addMigrations(migration_2_3);
        builder.addMigrations(migration_3_4);
        builder.addMigrations(migration_4_5);
        builder.addMigrations(migration_5_6);
        builder.addMigrations(migration_6_7);
        builder.addMigrations(migration_7_8);
        builder.addMigrations(migration_8_9);
        builder.addMigrations(migration_9_10);
        // Without this, Room's main-thread check would throw for the blocking calls below whenever
        // they run on the UI thread.
        builder.allowMainThreadQueries();
        database = (AppDB) builder.build();
    }

    public static void clearChannelData() {
        AppLogger.log("Delete channel & stream data");
        // Channels and streams are deleted in two separate transactions, so if the second one
        // fails the channel rows are already gone.
        DBUtil.performBlocking((RoomDatabase) database.channelDao().database, false, true, new DatabaseTask(2));
        DBUtil.performBlocking((RoomDatabase) database.streamDao().database, false, true, new DatabaseTask(12));
    }

    public static void clearEventData() {
        AppLogger.log("Delete event data");
        DBUtil.performBlocking((RoomDatabase) database.eventDao().database, false, true, new DatabaseTask(11));
    }

    public static List getAllChannels() {
        // Kind 7 is the same task c() runs through readChannels, but this call does not touch
        // activeReads.
        return (List) DBUtil.performBlocking((RoomDatabase) database.channelDao().database, true, false, new DatabaseTask(7));
    }

    public static List getAllStreams() {
        // Kind 8 is also the task behind getChannelsByNameAsc, getPlaylistChannels and d(), run on
        // the database reached through channelDao.
        return (List) DBUtil.performBlocking((RoomDatabase) database.channelDao().database, true, false, new DatabaseTask(8));
    }

    public static List getChannelStreams() {
        return (List) DBUtil.performBlocking((RoomDatabase) database.channelDao().database, true, false, new DatabaseTask(4));
    }

    public static int getChannelCount() {
        return ((Integer) DBUtil.performBlocking((RoomDatabase) database.channelDao().database, true, false, new DatabaseTask(6))).intValue();
    }

    public static ChannelDataModel getChannelById(int channelId) {
        // DbQueryFunction kind 0 takes the channel id; getLiveStream uses kinds 1, 3 and 2 of the
        // same class on the stream DAO's database.
        return (ChannelDataModel) DBUtil.performBlocking((RoomDatabase) database.channelDao().database, true, false, new DbQueryFunction(channelId, 0));
    }

    public static List getChannelEvents() {
        return (List) DBUtil.performBlocking((RoomDatabase) database.channelDao().database, true, false, new DatabaseTask(5));
    }

    public static ChannelEvent getCurrentEvent(int channelId, long timestamp) {
        ChannelEvent channelEvent;
        // Selects the event whose span contains timestamp but not one that ends exactly then. With
        // back-to-back events from 10:00 to 10:30 and 10:30 to 11:00 and a timestamp of 10:30, the
        // inclusive BETWEEN matches both, and eventEnd != timestamp drops the first, so the
        // starting event wins.
        String selection = "channelId=" + channelId + " AND (" + timestamp + " BETWEEN eventStart AND eventEnd) AND eventEnd != " + timestamp;
        try {
            EventDao eventDao = database.eventDao();
            String sql = "SELECT * FROM eventmaster WHERE ".concat(selection);
            // Reuse a pooled query object when one is available
            TreeMap queryPool = RoomSQLiteQuery.queryPool;
            RoomSQLiteQuery query;
            acquire: {
                synchronized (queryPool) {
                    // ceilingEntry(0) gives the pooled entry with the smallest key of at least 0.
                    // Removing it while holding the lock keeps another thread from taking the same
                    // object before init rebinds it to this SQL with no arguments.
                    Map.Entry entry = queryPool.ceilingEntry(0);
                    if (entry != null) {
                        queryPool.remove(entry.getKey());
                        query = (RoomSQLiteQuery) entry.getValue();
                        query.init(sql, 0);
                        break acquire;
                    }
                }
                // Reached only when the pool had no entry, because taking an entry leaves the
                // labelled block early.
                query = RoomSQLiteQuery.acquire(sql, 0);
            }
            String boundSql = query.getSql();
            RoomRawQuery outputSink = query.toRoomRawQuery();
            // EventQueryTask mode 0 yields the single ChannelEvent cast here, while mode 1 yields
            // the List that the other event queries return.
            channelEvent = (ChannelEvent) DBUtil.performBlocking((RoomDatabase) eventDao.database, true, false, new EventQueryTask(eventDao, boundSql, outputSink, 0));
        } catch (Exception e) {
            // Any failure while building or running the query is logged and then handled as if
            // there were no current event.
            AppLogger.logException(e);
            channelEvent = null;
        }
        if (channelEvent == null) {
            // The placeholder covers today by the clock, from midnight to the next midnight,
            // rather than the day of the timestamp argument, and carries channelId as both its
            // number and its id.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            channelEvent = MasterActivity.generateNoBroadcastingEvent(getDayStart(timeInMillis), getNextDayStart(timeInMillis));
            channelEvent.setChannelNumber(channelId);
            channelEvent.setChannelId(channelId);
        }
        return channelEvent;
    }

    public static List getEventsForDay(int channelId, long timestamp) {
        // Both strings hold the same date text in the default time zone and are used as LIKE
        // prefixes. An event that starts or ends on that day matches, so one crossing midnight
        // appears on both days, and rows are ordered by the programstart text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String format = simpleDateFormat.format(Long.valueOf(timestamp));
        String format2 = simpleDateFormat.format(Long.valueOf(timestamp));
        StringBuilder sb = new StringBuilder();
        sb.append("(programstart like '");
        sb.append(format);
        sb.append("%' or programend like '");
        sb.append(format2);
        sb.append("%') and channelId=");
        String e = sb.append(channelId).append(" order by programstart").toString();
        EventDao eventDao = database.eventDao();
        String sql = "SELECT * FROM eventmaster WHERE ".concat(e);
        // Reuse a pooled query object when one is available
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query;
        acquire: {
            synchronized (queryPool) {
                Map.Entry entry = queryPool.ceilingEntry(0);
                if (entry != null) {
                    queryPool.remove(entry.getKey());
                    query = (RoomSQLiteQuery) entry.getValue();
                    query.init(sql, 0);
                    break acquire;
                }
            }
            query = RoomSQLiteQuery.acquire(sql, 0);
        }
        String boundSql = query.getSql();
        RoomRawQuery outputSink = query.toRoomRawQuery();
        return (List) DBUtil.performBlocking((RoomDatabase) eventDao.database, true, false, new EventQueryTask(eventDao, boundSql, outputSink, 1));
    }

    public static List getEvents() {
        return (List) DBUtil.performBlocking((RoomDatabase) database.channelDao().database, true, false, new DatabaseTask(10));
    }

    public static List getEventsInRange(int channelId, long startMillis, long endMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startMillis);
        // Moves the start one minute past its half-hour and keeps the seconds, so 10:45:20 becomes
        // 10:31:20. An event from 10:00 to 10:30 then no longer matches, while one from 10:30 to
        // 11:00 does.
        if (calendar.get(Calendar.MINUTE) >= 30) {
            calendar.set(Calendar.MINUTE, 31);
        } else {
            calendar.set(Calendar.MINUTE, 1);
        }
        long timeInMillis = calendar.getTimeInMillis();
        // AND binds tighter than OR, so this matches events that contain the rounded start without
        // ending on it, or events that end after it and start before endMillis, which is used
        // unrounded.
        String selection = "channelId=" + channelId + " AND ((" + timeInMillis + " BETWEEN eventStart AND eventEnd) AND eventEnd != "
                + timeInMillis + " OR " + timeInMillis + " < eventEnd AND eventStart < " + endMillis + " ) ORDER BY eventStart";
        EventDao eventDao = database.eventDao();
        String sql = "SELECT * FROM eventmaster WHERE ".concat(selection);
        // Reuse a pooled query object when one is available
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query;
        acquire: {
            synchronized (queryPool) {
                Map.Entry entry = queryPool.ceilingEntry(0);
                if (entry != null) {
                    queryPool.remove(entry.getKey());
                    query = (RoomSQLiteQuery) entry.getValue();
                    query.init(sql, 0);
                    break acquire;
                }
            }
            query = RoomSQLiteQuery.acquire(sql, 0);
        }
        String boundSql = query.getSql();
        RoomRawQuery outputSink = query.toRoomRawQuery();
        return (List) DBUtil.performBlocking((RoomDatabase) eventDao.database, true, false, new EventQueryTask(eventDao, boundSql, outputSink, 1));
    }

    public static List getStreams() {
        return (List) DBUtil.performBlocking((RoomDatabase) database.channelDao().database, true, false, new DatabaseTask(9));
    }

    public static long getDayStart(long j) {
        // The result is local midnight of j's day in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static int getEventCount(int channelId, long timeInMillis) {
        // ChannelEventCounter receives the channel and the time; countEventsAfter forwards here
        // with an event end.
        return ((Integer) DBUtil.performBlocking((RoomDatabase) database.eventDao().database, true, false, new ChannelEventCounter(channelId, timeInMillis))).intValue();
    }

    public static long getNextDayStart(long j) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        // Adding a calendar day rather than a fixed 24 hours keeps the result on local midnight
        // across daylight-saving changes.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isAbsent(String hlsUrl, int accessToken, String name) {
        // True exactly when StreamCountQuery returns 0 for the three values; isNewStream and
        // shouldAddStream forward here.
        return ((Integer) DBUtil.performBlocking((RoomDatabase) database.streamDao().database, true, false, new StreamCountQuery(hlsUrl, accessToken, name))).intValue() == 0;
    }

    // db: the members below are the names callers use for the repository's queries

    public static final ChannelRepository instance = INSTANCE;
    public static final ChannelRepository Companion = INSTANCE;

    /** Whether a channel list is being read from the store right now. */
    public enum DatabaseAccessState { IDLE, READING }

    /**
     * Counts reads in flight on any thread, so READING holds until the last overlapping read ends.
     * Changes happen under the class lock, and volatile lets getCurrentState read the value
     * without taking it.
     */
    private static volatile int activeReads;

    public static DatabaseAccessState getCurrentState() {
        return activeReads > 0 ? DatabaseAccessState.READING : DatabaseAccessState.IDLE;
    }

    /** Runs a channel list query of DatabaseTask while getCurrentState reports READING. */
    private static List readChannels(int kind) {
        synchronized (ChannelRepository.class) {
            activeReads++;
        }
        try {
            return (List) DBUtil.performBlocking(database.channelDao().database, true, false, new DatabaseTask(kind));
        } finally {
            synchronized (ChannelRepository.class) {
                activeReads--;
            }
        }
    }

    /** Holder of the open database, as DeferredTask reads it. */
    public static final class State {
        public final RoomDatabase holder;

        State(RoomDatabase holder) {
            this.holder = holder;
        }
    }

    public State getState() {
        // Each call wraps the same shared database in a new State.
        return new State(database);
    }

    public static ChannelDataModel getChannel(int channelId) {
        return getChannelById(channelId);
    }

    public ChannelDataModel getChannelModel(int channelId) {
        return getChannelById(channelId);
    }

    public static ChannelDataModel getChannelByNumber(int channelNumber) {
        return (ChannelDataModel) DBUtil.performBlocking(database.channelDao().database, true, false, connection -> {
            // The number is bound as a parameter, the first matching row is read through
            // ChannelDao.readChannel (or null when none match), and the statement is closed in
            // every case.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM channelmaster WHERE channel_number=?");
            try {
                statement.bindLong(1, channelNumber);
                return statement.step() ? ChannelDao.readChannel(statement) : null;
            } finally {
                statement.close();
            }
        });
    }

    /** Subscribed channels by number. */
    public static List getChannels() {
        return readChannels(4);
    }

    /**
     * This runs the same kind 4 read as getChannels, as do getDefaultChannels and g below.
     */
    public static List getSubscribedChannels() {
        return readChannels(4);
    }

    public static List getDefaultChannels() {
        return readChannels(4);
    }

    public static List g() {
        return readChannels(4);
    }

    public static List c() {
        // Kind 7 is the task getAllChannels runs without counting it.
        return readChannels(7);
    }

    public static List getFavoriteChannels() {
        // Kind 9 is the task getStreams runs directly; these three differ from it only in being
        // counted in activeReads.
        return readChannels(9);
    }

    public static List getCategoryChannels() {
        return readChannels(9);
    }

    public static List m() {
        return readChannels(9);
    }

    public static List getChannelsByNameAsc() {
        // Kind 8 is shared with getPlaylistChannels, d() and getAllStreams.
        return readChannels(8);
    }

    public static List getPlaylistChannels() {
        return readChannels(8);
    }

    public static List d() {
        return readChannels(8);
    }

    public static List getChannelsByNameDesc() {
        // Kind 10 is shared with getFeaturedChannels, j() and getEvents().
        return readChannels(10);
    }

    public static List getFeaturedChannels() {
        return readChannels(10);
    }

    public static List j() {
        return readChannels(10);
    }

    /** The guide filter other than all / by name: 2 is favourites, anything else subscribed. */
    public static List getFilteredChannels() {
        // The preference is read on each call, so a change takes effect on the next read.
        return AppPrefs.getFilterPref(MyApplication.instance) == 2 ? getFavoriteChannels() : getSubscribedChannels();
    }

    public static int getCount() {
        return getChannelCount();
    }

    public static ChannelEvent getEventAt(int channelId, long timestamp) {
        return getCurrentEvent(channelId, timestamp);
    }

    public static ChannelEvent getCurrentEvent(Context context, int channelId) {
        // The event is looked up at the current clock time.
        return getCurrentEvent(channelId, Calendar.getInstance().getTimeInMillis());
    }

    public static int countEventsAfter(int channelId, long eventEnd) {
        return getEventCount(channelId, eventEnd);
    }

    /** Events of the day that starts at dayStart (see getEventsForDay). */
    public static List getEvents(int channelId, long dayStart) {
        return getEventsForDay(channelId, dayStart);
    }

    public static List getEventsFrom(int channelId, long dayStart) {
        return getEventsForDay(channelId, dayStart);
    }

    public static List getEvents(int channelId, long startMillis, long endMillis) {
        return getEventsInRange(channelId, startMillis, endMillis);
    }

    public static long toStartTime(long j) {
        // toStartTime, getSlotStart and getSlotStartTime all return local midnight from
        // getDayStart rather than a half-hour slot; alignTime gives the slot start.
        return getDayStart(j);
    }

    public static long getSlotStart(long j) {
        return getDayStart(j);
    }

    public static long getSlotStartTime(long j) {
        return getDayStart(j);
    }

    public static long toEndTime(long j) {
        // toEndTime, getSlotEnd, getSlotEndTime and getDayEnd all return the next local midnight
        // from getNextDayStart.
        return getNextDayStart(j);
    }

    public static long getSlotEnd(long j) {
        return getNextDayStart(j);
    }

    public static long getSlotEndTime(long j) {
        return getNextDayStart(j);
    }

    public static long getDayEnd(long j) {
        return getNextDayStart(j);
    }

    /** Start of the half-hour guide slot holding j (minute 0 or 30). */
    public static long alignTime(long j) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        // Truncates to the half-hour and zeroes the seconds and milliseconds, so 10:47:12.500
        // becomes 10:30:00.000, without the extra minute used in getEventsInRange.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) >= 30 ? 30 : 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Day start and next day start of j as programstart / programend text. */
    public static String formatStartTime(long j) {
        // Formats with ChannelEvent.DATE_FORMAT in the default time zone; formatEndTime does the
        // same for the next midnight.
        return new SimpleDateFormat(ChannelEvent.DATE_FORMAT, Locale.ENGLISH).format(getDayStart(j));
    }

    public static String formatEndTime(long j) {
        return new SimpleDateFormat(ChannelEvent.DATE_FORMAT, Locale.ENGLISH).format(getNextDayStart(j));
    }

    public static boolean isNewStream(String streamMode, int channelId, String streamFormat) {
        return isAbsent(streamMode, channelId, streamFormat);
    }

    public static boolean shouldAddStream(String streamMode, int channelId, String streamFormat) {
        return isAbsent(streamMode, channelId, streamFormat);
    }

    public static void deleteAllChannels() {
        clearChannelData();
    }

    public static void clear() {
        clearChannelData();
    }

    public static void clearCache() {
        clearChannelData();
    }

    public static void deleteAllEpg() {
        clearEventData();
    }

    public static void reset() {
        clearEventData();
    }

    public static void clearEpg() {
        clearEventData();
    }

    /** The channel's live stream from streammaster: HLS first, else MPEG, else any format (DbQueryFunction 1, 3, 2). */
    public static StreamDataModel getLiveStream(int channelId) {
        // Tries kinds 1, 3 and then 2, each as its own blocking read. The first non-null result is
        // returned, and null only when all three find nothing.
        for (int kind : new int[] {1, 3, 2}) {
            StreamDataModel stream = (StreamDataModel) DBUtil.performBlocking(database.streamDao().database, true, false, new DbQueryFunction(channelId, kind));
            if (stream != null) {
                return stream;
            }
        }
        return null;
    }
}
