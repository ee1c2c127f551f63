/*
 * Creates a fresh Host before each test and closes it after, under Robolectric with a landscape
 * TV-sized xhdpi configuration, native drawing and the listed shadows. Subclasses drive the real
 * screens through that host: provision a location, open the login screen, type credentials, then
 * poll until an activity is current or a view resolves. Each polling helper fails the test with
 * host.dump() once its time runs out. get and post call the host's backend directly, so a test can
 * read or change server state without going through the app.
 */
package com.welvetro.access.host;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welvetro.access.activities.LoginActivity;
import com.welvetro.access.activities.SplashActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/**
 * Base of tests that run the app as on a box: a 1080p TV screen, real drawing, audio played in real
 * time, a {@link Host} each; and the steps a test takes through the real screens (a box provisioned
 * at a location, a password log-in, waiting for a screen or a text).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = {Decoders.AudioOut.class, Host.TaskActivity.class, Host.Engine.class, Host.Receivers.class, Sounds.Display.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HostedTest {
    // Built in startHost and closed in stopHost, so nothing carries from one test to the next; it
    // is null until @Before has run.
    protected Host host;

    @Before
    public void startHost() throws IOException {
        // fireTv() is read once here, so an override decides the kind of box before the app
        // starts.
        host = new Host(fireTv());
    }

    /** Whether the box is a Fire TV (ADM push, the VSK agent): not by default. */
    protected boolean fireTv() {
        return false;
    }

    @After
    public void stopHost() {
        host.close();
    }

    /**
     * A box provisioned at this location (stubs/backend/locations.json) where alice logs in with her
     * password; the home shows with the operator's style, asked for as it opens (no splash loaded
     * one), every style request answered: its menu and its prompts come from the style, and each
     * answer builds the menu again.
     */
    protected void loggedInAt(String location, Class<? extends Activity> home) throws Exception {
        // The location is stored before the login screen opens, so the login sees a provisioned
        // box.
        provision(location);
        host.open(new Intent(host.app, LoginActivity.class));
        logIn("alice", "alice123");
        until(home);
        // Both waits allow up to 10 s each; because of ||, the HTTP-quiet wait runs only after the
        // static style model has been set.
        if (!host.waitUntil(() -> SplashActivity.mStyleModel != null, 10000) || !host.untilHttpQuiet(10000)) {
            fail("no style:\n" + host.dump());
        }
    }

    /** Whether the latest toast is the one the guide download shows once it has stored the guide. */
    protected static boolean guideUpdated() {
        // When no toast has been shown, the latest text is null and equals gives false.
        return "The EPG guide has been successfully updated.".equals(ShadowToast.getTextOfLatestToast());
    }

    protected void logIn(String user, String password) {
        ((TextView) host.view("edtUsername")).setText("");
        ((TextView) host.view("edtPassword")).setText("");
        host.type("edtUsername", user);
        host.type("edtPassword", password);
        host.click("btnLogin");
    }

    /** Saves the stand-in's provisioning of this location, as picking it on the zip form would. */
    protected void provision(String location) throws IOException {
        host.provision(location);
    }

    protected void until(Class<? extends Activity> screen) throws InterruptedException {
        // Polls every 100 ms up to 200 times, about 20 s, and stops early once the current
        // activity is the screen or a subclass of it.
        for (int i = 0; i < 200 && !screen.isInstance(host.current()); i++) {
            host.waitMs(100);
        }
        // Checked again because the loop ends either on a match or when the count runs out.
        if (!screen.isInstance(host.current())) {
            fail("no " + screen.getSimpleName() + ":\n" + host.dump());
        }
    }

    protected void untilShown(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try {
                // host.view throws IllegalArgumentException while nothing matches the text; that
                // counts as not shown yet, for up to 100 tries of 100 ms, about 10 s.
                host.view(text);
                return;
            } catch (IllegalArgumentException notYet) {
                host.waitMs(100);
            }
        }
        fail("not shown: " + text + "\n" + host.dump());
    }

    protected String get(String path) throws IOException {
        // Proxy.NO_PROXY makes the request go straight to the backend and not through the JVM's
        // proxy.
        return read((HttpURLConnection) new URL(host.backend.baseUrl() + path).openConnection(Proxy.NO_PROXY));
    }

    // The form must already be URL-encoded; it is sent as-is in UTF-8.
    protected String post(String path, String form) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(host.backend.baseUrl() + path).openConnection(Proxy.NO_PROXY);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(post);
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // getInputStream throws IOException on an error status, so a failed call fails the test
        // instead of returning a body.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
