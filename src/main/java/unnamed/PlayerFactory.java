/*
 * Builds and configures ExoPlayer instances, and the media items and media sources they play, over
 * one process-wide data pipeline. The first PlayerFactory constructed creates a static
 * CacheDataSource.Factory. It reads from a never-evicting SimpleCache under the app's files
 * directory and fetches misses through an HTTP factory chosen once per process. createPlayer,
 * createMediaSource2 and the DRM license requests all use these shared factories, so a
 * PlayerFactory must be constructed before the static media-source paths are used. buildMediaItem
 * turns a URL, title and optional DRM scheme into a MediaItem, and releasePlayer2 tears a player
 * down step by step.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.net.Uri;
import android.net.http.HttpEngine;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.common.C;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.HttpEngineDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import com.google.common.base.Ascii;
import com.google.common.collect.ImmutableList;
import java.util.Iterator;

public final class PlayerFactory {
    public final Context context;
    /**
     * Static, so it is shared by every PlayerFactory and is built only by the first constructor
     * call that finds it null.
     */
    public static CacheDataSource.Factory dataSourceFactory;
    public static File downloadDirectory;
    public static SimpleCache downloadCache;
    public static StandaloneDatabaseProvider databaseProvider;
    public static HttpDataSource.Factory httpDataSourceFactory;
    /**
     * One policy instance is shared by the DASH, HLS and progressive sources that
     * createMediaSource2 builds.
     */
    public final DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();

    public PlayerFactory(Context context) {
        this.context = context;

        synchronized (this) {
            // Later instances skip this block and reuse the factory already built, so its cache,
            // HTTP stack and flags are fixed for the process lifetime.
            if (dataSourceFactory == null) {
                final Context appContext = context.getApplicationContext();
                // DefaultDataSource handles local schemes itself and sends network URIs to the
                // shared HTTP factory.
                DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(appContext,
                        getHttpDataSourceFactory(appContext));
                SimpleCache downloadCache = getDownloadCache(appContext);

                CacheDataSource.Factory dataSourceFactory = new CacheDataSource.Factory();
                // Cache hits are read straight from cache files on disk.
                dataSourceFactory.setCacheReadDataSourceFactory(new FileDataSource.Factory());
                dataSourceFactory.setCache(downloadCache);
                dataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory);
                // Passing a null sink factory makes the cache read-only here, so streamed data is
                // never written into it.
                dataSourceFactory.setCacheWriteDataSinkFactory(null);
                // Flag value 2 is CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR: after a cache read
                // error, the rest of the request goes upstream.
                dataSourceFactory.setFlags(2);

                PlayerFactory.dataSourceFactory = dataSourceFactory;
            }
        }
    }

    //----------------------------
    public static synchronized File getDownloadDirectory(Context context) {
        // Prefers app-specific external storage and falls back to internal storage when
        // getExternalFilesDir returns null. The result is cached, so every later call returns the
        // same directory.
        if (downloadDirectory == null && ((downloadDirectory = context.getExternalFilesDir(null))) == null) {
            downloadDirectory = context.getFilesDir();
        }

        return downloadDirectory;
    }

    public static synchronized StandaloneDatabaseProvider getDatabaseProvider(Context context) {
        // Built from the application context, so the static instance does not hold an activity.
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
        }

        return databaseProvider;
    }

    public static synchronized SimpleCache getDownloadCache(Context context) {
        // SimpleCache allows only one instance per folder, so the static singleton keeps every
        // caller on the same object.
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(context),
                    "downloads");
            // NoOpCacheEvictor never removes content, so the cache grows until entries are deleted
            // by other means.
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(),
                    getDatabaseProvider(context));
        }

        return downloadCache;
    }

    public static synchronized HttpDataSource.Factory getHttpDataSourceFactory(Context context) {
        // The first caller decides the HTTP stack; later calls return it whatever context they
        // pass.
        if (httpDataSourceFactory != null) {
            return httpDataSourceFactory;
        }

        context = context.getApplicationContext();
        // The platform HttpEngine is used only on API 30 or later when the S extension level is at
        // least 7.
        if ((Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 7)) {

            HttpEngine httpEngine = new HttpEngine.Builder(context).build();
            HttpEngineDataSource.Factory cronetDataSourceFactory =
                    new HttpEngineDataSource.Factory(httpEngine, Executors.newSingleThreadExecutor());
            cronetDataSourceFactory.setUserAgent(MasterActivity.getUserAgent());
            // All three HTTP paths use the same 45 s connect and 30 s read timeouts.
            cronetDataSourceFactory.setConnectionTimeoutMs(45000);
            cronetDataSourceFactory.setReadTimeoutMs(30000);
            httpDataSourceFactory = cronetDataSourceFactory;

        }
        else {

            // matches() needs the whole model string to equal the pattern, so "AFTN" matches but
            // "AFTNX" does not. Any Amazon manufacturer or the Fire TV system feature also selects
            // this path.
            boolean isFireTVStick = Build.MODEL.matches("AFTN") || Build.MODEL.matches("AFTR") ||
                    Build.MANUFACTURER.equalsIgnoreCase("Amazon") || context.getPackageManager()
                    .hasSystemFeature("amazon.hardware.fire_tv");

            if (isFireTVStick) {
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                // This installs a process-wide default cookie handler, which
                // HttpURLConnection-based DefaultHttpDataSource uses. Only cookies from the server
                // that set them are accepted.
                CookieHandler.setDefault(cookieManager);
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
                dataSourceFactory.setUserAgent(MasterActivity.getUserAgent());
                dataSourceFactory.setConnectTimeoutMs(45000);
                dataSourceFactory.setReadTimeoutMs(30000);
                httpDataSourceFactory = dataSourceFactory;
            } else {
                CronetEngine cronetEngine = null;
                try {
                    // The Cronet engine enables HTTP/2, Brotli and QUIC and carries the app user
                    // agent.
                    cronetEngine = new CronetEngine.Builder(context)
                            .setUserAgent(MasterActivity.getUserAgent())
                            .enableHttp2(true)
                            .enableBrotli(true)
                            .enableQuic(true)
                            .build();

                    if (cronetEngine != null) {
                        CronetHttpDataSourceFactory factory = new CronetHttpDataSourceFactory(
                                cronetEngine,
                                Executors.newSingleThreadExecutor()
                        );
                        // The user agent and timeouts are assigned directly as fields on this
                        // factory.
                        factory.userAgent = MasterActivity.getUserAgent();
                        factory.connectTimeoutMs = 45000;
                        factory.readTimeoutMs = 30000;
                        httpDataSourceFactory = factory;
                    } else {
                        CookieManager cookieManager = new CookieManager();
                        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                        CookieHandler.setDefault(cookieManager);
                        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
                        dataSourceFactory.setUserAgent(MasterActivity.getUserAgent());
                        dataSourceFactory.setConnectTimeoutMs(45000);
                        dataSourceFactory.setReadTimeoutMs(30000);
                        httpDataSourceFactory = dataSourceFactory;
                    }
                } catch (Exception e) {
                    // Any exception while building the Cronet engine falls back to the same
                    // DefaultHttpDataSource setup as the Fire TV path.
                    AppLogger.log("Exception -> CronetEngine facing issues " + e);
                    CookieManager cookieManager = new CookieManager();
                    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                    CookieHandler.setDefault(cookieManager);
                    DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
                    dataSourceFactory.setUserAgent(MasterActivity.getUserAgent());
                    dataSourceFactory.setConnectTimeoutMs(45000);
                    dataSourceFactory.setReadTimeoutMs(30000);
                    httpDataSourceFactory = dataSourceFactory;
                }
            }
        }
        return httpDataSourceFactory;
    }

    /**
     * The caller's listener receives player events, and a PlayerEventLogger receives analytics
     * events. Each call builds a new player with its own track selector and load control but
     * shares the static data source factory.
     */
    public final ExoPlayer createPlayer(Player.Listener analyticsListener) {
        final Context context = this.context;

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        DefaultTrackSelector.Parameters.Builder parameterBuilder = parameters.buildUpon();
        // Tunneled playback is turned off for every player built here.
        parameterBuilder.setTunnelingEnabled(false);
        // Lets the selector choose tracks beyond the reported decoder capabilities when none fit,
        // instead of selecting no track.
        parameterBuilder.setExceedRendererCapabilitiesIfNecessary(true);
        trackSelector.setParameters(parameterBuilder.build());
        //------------------------------------------------------------
        // Target buffer for the unset player type: 16 * 8800 * 1024 = 144,179,200 bytes (about
        // 137.5 MiB).
        // These checks repeat the ordering rules the load control keeps: playback thresholds are
        // non-negative, each stays at or below minBufferMs, and maxBufferMs is at least
        // minBufferMs. If a value passed below changes, the matching check has to change with it.
        // minBufferMs and maxBufferMs are both 50,000 ms here, so the buffer aims at a fixed 50 s.
        // 2,000 ms is the amount needed to resume after a rebuffer.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(50 * 1000, 50 * 1000, 1000, 2 * 1000)
                .setPrioritizeTimeOverSizeThresholds(false)
                .setTargetBufferBytes(16 * 8800 * 1024)
                .build();

        DefaultDrmSessionManagerProvider drmSessionProvider = new DefaultDrmSessionManagerProvider();
        // License requests use the same HTTP factory, so they get the same user agent, cookies and
        // timeouts as media requests.
        drmSessionProvider.setDrmHttpDataSourceFactory(getHttpDataSourceFactory(context));

        // Media items set on the player are resolved by this factory, so they load through the
        // shared cache factory and this DRM provider.
        DefaultMediaSourceFactory mediaItemFactory1 = new DefaultMediaSourceFactory(context);
        CacheDataSource.Factory cacheFactory = PlayerFactory.dataSourceFactory;
        // a new upstream factory invalidates the cached delegate factories
        mediaItemFactory1.setDataSourceFactory(cacheFactory);
        mediaItemFactory1.setDrmSessionManagerProvider(drmSessionProvider);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context,
                renderersFactory,
                mediaItemFactory1
        );
        // The player's default load control is replaced with the 50 s buffer configured above.
        playerBuilder.setLoadControl(loadControl);
        // Playback pauses when audio output becomes noisy, as when headphones are unplugged.
        playerBuilder.setHandleAudioBecomingNoisy(true);
        playerBuilder.setTrackSelector(trackSelector);
        // release() waits at most 5000 ms for the playback thread before giving up.
        playerBuilder.setReleaseTimeoutMs(5000);
        DefaultRenderersFactory renderers = createRenderersFactory(context);
        // This replaces the renderers factory passed to the builder, so decoder choice comes from
        // createRenderersFactory.
        playerBuilder.setRenderersFactory(renderers);
        ExoPlayer newPlayer = playerBuilder.build();
        //----------------------------------
        // The listener and audio-session state may only be touched on the player's application
        // thread.
        PlayerEventLogger l = new PlayerEventLogger();
        // The logger is attached as an analytics listener, separate from the caller's
        // Player.Listener.
        newPlayer.addAnalyticsListener(l);
        newPlayer.addListener(analyticsListener);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Each player gets a fresh audio session id from the system instead of the default one.
        int sessionId = audioManager.generateAudioSessionId();
        newPlayer.setAudioSessionId(sessionId);

        //----------------------------------
        return newPlayer;
    }
    /**
     * Returns false, logs and reports only when player is null. Otherwise it returns true even if
     * some steps threw. Each step has its own try, so a failure in one still lets the later steps
     * run, and release() is always attempted.
     */
    public static boolean releasePlayer2(ExoPlayer  player, PlayerView playerView) {

        if (player == null) {
            AppLogger.log("releasePlayer() player is null ->" + playerView);
            final Exception e = new Exception("releasePlayer() player is null ->" + playerView);
            CrashReporter.report(e);
            return false;
        }
        try {
            // Playback is halted before stopping so no more audio or frames are rendered during
            // teardown.
            player.setPlayWhenReady(false);
            player.setPlayWhenReady(false);
            player.stop();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            player.clearMediaItems();
            // Clearing the surface detaches the player from any view surface before the view is
            // unbound below.
            player.clearVideoSurface();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            // Unbinding the view keeps it from holding a player that is about to be released.
            if (playerView != null) playerView.setPlayer(null);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            player.seekToDefaultPosition();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            // After release the player must not be used again.
            player.release();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return true;
    }
    /**
     * Logs the current item's URI and the first format's MIME type for each track group. Any
     * exception, such as one from a null current item, is caught and printed, so logging never
     * stops playback code.
     */
    public static void logTracks(ExoPlayer player) {
        try {
            // The raw Iterator needs the cast to Tracks.Group below.
            Iterator listIterator = player.getCurrentTracks().getGroups().listIterator(0);
            AppLogger.log("Current Media Item =>" + player.getCurrentMediaItem().localConfiguration.uri);

            while (listIterator.hasNext()) {
                Tracks.Group group = (Tracks.Group) listIterator.next();
                Format f = group.getMediaTrackGroup().getFormat(0); // there is always atleast 1 track in 1 group of a particular type of track
                AppLogger.log("Current Track: " + group.getMediaTrackGroup().id + " | " + f.sampleMimeType);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Returns null only when the URL is a local file URI on API 24 or later. Otherwise it returns
     * a playable item, even when the device lacks the requested DRM scheme.
     */
    public final MediaItem buildMediaItem(String url, final String name, final String licenseUri,
                                   final String drmScheme) {
        MediaItem.DrmConfiguration.Builder drmConfiguration = null;

        List list_key = Collections.emptyList();
        ImmutableList image_uri_list = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveConfigBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;

        String extension;
        Uri uri= url != null ? Uri.parse(url) : null;
        final Uri uri1 = Uri.parse(url);
        // inferContentType looks at the URI path. For example, a path ending in ".m3u8" gives 2,
        // which maps to "application/x-mpegURL", and an unrecognised path gives "video/mp4".
        final int contentTypeImpl = Util.inferContentType(uri1);
        extension= switch (contentTypeImpl) {
            case 0 -> "application/dash+xml";
            case 1 -> "application/vnd.ms-sstr+xml";
            case 2 -> "application/x-mpegURL";
            default -> "video/mp4";
        };
        AppLogger.log("getMimeType=>".concat(extension));
        MediaMetadata.Builder builder2 =new MediaMetadata.Builder();
        builder2.setTitle(name);
        MediaMetadata mediaMeta= builder2.build();

        MediaItem.ClippingConfiguration.Builder clock = new MediaItem.ClippingConfiguration.Builder();
        // Clipping starts at position 0, the start of the media.
        long time_pos = Util.msToUs(0L);
        Assertions.checkArgument(time_pos >= 0L);
        clock.setStartPositionUs(time_pos);

        // msToUs returns Long.MIN_VALUE unchanged (C.TIME_END_OF_SOURCE), so the check below
        // passes and the clip end is the end of the source.
        long time_shift = Util.msToUs(Long.MIN_VALUE);
        boolean checker = (time_shift== Long.MIN_VALUE || time_shift >= 0);
        Assertions.checkArgument(checker);
        clock.setEndPositionUs(time_shift);

        MediaItem.ClippingConfiguration.Builder clip_grr = clock.build().buildUpon();

        if (drmScheme != null) {
            // Matching is case-insensitive. For example, "Widevine" lowers to "widevine" and
            // selects C.WIDEVINE_UUID.
            String scheme = Ascii.toLowerCase(drmScheme);
            UUID drmUuid;
            switch (scheme) {
                case "playready":
                    drmUuid = C.PLAYREADY_UUID;
                    break;
                case "widevine":
                    drmUuid = C.WIDEVINE_UUID;
                    break;
                case "clearkey":
                    drmUuid = C.CLEARKEY_UUID;
                    break;
                default:
                    drmUuid = null;
                    try {
                        // Any other value is tried as a UUID string. If it does not parse, drmUuid
                        // stays null and the item carries no DRM.
                        drmUuid = UUID.fromString(drmScheme);
                    } catch (RuntimeException e) {
                        // not a UUID either, play without DRM
                    }
                    break;
            }
            if (drmUuid != null) {
                MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(drmUuid);
                // A null license URI is allowed and leaves the license URI unset.
                drmBuilder.setLicenseUri(licenseUri == null ? null : Uri.parse(licenseUri));
                // Multi-session lets the stream switch between keys across sessions.
                drmBuilder.setMultiSession(true);
                // An empty list means no DRM session is forced for clear tracks.
                drmBuilder.setForcedSessionTrackTypes(ImmutableList.of());
                drmConfiguration = drmBuilder.build().buildUpon();
            }
        }

        // drmSchemeUuid is non-null exactly when a DRM builder was created above.
        UUID drmSchemeUuid = drmConfiguration != null ? drmConfiguration.build().scheme : null;
        MediaItem.Builder localConfiguration = new MediaItem.Builder().setUri(uri)
                .setMimeType(extension)
                .setDrmConfiguration(drmSchemeUuid != null ? drmConfiguration.build() : null)
                .setStreamKeys(list_key).setSubtitleConfigurations(image_uri_list).setImageDurationMs(-9223372036854775807L);

        // 1 means the item may be returned; 0 marks a local file URI and leads to the null return
        // below.
        int canPlay = 1;
        MediaItem out_locally = localConfiguration.setMediaId("").setClippingConfiguration(clip_grr.build())
                .setLiveConfiguration(liveConfigBuilder.build()).setMediaMetadata(mediaMeta).setRequestMetadata(requestMetadata).build();
        MediaItem[] mediaItems = {out_locally};
        // Below API 24 the loop is skipped, so local file URIs are not rejected there.
        if (Build.VERSION.SDK_INT >= 24) {
            for (MediaItem item : mediaItems) {
                MediaItem.LocalConfiguration itemConfig = item.localConfiguration;
                if (itemConfig != null) {
                    if (Util.isLocalFileUri(itemConfig.uri)) {
                        canPlay = 0;
                        break;
                    }
                    if (itemConfig.subtitleConfigurations.size() > 0) {
                        Util.isLocalFileUri(null);
                        throw null;
                    }
                }
            }
        }

        Context context = this.context;
        if (canPlay != 0) {
            // Reached only after canPlay stays 1, which requires a non-null local configuration,
            // so this access does not go through a null item configuration.
            MediaItem.DrmConfiguration itemDrm = out_locally.localConfiguration.drmConfiguration;
            if (itemDrm != null) {
                UUID itemScheme = itemDrm.scheme;
                // Below API 27, support for ClearKey is checked under the common PSSH UUID instead
                // of the ClearKey UUID.
                if (!MediaDrm.isCryptoSchemeSupported(Build.VERSION.SDK_INT < 27 && Objects.equals(itemScheme, C.CLEARKEY_UUID)
                        ? C.COMMON_PSSH_UUID : itemScheme)) {
                    // An unsupported scheme is only logged, and the item is still returned.
                    AppLogger.log(context.getString(2131951802));
                }
            }
            return out_locally;
        }
        // The same string resource is logged and shown as a long toast before the null return.
        // Callers must handle the null item.
        AppLogger.log(context.getString(2131951801));
        Toast.makeText(context, context.getString(2131951801), Toast.LENGTH_LONG).show();
        return null;
    }


    /**
     * Create Media Source
     *
     * @param mediaItem media item
     * @return ExoMediaSource
     */
    public final MediaSource createMediaSource2(MediaItem mediaItem) {
        // The item must have a local configuration. The content type comes from the URI, not from
        // the MIME type set in buildMediaItem.
        Uri contentUri = mediaItem.localConfiguration.uri;
        int contentType = Util.inferContentType(contentUri);
        // Reads the static factory the constructor built, so it is null if no PlayerFactory has
        // been constructed.
        CacheDataSource.Factory mediaDataSourceFactory = PlayerFactory.dataSourceFactory;
        AppLogger.log("createMediaSource()->" + contentUri + " contentType=" + contentType);
        MediaSource mediaSource;

        switch (contentType) {
            case 0: // DASH
                DashMediaSource.Factory dd = new DashMediaSource.Factory(mediaDataSourceFactory);
                dd.setLoadErrorHandlingPolicy(this.loadErrorPolicy);

                // Subtitles are not parsed during extraction in DASH streams.
                dd.experimentalParseSubtitlesDuringExtraction(false);
                mediaSource = dd.createMediaSource(mediaItem);
                break;
            case 2: // HLS
                HlsMediaSource.Factory dd1 = new HlsMediaSource.Factory(mediaDataSourceFactory);
                // Chunkless preparation is off, so HLS preparation loads media chunks to learn
                // track formats.
                dd1.setAllowChunklessPreparation(false);
                dd1.setLoadErrorHandlingPolicy(this.loadErrorPolicy);
                mediaSource = dd1.createMediaSource(mediaItem);
                break;
            // SmoothStreaming (1), RTSP and unrecognised types all go through progressive
            // extraction here.
            default: {
                AppLogger.log("createMediaSourceFactory() contentType = " + contentType);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaSource.Factory extractorFactory = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory);
                DefaultDrmSessionManagerProvider drmSessionProvider = new DefaultDrmSessionManagerProvider();
                mediaSource = extractorFactory.setDrmSessionManagerProvider(drmSessionProvider)
                        .setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
            }
        }
        return mediaSource;
    }

    /**
     * Each case starts from TrackSelectionParameters.DEFAULT, so settings never build up across
     * calls. Inputs 0, 2, 3 and any unlisted value give the default parameters.
     */
    public static TrackSelectionParameters getTrackSelectionParameters(int oldValue) {
        TrackSelectionParameters builder = TrackSelectionParameters.DEFAULT;
        TrackSelectionParameters defaultParameters = builder.buildUpon().build();

        return switch (oldValue) {
            case 0 ->
                    builder.buildUpon().build();
            case 1 ->
                    builder.buildUpon().clearOverridesOfType(2).setTrackTypeDisabled(3, true).clearViewportSizeConstraints().build();
            case 2 ->
                    builder.buildUpon().build();
            case 4 ->
                    builder.buildUpon().clearVideoSizeConstraints().build();
            // Track type 1 is audio, so this makes sure audio tracks are enabled.
            case 5 ->
                    builder.buildUpon().setTrackTypeDisabled(1, false).build();
            case 6 -> // 540p
                    builder.buildUpon().setMaxVideoSize(960, 540).build();
            default -> defaultParameters;
        };
    }

    //---------------  player  --------------------
    public static DefaultRenderersFactory createRenderersFactory(Context localContext) {
        // Each call builds a new factory. Both createPlayer and any other caller get the decoder
        // choice in force at that moment.
        DefaultRenderersFactory ff = new DefaultRenderersFactory(localContext);
        // Float PCM output is enabled where the audio sink supports it.
        ff.setEnableAudioFloatOutput(true);
        // Mode 1 is EXTENSION_RENDERER_MODE_ON: extension decoders are available but ordered after
        // the platform decoders of the same type.
        ff.setExtensionRendererMode(1);
        // MediaCodec input is queued synchronously instead of on a separate thread.
        ff.forceDisableMediaCodecAsynchronousQueueing();

        final String decoderType = AppPrefs.getStringPref(MyApplication.instance.getApplicationContext(), "MediaDecoder");
        // An empty preference is logged as "System Default". The value is only logged; the branch
        // below decides the selector.
        final String currentDecoder = decoderType.isEmpty() ? "System Default" : decoderType;

        AppLogger.logInfo("Selected Decoder=" +currentDecoder);

        // The software check wins when both report true. With neither, the factory keeps its
        // default codec selector.
        if (MasterActivity.isSoftwareDecoder()) {
            ff.setMediaCodecSelector(CodecSelectors.softwareSelector);
        } else if (MasterActivity.isHardwareDecoder()){
            ff.setMediaCodecSelector(CodecSelectors.hardwareSelector);
        }
        return ff;
    }

}
