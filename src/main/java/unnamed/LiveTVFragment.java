/*
 * Shows a live TV screen inside FreeAccessActivity, made of four focusable tab layouts, four logo
 * images and an ExoPlayer bound to a PlayerView. onCreateView gives each tab a TabFocusListener by
 * index and posts a DelayedAction to run one second later. playStream builds a new player, picks a
 * progressive or HLS source from the url's extension and attaches a PlayerEventListener. Pausing
 * clears the static playWhenReady flag and stopping also releases the player; resume sets the flag
 * again and either resumes the existing player or rebuilds one from pendingUrl and pendingTitle.
 * The tab layouts and playWhenReady are static, so all instances and the static helpers share
 * them.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.livetv.LiveTVButton;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.common.AudioAttributes;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class LiveTVFragment extends Fragment {

    /**
     * Static so that selectTab and other classes can reach them; each onCreateView call replaces
     * them with the newest view's layouts.
     */
    public static LinearLayout tabLayoutFirst;
    public static LinearLayout tabLayoutSecond;
    public static LinearLayout tabLayoutThird;
    public static LinearLayout tabLayoutFourth;
    /**
     * The shared play flag: onPause and stopPlayback set it to false, resume sets it to true, and
     * playStream applies it to each new player.
     */
    public static boolean playWhenReady = true;
    public FragmentHost callbacks = null;
    public FreeAccessActivity activity;
    public ImageView logoImage1;
    public ImageView logoImage2;
    public ImageView logoImage3;
    public ImageView logoImage4;
    public PlayerView playerView;
    public ProgressBar loadingBar;
    public ExoPlayer player;
    /**
     * resume uses these only when the player is null and both values are non-null, passing them to
     * playStream to rebuild playback.
     */
    public String pendingUrl;
    public String pendingTitle;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a FreeAccessActivity. callbacks
        // stays null when the host does not implement FragmentHost.
        activity = (FreeAccessActivity) context;
        callbacks = context instanceof FragmentHost ? (FragmentHost) context : null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_livetv, viewGroup, false);
        if (callbacks != null) {
            callbacks.onContentShown();
        }
        playerView = rootView.findViewById(R.id.player_view);
        loadingBar = rootView.findViewById(R.id.loading);

        // The layout's videoView is hidden; playback goes through playerView instead.
        rootView.findViewById(R.id.videoView).setVisibility(View.GONE);
        tabLayoutFirst = rootView.findViewById(R.id.tab_layout_1);

        tabLayoutSecond = rootView.findViewById(R.id.tab_layout_2);
        tabLayoutFourth = rootView.findViewById(R.id.tab_layout_4);
        tabLayoutThird = rootView.findViewById(R.id.tab_layout_3);

        logoImage1 = rootView.findViewById(R.id.iv_logo_Live_TV1);
        logoImage2 = rootView.findViewById(R.id.iv_logo_Live_TV2);
        logoImage3 = rootView.findViewById(R.id.iv_logo_Live_TV3);
        logoImage4 = rootView.findViewById(R.id.iv_logo_Live_TV4);
        // All tabs start in the activity's normal style, and the first tab then takes focus. The
        // listeners number the tabs 0 to 3 in the order first, second, third, fourth.
        activity.setLiveTVNormalStyle(tabLayoutFirst);
        activity.setLiveTVNormalStyle(tabLayoutSecond);
        activity.setLiveTVNormalStyle(tabLayoutFourth);
        activity.setLiveTVNormalStyle(tabLayoutThird);

        tabLayoutFirst.requestFocus();
        tabLayoutFirst.setOnFocusChangeListener(new TabFocusListener(this, 0));

        tabLayoutSecond.setOnFocusChangeListener(new TabFocusListener(this, 1));
        tabLayoutThird.setOnFocusChangeListener(new TabFocusListener(this, 2));

        tabLayoutFourth.setOnFocusChangeListener(new TabFocusListener(this, 3));

        // Runs DelayedAction with kind 23 one second after the view is built, on the looper of the
        // thread that creates this Handler.
        new Handler().postDelayed(new DelayedAction(this, 23), 1_000);

        // The null guard covers a fragment with no activity. The screen-open event is logged as
        // LiveTV along with this class's simple name.
        MasterActivity activity = (FreeAccessActivity) getActivity();
        if (activity != null) {
            activity.generateScreenOpen("LiveTV", this.getClass().getSimpleName());
        }
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag is cleared even when there is no player, so a player built later starts paused
        // until resume sets the flag again.
        playWhenReady = false;
        if (player != null) {
            setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The player is released on stop, so the next resume finds it null and can only restart
        // through the pending url and title.
        stopPlayback();
    }

    /** Pauses and releases the player (also when FreeAccessActivity leaves the live screen). */
    public final void stopPlayback() {
        playWhenReady = false;
        if (player != null) {
            setPlayWhenReady(playWhenReady);
        }
        releasePlayer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resume();
    }

    /** The resume work; FreeAccessActivity runs it again when it resumes with live TV shown. */
    public final void resume() {
        // The resume work runs only when the stored KeyLastVisible preference is 0; in any other
        // case playback and focus are left unchanged.
        if (AppPrefs.getIntPref(getActivity(), "KeyLastVisible") == 0) {
            playWhenReady = true;
            if (player != null) {
                setPlayWhenReady(playWhenReady);
            } else if (pendingUrl != null && pendingTitle != null) {
                playStream(pendingUrl, pendingTitle);
            }
            // Focus returns to the selected tab, checking the second, third and fourth in that
            // order; if none is selected, the first tab gets focus.
            View crv = tabLayoutFirst;
            if (tabLayoutSecond.isSelected()) {
                crv = tabLayoutSecond;
            } else if (tabLayoutThird.isSelected()) {
                crv = tabLayoutThird;
            } else if (tabLayoutFourth.isSelected()) {
                crv = tabLayoutFourth;
            }
            crv.requestFocus();
        }
    }

    @Override
    public final void onDetach() {
        callbacks = null;
        super.onDetach();
    }

    /**
     * Null-guarded, so callers can apply the flag before a player exists or after it has been
     * released.
     */
    public final void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public final void releasePlayer() {
        try {
            // The field is cleared and the view unbound only when PlayerFactory.releasePlayer2
            // returns true; otherwise the reference is kept.
            if (player != null && PlayerFactory.releasePlayer2(player, playerView)) {
                player = null;
                playerView.setPlayer(null);
                AppLogger.debug("LiveTVFragmentPlayer is Released");
            }
        } catch (Exception e) {
            // Exceptions are logged and reported but not rethrown, so an exception here does not
            // escape onStop or stopPlayback.
            AppLogger.error(e);
            CrashReporter.report(e);
        }
    }

    public final void playStream(String streamUrl, final String browseURL) {
        // Each call builds a new player with its own data source chain, and every HTTP request
        // carries the user agent from MasterActivity.getUserAgent.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setUserAgent(MasterActivity.getUserAgent());
        DefaultDataSource.Factory cacheDataSourceFactory = new DefaultDataSource.Factory(getActivity(), httpDataSourceFactory);
        DefaultTrackSelector localTrackSelectionParameters = activity.getTrackSelector(4);

        // The renderers come from PlayerFactory, the track selector from the activity, and the
        // bandwidth meter is the shared singleton.
        DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(activity);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(cacheDataSourceFactory);
        DefaultBandwidthMeter cache = DefaultBandwidthMeter.getSingletonInstance(activity);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(activity, renderersFactory);
        // getClass() only serves to throw a NullPointerException here if the singleton meter is
        // null.
        cache.getClass();
        builder.setBandwidthMeter(cache);
        builder.setMediaSourceFactory(mediaSourceFactory);
        builder.setTrackSelector(localTrackSelectionParameters);

        // Releasing the player may wait up to 5000 ms, that is five seconds.
        builder.setReleaseTimeoutMs(5000);
        player = builder.build();
        player.addAnalyticsListener(new EventLogger("SideNavLiveTV"));
        // Passing true lets the player handle audio focus; a volume of 0.15 is 15% of full volume.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setVolume(0.15f);
        playerView.setPlayer(player);

        String myVideoUrl = streamUrl;
        // The type is taken from the text after the last dot: "a/b.m3u8" gives ".m3u8". A url
        // without a dot throws; any query string or fragment is ignored for the match.
        String videoPath = myVideoUrl.split("[?#]", 2)[0];
        String extension = videoPath.substring(videoPath.lastIndexOf("."));

        // The match ignores case, so .MP4 and .M3U8 are accepted too.
        if (extension.equalsIgnoreCase(".mp4")) {
            ExoPlayer currentPlayer = player;
            FreeAccessActivity hostActivity = this.activity;
            DefaultHttpDataSource.Factory streamHttpFactory = new DefaultHttpDataSource.Factory();
            streamHttpFactory.setUserAgent(MasterActivity.getUserAgent());
            DefaultDataSource.Factory streamDataSourceFactory = new DefaultDataSource.Factory(hostActivity, streamHttpFactory);

            DefaultExtractorsFactory extractorFactory = new DefaultExtractorsFactory();
            ProgressiveMediaSource.Factory adapterProvider = new ProgressiveMediaSource.Factory(streamDataSourceFactory, extractorFactory);
            // The DRM session manager is taken once from the default provider for this item, and
            // the lambda returns it for every item the factory asks about.
            DefaultDrmSessionManagerProvider factory = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy bandwidthMeter = new DefaultLoadErrorHandlingPolicy();

            MediaItem config = MediaItem.fromUri(myVideoUrl);

            // Throws a NullPointerException if the item has no local configuration, which fromUri
            // sets from the url.
            config.localConfiguration.getClass();

            DrmSessionManager mediaSourceFactory2 = factory.get(config);

            // The progressive source checks whether to keep loading every 1,048,576 bytes, that is
            // 1024 × 1024 bytes, or one MiB.
            currentPlayer.setMediaSource(adapterProvider.setDrmSessionManagerProvider(unused -> mediaSourceFactory2).setLoadErrorHandlingPolicy(bandwidthMeter).setContinueLoadingCheckIntervalBytes(1_048_576).createMediaSource(config));
            player.prepare();
        } else if (extension.equalsIgnoreCase(".m3u8")) {
            ExoPlayer currentPlayer = player;
            FreeAccessActivity hostActivity = this.activity;
            DefaultHttpDataSource.Factory streamHttpFactory = new DefaultHttpDataSource.Factory();
            streamHttpFactory.setUserAgent(MasterActivity.getUserAgent());
            DefaultDataSource.Factory streamDataSourceFactory = new DefaultDataSource.Factory(hostActivity, streamHttpFactory);

            // The HLS source uses its own data source factory, built the same way as the one given
            // to the player.
            currentPlayer.setMediaSource(new HlsMediaSource.Factory(streamDataSourceFactory).createMediaSource(MediaItem.fromUri(myVideoUrl)));
            player.prepare();
        } else {
            // An unknown extension only shows a message: the new player stays bound to the view
            // with no media and is not prepared, and the steps below still run.
            activity.showMessageToUser(getResources().getString(R.string.stream_url_is_not_valid));
        }

        setPlayWhenReady(playWhenReady);

        // The loading bar is shown on every call, including the invalid-url case. The listener
        // receives 0, this fragment and both arguments.
        loadingBar.setVisibility(View.VISIBLE);
        player.addListener(new PlayerEventListener(0, this, streamUrl, browseURL));
    }

    public static void selectTab(LiveTVFragment fragment, int index) {
        // For an index from 0 to 3, exactly one tab is marked selected; any other index clears all
        // four.
        tabLayoutFirst.setSelected(index == 0);
        tabLayoutSecond.setSelected(index == 1);
        tabLayoutThird.setSelected(index == 2);
        tabLayoutFourth.setSelected(index == 3);
    }

    public static void loadImage(LiveTVFragment fragment, ImageView imageView, String url) {
        // The same placeholder drawable is shown while loading and on error, and the loaded image
        // then cross-fades in.
        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions().placeholder(R.drawable.place_holder_video)).error(R.drawable.place_holder_video);
        ImageLoader.load(imageView.getContext(), url, DrawableTransitionOptions.withCrossFade(), requestOptions, imageView);
    }

    public static void openExternalApp(LiveTVFragment fragment, LiveTVButton button) {
        // The launching flag is set before any branch, even when only a store page gets opened.
        MyApplication.launching = true;
        // checkAmazonDevice chooses the branch: on such a device getAmazonPackage and
        // getDeepLinkAmazon are used, otherwise getGooglePackage and getDeepLink. An installed app
        // is started with its deep link; a missing one opens its store page.
        if (MasterActivity.checkAmazonDevice(fragment.getActivity())) {
            if (fragment.activity.appInstalledOrNot(button.getAmazonPackage())) {
                fragment.activity.startAppForAmazon(button.getAmazonPackage(), button.getDeepLinkAmazon(), null);
            } else {
                fragment.activity.moveToAmazonStore(button.getAmazonPackage());
            }
            return;
        } else if (fragment.activity.appInstalledOrNot(button.getGooglePackage())) {
            fragment.activity.startAppForPlayStore(button.getGooglePackage(), button.getDeepLink(), null);
            return;
        } else {
            fragment.activity.moveToPlayStore(button.getGooglePackage());
            return;
        }
    }
}
