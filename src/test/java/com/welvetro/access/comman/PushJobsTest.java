/*
 * Exercises the push, emergency-alert and voice-search paths end to end on a device where fireTv()
 * is true, so messages arrive through ADM.deliver and every test starts logged in on YFActivity.
 * Each push waits briefly and then watches the current activity, the views or the host's dump
 * text. The alert test also reads the alert activity's CountDownTimer by reflection to time when
 * the Exit button appears. After that it kills and relaunches the app to check that a stored alert
 * comes back.
 */
package com.welvetro.access.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentService;
import com.amazon.device.messaging.ADM;
import com.welvetro.access.R;
import com.welvetro.access.activities.DialogActivity;
import com.welvetro.access.activities.EmergencyAlertDialogActivity;
import com.welvetro.access.activities.ShortCodeLoginActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.host.HostedTest;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppPrefs;
import unnamed.ChannelRepository;

/**
 * The push, alert and voice jobs on a Fire TV whose new user logged in through the short code:
 * messages come through the ADM stand-in as the operator's server sends them, the voice search
 * through the VSK agent stand-in.
 */
public class PushJobsTest extends HostedTest {

    @Override
    protected boolean fireTv() {
        // Returning true here runs the whole class on the ADM path that the assertions on the
        // amazon platform expect.
        return true;
    }

    /**
     * Every test needs a logged-in home, since the message handling ignores pushes while logged
     * out, as the last steps below show.
     */
    @Before
    public void loggedIn() throws Exception {
        host.logIn("101", "alice", "alice123");
        until(YFActivity.class);
    }

    @Test
    public void logInRegistersWithAdmAndEachMessageActs() throws Exception {
        String alice = get("/admin/account?username=alice");
        // The token stored by the server must be exactly the registration id ADM gives this app.
        assertTrue(alice, alice.contains("\"platform\":\"amazon\",\"push_token\":\"" + new ADM(host.app).getRegistrationId() + "\""));

        // The imageandtext type with an image URL from the test backend must show the image view
        // as well as the text.
        push(Map.of("title", "Service notice", "body", "Maintenance tonight.", "type", "imageandtext", "imageurl", host.backend.baseUrl() + "/img/notice.png"));
        until(DialogActivity.class);
        assertEquals("Maintenance tonight.", text("dialog_message"));
        assertEquals(View.VISIBLE, host.view("imageView1").getVisibility());
        host.click("dialog_ok");
        until(YFActivity.class);

        host.admin("channel", "channel_id=1199&number=199&title=Pop Up");
        // shouldAddStream is true before the push, meaning the channel's LIVE/HLS stream is not
        // saved yet; the Channel_Detail push must make it false.
        assertTrue(ChannelRepository.shouldAddStream("LIVE", 1199, "HLS"));
        push(Map.of("title", "Channel_Detail", "body", "{\"channel_id\":1199}"));
        assertTrue("streams saved", host.waitUntil(() -> !ChannelRepository.shouldAddStream("LIVE", 1199, "HLS"), 5000));

        push(Map.of("title", "Subscription_Added"));
        // Subscription_Added only broadcasts subscription_changed; it opens no screen.
        assertTrue(host.dump().contains("broadcast: com.welvetro.access.subscription_changed"));

        push(Map.of("title", "Logout_User", "body", "You have been logged out by another device on your account."));
        until(DialogActivity.class);
        host.click("dialog_ok");
        until(ShortCodeLoginActivity.class);
        assertEquals(0, AppPrefs.getLoginPref(host.app));
        // After the log-out, an ordinary message must leave the short-code screen in place.
        push(Map.of("title", "Hello", "body", "Nobody is logged in."));
        assertTrue("ignored when logged out", host.current() instanceof ShortCodeLoginActivity);
    }

