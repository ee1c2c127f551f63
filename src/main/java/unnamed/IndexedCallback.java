/*
 * Wraps the caller's EpgCallback. On success it first saves the body to disk, then has
 * MyApplication reload the subscription from that file, and only then passes the same response on.
 * The wrapped callback therefore sees the updated subscription. The kind and flag arguments are
 * accepted but not stored.
 */
package unnamed;

import android.content.Context;

import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.login.LoginUserDatum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Answer of the device registration that MyApplication.refreshLoginData sends after a log-in and
 * on every subscription check. The body is the account's subscription: it is kept as
 * files/api_response.json and loaded into MyApplication.subscription, then the caller's callback
 * is told. A failure goes to the caller's callback unchanged.
 */
public final class IndexedCallback implements EpgCallback {
    public final Context context;
    public final EpgCallback callback;
    public final LoginUserDatum user;

    /**
     * @param kind 29 and {@code flag} false: the tags the merged build gave this callback
     */
    public IndexedCallback(Context context, EpgCallback callback, LoginUserDatum user, int kind, boolean flag) {
        this.context = context;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onSuccess(String response) {
        // The file is replaced on each successful answer, since FileOutputStream truncates it.
        File file = new File(context.getApplicationContext().getFilesDir(), "api_response.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(response.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
        ((MyApplication) context.getApplicationContext()).fetchSubscriptionFromLocal();
        // The wrapped callback is optional; with null, success only updates the stored
        // subscription and failure is dropped.
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onFailure(String message, int code, String url) {
        if (callback != null) {
            callback.onFailure(message, code, url);
        }
    }
}
