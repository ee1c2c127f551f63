/*
 * Covers the settings screens reached from a residential home's menu: every test but the last
 * calls settings(), which logs in at location 202 and opens ProfileActivity once the guide
 * download has finished. Entries are then driven by their shown text. Results are read back from
 * what the app stored in AppPrefs, from what the backend recorded through its admin endpoints, and
 * from static fields of ProfileFragment that expose the profile screen, the decoder preference and
 * the refresh dialog.
 */
package com.welvetro.access.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import androidx.media3.ui.PlayerView;

import com.welvetro.access.R;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.host.HostedTest;
import com.welvetro.access.snavigation.SNavigationActivity;
import com.welvetro.access.videocard.VideoCardView;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

/**
 * The settings, tutorial and web-page jobs through the real screens against the stand-in: a box at
 * a residential location, logged in from the short-code screen, opens the settings from its home's menu.
 */
public class SettingsJobsTest extends HostedTest {

    @Test
    public void profileOpensOnlyWithTheAccountsPinDevicesShowTheirLastLogInAndSpeedTestPlays() throws Exception {
        settings();
        host.click("Account");
        pin("1111");
        assertEquals("The PIN you entered is not valid", ShadowToast.getTextOfLatestToast());
        // A wrong PIN keeps the profile screen hidden and the dialog open for another try.
        assertFalse(ProfileFragment.profileScreen.isVisible());
        host.click("enterPinCodeDeleteImageView");
        pin("1234");
        // The account's e-mail shows only after the right PIN.
        untilShown("alice@example.com");
        host.key("BACK");
        host.click("My devices");
        untilShown("Living room TV \u25cd");
        // host.view throws when no view shows the text, so this call on its own asserts the
        // last-login row.
        host.view("Last login 05 Jan, 2025 07:02PM");
        host.key("BACK");
        host.click("Speed test");
        until(FullScreenVideoPlayerActivity.class);
        // The speed test plays a fixed path on the backend, marked by its query.
        assertEquals(host.backend.baseUrl() + "/media/clip.m3u8?speedtest", host.current().getIntent().getStringExtra("PLAYBACK_URL"));
        PlayerView view = host.current().findViewById(R.id.playerView);
        assertTrue(host.dump(), host.waitUntil(() -> view.getPlayer() != null && view.getPlayer().isPlaying(), 20000));
        // the Home key pauses the video; back from the launcher, the same player plays on
        androidx.media3.common.Player playing = view.getPlayer();
        host.home();
        // After Home the player is paused, not released.
        assertFalse(playing.getPlayWhenReady());
        host.launch();
        // Coming back reuses the same player object instead of building a new one.
        assertSame(playing, view.getPlayer());
        assertTrue(host.waitUntil(playing::isPlaying, 20000));
    }

    @Test
    public void skinChoiceStoresTheSkinAndRestartsIntoItsHomeAndDecoderChoiceIsKept() throws Exception {
        settings();
        // the decoder entry is hidden by the app itself; its listener keeps the choice
        ProfileFragment.mediaDecoderPreference.callChangeListener("Software Decoder");
        assertEquals("Software Decoder", AppPrefs.getStringPref(host.app, "MediaDecoder"));
        // The stored choice is read back through MasterActivity.
        assertTrue(MasterActivity.isSoftwareDecoder());
        host.click("Home screen style");
        // Choosing a style restarts the app into that style's home.
        host.click("Side navigation");
        until(SNavigationActivity.class);
        assertEquals("2", AppPrefs.getStringPref(host.app, "SkinId"));
        assertEquals("side", AppPrefs.getStringPref(host.app, "SkinLayout"));
        assertEquals("snavigation", AppPrefs.getStringPref(host.app, "SkinType"));
        // The host's dump logs the old home as finished, so it is not left under the new one.
        assertTrue(host.dump().contains("finished HomeActivity"));
    }

    @Test
    public void refreshGuideShowsItsDialogUntilTheGuideIsDownloadedAgainWithItsNewVersion() throws Exception {
        settings();
        // Raises the backend's guide version so the refresh has a newer guide to download.
        post("/admin/epg_version", "epg_version=1.0.2");
        host.click("Refresh the guide");
        // The dialog is up as soon as the entry is clicked and stays until the download ends, for
        // 20 s at most.
        assertTrue(ProfileFragment.refreshDialog.isShowing());
        assertTrue(host.dump(), host.waitUntil(() -> !ProfileFragment.refreshDialog.isShowing(), 20000));
        // A view must show exactly the sync time the app stored.
        host.view(AppPrefs.getStringPref(host.app, "EPGLastSyncTimeShow"));
        untilShown("EPG Version: 1.0.2, Channel Version: 1.0.1");
        // The stored guide version may change after the row is shown, so it is polled separately.
        assertTrue(host.dump(), host.waitUntil(() -> "1.0.2".equals(AppPrefs.getStringPref(host.app, "EPG_VERSION_PREF")), 20000));
    }

