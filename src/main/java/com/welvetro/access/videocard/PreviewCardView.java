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
import java.util.UUID;

import unnamed.ClipSettings;
import unnamed.ClipSettingsBuilder;
import unnamed.ContextSupplier;
import unnamed.DrmConfigBuilder;
import unnamed.DrmConfiguration;
import unnamed.FixedSupplier;
import unnamed.ItemMetadata;
import unnamed.LiveSettings;
import unnamed.LiveSettingsBuilder;
import unnamed.MediaItem;
import unnamed.MediaSourceFactory;
import unnamed.PlaybackSource;
import unnamed.PlayerComponent;
import unnamed.PlayerErrorListener;
import unnamed.PlayerFactory;
import unnamed.Preconditions2;
import unnamed.ReadOnlyList;
import unnamed.RequestInfo;
import unnamed.VideoListener;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.util.EventLogger;

/**
 * Muted-style inline preview: a player with no controller whose layout is inflated in every
 * constructor.
 */
public class PreviewCardView extends FrameLayout {
    public ExoPlayer player;
    public PlayerView playerView;
    public boolean released = false;
    public View overlayView;
    /**
     * Static, so it is shared by every card; startPlayback and VideoCardView.stopPreview clear its
     * pending work for all cards at once.
     */
    public static Handler delayHandler;

    public PlayerErrorListener errorListener;
    public ImageView imageView;
    public VideoListener videoListener;

    public String videoUrl;

    /**
     * Builds a plain media item with no DRM, subtitles or clip, then starts playback at once.
     */
    public static void startPlayback(final PreviewCardView previewCardView) {
        ClipSettingsBuilder clipBuilder = new ClipSettingsBuilder(2);
        DrmConfigBuilder drmConfigBuilder = new DrmConfigBuilder();
        List emptyList = Collections.emptyList();
        ReadOnlyList subtitles = ReadOnlyList.EMPTY;
        LiveSettingsBuilder liveBuilder = new LiveSettingsBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;
        String str = previewCardView.videoUrl;
        // A null URL gives a MediaItem with no playback source.
        Uri parse = str == null ? null : Uri.parse(str);
        String mimeType = previewCardView.getMimeType();
        // A license URI requires a scheme UUID; the builder here is new, so the check always
        // passes.
        Preconditions2.checkState(((Uri) drmConfigBuilder.licenseUri) == null || ((UUID) drmConfigBuilder.schemeUuid) != null);
        PlaybackSource source = null;
        if (parse != null) {
            // This value is Long.MIN_VALUE + 1, used as the unset time.
            source = new PlaybackSource(parse, mimeType, ((UUID) drmConfigBuilder.schemeUuid) != null ? new DrmConfiguration(drmConfigBuilder) : null, emptyList, subtitles, -9223372036854775807L);
        }
        MediaItem mediaItem = new MediaItem("", new ClipSettings(clipBuilder), source, new LiveSettings(liveBuilder), ItemMetadata.EMPTY, requestInfo);
        previewCardView.player.setMediaItem(mediaItem);
        previewCardView.player.setPlayWhenReady(true);
        previewCardView.player.prepare();
        Handler handler = delayHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
            delayHandler = null;
        }
    }

    /**
     * HLS by file extension only, so a URL with a query string after ".m3u8" is treated as MP4. A
     * null URL throws inside the try and also gives MP4.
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


    public final void initPlayer() {
        View inflate = View.inflate(getContext(), R.layout.preview_card, this);
        MediaSourceFactory mediaSourceFactory = new MediaSourceFactory(PlayerFactory.createDataSourceFactory(getContext()));
        this.playerView = (PlayerView) inflate.findViewById(R.id.playerView);
        this.playerView.setUseController(false);
        // Resize mode 3 in PlayerView is zoom: the video is cropped to fill the card.
        this.playerView.setResizeMode(3);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(getContext(), new ContextSupplier(this.getContext(), 3), new ContextSupplier(this.getContext(), 4));
        builder.applyDefaults();
        builder.setMediaSourceFactory(mediaSourceFactory);
        PlayerComponent component = PlayerFactory.createComponent(getContext());
        // The component supplier can only be replaced before build().
        Preconditions2.checkState(!builder.buildCalled);
        builder.componentSupplier = new FixedSupplier(component, 5);
        this.player = builder.build();
        // The tag "VideoCardView" is attached to every player; playPreview adds one more tag per
        // call.
        this.player.addListener(new EventLogger("VideoCardView"));
        this.playerView.setPlayer(this.player);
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
