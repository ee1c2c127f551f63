package com.welvetro.access.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.welvetro.access.host.Host;
import com.welvetro.access.host.HostedTest;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live-TV jobs through the real screens and player against the stand-in: a box logged in
 * through the log-in screen (the download fills the guide), then the landing, the guides, the
 * full-screen player, multiview and the deep link.
 */
public class LiveJobsTest extends HostedTest {

    @Before
    public void newProcess() {
        SplashActivity.mStyleModel = null;
        YFActivity.selectedObj = null;
    }

    @Test
    public void landingPlaysItsPreviewMutedAndSubscriptionOpensTheGuide() throws Exception {
        loggedInAs("alice", "alice123");
        host.open(new Intent(host.app, LiveTVActivity.class).putExtra("MODE", 1));
        Player preview = untilPlaying();
        assertEquals(Host.state(preview), 0.15f, preview.getVolume(), 0.001f);
        host.click("btn_pluto");
        String shown = host.dump();
        assertTrue(shown, shown.contains("would start: Intent { act=android.intent.action.VIEW dat=market:"));
        host.click("btn_subscription");
        until(SubscriptionActivity.class);
        untilPlaying();
    }

    @Test
    public void landingWithoutASubscriptionShowsTheNoSubscriptionDialog() throws Exception {
        loggedInAs("dave", "dave123");
        host.open(new Intent(host.app, LiveTVActivity.class).putExtra("MODE", 1));
        untilPlaying();
        host.click("btn_subscription");
        host.waitMs(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(host.dump(), dialog != null && dialog.isShowing());
        assertTrue(host.current() instanceof LiveTVActivity);
    }

    /** Location 101 provisioned and the password form filled, as a user would; home is shown and the guide downloaded. */
    private void loggedInAs(String user, String password) throws Exception {
        provision("101");
        host.open(new Intent(host.app, LoginActivity.class));
        logIn(user, password);
        until(YFActivity.class);
    }

    /** The first player shown on the screen in front once it plays (the stand-in's clip). */
    private Player untilPlaying() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            for (PlayerView view : Host.playerViews(host.current().getWindow().getDecorView(), new ArrayList<>())) {
                if (view.getPlayer() != null && view.getPlayer().isPlaying()) {
                    return view.getPlayer();
                }
            }
            host.waitMs(100);
        }
        fail("nothing playing:\n" + host.dump());
        return null;
    }
}
