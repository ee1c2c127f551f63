/*
 * Android TV input service that returns a new TvInputSession for every session request, whatever
 * input id is passed.
 */
package com.welvetro.access.utils;

import android.media.tv.TvInputService;

import unnamed.TvInputSession;

public class MyTvInputService extends TvInputService {
    @Override
    public final TvInputService.Session onCreateSession(String str) {
        return new TvInputSession(this);
    }
}
