package com.welvetro.access.database;

import unnamed.ColumnSlice;
import unnamed.StreamDataHolder;
import unnamed.AppContainer;
import unnamed.ApiRequest2;

public abstract class AppDB extends StreamDataHolder {

    public abstract AppContainer channelDao();
    public abstract ApiRequest2 eventDao();
    public abstract ColumnSlice streamDao();
}
