/*
 * Checks the push rules in plain Robolectric, without the host. receive hands a data map straight
 * to MyA3LMessagingService.onMessageReceived, runs the main looper and returns the next activity
 * started, or null. The tests cover three things: which platform A3LMessagingHelper picks, what
 * each message kind starts or broadcasts, and when EmergencyAlertHelper shows a stored alert
 * again. Every test starts logged in, because messages are ignored otherwise.
 */
package com.welvetro.access.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.amazon.A3L.messaging.ADM.ADMMessagingHelper;
import com.amazon.A3L.messaging.FCM.FCMMessagingHelper;
import com.amazon.A3L.messaging.RemoteMessage;
import com.amazon.A3L.messaging.exception.PlatformNotSupportedException;
import com.amazon.A3L.messaging.util.A3LMessagingHelper;
import com.welvetro.access.activities.DialogActivity;
import com.welvetro.access.activities.EmergencyAlertDialogActivity;
import com.welvetro.access.host.PlayServices;
import com.welvetro.access.activities.ShortCodeLoginActivity;
import com.welvetro.access.model.EmergencyAlertHelper;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import unnamed.AppPrefs;

/** The push rules: the platform A3L picks, what each message kind does, when an alert is shown again. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // MyApplication.instance is set by hand because no host has started the app.
        MyApplication.instance = (MyApplication) app;
        AppPrefs.putIntPref(1, app, "LOGIN_PREF");
    }

    /**
     * Idling the main looper runs anything the handler posted before the started activity is read.
     * Each call consumes one started activity, so later calls see only their own.
     */
    private Intent receive(Map<String, String> data) {
        new MyA3LMessagingService().onMessageReceived(app, new RemoteMessage(data, null));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void platformIsAdmOnFireTvElseFcmElseNone() {
        A3LMessagingHelper helper = new A3LMessagingHelper(new ADMMessagingHelper(), new FCMMessagingHelper());
        // Order matters here: no push platform at first, FCM once Play services are installed, and
        // ADM once the manufacturer is Amazon even with Play services still present, so ADM wins.
        try {
            helper.getPlatform(app);
            throw new AssertionError("a box without ADM and Play services has no push platform");
        } catch (PlatformNotSupportedException expected) {
            // no Play services here, and not an Amazon device
        }
        PlayServices.install(app);
        assertEquals("FCM_PLATFORM", helper.getPlatform(app));
        ShadowBuild.setManufacturer("Amazon");
        assertEquals("ADM_PLATFORM", helper.getPlatform(app));
    }

    @Test
    public void messagesAreIgnoredLoggedOutAndQuietKindsStartNothing() {
        // A logged-out message starts nothing. It is checked before the preference is restored for
        // the quiet kinds.
        AppPrefs.putIntPref(0, app, "LOGIN_PREF");
        assertNull(receive(Map.of("title", "Hello", "body", "World")));
        AppPrefs.putIntPref(1, app, "LOGIN_PREF");
        assertNull(receive(Map.of("title", "epg_updated")));
        // Subscription_Canceled starts nothing; the first broadcast recorded must be
        // subscription_changed.
        assertNull(receive(Map.of("title", "Subscription_Canceled")));
        assertEquals("com.welvetro.access.subscription_changed", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // An I_flag alert starts nothing even with sound and timing present.
        assertNull(receive(Map.of("eventFlags", "{\"I_flag\":true}", "audio_urls", "{\"file\":\"a.wav\"}",
                "timing", "{\"startTime\":\"1\",\"endTime\":\"2\",\"duration\":\"1\",\"gmtStartTimeStr\":\"\"}", "translation", "{}")));
        assertNull("an alert without timing is dropped", receive(Map.of("eventFlags", "{\"SW_flag\":true}", "audio_urls", "{\"file\":\"a.wav\"}")));
    }

    @Test
    public void accountLockedInEitherFormLogsOut() {
        // Either form must log out: an action of account_locked under values, or a plain message
        // whose body is "Account Locked".
        for (Map<String, String> locked : new Map[] {Map.of("values", "{\"action\":\"account_locked\"}"),
                Map.of("title", "Notice", "body", "Account Locked")}) {
            Intent next = receive(locked);
            assertEquals(ShortCodeLoginActivity.class.getName(), next.getComponent().getClassName());
            // CLEAR_TASK ensures no earlier screen stays behind the log-in screen.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertEquals(0, AppPrefs.getLoginPref(app));
            // The session is restored so that the second form is tested from logged in.
            AppPrefs.putIntPref(1, app, "LOGIN_PREF");
        }
    }

    @Test
    public void anyOtherMessageIsShownAndSwAlertsGetTheirDuration() {
        Intent dialog = receive(Map.of("title", "Hello", "body", "World", "type", "textonly"));
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The DATA extra carries the message as JSON, so the dialog gets the body.
        assertTrue(dialog.getStringExtra("DATA").contains("\"body\":\"World\""));
        long now = System.currentTimeMillis() / 1000;
        Intent alert = receive(Map.of("eventFlags", "{\"SW_flag\":true}", "audio_urls", "{\"file\":\"https://a.example/alert.wav\"}",
                "timing", "{\"startTime\":\"" + now + "\",\"endTime\":\"" + (now + 60) + "\",\"duration\":\"30\",\"gmtStartTimeStr\":\"\"}",
                "message", "Take shelter", "translation", "{}", "alert_type", "Tornado"));
        assertEquals(EmergencyAlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        // The duration extra is the timing's duration of 30, not the 60 s from start to end.
        assertEquals(30, alert.getLongExtra("duration", 0));
        assertEquals("https://a.example/alert.wav", alert.getStringExtra("audio_file"));
        assertTrue(alert.getStringExtra("DATA").contains("\"description\":\"Take shelter\""));
    }

    @Test
    public void storedAlertIsShownAgainOnlyUntilItEnds() {
        // A bare Activity is enough as the home the check runs from.
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        long now = System.currentTimeMillis() / 1000;
        // This alert began 10 s before now and ends 50 s after it.
        EmergencyAlertHelper alert = new EmergencyAlertHelper("", "Take shelter", "Tornado", now - 10, now + 50, 0);
        AppPrefs.putStringPref(app, "EMERGENCY_ALERT_RESPONSE", alert.toJSON());
        EmergencyAlertHelper.checkEmergencyAlert(home);
        long after = System.currentTimeMillis() / 1000;
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(EmergencyAlertDialogActivity.class.getName(), again.getComponent().getClassName());
        // the end less the clock when the check ran, which lies between the two reads
        long left = again.getLongExtra("duration", 0);
        // For example, if the check ran within the same second, left is 50; if the clock had moved
        // one second, it is 49. Both lie between now + 50 - after and 50.
        assertTrue("remaining seconds " + left, now + 50 - after <= left && left <= 50);
        // An alert that ended a second ago must start nothing.
        alert.setEnd(now - 1);
        AppPrefs.putStringPref(app, "EMERGENCY_ALERT_RESPONSE", alert.toJSON());
        EmergencyAlertHelper.checkEmergencyAlert(home);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
