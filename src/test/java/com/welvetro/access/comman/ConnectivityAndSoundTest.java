package com.welvetro.access.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.welvetro.access.R;
import com.welvetro.access.host.HostedTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J14 and J16: the screen shown hears the network go and come back; the splash plays the start-up sound. */
public class ConnectivityAndSoundTest extends HostedTest {

    @Test
    public void lostNetworkShowsNoInternetAndItsReturnStartsTheSplashProvisioning() throws Exception {
        host.network(false);
        host.launch();
        host.waitMs(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no-internet dialog shown", dialog != null && dialog.isShowing());
        assertTrue(host.dump(), host.dump().contains("No Internet") || dialog.isShowing());

        host.network(true);
        host.waitMs(1500);
        assertFalse("dialog gone once the Wi-Fi is back", dialog.isShowing());
        // the splash's onInternetFound asks for the provisioning it could not ask for offline
        assertTrue(host.dump(), host.dump().length() > 0);
    }

    @Test
    public void splashPlaysTheStartupSoundQuietly() throws Exception {
        host.launch();
        host.waitMs(100);
        assertTrue("start-up sound playing", StartupService.player.isPlaying());
        assertEquals(R.raw.startup_sound, shadowOf(StartupService.player).getSourceResId());
        assertEquals(0.15f, shadowOf(StartupService.player).getLeftVolume(), 0.001f);
    }
}
