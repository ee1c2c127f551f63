package com.welvetro.access.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.app_update.AppUpdateDialogActivity;
import com.welvetro.access.host.HostedTest;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

/**
 * The start jobs through the real screens and client against the stand-in backend: a new box's
 * provisioning, the splash's routes, the short-code and password log-ins, the device limit, the
 * log-out when the box's time zone is no longer the guide's, the operator's update prompts, and the
 * error paths of the zip form and the log-in.
 */
public class StartJobsTest extends HostedTest {

    @Test
    public void newBoxGoesFromTheSplashThroughZipAndLocationToTheShortCode() throws Exception {
        host.launch();
        until(InitialScreenActivity.class);
        untilShown("edtZipCode");
        host.type("edtZipCode", "10001");
        untilShown("Chelsea Apartments");
        host.click("Chelsea Apartments");
        until(SplashActivity.class);
        Activity splash = host.current();
        // the connection comes back while this splash loads the location's style: the zip form has
        // provisioned the box, so the splash does not provision it again (a step more each time)
        host.network(false);
        // network(true) sets up the validated Wi-Fi again, calls the registered network callbacks
        // and settles, so the splash sees the connection return.
        host.network(true);
        until(ShortCodeLoginActivity.class);
        assertEquals("101", AppPrefs.getInitId(host.app));
        // The splash captured before it left is read here; its view still holds the last text the
        // splash set.
        assertEquals("5.1", ((TextView) splash.findViewById(R.id.txtRetryCount)).getText().toString());
    }

    @Test
    public void approvedShortCodeLogsInToTheSkinsHomeAndARestartGoesStraightThere() throws Exception {
        provision("101");
        host.launch();
        until(ShortCodeLoginActivity.class);
        // The result is not asserted: approve with a null code reads shortCodeValue itself and
        // throws if that view is not shown.
        host.waitUntil(host::showsShortCode, 5000);
        String approved = host.approve("alice", "alice123", null);
        // approve returns "phone approves CODE: STATUS body", so ": 200 " means the backend
        // answered HTTP 200.
        assertTrue(approved, approved.contains(": 200 "));
        until(YFActivity.class);
        untilShown("Harbor Run");
        assertEquals(1, AppPrefs.getLoginPref(host.app));

        host.current().finish();
        host.settle();
        // The stack is empty after finish and settle, so launch opens the launcher activity anew.
        // The stored log-in (LoginPref 1) must route it straight to home.
        host.launch();
        until(YFActivity.class);
    }

    @Test
    public void backInAnotherTimeZoneThanTheGuidesTheDialogShowsBothAndItsOkLogsOut() throws Exception {
        host.logIn("101", "alice", "alice123");
        // The test polls for up to 60 s until the guide sync has recorded its zone; the default
        // zone at that point is the guide's.
        assertTrue(host.waitUntil(() -> !AppPrefs.getStringPref(host.app, "EPGLastSyncTimeZone").isEmpty(), 60000));
        TimeZone guide = TimeZone.getDefault();
        host.home();
        host.launch();
        // Home then launch brings the stopped task back rather than starting the splash, and the
        // unchanged zone shows no dialog.
        assertTrue("same zone: no dialog", host.current() instanceof YFActivity);
        host.home();
        // The new zone always differs from the guide's: America/Chicago, or Asia/Tokyo when the
        // guide is already in Chicago.
        host.timezone(guide.getID().equals("America/Chicago") ? "Asia/Tokyo" : "America/Chicago");
        host.launch();
        until(TimeZoneMismatchDialogActivity.class);
        String message = ((TextView) host.view("loginHeading")).getText().toString();
        // Both zones appear as short standard-time names, such as "CST" for America/Chicago, in
        // the order box zone then guide zone.
        assertTrue(message, message.contains("zone (" + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
                + ") does not match the time zone (" + guide.getDisplayName(false, TimeZone.SHORT) + ")"));
        host.key("BACK");
        assertTrue(host.current() instanceof TimeZoneMismatchDialogActivity);
        // Back leaves the dialog in front and the log-in stored; only OK logs out, which sets
        // LoginPref to 0.
        assertEquals(1, AppPrefs.getLoginPref(host.app));
        host.click("okBtn");
        until(ShortCodeLoginActivity.class);
        assertEquals(0, AppPrefs.getLoginPref(host.app));
    }

