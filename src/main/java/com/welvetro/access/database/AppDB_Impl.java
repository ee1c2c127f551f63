/*
 * Concrete Room database built on AppDB. It registers the ChannelMaster, EventMaster and
 * StreamMaster tables for change tracking and clearing, and hands Room an AppDBOpenCallback as its
 * open delegate. It declares no auto-migrations and no type converters, and creates each DAO
 * lazily, once per database. The three DAO getters share one lock, the database object itself, so
 * concurrent first calls still yield a single instance of each DAO.
 */
package com.welvetro.access.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StreamDataDao;
import unnamed.AppDBOpenCallback;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import unnamed.ChannelDao;
import unnamed.EventDao;

public final class AppDB_Impl extends AppDB {
    /**
     * Volatile so that the unlocked null check in the getter sees a fully built DAO that another
     * thread published.
     */
    public volatile StreamDataDao _streamDao;

    public volatile EventDao _eventDao;

    public volatile ChannelDao _channelDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because none of the three tables has a shadow full-text table and no
        // view depends on them.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChannelMaster","EventMaster","StreamMaster");
    }

    @Override
    public void clearAllTables() {
        super.performClear(false, "ChannelMaster", "EventMaster", "StreamMaster");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        final AppDBOpenCallback _openCallback = new AppDBOpenCallback(this);
        return _openCallback;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecsMap) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO is listed with an empty list, so none of them needs a type converter supplied
        // when the database is built.
        _typeConvertersMap.put(ChannelDao.class, Collections.EMPTY_LIST);
        _typeConvertersMap.put(EventDao.class, Collections.EMPTY_LIST);
        _typeConvertersMap.put(StreamDataDao.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final StreamDataDao streamDao() {
        // Double-checked locking. For example, two threads making the first call both see null;
        // one builds the DAO inside the lock, and the other then finds it set and returns the same
        // object. Later calls skip the lock entirely.
        if (_streamDao != null) {
            return _streamDao;
        } else {
            synchronized(this) {
                if(_streamDao == null) {
                    _streamDao = new StreamDataDao(this);
                }
                return _streamDao;
            }
        }
    }

    @Override
    public final EventDao eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = new EventDao(this);
                }
                return _eventDao;
            }
        }
    }

    @Override
    public final ChannelDao channelDao() {
        if (_channelDao != null) {
            return _channelDao;
        } else {
            synchronized(this) {
                if(_channelDao == null) {
                    _channelDao = new ChannelDao(this);
                }
                return _channelDao;
            }
        }
    }
}
