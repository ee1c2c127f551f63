/*
 * Runnable that dispatches on kind to one background check of the service; each run starts one
 * asynchronous request and returns at once.
 */
package unnamed;

import com.welvetro.access.comman.BackgroundServices;
import com.welvetro.access.comman.MyApplication;

/**
 * One of the recurring checks of BackgroundServices, by kind: 0 (scheduled) and 1 (at once, when
 * the guide's base date is a day or more old) ask the middleware for the EPG and channel versions,
 * which EpgVersionCallback compares with the stored ones; 2 checks the subscription again; 3
 * fetches the profile. Each answer schedules the next check of its kind.
 */
public final class ScheduledTask implements Runnable {
    public final BackgroundServices service;
    public final int kind;

    public ScheduledTask(BackgroundServices service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 2 and 3, including 0 and 1, takes the EPG version path.
        switch (kind) {
            case 2:
                // Login data is refreshed with a SubscriptionCheckTask of kind 6 as the callback
                // for the answer.
                AppLogger.debug("BackgroundService -> checkSubscription()");
                ((MyApplication) service.getApplication()).refreshLoginData(new SubscriptionCheckTask(service, 6));
                return;
            case 3:
                service.getProfile();
                return;
            default:
                AppLogger.debug("BackgroundService -> checkEPGVersion()");
                // A client is built on each run from the middleware address in the stored
                // provisioning model, and the request carries the stored login token;
                // callWhenOnline sends it with EpgVersionCallback handling the reply.
                MiddlewareClient client = ApiClient.createService(AppPrefs.getProvisioningModel(service).getMiddleware())
                        .create(MiddlewareClient.class);
                ApiClient.callWhenOnline(null, client.getEpgVersion(AppPrefs.getLoginToken(service)), new EpgVersionCallback(service));
        }
    }
}
