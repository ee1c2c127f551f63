package com.welvetro.access.activities;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.playlist.PlaylistChannel;
import com.welvetro.access.model.subscription.SubscriptionModel;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import unnamed.PlayerFactory;
import unnamed.ScrollStateHolder;
import unnamed.ChannelSearchHelper;
import unnamed.SubscriptionRunnable;
import unnamed.StillWatchController;
import unnamed.ChannelSelectionListener;
import unnamed.AppPrefs;
import android.os.Handler;
import androidx.media3.common.PlaybackException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import unnamed.ChannelRepository;
import androidx.media3.datasource.DefaultDataSource;
import unnamed.CrashReporter;
import unnamed.PopupHideRunnable;
import unnamed.AppLogger;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import unnamed.FillChannelTask;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.common.AudioAttributes;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;
import android.widget.Button;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleProgramguide;
import com.welvetro.access.model.style.navigation.StyleNavigation;
import java.text.DateFormat;
import java.util.Date;
import unnamed.StyleCallback;
import unnamed.ApiClient;
import retrofit2.Call;
import unnamed.MiddlewareClient;
import androidx.lifecycle.MutableLiveData;
import unnamed.TimebarAdapter;
import unnamed.AppContainer;
import android.content.res.ColorStateList;
import android.os.Looper;
import com.welvetro.access.model.style.StyleModel;
import unnamed.CarousalRefreshTask;
import unnamed.TaskRunnable3;
import unnamed.ChannelScrollTask;
import unnamed.VideoTitleTask;
import android.os.Build;
import android.view.ViewTreeObserver;
import com.welvetro.access.model.playlist.PlaylistSubscription;
import com.welvetro.access.model.subscription.SubscriptionChannel;
import com.welvetro.access.model.subscription.SubscriptionDefault;
import java.util.concurrent.TimeUnit;
import unnamed.CompatUtils;
import unnamed.ClickListenerWrapper;
import unnamed.DoubleClickListener;
import unnamed.GenreListHolder;
import android.content.res.Resources;
import android.util.Log;
import androidx.media3.common.Format;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executor;
import unnamed.SplashUiTask;
import unnamed.MainThreadTask;
import unnamed.FragmentUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImageLoader;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import android.content.IntentFilter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welvetro.access.model.epg.ChannelInfo;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.DialogListener;
import androidx.media3.common.Player.PositionInfo;
import com.welvetro.access.model.epg.ChannelEventCredit;
import java.text.ParseException;
import androidx.media3.exoplayer.source.MediaSource;
import android.content.BroadcastReceiver;
import android.content.Context;
import com.welvetro.access.comman.MyApplication;
import java.util.Objects;
import unnamed.ApiCallbackWrapper;

/**
 * Members that are called here but not declared here come from the superclass or the interface:
 * the activity field, getStreamData, getEdgeCacheUrl, getTrackSelector, checkOnError and the style
 * helpers. Both ChannelSelectionListener callbacks have empty bodies in this class, so calling
 * them changes nothing on this screen.
 */
public class SubscriptionActivity extends MasterActivity implements ChannelSelectionListener {

    /**
     * Filled by getSubscription's success callback and null until then. updatePlayerInfo reads its
     * channels from the first default set. While this field is null, moveToFullScreenEPG starts
     * nothing. movieToPlayerScreen falls back to the first default channel of this model when it
     * gets no event or channel.
     */
    public SubscriptionModel subscriptionModel;
    /**
     * Static channel state for the two players, kept across instances. channelDataModel1 is the
     * channel on player 1 and channelDataModel the channel on player 2. onResume calls
     * getSubscription whenever either is null and otherwise reuses them. updateChannel, the EPG
     * receiver and pending channel info replace them in place.
     */
    public static ChannelDataModel channelDataModel, channelDataModel1;
    /**
     * Programs on air for the two players, paired with the channel fields above: channelEvent1 for
     * player 1 and channelEvent for player 2. updatePlayerInfoOffline gives up and calls
     * handleAPIFailure when either is null. onResume fetches the subscription again in that case.
     */
    public static ChannelEvent channelEvent, channelEvent1;
    /**
     * Static guide list of channel rows, static so helper tasks and listeners can reach it without
     * an instance. Its adapter is the ScrollStateHolder built in setChannelAdapter. Every position
     * lookup here checks for that adapter type before reading its channels list.
     */
    public static VerticalGridView rcvSmallGuide;
    /**
     * Channel ids of the two default channels as strings: videoChannelID for player 1 and
     * videoChannelID1 for player 2. The double-click handlers parse them with Integer.parseInt
     * when the channel model is missing, so a non-numeric value throws there.
     */
    public String videoChannelID, videoChannelID1;
    /**
     * Stream URLs for players 1 and 2. They start as the subscription's uri and are replaced by
     * the edge cache URL when updateChannel or the EPG receiver switches the stream.
     */
    String videoUrl, videoUrl1;
    /**
     * Views 1 and 2 belong to the two-player layout and views 3 to 7 to the five-player layout.
     * updatePlayerInfo makes only one of the two layouts visible.
     */
    public PlayerView mPlayerView1, mPlayerView2, mPlayerView3, mPlayerView4, mPlayerView5, mPlayerView6, mPlayerView7;
    /**
     * Players 1 and 2 are rebuilt from PlayerFactory in initializePlayer1 and initializePlayer2
     * every time a stream starts. Players 3 to 7 are built once with ExoPlayer.Builder.
     * releasePlayer sets a field to null only after a release that PlayerFactory reports as
     * successful.
     */
    ExoPlayer mPlayer1, mPlayer2, mPlayer3, mPlayer4, mPlayer5, mPlayer6, mPlayer7;
    /**
     * Created in onCreate before any player is built. Player creation, media items and media
     * sources for players 1 and 2 all go through it.
     */
    private PlayerFactory exoPlayUtils;
    /**
     * Overwritten by every player build, so it holds only the selector of the player created last.
     * releasePlayer1 and releasePlayer2 reset it to null on success.
     */
    private DefaultTrackSelector mTrackSelector;
    /**
     * Time of the last key event that dispatchKeyEvent let through. Navigation keys arriving too
     * soon after it are dropped.
     */
    private long mLastKeyDownTime;
    public TextView txtVideoTitle1, txtVideoTitle2, txtVideoTitle3, txtVideoTitle4, txtVideoTitle5, txtVideoTitle6, txtVideoTitle7;
    public TextView txtChannelTitle, txtChannelDescription, txtChannelGenre, txtChannelCast, txtChannelWTVE, txtChannelInfo, nfChannelName1, nfChannelName2, nfChannelSubscribed1, nfChannelSubscribed2, txtExpand, txtProgramTime;
    /**
     * Overlay showing the digits typed for a channel search. The search helper fades it out with a
     * 300 ms alpha animation when a number is submitted.
     */
    public TextView mTxtChannelChanger;
    /**
     * Static expand button. onKeyListener compares the key's view with it by reference, so it must
     * be the instance bound in Init.
     */
    public static ImageView btnExpand;
    public ImageView eventPoster, imgChannelLogo;
    /**
     * Start times of the half-hour time-bar columns in epoch milliseconds, ascending. The list is
     * static and buildTimeSlots only appends to it, so every caller clears it first: setData,
     * updateEPGGrid and the EPG receiver. mUpdateEPG reads its leading entries to move the bar
     * along.
     */
    public static ArrayList<Long> timeSlot = new ArrayList<>();
    /**
     * One receiver registered in onCreate for four actions: EPG changed, EPG player pause, screen
     * off and screen on. destroy unregisters it once for all four.
     */
    private final EPGDataReceiver epgDataReceiver = new EPGDataReceiver();
    /**
     * Idle timer. scheduleStillWatch restarts it on each key down and on resume. cancelAll stops
     * it on pause, destroy, screen off and the pause broadcast. The no-input callback set in
     * onCreate leaves the screen through handleOnBackPressed.
     */
    private final StillWatchController watchFeatureHelper = new StillWatchController(this);
    /**
     * Buffering spinners, one per player view with the same number. The player listeners show them
     * on buffering and ended, and hide them on ready.
     */
    public ProgressBar loading1, loading2, loading3, loading4, loading5, loading6, loading7;
    /**
     * These static fields are shared by every instance and keep their values after the activity is
     * gone.
     * Class-wide flag that starts as true and is cleared only by finishSubscriptionActivity in
     * this class.
     */
    public static boolean isRequiredToPause = true;
    /**
     * Static pause flag. It is set by onPause (when isRequiredToPause holds), by destroy and by
     * the EPG pause broadcast, and cleared by onResume. While it is true, initializePlayer,
     * initializePlayer1/2 and updateInfoWindow return early and setVolume mutes both players. The
     * listeners of players 1 and 2 also stop forcing playback back on.
     */
    public static boolean isPause;

    /**
     * Header menu row. UP on player view 1 moves focus here, and setData styles it with the
     * argument "3".
     */
    public HorizontalGridView horizontalGridView;
    /**
     * Static time bar. timebarScrollListener mirrors its horizontal scroll into the guide rows.
     * Several focus helpers reset it to position 0 before moving guide focus.
     */
    public static RecyclerView hgvSmallTimebar;
    /**
     * amazonLayout holds players 1 and 2, and androidtvLayout holds players 3 to 7.
     * updatePlayerInfo shows one and hides the other according to the player count.
     */
    private LinearLayout amazonLayout, androidtvLayout;
    private LinearLayout expandContainer;
    private TextView currentTime;
    public View horizontalTimeLine, verticalTimeLine, diamondViewTimeLine;
    /**
     * When true, the players do not take focus on load; instead setVolume moves focus into the
     * guide at the selected player's channel. It is read from the isFocusOnEPG extra in setData,
     * overridden by the FOCUS_ON extra in onCreate, and set by moveToFullScreenEPG.
     */
    public boolean isFocusOnEPG = false;
    /**
     * Set once updateEPGGrid has run to its end, even when its body threw.
     */
    public boolean isFillHorizontalGridList = false;
    /**
     * Chooses the time bar's span in buildTimeSlots: true gives four hours from the current half
     * hour, false runs to the end of the day. setData derives it as the inverse of the
     * isSingleDayDataDownloaded preference. The EPG changed broadcast overwrites it from its
     * extra.
     */
    boolean is4HoursEPGDownloaded = false;
    /**
     * Starts false and is read through getCurrentDayLoadingDone.
     */
    boolean isCurrentDayLoadingDone = false;
    private LinearLayout topHeader, programTimeContainer;
    private RelativeLayout subscriptionContainer;
    /**
     * Guide adapter from the last setChannelAdapter call, null before the first. Its channels list
     * gives the row order that every position lookup uses. refreshCarousal runs only while the
     * adapter exists and its focusActive flag is off.
     */
    ScrollStateHolder channelAdapter = null;
    private View layGuideContainer = null;
    /**
     * Clock task. It runs every second on the scheduled pool once startHandler has been called.
     */
    private final Runnable mUpdateClockTask = new SubscriptionRunnable(this, 0);
    /**
     * Pool of three threads, created on the first startHandler call and shut down with shutdownNow
     * in destroy. The clock and EPG slot tasks run on these threads, not on the UI thread.
     */
    private ScheduledExecutorService scheduledExecutorService = null;
    /**
     * Last volume chosen for players 1 and 2 by setVolumeControl, 0 or 1; -1 means never set. It
     * is kept even while the player is null, so initializePlayer can apply it to the freshly built
     * player.
     */
    float player1Volume = -1, player2Volume = -1;
    /**
     * Channel-number search helper created in onCreate. Until it exists, handleOKForChannelSearch
     * returns false.
     */
    private ChannelSearchHelper searchChannelNumberHelper = null;

    /**
     * Static playlist, rebuilt from the loaded channel list on every loadChannels call.
     */
    public static PlaylistChannel subscriptionPlaylist;
    /**
     * startingTime is the start, in epoch milliseconds, of the time-bar slot the current time
     * falls in; 0 means not yet set. onCreate and updateEPGGrid reset it, buildTimeSlots sets it
     * to the first slot, and mUpdateEPG advances it. drawTimeline measures the time line from it,
     * and onResume uses its age to decide whether to rebuild the grid. endingTime is the end of
     * the last built span.
     */
    public static long startingTime = 0, endingTime = 0;
    /**
     * Overlays over players 1 and 2 that show the channel name and a not-subscribed message in
     * place of video.
     */
    public RelativeLayout nfContainer1, nfContainer2;

    /**
     * Binds every view field and applies fonts. It must run after setContentView and before
     * setStyle and setData, which dereference these fields. It must also run after
     * customScrollListener is created, because it attaches that listener to the guide.
     */
    private void Init() {
        subscriptionContainer = findViewById(R.id.subscription_container);
        topHeader = findViewById(R.id.top_header);
        txtExpand = findViewById(R.id.txt_expand);
        mTxtChannelChanger = findViewById(R.id.txt_overlay_channels_changer);

        amazonLayout = findViewById(R.id.amazon_layout);
        androidtvLayout = findViewById(R.id.androidtv_layout);

        horizontalGridView = findViewById(R.id.horizontalGridView);
        eventPoster = findViewById(R.id.img_channel_poster);

        currentTime = findViewById(R.id.txt_current_time);
        currentTime.setTypeface(getFont());

        mPlayerView1 = findViewById(R.id.playerView1);
        // No on-screen controls for players 1 and 2, so D-pad keys reach onKeyListener and the
        // click listeners instead.
        mPlayerView1.setUseController(false);
        // FILL stretches the video to the view's bounds, ignoring the stream's aspect ratio.
        mPlayerView1.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        mPlayerView2 = findViewById(R.id.playerView2);
        mPlayerView2.setUseController(false);
        mPlayerView2.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        loading1 = findViewById(R.id.loading1);
        loading2 = findViewById(R.id.loading2);

        txtVideoTitle1 = findViewById(R.id.txt_nf_video_name1);
        txtVideoTitle2 = findViewById(R.id.txt_nf_video_name2);
        txtVideoTitle1.setTypeface(getFont());
        txtVideoTitle2.setTypeface(getFont());

        // Views 3 to 7 keep the PlayerView defaults for controller and resize mode.
        mPlayerView3 = findViewById(R.id.playerView3);
        mPlayerView4 = findViewById(R.id.playerView4);
        mPlayerView5 = findViewById(R.id.playerView5);
        mPlayerView6 = findViewById(R.id.playerView6);
        mPlayerView7 = findViewById(R.id.playerView7);

        loading3 = findViewById(R.id.loading3);
        loading4 = findViewById(R.id.loading4);
        loading5 = findViewById(R.id.loading5);
        loading6 = findViewById(R.id.loading6);
        loading7 = findViewById(R.id.loading7);

        txtVideoTitle3 = findViewById(R.id.txt_nf_video_name3);
        txtVideoTitle4 = findViewById(R.id.txt_nf_video_name4);
        txtVideoTitle5 = findViewById(R.id.txt_nf_video_name5);
        txtVideoTitle6 = findViewById(R.id.txt_nf_video_name6);
        txtVideoTitle7 = findViewById(R.id.txt_nf_video_name7);
        txtVideoTitle3.setTypeface(getFont());
        txtVideoTitle4.setTypeface(getFont());
        txtVideoTitle5.setTypeface(getFont());
        txtVideoTitle6.setTypeface(getFont());
        txtVideoTitle7.setTypeface(getFont());

        txtChannelTitle = findViewById(R.id.txt_channel_title);
        txtChannelDescription = findViewById(R.id.txt_channel_description);
        txtChannelGenre = findViewById(R.id.txt_channel_genre);
        txtChannelCast = findViewById(R.id.txt_channel_cast);
        txtChannelWTVE = findViewById(R.id.txt_channel_wtve);
        txtChannelInfo = findViewById(R.id.txt_channel_info);
        txtProgramTime = findViewById(R.id.txt_program_time);
        imgChannelLogo = findViewById(R.id.img_channel_logo);
        nfContainer1 = findViewById(R.id.nf_container1);
        nfContainer2 = findViewById(R.id.nf_container2);
        nfChannelName1 = findViewById(R.id.nf_channel_name1);
        nfChannelName2 = findViewById(R.id.nf_channel_name2);
        nfChannelSubscribed1 = findViewById(R.id.nf_channel_subscribed1);
        nfChannelSubscribed2 = findViewById(R.id.nf_channel_subscribed2);

        txtChannelTitle.setTypeface(getFont());
        txtChannelDescription.setTypeface(getFont());
        txtChannelGenre.setTypeface(getFont());
        txtChannelCast.setTypeface(getFont());
        txtChannelWTVE.setTypeface(getFontBold());
        txtChannelInfo.setTypeface(getFont());

        nfChannelName1.setTypeface(getFont());
        nfChannelName2.setTypeface(getFont());
        nfChannelSubscribed1.setTypeface(getFont());
        nfChannelSubscribed2.setTypeface(getFont());

        btnExpand = findViewById(R.id.img_btn_expand);
        expandContainer = findViewById(R.id.lay_btn_expand);
        programTimeContainer = findViewById(R.id.program_time_container);

        hgvSmallTimebar = findViewById(R.id.rcv_smallTiemBar);
        // Horizontal so the time-bar columns run left to right. fillTimebar later hooks its scroll
        // to the guide.
        hgvSmallTimebar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvSmallGuide = findViewById(R.id.guide_recycler_view);
        rcvSmallGuide.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_BOTH_EDGE);

        layGuideContainer = findViewById(R.id.container_guide);

        verticalTimeLine = findViewById(R.id.verticalTimeLine);
        horizontalTimeLine = findViewById(R.id.horizontalTimeLine);
        diamondViewTimeLine = findViewById(R.id.diamondViewTimeLine);

