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
class FullScreenEPGPlayerActivity_24 implements EpgCallback {
    final FullScreenEPGPlayerActivity this$0;
    final Integer val$channelNumber;

    public FullScreenEPGPlayerActivity_24(FullScreenEPGPlayerActivity fullScreenEPGPlayerActivity, Integer num) {
        this.this$0 = fullScreenEPGPlayerActivity;
        this.val$channelNumber = num;
    }

    @Override
    public void onSuccess(final String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // status_code is compared as a string, so both the numeric 200 and the text "200" are
            // accepted.
            if (jSONObject.getString("status_code").equalsIgnoreCase("200")) {
                JSONArray jSONArray = jSONObject.getJSONArray("response_object");
                if (jSONArray.length() > 0) {
                    // Only the first entry of response_object is used.
                    final String string = jSONArray.getJSONObject(0).getString("streamurl");
                    AppLogger.log("Catchup Url from API -> " + string);
                    this.this$0.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            FullScreenEPGPlayerActivity_24.this.playCatchUp(string);
                        }
                    });
                    Calendar instance = Calendar.getInstance();
                    // Posts the catch-up data with the current time for this channel.
                    FullScreenEPGPlayerActivity.postCatchUpDataAsync(instance.getTimeInMillis(), this.this$0, this.val$channelNumber);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onFailure(String str, int i2, String str2) {
        // The failure is handled on the UI thread because it may update views.
        this.this$0.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FullScreenEPGPlayerActivity_24.this.handleFailure();
            }
        });
    }

    private void handleFailure() {
        this.this$0.activity.handleAPIFailure();
    }

    private void playCatchUp(String str) {
        this.this$0.playCatchUpStream(str);
    }

    /** Entry for the UI-thread dispatch task: reports the failed request. */
    public static void runTask(FullScreenEPGPlayerActivity_24 task) {
        task.handleFailure();
    }

    /** Entry for the dispatch task carrying the catch-up stream URL: plays it. */
    public static void handleResponse(FullScreenEPGPlayerActivity_24 task, String streamUrl) {
        task.playCatchUp(streamUrl);
    }
}
