/*
 * Parses the JSON into StyleModel with Gson. It then publishes the style to the static field, the
 * hospitality lists, preferences and a broadcast before telling the caller, always through the
 * handler. Any failure, including a parse error or a null result, goes through onFailure.
 * onFailure counts the attempt and schedules ApiClient.fetchProvisioning after three seconds, so
 * failures keep repeating the request until one succeeds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleModel;

/**
 * Answer of the style request (kind 4, the only one built). A style is kept as
 * SplashActivity.mStyleModel and in the default preferences ("style_model_json", which the
 * application reads back on resume), fills the hospitality home's track and slide-show lists,
 * announced with the "com.welvetro.access.styleDownloaded" broadcast and reported to the caller.
 * A failed request is reported as the next attempt, through the caller and the "UpdateRetryCount"
 * broadcast, and is asked again after a pause.
 */
public final class ApiResponseCallback implements EpgCallback {
    private static final long RETRY_DELAY_MS = 3000L;
    /**
     * Static, so the count is shared by every instance and carries across repeated requests; it
     * returns to 0 only after a parse that yields a style.
     */
    private static int attempts;
    public final Context context;
    public final Handler handler;
    public final StyleCallback callback;
    public final int kind;

    public ApiResponseCallback(Context context, Handler handler, StyleCallback callback, int kind) {
        this.context = context;
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        try {
            StyleModel style = new Gson().fromJson(response, StyleModel.class);
            // Gson returns null for an empty body, which is handled as a failure with code 200.
            if (style == null) {
                onFailure("Empty style response", 200, "");
                return;
            }
            // The count is reset before publishing, so if the steps below throw, onFailure counts
            // again from 1.
            attempts = 0;
            SplashActivity.mStyleModel = style;
            ApiClient.loadHospitalityLists(style);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("style_model_json", response).apply();
            context.sendBroadcast(new Intent("com.welvetro.access.styleDownloaded").setPackage(context.getPackageName()));
            if (callback != null) {
                handler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(new Exception(e + " Response:\n" + response));
            // An exception after the style was stored still triggers a retry, so the style is
            // fetched again even though it is already in place.
            onFailure(e.getMessage(), 200, "");
        }
    }

    @Override
    public void onFailure(String message, int code, String url) {
        AppLogger.log("Style request failed (" + code + "): " + message + " " + url);
        // The first failure reports 1 and the second 2. The local copy fixes the value the lambda
        // posts, even if another failure changes attempts before it runs.
        int attempt = ++attempts;
        context.sendBroadcast(new Intent("UpdateRetryCount").putExtra("RetryCount", attempt).setPackage(context.getPackageName()));
        if (callback != null) {
            handler.post(() -> callback.onRetry(attempt));
        }
        // The retry is scheduled even when callback is null and reuses the same callback and
        // context.
        handler.postDelayed(() -> ApiClient.fetchProvisioning(context, callback), RETRY_DELAY_MS);
    }
}
