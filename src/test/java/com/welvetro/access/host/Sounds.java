/*
 * Hooks Robolectric's ShadowMediaPlayer so each player's length comes from really opening and
 * reading its data source, and keeps the players made so a SurfaceView's player can be found.
 * install must run before any player is made: it clears the weak player set, registers a create
 * listener that adds each new player to it, and sets a media-info provider. That provider sorts
 * the bytes into an HLS playlist, an MP4 or a sampled-audio file and reports each source through
 * the events consumer. showing and state read that set and the shadows' state, and Display fires a
 * view's surface callbacks after it is attached.
 */
package com.welvetro.access.host;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import android.app.Application;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import javax.net.ssl.HttpsURLConnection;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The box's media player behind android.media.MediaPlayer (and so Ringtone), which Robolectric only
 * simulates from media info it is given: each source is fetched as the box would (http(s) through the
 * network, the app's raw resources, files) and its length read, a sound's from its audio frames, a video
 * stream's from an HLS playlist (its segments fetched, their #EXTINF durations summed) or an MP4's movie
 * header; a source that can't be fetched or read fails once playback starts, as on a box. The display
 * gives each SurfaceView its surface ({@link Display}), where a player shows its video.
 */
final class Sounds {
    /** The players made and not yet collected: the dump shows the one whose video is on the screen. */
    private static final Set<MediaPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());

    private Sounds() {
    }

    static void install(Application app, Consumer<String> events) {
        // Clearing drops players from an earlier run so showing can't find them; the map is weak,
        // so players nobody holds drop out on their own.
        PLAYERS.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> PLAYERS.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The provider is handed the shadow's DataSource key, whose private dataSource field
            // holds the string the player was given: a URL, a resource URI or a path.
            String name = ReflectionHelpers.getField(source, "dataSource");
            String kind = "sound: ";
            try (InputStream in = open(app, name)) {
                byte[] data = in.readAllBytes();
                int ms;
                // A playlist starts with the #EXTM3U tag; data shorter than seven bytes takes what
                // there is and fails the comparison.
                if (new String(data, 0, Math.min(7, data.length), ISO_8859_1).equals("#EXTM3U")) {
                    kind = "video: ";
                    ms = playlist(app, name, new String(data, ISO_8859_1));
                } else if (data.length > 8 && new String(data, 4, 4, ISO_8859_1).equals("ftyp")) {
                    kind = "video: ";
                    ms = movieHeader(ByteBuffer.wrap(data));
                } else {
                    // Anything else goes to Java Sound; a format it can't parse throws, and the
                    // catch turns it into a failing source.
                    try (AudioInputStream audio = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data))) {
                        // Multiplying before dividing keeps precision: 88200 frames at 44100
                        // frames a second give 1000*88200/44100 = 2000 ms.
                        ms = (int) (1000 * audio.getFrameLength() / audio.getFormat().getFrameRate());
                    }
                }
                events.accept(kind + name + " (" + ms + " ms)");
                // The second argument is the preparation delay in ms, so the player prepares at
                // once.
                return new ShadowMediaPlayer.MediaInfo(ms, 0);
            } catch (Exception e) {
                events.accept(kind + name + " can't be played (" + e.getMessage() + ")");
                // fails as soon as it would play (a length of 0 would loop on the spot)
                ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(1000, 0);
                // The error carries UNKNOWN as what and IO as extra, so the player's error
                // listener hears an I/O failure at offset 0.
                failing.scheduleErrorAtOffset(0, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                return failing;
            }
        });
    }

    /** An HLS media playlist's length: each segment fetched, their #EXTINF durations summed. */
    private static int playlist(Application app, String name, String playlist) throws Exception {
        // Durations are summed in seconds as doubles and rounded only once at the end, so
        // fractional segment lengths are not each cut.
        double seconds = 0;
        for (String line : playlist.split("\r?\n")) {
            if (line.startsWith("#EXTINF:")) {
                // The number runs from after the tag to the first comma: #EXTINF:6.5,title adds
                // 6.5 seconds, and a non-numeric value throws, failing the whole source.
                seconds += Double.parseDouble(line.substring(8).split(",")[0]);
            } else if (!line.isBlank() && !line.startsWith("#")) {
                // A non-comment line is a segment, resolved against the playlist's own name so a
                // relative name sits beside it, and read through so a missing segment fails the
                // source.
                try (InputStream segment = open(app, URI.create(name).resolve(line.trim()).toString())) {
                    segment.readAllBytes();
                }
            }
        }
        // Three 6.5 s segments sum to 19.5 s, returned as 19500 ms.
        return (int) Math.round(seconds * 1000);
    }

    /** An MP4's length from its movie header (moov/mvhd): the duration over the time scale. */
    private static int movieHeader(ByteBuffer mp4) {
        // Boxes are read from the buffer's position as a big-endian 32-bit size and a four-letter
        // type; end starts at the buffer's limit and shrinks to moov's end once moov is entered.
        for (int end = mp4.limit(); mp4.position() + 8 <= end; ) {
            int start = mp4.position();
            // The size is unsigned, so the mask widens it rather than letting it go negative above
            // 2^31.
            long size = mp4.getInt() & 0xffffffffL;
            String type = new String(new byte[] {mp4.get(), mp4.get(), mp4.get(), mp4.get()}, ISO_8859_1);
            // Size 1 means a 64-bit size follows the type; 0 means the box runs to the end of the
            // current range.
            size = size == 1 ? mp4.getLong() : size == 0 ? end - start : size;
            if (type.equals("moov")) {
                // The position stays just past moov's header, so the next pass reads its first
                // child instead of skipping it.
                end = (int) (start + size); // its boxes follow
            } else if (type.equals("mvhd")) {
                // The version byte: version 1 has 64-bit creation time, modification time and
                // duration, version 0 has 32-bit ones.
                boolean wide = mp4.get() == 1;
                // Skips the three flag bytes and the two times (16 bytes when wide, else 8) to
                // land on the time scale.
                mp4.position(mp4.position() + 3 + (wide ? 16 : 8));
                long timescale = mp4.getInt() & 0xffffffffL;
                long duration = wide ? mp4.getLong() : mp4.getInt() & 0xffffffffL;
                // A time scale of 600 with a duration of 6000 gives 10000 ms; a time scale of 0
                // throws ArithmeticException, which install turns into a failing source.
                return (int) (1000 * duration / timescale);
            } else {
                mp4.position((int) (start + size));
            }
        }
        // Reached when no mvhd lies in the range walked, as for a file with no moov.
        throw new IllegalArgumentException("no movie header");
    }

    private static InputStream open(Application app, String name) throws Exception {
        Uri uri = Uri.parse(name);
        if ("android.resource".equals(uri.getScheme())) {
            String last = uri.getLastPathSegment();
            // The last segment is either a numeric resource id or a raw resource name looked up in
            // the URI's authority package; an unknown name gives id 0, which openRawResource
            // rejects.
            return app.getResources().openRawResource(last.matches("\\d+") ? Integer.parseInt(last)
                    : app.getResources().getIdentifier(last, "raw", uri.getAuthority()));
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        // Every other scheme goes through URLConnection; one that java.net.URL doesn't know throws
        // MalformedURLException.
        URLConnection connection = new URL(name).openConnection();
        if (connection instanceof HttpsURLConnection) {
            // the stand-in answers for the site, so the box takes its certificate as the site's
            ((HttpsURLConnection) connection).setSSLSocketFactory(PlayServices.standInTrust());
        }
        return connection.getInputStream();
    }

    /** The player showing its video on this view (its display is the view's holder), or null. */
    static MediaPlayer showing(SurfaceView view) {
        // A copy is walked so players added or collected meanwhile don't disturb the weak set.
        for (MediaPlayer player : new ArrayList<>(PLAYERS)) {
            ShadowMediaPlayer shadow = Shadow.extract(player);
            // Released players (END) are skipped; a match is by identity with the holder kept in
            // the real MediaPlayer's mSurfaceHolder field.
            if (shadow.getState() != ShadowMediaPlayer.State.END && view.getHolder() == ReflectionHelpers.getField(player, "mSurfaceHolder")) {
                return player;
            }
        }
        return null;
    }

    /** A player's state as the start command prints it: playing or its state, the source, its position and length. */
    static String state(MediaPlayer player) {
        ShadowMediaPlayer shadow = Shadow.extract(player);
        ShadowMediaPlayer.State state = shadow.getState();
        // STARTED prints as playing and any other state in lower case with spaces
        // (PLAYBACK_COMPLETED as playback completed); the source part appears only once media info
        // is set, and a raw position of 2500 on a 2000 ms sound prints as at 2000 of 2000 ms.
        return (state == ShadowMediaPlayer.State.STARTED ? "playing" : state.name().toLowerCase().replace('_', ' '))
                + (shadow.getMediaInfo() == null ? "" : " " + ReflectionHelpers.getField(shadow.getDataSource(), "dataSource")
                + " at " + Math.min(shadow.getCurrentPositionRaw(), shadow.getDurationRaw()) + " of " + shadow.getDurationRaw() + " ms");
    }

    /**
     * The display: a SurfaceView attached to a window gets its surface, as the box's compositor gives
     * it once the window is laid out; its holder's callbacks hear it created, then sized.
     */
    @Implements(SurfaceView.class)
    public static class Display extends ShadowSurfaceView {
        @RealObject
        private SurfaceView view;

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            // Posting runs the callbacks later on the view's queue rather than inside the attach
            // call, so the size is read after that pass.
            view.post(() -> {
                SurfaceHolder holder = getFakeSurfaceHolder();
                // A copy of the callbacks is walked so one that adds or removes callbacks can't
                // break the loop; every callback hears created before any hears the size.
                for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
                getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
            });
        }
    }
}
