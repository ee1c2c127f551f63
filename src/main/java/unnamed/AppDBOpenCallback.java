/*
 * Tells Room how to build, tear down and check the schema of AppDB. It creates tables from
 * CREATE_TABLES, drops them by the names in TABLES, logs creation and migration, and hooks the
 * invalidation tracker when the database opens. TABLES and CREATE_TABLES are parallel arrays,
 * because schema validation pairs them by index. A table added to one array must be added at the
 * same position in the other.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.welvetro.access.database.AppDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Room open delegate of AppDB at schema version 10: creates, drops and checks the ChannelMaster,
 * EventMaster and StreamMaster tables (columns as the DAOs and their queries read them).
 */
public final class AppDBOpenCallback extends RoomOpenDelegate {
    /**
     * Order must match CREATE_TABLES, since onValidateSchema pairs TABLES[i] with
     * CREATE_TABLES[i].
     */
    public static final String[] TABLES = {"ChannelMaster", "EventMaster", "StreamMaster"};
    /**
     * Each statement lists its columns in backquotes, separated by a comma and one space, with any
     * table constraint last; onValidateSchema parses that exact form to get the expected columns,
     * so reformatting a statement changes what validation expects.
     */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `ChannelMaster` (`channel_number` INTEGER, `channel_name` TEXT, `channel_id` INTEGER, `epg_map_id` TEXT, `icon_url` TEXT, `playback_url` TEXT, `subscribed` TEXT, `pin_protected` TEXT, `favorite` TEXT, `catchup_mode` TEXT, `drm_platform` TEXT, `encryption_url` TEXT, PRIMARY KEY(`channel_id`))",
            "CREATE TABLE IF NOT EXISTS `EventMaster` (`EventId` INTEGER NOT NULL, `id` TEXT, `title` TEXT, `description` TEXT, `shortname` TEXT, `scheduled` INTEGER, `programstart` TEXT, `programend` TEXT, `duration` INTEGER, `poster` TEXT, `eventRating` TEXT, `year` TEXT, `eventStart` INTEGER NOT NULL, `eventEnd` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `channelNumber` INTEGER NOT NULL, `eventCategoryString` TEXT, `eventCredits_string` TEXT, PRIMARY KEY(`EventId`))",
            "CREATE TABLE IF NOT EXISTS `StreamMaster` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `stream_source_id` INTEGER NOT NULL, `stream_format` TEXT, `stream_mode` TEXT, `encryption_url` TEXT, `drm_platform` TEXT, `stream_url` TEXT, `encryption` TEXT)"};
    public final AppDB database;

    public AppDBOpenCallback(AppDB database) {
        // Schema version 10. The same string is passed as both the identity hash and the legacy
        // identity hash, which Room compares with the hash it stored in the database.
        super(10, "89cfe0813e1b9413f3634e60fe174b69", "89cfe0813e1b9413f3634e60fe174b69");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS means a repeated call leaves existing tables and their rows alone.
        for (String sql : CREATE_TABLES) {
            SQLite.execSQL(connection, sql);
        }
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // IF EXISTS lets the drop succeed when a table is already gone.
        for (String table : TABLES) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
        AppLogger.log("Database created at version " + getVersion());
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Attaches Room's invalidation tracker to this connection so observers of these tables
        // learn about writes.
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes Room's FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
        AppLogger.log("Database migrated to version " + getVersion());
    }

    /** Each table must hold exactly the columns its CREATE statement names. */
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        for (int i = 0; i < TABLES.length; i++) {
            List<String> expected = new ArrayList<>();
            // Takes the text after the first '(' and splits it on ", ". A part starting with a
            // backquote yields the name between its first two backquotes, so "`channel_number`
            // INTEGER" gives channel_number, while "PRIMARY KEY(`channel_id`))" does not start
            // with a backquote and is skipped.
            for (String part : CREATE_TABLES[i].split("\\(", 2)[1].split(", ")) {
                if (part.startsWith("`")) {
                    expected.add(part.substring(1, part.indexOf('`', 1)));
                }
            }
            List<String> found = new ArrayList<>();
            SQLiteStatement statement = connection.prepare("PRAGMA table_info(`" + TABLES[i] + "`)");
            try {
                while (statement.step()) {
                    found.add(statement.getText(1));
                }
            } finally {
                // Closed in finally so the statement is released even when stepping throws.
                statement.close();
            }
            // Column order does not matter, but every expected name must be present and the counts
            // must match, so one extra column also fails. For example, 12 expected names against
            // 13 found returns false here.
            if (!found.containsAll(expected) || found.size() != expected.size()) {
                return new RoomOpenDelegate.ValidationResult(false, TABLES[i] + "(com.welvetro.access).\n Expected:\n"
                        + expected + "\n Found:\n" + found);
            }
        }
        // Reached only when every table passed; no message is needed on success.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
