/*
 * Runs a full-screen program guide with three parts: a vertical grid of channel rows whose
 * carousels scroll sideways with a 30-minute timebar, an info panel for the selected channel and
 * event, and a small live player for that channel. Channel lists and timebar slots are built on
 * single-use background executors and handed to the main thread through Handler posts, because
 * adapters must be set there. A broadcast receiver reacts to guide refreshes, and a scheduled pool
 * started from onResume ticks the clock each second and rebuilds the grid after each half-hour
 * boundary. Public static fields hold the selected channel, event, slot range and running flag,
 * and the chosen channel is left in AppContainer for SubscriptionActivity when the screen is left.
 */
package com.welvetro.access.activities;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.ChannelEventCredit;
import com.welvetro.access.model.epg.ChannelInfo;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.playlist.PlaylistChannel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleFullscreen;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.navigation.StyleNavigation;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.AppContainer;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ChannelListHolder;
import unnamed.TimebarAdapter;
import unnamed.ChannelRepository;
import unnamed.ChannelSearchHelper;
import unnamed.CrashReporter;
import unnamed.ImageLoader;
import unnamed.ChannelSelectionListener;
import unnamed.PlayerFactory;
import unnamed.StyleCallback;
import androidx.lifecycle.MutableLiveData;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.util.EventLogger;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class FullEPGActivity extends MasterActivity implements ChannelSelectionListener {
   /**
    * Static flag read before creating a player or updating the info window. onCreate and onResume
    * set it, while stopRunning, onPause and the pause broadcast clear it. Because it is static,
    * every instance of this activity shares one value.
    */
   private static boolean isRunning=true;
    /**
     * Last subscribed channel whose stream was loaded by updateChannel or handed to playback by
     * updateInfoWindowBundle. It is kept apart from channelDataModel.
     */
    public static  ChannelDataModel mChannelDataModel;
    /**
     * Channel the guide treats as selected. It is set from the launch intent, from AppContainer's
     * pending info, from the refreshed repository copy, or from the first list entry when still
     * null. Playback, focus restoring and back navigation all read it.
     */
    public static  ChannelDataModel channelDataModel;
    /**
     * Event shown for the selected channel; it is passed back to SubscriptionActivity with the
     * channel on leaving.
     */
    public static ChannelEvent channelEvent;
    public static TextView txtProgramTime, txtProgramFilter;
    /**
     * Whole minutes elapsed since epgBaseTime, recomputed by onResume and drawTimeline; for
     * example 14:00 to 14:47 gives 47.
     */
    public static int scrollingDistance;
    /**
     * One receiver instance, so destroy can unregister the same object that onCreate registered
     * for both filters.
     */
    private final EPGDataReceiver epgDataReceiver = new EPGDataReceiver();
    public static VerticalGridView rcvFullGuide;

    /**
     * Runs on a pool thread every second; getCurrentDateTime moves the label update onto the UI
     * thread itself.
     */
    private  final Runnable mUpdateClockTask = () -> initCurrentDateTime();
    /**
     * Start times of the 30-minute columns, in epoch milliseconds. The slots are built on a
     * background thread and added to the list on the main thread, where the timebar adapter reads
     * it, so it must be cleared before each rebuild or columns repeat.
     */
    public  ArrayList<Long> timeSlot = new ArrayList<>();
    /**
     * Chooses the timebar span in buildTimebarAsync: four hours when true, otherwise to the end of
     * the day. The ACTION_EPG_CHANGED extra of the same name updates it.
     */
    private boolean is4HoursEPGDownloaded = false;
    /**
     * Set only through markCurrentDayLoadingDone and read through isCurrentDayLoadingDone.
     */
    private boolean isCurrentDayLoadingDone = false;
    /**
     * Epoch millis of the first timebar slot. buildTimebarAsync only writes it while it is 0, so
     * every rebuild must reset it to 0 first, or the old start and refresh time survive.
     */
    public static long startingTime;
    /**
     * Exclusive end of the slot range built by buildTimebarAsync.
     */
    public static long endingTime;
    private View layGuideProgress = null, layGuideContainer = null;
    public static HorizontalGridView horizontalGridView;
    public ChannelListHolder fullChannelAdapter;
    /**
     * Shared listener that finishes a deferred focus request after rcvFullGuide scrolls a row into
     * view.
     */
    CustomScrollListener customScrollListener;
    public View verticalTimeLine,horizontalTimeLine,diamondViewTimeLine;
    public RecyclerView hgvSmallTimebar;
    /**
     * Kept so applyTimebarAdapter can remove the old listener before adding a new one. Otherwise
     * each rebuild would forward every timebar dx to the grid once more.
     */
    private RecyclerView.OnScrollListener timebarScrollListener;
    /**
     * Holds the clock and grid-refresh tasks. It is nulled after shutdownNow so startHandler knows
     * to build a fresh pool.
     */
    private ScheduledExecutorService scheduledExecutorService = null;
    private PlayerFactory exoPlayUtils;
    private ExoPlayer mPlayer;
    private PlayerView mPlayerView;
    /**
     * Filter preference captured in onCreate. On leaving it is compared with the current
     * preference, and a difference is flagged in AppContainer.
     */
    private int filterIndex = 0;
    /**
     * Start of the current timebar (same value as startingTime at the last build); the time line's
     * x position and onResume's staleness check measure from it.
     */
    private long epgBaseTime = 0;
    /**
     * Time after which mUpdateEPG rebuilds the grid; it is one minute past the next half-hour
     * after epgBaseTime.
     */
    private long nextEPGRefreshTime = 0;
    /**
     * Event under the time line when updateInfoWindow last ran, or null if that event had already
     * ended.
     */
    ChannelEvent currentEvent = null;
    private ChannelSearchHelper searchChannelNumberHelper = null;
    private LinearLayout topHeader;
    private LinearLayout fullScreenContainer;
    private View separator;
    private ImageView actionLogo;
    public ProgressBar loading;
    public TextView currentTime;
    private ImageView bannerAds;
    private ImageView channel_logo;
    private ImageView feventPoster;
    /**
     * Time of the last key event that was allowed through dispatchKeyEvent.
     */
    private long mLastKeyDownTime;

    /**
     * Shared by the player view, filter label and header grid so BACK and CENTER are handled the
     * same way on each.
     */
    private final View.OnKeyListener onKeyListener = (view, keyCode, keyEvent) -> handleKey(view, keyCode, keyEvent);

    public RelativeLayout nfContainer1;
    public TextView nfChannelName1,channel_name, channel_title, channel_description, channel_genre, channel_info, channel_cast, channel_wtve;
    public TextView nfChannelSubscribed1;
    public DefaultTrackSelector mTrackSelector;
    public TextView mTxtChannelChanger;

    /**
     * Lets other classes check whether this screen may still start playback.
     */
    public static boolean isRunning() {
        return isRunning;
    }
    public static void  stopRunning() {
         FullEPGActivity.isRunning = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // startingTime is static, so it is cleared here; the first timebar build can then record
        // its own first slot instead of one left by an earlier instance.
        super.onCreate(savedInstanceState);
        startingTime = 0;
        setContentView(R.layout.activity_fullguide_screen);

        exoPlayUtils = new PlayerFactory(this);

        // Reports that the guide screen was opened, tagged with this class's simple name.
        generateScreenOpen("FullEPGGuide",this.getClass().getSimpleName());
        // Guide-change broadcasts trigger the refresh in EPGDataReceiver. Screen-on broadcasts
        // reach the same receiver, whose branches test the action string first.
        registerBroadcastReceiver(activity, epgDataReceiver, new IntentFilter("ACTION_EPG_CHANGED"));
        registerBroadcastReceiver(activity, epgDataReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));

        customScrollListener = new CustomScrollListener();

        // Digit-entry handler. A five-digit number goes to handleSpecialCode; any other number is
        // looked up in the adapter list, and a "not found" message is shown on a miss. For example
        // 12345 takes the first path and 205 the second.
        searchChannelNumberHelper = new ChannelSearchHelper() {
            @Override
            public void searchChannel(int channelNumber) {
                // Fades the typed-digits overlay out over 300 ms before acting on the number.
                FullEPGActivity.this.mTxtChannelChanger.animate().alpha(0f).setDuration(300);
                String strChannelNumber = "" + channelNumber;
                if (strChannelNumber.length() == 5) {
                    FullEPGActivity.this.handleSpecialCode(channelNumber);
                } else if (!FullEPGActivity.this.jumpToSelectedChannel(channelNumber)) {
                    FullEPGActivity.this.showMessageToUser(String.format(Locale.ENGLISH, FullEPGActivity.this.getString(R.string.channel_not_found), "" + channelNumber));
                }
            }
        };
        // The helper is attached before mTxtChannelChanger is looked up; the view is passed to it
        // again below once found.
        setSearchChannelNumberHelper(searchChannelNumberHelper, mTxtChannelChanger);
        FullEPGActivity.isRunning = true;
        fullScreenContainer=(LinearLayout)findViewById(R.id.fullScreenContainer);
        topHeader=(LinearLayout)findViewById(R.id.top_header);
        horizontalGridView = findViewById(R.id.horizontalgridview);
        actionLogo=(ImageView)findViewById(R.id.actionLogo);
        ImageView txtChannel=(ImageView)findViewById(R.id.txtChannel);
        View toastLine=(View)findViewById(R.id.toastLine);
        bannerAds=(ImageView)findViewById(R.id.bannerAds);
        separator = findViewById(R.id.separator);
        // Fixed banner height, scaled through getViewHeight from a base of 77.
        bannerAds.getLayoutParams().height = getViewHeight(77.0F);

        mPlayerView = findViewById(R.id.player_view);
        // Video is stretched to fill the preview box, and no transport controls are shown, since
        // keys drive the guide.
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        mPlayerView.setUseController(false);
        loading = findViewById(R.id.loading);
        currentTime = (TextView) findViewById(R.id.current_time);
        channel_name = findViewById(R.id.channel_name);
        channel_title = findViewById(R.id.channel_title);
        channel_description = findViewById(R.id.channel_description);
        channel_genre = findViewById(R.id.channel_genre);
        channel_cast = findViewById(R.id.channel_cast);
        channel_wtve = findViewById(R.id.subscribe_now);
        channel_info = findViewById(R.id.channel_info);
        channel_logo = findViewById(R.id.channel_logo);
        feventPoster=(ImageView) findViewById(R.id.event_poster);
        nfContainer1 = findViewById(R.id.nfContainer1);
        nfChannelName1 = findViewById(R.id.nfChannelName1);
        nfChannelSubscribed1 = findViewById(R.id.nfChannelSubscribed1);

        txtProgramTime= findViewById(R.id.txtProgramTime);
        txtProgramFilter = findViewById(R.id.txtProgramFilter);

        hgvSmallTimebar = findViewById(R.id.hgvSmallTimebar);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(FullEPGActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // The timebar scrolls horizontally; its scroll listener later drives the rows of
        // rcvFullGuide.
        hgvSmallTimebar.setLayoutManager(horizontalLayoutManager);

        rcvFullGuide = findViewById(R.id.rcvFullGuide);
        verticalTimeLine = (View)findViewById(R.id.verticalTimeLine);
        horizontalTimeLine = (View)findViewById(R.id.horizontalTimeLine);
        diamondViewTimeLine = (View)findViewById(R.id.diamondViewTimeLine);

        // A small cache of five row views beyond the visible ones limits how many carousels stay
        // bound while scrolling.
        rcvFullGuide.setItemViewCacheSize(5);
        rcvFullGuide.addOnScrollListener(customScrollListener);
        layGuideContainer = findViewById(R.id.layGuideContainer);
        layGuideProgress = findViewById(R.id.layGuideProgress);
        mTxtChannelChanger = findViewById(R.id.txtChannelChanger);

        // Align both edges so focus can reach the first and last rows without extra padding
        // scroll.
        rcvFullGuide.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);


        // Header menu and toast styles come from MasterActivity helpers; the string "3" is passed
        // through unchanged.
        setHeaderMenuStyle(horizontalGridView, "3");
        setHeaderToasterStyle(txtChannel,toastLine);

        // A launch from elsewhere carries the selected channel and event under "CHANNEL" and
        // "EVENT". updateInfoWindowBundle starts playback or shows the not-subscribed overlay for
        // them.
        if (getIntent().getExtras() != null) {
            channelEvent = (ChannelEvent) getIntent().getExtras().getSerializable("EVENT");
            channelDataModel = (ChannelDataModel) getIntent().getExtras().getSerializable("CHANNEL");
            updateInfoWindowBundle(channelDataModel, channelEvent);
        }

        searchChannelNumberHelper.setmTxtChannelChanger(mTxtChannelChanger);

        // Style is read off the main thread and applied through posts. Until then the header keeps
        // its layout defaults.
        setStyle();


        getCurrentDateTime();

        channel_name.setTypeface(getFont());
        channel_title.setTypeface(getFont());
        channel_description.setTypeface(getFont());
        channel_genre.setTypeface(getFont());
        channel_cast.setTypeface(getFont());
        channel_info.setTypeface(getFont());
        nfChannelName1.setTypeface(getFont());
        nfChannelSubscribed1.setTypeface(getFont());
        txtProgramFilter.setTypeface(getFont());
        txtProgramTime.setTypeface(getFont());

        // Snapshot of the filter taken before the guide loads, so a change made on this screen can
        // be detected on exit.
        filterIndex = AppPrefs.getFilterPref(activity);
        // The timebar and channel list are built on separate background executors. Either may
        // finish first, because each posts its own adapter.
        getTimebar();
        loadProgramGuide();

        mPlayerView.setOnKeyListener(onKeyListener);
        txtProgramFilter.setOnKeyListener(onKeyListener);
        horizontalGridView.setOnKeyListener(onKeyListener);

        // Upload is delegated to the activity reference kept by MasterActivity.
        activity.uploadEPGuideLog();
    }

    @Override
    public void onDestroy() {
        // Receiver, player view and scheduler are torn down after the framework's own destroy
        // work.
        super.onDestroy();
        destroy();
    }

    /**
     * Used by onDestroy. It removes the receiver, detaches the player view's children and stops
     * the scheduled clock and refresh tasks.
     */
    @Override
    public void destroy() {
        if (epgDataReceiver != null)
            unregisterReceiver(epgDataReceiver);

        mPlayerView.removeAllViews();

        // shutdownNow cancels both periodic tasks. Nulling the field makes a later startHandler
        // create a new pool instead of scheduling on a dead one.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Debounce for remote navigation keys. A dropped key returns true so no view sees it, and
        // mLastKeyDownTime is not advanced; the window is measured from the last accepted event.
        long currentTimeMillis = System.currentTimeMillis();
        // drop navigation keys that arrive too quickly after the previous one
        if (isNavigationKeyPressed(event.getKeyCode()) && isInputIgnoreRequired(currentTimeMillis, mLastKeyDownTime)) {
            return true;
        }
        // Every event that passes, key-up and non-navigation keys included, restarts the debounce
        // window.
        mLastKeyDownTime = currentTimeMillis;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPause() {
        // SubscriptionActivity.isRequiredToPause decides whether leaving stops the clock, refresh
        // tasks and player; when false, they keep running.
        super.onPause();
        if (SubscriptionActivity.isRequiredToPause) {
            FullEPGActivity.isRunning = false;
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdownNow();
                scheduledExecutorService = null;
            }
            releasePlayer();
        }
        // Whatever branch ran above, the selected channel and event are left in AppContainer, and
        // the LiveData flag is set true only when the filter changed. For example, filterIndex 0
        // and current preference 2 give true.
        ChannelInfo pendingInfo= new ChannelInfo();
        pendingInfo.setChannelDataModel(channelDataModel);
        int filterPref = AppPrefs.getFilterPref(activity);
        pendingInfo.setChannelEvent(channelEvent);
        AppContainer appContainer = AppContainer.getInstance();
        ((MutableLiveData) appContainer.channelNumberChangePending).setValue(filterIndex != filterPref);
        AppContainer.getInstance().pendingChannelInfo = pendingInfo;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fade animation for the return to this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        AppLogger.logInfo("FullEPG OnResume =" + SubscriptionActivity.isRequiredToPause);
        if (SubscriptionActivity.isRequiredToPause) {
            // Minutes since the timebar was built. Past 31 minutes the first half-hour column is
            // over, so the grid is rebuilt; for example a base of 10:00 and a resume at 10:45
            // gives 45.
            scrollingDistance = (int) ((Calendar.getInstance().getTimeInMillis() - epgBaseTime) / 60000);
            // rebuild the grid once the current half-hour slot has passed
            if (scrollingDistance > 31) {
                updateEPGGrid();
            }
            // Restarts the clock and periodic refresh and picks up any channel chosen elsewhere,
            // in that order, so updatePlayback runs with isRunning already true.
            FullEPGActivity.isRunning = true;
            getCurrentDateTime();
            startHandler();
            updatePlayback();
        }
        // Reset so the next onPause and onResume take the stop and restart branches.
        SubscriptionActivity.isRequiredToPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops whenever the screen is hidden, whatever the pause flag says.
        releasePlayer();
    }

    /**
     * Formats the current clock time as "hh:mm a" and posts it to the header on the UI thread.
     * c.getTime() is the instant the DateFormat was created; SimpleDateFormat renders it in the
     * default zone, so the GMT zone set on df does not change the text.
     */
    private void getCurrentDateTime() {
        DateFormat df= DateFormat.getTimeInstance();
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar c= df.getCalendar();
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
       activity.runOnUiThread(()->updateCurrentDateTime(dateFormat, c));
    }

    /**
     * Reacts to broadcasts about guide data. A pause action stops the running state, scheduler and
     * player. A successful guide change first rechecks the selected channel's subscription and
     * stream, then rebuilds the timebar and list.
     */
    public class EPGDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_EPG_PLAYER_PAUSE")) {
                // Same stop sequence as onPause, without going through the lifecycle.
                stopRunning();
                if (scheduledExecutorService != null) {
                    scheduledExecutorService.shutdownNow();
                    scheduledExecutorService = null;
                }
                releasePlayer();
            } else if(intent.getAction().equals("ACTION_EPG_CHANGED") && intent.getStringExtra("result").equals("success")) {
                try {
                    // Re-reads the selected channel from the refreshed repository. null means it
                    // is gone, so it is marked unsubscribed, the overlay shows its name and
                    // playback stops.
                    ChannelDataModel output = ChannelRepository.getChannel(channelDataModel.getChannelId());
                    if (output == null) {
                        channelDataModel.setSubscribed("false");
                        nfContainer1.setVisibility(View.VISIBLE);
                        nfChannelName1.setText(channelDataModel.getChannelName());
                        nfChannelSubscribed1.setText(R.string.channel_not_subscribed);
                        releasePlayer();
                    } else {
                        StreamDataModel streamDataModel = activity.getStreamData(channelDataModel.getChannelId());
                        AppLogger.logInfo("TopNav > Full EPG > EPG Update Received -> Old Value " + channelDataModel + " New Value={" + output + " Stream Data=" + streamDataModel + "}");
                        // When the subscribed flag and the stream URL recorded at playback start
                        // are both unchanged, the stream keeps playing and only the info panel is
                        // refreshed. That refresh happens only if the new current event has a
                        // positive id.
                        if (output.getSubscribed().equals(channelDataModel.getSubscribed()) && streamDataModel.getStream_url().equals(channelDataModel.getPlaybackUrl())) {
                            try {
                                ChannelEvent ce = ChannelRepository.getCurrentEvent(channelDataModel.getChannelId(), Calendar.getInstance().getTimeInMillis());
                                AppLogger.logInfo("TopNav > Full EPG > EPG Update Received ->New Value="+ce+" Old Value="+ currentEvent);
                                 if(ce.getEventId()>0){
                                     AppLogger.logInfo("TopNav > Full EPG > EPG Update Received  Showing updated event ->New Value="+ce);
                                     showEPGInfo(output,ce);
                                 }
                            } catch (Exception e) {
                                AppLogger.logError(e);
                            }
                        } else {
                            try {
                                // Something changed, so the repository copy replaces the
                                // selection. Playback is then stopped, or rebuilt through
                                // configPlayback for a subscribed channel.
                                channelDataModel = output;
                                if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                                    nfContainer1.setVisibility(View.VISIBLE);
                                    nfChannelName1.setText(channelDataModel.getChannelName());
                                    nfChannelSubscribed1.setText(R.string.channel_not_subscribed);
                                    releasePlayer();
                                } else {
                                    nfContainer1.setVisibility(View.GONE);
                                    nfChannelName1.setText("");
                                    nfChannelSubscribed1.setText(R.string.channel_not_subscribed);
                                    releasePlayer();
                                    configPlayback(channelDataModel);
                                }
                            } catch (Exception e) {
                                AppLogger.logError(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    CrashReporter.report(e);
                }

                try {
                    AppLogger.logInfo(intent.getAction() + " FullScreenEPGActivity Updating EPG");
                    // The extra picks the timebar span. startingTime is reset, and the old adapter
                    // and slots are dropped before getTimebar so the new columns are not appended
                    // after the old ones.
                    is4HoursEPGDownloaded = intent.getBooleanExtra("is4HoursEPGDownloaded", false);
                    startingTime = 0;
                    hgvSmallTimebar.setAdapter(null);
                    timeSlot.clear();
                    getTimebar();
                    loadProgramGuide();
                    // Restores focus to the selected channel row after the list is replaced.
                    setEpgFocus();
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        }
    }

    /**
     * Finishes a focus request that could not be met at once. The caller scrolls to the row and
     * sets isCustomScroll with focusIndex; the next onScrolled posts scrollToFocus, which focuses
     * that row and clears the flag, so the request fires once.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        boolean isCustomScroll = false;
        int focusIndex = -1;

        public CustomScrollListener() {
        }

        public CustomScrollListener(boolean isCustomScroll, int focusIndex){
            this.isCustomScroll = isCustomScroll;
            this.focusIndex = focusIndex;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                if (fullChannelAdapter != null)
                    fullChannelAdapter.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }

        @Override
        public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
            try {
                // Posted so the lookup runs after the layout that follows this scroll step, when
                // the target row may exist.
                recyclerView.post(() -> scrollToFocus(recyclerView));
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }

        private void scrollToFocus(RecyclerView recyclerView) {
            try {
                if (isCustomScroll) {
                    if (recyclerView != null) {
                        // If the row is still not laid out, targetView is null. The exception is
                        // logged before the flag is cleared, so the next scroll tries again.
                        View targetView = recyclerView.getLayoutManager().findViewByPosition((focusIndex));
                        targetView.requestFocus(View.FOCUS_DOWN);
                        isCustomScroll = false;
                    }
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }

        /** Entry for the dispatch task posted from onScrolled. */
        public static void applyScrollState(CustomScrollListener listener, RecyclerView recyclerView) {
            listener.scrollToFocus(recyclerView);
        }

        /**
         * Arms or disarms the one-shot focus; paired with setFocusIndex by every caller.
         */
        public void setCustomScroll(boolean customScroll) {
            isCustomScroll = customScroll;
        }

        public void setFocusIndex(int index) {
            focusIndex = index;
        }
    }

    private void setEpgFocus() {
        try {
            // A new single-thread executor reads the channel list off the main thread; the focus
            // itself is applied in setEpgFocusList on rcvFullGuide's thread.
            Executors.newSingleThreadExecutor().execute(()->setEpgFocusAsync());
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

     private void setStyle() {
        // Handler bound to the main looper, so the style work posted from the background thread
        // can touch views.
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(()->setStyleAsync(handler));
    }

    // true once the current time has reached the second date
    boolean isNowBetweenDateTime(Date startDate, Date endDate) {
        return Calendar.getInstance().getTime().getTime() >= endDate.getTime();
    }

    /**
     * Converts minutes to pixels, treating epg_channel_guid_period_width as the width of 60
     * minutes. For example, a 600 px dimension gives 10 px per minute, so 45 minutes is 450 px.
     */
    private float calculateScrollingDistance(int minutes) {
        Resources res = this.getResources();
        return (float)minutes * ((float) res.getDimension(R.dimen.epg_channel_guid_period_width) / 60.0F);
    }

    public void configPlayback(ChannelDataModel channelDataModel) {

        // Does nothing when the screen is not running. The subscription test reads the static
        // channelDataModel rather than the argument, and initializePlayer also plays the static
        // selection.
        if (FullEPGActivity.isRunning) {
           releasePlayer();
            if (!FullEPGActivity.channelDataModel.getSubscribed().equalsIgnoreCase("false"))
                initializePlayer();
        }
    }

    public void releasePlayer() {
        try {
            if (mPlayer != null) {
                // releasePlayer2 reports whether release worked. Only on success is the reference
                // dropped. On failure the player is stopped and kept, so a later call can try
                // again.
                boolean isSucess = PlayerFactory.releasePlayer2(mPlayer,mPlayerView);
                if(isSucess){
                    mPlayer = null;
                    mPlayerView.setPlayer(null);
                    AppLogger.logInfo("FullEPGPlayer is Released");
                }else{
                    CrashReporter.report(new Exception("FullEPGPlayer is not released properly =>" + mPlayer));
                    if (mPlayer != null) {
                        try {
                            mPlayer.setPlayWhenReady(false);
                            mPlayer.stop();
                        } catch (Exception e) {
                            CrashReporter.report(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    public void expandPlayer() {

    }

    /**
     * Builds a player for the static channelDataModel, only while the screen is running. Any
     * earlier player is released first, and the listener drives the buffering spinner and error
     * recovery. The stream URL is then written back onto the channel model.
     */
    public void initializePlayer() {

        if (isRunning) {
            // Track selection uses profile 0 here and in the parameters set below.
            mTrackSelector = getTrackSelector(0);
            if (mPlayer != null) {
                releasePlayer();
            }

            mPlayer = exoPlayUtils.createPlayer(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // The spinner shows while buffering and after the stream ends, and hides once
                    // frames are ready.
                    if (state == Player.STATE_BUFFERING) {
                        loading.setVisibility(View.VISIBLE);
                    } else if (state == Player.STATE_READY) {
                        loading.setVisibility(View.INVISIBLE);
                    } else if (state == Player.STATE_ENDED) {
                        loading.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    PlayerFactory.logTracks(mPlayer);
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    // A live stream that fell behind the live window is moved to its default
                    // position and prepared again instead of being reported.
                    if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                        mPlayer.seekToDefaultPosition();
                        mPlayer.prepare();
                    }
                    else {
                        AppLogger.logInfo("FullEPGPlayer: " + error.getErrorCodeName() + " " + error.getMessage() + " cause=" + error.getCause());
                        AppLogger.logError(error);
                        StringWriter errors = new StringWriter();
                        error.printStackTrace(new PrintWriter(errors));
                        // Errors whose stack trace mentions a release timeout are dropped
                        // silently: no retry and no crash report.
                        if (errors.toString().contains("Player release timed out")) {
                            return;
                        }
                        String extraInfo="-";
                        // Channel and stream details go into the crash report only when an item
                        // was loaded; otherwise "-" is sent.
                        if(mPlayer.getCurrentMediaItem()!=null){
                           extraInfo=new StringBuilder().append(FullEPGActivity.channelDataModel.toString()).append("\n StreamData=").append(getStreamData(FullEPGActivity.channelDataModel.getChannel_id())).toString();
                        }

                        boolean isInitRequired;
                        // Once the screen has stopped running, the player is stopped and emptied
                        // without a report. Otherwise isInitRequiredAfterError chooses between a
                        // restart at the default position and a stop, and both paths then report.
                        if (!FullEPGActivity.isRunning()) {
                            mPlayer.stop();
                            mPlayer.clearMediaItems();
                            return;
                        } else {
                            isInitRequired=activity.isInitRequiredAfterError(error);
                            if(isInitRequired){
                                mPlayer.seekToDefaultPosition();
                                mPlayer.prepare();
                            }else{
                                mPlayer.stop();
                                mPlayer.clearMediaItems();
                            }
                        }

                        setCustomeFieldCrashlytics(CrashReporter.getInstance(),"Full EPG Activity Player", extraInfo, FullEPGActivity.this);
                        CrashReporter.getInstance().recordException(error);
                    }
                }
            });
            // EventLogger adds its own logging; these overrides also log dropped frames and
            // decoder starts under a "TopNav" prefix.
            mPlayer.addAnalyticsListener(new EventLogger("FullEPGPlayer") {
                @Override
                public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
                    super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
                    AppLogger.logInfo("TopNav -> FullEPGPlayer VideoFrames Dropped: " + droppedFrames + " frames");
                }
                @Override
                public void onVideoDecoderInitialized(EventTime player, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                    super.onVideoDecoderInitialized(player, decoderName, initializedTimestampMs, initializationDurationMs);
                    AppLogger.logInfo("TopNav -> FullEPGPlayer Video Decoder Initialize " + decoderName);
                }

                @Override
                public void onAudioDecoderInitialized(EventTime player, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                    super.onAudioDecoderInitialized(player, decoderName, initializedTimestampMs, initializationDurationMs);
                    AppLogger.logInfo("TopNav -> FullEPGPlayer Audio Decoder Initialize " + decoderName);
                }
            });

            mPlayer.setTrackSelectionParameters(PlayerFactory.getTrackSelectionParameters(0));
            // The true flag lets the player handle audio focus itself.
            mPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(3).build(), true);

            mPlayerView.setPlayer(mPlayer);

            StreamDataModel streamDataModel = getStreamData(channelDataModel.getChannelId());
            AppLogger.logInfo("play: " + streamDataModel);

            // The URL is stored on the channel model so EPGDataReceiver can later tell whether the
            // stream changed.
            channelDataModel.setPlaybackUrl(streamDataModel.getStream_url());
            // The item is built from the edge-cache URL together with the stream's encryption URL
            // and DRM platform.
            MediaItem mediaItem = exoPlayUtils.buildMediaItem(getEdgeCacheUrl(streamDataModel),channelDataModel.getChannelName(),streamDataModel.getEncryption_url(),streamDataModel.getDrm_platform());
            mPlayer.setMediaSource(exoPlayUtils.createMediaSource2(mediaItem));
            if (null != mPlayer) {
                mPlayer.setPlayWhenReady(true);
                mPlayer.prepare();
            }

        }
    }

    /**
     * Shows the progress view until the repository has channels. With zero channels the container
     * stays hidden and nothing is loaded, and a later guide-change broadcast calls this again.
     */
    public void loadProgramGuide() {


        // Today's date labels the guide, for example "Tue 03/04"; updateInfoWindow later replaces
        // it with the shown event's date.
        txtProgramTime.setText(new SimpleDateFormat("EEE MM/dd").format(new Date()));
        layGuideProgress.setVisibility(View.VISIBLE);
        layGuideContainer.setVisibility(View.GONE);
        int channelCount = ChannelRepository.getChannelCount();

        if (channelCount > 0) {
            layGuideContainer.setVisibility(View.VISIBLE);
            layGuideProgress.setVisibility(View.GONE);
            // true asks for focus on the selected channel once the list adapter is set.
            fillChannel(true);

            txtProgramFilter.setTextColor(getResources().getColor(R.color.epg_filter_text_color, getTheme()));
            // The filter label changes color with focus because it is a focusable text view.
            txtProgramFilter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        txtProgramFilter.setTextColor(getResources().getColor(R.color.epg_filter_text_color_focused, getTheme()));
                    } else {
                        txtProgramFilter.setTextColor(getResources().getColor(R.color.epg_filter_text_color, getTheme()));
                    }
                }
            });
        }
    }

    private void fillChannel(boolean isFocusRequired) {
        Handler h = new Handler(Looper.getMainLooper());
        // Channel lists come from the repository off the main thread; h posts the result back.
        Executors.newSingleThreadExecutor().execute(()->fillChannelAsync(h,isFocusRequired));
    }

    /**
     * Chooses the list from the filter preference: 3 is names ascending, 4 is names descending, 0
     * is all channels, and any other value uses the repository's filtered set. The list also
     * replaces SubscriptionActivity's static playlist before being posted for the adapter.
     */
    private void fillChannelAsync(Handler h,boolean isFocusSet) {
        final ArrayList<ChannelDataModel> filteredChannels = new ArrayList<>();
        final int filterPref = AppPrefs.getFilterPref(activity);
        if (filterPref == 3) {
            filteredChannels.addAll(ChannelRepository.getChannelsByNameAsc());
        } else if (filterPref == 4) {
            filteredChannels.addAll(ChannelRepository.getChannelsByNameDesc());
        } else if (filterPref == 0) {
            filteredChannels.addAll(ChannelRepository.getAllChannels());
        } else {
            filteredChannels.addAll(ChannelRepository.getFilteredChannels());
        }
        SubscriptionActivity.subscriptionPlaylist = new PlaylistChannel();
        SubscriptionActivity.subscriptionPlaylist.add(filteredChannels);
        h.post(() -> {
            applyFilterAsync(filteredChannels,isFocusSet);
        });

    }

    /**
     * Uses a different mapping from fillChannelAsync: 2 favorites, 1 subscribed, anything else all
     * channels. The sorted preferences 3 and 4 are re-sorted later in setEpgFocusList.
     */
    private void setEpgFocusAsync() {
        final ArrayList<ChannelDataModel> filteredChannels = new ArrayList<>();
        final int filterPref = AppPrefs.getFilterPref(activity);
        if (filterPref == 2) {
            filteredChannels.addAll(ChannelRepository.getFavoriteChannels());
        } else if (filterPref == 1) {
            filteredChannels.addAll(ChannelRepository.getSubscribedChannels());
        } else {
            filteredChannels.addAll(ChannelRepository.getAllChannels());
        }
        // Posted to the grid so the focus lookup runs on its thread after any pending layout.
        rcvFullGuide.post(()-> {
            setEpgFocusList(filteredChannels);
        });

    }

    /**
     * When the cached style model has body and header, the banner and body styles are posted and
     * the method returns. Otherwise provisioning is requested, with setStyle retried on success,
     * and the default colors are posted meanwhile. A style with a fullscreen part but no body or
     * header gets both the banner and the defaults.
     */
    private void setStyleAsync(Handler h) {
        try {
            if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getGlobals()!= null) {
                StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                StyleHeader header = SplashActivity.mStyleModel.getGlobals().getHeader();
                StyleFullscreen fullscreen = SplashActivity.mStyleModel.getFullscreen();
                if (fullscreen != null) {
                    RequestOptions options_banner = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    h.post(()->applyFullscreenStyle(fullscreen,options_banner));
                }
                if (body != null && header !=null) {
                    h.post(()-> {
                        applyBodyStyle(body,header);
                    });
                    return;
                }
            }
            ApiClient.fetchProvisioning(activity, new StyleCallback() {
                @Override
                public void onSuccess() {
                    setStyle();
                }

                public void onRetry(int code) {
                }
            });
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        // Reached when the style is incomplete or reading it threw.
        h.post(()->applyStyleDefaults());
    }

    private void applyStyleDefaults() {
        // Color resources used when the server style is missing.
        fullScreenContainer.setBackgroundColor(getResources().getColor(R.color.channel_header_background, getTheme()));
        topHeader.setBackgroundColor(getResources().getColor(R.color.default_top_header_background, getTheme()));
    }

    /**
     * Loads the server banner into bannerAds with a cross-fade, using the disk cache options built
     * in setStyleAsync.
     */
    private void applyFullscreenStyle(StyleFullscreen fullscreen, RequestOptions options_banner) {
        ImageLoader.loadImage(FullEPGActivity.this, fullscreen.getBannerImage(), DrawableTransitionOptions.withCrossFade(), options_banner, bannerAds);
    }

    private void applyBodyStyle(StyleBody body, StyleHeader header) {
        String focusColor = body.getFocusColor();
        // checkValueIsNull swaps in the literal color when the style value is missing, so
        // parseColor gets a color string.
        separator.setBackgroundColor(Color.parseColor(checkValueIsNull(focusColor, "#ffffff")));
        String backgroundColor = body.getBackgroundColor();
        fullScreenContainer.setBackgroundColor(Color.parseColor(checkValueIsNull(backgroundColor, "#002856")));
        String headerBackgroundColor = header.getBackgroundColor();
        topHeader.setBackgroundColor(Color.parseColor(checkValueIsNull(headerBackgroundColor, "#33284282")));

        try {
            // Header height arrives as text such as "80px solid": the first space-separated token
            // loses "px" and becomes 80. An empty value falls back to 92. Non-numeric text throws,
            // which is logged and leaves the remaining heights as they were.
            if(header.getHeight().length() >0 ){
                String split [] = header.getHeight().split(" ");
                String value = split[0].replace("px","");
                int actualvalue = Integer.parseInt(value);
                topHeader.getLayoutParams().height = getViewHeight(actualvalue);
            } else {
                String value = "92";
                int actualvalue = Integer.parseInt(value);
                topHeader.getLayoutParams().height = getViewHeight(actualvalue);
            }

            if (header.getImageHeight().length() > 0) {
                // Image height such as "60px" is cut at "px" to give 60; empty text uses 60
                // directly.
                String value = header.getImageHeight().split("px")[0];
                int actualvalue = Integer.parseInt(value);
                actionLogo.getLayoutParams().height = getViewHeight(actualvalue);
            } else {
                actionLogo.getLayoutParams().height = getViewHeight(60.0F);
            }

        }catch (Exception e){
            AppLogger.logError(e);
        }

        try {
            List<StyleNavigation> navigation =  SplashActivity.mStyleModel.getGlobals().getHeader().getNavigation();
            if (navigation!=null) {
                // A logo URL passed in the launch intent takes precedence over the navigation
                // entries of the style.
                if(getIntent().hasExtra("headerLogo")){
                    String headerLogo = getIntent().getStringExtra("headerLogo");
                    RequestOptions optionsmage = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    ImageLoader.loadImage(activity, headerLogo, DrawableTransitionOptions.withCrossFade(), optionsmage, actionLogo);
                }else {
                    loadLogoImage(FullEPGActivity.this, actionLogo, navigation);
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            CrashReporter.report(e);
        }
    }

    /**
     * Finds the selected channel's row and focuses it. The index comes from a channel-id match, or
     * for the name sorts from a re-sorted copy matched by channel number. If the row is not laid
     * out, the grid scrolls to it and the shared listener is armed to focus it after the scroll.
     */
    private void setEpgFocusList(ArrayList<ChannelDataModel> filteredChannels) {
        try {
			int selectedChannelIndex = this.getSelectedChannelIndex(filteredChannels, channelDataModel);
            int filterPref = AppPrefs.getFilterPref(activity);
            if (filterPref == 3 || filterPref == 4) {
                // Preference 3 maps to ascending (0) and 4 to descending (1) in the sorting
                // overload.
                selectedChannelIndex = this.getSelectedChannelIndex(filteredChannels, channelDataModel, filterPref == 3 ? 0 : 1);
            }

            View focusedView = rcvFullGuide.getLayoutManager().findViewByPosition(selectedChannelIndex);
            if (focusedView != null) {
                focusedView.requestFocus(View.FOCUS_DOWN);
            } else {
                rcvFullGuide.getLayoutManager().scrollToPosition(selectedChannelIndex);
                customScrollListener.setCustomScroll(true);
                customScrollListener.setFocusIndex(selectedChannelIndex);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Called after a new adapter is set. It picks the selected channel, or the first in the list
     * when none is set, fills the player label with its current event, then focuses or scrolls to
     * that row. An empty list makes get(0) throw, which is logged and ends the method.
     */
    private void applyFilterList(List<ChannelDataModel> filteredChannels) {
        try {
            int selectedChannelIndex;
            if (channelDataModel == null) {
                channelDataModel = filteredChannels.get(0);
            }
            selectedChannelIndex = getSelectedChannelIndex(filteredChannels, channelDataModel);
            int pref = AppPrefs.getFilterPref(activity);
            if (pref == 3 || pref == 4) {
                selectedChannelIndex = getSelectedChannelIndex(filteredChannels, channelDataModel, pref == 3 ? 0 : 1);
            }
            // The event airing right now on the selected channel labels the player line.
            ChannelEvent output = ChannelRepository.getCurrentEvent(channelDataModel.getChannelId(), Calendar.getInstance().getTimeInMillis());
            setPlayerInfo(channelDataModel,output);
            View focusedView = Objects.requireNonNull(rcvFullGuide.getLayoutManager()).findViewByPosition(selectedChannelIndex);
            if (focusedView != null) {
                focusedView.requestFocus(View.FOCUS_DOWN);
            } else {
                selectedChannelIndex = getSelectedChannelIndex(filteredChannels, channelDataModel);
                if (pref == 3 || pref == 4) {
                    selectedChannelIndex = getSelectedChannelIndex(filteredChannels, channelDataModel, pref == 3 ? 0 : 1);
                }
                Objects.requireNonNull(rcvFullGuide.getLayoutManager()).scrollToPosition(selectedChannelIndex);
                // A separate one-shot listener carries this target, so the shared
                // customScrollListener keeps its own state.
                CustomScrollListener scrollListener = new CustomScrollListener(true, selectedChannelIndex);
                rcvFullGuide.addOnScrollListener(scrollListener);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    public void applyFilter(List<ChannelDataModel> channelModalList, boolean isFocusApplied) {
        // A fresh adapter is made for each list, with the timebar passed in, and this activity
        // receives its channel callbacks.
        fullChannelAdapter = new ChannelListHolder(FullEPGActivity.this,channelModalList,hgvSmallTimebar);
        fullChannelAdapter.channelListener = FullEPGActivity.this;
        rcvFullGuide.setAdapter(fullChannelAdapter);
        fullChannelAdapter.notifyDataSetChanged();
        // The focus pass is posted so it runs after the new adapter's first layout.
        if(isFocusApplied) {
            rcvFullGuide.post(()-> {
                applyFilterList(channelModalList);
            });
        }
        final int filterPref = AppPrefs.getFilterPref(activity);
        // Both name sorts share the carousel label, and any preference outside 0 to 4 leaves the
        // label unchanged.
        if (filterPref == 3) {
            txtProgramFilter.setText(R.string.menu_carousel);
        } else if (filterPref == 4) {
            txtProgramFilter.setText(R.string.menu_carousel);
        } else if (filterPref == 2) {
            txtProgramFilter.setText(R.string.menu_favorites);
        } else if (filterPref == 1) {
            txtProgramFilter.setText(R.string.menu_subscribed);
        } else if (filterPref == 0) {
            txtProgramFilter.setText(R.string.menu_all);
        }
    }

    /**
     * Scans the adapter's list for the typed channel number and, on a match, posts a jump to that
     * position and returns true. Duplicate numbers resolve to the last match because the scan does
     * not stop. A null number throws while unboxing; that ends the scan but keeps any match
     * already found.
     */
    private boolean jumpToSelectedChannel(int channelNumber) {
        int index = -1;
        try {
            // Only a ChannelListHolder adapter exposes the channel list; any other adapter, or
            // none, gives false.
            if (rcvFullGuide.getAdapter() instanceof ChannelListHolder) {
                List<ChannelDataModel> filteredChannels = ((ChannelListHolder) rcvFullGuide.getAdapter()).channels;
                if (filteredChannels == null)
                    return false;
                try {
                    int adapterPosition = 0;
                    for (ChannelDataModel channelDataModel : filteredChannels) {
                        if (channelDataModel.getChannelNumber() == channelNumber) {
                            index = adapterPosition;
                        }
                        adapterPosition++;
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
            if (index != -1) {
                int finalIndex = index;
                rcvFullGuide.post(()-> {
                    jumpToChannelIndex(finalIndex);
                });
                return true;
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            CrashReporter.report(e);
        }
        return false;
    }

    /**
     * Position of selectedChannel in the list by channel_id. Returns 0 when it is absent or when a
     * null selection throws, so callers fall back to the first row.
     */
    private int getSelectedChannelIndex(List<ChannelDataModel> channelDataModel, ChannelDataModel selectedChannel) {
        try {
            int position = 0;
            for (ChannelDataModel playlistChannel : channelDataModel) {
                if (selectedChannel.getChannel_id().equals(playlistChannel.getChannel_id())) {
                    return position;
                }
                position++;
            }
        } catch (Exception ex) {
            AppLogger.logError(ex);
        }
        return 0;
    }

    /**
     * Works on a copy sorted by channel name with String.compareTo, reversed when filterPref is 1,
     * and matches by channel number. Upper case sorts before lower case, so "B", "a", "C" become
     * "B", "C", "a". Returns 0 when nothing matches.
     */
    private int getSelectedChannelIndex(List<ChannelDataModel> channelDataModel, ChannelDataModel selectedChannel, int filterPref) {
        ArrayList<ChannelDataModel> sortedList = new ArrayList<>();
        sortedList.addAll(channelDataModel);

        Collections.sort(sortedList, new Comparator<ChannelDataModel>() {
            @Override
            public int compare(ChannelDataModel lhs, ChannelDataModel rhs) {
                return lhs.getChannelName().compareTo(rhs.getChannelName());
            }
        });


        if (filterPref == 1) {// descending
            Collections.reverse(sortedList);

        }


        try {
            int position = 0;
            for (ChannelDataModel playlistChannel : sortedList) {
                if (playlistChannel.getChannelNumber().equals(selectedChannel.getChannelNumber())) {
                    return position;
                }
                position++;
            }
        } catch (Exception ex) {
            AppLogger.logError(ex);
        }
        return 0;
    }

    /**
     * Called by the row adapter at the ends of the list. DPAD_DOWN targets row 0; other keys
     * target the last row, for example index 49 of 50. Calls made while the grid is still
     * scrolling are ignored.
     */
    @Override
    public void refreshCarousal(int keyCode) {
        try {
            if (fullChannelAdapter == null || fullChannelAdapter.isScrolling || rcvFullGuide == null)
                return;
            int itemCount = 0;
            if (fullChannelAdapter.channels != null && fullChannelAdapter.channels.size() > 0) {
                itemCount = fullChannelAdapter.channels.size() - 1;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                itemCount = 0;
            }
            View focusedView = rcvFullGuide.getLayoutManager().findViewByPosition(itemCount);
            // Shared ChannelListHolder state is reset: the guide list is scrolled back by
            // viewportHeight when that is known, and each attached carousel returns to its first
            // item.
            ChannelListHolder.channelsLoaded = true;
            if (ChannelListHolder.viewportHeight > 0) {
                ChannelListHolder.guideRecycler.scrollBy(-ChannelListHolder.viewportHeight, 0);
            }
            for (RecyclerView carousalView : ChannelListHolder.attachedRecyclers) {
                carousalView.scrollToPosition(0);
            }
            if (focusedView != null) {
                focusedView.requestFocus(View.FOCUS_DOWN);
            } else {
                int finalItemCount = itemCount;
                // The Handler is bound to the calling thread's looper, so the scroll and listener
                // arming run on a later pass of that thread.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        rcvFullGuide.getLayoutManager().scrollToPosition(finalItemCount);
                        customScrollListener.setFocusIndex(finalItemCount);
                        customScrollListener.setCustomScroll(true);
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    private void applyFilterAsync(List<ChannelDataModel> filteredChannels, boolean isFocusRequired) {
        applyFilter(filteredChannels,isFocusRequired);
    }

    /**
     * Sets the clock text and reapplies the screen font each tick.
     */
    private void updateCurrentDateTime(SimpleDateFormat formatter, Calendar c) {
        currentTime.setText(formatter.format(c.getTime()));
        currentTime.setTypeface(getFont());
    }

    /**
     * Static forwarders such as this one expose private steps to callers holding an instance; each
     * calls one method with the same arguments.
     */
    public static void loadBannerImage(FullEPGActivity fullscreenEPGActivity, StyleFullscreen fullscreen, RequestOptions options) {
        fullscreenEPGActivity.applyFullscreenStyle(fullscreen,options);
    }

    public static void invokeSetStyleAsync(FullEPGActivity fullscreenEPGActivity, Handler handler) {
        fullscreenEPGActivity.setStyleAsync(handler);
    }

    /**
     * Runs buildTimebarAsync on the caller's thread, which then posts the adapter through the
     * given handler.
     */
    public static void invokeGetTimebarAsync(FullEPGActivity fullscreenEPGActivity, Handler handler) {
        fullscreenEPGActivity.buildTimebarAsync(handler);
    }

    /**
     * Runs on the main thread after the slots are added. It binds a new timebar adapter over
     * timeSlot and swaps the scroll listener, so each horizontal timebar scroll moves the channel
     * grid by the same dx.
     */
    private void applyTimebarAdapter() {
        TimebarAdapter adapterTask = new TimebarAdapter(FullEPGActivity.this,timeSlot,1);
        hgvSmallTimebar.setAdapter(adapterTask);
        adapterTask.notifyDataSetChanged();
        if (timebarScrollListener != null) {
            hgvSmallTimebar.removeOnScrollListener(timebarScrollListener);
        }
        timebarScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                rcvFullGuide.scrollBy(dx, 0);
            }
        };
        hgvSmallTimebar.addOnScrollListener(timebarScrollListener);
    }

    /**
     * Builds half-hour slot times on a background thread. It starts from the current time floored
     * to :00 or :30; for example 14:47:12 becomes 14:30:00. The end is four hours later, or
     * 23:59:59, pushed to the next day when that is six hours away or less. The slots and the
     * refresh time are set before the adapter is posted.
     */
    private void buildTimebarAsync(Handler handler) {
        final ArrayList<Long> slots = new ArrayList<>();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendar.getTime());

            int min = calendar.get(Calendar.MINUTE);
            if (min >= 30) {
                calendar.set(Calendar.MINUTE, 30);
            } else {
                calendar.set(Calendar.MINUTE, 0);
            }
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            Calendar calEndTime = Calendar.getInstance();
            calEndTime.setTime(calendar.getTime());
            if (is4HoursEPGDownloaded) {
                // Because the start is always on :00 or :30, adding four hours keeps that minute.
                // For example 14:30 gives an end of 18:30 and eight slots, 14:30 through 18:00.
                calEndTime.add(Calendar.HOUR_OF_DAY, 4);
                int min2 = calEndTime.get(Calendar.MINUTE);
                if (min2 > 30) {
                    calEndTime.add(Calendar.MINUTE, 30);
                } else {
                    calEndTime.add(Calendar.MINUTE, 0);
                }
                calEndTime.add(Calendar.SECOND, 0);
            } else {
                calEndTime.set(Calendar.HOUR_OF_DAY, 23);
                calEndTime.set(Calendar.MINUTE, 59);
                calEndTime.set(Calendar.SECOND, 59);
                long diff = calEndTime.getTimeInMillis() - calendar.getTimeInMillis();
                // A 14:30 start gives 19 slots ending at 23:30. An 18:00 start is within six hours
                // of midnight, so the end moves to the next day's 23:59:59 and 60 slots are built.
                if (diff <= (6 * 60 * 60 * 1000)) {
                    calEndTime.add(Calendar.DAY_OF_MONTH, 1);
                }
            }

            // The end is exclusive: a slot is added only while its start is before calEndTime.
            while (calEndTime.after(calendar)) {
                slots.add(calendar.getTimeInMillis());
                // Only the first slot sets startingTime, and only after it was reset to 0.
                if (startingTime == 0) {
                    startingTime = calendar.getTimeInMillis();
                }
                calendar.add(Calendar.MINUTE, 30);
            }
            endingTime = calEndTime.getTimeInMillis();
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        // The refresh time is derived from startingTime. When startingTime was not reset, the old
        // start is used.
        setNextEPGRefreshTime(startingTime);
        handler.post(() -> {
            // Slots are appended on the main thread because the timebar adapter reads timeSlot
            // there.
            timeSlot.addAll(slots);
            applyTimebarAdapter();
        });
    }

    /**
     * Rewinds the timebar to its first slot, then focuses the row at channelIndex, or scrolls to
     * it and arms the shared listener when it is not laid out.
     */
    private void jumpToChannelIndex(int channelIndex) {
        try {
            if (rcvFullGuide != null) {
                hgvSmallTimebar.scrollToPosition(0);
                View focusedView = rcvFullGuide.getLayoutManager().findViewByPosition((channelIndex));
                if (focusedView != null) {
                    focusedView.requestFocus(View.FOCUS_DOWN);
                } else {
                    rcvFullGuide.getLayoutManager().scrollToPosition(channelIndex);
                    customScrollListener.setFocusIndex(channelIndex);
                    customScrollListener.setCustomScroll(true);
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    private  void initCurrentDateTime(){
        getCurrentDateTime();
    }

    /**
     * Handles only key-down. BACK runs handleOnBackPressed but is not reported as consumed;
     * DPAD_CENTER is consumed only when the channel-number helper handles it.
     */
    private boolean handleKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean isConsumed = false;

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                handleOnBackPressed();
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
            {
                isConsumed = handleOKForChannelSearch();
            }
        }
        return isConsumed;
    }



    public boolean handleOKForChannelSearch() {
        if (searchChannelNumberHelper != null) {
            return searchChannelNumberHelper.handleOKForChannelSearch();
        }
        return false;
    }

    /**
     * Moves the vertical line and diamond back to the left margin of the grid and shrinks the
     * horizontal bar to zero width. drawTimeline later places them for the current time.
     */
    private void resetTimeLine(){
        Resources res = this.getResources();
        int width = (int) res.getDimension(R.dimen.timeline_width);
        RelativeLayout.LayoutParams verticalTimeLineParams = (RelativeLayout.LayoutParams) verticalTimeLine.getLayoutParams();
        verticalTimeLineParams.setMargins((int) res.getDimension(R.dimen.epg_channel_guid_period_left_margin), verticalTimeLineParams.topMargin, verticalTimeLineParams.rightMargin, verticalTimeLineParams.bottomMargin);
        verticalTimeLine.setLayoutParams(verticalTimeLineParams);

        RelativeLayout.LayoutParams diamondViewLayoutParams = (RelativeLayout.LayoutParams) diamondViewTimeLine.getLayoutParams();
        diamondViewLayoutParams.setMargins((int) getResources().getDimension(R.dimen.epg_channel_guid_period_left_margin) - width / 2, diamondViewLayoutParams.topMargin, diamondViewLayoutParams.rightMargin, diamondViewLayoutParams.bottomMargin);
        diamondViewTimeLine.setLayoutParams(diamondViewLayoutParams);


        RelativeLayout.LayoutParams horizontalTimeLineParams = (RelativeLayout.LayoutParams) horizontalTimeLine.getLayoutParams();
        horizontalTimeLineParams.width = 0;
        horizontalTimeLineParams.setMargins((int) res.getDimension(R.dimen.epg_channel_guid_period_left_margin), horizontalTimeLineParams.topMargin, width, horizontalTimeLineParams.bottomMargin);
        horizontalTimeLine.setLayoutParams(horizontalTimeLineParams);
    }

    @Override
    public void handleOnBackPressed() {
		// Same AppContainer handoff as onPause: the selected channel and event, plus a flag set
		// when the filter changed while here.
		ChannelInfo pendingInfo = new ChannelInfo();
		pendingInfo.setChannelDataModel(channelDataModel);
		int filterPref = AppPrefs.getFilterPref(activity);
		pendingInfo.setChannelEvent(channelEvent);
		AppContainer appContainer = AppContainer.getInstance();
		((MutableLiveData) appContainer.channelNumberChangePending).setValue(filterIndex != filterPref);
		AppContainer.getInstance().pendingChannelInfo = pendingInfo;

		// Returns to SubscriptionActivity with the channel, event and its id, and asks it to focus
		// the guide. channelDataModel must be non-null here or getChannelId throws. The player is
		// released before finishing so audio does not carry over.
		Intent mapIntent = new Intent(FullEPGActivity.this, SubscriptionActivity.class);
		mapIntent.putExtra("EVENT", channelEvent);
		mapIntent.putExtra("CHANNEL", channelDataModel);
		mapIntent.putExtra("isFocusOnEPG", true);
		mapIntent.putExtra("channelId", channelDataModel.getChannelId());
		// Set true so the return through onPause and onResume takes the stop and restart branches.
		SubscriptionActivity.isRequiredToPause = true;
		mapIntent.putExtras(ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
		startActivity(mapIntent);
		releasePlayer();
		finish();
	}

    /**
     * Rebuilds after a half-hour boundary: a new timebar from a reset start, and rebinding of each
     * visible row by the adapter position in its tag. Then the info panel refreshes and the time
     * line resets. 500 ms later the list of attached carousels is rebuilt from the rows then on
     * screen.
     */
    void updateEPGGrid() {
        startingTime = 0;
        timeSlot.clear();
        hgvSmallTimebar.setAdapter(null);
        getTimebar();
        ChannelListHolder.attachedRecyclers.clear();
        try {
            for(int x = 0; x < rcvFullGuide.getChildCount(); x++) {
                View rcvView = rcvFullGuide.getChildAt(x);
                // Row tags are read as Integer adapter positions. A row without one throws, and
                // the loop stops for the remaining rows.
                int index = (int) rcvView.getTag();
                fullChannelAdapter.notifyItemChanged(index);
            }
        } catch (Exception  e) {
            AppLogger.logError(e);
        }

        updatePlayerInfo();
        resetTimeLine();
        // The Handler runs on the calling thread's looper; the 500 ms delay lets the notified rows
        // rebind before their carousels are looked up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ChannelListHolder.attachedRecyclers.clear();
                    for(int x = 0; x < rcvFullGuide.getChildCount(); x++) {
                        View rcvView = rcvFullGuide.getChildAt(x);
                        int index = (int) rcvView.getTag();
                        ChannelDataModel channelModel = (ChannelDataModel) fullChannelAdapter.channels.get(index);
                        // each row's carousel view id is the channel position times 20000
                        int uniqueId = channelModel.channelPosition * 20000;
                        // Rows whose carousel cannot be found by that id are left out of
                        // attachedRecyclers.
                        RecyclerView reVi = (rcvView.findViewById(uniqueId));
                        if (reVi != null)
                            ChannelListHolder.attachedRecyclers.add(reVi);
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        }, 500);
    }

    /**
     * Adopts a channel and event chosen on another screen and then clears the pending entry so it
     * is used only once. No pending info means the current selection stays.
     */
    private void updatePlayback() {
        try {
			ChannelInfo channelInfo = (ChannelInfo) AppContainer.getInstance().pendingChannelInfo;
            if (channelInfo != null) {
                channelDataModel = channelInfo.getChannelDataModel();
                channelEvent = channelInfo.getChannelEvent();
                updateInfoWindowBundle(channelDataModel, channelEvent);
				setEpgFocus();
                AppContainer.getInstance().pendingChannelInfo = null;
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Falls back to the first subscribed channel when none is selected. When there is none, an
     * exception is recorded, and the lookup below then throws on the null channel and is logged.
     */
    void updatePlayerInfo() {
        if (channelDataModel == null) {
            List<ChannelDataModel> channnels = ChannelRepository.getSubscribedChannels();
            if (channnels == null) {
                CrashReporter.getInstance().recordException(new Exception("updatePlayerInfo: channelDataModel is null for EPGFragment"));
            } else if (channnels.size() == 0) {
                CrashReporter.getInstance().recordException(new Exception("updatePlayerInfo: channelDataModel is null for EPGFragment"));
            } else {
                channelDataModel = channnels.get(0);
            }
        }

        try {
            ChannelEvent updatedEvent = ChannelRepository.getCurrentEvent(channelDataModel.getChannelId(), Calendar.getInstance().getTimeInMillis());
            showEPGInfo(channelDataModel,updatedEvent);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    public void showEPGInfo(ChannelDataModel channelDataModel, ChannelEvent channelEvent) {

        // Shared options for logo and poster: disk caching, with the loader drawable shown while
        // loading and on error.
        RequestOptions optionsLogo = (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(R.drawable.app_loader)).error(R.drawable.app_loader);

        if (channelDataModel != null) {
            setPlayerInfo(channelDataModel,channelEvent);
            ImageLoader.loadImage(FullEPGActivity.this, getChannelLogoUrl(channelDataModel), DrawableTransitionOptions.withCrossFade(), optionsLogo, channel_logo);
			// Fields are reset to "not available" first, so a null or partial event never leaves
			// text from the previous channel.
			channel_title.setText(R.string.not_available);
			channel_description.setText(R.string.not_available);
			channel_info.setText(R.string.not_available);
			channel_genre.setText(R.string.not_available);
			channel_cast.setText(R.string.not_available);

            // The availability label shows only when the channel's epg map id is in
            // YFActivity.mAppChannelID and the channel is subscribed.
            if (YFActivity.mAppChannelID.contains(String.valueOf(channelDataModel.getEpg_map_id())) &&
                    channelDataModel.getSubscribed().equalsIgnoreCase("true") ) {
                channel_wtve.setText(R.string.we_tv_available);
                channel_wtve.setVisibility(View.VISIBLE);
            } else {
                channel_wtve.setVisibility(View.GONE);
            }
        }

        if (channelEvent != null) {
            setPlayerInfo(channelDataModel,channelEvent);
            channel_title.setText(channelEvent.getTitle());
            channel_description.setText(channelEvent.getDescription());
            if (channelEvent.getEventCategory().size() > 0 && channelEvent.getEventCategoryString().trim().length() > 0) {
                // The list's toString is stripped of '[', '.' and ']' characters; for example
                // "[Sci.Fi, News]" becomes "SciFi, News".
                String value = channelEvent.getEventCategory().toString().replace(", ", ", ").replaceAll("[\\[.\\]]", "");
                channel_genre.setText("Genre: " + value);
                channel_genre.setVisibility(View.VISIBLE);
            } else {
                channel_genre.setVisibility(View.GONE);
            }

            if (channelEvent.getEventCredits().size() > 0) {
                List<String> eCredits = new ArrayList<>();
                for (ChannelEventCredit cs : channelEvent.getEventCredits()) {
                    // Each credit can hold several names; all are flattened into one cast line.
                    eCredits.addAll(cs.getName());
                }

                String value = eCredits.toString().replace(", ", ", ").replaceAll("[\\[.\\]]", "");
                channel_cast.setText("Cast: " + value);
                channel_cast.setVisibility(View.VISIBLE);
            } else {
                channel_cast.setVisibility(View.GONE);
            }

			// Event times arrive as "MM/dd/yyyy HH:mm:ss" strings and are shown as "hh:mm a". A
			// parse failure is logged and leaves the "not available" text.
			DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			DateFormat timeFormatter = new SimpleDateFormat("hh:mm a");


			try {
                Date startDate = formatter.parse(channelEvent.getProgramstart());
                Date endDate = formatter.parse(channelEvent.getProgramend());

                long millisElapsed = endDate.getTime() - startDate.getTime();
                // Duration split into hours and minutes: 19:00 to 20:30 is 5,400,000 ms, giving
                // "%2dh %2dm" as " 1h 30m".
                long hoursElapsed = millisElapsed / (1000 * 60 * 60);
                long minutesElapsed = (millisElapsed % (1000 * 60 * 60)) / (1000 * 60);
                String durationText = String.format("%2dh %2dm", hoursElapsed, minutesElapsed);
                channel_info.setText(timeFormatter.format(startDate) + " - " + timeFormatter.format(endDate) + " | " + durationText + " | " + channelEvent.getYear());
            } catch (ParseException ex) {
                AppLogger.logError(ex);
            }

            ImageLoader.loadImage(FullEPGActivity.this, channelEvent.getPoster(), DrawableTransitionOptions.withCrossFade(), optionsLogo, feventPoster);
        }
    }

    @Override
    public void channelSelected(ChannelDataModel channel) {

    }

    private void setPlayerInfo(ChannelDataModel channelDataModel, ChannelEvent event) {
        // Builds "number | name | title" for the player line; event must be non-null because its
        // title is read directly.
        stringDecode(channel_name,channelDataModel.getChannelNumber() +" | "+ channelDataModel.getChannelName() +" | "+ event.getTitle());
    }

    @Override
    public void channelFocused(ChannelDataModel channel) {

    }

    /**
     * Switches the preview to a focused channel. Both arguments must be non-null, and while
     * running the channel number is published to AppContainer. The current stream is stopped; for
     * a subscribed channel the new stream loads into the existing player, and no player is created
     * when there is none.
     */
    public void updateChannel(ChannelDataModel channel,ChannelEvent ce) {
        if (channel != null && ce != null) {

            if (isRunning) {
                try {
					AppContainer appContainer = AppContainer.getInstance();
					Integer channelNumber = channel.getChannelNumber();
					((MutableLiveData) appContainer.channelNumberStore).setValue(channelNumber);
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }

            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.clearMediaItems();
            }
            // An unsubscribed channel shows the overlay and hides the spinner, leaving the player
            // stopped and empty.
            if (channel.getSubscribed().equalsIgnoreCase("false")) {
                nfContainer1.setVisibility(View.VISIBLE);
                nfChannelName1.setText(channel.getChannelName());
                loading.setVisibility(View.GONE);
            } else {
                nfContainer1.setVisibility(View.GONE);
                mChannelDataModel = channel;

                StreamDataModel streamDataModel = getStreamData(mChannelDataModel.getChannelId());
                AppLogger.logInfo("Update Channel FullEPGPlayer: " + streamDataModel);

                mChannelDataModel.setPlaybackUrl(streamDataModel.getStream_url());
                MediaItem mediaItem = exoPlayUtils.buildMediaItem(getEdgeCacheUrl(streamDataModel),mChannelDataModel.getChannelName(),streamDataModel.getEncryption_url(),streamDataModel.getDrm_platform());
                if (mPlayer != null) {
                    mPlayer.setMediaSource(exoPlayUtils.createMediaSource2(mediaItem));

                    mPlayer.setPlayWhenReady(true);
                    mPlayer.prepare();
                }
            }
            showEPGInfo(channel, ce);
        }
    }

    /**
     * Shows the event under focus and moves the time line, only while running. The first call with
     * no selection also adopts this channel and event and starts playback through
     * updateInfoWindowBundle. The channel number is published to AppContainer.
     */
    public void updateInfoWindow(ChannelDataModel channelDataModel, ChannelEvent channelEvent) {

        if (!isRunning()) {
            return;
        }

        channel_title.setText(channelEvent.getTitle());
        channel_description.setText(channelEvent.getDescription());

        if (FullEPGActivity.channelDataModel == null || FullEPGActivity.channelEvent == null) {
            FullEPGActivity.channelEvent = channelEvent;
            FullEPGActivity.channelDataModel = channelDataModel;
            updateInfoWindowBundle(channelDataModel, channelEvent);
        }

        if (isRunning) {
            try {
				AppContainer appContainer = AppContainer.getInstance();
				Integer channelNumber = channelDataModel.getChannelNumber();
				((MutableLiveData) appContainer.channelNumberStore).setValue(channelNumber);
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }

		DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		DateFormat timeFormatter = new SimpleDateFormat("hh:mm a");

        try {
            Date startDate = formatter.parse(channelEvent.getProgramstart());
            Date endDate = formatter.parse(channelEvent.getProgramend());

            // An event that already ended clears currentEvent and its index, so nothing counts as
            // airing now.
            if(new Date().after(endDate)){
                currentEvent=null;
                currentEventIndex=-1;
            }else{
                currentEvent =channelEvent;
            }

            drawTimeline();

            // The time line hides when the event starts more than 30 minutes after the first slot.
            // With startingTime 14:00, an event at 14:45 hides it and one at 14:15 shows it.
            if ((startDate.getTime() > (startingTime+(30*60*1000)))) {
                verticalTimeLine.setVisibility(View.GONE);
                diamondViewTimeLine.setVisibility(View.GONE);
            } else {
                verticalTimeLine.setVisibility(View.VISIBLE);
                diamondViewTimeLine.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            AppLogger.logError(ex);
        }

        if (YFActivity.mAppChannelID.contains(String.valueOf(channelDataModel.getEpg_map_id())) &&
                channelDataModel.getSubscribed().equalsIgnoreCase("true")) {
            channel_wtve.setText(R.string.we_tv_available);
            channel_wtve.setVisibility(View.VISIBLE);
        } else {
            channel_wtve.setVisibility(View.GONE);
        }

        if (channelEvent.getEventCategory().size() > 0 && channelEvent.getEventCategoryString().trim().length() > 0) {
            String value = channelEvent.getEventCategory().toString().replace(", ", ", ").replaceAll("[\\[.\\]]", "");
            channel_genre.setText("Genre: " + value);
            channel_genre.setVisibility(View.VISIBLE);
        } else {
            channel_genre.setVisibility(View.GONE);
        }

        if (channelEvent.getEventCredits().size() > 0) {
            List<String> eCredits = new ArrayList<>();
            for (ChannelEventCredit cs : channelEvent.getEventCredits()) {
                eCredits.addAll(cs.getName());
            }

            String value = eCredits.toString().replace(", ", ", ").replaceAll("[\\[.\\]]", "");
            channel_cast.setText("Cast: " + value);
            channel_cast.setVisibility(View.VISIBLE);
        } else {
            channel_cast.setVisibility(View.GONE);
        }




        try {
            Date startDate = formatter.parse(channelEvent.getProgramstart());
            Date endDate = formatter.parse(channelEvent.getProgramend());

			// The date label follows the focused event, for example "Wed 03/05" for an event on
			// the next day.
			DateFormat formatterTimeDate = new SimpleDateFormat("EEE MM/dd");
			txtProgramTime.setText(formatterTimeDate.format(startDate));

			long millisElapsed = endDate.getTime() - startDate.getTime();
            long hoursElapsed = millisElapsed / (1000 * 60 * 60);
            long minutesElapsed = (millisElapsed % (1000 * 60 * 60)) / (1000 * 60);
            String durationText = String.format("%2dh %2dm", hoursElapsed, minutesElapsed);
            channel_info.setText(timeFormatter.format(startDate) + " - " + timeFormatter.format(endDate) + " | " + durationText + " | " + channelEvent.getYear());
        } catch (ParseException ex) {
            AppLogger.logError(ex);
        }

        RequestOptions optionsLogo = (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(R.drawable.app_loader)).error(R.drawable.app_loader);

        ImageLoader.loadImage(FullEPGActivity.this, getChannelLogoUrl(channelDataModel), DrawableTransitionOptions.withCrossFade(), optionsLogo, channel_logo);
        ImageLoader.loadImage(FullEPGActivity.this, channelEvent.getPoster(), DrawableTransitionOptions.withCrossFade(), optionsLogo, feventPoster);
    }

    /**
     * Applies a full channel-and-event selection: publishes the channel number while running,
     * stops or starts playback by subscription and fills the info panel. Either argument null
     * makes it do nothing.
     */
    public void updateInfoWindowBundle(ChannelDataModel channelDataModel, ChannelEvent channelEvent) {

        if (channelDataModel == null || channelEvent == null) {

            return;
        }

        if (isRunning) {
            try {
				AppContainer appContainer = AppContainer.getInstance();
				Integer channelNumber = channelDataModel.getChannelNumber();
				((MutableLiveData) appContainer.channelNumberStore).setValue(channelNumber);
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }

        if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
            nfContainer1.setVisibility(View.VISIBLE);
            nfChannelName1.setText(channelDataModel.getChannelName());
            loading.setVisibility(View.GONE);
            releasePlayer();
        } else {
            nfContainer1.setVisibility(View.GONE);
            // The channel is recorded as the last playable one before configPlayback plays the
            // static selection.
            mChannelDataModel = channelDataModel;
            configPlayback(channelDataModel);
        }
        showEPGInfo(channelDataModel, channelEvent);
    }

    /**
     * Each call creates its own single-thread executor for the slot build; the main-looper handler
     * carries the result back.
     */
    public void getTimebar() {
        final Executor executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            buildTimebarAsync(handler);
        } );
    }

    /**
     * Records which event index is current; updateInfoWindow resets it to -1 when the shown event
     * has ended.
     */
    public void setCurrentEventIndex(int index,int dayToAdd) {
        currentEventIndex=index;
    }

    public static int getCurrentEventIndex(FullEPGActivity fullscreenEPGActivity) {
        return fullscreenEPGActivity.currentEventIndex;
    }

    /**
     * -1 means no current event index.
     */
    int currentEventIndex=-1;

    public static boolean is4HoursEPGDownloaded(FullEPGActivity fullscreenEPGActivity) {
        return fullscreenEPGActivity.is4HoursEPGDownloaded;
    }

    public static void setIs4HoursEPGDownloaded(FullEPGActivity fullscreenEPGActivity, boolean is4HoursEPGDownloaded) {
        fullscreenEPGActivity.is4HoursEPGDownloaded = is4HoursEPGDownloaded;
    }

    public static PlayerFactory getExoPlayUtils(FullEPGActivity fullscreenEPGActivity) {
        return fullscreenEPGActivity.exoPlayUtils;
    }

    public static void markCurrentDayLoadingDone(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.isCurrentDayLoadingDone = true;
    }

    /**
     * Stores epgBaseTime and the next refresh time computed below.
     */
    private void setNextEPGRefreshTime(long currentTime) {
        // Both values derive from the first slot start. Refresh comes one minute after the next
        // half-hour: a base of 14:00 gives 14:31, and 14:30 gives 15:01.
        epgBaseTime = currentTime;

        Calendar divEpgTime = Calendar.getInstance();
        divEpgTime.setTimeInMillis(currentTime);

        int min = divEpgTime.get(Calendar.MINUTE);

        if (min >= 30 && min <= 59) {
            divEpgTime.add(Calendar.HOUR_OF_DAY, 1);
            divEpgTime.set(Calendar.MINUTE, 1);
        } else {
            divEpgTime.set(Calendar.MINUTE, 31);
        }
        nextEPGRefreshTime = divEpgTime.getTimeInMillis();
    }

    private void startHandler() {
        // A new three-thread pool is made only when there is none or the old one was shut down.
        if ((scheduledExecutorService == null) || (scheduledExecutorService.isShutdown())) {
            scheduledExecutorService = Executors.newScheduledThreadPool(3);
        }
        // Clock task: first run after one second, then one second after each run ends.
        scheduledExecutorService.scheduleWithFixedDelay(mUpdateClockTask, 1, 1, TimeUnit.SECONDS);
        // Every five seconds, once the next refresh time has passed, the grid is rebuilt on the main thread.
        scheduledExecutorService.scheduleWithFixedDelay(mUpdateEPG, 0, 5, TimeUnit.SECONDS);
    }

    /**
     * Places the vertical line, diamond and horizontal bar at the current time relative to
     * epgBaseTime. At 10 px per minute and 20 minutes past the base, the line sits 200 px right of
     * the grid margin, the diamond is centered on it and the bar is 200 px wide.
     */
    public void drawTimeline(){
        Calendar calen = Calendar.getInstance();
        long milliseconds = calen.getTimeInMillis() - epgBaseTime;
        scrollingDistance = (int) (milliseconds / 60000);
        Resources res = this.getResources();
        int width = (int) res.getDimension(R.dimen.timeline_width);
        int scrollDistance = (int) calculateScrollingDistance(scrollingDistance);
        RelativeLayout.LayoutParams verticalTimeLineParams = (RelativeLayout.LayoutParams) verticalTimeLine.getLayoutParams();
        verticalTimeLineParams.setMargins((int) res.getDimension(R.dimen.epg_channel_guid_period_left_margin) + scrollDistance, verticalTimeLineParams.topMargin, verticalTimeLineParams.rightMargin, verticalTimeLineParams.bottomMargin);
        verticalTimeLine.setLayoutParams(verticalTimeLineParams);

        RelativeLayout.LayoutParams diamondViewLayoutParams = (RelativeLayout.LayoutParams) diamondViewTimeLine.getLayoutParams();
        // Half the line width is subtracted, plus one pixel, so the diamond sits centered over the
        // vertical line.
        diamondViewLayoutParams.setMargins((int) getResources().getDimension(R.dimen.epg_channel_guid_period_left_margin) + scrollDistance - width / 2 + 1, diamondViewLayoutParams.topMargin, diamondViewLayoutParams.rightMargin, diamondViewLayoutParams.bottomMargin);
        diamondViewTimeLine.setLayoutParams(diamondViewLayoutParams);

        RelativeLayout.LayoutParams horizontalTimeLineParams = (RelativeLayout.LayoutParams) horizontalTimeLine.getLayoutParams();
        horizontalTimeLineParams.width = scrollDistance;
        horizontalTimeLineParams.setMargins((int) res.getDimension(R.dimen.epg_channel_guid_period_left_margin), horizontalTimeLineParams.topMargin, width, horizontalTimeLineParams.bottomMargin);
        horizontalTimeLine.setLayoutParams(horizontalTimeLineParams);
    }

    /**
     * Checked every five seconds on a pool thread. The threshold moves forward only when the
     * rebuilt timebar calls setNextEPGRefreshTime with its new start.
     */
    private final Runnable mUpdateEPG = new Runnable() {
        @Override
        public void run() {
            try {
                long currctime = Calendar.getInstance().getTimeInMillis();
                if (currctime > nextEPGRefreshTime) {
                    // This is called from a pool thread, so the timeline and grid rebuild below are
                    // posted to the main thread.
                   new Handler(Looper.getMainLooper()).post(() -> {
                        drawTimeline();
                        updateEPGGrid();
                    });
                }
            } catch (Exception ex) {
                AppLogger.logError(ex);
            }
        }
    };

    /**
     * The forwarders below expose private methods and fields to code holding an instance; each
     * passes its arguments through unchanged.
     */
    public static boolean invokeJumpToSelectedChannel(FullEPGActivity fullscreenEPGActivity, int channelNumber) {
        return fullscreenEPGActivity.jumpToSelectedChannel(channelNumber);
    }

    public static void invokeGetTimebarUi(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.applyTimebarAdapter();
    }

    public static void invokeJumpToChannelIndex(FullEPGActivity fullscreenEPGActivity, int channelIndex) {
        fullscreenEPGActivity.jumpToChannelIndex(channelIndex);
    }

    public static ExoPlayer getPlayer(FullEPGActivity fullscreenEPGActivity) {
        return fullscreenEPGActivity.mPlayer;
    }

    public static ScheduledExecutorService getScheduledExecutorService(FullEPGActivity fullscreenEPGActivity) {
        return fullscreenEPGActivity.scheduledExecutorService;
    }

    public static void invokeApplyFilter(FullEPGActivity fullscreenEPGActivity, List<ChannelDataModel> channels) {
        fullscreenEPGActivity.applyFilterList(channels);
    }

    public static void invokeApplyFilterAsync(FullEPGActivity fullscreenEPGActivity, ArrayList<ChannelDataModel> channels, boolean isFocusRequired) {
        fullscreenEPGActivity.applyFilterAsync(channels, isFocusRequired);
    }

    public static ChannelEvent getCurrentEvent(FullEPGActivity fullscreenEPGActivity) {
        return fullscreenEPGActivity.currentEvent;
    }

    public static void invokeSetStyleHeader(FullEPGActivity fullscreenEPGActivity, StyleBody body, StyleHeader header) {
        fullscreenEPGActivity.applyBodyStyle(body,header);
    }

    public static void invokeSetStyle(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.setStyle();
    }

    public static boolean isCurrentDayLoadingDone(FullEPGActivity fullscreenEPGActivity) {
        return fullscreenEPGActivity.isCurrentDayLoadingDone;
    }

    public static void invokeFillChannel(FullEPGActivity fullscreenEPGActivity, Handler handler, boolean isFocusRequired) {
        fullscreenEPGActivity.fillChannelAsync(handler,isFocusRequired);
    }

    public static boolean invokeIsNowBetweenDateTime(FullEPGActivity fullscreenEPGActivity, Date startDate, Date endDate) {
        return fullscreenEPGActivity.isNowBetweenDateTime(startDate,endDate);
    }

    public static void invokeSetEpgFocus(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.setEpgFocus();
    }

    public static void invokeSetEpgFocusList(FullEPGActivity fullscreenEPGActivity, ArrayList<ChannelDataModel> channels) {
        fullscreenEPGActivity.setEpgFocusList(  channels);
    }

    /**
     * Drops the reference without shutting the pool down; the next startHandler then creates a new
     * pool.
     */
    public static void clearScheduledExecutorService(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.scheduledExecutorService = null;
    }

    public static void invokeUpdatePlayerInfo(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.updatePlayerInfo();
    }

    /**
     * Calls scrollToFocus directly, without the post that onScrolled uses.
     */
    public static void invokeOnScrolled(FullEPGActivity.CustomScrollListener customScrollListener, RecyclerView recyclerView) {
        customScrollListener.scrollToFocus(recyclerView);
    }

    public static void invokeSetEpgFocusAsync(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.setEpgFocusAsync();
    }

    public static void invokeCurrentDateTimeUpdate(FullEPGActivity fullscreenEPGActivity, SimpleDateFormat formatter, Calendar calendar) {
        fullscreenEPGActivity.updateCurrentDateTime(formatter,calendar);
    }

    public static boolean invokeOnKey(FullEPGActivity fullscreenEPGActivity, View view, int keyCode, KeyEvent keyEvent) {
        return fullscreenEPGActivity.handleKey(view,keyCode,keyEvent);
    }

    public static void invokeGetCurrentDateTime(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.initCurrentDateTime();
    }

    public static void invokeSetStyleDefaults(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.applyStyleDefaults();
    }

    public static void invokeUpdateEPGGrid(FullEPGActivity fullscreenEPGActivity) {
        fullscreenEPGActivity.updateEPGGrid();
    }

}
