/*
 * Drives a running app through BackgroundServices' periodic guide-version, subscription and
 * profile checks and confirms that each acts on what the server's admin endpoints report. Each
 * step changes server or stored state and calls awaitChecks until the expected number of tasks is
 * queued on BackgroundServices.scheduler. It then calls host.runDelayed so the next round fires at
 * once, and waits for the effect. The scheduler's queue size is the shared signal: three tasks
 * when logged in, one (the guide's) when not. The tests rely on BackgroundServices.instance and
 * BackgroundServices.scheduler being set once the service has started.
 */
package com.welvetro.access.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.work.WorkManager;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ShortCodeLoginActivity;
import com.welvetro.access.host.HostedTest;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.workers.FetchChannelListWorker;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.ProfileResponseCallback;

/** J12: BackgroundServices' checks of the profile, the guide's version and the subscription. */
public class BackgroundServicesTest extends HostedTest {

    @Test
    public void returningToTheAppStartsTheChecksAndEachActsOnWhatTheStandInReports() throws Exception {
        // The first guide update must finish before the app goes home and is relaunched, because
        // the service is expected to start on this return to the foreground.
        host.logIn("101", "alice", "alice123");
        assertTrue(host.waitUntil(HostedTest::guideUpdated, 60000));
        host.home();
        host.waitMs(1000);
        host.launch();
        assertNotNull("started as the app comes back", BackgroundServices.instance);

        // a newer guide on the server: the version check downloads it all again and keeps its version
        ShadowToast.reset();
        host.admin("epg_version", "epg_version=1.0.2");
        // Three queued tasks means all three checks answered their last run and rescheduled, so
        // runDelayed now starts a round that sees the new server version.
        awaitChecks(3);
        host.runDelayed(BackgroundServices.scheduler);
        assertTrue(host.waitUntil(HostedTest::guideUpdated, 60000));
        // The stored version equals the server's value, not the old stored one, once the download
        // has finished.
        assertEquals("1.0.2", MasterActivity.getDefaultPreferences(host.app).getString("EPG_VERSION_PREF", ""));

        // a package ends: the subscription check brings the app's count down
        int packages = MasterActivity.countSubscribedPackages();
        // An end date in the past makes this package expired on the next subscription check.
        host.admin("subscription", "username=alice&package_name=Premium Movies&end_date=2020-01-01");
        awaitChecks(3);
        host.runDelayed(BackgroundServices.scheduler);
        assertTrue(host.waitUntil(() -> MasterActivity.countSubscribedPackages() == packages - 1, 30000));

        // the account is locked: the profile check ends the session
        host.admin("lock", "username=alice&locked=true");
        awaitChecks(3);
        host.runDelayed(BackgroundServices.scheduler);
        // host.dump() is the failure message, so a timeout shows what the host had on screen.
        assertTrue(host.dump(), host.waitUntil(() -> host.current() instanceof ShortCodeLoginActivity, 30000));
        assertEquals(host.app.getString(R.string.account_locked_message), ShadowToast.getTextOfLatestToast());
        // A login preference of 0 is the logged-out state, which the locked-account path must
        // leave behind.
        assertEquals(0, AppPrefs.getLoginPref(host.app));
    }

    /** The version check downloads only when the server's EPG or channel version is above the stored one. */
    @Test
    public void versionCheckDownloadsOnlyForANewerVersion() throws Exception {
        host.provision("101");
        host.app.startService(new Intent(host.app, BackgroundServices.class));
        host.settle();
        // Columns are stored EPG version, stored channel version, server EPG version, server
        // channel version and expected downloads. For example, the first row downloads because the
        // server's EPG version 1.0.2 is above the stored 1.0.1, and the last row's stored "-" must
        // not download even against 9.9.9.
        String[][] cases = {{"1.0.1", "1.0.1", "1.0.2", "1.0.1", "1"}, {"1.0.1", "1.0.1", "1.0.1", "1.0.2", "1"},
            {"1.0.2", "1.0.2", "1.0.1", "1.0.1", "0"}, {"1.0.1", "1.0.1", "1.0.1", "1.0.1", "0"}, {"-", "-", "9.9.9", "9.9.9", "0"}};
        int downloads = 0;
        // with no log-in, the service's first subscription request ends the session and cancels the requests running: the checks run after it
        assertTrue(host.waitUntil(host::showsShortCode, 30000));
        awaitChecks(1);
        for (String[] c : cases) {
            AppPrefs.putStringPref(host.app, "EPG_VERSION_PREF", c[0]);
            AppPrefs.putStringPref(host.app, "CHANNEL_VERSION_PREF", c[1]);
            host.admin("epg_version", "epg_version=" + c[2] + "&channel_version=" + c[3]);
            // Clearing this preference lets the wait below tell when this case's check has stored
            // its answer.
            AppPrefs.putStringPref(host.app, "LAST_EPG_VERSION_PREF", "");
            host.runDelayed(BackgroundServices.scheduler);
            assertTrue(host.waitUntil(() -> !AppPrefs.getStringPref(host.app, "LAST_EPG_VERSION_PREF").isEmpty(), 15000));
            // the answer is stored before the download starts; the next check is scheduled after it
            awaitChecks(1);
            // The tagged WorkManager jobs accumulate across cases, so the expected count is a
            // running sum: 1 after the first case, 2 after the second, and still 2 after the other
            // three.
            downloads += Integer.parseInt(c[4]);
            assertEquals(String.join(" ", c), downloads,
                    WorkManager.getInstance(host.app).getWorkInfosByTag(FetchChannelListWorker.class.getName()).get().size());
        }
    }

