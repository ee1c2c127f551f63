/*
 * Runs one channel-list write on the connection it is handed and returns Unit. Kind 1 goes through
 * the insert adapter, and any other kind goes through the update adapter.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Channel list write run through DBUtil.performBlocking: kind 1 inserts the channels not stored
 * yet, kind 0 rewrites the stored rows with the same channel_id.
 */
public final class ChannelDaoCall implements Function1 {
    public final ChannelDao dao;
    /**
     * This is a raw list; each element must be a ChannelDataModel, because the adapters' bind
     * casts it to one.
     */
    public final List channels;
    public final int kind;

    public ChannelDaoCall(ChannelDao dao, List channels, int kind) {
        this.dao = dao;
        this.channels = channels;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        if (kind == 1) {
            dao.insertAdapter.insert((SQLiteConnection) connection, (Iterable) channels);
        } else {
            dao.updateAdapter.handleMultiple((SQLiteConnection) connection, (Iterable) channels);
        }
        return Unit.INSTANCE;
    }
}
