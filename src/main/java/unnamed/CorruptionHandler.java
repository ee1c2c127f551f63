/*
 * Responds to SQLite corruption reports by deleting the affected database files. It reuses the
 * DatabaseConnection cached in the Analyzer when that wrapper holds the same SQLiteDatabase;
 * otherwise it wraps the database and caches the new wrapper. A closed database just has its own
 * file deleted. An open one first has its attached-database list read, then is closed, then has
 * each attached file deleted, or its main file if the list could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseFiles helper;
    public final Analyzer state;

    public CorruptionHandler(DatabaseFiles databaseFiles, Analyzer state) {
        this.helper = databaseFiles;
        this.state = state;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        int errorCode = SqliteConstants.CORRUPTION_CODE;
        dbObj.getClass();
        Analyzer state = this.state;
        DatabaseConnection wrappingDb = (DatabaseConnection) state.connection;
        // Replaces the cached wrapper when it is absent or wraps a different database, so logging
        // and closing act on the database that reported corruption.
        if (wrappingDb == null || !wrappingDb.database.equals(dbObj)) {
            wrappingDb = new DatabaseConnection(dbObj);
            state.connection = wrappingDb;
        }
        helper.getClass();
        SQLiteDatabase db = wrappingDb.database;
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + wrappingDb + ".path");
        if (!db.isOpen()) {
            String path = db.getPath();
            if (path != null) {
                DatabaseFiles.deleteFile(path);
                return;
            }
            return;
        }
        // Stays null if getAttachedDbs fails, which makes the finally block delete the main path
        // instead.
        List<Pair<String, String>> attachedDbs = null;
        try {
            try {
                attachedDbs = db.getAttachedDbs();
            } catch (SQLiteException e) {
            }
            try {
                // The database is closed before any file is deleted. Errors from reading or
                // closing are swallowed, so the deletions in finally still run.
                wrappingDb.close();
            } catch (IOException ee) {
            }
        } finally {
            if (attachedDbs != null) {
                for (Pair<String, String> p : attachedDbs) {
                    // An entry with a null path throws NullPointerException here, which stops
                    // deletion of the remaining entries.
                    p.second.getClass();
                    DatabaseFiles.deleteFile((String) p.second);
                }
            } else {
                String path2 = db.getPath();
                if (path2 != null) {
                    DatabaseFiles.deleteFile(path2);
                }
            }
        }
    }
}