    /** The profile check logs out a locked account, a device no longer on the account, and an account over its device limit. */
    @Test
    public void profileCheckEndsTheSessionWhenLockedRemovedOrOverTheLimit() throws Exception {
        host.app.startService(new Intent(host.app, BackgroundServices.class));
        host.settle();
        // Columns are the profile's account_lock, the device id it lists first, its
        // max_login_limit, and the name of the expected toast string, where an empty name means no
        // toast and the session stays open.
        String[][] cases = {{"true", "UNEE.box", "2", "account_locked_message"}, {"false", "UNEE.other", "2", "logged_out_remotely"},
            {"false", "UNEE.box", "1", "logged_out_remotely"}, {"false", "UNEE.box", "2", ""}};
        for (String[] c : cases) {
            // Each case restarts from the same saved user on device UNEE.box with limit 2, logged
            // in, so earlier cases cannot affect later ones.
            LoginUserDatum user = new LoginUserDatum();
            user.setDeviceId("UNEE.box");
            user.setDeviceActive(true);
            user.setBetaUser(false);
            user.setAccountLock(false);
            user.setMaxLoginLimit(2);
            AppPrefs.saveLoginUser(host.app, user);
            AppPrefs.putIntPref(1, host.app, "LOGIN_PREF");
            ShadowToast.reset();
            // The profile always lists two active devices, c[1] and UNEE.tv2. A limit of 1 is
            // therefore exceeded, and c[1] other than UNEE.box means this device is gone from the
            // account.
            String profile = "{\"status_code\":200,\"response_object\":[{\"user_data\":[{\"beta_user\":false,\"account_lock\":" + c[0] + ",\"max_login_limit\":" + c[2]
                    + "}],\"device_data\":[{\"device_id\":\"" + c[1] + "\",\"device_active\":true},{\"device_id\":\"UNEE.tv2\",\"device_active\":true}]}]}";
            // The callback is called directly with the JSON, so the profile rules are tested
            // without a network round trip.
            new ProfileResponseCallback(BackgroundServices.instance, new Handler(Looper.getMainLooper())).onSuccess(profile);
            host.settle();
            // The string is looked up by its resource name from the case table, which gives null
            // for the no-toast case.
            String message = c[3].isEmpty() ? null : host.app.getString(host.app.getResources().getIdentifier(c[3], "string", host.app.getPackageName()));
            assertEquals(String.join(" ", c), message, ShadowToast.getTextOfLatestToast());
            // The session survives, with a login preference of 1, exactly when no toast was shown.
            assertEquals(message == null ? 1 : 0, AppPrefs.getLoginPref(host.app));
        }
    }

    /**
     * Waits until the service's checks (the guide's and, logged in, the subscription's and the
     * profile's) have each answered their last run, on threads of their own, and scheduled the next.
     */
    private void awaitChecks(int checks) throws InterruptedException {
        // The message shows the count last seen, which tells a missing check from an extra one.
        assertTrue("checks scheduled: " + scheduledChecks(), host.waitUntil(() -> scheduledChecks() == checks, 30000));
    }

    /**
     * Only delayed tasks waiting in the executor's queue are counted, so a check still running or
     * awaiting its answer does not count until it reschedules itself.
     */
    private static int scheduledChecks() {
        return ((ScheduledThreadPoolExecutor) BackgroundServices.scheduler).getQueue().size();
    }
}
