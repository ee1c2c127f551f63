/*
 * Reads the catch-up URL response. On status 200 with at least one entry, it posts playback of the
 * first entry's streamurl to the UI thread and then calls postCatchUpDataAsync for this player and
 * channel. Failures reach the activity's handleAPIFailure on the UI thread. runTask and
 * handleResponse give dispatch tasks the same two paths.
 */
package com.welvetro.access.activities;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.EpgCallback;

/**
 * Callback for the catch-up URL request. Playback is started on the UI thread; any other status or
 * an empty list is ignored.
 */
class CatchUpUrlCallback implements EpgCallback {
    final FullScreenEPGPlayerActivity playerActivity;
    /**
     * Passed unchanged to postCatchUpDataAsync; this class reads it nowhere else.
     */
    final Integer channelNumber;

    public CatchUpUrlCallback(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity, Integer num) {
        this.playerActivity = fullScreenEPGPlayerActivity;
        this.channelNumber = num;
    }

    @Override
    public void onSuccess(final String str) {
        try {
            // Malformed JSON, or a missing status_code, response_object or streamurl, throws
            // JSONException; the catch logs it, and nothing is played or posted.
            JSONObject jSONObject = new JSONObject(str);
            // status_code is compared as a string, so both the numeric 200 and the text "200" are
            // accepted.
            if (jSONObject.getString("status_code").equalsIgnoreCase("200")) {
                JSONArray jSONArray = jSONObject.getJSONArray("response_object");
                if (jSONArray.length() > 0) {
                    // Only the first entry of response_object is used.
                    final String string = jSONArray.getJSONObject(0).getString("streamurl");
                    AppLogger.log("Catchup Url from API -> " + string);
                    this.playerActivity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            CatchUpUrlCallback.this.playCatchUp(string);
                        }
                    });
                    // This runs on the callback thread right after playback is queued, so it does
                    // not wait for playback to start.
                    Calendar instance = Calendar.getInstance();
                    // Posts the catch-up data with the current time for this channel.
                    FullScreenEPGPlayerActivity.postCatchUpDataAsync(instance.getTimeInMillis(), this.playerActivity, this.channelNumber);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onFailure(String str, int i2, String str2) {
        // The failure is handled on the UI thread because it may update views.
        this.playerActivity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                CatchUpUrlCallback.this.handleFailure();
            }
        });
    }

    private void handleFailure() {
        this.playerActivity.activity.handleAPIFailure();
    }

    private void playCatchUp(String str) {
        this.playerActivity.playCatchUpStream(str);
    }

    /** Entry for the UI-thread dispatch task: reports the failed request. */
    public static void runTask(CatchUpUrlCallback task) {
        task.handleFailure();
    }

    /** Entry for the dispatch task carrying the catch-up stream URL: plays it. */
    public static void handleResponse(CatchUpUrlCallback task, String streamUrl) {
        // Does the same as the playback task queued in onSuccess, but on the calling thread and
        // with the URL supplied by the caller.
        task.playCatchUp(streamUrl);
    }
}
