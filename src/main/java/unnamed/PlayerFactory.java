package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.net.Uri;
import android.net.http.HttpEngine;
import android.os.Build;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource$Factory;
import androidx.media3.exoplayer.hls.HlsMediaSource$Factory;
import androidx.media3.ui.PlayerView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.HashMap;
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

public final class PlayerFactory {
    public final Context context;
    public static CachedDataSourceFactory dataSourceFactory;
    public static File downloadDirectory;
    public static SimpleDownloadCache downloadCache;
    public static StandaloneDatabaseProvider databaseProvider;
    public static BaseHttpDataSourceFactory httpDataSourceFactory;
    public final LoadErrorPolicy2 loadErrorPolicy = new LoadErrorPolicy2();

    public PlayerFactory(Context context) {
        this.context = context;

        // This locks on the instance, so two PlayerFactory objects built on different threads can
        // each see dataSourceFactory as null and build it twice. The static getters below lock on
        // the class instead.
        synchronized (this) {
            // The shared cache-backed factory is built once for the whole process; later instances
            // reuse it. It wraps the HTTP factory and the download cache, so both are created here
            // first.
            if (dataSourceFactory == null) {
                // The application context is held instead of the caller's context, so the static
                // factory does not keep an Activity alive.
                final Context appContext = context.getApplicationContext();
                DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(appContext,
                        getHttpDataSourceFactory(appContext));
                SimpleDownloadCache downloadCache = getDownloadCache(appContext);

                CachedDataSourceFactory dataSourceFactory = new CachedDataSourceFactory(0);
                dataSourceFactory.cacheReadFactory = new CacheReaderFactory(1);
                dataSourceFactory.dowloadCache = downloadCache;
                dataSourceFactory.upstreamFactory = upstreamFactory;
                dataSourceFactory.readOnly = true;
                dataSourceFactory.flags = 2;

                PlayerFactory.dataSourceFactory = dataSourceFactory;
            }
        }
    }

    //----------------------------
    public static synchronized File getDownloadDirectory(Context context) {
        // External app storage is preferred. getExternalFilesDir returns null when shared storage
        // is unavailable, and then internal storage is used. The result is cached for the life of
        // the process.
        if (downloadDirectory == null && ((downloadDirectory = context.getExternalFilesDir(null))) == null) {
            downloadDirectory = context.getFilesDir();
        }

        return downloadDirectory;
    }

