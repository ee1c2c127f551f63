/*
 * Keeps what the app reports in memory and writes it to logcat. Its getUserId, getCustomKeys and
 * getRecordedExceptions are not part of Firebase Crashlytics' public API, and let callers read
 * back what was reported.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
 * serves here. It keeps what the app reports on this machine: the non-fatal exceptions recorded,
 * the custom keys, the user id and the log lines, and writes each to logcat. Nothing is sent.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        recorded.add(throwable);
        Log.w(TAG, "non-fatal: " + throwable, throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getCustomKeys() {
        return new LinkedHashMap<>(customKeys);
    }

    public List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(recorded);
    }

    // db: the int overload of the real setCustomKey (FetchEPGWorker reports the subscribed package count)
    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }
}
