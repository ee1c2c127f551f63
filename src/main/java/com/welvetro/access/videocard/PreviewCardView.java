/*
 * Wraps an ExoPlayer and a PlayerView without playback controls in a frame layout that previews a
 * video over a still image. Every constructor calls initPlayer, which inflates the layout and
 * builds the player. A caller then sets videoUrl and calls the static startPlayback, which builds
 * a MediaItem for that URL and starts playback. The static delayHandler is shared by all
 * instances, and startPlayback clears and drops it once playback begins.
 */
package com.welvetro.access.videocard;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import com.welvetro.access.R;

import java.util.Collections;
import java.util.List;

import unnamed.PlayerErrorListener;
import unnamed.PlayerFactory;
import unnamed.VideoListener;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.util.EventLogger;
import com.google.common.collect.ImmutableList;

public class PreviewCardView extends FrameLayout {
    public ExoPlayer player;
    public PlayerView playerView;
    public boolean released = false;
    public View overlayView;
    /**
     * Static, so a card that starts or stops playback also clears callbacks that other cards
     * posted.
     */
    public static Handler delayHandler;

    public PlayerErrorListener errorListener;
    public ImageView imageView;
    public VideoListener videoListener;

    public String videoUrl;

    /**
     * The item starts from default clipping and live settings and empty metadata, and gets a URI
     * and MIME type only when videoUrl is non-null; setPlayWhenReady comes before prepare, so
     * playback begins as soon as the player is ready.
     */
    public static void startPlayback(final PreviewCardView previewCardView) {
        MediaItem.ClippingConfiguration.Builder clipBuilder = new MediaItem.ClippingConfiguration.Builder();
        List emptyList = Collections.emptyList();
        ImmutableList subtitles = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestInfo = MediaItem.RequestMetadata.EMPTY;
        String str = previewCardView.videoUrl;
        Uri parse = str == null ? null : Uri.parse(str);
        String mimeType = previewCardView.getMimeType();
        MediaItem.Builder source = new MediaItem.Builder();
        if (parse != null) {
            source.setUri(parse).setMimeType(mimeType).setStreamKeys(emptyList).setSubtitleConfigurations(subtitles).setImageDurationMs(-9223372036854775807L);
        }
        MediaItem mediaItem = source.setMediaId("").setClippingConfiguration(clipBuilder.build()).setLiveConfiguration(liveBuilder.build()).setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(requestInfo).build();
        previewCardView.player.setMediaItem(mediaItem);
        previewCardView.player.setPlayWhenReady(true);
        previewCardView.player.prepare();
        Handler handler = delayHandler;
        // Removes every pending message on the shared handler, not only those posted for this
        // card.
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
            delayHandler = null;
        }
    }

    /**
     * Only a URL ending exactly in .m3u8 gets the HLS type. The check is case-sensitive, so a
     * trailing query string does not match. Anything else, including a null videoUrl that throws
     * inside the try, gets MP4.
     */
    private String getMimeType() {
        try {
            if (this.videoUrl.endsWith(".m3u8")) {
                return "application/x-mpegURL";
            }
            return "application/mp4";
        } catch (Exception unused) {
            return "application/mp4";
        }
    }


    /**
     * Creates the player that startPlayback and VideoCardView.stopPreview use, so it must run
     * before either of them.
     */
    public final void initPlayer() {
        View inflate = View.inflate(getContext(), R.layout.preview_card, this);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(PlayerFactory.getHttpDataSourceFactory(getContext()));
        this.playerView = (PlayerView) inflate.findViewById(R.id.playerView);
        this.playerView.setUseController(false);
        this.playerView.setResizeMode(3);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(getContext());
        // release() may block up to 5000 ms while it waits for the playback thread.
        builder.setReleaseTimeoutMs(5000);
        builder.setMediaSourceFactory(mediaSourceFactory);
        DefaultRenderersFactory component = PlayerFactory.createRenderersFactory(getContext());
        builder.setRenderersFactory(component);
        this.player = builder.build();
        this.player.addAnalyticsListener(new EventLogger("VideoCardView"));
        this.playerView.setPlayer(this.player);
        // Still image that VideoCardView shows or hides as the opposite of playerView.
        this.imageView = (ImageView) inflate.findViewById(R.id.livenow);
        this.overlayView = inflate.findViewById(R.id.preview_overlay);
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setPlayerErrorListener(PlayerErrorListener listener) {
        this.errorListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public PreviewCardView(Context context) {
        super(context);
        initPlayer();
    }

    public PreviewCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPlayer();
    }

    public PreviewCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initPlayer();
    }
}
