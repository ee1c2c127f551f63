/*
 * Parses a server response listing EPG and channel versions and compares each pair with the
 * versions stored in app preferences. The outcome is reported by posting an EpgResponseTask with
 * code 0, 1 or 2 to the handler, or a DeferredTask when the request itself fails. Versions are
 * compared as integers after all dots are removed, so "1.2.3" is compared as 123.
 */
package com.welvetro.access.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.os.Handler;

import com.welvetro.access.model.epg.EPGVersionModel;

import java.io.StringReader;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.CrashReporter;
import unnamed.DeferredTask;
import unnamed.EpgCallback;
import unnamed.EpgResponseTask;

/**
 * Compares the EPG and channel versions from the server with the stored ones and
 * posts whether the guide needs an update.
 */
public final class EpgVersionResponseCallback implements EpgCallback {

    public final Handler handler;
    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public EpgVersionResponseCallback(ProfileFragment.ProfilePreferenceFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onFailure(String accessToken, int responseCode, String errorMessage) {
        // A failed request skips the version comparison and only posts a DeferredTask bound to
        // this callback.
        handler.post(new DeferredTask(this));
    }

    @Override
    public final void onSuccess(String response) {
        boolean epgUpdatePref = false;
        try {
            for (EPGVersionModel.ResponseObject responseObject : (new Gson().fromJson(new StringReader(response),
                    TypeToken.get(EPGVersionModel.class)).getResponseObject())) {
                // A null version, or one that is not numeric once its dots are removed, throws
                // here and lands in the outer catch, which posts code 2.
                String epgNumber = responseObject.getEpgVersion().replace(".", "");
                String channelNumberVersion = responseObject.getChannelVersion().replace(".", "");
                int epgNumberNumVersion = Integer.parseInt(epgNumber);
                int channelNumberNumVersion = Integer.parseInt(channelNumberVersion);

                String epgNumberPref = AppPrefs.getStringPref(fragment.activity, "EPG_VERSION_PREF");
                String channelNumberPref = AppPrefs.getStringPref(fragment.activity, "CHANNEL_VERSION_PREF");
                // "-" means no version has been stored yet
                if (epgNumberPref.equalsIgnoreCase("-") || channelNumberPref.equalsIgnoreCase("-")) {
                    epgUpdatePref = true;
                } else {
                    try {
                        int epgPrefNumberVersion = Integer.parseInt(epgNumberPref.replace(".", ""));
                        int channelPrefVersion = Integer.parseInt(channelNumberPref.replace(".", ""));
                        // A difference in either version, higher or lower, counts as needing an
                        // update.
                        epgUpdatePref = channelPrefVersion != channelNumberNumVersion || epgPrefNumberVersion != epgNumberNumVersion;
                    } catch (Exception exception) {

                        AppLogger.logError(exception);
                        CrashReporter.report(exception);

                        // A stored version that cannot be parsed is treated the same as a
                        // mismatch.
                        epgUpdatePref = true;
                    }
                }

                AppLogger.log("Settings Current -> EPG Version: " + epgNumberPref + " Channel Version: " + channelNumberPref + "\nAPI -> EPG Version: " + epgNumberNumVersion + " Channel Version: " + channelNumberNumVersion + "isEPGUpdate " + epgUpdatePref);

                // A mismatch posts code 0 and moves on to the next object, so several objects can
                // each post code 0. The first object that matches posts code 1 and ends the loop.
                // An empty list posts nothing.
                if (epgUpdatePref) {
                    handler.post(new EpgResponseTask(this, 0));
                    continue;
                }

                handler.post(new EpgResponseTask(this, 1));
                return;
            }
        } catch (Exception exception) {

            AppLogger.logError(exception);
            // The raw response is attached to the report. Tasks already posted for earlier objects
            // stay posted before code 2 follows.
            CrashReporter.report(new Exception(exception + " Response:\n" + response));

            handler.post(new EpgResponseTask(this, 2));
        }
    }
}
