package com.welvetro.access.host;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.function.Consumer;

import javax.net.ssl.HttpsURLConnection;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The box's sound player behind android.media.MediaPlayer (and so Ringtone), which Robolectric only
 * simulates from media info it is given: each source is fetched as the box would (http(s) through the
 * network, the app's raw resources, files) and its length read; a source that can't be fetched or
 * read fails once playback starts, as on a box.
 */
final class Sounds {
    private Sounds() {
    }

    static void install(Application app, Consumer<String> events) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String name = ReflectionHelpers.getField(source, "dataSource");
            try (InputStream in = new BufferedInputStream(open(app, name));
                 AudioInputStream audio = AudioSystem.getAudioInputStream(in)) {
                int ms = (int) (1000 * audio.getFrameLength() / audio.getFormat().getFrameRate());
                events.accept("sound: " + name + " (" + ms + " ms)");
                return new ShadowMediaPlayer.MediaInfo(ms, 0);
            } catch (Exception e) {
                events.accept("sound: " + name + " can't be played (" + e.getMessage() + ")");
                // fails as soon as it would play (a length of 0 would loop on the spot)
                ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(1000, 0);
                failing.scheduleErrorAtOffset(0, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                return failing;
            }
        });
    }

    private static InputStream open(Application app, String name) throws Exception {
        Uri uri = Uri.parse(name);
        if ("android.resource".equals(uri.getScheme())) {
            String last = uri.getLastPathSegment();
            return app.getResources().openRawResource(last.matches("\\d+") ? Integer.parseInt(last)
                    : app.getResources().getIdentifier(last, "raw", uri.getAuthority()));
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        URLConnection connection = new URL(name).openConnection();
        if (connection instanceof HttpsURLConnection) {
            // the stand-in answers for the site, so the box takes its certificate as the site's
            ((HttpsURLConnection) connection).setSSLSocketFactory(PlayServices.standInTrust());
        }
        return connection.getInputStream();
    }
}
