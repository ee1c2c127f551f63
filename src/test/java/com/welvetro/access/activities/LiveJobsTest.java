package com.welvetro.access.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.google.gson.Gson;
import com.welvetro.access.host.Host;
import com.welvetro.access.host.HostedTest;
import com.welvetro.access.model.provisioning.ProvisioningModel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;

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
        logIn("alice", "alice123");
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
        logIn("dave", "dave123");
        host.open(new Intent(host.app, LiveTVActivity.class).putExtra("MODE", 1));
        untilPlaying();
        host.click("btn_subscription");
        host.waitMs(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(host.dump(), dialog != null && dialog.isShowing());
        assertTrue(host.current() instanceof LiveTVActivity);
    }

    /** Provisions location 101 and logs in with the password form, as a user would; home is shown and the guide downloaded. */
    private void logIn(String user, String password) throws Exception {
        String answer = post("/provisioning/init_id", "device_id=UNEE.test&init_id=101");
        AppPrefs.saveProvisioning(host.app, new Gson().fromJson(answer, ProvisioningModel.class));
        host.open(new Intent(host.app, LoginActivity.class));
        host.type("edtUsername", user);
        host.type("edtPassword", password);
        host.click("btnLogin");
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

    private void until(Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.isInstance(host.current()); i++) {
            host.waitMs(100);
        }
        if (!screen.isInstance(host.current())) {
            fail("no " + screen.getSimpleName() + ":\n" + host.dump());
        }
    }

    private String post(String path, String form) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(host.backend.baseUrl() + path).openConnection(Proxy.NO_PROXY);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
