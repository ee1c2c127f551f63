package com.welvetro.access.activities;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.playlist.PlaylistSubscription;
import com.welvetro.access.model.subscription.SubscriptionChannel;
import com.welvetro.access.model.subscription.SubscriptionDefault;
import com.welvetro.access.model.subscription.SubscriptionModel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ChannelRepository;
import unnamed.ClockUpdateTask;
import unnamed.CompatUtils;
import unnamed.CrashReporter;
import unnamed.DoubleClickCallback;
import unnamed.DoubleClickListener;
import unnamed.GenreListHolder;
import unnamed.PlaybackHost;
import unnamed.PlayerFactory;
import unnamed.ScrollStateHolder;
import unnamed.StillWatchController;

public class SubscriptionActivity extends MasterActivity implements PlaybackHost {

    /**
     * Static, so it is shared by every instance and keeps its value after the activity is
     * destroyed.
     */
    public static boolean isPause = false;
    public TextView nfChannelName1, nfChannelName2;
    public TextView nfChannelSubscribed1, nfChannelSubscribed2;
    public RelativeLayout nfContainer1, nfContainer2;
    private final EPGDataReceiver epgDataReceiver = new EPGDataReceiver();
    private final StillWatchController watchFeatureHelper = new StillWatchController(this);
    public boolean isFillHorizontalGridList = false;
    private PlayerFactory exoPlayUtils;


    private boolean is4HoursEPGDownloaded = false;
    private boolean isCurrentDayLoadingDone = false;
    private ExoPlayer mPlayer1;
    private ExoPlayer mPlayer2;
    public PlayerView mPlayerView1;
    public PlayerView mPlayerView2;
    public PlayerView mPlayerView3;

    public PlayerView mPlayerView4;
    public PlayerView mPlayerView5;
    public PlayerView mPlayerView6;
    public PlayerView mPlayerView7;
    public ProgressBar loading1;
    public ProgressBar loading2;
    public TextView txtVideoTitle3;
    public TextView txtVideoTitle4;
    public TextView txtVideoTitle5;
    public TextView txtVideoTitle6;
    public TextView txtVideoTitle7;
    public String videoChannelID;
    public String videoChannelID1;
    public SubscriptionModel subscriptionModel;

    private ScrollStateHolder channelAdapter;
    public static ChannelEvent channelEvent1;
    public static ChannelEvent channelEvent;
    private LinearLayout amazonLayout;
    private LinearLayout androidtvLayout;
    private String videoUrl;
    private String videoUrl1;


    private long mLastKeyDownTime;
    private ScheduledExecutorService scheduledExecutorService = null;
    /**
     * Start times of the time bar slots, in epoch milliseconds and ascending order. It is shared
     * statically with the EPG update task.
     */
    public static ArrayList<Long> timeSlot = new ArrayList<>();
    /**
     * Start of the slot the time bar last moved to, or 0 when no slot has been applied yet.
     */
    public static long startingTime = 0;
    /**
     * -1 means no volume has been stored yet.
     */
    private float player1Volume = -1;
    private float player2Volume = -1;

    public static ChannelDataModel channelDataModel;
    public static ChannelDataModel channelDataModel1;

    /**
     * Cached by mUpdateEPG for the active player, and reset to null on each grid refresh.
     */
    private ChannelEvent currentEvent = null;

    private int currentEventIndex = -1;

    public static RecyclerView hgvSmallTimebar;

    public static VerticalGridView rcvSmallGuide;

    @Override
    public void channelFocused(ChannelDataModel channel) {

    }

    @Override
    public void channelSelected(ChannelDataModel channel) {

    }

