/*
 * Logs in on a box with Play services and checks two things through the server's admin view of the
 * account. The log-in must carry an FCM token, and a message delivered through PlayServices.push
 * must open DialogActivity with its body.
 */
package com.welvetro.access.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welvetro.access.activities.DialogActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.host.HostedTest;
import com.welvetro.access.host.PlayServices;

import java.util.Map;

import org.junit.Test;

/**
 * Push on a plain Android TV box with Play services: A3L registers with FCM (the real
 * firebase-messaging, Google's side played by the stand-in) and the log-in carries its token; a
 * message FCM delivers reaches the app's A3L service.
 */
public class FcmPushTest extends HostedTest {

    @Test
    public void logInCarriesTheFcmTokenAndAnFcmMessageShowsItsDialog() throws Exception {
        host.logIn("101", "alice", "alice123");
        until(YFActivity.class);
        String alice = get("/admin/account?username=alice");
        // The account JSON must name the google platform and a token of this shape: 22 id
        // characters, a colon, the APA91b prefix, then at least 100 more. (?s) lets .* cross line
        // breaks in the JSON.
        assertTrue(alice, alice.matches("(?s).*\"platform\":\"google\",\"push_token\":\"[\\w-]{22}:APA91b[\\w-]{100,}\".*"));

        // PlayServices.push delivers the data map as an FCM message, so the app's own messaging
        // service handles it.
        PlayServices.push(host.app, Map.of("title", "Service notice", "body", "Maintenance tonight."));
        until(DialogActivity.class);
        assertEquals("Maintenance tonight.", ((TextView) host.view("dialog_message")).getText().toString());
    }
}
