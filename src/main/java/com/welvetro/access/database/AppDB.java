/*
 * Abstract Room database for the app's channel, event and stream data, handing out one DAO for
 * each kind. The generated subclass supplies the DAO getters. The two extra public methods give
 * callers outside the class the stream DAO and Room's invalidation-tracker setup.
 */
package com.welvetro.access.database;

import unnamed.StreamDataDao;
import androidx.room.RoomDatabase;
import unnamed.ChannelDao;
import unnamed.EventDao;

public abstract class AppDB extends RoomDatabase {

    public abstract ChannelDao channelDao();
    public abstract EventDao eventDao();
    public abstract StreamDataDao streamDao();

    // db: the same stream DAO under the name MyA3LMessagingService calls
    public StreamDataDao streamDataDao() {
        return streamDao();
    }

    // db: the open step of the generated delegate (AppDBOpenCallback.onOpen), which is not a subclass
    public void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
