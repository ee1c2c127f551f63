/*
 * Room migration that recreates the cache tables instead of transforming them: every listed table
 * is dropped, then every create statement runs, so their rows are lost on each step.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * One step of the AppDB migration chain (1 to 10). The older schemas are not kept, so a step
 * rebuilds ChannelMaster, EventMaster and StreamMaster at the current schema; they only cache the
 * channel list, streams and EPG, which the fetch workers download again.
 */
public final class SchemaMigration extends Migration {
    // Position of this step in the chain as the repository numbers them (10 for 1->2 ... 18 for 9->10).
    public final int kind;

    /**
     * startVersion and endVersion go to Room, which picks the step to run; kind is used only in
     * the log line.
     */
    public SchemaMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        AppLogger.log("Migrating database " + startVersion + " -> " + endVersion + " (step " + kind + ")");
        for (String table : AppDBOpenCallback.TABLES) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
        // Dropping all tables first means the create statements run against a database with none
        // of these tables present.
        for (String sql : AppDBOpenCallback.CREATE_TABLES) {
            SQLite.execSQL(connection, sql);
        }
    }
}