    public static synchronized StandaloneDatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext(), "exoplayer_internal.db", null, 1);
        }

        return databaseProvider;
    }

    public static synchronized SimpleDownloadCache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // Cached media lives in a "downloads" subfolder. The cache index is kept in the shared
            // database provider, so both must stay single instances per process.
            File downloadContentDirectory = new File(getDownloadDirectory(context),
                    "downloads");
            downloadCache = new SimpleDownloadCache(downloadContentDirectory, new LeastRecentlyUsedEvictor(),
                    getDatabaseProvider(context));
        }

        return downloadCache;
    }

    /**
     * Picks the HTTP stack once and caches it. HttpEngine is used on API 30+ with extension level
     * 7 or more. Amazon devices get the platform stack. Everything else tries Cronet and falls
     * back to the platform stack when Cronet fails to build. Every path uses a 45 s connect and a
     * 30 s read timeout.
     */
    public static synchronized DataSourceFactory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory != null) {
            return httpDataSourceFactory;
        }

        context = context.getApplicationContext();
        if ((Build.VERSION.SDK_INT >= 30 && SdkExtensionInfo.extensionVersion() >= 7)) {
            HttpEngineHelper.initialize();

            HttpEngine httpEngine = HttpEngineHelper.newBuilder(context).build();
            CronetDataSourceFactory cronetDataSourceFactory =
                    new CronetDataSourceFactory(httpEngine, Executors.newSingleThreadExecutor());
            cronetDataSourceFactory.userAgent = MasterActivity.getUserAgent();
            cronetDataSourceFactory.connectTimeoutMs = 45000;
            cronetDataSourceFactory.readTimeoutMs = 30000;
            httpDataSourceFactory = cronetDataSourceFactory;

        }
        else {

            // matches() needs the whole string, so these are exact model comparisons. Any Amazon
            // manufacturer or fire_tv feature also takes this branch.
            boolean isFireTVStick = Build.MODEL.matches("AFTN") || Build.MODEL.matches("AFTR") ||
                    Build.MANUFACTURER.equalsIgnoreCase("Amazon") || context.getPackageManager()
                    .hasSystemFeature("amazon.hardware.fire_tv");

            if (isFireTVStick) {
                // The platform HTTP stack keeps cookies only through the default CookieHandler, so
                // one is installed before requests are made. This replaces any process-wide
                // handler set earlier.
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                CookieHandler.setDefault(cookieManager);
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory(1, false);
                dataSourceFactory.userAgent = MasterActivity.getUserAgent();
                dataSourceFactory.connectTimeoutMs = 45000;
                dataSourceFactory.readTimeoutMs = 30000;
                httpDataSourceFactory = dataSourceFactory;
            } else {
                CronetEngine cronetEngine = null;
                try {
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
                        factory.userAgent = MasterActivity.getUserAgent();
                        factory.connectTimeoutMs = 45000;
                        factory.readTimeoutMs = 30000;
                        httpDataSourceFactory = factory;
                    } else {
                        CookieManager cookieManager = new CookieManager();
                        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                        CookieHandler.setDefault(cookieManager);
                        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory(1, false);
                        dataSourceFactory.userAgent = MasterActivity.getUserAgent();
                        dataSourceFactory.connectTimeoutMs = 45000;
                        dataSourceFactory.readTimeoutMs = 30000;
                        httpDataSourceFactory = dataSourceFactory;
                    }
                } catch (Exception e) {
                    AppLogger.log("Exception -> CronetEngine facing issues " + e);
                    CookieManager cookieManager = new CookieManager();
                    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                    CookieHandler.setDefault(cookieManager);
                    DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory(1, false);
                    dataSourceFactory.userAgent = MasterActivity.getUserAgent();
                    dataSourceFactory.connectTimeoutMs = 45000;
                    dataSourceFactory.readTimeoutMs = 30000;
                    httpDataSourceFactory = dataSourceFactory;
                }
            }
        }
        return httpDataSourceFactory;
    }

    public final ExoPlayer createPlayer(PlayerAnalyticsListener analyticsListener) {
        final Context context = this.context;

        TrackSelector trackSelector = new TrackSelector(context);
        TrackSelectorParameters parameters = trackSelector.getParameters();
        TrackSelectorParametersBuilder parameterBuilder = new TrackSelectorParametersBuilder(parameters);
        parameterBuilder.tunnelingEnabled = false;
        parameterBuilder.applyTunneling();
        parameterBuilder.exceedRendererCapabilitiesIfNecessary = true;
        parameterBuilder.applyRendererCapabilities();
        trackSelector.setParameters(new TrackSelectorParameters(parameterBuilder));
        //------------------------------------------------------------
        HashMap targetBuffers = new HashMap<>();
        // Target buffer for the unset player type: 16 * 8800 * 1024 = 144,179,200 bytes (about
        // 137.5 MiB).
        targetBuffers.put(PlayerIdentifier.UNSET.name, 16 * 8800 * 1024);
        // These checks repeat the ordering rules the load control keeps: playback thresholds are
        // non-negative, each stays at or below minBufferMs, and maxBufferMs is at least
        // minBufferMs. If a value passed below changes, the matching check has to change with it.
        BufferLoadControl.assertGreaterOrEqual("bufferForPlaybackMs", 1000, 0, "0");
        BufferLoadControl.assertGreaterOrEqual("bufferForPlaybackAfterRebufferMs", 2000, 0, "0");
        BufferLoadControl.assertGreaterOrEqual("minBufferMs", 50000, 1000, "bufferForPlaybackMs");
        BufferLoadControl.assertGreaterOrEqual("minBufferMs", 50000, 2000, "bufferForPlaybackAfterRebufferMs");
        BufferLoadControl.assertGreaterOrEqual("maxBufferMs", 50000, 50000, "minBufferMs");
        // minBufferMs and maxBufferMs are both 50,000 ms here, so the buffer aims at a fixed 50 s.
        // 2,000 ms is the amount needed to resume after a rebuffer.
        BufferLoadControl loadControl = new BufferLoadControl(
                new BufferAllocator(),
                50 * 1000,
                2 * 1000,
                false, targetBuffers
        );

        // DRM license requests go through the same HTTP factory as media, so they share its user
        // agent and timeouts.
        DrmSessionProvider drmSessionProvider = new DrmSessionProvider(13);
        drmSessionProvider.drmHttpDataSourceFactory = getHttpDataSourceFactory(context);

        DefaultMediaSourceFactory mediaItemFactory1 = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, 16));
        CachedDataSourceFactory cacheFactory = PlayerFactory.dataSourceFactory;
        mediaItemFactory1.dataSourceFactory = cacheFactory;
        DelegateFactoryLoader delegateLoader = mediaItemFactory1.delegateLoader;
        // a new upstream factory invalidates the cached delegate factories
        if (cacheFactory != (DataSourceFactory) delegateLoader.dataSourceFactory) {
            delegateLoader.dataSourceFactory = cacheFactory;
            ((HashMap) delegateLoader.suppliers).clear();
            ((HashMap) delegateLoader.factories).clear();
        }
        mediaItemFactory1.setDrmSessionProvider(drmSessionProvider);
        ContextSupplier renderersFactory = new ContextSupplier(context, 2);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context,
                renderersFactory,
                new ValueSupplier(mediaItemFactory1, 3)
        );
        // The builder rejects changes after build(), so each setter is guarded by this check.
        Utils.checkState(!playerBuilder.buildCalled);
        playerBuilder.loadControlSupplier = new ValueSupplier(loadControl, 1);
        Utils.checkState(!playerBuilder.buildCalled);
        playerBuilder.handleAudioBecomingNoisy = true;
        playerBuilder.setTrackSelector(trackSelector);
        playerBuilder.applyDefaultSettings();
        DefaultRenderersFactory renderers = createRenderersFactory(context);
        Utils.checkState(!playerBuilder.buildCalled);
        playerBuilder.renderersFactorySupplier = new ValueSupplier(renderers, 5);
        ExoPlayer newPlayer = playerBuilder.build();
        //----------------------------------
        PlaybackAnalyticsCollector analyticsCollector = newPlayer.analyticsCollector;
        // The listener and audio-session state may only be touched on the player's application
        // thread.
        newPlayer.verifyApplicationThread();
        ListenerRegistry internalListeners = newPlayer.listeners;
        PlayerEventLogger l = new PlayerEventLogger();
        internalListeners.listenerSet.add(l);
        analyticsCollector.addListener(analyticsListener);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int sessionId = audioManager.generateAudioSessionId();
        newPlayer.verifyApplicationThread();
        BackgroundStateHandler builder = newPlayer.audioSessionState;
        // The session state is read from whichever side matches the calling looper. Any other
        // looper fails the check.
        Looper looper = Looper.myLooper();
        Object currentSessionId;
        if (looper == ((HandlerWrapper) builder.foregroundHandler).handler.getLooper()) {
            currentSessionId = builder.foregroundState;
        } else {
            Utils.checkState(looper == ((HandlerWrapper) builder.backgroundHandler).handler.getLooper());
            currentSessionId = builder.backgroundState;
        }
        // If the new session id already matches, no update is posted.
        if (((Integer) currentSessionId).intValue() == sessionId) {
            return newPlayer;
        }
        AudioSessionIdUpdate update = new AudioSessionIdUpdate(newPlayer, sessionId);
        // The update must be posted from the foreground looper. pendingOperations counts it until
        // the background side applies it.
        Utils.checkState(Looper.myLooper() == ((HandlerWrapper) builder.foregroundHandler).handler.getLooper());
        builder.pendingOperations++;
        builder.postToBackground(new StateUpdateTask(18, builder, update));
        Integer foregroundSessionId = (Integer) builder.foregroundState;
        // A session id of 0 keeps the current foreground value. Any other id is applied right
        // away, before the background task runs.
        builder.updateForegroundState(sessionId == 0 ? foregroundSessionId.intValue() : sessionId);

        //----------------------------------
        return newPlayer;
    }
    /**
     * Teardown runs in order: stop playback, clear items and detach the video output, unbind the
     * view, reset, then release. Each step has its own try, so a failure in one still lets the
     * later steps run. The method returns false only for a null player.
     */
    public static boolean releasePlayer2(ExoPlayer  player, PlayerView playerView) {

        if (player == null) {
            AppLogger.log("releasePlayer() player is null ->" + playerView);
            final Exception e = new Exception("releasePlayer() player is null ->" + playerView);
            CrashReporter.report(e);
            return false;
        }
        try {
            ((ExoPlayer)player).setPlayWhenReady(false);
            ((ExoPlayer)player).setPlayWhenReady(false);
            ((ExoPlayer)player).stop();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            ((ExoPlayer)player).clearMediaItems();
            ((ExoPlayer)player).verifyApplicationThread();
            ((ExoPlayer)player).removeSurfaceCallbacks();
            ((ExoPlayer)player).setVideoOutputInternal(null);
            ((ExoPlayer)player).maybeNotifySurfaceSizeChanged(0, 0);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            if (playerView != null) playerView.setPlayer(null);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            ((ExoPlayer)player).resetPlayer();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            ((ExoPlayer)player).release();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return true;
    }
    public static void logTracks(ExoPlayer player) {
        try {
            GroupIterator listIterator = ((ExoPlayer)player).getCurrentTracks().groups.listIterator(0);
            AppLogger.log("Current Media Item =>" + ((ExoPlayer)player).getCurrentMediaItem().localConfiguration.uri);

            while (listIterator.hasNext()) {
                TrackGroupInfo group = (TrackGroupInfo) listIterator.next();
                // Only the first format of each group is logged. Any exception, such as a null
                // current item, is printed and swallowed.
                Format f = group.mediaTrackGroup.formats[0]; // there is always atleast 1 track in 1 group of a particular type of track
                AppLogger.log("Current Track: " + group.mediaTrackGroup.id + " | " + f.sampleMimeType);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    public final MediaItem buildMediaItem(String url, final String name, final String licenseUri,
                                   final String drmScheme) {
        DrmConfigBuilder drmConfiguration = new DrmConfigBuilder();

        List list_key = Collections.emptyList();
        ArrayImmutableList image_uri_list = ArrayImmutableList.EMPTY;
        MediaItem.LiveConfiguration.Builder liveConfigBuilder = new MediaItem.LiveConfiguration.Builder();
        RequestMetadata requestMetadata = RequestMetadata.EMPTY;

        String extension;
        // uri is null when url is null, and then no local configuration is built.
        Uri uri= url != null ? Uri.parse(url) : null;
        final Uri uri1 = Uri.parse(url);
        // The MIME type follows the type inferred from the URI: 0 is DASH, 1 is SmoothStreaming, 2
        // is HLS, and anything else is treated as MP4.
        final int contentTypeImpl = MediaUtil.inferContentType(uri1);
        extension= switch (contentTypeImpl) {
            case 0 -> "application/dash+xml";
            case 1 -> "application/vnd.ms-sstr+xml";
            case 2 -> "application/x-mpegURL";
            default -> "video/mp4";
        };
        AppLogger.log("getMimeType=>".concat(extension));
        MetadataBuilder builder2 =new MetadataBuilder();
        builder2.title = name;
        ItemMetadata mediaMeta= new ItemMetadata(builder2);

        MediaItem.ClippingConfiguration.Builder clock = new MediaItem.ClippingConfiguration.Builder(2);
        // The clip starts at 0, and Long.MIN_VALUE as the end means no end clip, so the full item
        // plays.
        long time_pos = MediaUtil.msToUs(0L);
        Utils.checkArgument(time_pos >= 0L);
        clock.startPositionUs = time_pos;

        long time_shift = MediaUtil.msToUs(Long.MIN_VALUE);
        boolean checker = (time_shift== Long.MIN_VALUE || time_shift >= 0);
        Utils.checkArgument(checker);
        clock.endPositionUs = time_shift;

        MediaItem.ClippingConfiguration.Builder clip_grr = (new ClippingConfig(clock)).buildUpon();

        // The DRM scheme name is matched without regard to case. Any other value is parsed as a
        // UUID, and a value that fails to parse gives an item with no DRM.
        if (drmScheme != null) {
            String scheme = Utils.toLowerInvariant(drmScheme);
            UUID drmUuid;
            switch (scheme) {
                case "playready":
                    drmUuid = DrmUuids.PLAYREADY;
                    break;
                case "widevine":
                    drmUuid = DrmUuids.WIDEVINE;
                    break;
                case "clearkey":
                    drmUuid = DrmUuids.CLEARKEY;
                    break;
                default:
                    drmUuid = null;
                    try {
                        drmUuid = UUID.fromString(drmScheme);
                    } catch (RuntimeException e) {
                        // not a UUID either, play without DRM
                    }
                    break;
            }
            if (drmUuid != null) {
                DrmConfigBuilder drmBuilder = new DrmConfigBuilder();
                drmBuilder.scheme = drmUuid;
                drmBuilder.licenseUri = licenseUri == null ? null : Uri.parse(licenseUri);
                // Multi-session is enabled, so separate license sessions can serve different
                // tracks or key rotation.
                drmBuilder.multiSession = true;
                drmBuilder.forcedSessionTrackTypes = ImmutableSequence.copyOf(ArrayImmutableList.EMPTY);
                drmConfiguration = new DrmConfiguration(drmBuilder).buildUpon();
            }
        }

        UUID drmSchemeUuid = (UUID) drmConfiguration.scheme;
        // A license URI is only valid together with a scheme UUID.
        Utils.checkState((Uri) drmConfiguration.licenseUri == null || drmSchemeUuid != null);
        LocalConfiguration localConfiguration = uri != null ? new LocalConfiguration(uri,
                extension,
                drmSchemeUuid != null ? new DrmConfiguration(drmConfiguration) : null,
                list_key, image_uri_list, -9223372036854775807L) : null;

        int canPlay = 1;
        MediaItem out_locally = new MediaItem("", new ClippingProperties(clip_grr),
                localConfiguration, new LiveConfig(liveConfigBuilder), mediaMeta, requestMetadata);
        MediaItem[] mediaItems = {out_locally};
        // A local file URI sets canPlay to 0, which leads to the not-playable message and a null
        // return instead of an item.
        if (Build.VERSION.SDK_INT >= 24) {
            for (MediaItem item : mediaItems) {
                LocalConfiguration itemConfig = item.localConfiguration;
                if (itemConfig != null) {
                    if (MediaUtil.isLocalFileUri(itemConfig.uri)) {
                        canPlay = 0;
                        break;
                    }
                    if (itemConfig.subtitleConfigurations.size() > 0) {
                        MediaUtil.isLocalFileUri(null);
                        throw null;
                    }
                }
            }
        }

        Context context = this.context;
        if (canPlay != 0) {
            DrmConfiguration itemDrm = out_locally.localConfiguration.drmConfiguration;
            if (itemDrm != null) {
                UUID itemScheme = itemDrm.scheme;
                // Below API 27, ClearKey support is checked through the common PSSH UUID. An
                // unsupported scheme is only logged, and the item is still returned.
                if (!MediaDrm.isCryptoSchemeSupported(Build.VERSION.SDK_INT < 27 && Objects.equals(itemScheme, DrmUuids.CLEARKEY)
                        ? DrmUuids.COMMON_PSSH : itemScheme)) {
                    AppLogger.log(context.getString(2131951802));
                }
            }
            return out_locally;
        }
        AppLogger.log(context.getString(2131951801));
        Messages.show(context.getString(2131951801));
        return null;
    }


    /**
     * Create Media Source
     *
     * @param mediaItem media item
     * @return ExoMediaSource
     */
    public final ExoMediaSource createMediaSource2(MediaItem mediaItem) {
        Uri contentUri = mediaItem.localConfiguration.uri;
        int contentType = MediaUtil.inferContentType(contentUri);
        CachedDataSourceFactory mediaDataSourceFactory = PlayerFactory.dataSourceFactory;
        AppLogger.log("createMediaSource()->" + contentUri + " contentType=" + contentType);
        ExoMediaSource mediaSource;

        // Content type is inferred again from the URI here rather than read from the item's MIME
        // type. Both use the same inference, so they agree.
        switch (contentType) {
            case 0: // DASH
                DashMediaSource$Factory dd = new DashMediaSource$Factory(mediaDataSourceFactory);
                dd.e = this.loadErrorPolicy;

                DashChunkSourceFactory dashChunkSourceFactory = (DashChunkSourceFactory) dd.a.d;
                // Subtitles are not parsed during extraction for DASH.
                dashChunkSourceFactory.parseSubtitlesDuringExtraction = false;
                mediaSource = dd.c(mediaItem);
                break;
            case 2: // HLS
                HlsMediaSource$Factory dd1 = new HlsMediaSource$Factory(mediaDataSourceFactory);
                dd1.j = false;
                dd1.i = this.loadErrorPolicy;
                mediaSource = dd1.c(mediaItem);
                break;
            default: {
                AppLogger.log("createMediaSourceFactory() contentType = " + contentType);
                MediaExtractorFactory extractorsFactory = new MediaExtractorFactory();
                ExtractorFactoryAdapter extractorFactory = new ExtractorFactoryAdapter(extractorsFactory, 15);
                DrmSessionProvider drmSessionProvider = new DrmSessionProvider(13);
                // Progressive sources use a DRM session manager built for this item and a
                // 1,048,576-byte (1 MiB) continue-loading interval.
                mediaSource = new ProgressiveSource(mediaItem, mediaDataSourceFactory, extractorFactory,
                        drmSessionProvider.get(mediaItem), loadErrorPolicy, 1048576, null);
            }
        }
        return mediaSource;
    }

    /**
     * Maps a stored preset to parameters. Values 0 and 2 give the defaults. Value 3 and unknown
     * values fall through to the default. Value 6 caps video at 960x540.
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
            case 5 ->
                    builder.buildUpon().setTrackTypeDisabled(1, false).build();
            case 6 -> // 540p
                    builder.buildUpon().setMaxVideoSize(960, 540).build();
            default -> defaultParameters;
        };
    }

    //---------------  player  --------------------
    public static DefaultRenderersFactory createRenderersFactory(Context localContext) {
        DefaultRenderersFactory ff = new DefaultRenderersFactory(localContext);
        ff.enableAudioFloatOutput = true;
        // Extension renderers are turned on, but platform codecs are still preferred over them.
        ff.extensionRendererMode = 1;
        ff.codecAdapterFactory.asynchronousMode = 2;

        final String decoderType = AppPrefs.getStringPref(MyApplication.instance.getApplicationContext(), "MediaDecoder");
        // An empty preference is logged as the system default. A null return from the preference
        // store would throw here.
        final String currentDecoder = decoderType.isEmpty() ? "System Default" : decoderType;

        AppLogger.logInfo("Selected Decoder=" +currentDecoder);

        // If neither software nor hardware is chosen, the factory's default codec selector stays
        // in place.
        if (MasterActivity.isSoftwareDecoder()) {
            ff.mediaCodecSelector = Preconditions.softwareSelector;
        } else if (MasterActivity.isHardwareDecoder()){
            ff.mediaCodecSelector = Preconditions.hardwareSelector;
        }
        return ff;
    }

}