        // The listener restores focus after programmatic scrolls of the guide. onCreate creates
        // customScrollListener before Init runs.
        rcvSmallGuide.addOnScrollListener(customScrollListener);
        // nfTimeSlot is declared near the end of the class. mUpdateEPG writes the current
        // program's start and end into it.
        nfTimeSlot = findViewById(R.id.txtEventTime);
    }

    /**
     * Created in onCreate before Init. scrollToChannelIndex, refreshCarousalView and
     * resetEPGFocusNow arm it with a target position when the row they want is not laid out yet.
     */
    CustomScrollListener customScrollListener;

    // Scales the given number of minutes by the time-bar width of one hour.
    private float calculateScrollingDistance(int calculatedPosition) {
        // Pixels for a number of minutes: the dp_52 dimension is divided into 60 per-minute steps.
        // If dp_52 resolves to 156 px, 15 minutes give 15 * 2.6 = 39 px. The multiplication is
        // done in float, so the fraction survives until a caller casts the result.
        return calculatedPosition * (getResources().getDimension(R.dimen.dp_52) / 60);
    }

    /**
     * Paints the video surface black after a release so the last decoded frame is not left on
     * screen. resetFrame turns it transparent again when the next stream reaches READY.
     */
    private void clearOldFrame(PlayerView mPlayerView) {
        mPlayerView.getVideoSurfaceView().setBackgroundColor(Color.parseColor("#000000"));
    }

    /**
     * Key handling shared by player views 1 and 2, the expand button and the header grid, attached
     * in setData. Only key-down events act. Every branch except DPAD_CENTER returns false, so the
     * views' own key handling still runs afterward.
     */
    private final View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            try {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Any key press counts as user activity and restarts the still-watching timer.
                    startWatchHandler();
                    if (i == KeyEvent.KEYCODE_BACK) {
                        // BACK releases the players and opens the live TV screen. The event is not
                        // consumed here, so the checks below still run for it.
                        handleOnBackPressed();
                    }
                    // UP from player 1 makes the header grid focusable, lets its children take
                    // focus, moves focus there and marks the header selection.
                    if (i == KeyEvent.KEYCODE_DPAD_UP && view.getId() == R.id.playerView1) {
                        horizontalGridView.setFocusable(true);
                        horizontalGridView.setFocusableInTouchMode(true);
                        horizontalGridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        horizontalGridView.requestFocus();
                        setHeaderSelection(horizontalGridView, "3");

                    }
                    // CENTER is consumed only when the channel search helper takes it. Otherwise
                    // OK still reaches the player view's click handling.
                    if (i == KeyEvent.KEYCODE_DPAD_CENTER) {
                        return handleOKForChannelSearch();
                    }
                    try {
                        // RIGHT from the expand button sends focus to the guide row of the
                        // selected player's channel. A missing channel model throws and is caught
                        // right here.
                        if (i == KeyEvent.KEYCODE_DPAD_RIGHT && view == btnExpand) {
                            if (AppPrefs.getPlayerPref(SubscriptionActivity.this.activity) == 1)
                                resetEPGFocus(channelDataModel1.getChannelId());
                            else resetEPGFocus(channelDataModel.getChannelId());
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }
    };

    /**
     * Gate for mUpdateEPGEvent. The runnable does nothing while the flag is false, and clears it
     * once it has shown an event or found no event at currentEventIndex.
     */
    private boolean isAPICalled = false;
    /**
     * Program on air for the selected player. updateInfoWindow sets it, or clears it together with
     * currentEventIndex for a program that has ended. mUpdateEPG reloads it from the repository
     * when it is null.
     */
    private ChannelEvent currentEvent = null;
    /**
     * Adapter position of the guide program that mUpdateEPGEvent checks; -1 when none is tracked.
     * setCurrentEventIndex stores a single value shared by both players.
     */
    private int currentEventIndex = -1;
    /**
     * Checks whether the program at currentEventIndex is on air now and, if so, shows it in the
     * info window. It stops and clears isAPICalled when the index equals the adapter's item count
     * or no program is there. When the program has not started or has already ended, the flag
     * stays set so a later run checks again. Exceptions, such as a null adapter, are swallowed.
     */
    private final Runnable mUpdateEPGEvent = new Runnable() {
        public void run() {
            long time = System.currentTimeMillis();
            if (isAPICalled) {
                try {
                    if (currentEventIndex == channelAdapter.getItemCount()) {
                        isAPICalled = false;
                        return;
                    }
                    currentEvent = new ChannelEvent();
                    currentEvent = channelAdapter.getProgram(currentEventIndex);

                    if (currentEvent == null) {
                        isAPICalled = false;
                        return;
                    }

                    // Start inclusive, end exclusive. For a program from 10:00 to 10:30, a check
                    // at 10:29:59 matches and one at 10:30:00 does not, so the next program takes
                    // over exactly at its start.
                    if (time >= currentEvent.getEventStart() && time < currentEvent.getEventEnd()) {
                        setEPGEvent(true, currentEvent);
                        isAPICalled = false;
                    }
                }
                catch (Exception ignored) {
                }
            }
        }
    };

    private boolean isgetSubscriptionChannelCalled = false;


    /**
     * Runs FillChannelTask on a new single-thread executor, so each call gets its own thread and
     * calls can overlap.
     */
    private void fillChannel(boolean showLoader, int registerRequest) {
        Executors.newSingleThreadExecutor().execute(new FillChannelTask(this, showLoader, registerRequest, 1));
    }

    /**
     * Clears the static isRequiredToPause before finishing, so the onPause that follows skips
     * setting isPause and releasing players; callers release them before calling this. onResume
     * sets the flag back to true.
     */
    private void finishSubscriptionActivity() {
        isRequiredToPause = false;
        finish();
    }

    /**
     * Returns the local model for channel_id. If the lookup returns null or throws, it returns the
     * first local channel; if there are no local channels, it returns null. For example, id 501
     * missing from a repository holding channels 12 and 30 returns channel 12. The fallback sits
     * outside the try, so a failure there reaches the caller.
     */
    ChannelDataModel getSelectedChannelDataModel(int channel_id) {
        try {
            ChannelDataModel channelDataModel = ChannelRepository.getChannel(channel_id);
            if (channelDataModel != null) {
                return channelDataModel;
            }
        } catch (Exception ex) {
            AppLogger.log(ex);
            CrashReporter.report(ex);
        }
        // The repository list is cast to ArrayList; any other List type would throw
        // ClassCastException here.
        ArrayList<ChannelDataModel> items = (ArrayList<ChannelDataModel>) ChannelRepository.getChannels();
        if (items.size() > 0) {
            ChannelDataModel channelDataModel = items.get(0);
            return channelDataModel;
        }
        return null;
    }

    /**
     * Returns the position of the channel whose id matches, or 0 when none matches or the loop
     * throws. With ids [7, 12, 30], id 12 gives 1 and id 99 gives 0. Callers that test the result
     * for -1 therefore treat an unknown id as the first row.
     */
    private int getSelectedChannelIndex(List<ChannelDataModel> list, int selectedChannelId) {
        int selectedChannelIndex = 0;
        try {
            int index = 0;
            for (ChannelDataModel item : list) {
                if (selectedChannelId == item.getChannel_id()) {
                    selectedChannelIndex = index;
                    break;
                }
                index++;
            }
        } catch (Exception ex) {
            AppLogger.log(ex);
        }
        return selectedChannelIndex;
    }

    /**
     * Builds tile player 3. An HTTP data source with the app user agent is wrapped in
     * DefaultDataSource and fed to a DefaultMediaSourceFactory, and the player gets a fresh track
     * selector and PlayerFactory renderers. mPlayer3 must be assigned before setPlayPause and
     * executeListener, since both dereference the field for index 3.
     */
    private void initializePlayer3(String url) {

        // SETUP MEDIA DATA SOURCE
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        String userAgent = MasterActivity.getUserAgent();
        factory.setUserAgent(userAgent);

        // DefaultDataSource passes http and https URIs to the HTTP factory and serves local
        // schemes such as file and asset itself.
        DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this, factory);
        mTrackSelector = getTrackSelector(0);
        final DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        final DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
        final ExoPlayer.Builder exoPlayerConfigurable = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerConfigurable.setMediaSourceFactory(mediaItemFactory);
        exoPlayerConfigurable.setTrackSelector(mTrackSelector);
        // release() on this player waits at most 5000 ms for the playback thread before giving up
        // with a release timeout. The error handlers of players 1 and 2 recognise that timeout by
        // the text "Player release timed out".
        exoPlayerConfigurable.setReleaseTimeoutMs(5000);
        mPlayer3 = exoPlayerConfigurable.build();
        mPlayerView3.setPlayer(mPlayer3);
        setPlayPause(true, 3);
        executeListener(3);
    }

    /**
     * Same build as initializePlayer3, for tile player 4 with its own view, spinner and listener.
     */
    private void initializePlayer4(String url) {

        // SETUP MEDIA DATA SOURCE
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        String userAgent = MasterActivity.getUserAgent();
        factory.setUserAgent(userAgent);

        DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this, factory);
        mTrackSelector = getTrackSelector(0);
        final DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        final DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
        final ExoPlayer.Builder exoPlayerConfigurable = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerConfigurable.setMediaSourceFactory(mediaItemFactory);
        exoPlayerConfigurable.setTrackSelector(mTrackSelector);
        exoPlayerConfigurable.setReleaseTimeoutMs(5000);
        mPlayer4 = exoPlayerConfigurable.build();
        mPlayerView4.setPlayer(mPlayer4);
        setPlayPause(true, 4);
        executeListener(4);
    }

    /**
     * Same build as initializePlayer3, for tile player 5 with its own view, spinner and listener.
     */
    private void initializePlayer5(String url) {

        // SETUP MEDIA DATA SOURCE
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        String userAgent = MasterActivity.getUserAgent();
        factory.setUserAgent(userAgent);

        DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this, factory);
        mTrackSelector = getTrackSelector(0);
        final DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        final DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
        final ExoPlayer.Builder exoPlayerConfigurable = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerConfigurable.setMediaSourceFactory(mediaItemFactory);
        exoPlayerConfigurable.setTrackSelector(mTrackSelector);
        exoPlayerConfigurable.setReleaseTimeoutMs(5000);
        mPlayer5 = exoPlayerConfigurable.build();
        mPlayerView5.setPlayer(mPlayer5);
        setPlayPause(true, 5);
        executeListener(5);
    }

    /**
     * Same build as initializePlayer3, for tile player 6 with its own view, spinner and listener.
     */
    private void initializePlayer6(String url) {

        // SETUP MEDIA DATA SOURCE
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        String userAgent = MasterActivity.getUserAgent();
        factory.setUserAgent(userAgent);

        DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this, factory);
        mTrackSelector = getTrackSelector(0);
        final DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        final DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
        final ExoPlayer.Builder exoPlayerConfigurable = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerConfigurable.setMediaSourceFactory(mediaItemFactory);
        exoPlayerConfigurable.setTrackSelector(mTrackSelector);
        exoPlayerConfigurable.setReleaseTimeoutMs(5000);
        mPlayer6 = exoPlayerConfigurable.build();
        mPlayerView6.setPlayer(mPlayer6);
        setPlayPause(true, 6);
        executeListener(6);
    }

    /**
     * Attaches a listener to the tile player chosen by index, 3 to 7; any other index attaches
     * nothing. The player for that index must already exist. Only onPlaybackStateChanged has a
     * body, and it drives the matching spinner; every other callback is empty.
     */
    private void executeListener(int index) {

        if (index == 3) {
            mPlayer3.addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading3.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading3.setVisibility(View.INVISIBLE);
                    }
                    // ENDED shows the spinner again instead of hiding it. IDLE is not handled, so
                    // the spinner keeps whatever state it had before the player went idle.
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading3.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }

        // Same listener as for player 3, driving loading4.
        if (index == 4) {
            mPlayer4.addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading4.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading4.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading4.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }

        // Same listener as for player 3, driving loading5.
        if (index == 5) {
            mPlayer5.addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading5.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading5.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading5.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }

        // Same listener as for player 3, driving loading6.
        if (index == 6) {
            mPlayer6.addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading6.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading6.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading6.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }

        // Same listener as for player 3, driving loading7.
        if (index == 7) {
            mPlayer7.addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == 2) {
                        //player is BUFFERING state
                        loading7.setVisibility(View.VISIBLE);
                    }
                    if (playbackState == 3) {
                        //player is READY state
                        loading7.setVisibility(View.INVISIBLE);
                    }
                    if (playbackState == 4) {
                        //player is ENDED state
                        loading7.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

                }

                @Override
                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(CueGroup cueGroup) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }
            });
        }
    }

    /**
     * Rounds a time up to the next half-hour mark, keeping its seconds and milliseconds. 10:12:40
     * gives 10:30:40 and 10:45:05 gives 11:00:05. 10:30:00 gives 11:00:00, because minute 30 falls
     * in the second branch. Adding the hour to 23:40 rolls the calendar into the next day.
     */
    private long generateResetTime(long m) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(m);

        int mnt = calendar.get(Calendar.MINUTE);

        if (mnt < 30) {
            calendar.set(Calendar.MINUTE, 30);
        } else if (mnt >= 30 && mnt <= 59) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 00);
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Formats with a 12-hour pattern and an AM/PM marker, such as 02:05 PM. It hands the formatter
     * and a calendar captured now to a PopupHideRunnable in mode 4, run on the UI thread.
     */
    private void getCurrentDateTime() {
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

        runOnUiThread(new PopupHideRunnable(this, sdf, calendar, 4));
    }

    /**
     * Static bridge so classes outside this one can reach the private buildTimeSlots. The handler
     * decides where fillTimebar runs afterward.
     */
    public static void invokeGetTimebar(SubscriptionActivity activity, Handler timebarDataHandler) {
        activity.buildTimeSlots(timebarDataHandler);
    }

    /**
     * Static bridge to the private requestSubscriptionInfo. type is sent as the channel id, and
     * isTrial arrives as its playerID argument.
     */
    public static void invokeGetSubscriptionInfo(SubscriptionActivity activity, String type, Integer isTrial) {
        activity.requestSubscriptionInfo(type, isTrial);
    }

    /**
     * Static bridge to resetEPGFocusNow. The int is used there as an adapter position.
     */
    public static void invokeResetEPGFocus(SubscriptionActivity activity, int delay) {
        activity.resetEPGFocusNow(delay);
    }

    /**
     * Same build as initializePlayer3, through a local variable. The result is assigned to
     * mPlayer7 before setPlayPause and executeListener read the field.
     */
    private void initializePlayer7(String url) {
        DefaultHttpDataSource.Factory httpSourceFactory = new DefaultHttpDataSource.Factory();
        httpSourceFactory.setUserAgent(getUserAgent());
        ExoPlayer player;

        DefaultDataSource.Factory cacheDataSourceFactory = new DefaultDataSource.Factory(this, httpSourceFactory);
        mTrackSelector = getTrackSelector(0);
        DefaultRenderersFactory renderersFactory = PlayerFactory.createRenderersFactory(this);

        DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(cacheDataSourceFactory);
        ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(this, renderersFactory);
        exoPlayerBuilder.setMediaSourceFactory(mediaItemFactory);
        exoPlayerBuilder.setTrackSelector(mTrackSelector);
        exoPlayerBuilder.setReleaseTimeoutMs(5000);
        player = exoPlayerBuilder.build();
        this.mPlayer7 = player;

        mPlayerView7.setPlayer(player);
        setPlayPause(true, 7);
        executeListener(7);
    }

    /**
     * True once the current time has reached endDate; startDate takes no part in the result.
     */
    boolean isNowBetweenDateTime(final Date startDate, final Date endDate) {
        final Calendar c = Calendar.getInstance();
        final long now = c.getTime().getTime();
        return now >= endDate.getTime();
    }

    /**
     * Static bridge to the private refreshCarousalView.
     */
    public static void runRefreshCarousalView(SubscriptionActivity activity, View view, int index) {
        activity.refreshCarousalView(view, index);
    }

    /**
     * Finds the guide row whose channel number (not id) equals the typed number and scrolls to it,
     * returning true only when a row matched. For number 205 at position 3 it posts
     * scrollToChannelIndex(3) and returns true. It returns false when the adapter is not a
     * ScrollStateHolder, its channel list is null, no row matches, or anything throws.
     */
    private boolean jumpToSelectedChannel(int channelNumber) {
        try {
            int selectedIndex = -1, index = 0;
            if (rcvSmallGuide.getAdapter() instanceof ScrollStateHolder) {
                List<ChannelDataModel> channelDataModels = ((ScrollStateHolder) rcvSmallGuide.getAdapter()).channels;
                if (channelDataModels != null) {
                    try {
                        // The loop variable shadows the static channelDataModel1, which stays
                        // unchanged.
                        for (ChannelDataModel channelDataModel1 : channelDataModels) {
                            if (channelDataModel1.getChannelNumber() == channelNumber) {
                                selectedIndex = index;
                                break;
                            }
                            index++;
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        CrashReporter.report(e);
                    }
                }
            }
            AppLogger.log("Selected Index=" + selectedIndex);

            if (selectedIndex != -1) {
                final int targetIndex = selectedIndex;
                // Posted to the guide's message queue so the scroll runs after the current layout
                // pass.
                rcvSmallGuide.post(() -> scrollToChannelIndex(targetIndex));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
        return false;
    }

    /**
     * Static bridge to the private initDateTime.
     */
    public static void runInitDateTime(SubscriptionActivity activity) {
        activity.initDateTime();
    }

    /**
     * Static bridge that sends a loaded channel to the server through postSubscriptionChannel.
     */
    public static void onChannelLoaded(SubscriptionActivity activity, ChannelDataModel model) {
        activity.postSubscriptionChannel(model);
    }

    /**
     * Runs one second after the adapter is set. channelNumber is passed to resetEPGFocus, which
     * matches it against channel ids, not channel numbers.
     */
    private void applyEpgFocus(boolean setFocus, int channelNumber) {
        AppLogger.log("EPG Focus-->loadProgramGuide setFocus=" + setFocus + " ChannelId=" + channelNumber);
        if (setFocus) {
            resetEPGFocus(channelNumber);
        }
    }

    /**
     * Must run on the UI thread; loadChannels posts it there. It builds a new ScrollStateHolder
     * over the list, gives it the time bar and this activity, and attaches it. The focus step
     * waits 1000 ms on this thread's looper so rows exist before a position is looked up.
     */
    private void setChannelAdapter(ArrayList<ChannelDataModel> channelArrayList, boolean setFocus, int channelNumber) {
        channelAdapter = new ScrollStateHolder(this, channelArrayList, hgvSmallTimebar);
        channelAdapter.cachedActivity = this;
        rcvSmallGuide.setAdapter(channelAdapter);
        AppLogger.log("EPG Focus-->setting adapter");
        new Handler().postDelayed(() -> applyEpgFocus(setFocus, channelNumber), 1000);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Picks channels by the filter preference: 3 gives the playlist channels, 4 the featured ones,
     * 2 the category channels and 0 all channels; any other value gives the default set. The new
     * list is passed to the static subscriptionPlaylist, and the adapter is then built from it on
     * the UI thread.
     */
    private void loadChannels(boolean setFocus, int channelNumber) {
        ArrayList<ChannelDataModel> channelArrayList = new ArrayList<>();
        int filterType = AppPrefs.getFilterPref(this.activity);
        if (filterType == 3) {
            channelArrayList.addAll(ChannelRepository.getPlaylistChannels());
        } else if (filterType == 4) {
            channelArrayList.addAll(ChannelRepository.getFeaturedChannels());
        } else if (filterType == 2) {
            channelArrayList.addAll(ChannelRepository.getCategoryChannels());
        } else if (filterType == 0) {
            channelArrayList.addAll(ChannelRepository.getAllChannels());
        } else {
            channelArrayList.addAll(ChannelRepository.getDefaultChannels());
        }
        subscriptionPlaylist = new PlaylistChannel();
        subscriptionPlaylist.add(channelArrayList);
        runOnUiThread(() -> setChannelAdapter(channelArrayList, setFocus, channelNumber));
    }

    /**
     * Writes the formatted time into the clock view. Outside code reaches it through
     * getCurrentDateTimeLambda10.
     */
    private void updateCurrentTime(final DateFormat dtFormat, Calendar c) {
        currentTime.setText(dtFormat.format(c.getTime()));
    }

    /**
     * Registers a channel with the server. It builds the middleware client on the provisioning
     * control endpoint and sends the token, channel id, edge cache URL, selected player, channel
     * name, channel number and extra parameters. Success only logs the reply, and retry does
     * nothing. Status errors go to checkOtherError; other failures go to checkOnError with the
     * channel's schedule flag.
     */
    private void postSubscriptionChannel(ChannelDataModel channelDataModel) {
        StreamDataModel streamDataModel = getStreamData(channelDataModel.getChannelId());
        MiddlewareClient gateway = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(this).getControl()).create(MiddlewareClient.class);
        AppLogger.log("postSubscriptionChannels channelID=" + channelDataModel.getChannelId() + " playbackURL=" + getEdgeCacheUrl(streamDataModel) + " playerID=" + AppPrefs.getPlayerPref(activity) + " channelName=" + channelDataModel.getChannelName() + " channelNUM=" + channelDataModel.getChannelNumber());
        Call<String> call = gateway.subscribeChannel(loadToken(), String.valueOf(channelDataModel.getChannelId()), getEdgeCacheUrl(streamDataModel), String.valueOf(AppPrefs.getPlayerPref(activity)), channelDataModel.getChannelName(), String.valueOf(channelDataModel.getChannelNumber()), getExtraParameters());
        ApiClient.callWhenOnline(activity, call, new ApiCallbackWrapper() {
            @Override
            public void onSuccessful(final int statusCode, final String responseString) {
                AppLogger.log("New Subscription=" + responseString);
            }


            @Override
            public void onOtherError(int statusCode, final String message) {
                checkOtherError(SubscriptionActivity.this.activity, statusCode, message);
            }

            @Override
            public void retry(final int responseCode) {

            }

            @Override
            public void onError(final String message) {
                checkOnError(SubscriptionActivity.this.activity, message, channelDataModel.isScheduleShowing(), "postSubscriptionChannel");
            }
        });
    }

    /**
     * Asks the middleware endpoint for subscription info, sending the token, the timezone offset,
     * channelID and a fixed "0"; the reply is only logged. The error path reads the schedule flag
     * from channelDataModel, the player 2 channel, not from the requested channel.
     */
    private void requestSubscriptionInfo(String channelID, Integer playerID) {
        MiddlewareClient gateway = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(this).getMiddleware()).create(MiddlewareClient.class);
        Call<String> call = gateway.getSubscriptionInfo(loadToken(), getCurrentTimezoneOffset(), channelID, "0");
        ApiClient.callWhenOnline(activity, call, new ApiCallbackWrapper() {
            @Override
            public void onSuccessful(final int statusCode, final String responseString) {
                AppLogger.log("SubscriptionInfo=" + responseString);
            }

            @Override
            public void onOtherError(int statusCode, final String message) {
                checkOtherError(SubscriptionActivity.this.activity, statusCode, message);
            }

            @Override
            public void retry(final int responseCode) {

            }

            @Override
            public void onError(final String message) {
                checkOnError(SubscriptionActivity.this.activity, message, channelDataModel.isScheduleShowing(), "getSubscriptionInfo");
            }
        });
    }

    /**
     * Mirrors every horizontal scroll of the time bar onto the guide list, so program columns stay
     * under their time headings. dx and dy are passed through unchanged.
     */
    private final RecyclerView.OnScrollListener timebarScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            rcvSmallGuide.scrollBy(dx, dy);
        }
    };

    /**
     * Shows timeSlot in a new TimebarAdapter. The scroll listener is removed before being added so
     * repeated calls leave exactly one mirror listener; two would scroll the guide twice for each
     * time-bar move.
     */
    private void fillTimebar() {
        RecyclerView.Adapter adapter = new TimebarAdapter(this, timeSlot, 0);
        hgvSmallTimebar.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        hgvSmallTimebar.removeOnScrollListener(timebarScrollListener);
        hgvSmallTimebar.addOnScrollListener(timebarScrollListener);
    }

    /**
     * Builds half-hour column starts from the current half hour up to an end time and appends them
     * to timeSlot. It then posts fillTimebar to uiHandler, even if building threw. The start is
     * the current time rounded down to :00 or :30 with seconds and milliseconds zeroed, so
     * 14:47:12 becomes 14:30:00. It only appends, so callers clear timeSlot first.
     */
    private void buildTimeSlots(final Handler uiHandler) {
        try {
            final Calendar startTime1 = Calendar.getInstance();
            startTime1.setTime(startTime1.getTime());

            if (startTime1.get(Calendar.MINUTE) >= 30) {
                startTime1.set(Calendar.MINUTE, 30);
            } else {
                startTime1.set(Calendar.MINUTE, 0);
            }
            startTime1.set(Calendar.SECOND, 0);
            startTime1.set(Calendar.MILLISECOND, 0);

            // When only 4 hours of EPG are downloaded, the ending time is the start time
            // + 4 hours
            Calendar endTime1 = Calendar.getInstance();
            endTime1.setTime(startTime1.getTime());
            if (is4HoursEPGDownloaded) {
                // After adding four hours the minute is 0 or 30, so neither following add moves
                // the end. A 14:30 start ends at 18:30 and yields eight slots, 14:30 through
                // 18:00.
                endTime1.add(Calendar.HOUR_OF_DAY, 4);
                if (endTime1.get(Calendar.MINUTE) > 30) {
                    endTime1.add(Calendar.MINUTE, 30);
                } else {
                    endTime1.add(Calendar.MINUTE, 0);
                }
                endTime1.add(Calendar.SECOND, 0);
            } else {
                // Full-day mode ends at 23:59:59 today, or at 23:59:59 tomorrow when today leaves
                // at most six hours (21,600,000 ms). A 14:30 start has 9h 29m 59s left, giving 19
                // slots from 14:30 to 23:30. A 19:00 start has 4h 59m 59s left, so the end moves a
                // day and the slots run from 19:00 through 23:30 the next day, 58 in all.
                endTime1.set(Calendar.HOUR_OF_DAY, 23);
                endTime1.set(Calendar.MINUTE, 59);
                endTime1.set(Calendar.SECOND, 59);
                long hoursDifference = endTime1.getTimeInMillis() - startTime1.getTimeInMillis();
                if (hoursDifference <= 21600000) {
                    endTime1.add(Calendar.DAY_OF_MONTH, +1);
                }
            }

            // generate 30 minute timeslots until the end time is reached
            while (endTime1.after(startTime1)) {
                timeSlot.add(startTime1.getTimeInMillis());
                // startingTime takes the first slot's start only when no earlier value is set.
                if (startingTime == 0) {
                    startingTime = startTime1.getTimeInMillis();
                }

                startTime1.add(Calendar.MINUTE, 30);
            }

            endingTime = endTime1.getTimeInMillis();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        uiHandler.post(new Runnable() {
            public void run() {
                fillTimebar();
            }
        });
    }

    /**
     * Moves guide focus to the row at position change, after resetting the time bar to its first
     * column. If that row is laid out it takes focus at once. Otherwise the guide scrolls to it
     * and customScrollListener is armed to focus it once the scroll is reported.
     */
    private void scrollToChannelIndex(int change) {
        try {
            if (rcvSmallGuide != null) {
                hgvSmallTimebar.scrollToPosition(0);
                View view = rcvSmallGuide.getLayoutManager().findViewByPosition(change);
                if (view != null) {
                    view.requestFocus(View.FOCUS_DOWN);
                } else {
                    rcvSmallGuide.getLayoutManager().scrollToPosition(change);
                    customScrollListener.setFocusIndex(change);
                    customScrollListener.setCustomScroll(true);
                }
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Reached from outside through runInitDateTime.
     */
    private void initDateTime() {
        // Show the time on the screen
        getCurrentDateTime();
    }

    /**
     * Observer body for channelNumberStore, reached through onResumeCallback. null and -1 are
     * ignored, which matters because restoreFocus writes -1 back to the store after each focus
     * move. When channelNumberChangePending holds true, the guide is reloaded with focus on the
     * value; otherwise focus only moves to it.
     */
    private void onFocusedChannel(Integer index) {
        try {
            AppLogger.log("EPG Focus---> getFocusedChannel()" + index);
            if (index != null && index != -1) {
                Object focusedValue = ((MutableLiveData) AppContainer.getInstance().channelNumberChangePending).getValue();
                boolean isBooted = false;
                if (focusedValue != null) {
                    isBooted = (Boolean) focusedValue;
                }
                AppLogger.log("EPG Focus---> getFocusedChannel()" + isBooted);
                if (isBooted) {
                    loadProgramGuide(true, index);
                } else {
                    resetEPGFocus(index);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
    }

    /**
     * Returns every attached row recycler to its first column, then focuses view if it exists.
     * Otherwise it posts a scroll to index with customScrollListener armed, so focus lands once
     * the row is laid out.
     */
    private void refreshCarousalView(View view, int index) {
        for (RecyclerView item : ScrollStateHolder.attachedRecyclers) {
            item.scrollToPosition(0);
        }
        if (view != null) {
            view.requestFocus(View.FOCUS_DOWN);
        } else {
            new Handler().post(new Runnable() {
                public void run() {
                    rcvSmallGuide.getLayoutManager().scrollToPosition(index);
                    customScrollListener.setFocusIndex(index);
                    customScrollListener.setCustomScroll(true);
                }
            });
        }
    }

    /**
     * Chooses where focus lands after the guide refreshes: the last row by default, or row 0 when
     * the refresh came from DPAD_DOWN. With 40 channels, DOWN goes to 0 and anything else to 39.
     * The row view is looked up now and may be null if not laid out; refreshCarousalView handles
     * that case on the UI thread.
     */
    private void prepareCarousalRefresh(int guideEvent, Handler uiHandler) {
        int focusIndex = 0;
        if (channelAdapter.channels != null && channelAdapter.channels.size() > 0) {
            focusIndex = channelAdapter.channels.size() - 1;
        }
        if (guideEvent == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusIndex = 0;
        }
        View view = rcvSmallGuide.getLayoutManager().findViewByPosition(focusIndex);
        ScrollStateHolder.channelsLoaded = true;
        // With a known viewport height, the guide recycler is first scrolled back along x by that
        // height.
        if (ScrollStateHolder.viewportHeight > 0) {
            ScrollStateHolder.guideRecycler.scrollBy(-ScrollStateHolder.viewportHeight, 0);
        }

        final View currentFocusedView = view;
        int finalFocusIndex = focusIndex;
        uiHandler.post(new Runnable() {
            public void run() {
                refreshCarousalView(currentFocusedView, finalFocusIndex);
            }
        });
    }

    /**
     * Treats channelNumber as an adapter position. It focuses the row at that position if it is
     * laid out; otherwise it scrolls there and arms customScrollListener.
     */
    private void resetEPGFocusNow(int channelNumber) {
        try {
            View view = rcvSmallGuide.getLayoutManager().findViewByPosition(channelNumber);
            if (view != null) {
                view.requestFocus(View.FOCUS_DOWN);
            } else {
                rcvSmallGuide.getLayoutManager().scrollToPosition(channelNumber);
                customScrollListener.setFocusIndex(channelNumber);
                customScrollListener.setCustomScroll(true);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
    }

    /**
     * Applies the style model on the UI thread: focus and background colours (with fixed fallbacks
     * when a value is null), header and logo heights, the logo image, and the time-bar fonts and
     * colours.
     */
    private void applyStyleValues(StyleBody styleBody, StyleHeader styleHeader, StyleProgramguide styleProgramguide) {
        findViewById(R.id.singlePlayerView).setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleBody.getFocusColor(), "#ffffff")));

        subscriptionContainer.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleBody.getBackgroundColor(), "#002856")));

        topHeader.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleHeader.getBackgroundColor(), "#33284282")));

        ImageView imgLogo = findViewById(R.id.imgLogo);

        // Heights come from strings. For a header value like "92px 10px", the first token loses
        // its px to give 92; an image value like "60px" is split at px to give 60. A value that
        // does not parse throws NumberFormatException out of this method. When either string is
        // empty, 92 and 60 are used.
        if (styleHeader.getHeight().length() > 0 && styleHeader.getImageHeight().length() > 0) {
            String headerHeight = styleHeader.getHeight().split(" ")[0].replace("px", "");
            topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt(headerHeight));
            int imageHeight = Integer.parseInt(styleHeader.getImageHeight().split("px")[0]);
            imgLogo.getLayoutParams().height = getViewHeight(imageHeight);
        } else {
            topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt("92"));
            imgLogo.getLayoutParams().height = getViewHeight(60.0F);
        }

        try {
            // The logo loads only when the header has navigation entries. Failures are logged and
            // reported without stopping the style work below.
            List<StyleNavigation> style_navigation = SplashActivity.mStyleModel.getGlobals().getHeader().getNavigation();
            if (style_navigation != null) {
                MasterActivity.loadLogoImage(this, imgLogo, style_navigation);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }

        getTimebarStyle(expandContainer, styleProgramguide);
        getTimebarStyle(programTimeContainer, styleProgramguide);
        getCustomFont(txtExpand, styleProgramguide.getTimebarFontFamily());
        getCustomFontColor(txtExpand, styleProgramguide.getTimebarTextColor());
    }

    /**
     * Fallback colours from resources for the container and the header.
     */
    private void applyDefaultStyle() {
        subscriptionContainer.setBackgroundColor(getResources().getColor(R.color.playerTvBG, getTheme()));

        topHeader.setBackgroundColor(getResources().getColor(R.color.tvGuideHeaderBG, getTheme()));
    }

    /**
     * When the style model has globals with both a body and a header, it applies them and returns
     * without the defaults. If the model exists but lacks those parts, or anything throws, the
     * default colours are posted. With no model at all, provisioning is fetched and its success
     * calls setStyle again; meanwhile the defaults are posted.
     */
    private void loadStyle(final Handler uiHandler) {
        try {
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getGlobals() != null) {
                    StyleBody styleBody = SplashActivity.mStyleModel.getGlobals().getBody();
                    StyleHeader styleHeader = SplashActivity.mStyleModel.getGlobals().getHeader();
                    StyleProgramguide styleProgramguide = SplashActivity.mStyleModel.getProgramguide();

                    if (styleBody != null && styleHeader != null) {
                        runOnUiThread(() -> applyStyleValues(styleBody, styleHeader, styleProgramguide));
                        return;
                    }
                }
            } else {
                // no style loaded yet: fetch provisioning and apply the style afterwards
                ApiClient.fetchProvisioning(activity, new StyleCallback() {
                    @Override
                    public void onSuccess() {
                        setStyle();
                    }

                    public void onRetry(final int responseCode) {

                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
        uiHandler.post(new Runnable() {
            public void run() {
                applyDefaultStyle();
            }
        });
    }

    /**
     * Title for player 1 in the form number | name | event, such as "12 | Channel | Show", written
     * through stringDecode.
     */
    private void setVideoTitleBridgePlayer1(ChannelDataModel channel, String eventName) {
        String livePlayingName = channel.getChannelNumber() + " | " + channel.getChannelName() + " | " + eventName;
        stringDecode(txtVideoTitle1, livePlayingName);
    }

    /**
     * Same as setVideoTitleBridgePlayer1, for player 2's title view.
     */
    private void setVideoTitleBridgePlayer2(ChannelDataModel channel, String eventName) {
        String livePlayingName = channel.getChannelNumber() + " | " + channel.getChannelName() + " | " + eventName;
        stringDecode(txtVideoTitle2, livePlayingName);
    }

    /**
     * Static bridge to the private player 1 title setter.
     */
    public static void runSetVideoTitlePlayer1(SubscriptionActivity activity, ChannelDataModel channel, String eventName) {
        activity.setVideoTitleBridgePlayer1(channel, eventName);
    }

    /**
     * Hands playback to FullScreenEPGPlayerActivity after releasing every player. With both an
     * event and a channel, both go into the extras and a click event is logged; otherwise the
     * first default subscription channel goes in as MOVIE. A non-null channel is stored as
     * LastPlayedChannelId, and INDEX, MODE and COMEFROM are added. The screen finishes through
     * finishSubscriptionActivity, so its onPause does not release again.
     */
    private void movieToPlayerScreen(int playerID, int mode, ChannelEvent event, ChannelDataModel channel, int from) {
        releasePlayer();
        AppLogger.log("MoveToPlayer--> " + channel);
        Bundle bundle = new Bundle();
        if (event != null && channel != null) {
            activity.generateClickEvent("ExpandPlayer", "EPG", "" + channel.getChannelId());
            bundle.putSerializable("EVENT", event);
            bundle.putSerializable("CHANNEL", channel);
        } else {
            // With no event or channel the first default channel is passed as MOVIE.
            bundle.putParcelable("MOVIE", (Parcelable) subscriptionModel.getDefaults().get(0).getChannels().get(0));
        }
        if (channel != null) {
            AppPrefs.putStringPref(activity, "LastPlayedChannelId", "" + channel.getChannelId());
        }
        bundle.putInt("INDEX", playerID);
        bundle.putInt("MODE", mode);
        bundle.putString("COMEFROM", this.getClass().getSimpleName());
        Intent intent = new Intent(this, FullScreenEPGPlayerActivity.class);
        intent.putExtras(ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        intent.putExtras(bundle);
        intent.putExtra("Source", "subscriptionActivity");
        startActivity(intent);

        // from names the player to pause after the release above.
        setPlayPause(false, from);
        finishSubscriptionActivity();
    }

    /**
     * Static bridge to the private player 2 title setter.
     */
    public static void runSetVideoTitlePlayer2(SubscriptionActivity activity, ChannelDataModel channel, String eventName) {
        activity.setVideoTitleBridgePlayer2(channel, eventName);
    }

    /**
     * Static bridge to the private fillTimebar.
     */
    public static void runFillTimebar(SubscriptionActivity activity) {
        activity.fillTimebar();
    }

    /**
     * Static bridge to the private scrollToChannelIndex.
     */
    public static void runScrollToChannelIndex(SubscriptionActivity activity, int index) {
        activity.scrollToChannelIndex(index);
    }

    /**
     * Long-press and double-click action for player 1: marks player 1 as selected and opens it
     * full screen. An unsubscribed channel shows a dialog with the one-player caption strings. A
     * missing model is looked up from videoChannelID, and a missing current event is replaced by a
     * no-broadcasting event covering the current slot. If either is still null, diagnostic details
     * are reported instead of opening.
     */
    void player1DoubleClick() {
        AppPrefs.setPlayerPref(activity, 1);
        if (channelDataModel1 != null) {
            if (channelDataModel1.getSubscribed().equalsIgnoreCase("false")) {
                final Dialog dialog = new Dialog(this, R.style.AppTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.ok_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                dialog.show();
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                TextView txtMessage = dialog.findViewById(R.id.txtMessage);
                Button btnOk = dialog.findViewById(R.id.btnOk);

                if (channelDataModel1.getSubscribed().equalsIgnoreCase("false")) {
                    txtTitle.setText(R.string.caption_one_player_title);
                    txtMessage.setText(R.string.caption_one_player_desc);
                }
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            ChannelDataModel channel = ChannelRepository.getChannel(Integer.parseInt(videoChannelID));
            if (channel != null) {
                channelDataModel1 = channel;
                channelEvent1 = ChannelRepository.getEventAt(channelDataModel1.getChannelId(), Calendar.getInstance().getTimeInMillis());
            }
        }
        if (channelEvent1 == null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            channelEvent1 = MasterActivity.generateNoBroadcastingEvent(activity, ChannelRepository.getSlotStartTime(currentTime), ChannelRepository.getSlotEndTime(currentTime), channelDataModel1.getChannelId());
        }
        if (channelEvent1 != null && channelDataModel1 != null) {
            movieToPlayerScreen(1, 6, channelEvent1, channelDataModel1, 1);
        } else {
            String isEPGDownloaded = AppPrefs.getStringPref(this, "isEPGDownloaded");
            String lastSyncTime = AppPrefs.getStringPref(this, "EPGLastSyncTimeShow");
            CrashReporter.report(new Exception("Player1DoubleClicked\n" +
                    "Event=" + channelEvent1 + "\n" +
                    "Channel=" + channelDataModel + "\n" +
                    "EPG Download Status=" + isEPGDownloaded + " lastSyncTime=" + lastSyncTime));

        }
    }

    /**
     * Same action for player 2, using channelDataModel and channelEvent. Its unsubscribed dialog
     * uses the subscription layout with a cancel button, and a missing model is looked up from
     * videoChannelID1. The no-broadcasting event spans the whole day, from getDayStart to
     * getDayEnd. It opens full screen with the same INDEX 1 and MODE 6 as player 1, passing 2 as
     * the player to pause.
     */
    void player2DoubleClick() {
        AppPrefs.setPlayerPref(activity, 2);
        if (channelDataModel != null) {
            if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                Dialog dialog = new Dialog(this, R.style.WrapContentDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_subscription);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                dialog.show();
                TextView dtTitle = dialog.findViewById(R.id.dt_Title);
                TextView dtContent = dialog.findViewById(R.id.dt_earlier_episode);
                Button btnCancel = dialog.findViewById(R.id.dt_btn_cancel);
                if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                    dtTitle.setText(R.string.ott_live_channel_title);
                    dtContent.setText(R.string.ott_live_channel_desc);
                }

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            AppLogger.log("Double Clicked -> " + videoChannelID1 + " vs " + channelDataModel);
            channelDataModel = ChannelRepository.instance.getChannelModel(Integer.parseInt(videoChannelID1));
            if (channelDataModel != null) {
                channelEvent = ChannelRepository.getCurrentEvent(channelDataModel.getChannelId(), Calendar.getInstance().getTimeInMillis());
            }
        }
        if (channelEvent == null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long dayStart = ChannelRepository.getDayStart(currentTime);
            long dayEnd = ChannelRepository.getDayEnd(currentTime);
            channelEvent = MasterActivity.generateNoBroadcastingEvent(activity, dayStart, dayEnd, channelDataModel.getChannelId());
        }
        if (channelEvent != null && channelDataModel != null) {
            movieToPlayerScreen(1, 6, channelEvent, channelDataModel, 2);

        } else {
            String isEPGDownloaded = AppPrefs.getStringPref(this, "isEPGDownloaded");
            String EPGLastSyncTimeShow = AppPrefs.getStringPref(this, "EPGLastSyncTimeShow");
            String errorDetails = "Player2DoubleClicked\n" +
                    "Event=" + channelEvent1 +
                    "\nChannel=" + channelDataModel;
            errorDetails += "\nEPG Download Status=" + isEPGDownloaded + " lastSyncTime=" + EPGLastSyncTimeShow;
            Exception exception = new Exception(errorDetails);
            // Unlike player 1, the failure goes straight to FirebaseCrashlytics.
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

    }

    /**
     * Posts the title update for player 1 (VideoTitleTask mode 0) to the UI thread.
     */
    void setVideoTitlePlayer1(ChannelDataModel channelDataModel, String videoTitle, String year) {
        runOnUiThread(new VideoTitleTask(this, channelDataModel, videoTitle, 0));
    }

    /**
     * Posts the title update for player 2 (VideoTitleTask mode 1) to the UI thread.
     */
    void setVideoTitlePlayer2(ChannelDataModel channelDataModel, String videoTitle, String year) {
        runOnUiThread(new VideoTitleTask(this, channelDataModel, videoTitle, 1));
    }

    /**
     * Audio state passed to setVolumeControl.
     */
    public enum VolumeState {ON, OFF}

    /**
     * Releases every player that exists, each in its own try so a failure on one still lets the
     * others go. Players 1 and 2 go through releasePlayer1/2 and then have their surface painted
     * black. Players 3 to 7 go through PlayerFactory.releasePlayer2; on reported success they are
     * also released and their fields cleared. Otherwise the failure is reported and the player is
     * only paused and stopped, keeping its field.
     */
    private void releasePlayer()
    {
        try {
            if (mPlayer1 != null) {
                releasePlayer1();
                clearOldFrame(mPlayerView1);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.recordException(e);
        }
        try {
            if (mPlayer2 != null) {
                releasePlayer2();
                clearOldFrame(mPlayerView2);

            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.recordException(e);
        }
        AppLogger.log("Player: Release both player in subscription landing");
        try {
            if (mPlayer3 != null)
            {
                boolean isReleased = PlayerFactory.releasePlayer2(mPlayer3,mPlayerView3);
                if (isReleased) {
                    mPlayer3.release();
                    mPlayer3 = null;
                    mPlayerView3.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 3 is Released");
                } else {
                    // Not released cleanly: at least stop playback
                    CrashReporter.reportException(new Exception("Subscription Player3 is not released properly =>"+ mPlayer3));
                    if(mPlayer3!=null)
                    {
                        try {
                            mPlayer3.setPlayWhenReady(false);
                            mPlayer3.stop();
                        } catch (Exception e) {
                            CrashReporter.reportException(e);
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            AppLogger.logException(e);
            CrashReporter.reportException(e);
        }
        try {
            if (mPlayer4 != null) {
                boolean isReleased = PlayerFactory.releasePlayer2(mPlayer4,mPlayerView4);
                if (isReleased) {
                    mPlayer4.release();
                    mPlayer4 = null;
                    mPlayerView4.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 4 is Released");
                } else {
                    CrashReporter.reportException(new Exception("Subscription Player4 is not released properly =>"+ mPlayer4));
                    if(mPlayer4!=null)
                    {
                        try {
                            mPlayer4.setPlayWhenReady(false);
                            mPlayer4.stop();
                        } catch (Exception e) {
                            CrashReporter.reportException(e);
                        }
                    }
                }
            }
        }
        catch (Exception e){
            AppLogger.logException(e);
            CrashReporter.reportException(e);
        }
        try {
            if (mPlayer5 != null) {
                boolean isReleased = PlayerFactory.releasePlayer2(mPlayer5,mPlayerView5);
                if (isReleased) {
                    mPlayer5.release();
                    mPlayer5 = null;
                    mPlayerView5.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 5 is Released");
                } else {
                    CrashReporter.reportException(new Exception("Subscription Player1 is not released properly =>"+ mPlayer5));
                    if(mPlayer5!=null)
                    {
                        try {
                            mPlayer5.setPlayWhenReady(false);
                            mPlayer5.stop();
                        } catch (Exception e) {
                            CrashReporter.reportException(e);
                        }
                    }
                }
            }
        }
    catch (Exception e)
    {
        AppLogger.logException(e);
        CrashReporter.reportException(e);
    }
        try {
            if (mPlayer6 != null) {
                boolean isReleased = PlayerFactory.releasePlayer2(mPlayer6,mPlayerView6);
                if (isReleased) {
                    mPlayer6.release();
                    mPlayer6= null;
                    mPlayerView6.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 6 is Released");
                } else {
                    CrashReporter.reportException(new Exception("Subscription Player6 is not released properly =>"+ mPlayer6));
                    if(mPlayer6!=null)
                    {
                        try {
                            mPlayer6.setPlayWhenReady(false);
                            mPlayer6.stop();
                        } catch (Exception e) {
                            CrashReporter.reportException(e);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            AppLogger.logException(e);
            CrashReporter.reportException(e);
        }
        try {
            if (mPlayer7 != null) {
                boolean isReleased = PlayerFactory.releasePlayer2(mPlayer7,mPlayerView7);
                if (isReleased) {
                    mPlayer7.release();
                    mPlayer7= null;
                    mPlayerView7.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 7 is Released");
                } else {
                    CrashReporter.reportException(new Exception("Subscription Player7 is not released properly =>"+ mPlayer7));
                    if(mPlayer7!=null)
                    {
                        try {
                            mPlayer7.setPlayWhenReady(false);
                            mPlayer7.stop();
                        } catch (Exception e) {
                            CrashReporter.reportException(e);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            AppLogger.logException(e);
            CrashReporter.reportException(e);
        }
    }

    /**
     * Puts the time line back at the guide's left edge before a redraw. The vertical line goes to
     * EPG_MARGIN_LEFT, the diamond is offset by half the line width plus one, and the horizontal
     * line gets width 0. With a 120 px margin and a 4 px line, the diamond's left margin is 120 -
     * 2 + 1 = 119.
     */
    private void resetTimeLine() {
        int EPG_MARGIN_LEFT = (int) getResources().getDimension(R.dimen.EPG_MARGIN_LEFT);
        int line_width = (int) getResources().getDimension(R.dimen.TIME_BAR_TIME_LINE_WIDTH);

        // Vertical time line
        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) verticalTimeLine.getLayoutParams();
        layoutParams0.setMargins(EPG_MARGIN_LEFT, layoutParams0.topMargin, layoutParams0.rightMargin, layoutParams0.bottomMargin);
        verticalTimeLine.setLayoutParams(layoutParams0);

        // Diamond marker, centred on the line
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) diamondViewTimeLine.getLayoutParams();
        layoutParams.setMargins(EPG_MARGIN_LEFT - line_width / 2 + 1, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        diamondViewTimeLine.setLayoutParams(layoutParams);

        // Horizontal time line
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) horizontalTimeLine.getLayoutParams();
        layoutParams1.width = 0;
        layoutParams1.setMargins(EPG_MARGIN_LEFT, layoutParams1.topMargin, line_width, layoutParams1.bottomMargin);
        horizontalTimeLine.setLayoutParams(layoutParams1);
    }

    /**
     * Static access to the guide adapter, used by CustomScrollListener and helper tasks.
     */
    public static ScrollStateHolder getChannelAdapter(SubscriptionActivity subscriptionActivity){
        return subscriptionActivity.channelAdapter;
    }

    /**
     * Highlights the selected player, finds the guide row whose channel id equals channelID and
     * posts a ChannelScrollTask for it. getSelectedChannelIndex never returns -1, so index stays
     * -1 only when the adapter is not a ScrollStateHolder or has no list. An unknown id posts
     * position 0.
     */
    private void resetEPGFocus(int channelID) {
        AppLogger.log("EPG Focus---> resetEPGFocus()" + channelID);
        try {
            highlightSelectedPlayer();
            AppLogger.log("EPG Focus---> resetEPGFocus()" + rcvSmallGuide.getAdapter() + " --> channelNum=" + channelID);
            int index = -1;
            if (rcvSmallGuide.getAdapter() instanceof ScrollStateHolder) {
                List<ChannelDataModel> channelDataModels = ((ScrollStateHolder) rcvSmallGuide.getAdapter()).channels;
                if (channelDataModels != null) {
                    index = getSelectedChannelIndex(channelDataModels, channelID);
                }
            }
            if (index != -1) {
                rcvSmallGuide.post(new ChannelScrollTask(this, index, 1));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.reportException(e);
        }
    }

    /**
     * Called on READY. It drops the black background from clearOldFrame so the video shows
     * through.
     */
    private void resetFrame(PlayerView playerView) {
        playerView.getVideoSurfaceView().setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Runs CarousalRefreshTask mode 1 on a new single-thread executor, with a main-thread handler
     * for its results. onCreate calls this, and provisioning success in loadStyle calls it again.
     */
    private void setStyle() {
        Handler resultHandler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new CarousalRefreshTask(1, resultHandler, this));
    }

    // Entry points used by the runnable/callback classes
    public static  void callRefreshCarousal(int mode,Handler resultHandler,SubscriptionActivity SubscriptionActivity){
        // mode is compared with KEYCODE_DPAD_DOWN inside prepareCarousalRefresh to pick the target
        // row.
        SubscriptionActivity.prepareCarousalRefresh(mode,resultHandler);
    }
    /**
     * Static bridge used by the channelNumberStore observer registered in onResume.
     */
    public static void onResumeCallback(SubscriptionActivity SubscriptionActivity ,Integer mode){
        SubscriptionActivity.onFocusedChannel(mode);
    }
    /**
     * Reads the launch extras and wires the screen. When both EVENT and CHANNEL are present, they
     * become the selected player's event and channel (for preference 1 or 2) and fill the info
     * window. It then starts the clock, styles the header and sets up the expand button. Next it
     * clears and rebuilds the time bar, loads the guide focused on the channelId extra (-1 when
     * absent), and attaches onKeyListener.
     */
    private void setData() {

        int channelId =-1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (getIntent().hasExtra("EVENT") && getIntent().hasExtra("CHANNEL")) {
                if (AppPrefs.getPlayerPref(activity) == 1) {
                    channelEvent1 = (ChannelEvent) getIntent().getExtras().getSerializable("EVENT");
                    channelDataModel1 = (ChannelDataModel) getIntent().getExtras().getSerializable("CHANNEL");
                    updateInfoWindow(channelDataModel1, channelEvent1);
                } else if (AppPrefs.getPlayerPref(activity) == 2) {
                    channelEvent = (ChannelEvent) getIntent().getExtras().getSerializable("EVENT");
                    channelDataModel = (ChannelDataModel) getIntent().getExtras().getSerializable("CHANNEL");
                    updateInfoWindow(channelDataModel, channelEvent);
                }
            }
            isFocusOnEPG = getIntent().getBooleanExtra("isFocusOnEPG", false);
            channelId = getIntent().getIntExtra("channelId", -1);
        }
        getCurrentDateTime();

        setHeaderMenuStyle(horizontalGridView, "3");
        setHeaderToasterStyle(findViewById(R.id.weather_), findViewById(R.id.container));

        btnExpand.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent, getTheme())));
        // The focus tint comes from the style body's focus colour, with a fixed fallback. It uses
        // R.color.focused when the body or the whole style model is missing. When the model exists
        // but has no globals, the tint is left as it was. Gaining focus also re-highlights the
        // selected player.
        btnExpand.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StyleModel mStyleModel = SplashActivity.mStyleModel;
                    if (mStyleModel != null) {
                        if (mStyleModel.getGlobals() != null) {
                            StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                            if (body != null) {
                                btnExpand.setImageTintList(ColorStateList.valueOf(Color.parseColor(checkValueIsNull(body.getFocusColor(), "#ec7a08"))));
                            } else {
                                btnExpand.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.focused, getTheme())));
                            }
                        }
                    } else {
                        btnExpand.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.focused, getTheme())));
                    }
                    highlightSelectedPlayer();
                } else {
                    btnExpand.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent, getTheme())));
                }
            }
        });
        btnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandPlayer();
            }
        });

        // timeSlot must be emptied before getTimebar because buildTimeSlots appends to it. Both
        // adapters are dropped so stale rows are not shown in the meantime.
        timeSlot.clear();
        hgvSmallTimebar.setAdapter(null);
        rcvSmallGuide.setAdapter(null);

        // Four-hour mode is the inverse of the single-day download preference.
        is4HoursEPGDownloaded = !AppPrefs.getBooleanPref(activity, "isSingleDayDataDownloaded");
        getTimebar();
        loadProgramGuide(false,channelId);
        mPlayerView1.setOnKeyListener(onKeyListener);
        mPlayerView2.setOnKeyListener(onKeyListener);
        btnExpand.setOnKeyListener(onKeyListener);
        horizontalGridView.setOnKeyListener(onKeyListener);
    }

    /**
     * Routes audio between players 1 and 2. While paused, both are muted and nothing else happens.
     * Otherwise focus listeners make the focused player audible and selected and mute the other.
     * The initial state follows the player preference, where anything other than 1 means player 2.
     * The player takes focus only when isFocusOnEPG is false; when it is true, focus goes to its
     * guide row instead.
     */
    void setVolume() {
        if (isPause) {
            setVolumeControl(VolumeState.OFF, 1);
            setVolumeControl(VolumeState.OFF, 2);
        } else {
            mPlayerView1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setPlayerFocusStyle(mPlayerView1);
                        mPlayerView1.setSelected(true);
                        mPlayerView2.setSelected(false);
                        setVolumeControl(VolumeState.ON, 1);
                        setVolumeControl(VolumeState.OFF, 2);
                    } else {
                        setPlayerNormalStyle(mPlayerView1);
                    }
                }
            });
            mPlayerView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setPlayerFocusStyle(mPlayerView2);
                        mPlayerView1.setSelected(false);
                        mPlayerView2.setSelected(true);
                        setVolumeControl(VolumeState.ON, 2);
                        setVolumeControl(VolumeState.OFF, 1);
                    } else {
                        setPlayerNormalStyle(mPlayerView2);
                    }
                }
            });

            int player = AppPrefs.getPlayerPref(activity);
            if (player == 1) {
                setVolumeControl(VolumeState.ON, 1);
                setVolumeControl(VolumeState.OFF, 2);
                if (!isFocusOnEPG)
                    mPlayerView1.requestFocus();
                setPlayerNormalStyle(mPlayerView2);
            } else {
                setVolumeControl(VolumeState.ON, 2);
                setVolumeControl(VolumeState.OFF, 1);
                if (!isFocusOnEPG) {
                    mPlayerView2.requestFocus();
                }
                setPlayerNormalStyle(mPlayerView1);
            }

            // Despite its name this holds a channel id, and showEPGGridAsSelectedPlayer matches it
            // against ids. A null channel model for the selected player throws here.
            final Integer channelNumber = AppPrefs.getPlayerPref(activity) == 1 ? channelDataModel1.getChannelId() : channelDataModel.getChannelId();
            showEPGGridAsSelectedPlayer(channelNumber);
            if (isFocusOnEPG) {
                AppLogger.log("SetVolume -> EPG Focus is set on Channel Number=" + (player == 1 ? channelDataModel1.getChannelNumber() : channelDataModel.getChannelNumber()));
                AppLogger.log("Stored LastWatchedChannel=" + AppPrefs.getStringPref(activity, "LastPlayedChannelId"));
                resetEPGFocus(player == 1 ? channelDataModel1.getChannel_id() : channelDataModel.getChannel_id());
            }
        }
    }

    /**
     * Tiles 3 to 6 start muted, while tile 7, which updatePlayerInfo focuses first, starts
     * audible. Each tile turns its sound on while focused and off when focus leaves, so only the
     * focused tile plays audio.
     */
    private void setVolumeATV() {

        setVolumeControl(VolumeState.OFF, 3);
        mPlayerView3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setVolumeControl(VolumeState.ON, 3);
                } else {
                    setVolumeControl(VolumeState.OFF, 3);
                }
            }
        });

        setVolumeControl(VolumeState.OFF, 4);
        mPlayerView4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setVolumeControl(VolumeState.ON, 4);
                } else {
                    setVolumeControl(VolumeState.OFF, 4);
                }
            }
        });

        setVolumeControl(VolumeState.OFF, 5);
        mPlayerView5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setVolumeControl(VolumeState.ON, 5);
                } else {
                    setVolumeControl(VolumeState.OFF, 5);
                }
            }
        });

        setVolumeControl(VolumeState.OFF, 6);
        mPlayerView6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setVolumeControl(VolumeState.ON, 6);
                } else {
                    setVolumeControl(VolumeState.OFF, 6);
                }
            }
        });

        setVolumeControl(VolumeState.ON, 7);
        mPlayerView7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setVolumeControl(VolumeState.ON, 7);
                } else {
                    setVolumeControl(VolumeState.OFF, 7);
                }
            }
        });


    }

    @Override
    public void channelFocused(ChannelDataModel channel) {

    }

    @Override
    public void channelSelected(ChannelDataModel channel) {

    }

    /**
     * Highlights the selected player and selects the guide row whose channel id is channelNum; an
     * unknown id selects row 0.
     */
    void showEPGGridAsSelectedPlayer(int channelNum) {
        AppLogger.log("EPG Focus---> showEPGGridAsSelectedPlayer()" + channelNum);

        try {
            highlightSelectedPlayer();

            AppLogger.log("EPG Focus---> showEPGGridAsSelectedPlayer/()" + rcvSmallGuide.getAdapter() + " --> channelNum=" + channelNum);
            int position = -1;
            if (rcvSmallGuide.getAdapter() instanceof ScrollStateHolder) {
                List<ChannelDataModel> channels = (List<ChannelDataModel>) ((ScrollStateHolder) rcvSmallGuide.getAdapter()).channels;
                if (channels != null) {
                    position = getSelectedChannelIndex(channels, channelNum);
                }
            }

            if (position != -1) {
                rcvSmallGuide.setSelectedPosition(position);
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
            CrashReporter.report(ex);
        }
    }

    /**
     * Schedules the clock task every second after a one-second delay, and mUpdateEPG every five
     * seconds starting now. The pool is created on first use, and both tasks run on its threads,
     * not on the UI thread.
     */
    private void startHandler() {
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(3);
        }
        scheduledExecutorService.scheduleWithFixedDelay(mUpdateClockTask, 1, 1, TimeUnit.SECONDS);
        scheduledExecutorService.scheduleWithFixedDelay(mUpdateEPG, 0, 5, TimeUnit.SECONDS);
    }

    /**
     * Static accessors for the tracked program and its index.
     */
    public static ChannelEvent getCurrentEvent(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.currentEvent;
    }
    public static int getCurrentEventIndex(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.currentEventIndex;
    }


    /**
     * Every five seconds it loads the current program when none is known and moves the time bar to
     * the slot the current time falls in. It does nothing while the repository is in its READING
     * state. Exceptions are swallowed, including an index past the end of timeSlot.
     */
    private final Runnable mUpdateEPG = new Runnable() {
        @Override
        public void run() {
            try {
                if (ChannelRepository.getCurrentState() == ChannelRepository.DatabaseAccessState.READING) {
                    return;

                }
                if (currentEvent == null) {
                    // The selected player decides the channel. When that player has no channel,
                    // the missing preference is reported and this run ends.
                    ChannelDataModel tempChannelDataModel = null;
                    if (AppPrefs.getPlayerPref(activity) == 1)
                        tempChannelDataModel = channelDataModel1;
                    else if (AppPrefs.getPlayerPref(activity) == 2)
                        tempChannelDataModel = channelDataModel;
                    if (tempChannelDataModel == null) {
                        CrashReporter.report(new Exception("No Pref Value"));
                        return;

                    }
                    currentEvent = ChannelRepository.getCurrentEvent(activity, tempChannelDataModel.getChannelId());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The text view is changed on the UI thread, where view changes must
                            // happen; it shows the program's start and end strings.
                            String timeSlotStr = currentEvent.getProgramstart() + " - " + currentEvent.getProgramend();
                            nfTimeSlot.setVisibility(View.VISIBLE);
                            nfTimeSlot.setText(timeSlotStr);
                        }
                    });

                }
                // Moves startingTime forward one slot per tick: a branch fires only when now lies
                // in slot k and startingTime still holds slot k-1's start. With slots 14:30, 15:00
                // and 15:30 and startingTime at 14:30, a tick at 15:02 sets it to 15:00 and tells
                // TimebarAdapter to update column 1. Only slots 0 to 5 are covered; with fewer
                // than seven entries, reaching a missing index throws and ends the tick. The long
                // is unboxed against each Long, so equality is by value.
                if (timeSlot.size() > 0 && !smallEPGDay) {
                    long now = Calendar.getInstance().getTimeInMillis();

                    if (now >= timeSlot.get(0) && now < timeSlot.get(1) && startingTime == 0 && !isFinishing()) {
                        startingTime = timeSlot.get(0);
                        AppLogger.log("Called-> updateEventTime() Update Slot1");
                        TimebarAdapter.instance.updateEventTime(0);

                    } else if (now >= timeSlot.get(1) && now < timeSlot.get(2) && startingTime == timeSlot.get(0) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot2");
                        startingTime = timeSlot.get(1);
                        TimebarAdapter.instance.updateEventTime(1);

                    } else if (now >= timeSlot.get(2) && now < timeSlot.get(3) && startingTime == timeSlot.get(1) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot3");
                        startingTime = timeSlot.get(2);
                        TimebarAdapter.instance.updateEventTime(2);

                    } else if (now >= timeSlot.get(3) && now < timeSlot.get(4) && startingTime == timeSlot.get(2) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot3");
                        startingTime = timeSlot.get(3);
                        TimebarAdapter.instance.updateEventTime(3);

                    } else if (now >= timeSlot.get(4) && now < timeSlot.get(5) && startingTime == timeSlot.get(3) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot3");
                        startingTime = timeSlot.get(4);
                        TimebarAdapter.instance.updateEventTime(4);
                    } else if (now >= timeSlot.get(5) && now < timeSlot.get(6) && startingTime == timeSlot.get(4) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot3");
                        startingTime = timeSlot.get(5);
                        TimebarAdapter.instance.updateEventTime(5);
                    }
                }

            } catch (Exception ex) {
            }

        }
    };
    /**
     * Static accessors for the listeners and helper tasks.
     */
    public static ExoPlayer getPlayer1(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.mPlayer1;
    }

    public static ExoPlayer getPlayer2(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.mPlayer2;
    }

    public static PlayerFactory getExoPlayUtils(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.exoPlayUtils;
    }

    public static boolean get4HoursEPGDownloaded(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.is4HoursEPGDownloaded;
    }

    public static boolean getCurrentDayLoadingDone(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.isCurrentDayLoadingDone;
    }

    /**
     * Rebuilds the time bar and refreshes the visible guide rows; onResume runs it when the last
     * slot start is more than 30 minutes old. It resets startingTime and currentEvent and clears
     * timeSlot before rebuilding it. It then refreshes player titles and the info window through
     * updatePlayerInfoOffline and pulls the time line back to the left.
     */
    void updateEPGGrid() {
        try {
            startingTime = 0;
            currentEvent = null;
            timeSlot.clear();
            hgvSmallTimebar.setAdapter(null);
            getTimebar();
            updatePlayerInfoOffline();
            resetTimeLine();


            // Forgets the row recyclers collected so far.
            ScrollStateHolder.attachedRecyclers.clear();
            // One-shot layout listener: it removes itself on its first call and does nothing else,
            // using the older method name below API 16.
            rcvSmallGuide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rcvSmallGuide.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        rcvSmallGuide.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                }
            });

            if (channelAdapter != null) {
                // Each visible row's tag must hold its adapter position as an Integer, and that
                // position is redrawn with notifyItemChanged. A tag of any other type throws, and
                // the catch below ends the loop.
                for (int i = 0; i < rcvSmallGuide.getChildCount(); i++) {
                    int pos = (int) rcvSmallGuide.getChildAt(i).getTag();
                    ChannelDataModel channel = (ChannelDataModel) channelAdapter.channels.get(pos);
                    channelAdapter.notifyItemChanged(pos);
                }
            }


        } catch (Exception ex) {
            AppLogger.logException(ex);
            CrashReporter.report(ex);
        }

        // Placed after the try, so it is set even when the refresh failed.
        isFillHorizontalGridList = true;


    }


    /**
     * Builds the players from the subscription model; nothing happens when the model is null or
     * reports 0 players. The first default channel set is copied into GenreListHolder's playlist.
     * A count of 2 then sets up players 1 and 2, and a count of 5 sets up the tiles; other counts
     * only copy the playlist. initializePlayer decides whether streams start or only titles and
     * handlers are refreshed.
     */
    private void updatePlayerInfo(boolean initializePlayer) {
        if (subscriptionModel != null && subscriptionModel.getPlayers() != 0) {
            GenreListHolder.playlistSubscription = new PlaylistSubscription();
            for (SubscriptionChannel channel : subscriptionModel.getDefaults().get(0).getChannels()) {

                GenreListHolder.playlistSubscription.add(channel);

            }
            if (subscriptionModel.getPlayers() == 2) {
                amazonLayout.setVisibility(View.VISIBLE);
                androidtvLayout.setVisibility(View.GONE);
                // Player 1 takes the first default channel and player 2 the second, so the set
                // needs at least two entries.
                videoChannelID = subscriptionModel.getDefaults().get(0).getChannels().get(0).getChannel_id();
                videoUrl = subscriptionModel.getDefaults().get(0).getChannels().get(0).getUri();


                try {
                    //Get Channel Object of Player1 from Local Playlist
                    channelDataModel1 = getSelectedChannelDataModel(Integer.parseInt(videoChannelID));

                    // Reached only when neither the id nor any local channel exists. A minimal
                    // model is built from the subscription's number, id, title and uri; a parse
                    // failure there is logged and leaves a model with unset fields.
                    if (channelDataModel1 == null) {
                        try {
                            channelDataModel1 = new ChannelDataModel();
                            channelDataModel1.setChannel_number(Integer.parseInt(subscriptionModel.getDefaults().get(0).getChannels().get(0).getChannel_num()));
                            channelDataModel1.setChannel_id(Integer.parseInt(subscriptionModel.getDefaults().get(0).getChannels().get(0).getChannel_id()));
                            channelDataModel1.setChannel_name(subscriptionModel.getDefaults().get(0).getChannels().get(0).getTitle());
                            channelDataModel1.setPlaybackUrl(videoUrl);
                        } catch (Exception ex) {
                            AppLogger.logException(ex);
                            AppLogger.logException(new Exception("Subscription -> "+subscriptionModel));
                        }
                    }
                    // A null event makes the title call throw. The catch below logs it and reports
                    // it together with the subscription model.
                    channelEvent1 = ChannelRepository.getEventAt(channelDataModel1.getChannelId(), Calendar.getInstance().getTimeInMillis());
                    if (channelDataModel1 != null)
                        setVideoTitlePlayer1(channelDataModel1, channelEvent1.getTitle(), channelEvent1.getDescription());
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                    CrashReporter.report(new Exception(subscriptionModel+ " --> "+ex));
                }

                if (initializePlayer) {
                    // initializePlayer builds a fresh mPlayer1 inside, so the mPlayer1 passed here
                    // is not the player that ends up playing.
                    initializePlayer(mPlayer1, mPlayerView1, loading1, player1Volume, channelDataModel1.getChannelId(), channelDataModel1.getChannelName());

                    // Channels that are not subscribed show the notice overlay, and their player
                    // is stopped and emptied right after it is set up. Otherwise the playback URL
                    // is swapped for the edge cache URL.
                    if (channelDataModel1.getSubscribed().equalsIgnoreCase("false")) {
                        nfContainer1.setVisibility(View.VISIBLE);
                        nfChannelName1.setText(channelDataModel1.getChannelName());
                        nfChannelSubscribed1.setText(R.string.not_subscribed_msg_in_player);
                        loading1.setVisibility(View.GONE);
                        mPlayer1.stop();
                        mPlayer1.clearMediaItems();
                    } else {
                        StreamDataModel streamLink = activity.getStreamData(channelDataModel1.getChannelId());
                        channelDataModel1.setPlayback_url(getEdgeCacheUrl(streamLink));
                    }
                }
                // Player 2 repeats the steps above with the second default channel and the fields
                // without the 1 suffix.
                videoChannelID1 = subscriptionModel.getDefaults().get(0).getChannels().get(1).getChannel_id();
                videoUrl1 = subscriptionModel.getDefaults().get(0).getChannels().get(1).getUri();

                try {
                    //Get channel object of player2 from local playlist
                    channelDataModel = getSelectedChannelDataModel(Integer.parseInt(videoChannelID1));
                    if (channelDataModel == null) {
                        try {
                            channelDataModel = new ChannelDataModel();
                            channelDataModel.setChannel_number(Integer.parseInt(subscriptionModel.getDefaults().get(0).getChannels().get(1).getChannel_num()));
                            channelDataModel.setChannel_id(Integer.parseInt(subscriptionModel.getDefaults().get(0).getChannels().get(1).getChannel_id()));
                            channelDataModel.setChannel_name(subscriptionModel.getDefaults().get(0).getChannels().get(1).getTitle());
                            channelDataModel.setPlaybackUrl(videoUrl1);
                        } catch (Exception ex) {
                            AppLogger.logException(ex);
                        }
                    }
                    channelEvent = ChannelRepository.getEventAt(channelDataModel.getChannelId(), Calendar.getInstance().getTimeInMillis());
                    if (channelDataModel != null)
                        setVideoTitlePlayer2(channelDataModel, channelEvent.getTitle(), channelEvent.getDescription());
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }

                if (initializePlayer) {
                    initializePlayer(mPlayer2, mPlayerView2, loading2, player2Volume, channelDataModel.getChannelId(), channelDataModel.getChannelName());

                    // Same as player 1's block, except that the player is stopped and released
                    // rather than cleared.
                    if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                        nfContainer2.setVisibility(View.VISIBLE);
                        nfChannelName2.setText(channelDataModel.getChannelName());
                        nfChannelSubscribed2.setText(R.string.not_subscribed_msg_in_player);
                        loading2.setVisibility(View.GONE);
                        mPlayer2.stop();
                        mPlayer2.release();
                    } else {
                        StreamDataModel streamLink = activity.getStreamData(channelDataModel.getChannelId());
                        channelDataModel.setPlayback_url(getEdgeCacheUrl(streamLink));
                    }
                }

                // Requests subscription info on a background thread, with the second channel's
                // number and player 2's channel id.
                getSubscriptionInfo(subscriptionModel.getDefaults().get(0).getChannels().get(1).getChannel_num(), Integer.parseInt(videoChannelID1));
                setVolume();
                // A long press does what a double click does. Returning false leaves the long
                // press unconsumed.
                mPlayerView1.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        player1DoubleClick();
                        return false;
                    }
                });
                // A single click selects player 1, stores its channel as LastPlayedChannelId and
                // highlights its guide row. A double click opens it full screen.
                mPlayerView1.setOnClickListener(new ClickListenerWrapper(new DoubleClickListener() {
                    @Override
                    public void onDoubleClick(View view, int position) {
                        player1DoubleClick();
                    }

                    @Override
                    public void onSingleClick(View view, int position) {
                        AppLogger.log("Clicked-> " + channelDataModel1);
                        AppPrefs.putStringPref(activity, "LastPlayedChannelId", "" + channelDataModel1.getChannelId());
                        AppPrefs.setPlayerPref(activity, 1);
                        showEPGGridAsSelectedPlayer(channelDataModel1.getChannelId());
                    }
                }));

                mPlayerView2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        player2DoubleClick();
                        return false;
                    }
                });

                // Player 2's counterpart of the click handling above.
                mPlayerView2.setOnClickListener(new ClickListenerWrapper(new DoubleClickListener() {
                    @Override
                    public void onDoubleClick(View view, int position) {
                        player2DoubleClick();
                    }

                    @Override
                    public void onSingleClick(View view, int position) {
                        AppLogger.log("Clicked-> " + channelDataModel);
                        AppPrefs.putStringPref(activity, "LastPlayedChannelId", "" + channelDataModel.getChannelId());
                        AppPrefs.setPlayerPref(activity, 2);
                        showEPGGridAsSelectedPlayer(channelDataModel.getChannelId());
                    }
                }));

                // The info window follows the selected player; a preference other than 1 or 2
                // leaves it unchanged.
                if (AppPrefs.getPlayerPref(activity) == 1)
                    updateInfoWindow(channelDataModel1, channelEvent1);
                else if (AppPrefs.getPlayerPref(activity) == 2)
                    updateInfoWindow(channelDataModel, channelEvent);


            } else if (subscriptionModel.getPlayers() == 5) {
                // Five-player layout: tile 7 takes focus and is also passed to
                // CompatUtils.setFocusedByDefault on Android O and later. Titles and URLs come
                // from default channels 0 to 4, so the set needs five entries. Each tile click
                // opens full screen with its tile number as mode and one less as playerID: tile 3
                // passes (2, 3) and tile 7 passes (6, 7).
                amazonLayout.setVisibility(View.GONE);
                androidtvLayout.setVisibility(View.VISIBLE);
                mPlayerView7.requestFocus();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CompatUtils.setFocusedByDefault(mPlayerView7);
                }

                String videoTitle3 = subscriptionModel.getDefaults().get(0).getChannels().get(0).getTitle();
                String videoTitle4 = subscriptionModel.getDefaults().get(0).getChannels().get(1).getTitle();
                String videoTitle5 = subscriptionModel.getDefaults().get(0).getChannels().get(2).getTitle();
                String videoTitle6 = subscriptionModel.getDefaults().get(0).getChannels().get(3).getTitle();
                String videoTitle7 = subscriptionModel.getDefaults().get(0).getChannels().get(4).getTitle();


                txtVideoTitle3.setText(videoTitle3);
                txtVideoTitle4.setText(videoTitle4);
                txtVideoTitle5.setText(videoTitle5);
                txtVideoTitle6.setText(videoTitle6);
                txtVideoTitle7.setText(videoTitle7);

                String videoUrl3 = subscriptionModel.getDefaults().get(0).getChannels().get(0).getUri();
                String videoUrl4 = subscriptionModel.getDefaults().get(0).getChannels().get(1).getUri();
                String videoUrl5 = subscriptionModel.getDefaults().get(0).getChannels().get(2).getUri();
                String videoUrl6 = subscriptionModel.getDefaults().get(0).getChannels().get(3).getUri();
                String videoUrl7 = subscriptionModel.getDefaults().get(0).getChannels().get(4).getUri();

                initializePlayer3(videoUrl3);
                initializePlayer4(videoUrl4);
                initializePlayer5(videoUrl5);
                initializePlayer6(videoUrl6);
                initializePlayer7(videoUrl7);

                setVolumeATV();

                mPlayerView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        movieToPlayerScreenOf(SubscriptionActivity.this,2, 3);
                    }
                });

                mPlayerView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        movieToPlayerScreenOf(SubscriptionActivity.this,3, 4);
                    }
                });

                mPlayerView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        movieToPlayerScreenOf(SubscriptionActivity.this,4, 5);
                    }
                });

                mPlayerView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        movieToPlayerScreenOf(SubscriptionActivity.this,5, 6);
                    }
                });

                mPlayerView7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        movieToPlayerScreenOf(SubscriptionActivity.this,6, 7);
                    }
                });

            }
        }
    }

    /**
     * Refreshes players 1 and 2 from the cached static models without the network. With any model
     * or event missing, it calls handleAPIFailure and stops. Otherwise it rebuilds the id and URL
     * strings and fetches each player's program at the current time. It then updates both titles,
     * logging a missing event, and finally the selected player's info window.
     */
    void updatePlayerInfoOffline() {
        if (channelDataModel == null || channelDataModel1 == null || channelEvent == null || channelEvent1 == null) {
            activity.handleAPIFailure();
            return;
        }
        videoChannelID = channelDataModel1.getChannel_id()+"";
        videoUrl = channelDataModel1.getPlaybackUrl();

        try {
            channelEvent1 = ChannelRepository.getEventAt(channelDataModel1.getChannelId(), Calendar.getInstance().getTimeInMillis());
            setVideoTitlePlayer1(channelDataModel1, channelEvent1.getTitle(), channelEvent1.getDescription());
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        videoChannelID1 = channelDataModel.getChannel_id()+"";

        videoUrl1 = channelDataModel.getPlaybackUrl();

        try {
            channelEvent = ChannelRepository.getEventAt(channelDataModel.getChannelId(), Calendar.getInstance().getTimeInMillis());
            setVideoTitlePlayer2(channelDataModel, channelEvent.getTitle(), channelEvent.getDescription());
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        if (AppPrefs.getPlayerPref(activity) == 1)
            updateInfoWindow(channelDataModel1, channelEvent1);
        else if (AppPrefs.getPlayerPref(activity) == 2)
            updateInfoWindow(channelDataModel, channelEvent);

    }

    /**
     * Teardown, run from onDestroy. isPause is set first, so the player listeners stop resuming
     * playback and the init methods return early while players are released. Then the views are
     * emptied, the idle timer is cancelled, the scheduled pool is shut down with interrupts and
     * the receiver is unregistered.
     */
    @Override
    public void destroy() {
        isPause = true;
        releasePlayer();
        removeAllPlayerViews();
        watchFeatureHelper.cancelAll();
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdownNow();
        if (epgDataReceiver != null) {
            unregisterReceiver(epgDataReceiver);
        }
    }

    /**
     * Drops navigation keys that arrive too soon after the last accepted key, returning true so
     * nothing else sees them. Any accepted event, key-up included, updates the timestamp, so a
     * quick press right after a key-up is also dropped.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        long now = System.currentTimeMillis();
        // Avoid events that are triggered too fast.
        if (isNavigationKeyPressed(event.getKeyCode()) && isInputIgnoreRequired(now, mLastKeyDownTime)) {
            return true;
        }
        mLastKeyDownTime = now;
        return super.dispatchKeyEvent(event);
    }
    /**
     * Starts a stream on player 1 or 2, returning at once while paused. For views 1 and 2 the
     * player argument is discarded and replaced by a new player from initializePlayer1/2; any
     * other view uses the argument as given. It applies PlayerFactory's track selection and sets
     * audio attributes without audio focus handling. The media item is built from the edge cache
     * URL, the name in signStr and the stream's encryption URL and DRM platform, and a known
     * volume is restored.
     */
    public void initializePlayer(ExoPlayer player, PlayerView mPlayerView, ProgressBar progressBar, float volume, int currentChannelId, String signStr) {
           if (isPause) {
            return;
        }
        mTrackSelector = getTrackSelector(0);

        if (mPlayerView1.getId() == mPlayerView.getId()) {
            initializePlayer1();
            player = mPlayer1;
        } else if (mPlayerView2.getId() == mPlayerView.getId()) {
            initializePlayer2();
            player = mPlayer2;
        }

        TrackSelectionParameters trackSelectionParameters = PlayerFactory.getTrackSelectionParameters(6);
        player.setTrackSelectionParameters(trackSelectionParameters);
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).build(), false);
        mPlayerView.setPlayer((ExoPlayer)player);

        StreamDataModel streamData = getStreamData(currentChannelId);
        MediaItem mediaItem = exoPlayUtils.buildMediaItem(getEdgeCacheUrl(streamData),signStr,streamData.getEncryption_url(), streamData.getDrm_platform());
        player.setMediaSource(exoPlayUtils.createMediaSource2(mediaItem));
        if(volume!=-1){
            player.setVolume(volume);
        }
        // play-when-ready is set before prepare, so playback begins as soon as enough data is
        // buffered.
        player.setPlayWhenReady(true);
        player.prepare();
    }
    /**
     * Places the now marker on the time bar from the minutes elapsed since startingTime. Minutes
     * are truncated, so 14:45:59 with a 14:30 start counts as 15, and calculateScrollingDistance
     * turns them into pixels. The vertical line sits that far right plus the twoNDp margin, and
     * the diamond is centred on it by subtracting half the tenDp size. The horizontal line is as
     * wide as the elapsed distance.
     */
    public void drawTimeline() {
        Calendar rightNow = Calendar.getInstance();
        long currentDatetimeInMilis = rightNow.getTimeInMillis();
        Resources r = getResources();
        int diamondImage = (int) r.getDimension(R.dimen.tenDp);
        long eventStartedTime= startingTime;
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        int widthInPixcelWhichIsPlayedAlready = (int) (calculateScrollingDistance((int) (((currentDatetimeInMilis - eventStartedTime) / 1000 / 60))));

        // For Vertical Line
        RelativeLayout.LayoutParams verticalDividerLayoutParam = (RelativeLayout.LayoutParams) verticalTimeLine.getLayoutParams();
        int marginInPixel = (int) (r.getDimension(R.dimen.twoNDp));
        verticalDividerLayoutParam.setMargins(widthInPixcelWhichIsPlayedAlready + marginInPixel, verticalDividerLayoutParam.topMargin, verticalDividerLayoutParam.rightMargin, verticalDividerLayoutParam.bottomMargin);
        verticalTimeLine.setLayoutParams(verticalDividerLayoutParam);

        // For Diamond
        RelativeLayout.LayoutParams diamondDividerLayoutParam = (RelativeLayout.LayoutParams) diamondViewTimeLine.getLayoutParams();
        diamondDividerLayoutParam.setMargins(widthInPixcelWhichIsPlayedAlready + marginInPixel - diamondImage / 2, diamondDividerLayoutParam.topMargin, diamondDividerLayoutParam.rightMargin, diamondDividerLayoutParam.bottomMargin);
        diamondViewTimeLine.setLayoutParams(diamondDividerLayoutParam);


        // For Horizontal Line
        RelativeLayout.LayoutParams horizontalTimeLineLayoutParam = (RelativeLayout.LayoutParams) horizontalTimeLine.getLayoutParams();
        horizontalTimeLineLayoutParam.width = (widthInPixcelWhichIsPlayedAlready);
        horizontalTimeLineLayoutParam.setMargins((int) (r.getDimension(R.dimen.twoNDp)), horizontalTimeLineLayoutParam.topMargin, diamondImage, horizontalTimeLineLayoutParam.bottomMargin);
        horizontalTimeLine.setLayoutParams(horizontalTimeLineLayoutParam);

    }
    /**
     * Opens the full guide for the selected player; a preference other than 1 or 2 does nothing.
     */
    public void expandPlayer() {
        try {
            if (AppPrefs.getPlayerPref(activity) == 1) {
                moveToFullScreenEPG(channelEvent1, channelDataModel1);
            } else if (AppPrefs.getPlayerPref(activity) == 2) {
                moveToFullScreenEPG(channelEvent, channelDataModel);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
    }
  /**
   * Fetches the subscription landing data. On success it stores the model, loads the header logo
   * when its URL is not empty, and sets up the players, with isInitPlayerRequired deciding whether
   * streams start. On failure the cached models are used through updatePlayerInfoOffline.
   */
  public void getSubscription(boolean isInitPlayerRequired) {
        apiCallForSubscriptionTvLanding(new SubscriptionTvLandingAPICallBack() {
            @Override
            public void onSuccess(SubscriptionModel subscriptionModel) {
                SubscriptionActivity.this.subscriptionModel = subscriptionModel;
                if (!subscriptionModel.getHeader_logo().isEmpty()) {

                    RequestOptions requestOptions = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    ImageLoader.load(activity, subscriptionModel.getHeader_logo(), DrawableTransitionOptions.withCrossFade(), requestOptions, (ImageView) findViewById(R.id.subsImg));
                }
                updatePlayerInfo(isInitPlayerRequired);
            }

            @Override
            public void onFailure(String requestType, int errorStatus, String errorMsg) {
                updatePlayerInfoOffline();
            }
        });
    }
    /**
     * Replaces player 1 with a new PlayerFactory player, returning at once while paused and
     * releasing any existing player first. Its listener drives loading1, keeps playback running
     * while not paused, and recovers or stops on errors. An EventLogger subclass adds decoder,
     * frame and size logging.
     */
    public void initializePlayer1() {
        AppLogger.log("SubscriptionActivity initializePlayer1 isPause=" + isPause);
        if (isPause) {
            return;
        }
        mTrackSelector =  getTrackSelector(6);
        if (mPlayer1 != null) {
            releasePlayer1();
        }
        mPlayer1 = exoPlayUtils.createPlayer(new Player.Listener() {
            @Override
            public void onIsLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                    // 2 = buffering, 3 = ready, 4 = ended
                    if(playbackState == 2){
                    loading1.setVisibility(View.VISIBLE);
                }else if(playbackState == 3){
                        loading1.setVisibility(View.INVISIBLE);
                        resetFrame(mPlayerView1);
                }else if(playbackState == 4){
                        loading1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // For change reason 2, play-when-ready is switched straight back on unless the
                // screen is paused.
                if(reason == 2 && !isPause) {
                        getPlayer1(SubscriptionActivity.this).setPlayWhenReady(true);
                 }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            // Whenever playback stops with play-when-ready off and the screen is not paused, it is
            // switched back on. So only the static pause flag can keep player 1 stopped.
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if(!getPlayer1(SubscriptionActivity.this).getPlayWhenReady() && !isPause) {
                     getPlayer1(SubscriptionActivity.this).setPlayWhenReady(true);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            // Ignores errors once the player field is null. Behind-live-window errors jump back to
            // the default position and prepare again. Other errors are logged, and those whose
            // stack trace mentions a release timeout end there. The rest collect channel and
            // stream details when a media item is set. isInitRequiredAfterError then decides
            // between seeking and preparing again or stopping and clearing, and the error goes to
            // Crashlytics with those details.
            @Override
            public void onPlayerError(PlaybackException error) {
                if (getPlayer1(SubscriptionActivity.this) == null) {
                    return;
                }
                String errorMsg = error.getErrorCodeName();
                int error_code  = error.errorCode;
                AppLogger.log("Subscription Player1: "+errorMsg+" "+error.getMessage()+" cause="+ error.getCause());
                if(error_code == PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED)
                    Log.e("MediaApp", "DRM --> License acquisition failed", error);
                if (error_code == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    getPlayer1(SubscriptionActivity.this).seekToDefaultPosition();
                    getPlayer1(SubscriptionActivity.this).prepare();
                } else {
                    AppLogger.logException(error);
                    StringWriter errors = new StringWriter();
                    error.printStackTrace(new PrintWriter(errors));
                    if (errors.toString().contains("Player release timed out")) {
                        return;
                    }

                    String print = "-";
                    if(getPlayer1(SubscriptionActivity.this).getCurrentMediaItem() != null) {
                        print = FragmentUtils.newBuilder2(channelDataModel1.toString(), "\n StreamData=")
                                .append(getStreamData(channelDataModel1.getChannel_id()))
                                .toString();
                    }

                    boolean isReInitRequired = activity.isInitRequiredAfterError(error);
                    if(isReInitRequired) {
                        getPlayer1(SubscriptionActivity.this).seekToDefaultPosition();
                        getPlayer1(SubscriptionActivity.this).prepare();
                    }else{
                        getPlayer1(SubscriptionActivity.this).stop();
                        getPlayer1(SubscriptionActivity.this).clearMediaItems();
                    }
                    String finalPrint = print;
                    AppLogger.log("Subscription Player1 Error: " + finalPrint);
                    setCustomeFieldCrashlytics(FirebaseCrashlytics.getInstance(), "Subscription Activity Player1", finalPrint, SubscriptionActivity.this);
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onRenderedFirstFrame() {
                if (getPlayer1(SubscriptionActivity.this) != null)
                    PlayerFactory.logTracks(getPlayer1(SubscriptionActivity.this));
            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            @Override
            public void onCues(CueGroup cues) {

            }

            @Override
            @Deprecated
            public void onCues(List cues) {

            }

            @Override
            public void onMetadata(Metadata metadata) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {

            }
        });
        // Overrides that call super keep EventLogger's own log line and add one to AppLogger.
        // Overrides with empty bodies replace EventLogger's output for those events with nothing.
        mPlayer1.addAnalyticsListener(new EventLogger("Player1") {
            @Override
            public void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {
                AppLogger.log("TopNav -> Subscription > Player1 AudioCodecError " + audioCodecError);
            }

            @Override
            public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                super.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
                AppLogger.log("TopNav -> Subscription > Player1 Audio Decoder Initialize " + decoderName);
            }

            @Override
            public void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
                super.onAudioDecoderReleased(eventTime, decoderName);
                AppLogger.log("TopNav -> Subscription > Player1 onAudioDecoderReleased " + decoderName);
            }

            @Override
            public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {
            }

            @Override
            public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
                super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
                AppLogger.log("TopNav -> Subscription > Player1 Audio Underrun " + bufferSize + " " + bufferSizeMs + " " + elapsedSinceLastFeedMs);
            }

            @Override
            public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {
            }

            @Override
            public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
            }

            @Override
            public void onCues(EventTime eventTime, CueGroup cueGroup) {
            }

            public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(EventTime eventTime, int volume, boolean muted) {
            }

            @Override
            @Deprecated
            public void onDrmKeysLoaded(EventTime eventTime) {
            }

            @Override
            @Deprecated
            public void onDrmSessionAcquired(EventTime eventTime) {
            }

            @Override
            public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
                super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
                AppLogger.log("TopNav -> Subscription > Player1 VideoFrames Dropped: " + droppedFrames + " frames " + elapsedMs + " ms");
            }

            @Override
            public void onEvents(Player player, AnalyticsListener.Events events) {
            }

            @Override
            public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            }

            @Override
            public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            }

            @Override
            @Deprecated
            public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            }

            @Override
            @Deprecated
            public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
            }

            public void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
            }

            @Override
            public void onPlayerError(EventTime eventTime, PlaybackException error) {
                super.onPlayerError(eventTime, error);
                Log.e("MediaApp", "TopNav -> Subscription > Player1 error: " + error.getMessage(), error);
            }

            @Override
            public void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {
            }

            @Override
            public void onPlayerReleased(EventTime eventTime) {
            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
            }

            public void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata playlistMetadata) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(EventTime eventTime, int reason) {
            }

            public void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) {
            }

            public void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) {
            }

            @Override
            @Deprecated
            public void onSeekStarted(EventTime eventTime) {
            }

            @Override
            public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
            }

            @Override
            public void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {
                AppLogger.log("TopNav -> Subscription > Player1 VideoCodecError " + videoCodecError);
            }

            @Override
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
                AppLogger.log("TopNav -> Subscription > Player1 Video Decoder Initialize " + decoderName);
            }

            @Override
            public void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
                super.onVideoDecoderReleased(eventTime, decoderName);
                AppLogger.log("TopNav -> Subscription > Player1 Video Decoder Released " + decoderName);
            }

            @Override
            public void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
            }

            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
                super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
                AppLogger.log("TopNav -> Subscription > Player1 VideoInputFormatChanged: " + format + "x");
            }

            @Override
            public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
                super.onVideoSizeChanged(eventTime, videoSize);
                AppLogger.log("TopNav -> Subscription > Player1 Video size changed: " + videoSize.width + "x" + videoSize.height);
            }

            @Override
            @Deprecated
            public void onCues(EventTime eventTime, List cues) {
            }

            @Override
            public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
            }

            @Override
            @Deprecated
            public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
            }

            @Override
            @Deprecated
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
            }

            @Override
            @Deprecated
            public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }
        });
    }
    /**
     * Runs MainThreadTask mode 0 on a new single-thread executor, with a main-looper handler for
     * results.
     */
    public void getTimebar() {
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new MainThreadTask(0, handler, this));
    }
    /**
     * Runs PopupHideRunnable mode 3 with the channel values on a new single-thread executor.
     */
    public void getSubscriptionInfo(String coId, Integer contentType) {
        Executors.newSingleThreadExecutor().execute(new PopupHideRunnable(this, coId, contentType, 3));
    }
    /**
     * Runs SplashUiTask mode 13 for the channel on a new single-thread executor; a null channel is
     * only logged.
     */
    public void getSubscriptionChannels(ChannelDataModel channelDataModel) {
        if (channelDataModel != null) {
            Executors.newSingleThreadExecutor().execute(new SplashUiTask(13, this, channelDataModel));
        } else {
            AppLogger.log("SubscriptionActivity getSubscriptionChannels ==>" + channelDataModel);
        }
    }
             /**
              * Exits to the live TV screen. It releases the players, empties their views and drops
              * any pending channel info. It then resets channelNumberStore to -1 and the
              * pending-change flag to false, opens LiveTVActivity with MODE 1, and finishes
              * without the pause-time release.
              */
             @Override
             public void handleOnBackPressed() {
        releasePlayer();
        removeAllPlayerViews();
        AppContainer.getInstance().pendingChannelInfo = null;
        ((MutableLiveData)AppContainer.getInstance().channelNumberStore).setValue(-1);
        ((MutableLiveData)AppContainer.getInstance().channelNumberChangePending).setValue(false);
        Intent intent = new Intent(this, LiveTVActivity.class);
        intent.putExtra("MODE", 1);
        startActivity(intent);
        finishSubscriptionActivity();
    }

    /**
     * Returns whether the channel search helper consumed OK; false before onCreate creates the
     * helper.
     */
    public boolean handleOKForChannelSearch() {
        if (searchChannelNumberHelper != null)
            return searchChannelNumberHelper.handleOKForChannelSearch();
        else return  false;
    }
     /**
      * Marks the preferred player view selected and gives it the focus style, while the other gets
      * the normal style. Any preference other than 1 styles player 2.
      */
     public void highlightSelectedPlayer(){
        int curPlayer = AppPrefs.getPlayerPref(activity);
        mPlayerView1.setSelected(curPlayer == 1);
        mPlayerView2.setSelected(curPlayer == 2);
        if (curPlayer == 1) {
            setPlayerNormalStyle(mPlayerView2);
            setPlayerFocusStyle(mPlayerView1);
        } else {
            setPlayerNormalStyle(mPlayerView1);
            setPlayerFocusStyle(mPlayerView2);
        }
    }

    /**
     * Player 2's counterpart of initializePlayer1, using track selector 0 instead of 6 and
     * info-level logging.
     */
    public void initializePlayer2() {
        AppLogger.info("SubscriptionActivity initializePlayer2 isPause=" + isPause);

        if (isPause)
            return;

        mTrackSelector = getTrackSelector(0);
        if (mPlayer2 != null) releasePlayer2();
        mPlayer2 = exoPlayUtils.createPlayer(new Player.Listener() {
            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onCues(@NonNull CueGroup cueGroup) {

            }


            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {
            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Same auto-resume rule as player 1: only the static pause flag keeps it stopped.
                if (!getPlayer2(SubscriptionActivity.this).getPlayWhenReady() && !SubscriptionActivity.isPause)
                    getPlayer2(SubscriptionActivity.this).setPlayWhenReady(true);
            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {

            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItemConfig, int i) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }


            @Override
            public void onMetadata(@NonNull Metadata metadata) {

            }


            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                if (reason == 2 && !SubscriptionActivity.isPause)
                    getPlayer2(SubscriptionActivity.this).setPlayWhenReady(true);

            }


            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == 2) { // buffering
                    loading2.setVisibility(View.VISIBLE);
                } else if (playbackState == 3) { // ready
                    loading2.setVisibility(View.INVISIBLE);
                    resetFrame(mPlayerView2);
                } else if (playbackState == 4) { // ended
                    loading2.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                if (getPlayer2(SubscriptionActivity.this) != null) {
                    AppLogger.info("Subscription Player2: " + error.getErrorCodeName() + " " + error.getMessage() + " cause=" + error.getCause());
                    // Error code 1002 is recovered by seeking to the default position and
                    // preparing again.
                    if (error.errorCode == 1002) {
                        getPlayer2(SubscriptionActivity.this).seekToDefaultPosition();
                        getPlayer2(SubscriptionActivity.this).prepare();
                    } else {
                        AppLogger.error(error);

                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        error.printStackTrace(pw);

                        // Release timeouts stop here; all other errors go on to recovery and
                        // reporting.
                        if (!sw.toString().contains("Player release timed out")) {
                            String streamData = "";
                            if (getPlayer2(SubscriptionActivity.this).getCurrentMediaItem() != null)
                                streamData = channelDataModel.toString() + "\n StreamData=" + getStreamData(channelDataModel.getChannel_id()) + "";
                            else
                                streamData = "-";
                            // Whether to recover is decided per error. It either rebuilds the
                            // playback or stops the player and empties it.
                            boolean isReset = activity.isInitRequiredAfterError(error);
                            if (isReset) {
                                getPlayer2(SubscriptionActivity.this).seekToDefaultPosition();
                                getPlayer2(SubscriptionActivity.this).prepare();
                            } else {
                                getPlayer2(SubscriptionActivity.this).stop();
                                getPlayer2(SubscriptionActivity.this).clearMediaItems();
                            }

                            AppLogger.info("Subscription Player2: " + streamData);

                            //Crashlytics custom field
                            setCustomeFieldCrashlytics(FirebaseCrashlytics.getInstance(), "Subscription Activity Player2", streamData, SubscriptionActivity.this);

                            //Record exception to Crashlytics
                            FirebaseCrashlytics.getInstance().recordException(error);
                        }
                    }
                }

            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) {

            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            public void onPlaylistMetadataChanged(MediaMetadata arg1) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {


            }

            @Override
            public void onRenderedFirstFrame() {
                if (getPlayer2(SubscriptionActivity.this) != null)
                    getExoPlayUtils(SubscriptionActivity.this).logTracks(getPlayer2(SubscriptionActivity.this));
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

            }

            @Override
            public void onTracksChanged(@NonNull Tracks tracks) {
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            @Override
            @Deprecated
            public void onCues(List cues) {

            }

            @Override
            public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {

            }
        });
        // Same logging scheme as player 1's EventLogger subclass, with fewer overrides that add
        // lines.
        mPlayer2.addAnalyticsListener(new EventLogger("Player2") {
            @Override
            public void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {

            }

            @Override
            public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                super.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
                AppLogger.info("TopNav -> Subscription > Player2 Audio Decoder Initialize " + decoderName);
            }

            @Override
            public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {

            }

            @Override
            public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {

            }

            @Override
            public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

            }

            @Override
            public void onCues(EventTime eventTime, CueGroup cueGroup) {

            }

            public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(EventTime eventTime, int volume, boolean muted) {
            }

            @Override
            @Deprecated
            public void onDrmKeysLoaded(EventTime eventTime) {

            }

            @Override
            @Deprecated
            public void onDrmSessionAcquired(EventTime eventTime) {

            }

            @Override
            public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
                super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
                AppLogger.info("TopNav -> Subscription > Player2 VideoFrames Dropped: " + droppedFrames + " frames " + elapsedMs + " ms");
            }

            @Override
            public void onEvents(Player player, AnalyticsListener.Events events) {

            }

            @Override
            public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            @Deprecated
            public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

            }

            @Override
            @Deprecated
            public void onLoadingChanged(EventTime eventTime, boolean isLoading) {

            }

            public void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {

            }

            @Override
            public void onPlayerError(EventTime eventTime, PlaybackException error) {
                super.onPlayerError(eventTime, error);
                Log.e("MediaClient", "TopNav -> Subscription > Player1 error: " + error.getMessage(), error);
            }

            @Override
            public void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {

            }

            @Override
            public void onPlayerReleased(EventTime eventTime) {

            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {

            }

            public void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(EventTime eventTime, int reason) {

            }

            public void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) {
            }

            public void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) {
            }

            @Override
            @Deprecated
            public void onSeekStarted(EventTime eventTime) {

            }

            @Override
            public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters) {

            }

            @Override
            public void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {

            }

            @Override
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
                AppLogger.info("TopNav -> Subscription > Player2 Video Decoder Initialize " + decoderName);
            }

            @Override
            public void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {

            }

            @Override
            public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
                super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
                AppLogger.info("TopNav -> Subscription > Player2 VideoInputFormatChanged: " + format + "x");
            }

            @Override
            public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
                super.onVideoSizeChanged(eventTime, videoSize);
                AppLogger.info("TopNav -> Subscription > Player2 Video size changed: " + videoSize.width + "x" + videoSize.height);
            }

            @Override
            @Deprecated
            public void onCues(EventTime eventTime, List cues) {

            }

            @Override
            public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {

            }

            @Override
            @Deprecated
            public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {

            }

            @Override
            @Deprecated
            public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {

            }

            @Override
            @Deprecated
            public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }
        });
    }

    /**
     * Shows the guide spinner, hides the channel row and writes today's date as weekday plus
     * month/day. Only when the repository has channels does it swap them back and start
     * FillChannelTask with the buffering flag and focus position. With no channels the spinner
     * stays until a later call, such as the one from the EPG changed broadcast, finds some.
     */
    public void loadProgramGuide(boolean showBuffering, int focusPosition) {
        findViewById(R.id.progressBarEPG).setVisibility(View.VISIBLE);
        findViewById(R.id.categoryRow1).setVisibility(View.GONE);

        TextView txtDate = findViewById(R.id.txtDate1);
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE MM/dd");
        txtDate.setText(simpledateformat.format(new Date()));
        if (ChannelRepository.getChannelCount() > 0) {
            findViewById(R.id.categoryRow1).setVisibility(View.VISIBLE);
            findViewById(R.id.progressBarEPG).setVisibility(View.GONE);
            fillChannel(showBuffering, focusPosition);
        }

    }

    /**
     * Opens the full guide for the given channel after releasing the players. The event and
     * channel go into the extras only when both exist. Without a subscription model nothing is
     * started and the screen stays open. Otherwise it ends with plain finish(), so
     * isRequiredToPause stays true and the following onPause runs its release path again.
     */
    public void moveToFullScreenEPG(ChannelEvent event, ChannelDataModel model) {
        releasePlayer();
        Intent toy = new Intent(this, FullEPGActivity.class);
        if (event != null && model != null) {

            generateClickEvent("ExpandGuide", "EPG", model.getChannelId() + "");

            toy.putExtra("EVENT", event);
            toy.putExtra("CHANNEL", model);
        }
        isFocusOnEPG = true;
        if (subscriptionModel == null)
            return;
        toy.putExtra("headerLogo", subscriptionModel.getHeader_logo());
        toy.putExtra("COMEFROM", getClass().getSimpleName());

        toy.putExtras(ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        startActivity(toy);
        finish();
    }


    /**
     * Sets the screen up in a fixed order. It resets the static startingTime and isPause carried
     * over from an earlier instance, inflates the layout, creates the player factory and registers
     * the receiver. It builds the scroll listener and the channel search helper before Init, which
     * attaches and uses them, then runs Init, setStyle and setData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startingTime = 0;

        isPause = false;
        generateScreenOpen("EpgGuide", getClass().getSimpleName());

        setContentView(R.layout.activity_subscription);
        exoPlayUtils = new PlayerFactory(this);

        registerBroadcastReceiver(this, epgDataReceiver, new IntentFilter("ACTION_EPG_CHANGED"));
        registerBroadcastReceiver(this, epgDataReceiver, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));
        registerBroadcastReceiver(this,
                epgDataReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        registerBroadcastReceiver(this,
                epgDataReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));

        customScrollListener = new CustomScrollListener();
        searchChannelNumberHelper = new ChannelSearchHelper() {
            @Override
            public void searchChannel(int channelNumber) {
                mTxtChannelChanger.animate().alpha(0).setDuration(300);
                // A five-digit number such as 12345 is handled as a special code. Anything else,
                // such as 205, is looked up as a channel number, and a not-found message is shown
                // when no row matches.
                if (("" + channelNumber).length() == 5)
                    handleSpecialCode(channelNumber);
                else
                    try {
                        //show a message when no channel has this number
                        if (!SubscriptionActivity.this.jumpToSelectedChannel(channelNumber))
                            showMessageToUser(String.format(Locale.ENGLISH, getString(R.string.channel_not_found), "" + channelNumber));
                    } catch (Exception e) {
                        AppLogger.error(e);
                        CrashReporter.report(e);
                    }

            }
        };
        setSearchChannelNumberHelper(searchChannelNumberHelper, mTxtChannelChanger);

        // When the still-watching prompt gets no answer, the screen exits as if BACK were pressed.
        watchFeatureHelper.listener = new DialogListener() {
            @Override
            public void onNoUserInput() {
                AppLogger.info("No Input from user - subscriptionActivity");
                handleOnBackPressed();
            }

            @Override
            public void onStillWatching() {

            }
        };

        Init();
        setStyle();
        setData();

        // Overrides the isFocusOnEPG extra read in setData: any FOCUS_ON value other than PLAYER
        // sends focus to the guide.
        if (getIntent().hasExtra("FOCUS_ON"))
            isFocusOnEPG = !getIntent().getStringExtra("FOCUS_ON").equals("PLAYER");

        // The helper gets the overlay view again because mTxtChannelChanger was still null when
        // setSearchChannelNumberHelper ran before Init.
        searchChannelNumberHelper.setmTxtChannelChanger(mTxtChannelChanger);
        activity.uploadEPGuideLog();
    }

    /**
     * super first, then the activity's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    /**
     * Cancels the idle timer. Unless a deliberate exit cleared isRequiredToPause, it also marks
     * the screen paused, stops observing channelNumberStore and releases all players.
     */
    @Override
    public void onPause() {
        super.onPause();
        watchFeatureHelper.cancelAll();
        if (isRequiredToPause) {
            isPause = true;
            // detach every observer this activity registered on the channel number store
            MutableLiveData channelNumberStore = (MutableLiveData) AppContainer.getInstance().channelNumberStore;
            channelNumberStore.removeObservers(this);
            releasePlayer();
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        AppLogger.info("SubscriptionActivity " + isRequiredToPause);
        if (isRequiredToPause) {
            // Minutes since the current slot began: a 14:30 slot resumed at 15:05 gives 35, which
            // is over 30, so the grid is rebuilt. While startingTime is still 0, the age counts
            // minutes since the epoch, so the grid is rebuilt as well.
            int age = (int) ((Calendar.getInstance().getTimeInMillis() - startingTime) / 1000 / 60);
            if (age > 30)
                updateEPGGrid();
            // Cleared before the player setup below, which returns early while paused.
            isPause = false;
            try {
                // Channel info left by another screen is applied to the selected player, then
                // cleared, and both players' titles and the info window are refreshed from it.
                ChannelInfo pendingUpdate = (ChannelInfo) AppContainer.getInstance().
                        pendingChannelInfo;
                if (pendingUpdate != null) {
                    if (AppPrefs.getPlayerPref(activity) == 1) {
                        channelEvent1 = pendingUpdate.getChannelEvent();
                        channelDataModel1 = pendingUpdate.getChannelDataModel();
                        updateInfoWindow(channelDataModel1, channelEvent1);
                    } else if (AppPrefs.getPlayerPref(activity) == 2) {
                        channelEvent = pendingUpdate.getChannelEvent();
                        channelDataModel = pendingUpdate.getChannelDataModel();
                        updateInfoWindow(channelDataModel, channelEvent);
                    }

                    AppContainer.getInstance().
                            pendingChannelInfo = null;
                    updatePlayerInfoOffline();
                }
                isgetSubscriptionChannelCalled = false;
                AppLogger.info("SubscriptionActivity channelDataModel=" + channelDataModel + ", channelEvent=" + channelEvent + ", channelDataModel1=" + channelDataModel1 + ", channelEvent1=" + channelEvent1);
                // With any model or event missing, the subscription is fetched and players are
                // built. Otherwise getSubscriptionChannels runs for the selected player's channel.
                if (channelDataModel == null || channelEvent == null || channelDataModel1 == null || channelEvent1 == null) {
                    AppLogger.info("SubscriptionActivity getSubscription()");
                    getSubscription(true);
                } else {
                    if (AppPrefs.getPlayerPref(activity) == 1) {
                        AppLogger.info("SubscriptionActivity getSubscriptionChannels() channelDataModel1=" + channelDataModel1 + ", channelEvent1=" + channelEvent1);
                        getSubscriptionChannels(channelDataModel1);
                    } else if (AppPrefs.getPlayerPref(activity) == 2) {
                        AppLogger.info("SubscriptionActivity getSubscriptionChannels() channelDataModel=" + channelDataModel + ", channelEvent=" + channelEvent);
                        getSubscriptionChannels(channelDataModel);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.error(e);
            }

            ((MutableLiveData<Integer>) AppContainer.getInstance().channelNumberStore).observe(this,
                    guideNumber -> onResumeCallback(this, (Integer) guideNumber));
            getCurrentDateTime();
            startHandler();
        }
        // Runs on every resume, even when a deliberate exit skipped the block above. It re-arms
        // isRequiredToPause so the next pause releases the players again.
        startWatchHandler();
        isRequiredToPause = true;
        isPause = false;
    }


    /**
     * Refreshes the guide through TaskRunnable3 mode 5 on a new single-thread executor, with a
     * main-thread handler. It runs only when the adapter exists and focusActive is false.
     */
    @Override
    public void refreshCarousal(int playerId) {
        try {
            if (channelAdapter != null && !channelAdapter.focusActive && rcvSmallGuide != null) {
                Handler uiHandler = new Handler(Looper.getMainLooper());
                Executors.newSingleThreadExecutor().execute(new TaskRunnable3(this, playerId, uiHandler, 5));
            }
        } catch (Exception e) {
            AppLogger.error(e);
            CrashReporter.report(e);
        }
    }

    /**
     * Releases player 1 through PlayerFactory. On success the player, the view's player and the
     * track selector are cleared. Otherwise the failure is reported and the player is paused and
     * released directly, while mPlayer1 keeps pointing at it.
     */
    public void releasePlayer1() {
        try {
            if (mPlayer1 != null) {
                if (PlayerFactory.releasePlayer2(mPlayer1, mPlayerView1)) {
                    mPlayer1 = null;
                    mPlayerView1.setPlayer(null);
                    mTrackSelector = null;
                    AppLogger.info("Subscription Player1 is released");
                } else {
                    CrashReporter.report(new Exception("Subscription Player1 is not released properly =>" + mPlayer1));
                    if (mPlayer1 != null) {
                        try {
                            mPlayer1.setPlayWhenReady(false);
                            mPlayer1.release();
                        } catch (Exception e) {
                            CrashReporter.report(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }

    /**
     * Player 2's counterpart of releasePlayer1.
     */
    public void releasePlayer2() {
        try {
            if (mPlayer2 != null) {
                if (PlayerFactory.releasePlayer2(mPlayer2, mPlayerView2)) {
                    mPlayer2 = null;
                    mPlayerView2.setPlayer(null);
                    mTrackSelector = null;
                    AppLogger.info("Subscription Player2 is released");
                } else {
                    CrashReporter.report(new Exception("Subscription Player2 is not released properly =>" + mPlayer2));
                    if (mPlayer2 != null) {
                        try {
                            mPlayer2.setPlayWhenReady(false);
                            mPlayer2.release();
                        } catch (Exception e) {
                            CrashReporter.report(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }

    /**
     * Removes the child views of each player view, each in its own try so one failure does not
     * stop the rest.
     */
    public void removeAllPlayerViews() {
        try {
            if( mPlayerView1 != null )
                mPlayerView1.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView2 != null )
                mPlayerView2.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView3 != null )
                mPlayerView3.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView4 != null )
                mPlayerView4.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView5 != null )
                mPlayerView5.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView6 != null )
                mPlayerView6.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
        try {
            if( mPlayerView7 != null )
                mPlayerView7.removeAllViews();
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }
    }

    /**
     * Only the index is kept, as one value shared by both players.
     */
    public void setCurrentEventIndex( int index, int player ) {
        this.currentEventIndex = index;
    }

    /**
     * @param play   value to Play or Pause the Video
     * @param player value of Media player
     *               1 -> player 1
     *               2 -> player 2
     */
    public void setPlayPause( boolean play, int player ) {
        // Players 1 and 2 are skipped when null, but players 3 to 7 are dereferenced directly, so
        // they must have been built by initializePlayer3 to initializePlayer7.
        if( player == 1 ) {
            if( mPlayer1 != null ) {
                mPlayer1.setPlayWhenReady( play );
                mPlayer1.getPlaybackState();
            }
        }
        if( player == 2 ) {
            if( mPlayer2 != null ) {
                mPlayer2.setPlayWhenReady( play );
                mPlayer2.getPlaybackState();
            }
        }
        if( player == 3 ) {
            mPlayer3.setPlayWhenReady( play );
            mPlayer3.getPlaybackState();
        }
        if( player == 4 ) {
            mPlayer4.setPlayWhenReady( play );
            mPlayer4.getPlaybackState();
        }
        if( player == 5 ) {
            mPlayer5.setPlayWhenReady( play );
            mPlayer5.getPlaybackState();
        }
        if( player == 6 ) {
            mPlayer6.setPlayWhenReady( play );
            mPlayer6.getPlaybackState();
        }
        if( player == 7 ) {
            mPlayer7.setPlayWhenReady( play );
            mPlayer7.getPlaybackState();
        }
    }

    /**
     * Mutes or unmutes one player. For players 1 and 2 the chosen volume is remembered even while
     * the player is null. Audio focus is handled only for the audible one: muting passes false and
     * unmuting passes true to setAudioAttributes. Players 3 to 7 only change volume and must
     * exist.
     */
    public void setVolumeControl( VolumeState vol, int player ) {
         AudioAttributes vParam = new AudioAttributes.Builder().setContentType(2).build();

        if( player == 1 ) {
            player1Volume = vol == VolumeState.OFF ? 0.0f : 1;
            if( mPlayer1 != null ) {
                if( vol == VolumeState.OFF ) {
                    mPlayer1.setVolume( 0.0f );
                    mPlayer1.setAudioAttributes( vParam, false );
                } else if( vol == VolumeState.ON ) {
                    mPlayer1.setVolume( 1 );
                    mPlayer1.setAudioAttributes( vParam, true );
                }
            }
        } if( player == 2 ) {
            player2Volume = vol == VolumeState.OFF ? 0.0f : 1;
            if( mPlayer2 != null ) {
                if( vol == VolumeState.OFF ) {
                    mPlayer2.setVolume( 0.0f );
                    mPlayer2.setAudioAttributes( vParam, false );
                } else if( vol == VolumeState.ON ) {
                    mPlayer2.setVolume( 1 );
                    mPlayer2.setAudioAttributes( vParam, true );
                }
            }
        } if( player == 3 ) {
            if( vol == VolumeState.OFF ) {
                mPlayer3.setVolume( 0.0f );
            } else if( vol == VolumeState.ON ) {
                mPlayer3.setVolume( 1 );
            }
        } if( player == 4 ) {
            if( vol == VolumeState.OFF )
                mPlayer4.setVolume( 0.0f );
            else if( vol == VolumeState.ON )
                mPlayer4.setVolume( 1 );
        } if( player == 5 ) {
            if( vol == VolumeState.OFF )
                mPlayer5.setVolume( 0.0f );
            else if( vol == VolumeState.ON )
                mPlayer5.setVolume( 1 );
        } if( player == 6 ) {
            if( vol == VolumeState.OFF )
                mPlayer6.setVolume( 0.0f );
            else if( vol == VolumeState.ON )
                mPlayer6.setVolume( 1 );
        } if( player == 7 ) {
            if( vol == VolumeState.OFF )
                mPlayer7.setVolume( 0.0f );
            else if( vol == VolumeState.ON )
                mPlayer7.setVolume( 1 );
        }
    }

    /**
     * Restarts the still-watching timer. It is called on resume and on each key down.
     */
    public void startWatchHandler() {
        watchFeatureHelper.scheduleStillWatch();
    }

    /**
     * Switches player 1 or 2 to a new channel and program. The player's statics and id string are
     * replaced, the title is refreshed, and the current stream is stopped and cleared. For an
     * unsubscribed channel the overlay shows and nothing plays. Otherwise the overlay hides, the
     * edge cache URL is stored on the model and in the URL field, and a new media source is
     * prepared. Either way the server is told the new channel along with the selected player
     * preference.
     */
    public void updateChannel( int player, ChannelDataModel selectedChannel, ChannelEvent channelEvent ) {
        AppLogger.log( "updateChannel->player=" + player + ", channel=" + selectedChannel + ", event=" + channelEvent );
        if( player == 1 ) {
            channelDataModel1 = selectedChannel;
            this.channelEvent1 = channelEvent;
            videoChannelID = "" + selectedChannel.getChannel_id();
            setVideoTitlePlayer1( channelDataModel1, this.channelEvent1.getTitle(), this.channelEvent1.getDescription() );
            if( mPlayer1 != null ) {
                mPlayer1.stop();
                mPlayer1.clearMediaItems();
            }

            if( channelDataModel1.getSubscribed().equalsIgnoreCase(  "false" ) ) {
                nfContainer1.setVisibility( View.VISIBLE );
                nfChannelName1.setText( channelDataModel1.getChannelName() );
                nfChannelSubscribed1.setText( R.string.text_not_subscribed_channels );
                loading1.setVisibility( View.GONE );
            } else {
                nfContainer1.setVisibility( View.GONE );
                // Player 1 becomes the audible one before its stream starts; this branch does not
                // change the player preference.
                setVolumeControl( VolumeState.ON, 1 );
                setVolumeControl( VolumeState.OFF, 2 );

                StreamDataModel temp = activity.getStreamData( channelDataModel1.getChannelId() );
                channelDataModel1.setPlayback_url( getEdgeCacheUrl( temp ) );
                videoUrl = getEdgeCacheUrl( temp );
                AppLogger.log( "Update Channel on Player#1: " + temp );
                MediaItem mediaItemUri = exoPlayUtils.buildMediaItem( getEdgeCacheUrl( temp ), channelDataModel1.getChannelName(), temp.getEncryption_url(), temp.getDrm_platform()  );
                if( mPlayer1 != null ) {
                    MediaSource exoMediaSource = exoPlayUtils.createMediaSource2( mediaItemUri );
                    mPlayer1.setMediaSource( exoMediaSource );
                    mPlayer1.setPlayWhenReady( true );
                    mPlayer1.prepare();
                }
            }
            StreamDataModel temp = getStreamData( channelDataModel1.getChannelId() );
            updateChannels( String.valueOf( channelDataModel1.getChannelId() ), getEdgeCacheUrl( temp ), String.valueOf( AppPrefs.getPlayerPref( activity ) ), channelDataModel1.getChannelName(), String.valueOf( channelDataModel1.getChannelNumber() ) );
        } else if( player == 2 ) {
            channelDataModel = selectedChannel;
            this.channelEvent = channelEvent;
            videoChannelID1 = "" + selectedChannel.getChannel_id();
            setVideoTitlePlayer2( channelDataModel, this.channelEvent.getTitle(), this.channelEvent.getDescription() );
            if( mPlayer2 != null ) {
                mPlayer2.stop();
                mPlayer2.clearMediaItems();
            }

            if( channelDataModel.getSubscribed().equalsIgnoreCase( "false" ) ) {
                nfContainer2.setVisibility( View.VISIBLE );
                nfChannelName2.setText( selectedChannel.getChannelName() );
                nfChannelSubscribed2.setText( R.string.text_not_subscribed_channels );
                loading2.setVisibility( View.GONE );
            } else {
                nfContainer2.setVisibility( View.GONE );

                StreamDataModel temp = activity.getStreamData( channelDataModel.getChannelId() );
                channelDataModel.setPlayback_url( getEdgeCacheUrl( temp ) );
                videoUrl1 = getEdgeCacheUrl( temp );
                AppLogger.log( "Update Channel on Player#2: " + temp );
                MediaItem mediaItemUri = exoPlayUtils.buildMediaItem( getEdgeCacheUrl( temp ), channelDataModel.getChannelName(), temp.getEncryption_url(), temp.getDrm_platform() );
                if( mPlayer2 != null ) {
                    MediaSource exoMediaSource = exoPlayUtils.createMediaSource2( mediaItemUri );
                    mPlayer2.setMediaSource( exoMediaSource );
                    mPlayer2.setPlayWhenReady( true );
                    mPlayer2.prepare();
                }
                // Player 2 becomes audible after its stream is prepared and is then made the
                // selected player.
                setVolumeControl( VolumeState.ON, 2 );
                setVolumeControl( VolumeState.OFF, 1 );
                AppPrefs.setPlayerPref( activity, 2 );
            }
            StreamDataModel temp = getStreamData( channelDataModel.getChannelId() );
            updateChannels( String.valueOf( channelDataModel.getChannelId() ), getEdgeCacheUrl( temp ), String.valueOf( AppPrefs.getPlayerPref( activity ) ), channelDataModel.getChannelName(), String.valueOf( channelDataModel.getChannelNumber() ) );
        }
    }
    /**
     * Fills the info window for a channel and program, returning at once while paused. A null
     * program is replaced by a no-broadcasting program for the current times. The program's start
     * and end decide currentEvent and the time-line marker. Then come the title, description,
     * genre, cast, badge, date, times and duration, and finally the channel logo and poster load
     * with a fallback image.
     */
    public void updateInfoWindow( ChannelDataModel channelDataModel, ChannelEvent channelEvent ) {

        DateFormat df = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );
        DateFormat outputFormat = new SimpleDateFormat( "hh:mm a" );

        if( isPause )
            return;
        String categoryString = "";

        if (channelEvent == null){
            long currentTime = Calendar.getInstance().getTimeInMillis();
            String programStart = ChannelRepository.formatStartTime( currentTime );
            String programEnd = ChannelRepository.formatEndTime( currentTime );
            ChannelEvent noBroadcasting = generateNoBroadcastingEvent( activity, programStart, programEnd, channelDataModel != null ? channelDataModel.getChannelId() : -1);
            noBroadcasting.setChannelNumber( channelDataModel.getChannelId() );
            channelEvent = noBroadcasting;
        }

        try {
            // Program times use the pattern MM/dd/yyyy HH:mm:ss. A string that does not parse
            // skips the currentEvent and time-line step and is reported.
            Date pS = df.parse( channelEvent.getProgramstart() );
            Date pE = df.parse( channelEvent.getProgramend() );
            // An ended program clears currentEvent and its index, so mUpdateEPG loads the current
            // program again.
            if( new Date().after( pE ) ) {
                currentEvent = null;
                currentEventIndex = -1;
            } else {
                currentEvent = channelEvent;
                AppLogger.log( "Setting Current Event=" + currentEvent );
            }
            drawTimeline( );

            // Hide the timeline marker when the event starts after the visible 30-minute window
            if( pS.getTime() > startingTime + 1 * 30 * 60 * 1000 ) {
                // With startingTime at 14:30, a program starting at 15:10 is 40 minutes in and the
                // marker hides. A start at 14:50 keeps the marker and scrolls the time bar to its
                // first column.
                verticalTimeLine.setVisibility( View.GONE );
                diamondViewTimeLine.setVisibility( View.GONE );
            } else {
                verticalTimeLine.setVisibility( View.VISIBLE );
                diamondViewTimeLine.setVisibility( View.VISIBLE );
                hgvSmallTimebar.scrollToPosition( 0 );
            }
        } catch ( Exception e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }

        stringDecode( txtChannelTitle, channelEvent.getTitle() );
        stringDecode( txtChannelDescription, channelEvent.getDescription() );

        // The genre shows only when the category list is non-empty and its joined string is not
        // blank. The list's text form loses its brackets and any dots, so [Sci.Fi, News] becomes
        // SciFi, News.
        if( channelEvent.getEventCategory().size() > 0 && channelEvent.getEventCategoryString().trim().length() > 0 ) {
            categoryString = ( channelEvent.getEventCategory().toString() ).replace( ", ", ", " ).replaceAll( "[\\[.\\]]", "" );
            stringDecode( txtChannelGenre, "Genre: " + categoryString );
            txtChannelGenre.setVisibility( View.VISIBLE );
        } else {
            txtChannelGenre.setVisibility( View.GONE );
        }


        // The cast line joins every name of every credit the same way: credits holding [A, B] and
        // [C] give A, B, C.
        if( channelEvent.getEventCredits().size() > 0 ) {
            ArrayList<String> nameList = new ArrayList<>();
            for( ChannelEventCredit credit : channelEvent.getEventCredits() ) {
                nameList.addAll( credit.getName() );
            }
            categoryString = ( nameList.toString() ).replace( ", ", ", " ).replaceAll( "[\\[.\\]]", "" );
            stringDecode( txtChannelCast, "Cast: " + categoryString );
            txtChannelCast.setVisibility( View.VISIBLE );
        } else {
            txtChannelCast.setVisibility( View.GONE );
        }

        // The Watch TV Everywhere badge needs the channel's EPG map id to be contained in
        // YFActivity.mAppChannelID and the channel to be subscribed.
        if( YFActivity.mAppChannelID.contains( String.valueOf( channelDataModel.getEpg_map_id() ) ) && channelDataModel.getSubscribed().equalsIgnoreCase( "true" ) ) {
            txtChannelWTVE.setText( R.string.text_watch_tv_everywhere );
            txtChannelWTVE.setVisibility( View.VISIBLE );
        } else {
            txtChannelWTVE.setVisibility( View.GONE );
        }

        String strTime = channelEvent.getYear();
        try {
            Date date1 = df.parse( channelEvent.getProgramstart() );
            Date date2 = df.parse( channelEvent.getProgramend() );

            DateFormat df2 = new SimpleDateFormat( "EEE MM/dd" );
            txtProgramTime.setText( df2.format( date1 ) );

            // Duration comes from the parsed times: 14:30 to 16:15 is 105 minutes, printed with
            // width-two fields as " 1h 45m". The line reads start - end | duration | year.
            long diff = date2.getTime() - date1.getTime();

            long hours = diff / ( 60 * 60 * 1000 );
            long minutes = diff % ( 60 * 60 * 1000 ) / ( 60 * 1000 );
            String time = String.format( "%2dh %2dm", hours, minutes );

            txtChannelInfo.setText( outputFormat.format( date1 ) + " - " + outputFormat.format( date2 ) + " | " + time + " | " + strTime );

        } catch ( ParseException e ) {
            AppLogger.logException( e );
            CrashReporter.recordException( e );
        }

        RequestOptions options = new RequestOptions()
                .placeholder( R.drawable.bg_default_fallback )
                .error( R.drawable.bg_default_fallback )
                .diskCacheStrategy( DiskCacheStrategy.AUTOMATIC );

        // Both images use the fallback drawable as placeholder and on error.
        ImageLoader.load( activity, getChannelLogoUrl( channelDataModel ), DrawableTransitionOptions.withCrossFade(), options, imgChannelLogo );
       
        ImageLoader.load( activity, channelEvent.getPoster(), DrawableTransitionOptions.withCrossFade(), options, eventPoster );
    }

    /**
     * Reacts to screen off, the EPG pause broadcast and EPG changes. Screen off cancels the idle
     * timer and releases the players without setting isPause. The pause broadcast additionally
     * sets isPause and isRequiredToPause. An EPG change with result success reconciles both
     * players with the repository and rebuilds the time bar and guide; any other result shows the
     * message extra. Screen on matches no branch.
     */
    public class EPGDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            boolean isDebugEnable = MyApplication.isDebugEnable;
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {

                if (watchFeatureHelper != null) {
                    watchFeatureHelper.cancelAll();
                }

                releasePlayer();

            } else if (intent.getAction().equals("ACTION_EPG_PLAYER_PAUSE")) {
                watchFeatureHelper.cancelAll();
                isRequiredToPause = true;
                isPause = true;
                releasePlayer();
            } else if (intent.getAction().equals("ACTION_EPG_CHANGED")) {
                try {
                    if (intent.getStringExtra("result").equals("success")) {

                        try {
                            if (channelDataModel1 != null) {
                                ChannelDataModel model = ChannelRepository.getChannel(channelDataModel1.getChannelId());

                                if (model != null) {
                                    StreamDataModel streamData = activity.getStreamData(channelDataModel1.getChannelId());

                                    AppLogger.log("TopNav > Subscription > Player 1 > EPG Update Received -> Old Value " + channelDataModel1 + " New Value={" + model + " Stream Data=" + streamData + "}");

                                    // An unchanged subscription flag and stream URL mean only the
                                    // schedule changed, so just the title is refreshed, and only
                                    // for a program with a positive id.
                                    if (model.getSubscribed().equals(channelDataModel1.getSubscribed()) && streamData.getStream_url().equals(channelDataModel1.getPlaybackUrl())) {
                                        //only epg updated showing updated event

                                        try {
                                            ChannelEvent event = ChannelRepository.getEventAt(model.getChannelId(), Calendar.getInstance().getTimeInMillis());
                                            AppLogger.log("TopNav > Subscription > Player 1 > EPG Update Received ->New Value=" + event);

                                            if (event.getEventId() > 0) {
                                                AppLogger.log("TopNav > Subscription > Player 1 > EPG Update Received Showing updated event ->New Value=" + event);
                                                setVideoTitlePlayer1(model, event.getTitle(), event.getDescription());
                                            }
                                        } catch (Exception e) {
                                            AppLogger.logException(e);
                                        }

                                    } else {
                                        //need to update stream

                                        try {
                                            // Otherwise the repository's model replaces player
                                            // 1's. An unsubscribed channel gets the overlay and
                                            // its player stops; a subscribed one is restarted
                                            // through initializePlayer with the edge cache URL.
                                            channelDataModel1 = model;
                                            videoUrl = getEdgeCacheUrl(streamData);

                                            if (channelDataModel1.getSubscribed().equalsIgnoreCase("false")) {
                                                nfContainer1.setVisibility(View.VISIBLE);
                                                nfChannelName1.setText(channelDataModel1.getChannelName());
                                                nfChannelSubscribed1.setText(R.string.mustbesubscribedmessage);
                                                loading1.setVisibility(View.GONE);
                                                getPlayer1(SubscriptionActivity.this).stop();
                                                getPlayer1(SubscriptionActivity.this).clearMediaItems();

                                            } else {

                                                nfContainer1.setVisibility(View.GONE);
                                                nfChannelName1.setText("");
                                                nfChannelSubscribed1.setText(R.string.mustbesubscribedmessage);
                                                loading1.setVisibility(View.VISIBLE);
                                                getPlayer1(SubscriptionActivity.this).stop();
                                                getPlayer1(SubscriptionActivity.this).clearMediaItems();

                                                channelDataModel1.setPlayback_url(getEdgeCacheUrl(streamData));

                                                initializePlayer(getPlayer1(SubscriptionActivity.this), mPlayerView1, loading1, player1Volume, channelDataModel1.getChannelId(), channelDataModel1.getChannelName());

                                            }
                                        } catch (Exception e) {
                                            AppLogger.logException(e);
                                        }

                                    }


                                } else {
                                    // A channel gone from the repository is treated as
                                    // unsubscribed: its model is marked false, the overlay shows
                                    // and player 1 stops.
                                    channelDataModel1.setSubscribed("false");
                                    nfContainer1.setVisibility(View.VISIBLE);
                                    nfChannelName1.setText(channelDataModel1.getChannelName());
                                    nfChannelSubscribed1.setText(R.string.mustbesubscribedmessage);
                                    loading1.setVisibility(View.GONE);
                                    getPlayer1(SubscriptionActivity.this).stop();
                                    getPlayer1(SubscriptionActivity.this).clearMediaItems();
                                }

                            }

                            // Player 2 goes through the same three cases using channelDataModel.
                            if (channelDataModel != null) {
                                ChannelDataModel model = ChannelRepository.getChannel(channelDataModel.getChannelId());

                                if (model != null) {
                                    StreamDataModel streamData = activity.getStreamData(channelDataModel.getChannelId());

                                    AppLogger.log("TopNav > Subscription > Player 2 > EPG Update Received -> Old Value " + channelDataModel + " New Value={" + model + " Stream Data=" + streamData + "}");

                                    if (model.getSubscribed().equals(channelDataModel.getSubscribed()) && streamData.getStream_url().equals(channelDataModel.getPlaybackUrl())) {
                                        //only epg updated showing updated event

                                        try {
                                            ChannelEvent event = ChannelRepository.getEventAt(model.getChannelId(), Calendar.getInstance().getTimeInMillis());
                                            AppLogger.log("TopNav > Subscription > Player 2 > EPG Update Received ->New Value=" + event);

                                            if (event.getEventId() > 0) {
                                                AppLogger.log("TopNav > Subscription > Player 2 > EPG Update Received Showing updated event ->New Value=" + event);
                                                setVideoTitlePlayer2(model, event.getTitle(), event.getDescription());
                                            }
                                        } catch (Exception e) {
                                            AppLogger.logException(e);
                                        }
                                    } else {
                                        //need to update stream

                                        try {
                                            channelDataModel = model;
                                            videoUrl1 = getEdgeCacheUrl(streamData);

                                            if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                                                nfContainer2.setVisibility(View.VISIBLE);
                                                nfChannelName2.setText(channelDataModel.getChannelName());
                                                nfChannelSubscribed2.setText(R.string.mustbesubscribedmessage);
                                                loading2.setVisibility(View.GONE);
                                                getPlayer2(SubscriptionActivity.this).stop();
                                                getPlayer2(SubscriptionActivity.this).clearMediaItems();
                                            } else {
                                                nfContainer2.setVisibility(View.GONE);
                                                nfChannelName2.setText("");
                                                nfChannelSubscribed2.setText(R.string.mustbesubscribedmessage);
                                                loading2.setVisibility(View.VISIBLE);
                                                getPlayer2(SubscriptionActivity.this).stop();
                                                getPlayer2(SubscriptionActivity.this).clearMediaItems();


                                                channelDataModel.setPlayback_url(getEdgeCacheUrl(streamData));
                                                initializePlayer(getPlayer2(SubscriptionActivity.this), mPlayerView2, loading2, player2Volume, channelDataModel.getChannelId(), channelDataModel.getChannelName());
                                            }
                                        } catch (Exception e) {
                                            AppLogger.logException(e);
                                        }
                                    }
                                } else {
                                    channelDataModel.setSubscribed("false");
                                    nfContainer2.setVisibility(View.VISIBLE);
                                    nfChannelName2.setText(channelDataModel.getChannelName());
                                    nfChannelSubscribed2.setText(R.string.mustbesubscribedmessage);
                                    loading2.setVisibility(View.GONE);
                                    getPlayer2(SubscriptionActivity.this).stop();
                                    getPlayer2(SubscriptionActivity.this).clearMediaItems();
                                }
                            }

                            try {
                                AppLogger.log(intent.getAction() + " SubscriptionActivity Updating EPG");
                                // The broadcast's extra decides the time-bar span. The slots are
                                // cleared before rebuilding because buildTimeSlots appends.
                                is4HoursEPGDownloaded = intent.getBooleanExtra("is4HoursEPGDownloaded", false);
                                timeSlot.clear();
                                getTimebar();
                                // The guide reloads focused on the current program's channel when
                                // one is known; otherwise it reloads without focus, at -1.
                                if (getCurrentEvent(SubscriptionActivity.this) != null) {
                                    AppLogger.log("EPG Focus -> " + getCurrentEvent(SubscriptionActivity.this));
                                    loadProgramGuide(true, getCurrentEvent(SubscriptionActivity.this).getChannelId());
                                } else {
                                    loadProgramGuide(false, -1);
                                }

                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }

                        } catch (Exception e) {
                            CrashReporter.report(e);
                        }
                    } else {
                        activity.showMessageToUser(intent.getStringExtra("message"));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

            }
        }
    }

    /**
     * Restores focus to a target row after a programmatic scroll. A caller sets focusIndex and
     * isCustomScroll before scrolling, and each onScrolled posts ArgDispatchTask mode 17.
     * applyTopTitleUi opens restoreFocus to code outside this class, and onScrollStateChanged
     * keeps the adapter's isScrolling flag current.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        boolean isCustomScroll = false;
        int focusIndex = -1;

        public CustomScrollListener() {
        }

        public CustomScrollListener(boolean isCustomScroll, int focusIndex) {
            this.isCustomScroll = isCustomScroll;
            this.focusIndex = focusIndex;
        }

        public static void applyTopTitleUi(CustomScrollListener listener, RecyclerView recyclerView) {
            listener.restoreFocus(recyclerView);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView != null) {
                try {
                    // Posted so the work runs after the scroll has been applied to the layout.
                    recyclerView.post(new ArgDispatchTask(17, this, recyclerView));
                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashReporter.report(e);
                }
            }
        }

        // Moves focus to the item at focusIndex once a programmatic scroll has happened
        private void restoreFocus(RecyclerView recyclerView) {
            try {
                // One attempt per arming: the target takes focus only if it is laid out, and
                // either way channelNumberStore is set to -1 and the flag is cleared.
                // LiveData.setValue must run on the main thread.
                if (isCustomScroll && recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    Objects.requireNonNull(layoutManager);
                    if (layoutManager.findViewByPosition(focusIndex) != null) {
                        RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutManager1);
                        View focusView = layoutManager1.findViewByPosition(focusIndex);
                        Objects.requireNonNull(focusView);
                        focusView.requestFocus(130);
                    }
                    ((MutableLiveData) AppContainer.getInstance().channelNumberStore).setValue(-1);
                    isCustomScroll = false;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
                CrashReporter.report(e);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                // The adapter's isScrolling is true for every state except idle. A null adapter
                // throws and is reported.
                getChannelAdapter(SubscriptionActivity.this).isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            } catch (Exception e) {

                AppLogger.logException(e);
                CrashReporter.report(e);
            }
        }


        public void setCustomScroll(boolean customScroll) {
            isCustomScroll = customScroll;
        }

        public void setFocusIndex(int positionFocus) {
            focusIndex = positionFocus;
        }
    }

    // ---- live: members the tasks, listeners and other screens call

    /** Start and end of the program on air for the selected player, shown under the players. */
    public TextView nfTimeSlot;

    /** True while the mini guide shows a day other than today; loadProgramGuide always opens today. */
    public static boolean smallEPGDay = false;

    /** Shows event in the info window of the selected player and makes it that player's event. */
    private void setEPGEvent(boolean showInfo, ChannelEvent event) {
        // Any preference other than 1 stores the event on player 2.
        if (AppPrefs.getPlayerPref(activity) == 1) {
            channelEvent1 = event;
        } else {
            channelEvent = event;
        }
        if (showInfo) {
            // The info window is updated on the UI thread, where view changes must happen.
            runOnUiThread(() -> updateInfoWindow(AppPrefs.getPlayerPref(activity) == 1 ? channelDataModel1 : channelDataModel, event));
        }
    }

    /**
     * Static bridge to the private loadChannels.
     */
    public static void runLoadChannels(SubscriptionActivity activity, boolean setFocus, int channelNumber) {
        activity.loadChannels(setFocus, channelNumber);
    }

    /**
     * Static bridge to the private loadStyle.
     */
    public static void runLoadStyle(SubscriptionActivity activity, Handler uiHandler) {
        activity.loadStyle(uiHandler);
    }

    /**
     * Static bridge to the private updateCurrentTime.
     */
    public static void getCurrentDateTimeLambda10(SubscriptionActivity activity, SimpleDateFormat format, Calendar calendar) {
        activity.updateCurrentTime(format, calendar);
    }

    /**
     * Opens the full-screen player for one of the five landing tiles (players 3 to 7): mode is the
     * tile's player number, and its channel is the tile's entry in the first default set.
     */
    public static void movieToPlayerScreenOf(SubscriptionActivity activity, int playerID, int mode) {
        // mode - 3 picks the tile's channel, so tile 3 uses channel 0 and tile 7 uses channel 4. A
        // channel missing locally falls back to the first local channel. With no local channels at
        // all, the event is null and movieToPlayerScreen opens the first default channel as MOVIE.
        SubscriptionChannel tile = activity.subscriptionModel.getDefaults().get(0).getChannels().get(mode - 3);
        ChannelDataModel channel = activity.getSelectedChannelDataModel(Integer.parseInt(tile.getChannel_id()));
        ChannelEvent event = channel == null ? null : ChannelRepository.getCurrentEvent(activity, channel.getChannelId());
        activity.movieToPlayerScreen(playerID, mode, event, channel, mode);
    }
}
