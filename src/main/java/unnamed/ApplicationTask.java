/*
 * Runs one of two start-up jobs chosen by kind, and also serves as the callback of the
 * provisioning fetch used for kind 1. On that fetch, success sends a broadcast limited to this
 * package, and each retry is logged with its count.
 */
package unnamed;

import android.content.Intent;

import com.welvetro.access.comman.MyApplication;

/**
 * Background start-up work of MyApplication. Kind 0 (process start with a signed-in user)
 * restores the subscription from the cached api_response.json; kind 1 (after the login data was
 * refreshed) downloads the style from the control host and announces it with the
 * "com.welvetro.access.styleDownloaded" broadcast the home screens listen for.
 */
public final class ApplicationTask implements Runnable, StyleCallback {
    public final MyApplication application;
    public final int kind;

    public ApplicationTask(MyApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 runs the provisioning fetch, with this object receiving its
        // result.
        if (kind == 0) {
            application.fetchSubscriptionFromLocal();
        } else {
            ApiClient.fetchProvisioning(application, this);
        }
    }

    @Override
    public void onSuccess() {
        // setPackage limits delivery to receivers inside this app.
        application.sendBroadcast(new Intent("com.welvetro.access.styleDownloaded").setPackage(application.getPackageName()));
    }

    @Override
    public void onRetry(int count) {
        // The count comes from the fetch and is logged as given.
        AppLogger.log("Style download retry " + count);
    }
}