    @Test
    public void signOutOfAllDevicesAndOfThisOneAreRecordedAndShowTheLogIn() throws Exception {
        settings();
        scrollTo("Sign out of all devices");
        host.click("Sign out of all devices");
        host.click("OK");
        until(ShortCodeLoginActivity.class);
        assertEquals(0, AppPrefs.getLoginPref(host.app));
        String alice = get("/admin/account?username=alice");
        // The backend records the sign-out against this device and counts two devices signed out.
        assertTrue(alice, alice.contains("\"signed_out_all\":[{\"device_id\":\"" + MasterActivity.getDeviceID() + "\",\"devices_signed_out\":2"));
        // After signing out, the password form logs the same account back in to reach the second
        // sign-out.
        host.click("btnSwitchAccount");
        logIn("alice", "alice123");
        until(HomeActivity.class);
        host.click("menuItem6");
        until(ProfileActivity.class);
        scrollTo("Sign out");
        host.click("Sign out");
        host.click("OK");
        until(ShortCodeLoginActivity.class);
        assertEquals(0, AppPrefs.getLoginPref(host.app));
        alice = get("/admin/account?username=alice");
        // (?s) lets the pattern span lines, and [^}]* keeps the match inside this device's own
        // object, which must show it inactive.
        assertTrue(alice, alice.matches("(?s).*\"device_id\":\"" + MasterActivity.getDeviceID() + "\"[^}]*\"device_active\":false.*"));
    }

    @Test
    public void userGuideListsTheTutorialsAndPlaysTheFirstInItsCard() throws Exception {
        settings();
        host.click("User Guide");
        until(TutorialsActivity.class);
        untilShown("Parental controls");
        host.view("Using the guide");
        VideoCardView card = host.current().findViewById(R.id.videoCardViewTutorial);
        // The tutorials' card plays the first tutorial in its preview.
        assertTrue(host.dump(), host.waitUntil(() -> card.previewCard.player.isPlaying(), 20000));
        assertEquals(host.backend.baseUrl() + "/media/clip.mp4?tutorial=t1", card.previewCard.videoUrl);
    }

    @Test
    public void onDemandOpensItsPageAndBackWalksThePagesHistory() throws Exception {
        // Location 101 leads to the YFActivity home, which has the On Demand entry.
        host.logIn("101", "alice", "alice123");
        until(YFActivity.class);
        untilShown("On Demand");
        host.click("On Demand");
        until(WebActivity.class);
        WebView web = host.current().findViewById(R.id.webNews);
        assertEquals(host.backend.baseUrl() + "/web/ondemand.html", web.getUrl());
        host.waitMs(100);
        // The loading indicator must be gone within 100 ms of the page showing.
        assertFalse(host.current().findViewById(R.id.web_loading).isShown());
        host.click("Harbor Run");
        assertEquals(host.backend.baseUrl() + "/web/movie.html", web.getUrl());
        // Back first walks the web view's history, to the listing; only the second Back leaves the
        // screen.
        host.key("BACK");
        assertEquals(host.backend.baseUrl() + "/web/ondemand.html", web.getUrl());
        host.key("BACK");
        assertTrue(host.current() instanceof YFActivity);
    }

    /**
     * Logs alice in at Loop Residences (the residential skin, whose home menu has Settings) and opens
     * them once the guide's download has ended (its toast): every settings screen listens to the
     * download, and a sub-screen's update leaves the version row's static unset.
     */
    private void settings() throws Exception {
        host.logIn("202", "alice", "alice123");
        until(HomeActivity.class);
        assertTrue(host.dump(), host.waitUntil(HostedTest::guideUpdated, 20000));
        host.click("menuItem6");
        until(ProfileActivity.class);
    }

    /** Moves down the settings list, as the remote would, until the entry is on screen. */
    private void scrollTo(String text) {
        // At most 20 presses; if the entry never shows, the method returns anyway and the caller's
        // click fails.
        for (int i = 0; i < 20; i++) {
            try {
                host.view(text);
                return;
            } catch (IllegalArgumentException below) {
                host.key("DPAD_DOWN");
            }
        }
    }

    /**
     * Enters a PIN on the on-screen keypad, one pinDigit button per digit, then presses submit.
     */
    private void pin(String digits) {
        for (char digit : digits.toCharArray()) {
            host.click("pinDigit" + digit);
        }
        host.click("enterPinCodeSubmitImageView");
    }
}
