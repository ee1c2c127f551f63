/*
 * Checks that a player built by PlayerFactory starts and moves forward on both an HLS clip and an
 * MP4 clip from the test backend, releasing each player before the next clip.
 */
package com.welvetro.access.host;

import static org.junit.Assert.assertTrue;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Test;

import unnamed.PlayerFactory;

/** The app's player (PlayerFactory, as the EPG screens build it) plays the stand-in's clip on the box's decoders. */
public class StandInStreamTest extends HostedTest {

    @Test
    public void playerReportsTheStandInStreamPlaying() throws Exception {
        PlayerFactory factory = new PlayerFactory(host.app);
        for (String clip : new String[] {"clip.m3u8", "clip.mp4"}) {
            ExoPlayer player = factory.createPlayer(new Player.Listener() { });
            // no encryption URL and no DRM platform, as the stand-in's channels give them
            player.setMediaSource(factory.createMediaSource2(factory.buildMediaItem(host.backend.baseUrl() + "/media/" + clip, clip, "", "")));
            player.setPlayWhenReady(true);
            player.prepare();
            // Polls up to 100 times every 100 ms, about ten seconds, for playback to start; the
            // assertion then reports the player's error if it never did.
            for (int i = 0; i < 100 && !player.isPlaying(); i++) {
                host.waitMs(100);
            }
            assertTrue(clip + " playing, error " + player.getPlayerError(), player.isPlaying());
            long start = player.getCurrentPosition();
            host.waitMs(1000);
            long played = player.getCurrentPosition() - start;
            // One second of waiting should move the position by about a second; the 500 to 1500 ms
            // window allows for scheduling slack.
            assertTrue(clip + " advanced " + played + " ms in 1 s", played > 500 && played < 1500);
            PlayerFactory.releasePlayer2(player, null);
        }
    }
}