    @Test
    public void upgradeVersionsAboveTheAppsShowTheOptionalPromptOnceADayAndTheForcedOneForGood() throws Exception {
        host.launch();
        untilShown("edtZipCode");
        host.type("edtZipCode", "10001");
        untilShown("Chelsea Apartments");
        host.click("Chelsea Apartments");
        assertTrue(host.waitUntil(host::showsShortCode, 20000));
        host.approve("alice", "alice123", null);
        until(YFActivity.class);
        host.waitMs(2000);
        // With no upgrade versions in the style, home stays in front two seconds after log-in.
        assertTrue("empty versions: no prompt", host.current() instanceof YFActivity);
        host.admin("style", "optional_upgrade_version=1.9.0&optional_upgrade_title=Update available&optional_upgrade_message=A new version is in the store.");
        host.home();
        host.launch();
        until(AppUpdateDialogActivity.class);
        untilShown("A new version is in the store.");
        host.click("Cancel");
        until(YFActivity.class);
        host.home();
        host.launch();
        host.waitMs(2000);
        // The optional prompt declined with Cancel is not shown again on a second launch the same
        // day.
        assertTrue("declined today: not again", host.current() instanceof YFActivity);

        host.admin("style", "force_upgrade_version=1.10&force_upgrade_title=Update required&force_upgrade_message=Please update the app.");
        host.home();
        host.launch();
        until(AppUpdateDialogActivity.class);
        untilShown("Update required");
        untilShown("Please update the app.");
        host.key("BACK");
        // Back does not close the forced prompt.
        assertTrue(host.current() instanceof AppUpdateDialogActivity);
        host.click("OK");
        host.waitMs(500);
        String store = host.dump();
        // OK starts the store's page in another app, which settle records as "would start: INTENT
        // on URI" and dump returns.
        assertTrue(store, store.contains("would start: ") && store.contains("on market://details?id=com.welvetro.access"));
    }

    @Test
    public void passwordLogInFromSwitchAccountGoesHome() throws Exception {
        provision("101");
        host.launch();
        until(ShortCodeLoginActivity.class);
        host.click("btnSwitchAccount");
        logIn("alice", "alice123");
        until(YFActivity.class);
        assertEquals("alice", AppPrefs.getStringPref(host.app, "LOGIN_USERNAME"));
    }

    @Test
    public void accountAtItsDeviceLimitLogsOneDeviceOutAndCompletesTheLogIn() throws Exception {
        provision("101");
        host.open(new Intent(host.app, LoginActivity.class));
        logIn("bob", "bob123");
        until(AllDeviceActivity.class);
        host.click("Bedroom Fire TV");
        until(YFActivity.class);
        String bob = get("/admin/account?username=bob");
        // With (?s) the dot also matches newlines, so the pattern finds this device id followed,
        // within the same JSON object (no closing brace in between), by device_active false.
        assertTrue(bob, bob.matches("(?s).*\"device_id\":\"UNEE.b0b1a2c3d4\"[^}]*\"device_active\":false.*"));
        // "Living room TV" is the device name Host stores in Settings.Global, so the new device is
        // recorded under the box's own name.
        assertTrue(bob, bob.contains("\"device_brand\":\"Living room TV\""));
        assertEquals(1, AppPrefs.getLoginPref(host.app));
    }

    @Test
    public void zipFormRefusesShortAndUnknownZipCodes() throws Exception {
        host.open(new Intent(host.app, InitialScreenActivity.class));
        untilShown("Enter the zip code of the place this box is in.");
        host.type("edtZipCode", "123");
        host.key("DPAD_CENTER");
        assertEquals(host.app.getString(R.string.need_a_min_5_char_zip_code), ShadowToast.getTextOfLatestToast());
        host.waitMs(600);
        host.type("edtZipCode", "99999");
        untilShown("We have no service at zip code 99999. Please check it and try again.");
        // An unknown zip code clears the field and saves no location, so the init id stays empty.
        assertEquals("", ((TextView) host.view("edtZipCode")).getText().toString());
        assertEquals("", AppPrefs.getInitId(host.app));
    }

    @Test
    public void logInShowsTheBackendsMessageForAWrongPasswordAndALockedAccount() throws Exception {
        provision("101");
        host.open(new Intent(host.app, LoginActivity.class));
        logIn("alice", "wrong");
        // The test polls for up to 50 × 100 ms = 5 s for the toast, since the answer arrives on a
        // real HTTP thread.
        for (int i = 0; i < 50 && !"Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.waitMs(100);
        }
        assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
        logIn("carol", "carol123");
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            host.waitMs(100);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("This account is locked. Please contact customer support.",
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        // Neither failed log-in stored a log-in.
        assertEquals(0, AppPrefs.getLoginPref(host.app));
    }
}
