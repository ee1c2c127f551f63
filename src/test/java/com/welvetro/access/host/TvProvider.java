/*
 * Keeps an in-memory SQLite database with channels and programs tables and routes ContentProvider
 * calls to them by the URI's first path segment. onCreate builds the schema with foreign keys on,
 * insert stamps package_name and turns SQLite failures into IllegalArgumentException, and query,
 * update and delete pass the selection straight through.
 */
package com.welvetro.access.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.tv.TvContract;
import android.net.Uri;

/**
 * The system TV provider (android.media.tv) of a TV, which Robolectric lacks: the channels and
 * programs tables of TvContract, each row stamped with the package that inserted it, a program
 * only for a channel that exists (the real provider's foreign key), a column it does not know
 * refused.
 */
public final class TvProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so nothing outlives the provider.
        db = SQLiteDatabase.create(null);
        // SQLite leaves foreign keys off per connection, so without this a program could name a
        // missing channel and deleting a channel would not remove its programs.
        db.execSQL("PRAGMA foreign_keys=ON");
        db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, input_id TEXT NOT NULL,"
                + " type TEXT, display_number TEXT, display_name TEXT, searchable INTEGER, app_link_intent_uri TEXT)");
        db.execSQL("CREATE TABLE programs (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, channel_id INTEGER NOT NULL"
                + " REFERENCES channels(_id) ON DELETE CASCADE, title TEXT, short_description TEXT, searchable INTEGER,"
                + " start_time_utc_millis INTEGER, end_time_utc_millis INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        // Only the first segment counts: channel and channel/5 both map to channels, and the id in
        // a row URI does not narrow the query, so the selection must.
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if (first.equals("channel")) {
            return "channels";
        }
        if (first.equals("program")) {
            return "programs";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The caller's package is stamped over any value given; with no calling package, the
        // provider's own package is used.
        row.put("package_name", getCallingPackage() != null ? getCallingPackage() : getContext().getPackageName());
        try {
            // insertOrThrow raises SQLException for an unknown column, a missing NOT NULL value or
            // a program whose channel_id has no channel.
            long id = db.insertOrThrow(table(uri), null, row);
            // A new channels row with id 7 gives the channel URI for id 7; any other table gives a
            // program URI.
            return table(uri).equals("channels") ? TvContract.buildChannelUri(id) : TvContract.buildProgramUri(id);
        } catch (SQLException e) {
            throw new IllegalArgumentException("TvProvider refused " + values + ": " + e.getMessage(), e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return table(uri).equals("channels") ? TvContract.Channels.CONTENT_TYPE : TvContract.Programs.CONTENT_TYPE;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    /** Rows in the table of this content URI (TvContract.Channels/Programs.CONTENT_URI). */
    static int count(android.content.Context context, Uri uri) {
        try (Cursor c = context.getContentResolver().query(uri, new String[] {"_id"}, null, null, null)) {
            // Gives -1 when the resolver returns no cursor, otherwise the number of rows.
            return c == null ? -1 : c.getCount();
        }
    }
}
