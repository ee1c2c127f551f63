/*
 * Receives each backend response or transport failure and turns it into calls on the EpgCallback,
 * the crash reporter and the log. A 200 is checked for a rejected-token marker before delivery.
 * Other codes read the error body, pass through endpoint filters and are then recorded. onFailure
 * skips canceled calls, logs the full stack trace, and sends connection failures to the
 * no-internet path instead of the callback.
 */
package unnamed;

import android.content.Intent;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Retrofit callback behind ApiClient.callWhenOnline: the app's shared answer handling for
 * every backend call. A 200 body goes to the EpgCallback, unless it reports a rejected token
 * ("status_code": 888 or BAD_TOKEN): then the app logs in again silently with the stored
 * credentials, or logs out. Other answers and failures reach the callback with the message, the
 * code (-1 without an answer) and the URL; a 500 reads as maintenance, and a few expected errors
 * are dropped.
 */
public final class ApiRequest2 implements Callback<String> {
    /**
     * When null, a rejected token always logs out, and a connection failure is broadcast instead
     * of shown on a screen.
     */
    public final MasterActivity activity;
    public final EpgCallback listener;

    /**
     * @param kind 3, the app's answer handling (the merged build gave this callback a kind tag)
     * @param activity the screen that asked, or null for background calls
     */
    public ApiRequest2(int kind, MasterActivity activity, EpgCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The URL is read before branching so that both the filters and the records below can use
        // it.
        String url = call.request().url().toString();
        int code = response.code();
        if (code == 200) {
            try {
                // A null body makes contains() throw, and the catch reports it, so the listener
                // hears nothing in that case.
                String body = response.body();
                // A 200 response whose body carries status_code 888 or BAD_TOKEN counts as a
                // rejected token, not as a success.
                if (!body.contains("\"status_code\": 888") && !body.contains("BAD_TOKEN")) {
                    listener.onSuccess(body);
                } else if (activity != null) {
                    String password = AppPrefs.getStringPref(activity, "LOGIN_PASSWORD");
                    String username = AppPrefs.getStringPref(activity, "LOGIN_USERNAME");
                    // The app logs in again only when both stored credentials are non-empty.
                    if (!password.isEmpty() && !username.isEmpty()) {
                        // The client targets the middleware from the stored provisioning model.
                        // The listener of the original request is never called on this path, so
                        // that request is not repeated after the new login.
                        MiddlewareClient client = ApiClient.createService(AppPrefs.getProvisioningModel(activity).getMiddleware())
                                .create(MiddlewareClient.class);
                        ApiClient.callWhenOnline(activity, client.login(username, password, MasterActivity.getDeviceID(), "1"),
                                new TokenRefresh(activity));
                    } else {
                        // A blank username or password logs out, as when no screen is attached.
                        MasterActivity.logout();
                    }
                } else {
                    MasterActivity.logout();
                }
            } catch (Exception e) {
                AppLogger.report(e);
            }
            return;
        }
        try {
            // string() consumes the error body, so it is read once here and reused below; for a
            // 500 the text is read and then replaced by the maintenance message.
            String error = response.errorBody().string();
            // A 500 is shown as maintenance and is not recorded.
            if (code == 500) {
                listener.onFailure("Our servers are undergoing maintenance. We will be back in a bit.", code, url);
                return;
            }
            // Any URL containing "current.json" never reaches the listener: a no-location error
            // returns unrecorded, and every other error falls through to the record below.
            if (url.contains("current.json")) {
                // A weather lookup with no matching location ends silently; other weather errors
                // are recorded but not passed on.
                if (error.contains("No matching location found")) {
                    AppLogger.debug("Location not found for Weather API");
                    return;
                }
            } else {
                // 404s from these two endpoints are ignored and not recorded.
                if (url.contains("updateprofile") && code == 404
                        || url.contains("/json/apps_landing.json?action=app_open") && code == 404) {
                    return;
                }
                listener.onFailure(error, code, url);
            }
            // Reached for weather errors and for every non-200 code the filters let through, after
            // the listener was told.
            CrashReporter.record(new Exception("Url: " + url + "\nResponse:" + error + "\nCode:" + code));
        } catch (IOException e) {
            AppLogger.report(e);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable e) {
        // Canceled calls are not reported.
        if (call.isCanceled()) {
            return;
        }
        String url = call.request().url().toString();
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        AppLogger.error("Url : " + url + " errors=" + writer);
        // The crash record carries the URL, the exception, the call's timeout in nanoseconds and
        // the stack trace.
        CrashReporter.record(new Exception("Url: " + url + "\nException:" + e + "TimeOut=" + call.timeout().timeoutNanos() + "\n" + writer));
        // Connection failures tell the user there is no internet (the screen, or a broadcast
        // limited to this app); the rest reach the callback with code -1.
        if (e.getCause() != null && e.getCause() instanceof SSLHandshakeException) {
            listener.onFailure(e.getMessage(), -1, url);
        } else if (e instanceof ConnectException) {
            if (activity != null) {
                // Posted through runOnUiThread so the dialog is shown on the screen's UI thread.
                activity.runOnUiThread(new ActivityTask(activity, 0));
            } else {
                AppLogger.debug("No Internet after api calling and facing connection Exception so sending broadcast");
                MyApplication.instance.getApplicationContext()
                        .sendBroadcast(new Intent("ACTION_NO_INTERNET").setPackage(MyApplication.instance.getPackageName()));
            }
        } else {
            listener.onFailure(e.getMessage(), -1, url);
        }
    }

    /** Stores the token of a silent re-login as the new LOGIN_TOKEN; a failure changes nothing. */
    static final class TokenRefresh implements EpgCallback {
        private final MasterActivity activity;

        TokenRefresh(MasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String token) {
            // The token is stored with an "auth=" prefix, so a returned token abc is saved as
            // auth=abc.
            AppPrefs.putStringPref(activity, "LOGIN_TOKEN", "auth=" + token);
        }

        @Override
        public void onFailure(String message, int code, String url) {
        }
    }
}
