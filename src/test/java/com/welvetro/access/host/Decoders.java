/*
 * Registers the box's media decoders with Robolectric so that media3 players can pick and run
 * them. install rebuilds MediaCodecList with hardware then software H.264 and AAC entries and
 * attaches each name to a codec behaviour. The video behaviour copies input to output, and Silence
 * emits one empty AAC frame per input sized from the configured format. AudioOut replaces
 * AudioTrack's head position with one that advances on the uptime clock only while playing and
 * never passes the frames written.
 */
package com.welvetro.access.host;

import android.media.AudioFormat;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The box's media decoders, which Robolectric lacks: H.264 and AAC, each as a hardware (vendor) codec
 * listed first and a software one, in MediaCodecList as a device lists them. The video decoder hands
 * each frame on to the surface; the audio decoder gives silence the size of a decoded AAC frame (1024
 * samples per channel) in the PCM encoding the player configured; the audio output ({@link AudioOut})
 * plays it at its sample rate. DRM is not decoded here: a scheme is
 * only the media item's configuration.
 */
final class Decoders {
    /**
     * An AAC access unit decodes to 1024 samples per channel.
     */
    private static final int AAC_FRAME_SAMPLES = 1024;

    private Decoders() {
    }

    /** Lists the decoders and gives each its stand-in codec (as at boot; media3's cache is cleared). */
    static void install() {
        // Resetting first keeps a second install from listing each codec twice.
        ShadowMediaCodecList.reset();
        // The hardware pass runs first, so the vendor codecs come first in the list; the software
        // ones get the .sw suffix.
        for (boolean hardware : new boolean[] {true, false}) {
            String kind = hardware ? "" : ".sw";
            // H.264 copies each input buffer to its output unchanged, with 512 KiB buffers, at
            // High, Main and Baseline profiles, level 5.2.
            add("c2.box.avc.decoder" + kind, hardware, MediaFormat.MIMETYPE_VIDEO_AVC, 512 * 1024, 512 * 1024,
                    (in, out) -> out.put(in), level(CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel52),
                    level(CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCLevel52),
                    level(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCLevel52));
            // AAC uses 64 KiB buffers and supports the LC and HE object types.
            add("c2.box.aac.decoder" + kind, hardware, MediaFormat.MIMETYPE_AUDIO_AAC, 64 * 1024, 64 * 1024,
                    new Silence(), level(CodecProfileLevel.AACObjectLC, 0), level(CodecProfileLevel.AACObjectHE, 0));
        }
        // media3 caches its decoder queries, so the cache must be cleared to see the new list.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    private static void add(String name, boolean hardware, String mime, int inputSize, int outputSize,
                            ShadowMediaCodec.CodecConfig.Codec codec, CodecProfileLevel... levels) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        boolean video = mime.startsWith("video/");
        // Only video formats declare a size, 1920 by 1080.
        if (video) {
            format.setInteger(MediaFormat.KEY_WIDTH, 1920);
            format.setInteger(MediaFormat.KEY_HEIGHT, 1080);
        }
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(format).setProfileLevels(levels);
        if (video) {
            // Video offers surface output and flexible YUV 4:2:0 color formats.
            capabilities.setColorFormats(new int[] {CodecCapabilities.COLOR_FormatSurface,
                CodecCapabilities.COLOR_FormatYUV420Flexible});
        }
        // Vendor and hardware-accelerated follow the flag together, and software-only is its
        // opposite.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsVendor(hardware)
                .setIsHardwareAccelerated(hardware).setIsSoftwareOnly(!hardware)
                .setCapabilities(capabilities.build()).build());
        // The behaviour is registered under the same name as the list entry, so a codec created by
        // that name runs it.
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(inputSize, outputSize, codec));
    }

    private static CodecProfileLevel level(int profile, int level) {
        CodecProfileLevel profileLevel = new CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        return profileLevel;
    }

    /** An AAC decoder's output: per access unit, one frame of silence in the configured layout. */
    private static final class Silence implements ShadowMediaCodec.CodecConfig.Codec {
        /**
         * Two bytes per frame until configured. volatile makes the value set in onConfigured
         * visible to the thread calling process.
         */
        private volatile int frameBytes = 2;

        @Override
        public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
            int channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 2;
            int encoding = format.containsKey(MediaFormat.KEY_PCM_ENCODING)
                    ? format.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
            // Bytes per frame are channels times sample size: 4 for float, else 2. Stereo 16-bit
            // gives 4, so 4096 bytes per output; six float channels give 24, so 24576, which still
            // fits the 64 KiB buffer.
            frameBytes = channels * (encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2);
        }

        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
            // An input with no bytes produces no output.
            if (in.hasRemaining()) {
                // The whole input is consumed, since each buffer counts as one access unit.
                in.position(in.limit());
                out.put(new byte[AAC_FRAME_SAMPLES * frameBytes]);
            }
        }
    }

    /**
     * The box's audio output: the head advances at the sample rate while the track plays (Robolectric's
     * own counts all written frames as played at once), stalls when it runs out of data and stops while
     * paused; flush() rewinds it. It gives no timestamps (Robolectric's are zero), so players follow
     * the head. HostedTest registers it.
     */
    @Implements(AudioTrack.class)
    public static class AudioOut extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        private long playedMs;
        private long lastMs;
        private boolean playing;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            // For example, at 48000 Hz, 1000 ms elapsed since the last call while playing adds
            // 48000 frames. With only 24000 frames written (500 ms), the clamp holds the head at
            // 24000, which is the stall.
            long now = SystemClock.uptimeMillis();
            if (playing) {
                playedMs += now - lastMs;
            }
            lastMs = now;
            long rate = track.getSampleRate();
            // The clamp uses the frame count from super, so the head never runs past the data
            // written.
            playedMs = Math.min(playedMs, super.getPlaybackHeadPosition() * 1000L / rate);
            return (int) (playedMs * rate / 1000);
        }

        @Implementation
        @Override
        protected void play() {
            // Updating the position first ends the paused interval at now, so time spent paused is
            // never added once playing is set.
            getPlaybackHeadPosition();
            playing = true;
            super.play();
        }

        @Implementation
        protected boolean getTimestamp(AudioTimestamp timestamp) {
            // Returning false reports no timestamp.
            return false;
        }

        @Implementation
        protected void pause() {
            // The time played up to the pause is counted before playing is cleared.
            getPlaybackHeadPosition();
            playing = false;
            // Shadow.directlyOn calls AudioTrack's own pause rather than ShadowAudioTrack's.
            Shadow.directlyOn(track, AudioTrack.class, "pause");
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            // The played time is reset with the flush, so the head starts again from zero.
            playedMs = 0;
        }
    }
}
