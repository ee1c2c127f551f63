package com.welvetro.access.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ColumnSlice;
import unnamed.AppDBOpenCallback;
import unnamed.TableChangeTracker;
import unnamed.OrientationHelper;
import unnamed.AppContainer;
import unnamed.ApiRequest2;

public final class AppDB_Impl extends AppDB {
    public volatile ColumnSlice _streamDao;

    public volatile ApiRequest2 _eventDao;

    public volatile AppContainer _channelDao;

    @Override
    public final TableChangeTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "ChannelMaster","EventMaster","StreamMaster");
    }

    @Override
    public final OrientationHelper createOpenHelper() {
        final AppDBOpenCallback _openCallback = new AppDBOpenCallback(this);
        return _openCallback;
    }

    @Override
    public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecsMap) {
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
        _typeConvertersMap.put(AppContainer.class, Collections.EMPTY_LIST);
        _typeConvertersMap.put(ApiRequest2.class, Collections.EMPTY_LIST);
        _typeConvertersMap.put(ColumnSlice.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final ColumnSlice streamDao() {
        if (_streamDao != null) {
            return _streamDao;
        } else {
            synchronized(this) {
                if(_streamDao == null) {
                    _streamDao = new ColumnSlice(this);
                }
                return _streamDao;
            }
        }
    }

    @Override
    public final ApiRequest2 eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = new ApiRequest2(this);
                }
                return _eventDao;
            }
        }
    }

    @Override
    public final AppContainer channelDao() {
        if (_channelDao != null) {
            return _channelDao;
        } else {
            synchronized(this) {
                if(_channelDao == null) {
                    _channelDao = new AppContainer(this);
                }
                return _channelDao;
            }
        }
    }
}
