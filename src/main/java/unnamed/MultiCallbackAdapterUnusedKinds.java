/*
 * Routes live TV, style-loading and data-request callbacks to the one delegate object each
 * instance holds. The constructor fixes that delegate and a kind number. onSuccess(String)
 * switches on kind, but it has only a default branch: it parses the string with Gson into a
 * FavoriteAppsModel and hands that to the delegate. onNoUserInput forwards to a LiveTvHost
 * delegate. The no-argument onSuccess starts a FreeAccessTask once style globals exist, and the
 * failure, retry and still-watching callbacks do nothing.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.FavoriteAppsModel;

import java.io.StringReader;
import java.util.concurrent.Executors;

/**
 * Each instance serves only the callbacks that match its delegate. Every method casts delegate to
 * the type it expects, so a call meant for another kind throws ClassCastException. The kind field
 * chooses between branches where one method serves several kinds.
 */
// The default role of MultiCallbackAdapter's answer (the favourite apps of an app detail screen), which nothing in the app creates; it reaches a class absent from the tree (AppDetailFragment). Excluded from the build.
public final class MultiCallbackAdapterUnusedKinds implements EpgCallback, StyleCallback, DialogListener {
    /**
     * Read only by onSuccess(String), where every value reaches the same default branch.
     */
    public final int kind;
    public final Object delegate;

    @Override
    public void onNoUserInput() {
        AppLogger.log("No Input from user - LiveTV Helper");
        ((LiveTvHost) this.delegate).launchFreeAccessScreen();
    }

    @Override
    public void onStillWatching() {
    }

    public MultiCallbackAdapterUnusedKinds(Object object, int kind) {
        this.kind = kind;
        this.delegate = object;
    }

    @Override
    public void onSuccess(String data) {
        switch (this.kind) {
            // Kind 3 stores the token with an "auth=" prefix, so data "abc" is saved as
            // "auth=abc".
            default: {
                try {
                    // A parse failure and a delegate of the wrong type both fall into the catch
                    // below, so nothing propagates to the caller.
                    FavoriteAppsModel favoriteAppsModel = (FavoriteAppsModel) new Gson().fromJson(new StringReader(data), TypeToken.get(FavoriteAppsModel.class));
                    ((AppDetailFragment) this.delegate).onFavoriteAppsLoaded(favoriteAppsModel);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                break;
            }
        }
    }

    /**
     * Failures are dropped here, so the delegate is never told that a request failed.
     */
    @Override
    public void onFailure(String string, int n, String string2) {
    }

    @Override
    public void onSuccess() {
        // Runs only when style globals are present. Each call creates a new single-thread
        // executor.
        if (SplashActivity.mStyleModel.getGlobals() != null) {
            FreeAccessActivity freeAccessActivity = (FreeAccessActivity) this.delegate;
            // The task gets the activity and the value 1 and runs off the calling thread. The
            // executor is never shut down, so each call leaves its own worker behind.
            Executors.newSingleThreadExecutor().execute(new FreeAccessTask(freeAccessActivity, 1));
        }
    }

    // The free-access screen only needs the style once it has arrived; a retry changes nothing here.
    @Override
    public void onRetry(int count) {
    }
}
