/*
 * Prepares the SQL on the given connection and binds the query's arguments through its binding
 * function. It then locates all eighteen event columns and steps through the rows. The statement
 * is closed on every path, including when binding or column lookup throws.
 */
package unnamed;

import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Raw EventMaster query of EventDao run through DBUtil.performBlocking: kind 0 gives the first
 * matching ChannelEvent or null, kind 1 the list of all matches.
 */
public final class EventQueryTask implements Function1 {
    public final EventDao dao;
    public final String sql;
    public final RoomRawQuery query;
    public final int kind;

    public EventQueryTask(EventDao dao, String sql, RoomRawQuery query, int kind) {
        this.dao = dao;
        this.sql = sql;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        try {
            query.getBindingFunction().invoke(statement);
            int[] columns = new int[EventDao.COLUMNS.length];
            for (int i = 0; i < columns.length; i++) {
                // Throws if the result lacks any event column, so the raw query must select every
                // name in COLUMNS, not just those the caller needs.
                columns[i] = SQLiteStatementUtil.getColumnIndexOrThrow(statement, EventDao.COLUMNS[i]);
            }
            // Any kind other than 0 returns the full list. An empty result gives null for kind 0
            // and an empty list otherwise.
            if (kind == 0) {
                return statement.step() ? EventDao.readEvent(statement, columns) : null;
            }
            List events = new ArrayList();
            while (statement.step()) {
                events.add(EventDao.readEvent(statement, columns));
            }
            return events;
        } finally {
            statement.close();
        }
    }
}
