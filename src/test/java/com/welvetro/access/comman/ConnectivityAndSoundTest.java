/*
 * Runs two hosted tests of what the user sees at start-up. One starts the box with no network and
 * expects the splash to wait behind a no-internet dialog, then go on to InitialScreenActivity once
 * the network returns. The other expects the splash to start StartupService.player on the start-up
 * sound at a low volume.
 */
package com.welvetro.access.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.welvetro.access.R;
import com.welvetro.access.activities.InitialScreenActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.host.HostedTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J14 and J16: the screen shown hears the network go and come back; the splash plays the start-up sound. */
public class ConnectivityAndSoundTest extends HostedTest {

    @Test
    public void aBoxStartedOfflineShowsNoInternetAndGoesOnWhenTheWiFiReturns() throws Exception {
        host.network(false);
        host.launch();
        // Three seconds give the splash time to notice the missing network and raise its dialog.
        host.waitMs(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no-internet dialog shown", dialog != null && dialog.isShowing());
        assertTrue("the splash waits", host.current() instanceof SplashActivity);

        host.network(true);
        assertTrue(host.dump(), host.waitUntil(() -> host.current() instanceof InitialScreenActivity, 10000));
        // The same dialog object must be dismissed, not merely replaced by a newer one.
        assertFalse("dialog gone once the Wi-Fi is back", dialog.isShowing());
    }

    @Test
    public void splashPlaysTheStartupSoundQuietly() throws Exception {
        host.launch();
        host.waitMs(100);
        // A wait of only 100 ms checks that the sound starts with the splash, not after it.
        assertTrue("start-up sound playing", StartupService.player.isPlaying());
        assertEquals(R.raw.startup_sound, shadowOf(StartupService.player).getSourceResId());
        // Left volume 0.15, within 0.001, is what "quietly" means here.
        assertEquals(0.15f, shadowOf(StartupService.player).getLeftVolume(), 0.001f);
    }
}