    @Test
    public void alertSoundsCountsDownComesBackAfterARestartAndClosesItself() throws Exception {
        // the restart must come before the alert's end, on the wall clock: 30 s leave a busy machine room
        long now = System.currentTimeMillis() / 1000;
        // An SW_flag alert that ends 30 s after now on the wall clock, with a sound file served by
        // the test backend.
        push(Map.of("eventFlags", "{\"SW_flag\":true}", "audio_urls", "{\"file\":\"" + host.backend.baseUrl() + "/media/alert.wav\"}",
                "timing", "{\"startTime\":\"" + now + "\",\"endTime\":\"" + (now + 30) + "\",\"duration\":\"30\",\"gmtStartTimeStr\":\"\"}",
                "message", "Tornado warning", "translation", "{\"text\":\"Take shelter now.\"}", "alert_type", "Tornado"));
        String shown = seen("started EmergencyAlertDialogActivity");
        // The dump records the sound's URL and its 2000 ms play length.
        assertTrue(shown, shown.contains("sound: " + host.backend.baseUrl() + "/media/alert.wav (2000 ms)"));
        assertEquals("Take shelter now.", text("dialog_message"));
        // "end in 00:2" means 20 to 29 seconds remain, so the countdown started from the alert's
        // 30 s.
        assertTrue(host.waitUntil(() -> text("txtTimer").startsWith("end in 00:2"), 2000));
        // Exit comes once the alert's 2000 ms sound has played, not on the first tick
        View exit = host.current().findViewById(R.id.layExitButton);
        // The activity's countDownTimer field is read by reflection to learn how much time has
        // elapsed when Exit appears.
        CountDownTimer timer = ReflectionHelpers.getField(host.current(), "countDownTimer");
        assertTrue(host.waitUntil(exit::isShown, 4000));
        // Time left is the timer's stop time less now, so total length less left is the time
        // elapsed. With a 30000 ms timer, Exit must not show before left falls to 28000 ms.
        long left = (long) ReflectionHelpers.getField(timer, "mStopTimeInFuture") - SystemClock.elapsedRealtime();
        assertTrue((long) ReflectionHelpers.getField(timer, "mMillisInFuture") - left >= 2000);

        // Killing and relaunching before the 30 s end must bring back the stored alert.
        host.kill();
        host.launch();
        String again = seen("finished EmergencyAlertDialogActivity");
        // The order must be YFActivity, then the sound, then the alert dialog again, and the dump
        // must continue until that dialog finishes on its own.
        assertTrue(again, again.matches("(?s).*started YFActivity.*\\.wav \\(2000 ms\\).*started EmergencyAlertDialogActivity.*"));
        assertTrue(host.current() instanceof YFActivity);
        // Once the alert has closed itself, its stored response is cleared, so it is not shown on
        // a later start.
        assertEquals("", AppPrefs.getStringPref(host.app, "EMERGENCY_ALERT_RESPONSE"));

        // An SI_flag alert with no sound file is shown as an overlay rather than the dialog.
        push(Map.of("eventFlags", "{\"SI_flag\":true}", "audio_urls", "{\"file\":\"\"}",
                "timing", "{\"startTime\":\"" + now + "\",\"endTime\":\"" + (now + 60) + "\",\"duration\":\"60\",\"gmtStartTimeStr\":\"\"}",
                "message", "Flood watch", "translation", "{}", "alert_type", "Flood"));
        assertTrue(seen("overlay:").contains("Flood watch"));
    }

    @Test
    public void voiceSearchFromTheAgentIsShownByTheHome() throws Exception {
        // searchAndDisplay returns true here only if the home has published its capabilities to
        // the agent.
        assertTrue("the home published its capabilities", VSKAgentService.searchAndDisplay(host.app, "harbor"));
        untilShown("Results for harbor");
        assertTrue(host.current() instanceof YFActivity);
    }

    private void push(Map<String, String> data) throws InterruptedException {
        // ADM.deliver returns false when the app is not registered with ADM.
        assertTrue("registered with ADM", ADM.deliver(host.app, data));
        // 300 ms gives the message handling time to act before the next assertion.
        host.waitMs(300);
    }

    /** What the host showed (its dumps) until this text came up. */
    private String seen(String text) throws InterruptedException {
        StringBuilder shown = new StringBuilder();
        // Each poll appends a full dump, so the returned text holds everything shown, in order, up
        // to the match. Searching the accumulated text finds text that appeared in an earlier
        // dump.
        boolean found = host.waitUntil(() -> shown.append(host.dump()).indexOf(text) >= 0, 40000);
        assertTrue(text + " not seen:\n" + shown, found);
        return shown.toString();
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
