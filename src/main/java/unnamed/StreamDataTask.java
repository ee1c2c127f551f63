/*
 * Runs one batch insert on a SQLite connection: invoke casts dao according to kind and hands the
 * whole row list to that DAO's insert adapter with the given connection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Batch insert run through DBUtil.performBlocking: kind 1 stores ChannelEvents through an
 * EventDao, kind 2 StreamDataModels through a StreamDataDao.
 */
public final class StreamDataTask implements Function1 {
    public final int kind;
    public final Object dao;
    public final List rows;

    public StreamDataTask(int kind, Object dao, List rows) {
        this.kind = kind;
        this.dao = dao;
        this.rows = rows;
    }

    @Override
    public Object invoke(Object connection) {
        // Any kind other than 1 takes the StreamDataDao branch, so dao and rows must match the
        // kind or a cast fails.
        if (kind == 1) {
            ((EventDao) dao).insertAdapter.insert((SQLiteConnection) connection, (Iterable) rows);
        } else {
            ((StreamDataDao) dao).insertAdapter.insert((SQLiteConnection) connection, (Iterable) rows);
        }
        return Unit.INSTANCE;
    }
}
