/*
 * Reschedules the periodic subscription check after each answer, so checking keeps repeating
 * whether the call succeeds or fails; only a failure is also logged.
 */
package unnamed;

import com.welvetro.access.comman.BackgroundServices;

/**
 * Answer of the periodic subscription check of BackgroundServices. The device registration that
 * MyApplication.refreshLoginData sends answers the account's subscription, which IndexedCallback
 * has stored before this is told; either way the next check is scheduled.
 */
public final class SubscriptionCheckTask implements EpgCallback {
    public final BackgroundServices service;

    /**
     * @param kind 6: the tag the merged build gave this callback
     */
    public SubscriptionCheckTask(BackgroundServices service, int kind) {
        this.service = service;
    }

    @Override
    public void onSuccess(String response) {
        // Success reschedules as well, so the content of the answer never stops the cycle.
        BackgroundServices.scheduleSubscriptionCheck(service);
    }

    @Override
    public void onFailure(String message, int code, String url) {
        AppLogger.debug("CheckSubscription failed: " + message + ", code:" + code);
        BackgroundServices.scheduleSubscriptionCheck(service);
    }
}