    private void showEPGGridAsSelectedPlayer(int channelNum) {
        AppLogger.log("EPG Focus---> showEPGGridAsSelectedPlayer()" + channelNum);

        try {
            highlightSelectedPlayer();

            AppLogger.log("EPG Focus---> showEPGGridAsSelectedPlayer/()" + rcvSmallGuide.getAdapter() + " --> channelNum=" + channelNum);
            int position = -1;
            // Only a ScrollStateHolder adapter exposes its channel list. With any other adapter,
            // or with no matching channel, the selection stays where it is.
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

    private void startHandler() {
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(3);
        }
        // Each call schedules both tasks again on the shared executor. Calling this twice makes
        // the clock and EPG tasks run twice as often.
        scheduledExecutorService.scheduleWithFixedDelay(mUpdateClockTask, 1, 1, TimeUnit.SECONDS);
        // The EPG task runs at once and then every five seconds after the previous run ends. The
        // clock task starts after one second.
        scheduledExecutorService.scheduleWithFixedDelay(mUpdateEPG, 0, 5, TimeUnit.SECONDS);
    }

    private final Runnable mUpdateClockTask = new ClockUpdateTask(this,0);

    public static ChannelEvent getCurrentEvent(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.currentEvent;
    }
    public static int getCurrentEventIndex(SubscriptionActivity subscriptionActivity) {
        return subscriptionActivity.currentEventIndex;
    }

    private final Runnable mUpdateEPG = new Runnable() {
        @Override
        public void run() {
            try {
                // A read of the channel store is in progress, so this tick is skipped; the task
                // runs again after five seconds.
                if (ChannelRepository.getCurrentState() == ChannelRepository.DatabaseAccessState.READING) {
                    return;

                }
                // The current event is fetched once and cached. updateEPGGrid resets it to null,
                // which forces a fresh lookup on the next tick.
                if (currentEvent == null) {
                    ChannelDataModel tempChannelDataModel = null;
                    // Player preference 1 maps to channelDataModel1 and preference 2 to
                    // channelDataModel. Any other value leaves no channel, and the tick is
                    // reported and dropped.
                    if (AppPrefs.getPlayerPref(activity) == 1)
                        tempChannelDataModel = channelDataModel1;
                    else if (AppPrefs.getPlayerPref(activity) == 2)
                        tempChannelDataModel = channelDataModel;
                    if (tempChannelDataModel == null) {
                        CrashReporter.report(new Exception("No Pref Value"));
                        return;

                    }
                    currentEvent = ChannelRepository.getCurrentEvent(activity, tempChannelDataModel.getChannelId());
                    // The lookup runs on the executor thread, so the view update is posted to the
                    // UI thread. It reads the field when it runs, not the value captured at post
                    // time.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String timeSlotStr = currentEvent.getStartDate() + " - " + currentEvent.getEndDate();
                            nfTimeSlot.setVisibility(View.VISIBLE);
                            nfTimeSlot.setText(timeSlotStr);
                        }
                    });

                }
                // Skipped when timeSlot is empty (before getTimebar fills it) or when the small
                // EPG shows a day other than today.
                if (timeSlot.size() > 0 && !ChannelGuideFragment.smallEPGDay) {
                    long now = Calendar.getInstance().getTimeInMillis();

                    // Each tick advances at most one slot: the branch only fires when startingTime
                    // equals the previous slot's start, so slots are stepped through in order, 0
                    // to 5. timeSlot needs at least seven entries; fewer throws
                    // IndexOutOfBoundsException, which the empty catch swallows.
                    if (now >= timeSlot.get(0) && now < timeSlot.get(1) && startingTime == 0 && !isFinishing()) {
                        startingTime = timeSlot.get(0);
                        AppLogger.log("Called-> updateEventTime() Update Slot1");
                        CustomTimeBar.instance.updateEventTime(0);

                    } else if (now >= timeSlot.get(1) && now < timeSlot.get(2) && startingTime == timeSlot.get(0) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot2");
                        startingTime = timeSlot.get(1);
                        CustomTimeBar.instance.updateEventTime(1);

                    } else if (now >= timeSlot.get(2) && now < timeSlot.get(3) && startingTime == timeSlot.get(1) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot3");
                        startingTime = timeSlot.get(2);
                        CustomTimeBar.instance.updateEventTime(2);

                    } else if (now >= timeSlot.get(3) && now < timeSlot.get(4) && startingTime == timeSlot.get(2) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot3");
                        startingTime = timeSlot.get(3);
                        CustomTimeBar.instance.updateEventTime(3);

                    } else if (now >= timeSlot.get(4) && now < timeSlot.get(5) && startingTime == timeSlot.get(3) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot3");
                        startingTime = timeSlot.get(4);
                        CustomTimeBar.instance.updateEventTime(4);
                    } else if (now >= timeSlot.get(5) && now < timeSlot.get(6) && startingTime == timeSlot.get(4) && !isFinishing()) {
                        AppLogger.log("Called-> updateEventTime() Update Slot3");
                        startingTime = timeSlot.get(5);
                        CustomTimeBar.instance.updateEventTime(5);
                    }
                }

            } catch (Exception ex) {
            }

        }
    };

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

    private void updateEPGGrid() {
        try {
            // Clearing startingTime and timeSlot together makes the slot ladder in mUpdateEPG
            // start again from slot 0 once getTimebar refills timeSlot.
            startingTime = 0;
            currentEvent = null;
            timeSlot.clear();
            hgvSmallTimebar.setAdapter(null);
            getTimebar();
            updatePlayerInfoOffline();
            resetTimeLine();


            ScrollStateHolder.attachedRecyclers.clear();
            // This listener removes itself on the first layout pass and does nothing else. The API
            // 16 method replaces the older, misspelled removal call.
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
                for (int i = 0; i < rcvSmallGuide.getChildCount(); i++) {
                    // Each child row carries its adapter position as its tag. A row without an
                    // Integer tag throws, and the catch below ends the refresh of the remaining
                    // rows.
                    int pos = (int) rcvSmallGuide.getChildAt(i).getTag();
                    ChannelDataModel channel = (ChannelDataModel) channelAdapter.channels.get(pos);
                    channelAdapter.updateChannel(pos);
                }
            }


        } catch (Exception ex) {
            AppLogger.logException(ex);
            CrashReporter.report(ex);
        }

        // Set even when the refresh above fails part way.
        isFillHorizontalGridList = true;


    }


    private void updatePlayerInfo(boolean initializePlayer) {
        // A model with 0 players, or a null model, changes nothing. Only the values 2 and 5 are
        // handled; any other count fills the playlist and stops there.
        if (subscriptionModel != null && subscriptionModel.getPlayers() != 0) {
            GenreListHolder.playlist = new PlaylistSubscription();
            // Every default channel of the first default set goes into a new shared playlist, so
            // the previous playlist is replaced.
            for (SubscriptionChannel channel : subscriptionModel.getDefaults().get(0).getChannels()) {

                GenreListHolder.playlist.add(channel);

            }
            if (subscriptionModel.getPlayers() == 2) {
                amazonLayout.setVisibility(View.VISIBLE);
                androidtvLayout.setVisibility(View.GONE);
                // The two-player layout uses channels 0 and 1 of the first default set, which must
                // have at least two entries.
                videoChannelID = subscriptionModel.getDefaults().get(0).getChannels().get(0).getChannel_id();
                videoUrl = subscriptionModel.getDefaults().get(0).getChannels().get(0).getUri();


                try {
                    //Get Channel Object of Player1 from Local Playlist
                    channelDataModel1 = getSelectedChannelDataModel(Integer.parseInt(videoChannelID));

                    // When the local playlist has no such channel, a model is built from the
                    // subscription entry itself. If parsing fails, the partly filled model is kept
                    // and the failure is logged.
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
                    // A null event throws here or at getTitle, so the title is not set, and the
                    // outer catch only logs and reports it.
                    channelEvent1 = ChannelRepository.getEventAt(channelDataModel1.getChannelId(), Calendar.getInstance().getTimeInMillis());
                    if (channelDataModel1 != null)
                        setVideoTitlePlayer1(channelDataModel1, channelEvent1.getTitle(), channelEvent1.getDescription());
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                    CrashReporter.report(new Exception(subscriptionModel+ " --> "+ex));
                }

                if (initializePlayer) {
                    // Runs even if the lookup above failed. A null channelDataModel1 here throws,
                    // and nothing in this method catches it.
                    initializePlayer(mPlayer1, mPlayerView1, loading1, player1Volume, channelDataModel1.getChannelId(), channelDataModel1.getChannelName());

                    // Channels that are not subscribed show the notice overlay, and their player
                    // is stopped and released right after it is set up. Otherwise the playback URL
                    // is swapped for the edge cache URL.
                    if (channelDataModel1.getSubscribed().equalsIgnoreCase("false")) {
                        nfContainer1.setVisibility(View.VISIBLE);
                        nfChannelName1.setText(channelDataModel1.getChannelName());
                        nfChannelSubscribed1.setText(R.string.not_subscribed_msg_in_player);
                        loading1.setVisibility(View.GONE);
                        ((ExoPlayer) mPlayer1).stop();
                        ((ExoPlayer) mPlayer1).release();
                    } else {
                        StreamDataModel streamLink = activity.getStreamData(channelDataModel1.getChannelId());
                        channelDataModel1.setPlayback_url(getEdgeCacheUrl(streamLink));
                    }
                }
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

                    if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                        nfContainer2.setVisibility(View.VISIBLE);
                        nfChannelName2.setText(channelDataModel.getChannelName());
                        nfChannelSubscribed2.setText(R.string.not_subscribed_msg_in_player);
                        loading2.setVisibility(View.GONE);
                        ((ExoPlayer) mPlayer2).stop();
                        ((ExoPlayer) mPlayer2).release();
                    } else {
                        StreamDataModel streamLink = activity.getStreamData(channelDataModel.getChannelId());
                        channelDataModel.setPlayback_url(getEdgeCacheUrl(streamLink));
                    }
                }

                // Subscription info is looked up only for the second channel.
                getSubscriptionInfo(subscriptionModel.getDefaults().get(0).getChannels().get(1).getChannel_num(), Integer.parseInt(videoChannelID1));
                setVolume();
                mPlayerView1.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        player1DoubleClickOf(SubscriptionActivity.this);
                        // Returning false lets the view's own long-click handling go on after the
                        // player action.
                        return false;
                    }
                });
                mPlayerView1.setOnClickListener(new DoubleClickListener(new DoubleClickCallback() {
                    @Override
                    public void onDoubleClick(View view, int position) {
                        player1DoubleClickOf(SubscriptionActivity.this);
                    }

                    @Override
                    public void onSingleClick(View view, int position) {
                        AppLogger.log("Clicked-> " + channelDataModel1);
                        // A single tap makes this player the active one, and the next mUpdateEPG
                        // tick and the info window follow it. It also stores the channel as the
                        // last played one.
                        AppPrefs.putStringPref(activity, "LastPlayedChannelId", "" + channelDataModel1.getChannelId());
                        AppPrefs.setPlayerPref(activity, 1);
                        showEPGGridAsSelectedPlayerOf(SubscriptionActivity.this, channelDataModel1.getChannelId());
                    }
                }));

                mPlayerView2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        player2DoubleClickOf(SubscriptionActivity.this);
                        return false;
                    }
                });

                mPlayerView2.setOnClickListener(new DoubleClickListener(new DoubleClickCallback() {
                    @Override
                    public void onDoubleClick(View view, int position) {
                        player2DoubleClickOf(SubscriptionActivity.this);
                    }

                    @Override
                    public void onSingleClick(View view, int position) {
                        AppLogger.log("Clicked-> " + channelDataModel);
                        AppPrefs.putStringPref(activity, "LastPlayedChannelId", "" + channelDataModel.getChannelId());
                        AppPrefs.setPlayerPref(activity, 2);
                        showEPGGridAsSelectedPlayerOf(SubscriptionActivity.this, channelDataModel.getChannelId());
                    }
                }));

                // Shows the info window for the player picked earlier, so a preference other than
                // 1 or 2 shows nothing.
                if (AppPrefs.getPlayerPref(activity) == 1)
                    updateInfoWindow(channelDataModel1, channelEvent1);
                else if (AppPrefs.getPlayerPref(activity) == 2)
                    updateInfoWindow(channelDataModel, channelEvent);


            } else if (subscriptionModel.getPlayers() == 5) {
                amazonLayout.setVisibility(View.GONE);
                androidtvLayout.setVisibility(View.VISIBLE);
                // The five-player layout needs at least five channels in the first default set.
                // Player 7 takes the initial focus, and on API 26 and later it is also the
                // default-focus view.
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
                        // The first argument is always one less than the player number, 2 through
                        // 6 for players 3 through 7.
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

    private void updatePlayerInfoOffline() {
        // Offline refresh needs both channels and both events from an earlier online load. Without
        // any one of them, it falls back to API failure handling.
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

    @Override
    public void destroy() {
        // Players and views are released before the executor stops, so a task still running may
        // see released players. shutdownNow interrupts running tasks but does not wait for them.
        isPause = true;
        releasePlayer();
        removeAllPlayerViews();
        watchFeatureHelper.cancelAll();
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdownNow();
        // epgDataReceiver is final and always created, so it is unregistered every time. This
        // throws IllegalArgumentException if it was never registered or was already removed.
        if (epgDataReceiver != null) {
            unregisterReceiver(epgDataReceiver);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        long now = System.currentTimeMillis();
        // Avoid events that are triggered too fast.
        if (isNavigationKeyPressed(event.getKeyCode()) && isInputIgnoreRequired(now, mLastKeyDownTime)) {
            return true;
        }
        // Only accepted events update the timestamp, so a steady stream of fast repeats is
        // measured from the last key that was let through.
        mLastKeyDownTime = now;
        return super.dispatchKeyEvent(event);
    }

}
