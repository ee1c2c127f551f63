/*
 * Side-navigation EPG guide: a channel grid with a time bar, a preview player and a detail pane
 * for the selected channel and event. onCreateView binds the views, registers channelReceiver and
 * starts background loads that get a main-looper Handler to post back to the UI. On resume, with
 * the "KeyLastVisible" pref at 1, refresh schedules a one-second tick and a five-second refresh,
 * and reloads a guide older than 31 minutes. playChannel builds a fresh ExoPlayer while
 * guideVisible is set, and stopPlayback tears down the player and scheduler and publishes the
 * selection to AppContainer. Much of the state is static and shared with classes such as
 * RightScrollSync.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.ChannelEventCredit;
import com.welvetro.access.model.epg.ChannelInfo;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.snavigation.SNavigationActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.AudioAttributes;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class EpgGuideFragment extends Fragment implements EpgGuideListener {

    public static String pendingChannelId = "";
    /**
     * These views are static, so each onCreateView overwrites them, and they stay reachable from
     * other classes after this fragment's view is gone.
     */
    public static TextView dateLabel;
    public static TextView todayButton;
    public static VerticalGridView channelGrid;
    /**
     * Set true by refresh when the pref is 1 and false by stopPlayback; playChannel only builds a
     * player and publishes the channel number while it is true.
     */
    public static boolean guideVisible = false;
    public static ChannelEvent lastEvent;
    public static ChannelDataModel selectedChannel;
    public static ChannelDataModel currentChannel;
    /**
     * Null means no live player; releasePlayer clears it only when PlayerFactory.releasePlayer2
     * reports success.
     */
    public static ExoPlayer epgPlayer;
    /**
     * Reference time in ms for the time bar and the 31-minute staleness check; onCreateView and
     * clearGuideData reset it to 0, and while it is 0 refresh measures from the epoch, far above
     * 31 minutes, so it clears and reloads the guide.
     */
    public static long lastRefreshTime = 0L;
    public static long lastTickTime = 0;
    /**
     * Emptied by clearGuideData together with detaching channelRowList's adapter.
     */
    public final ArrayList adapterItems = new ArrayList();
    /**
     * Registered in onCreateView for both "ACTION_EPG_CHANGED" and screen-on, and unregistered in
     * onDestroyView only while receiverRegistered is set.
     */
    public final ChannelReceiver channelReceiver = new ChannelReceiver(this, 10);
    public PlayerView playerView;
    public ImageView channelLogo;
    public ImageView posterImage;
    public ImageView backgroundImage;
    public LinearLayout rootLayout;
    /**
     * Null until onCreateView creates it; onStart hands it to the activity and onStop takes it
     * back.
     */
    public SearchHelper channelChangerHelper = null;
    public MasterActivity activity;
    public RecyclerView channelRowList;
    public RightScrollSync channelAdapter;
    public final SwitchKeyListener keyListener = new SwitchKeyListener(this, 5);
    public TextView subscribeHintView;
    public View emptyView = null;
    public View contentPanel = null;
    /**
     * Non-null only between a refresh that created it and the next stopPlayback; the null check in
     * refresh is what stops tasks being scheduled twice.
     */
    public ScheduledExecutorService refreshScheduler = null;
    public View contentView;
    public TextView channelChanger;
    public boolean receiverRegistered = false;
    public int selectedPosition = -1;
    public TextView sideNavTitleView;
    /**
     * Published to AppContainer by stopPlayback, but only when selectedChannel is also set.
     */
    public ChannelEvent selectedEvent = null;
    public View progressIndicator;
    public View programBar;
    public View programBarEnd;
    public TextView channelNumberView;
    public TextView eventTitleView;
    public TextView eventDescriptionView;
    public TextView genreView;
    public TextView castView;
    public TextView subscribedView;
    public TextView timeRangeView;
    /**
     * Runs once a second on refreshScheduler, with the first run one second after scheduling.
     */
    public final GuideDispatchTask tickTask = new GuideDispatchTask(this, 0);
    /**
     * Read from the "isSingleDayDataDownloaded" pref in onCreateView.
     */
    public boolean singleDayDataDownloaded = false;
    public boolean unusedFlag = false;
    public ProgressBar loadingBar;
    public ChannelScrollListener scrollListener;
    public TextView channelNameView;
    public RelativeLayout subscribeOverlay;
    /**
     * Runs on refreshScheduler every five seconds, with its first run scheduled immediately.
     */
    public final NetworkCallbackTask refreshTask = new NetworkCallbackTask(this, 10);
    public PlayerFactory playerFactory;

    @Override
    public final void onResume() {
        super.onResume();
        refresh();
    }

    /** The resume work; SNavigationActivity runs it again when it resumes with the guide shown. */
    public final void refresh() {
        // Guide work only happens when the pref equals 1; any other value leaves the scheduler,
        // timers and data untouched.
        int value = AppPrefs.getIntPref(getActivity(), "KeyLastVisible");
        if (value == 1) {
            guideVisible = true;
            long now = Calendar.getInstance().getTimeInMillis();
            // Integer division floors: a gap of 1,920,000 ms gives 32 minutes and clears the
            // guide, while 31 min 59 s gives 31 and keeps it. abs makes a clock set back count the
            // same as one moved forward.
            int minutesSince = (int) (Math.abs(now - lastRefreshTime) / 60000L);
            if (minutesSince > 31) {
                clearGuideData();
            }

            boolean freshScheduler = false;
            if (refreshScheduler == null) {
                // Three threads back the two periodic tasks.
                refreshScheduler = Executors.newScheduledThreadPool(3);
                freshScheduler = true;
            }
            // Both tasks are scheduled only on a pool created here, so a second call without
            // stopPlayback in between does not queue them again.
            if (freshScheduler && !refreshScheduler.isShutdown()) {
                // With fixed delay, each wait starts when the previous run ends, so a slow tick
                // delays later ticks instead of overlapping them.
                refreshScheduler.scheduleWithFixedDelay(tickTask, 1L, 1L, TimeUnit.SECONDS);
                refreshScheduler.scheduleWithFixedDelay(refreshTask, 0L, 5L, TimeUnit.SECONDS);
            }
            // Requests subscription data on every refresh with the pref at 1, even when the
            // scheduler was already running.
            activity.apiCallForSubscriptionTvLanding(new SubscriptionCallback(this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Gives the activity the channel-number helper and its text view while the fragment is
        // started; onStop replaces both with null. onCreateView has set both before this runs.
        activity.setSearchChannelNumberHelper(channelChangerHelper, channelChanger);
    }

    @Override
    public final void onStop() {
        super.onStop();
        activity.setSearchChannelNumberHelper(null, null);
    }

    /**
     * Moves the time bar to show the minutes elapsed since lastRefreshTime. The isAdded guard
     * matters because a detached fragment's getResources throws IllegalStateException.
     */
    public final void updateTimelineMargins() {
        if (!isAdded()) {
            return;
        }
        Calendar now = Calendar.getInstance();
        Resources res = getResources();

        int endBarWidth = (int) res.getDimension(2131166887);
        long elapsedMs = Math.abs(now.getTimeInMillis() - lastRefreshTime);
        int minutesSinceRefresh = (int) (elapsedMs / 60000L);
        // Width of one hour on the timeline, spread over its minutes
        int elapsedPx = (int) (minutesSinceRefresh * (getResources().getDimension(2131165411) / 60.0F));

        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) progressIndicator.getLayoutParams();
        int baseMargin = (int) getResources().getDimension(2131165316);
        // The indicator's left edge is the fixed base margin plus the elapsed pixels, so at zero
        // minutes it sits on the base margin.
        int progressLeft = elapsedPx + baseMargin;
        indicatorParams.setMargins(progressLeft, indicatorParams.topMargin, indicatorParams.rightMargin, indicatorParams.bottomMargin);
        progressIndicator.setLayoutParams(indicatorParams);

        RelativeLayout.LayoutParams endBarParams = (RelativeLayout.LayoutParams) programBarEnd.getLayoutParams();
        // Centres the end bar on the indicator: with progressLeft 150 and a 10 px bar, 150 - 5 + 1
        // gives a left margin of 146.
        int endBarLeft = progressLeft - (endBarWidth / 2) + 1;
        endBarParams.setMargins(endBarLeft, endBarParams.topMargin, endBarParams.rightMargin, endBarParams.bottomMargin);
        programBarEnd.setLayoutParams(endBarParams);

        RelativeLayout.LayoutParams progressBarParams = (RelativeLayout.LayoutParams) programBar.getLayoutParams();
        // The filled bar starts at the same base margin and is exactly elapsedPx wide, so its
        // right end meets the indicator.
        progressBarParams.width = elapsedPx;
        progressBarParams.setMargins((int) res.getDimension(2131165316), progressBarParams.topMargin, endBarWidth, progressBarParams.bottomMargin);
        programBar.setLayoutParams(progressBarParams);
    }

    /**
     * The Calendar comes from a DateFormat set to GMT, so it carries that zone when the UI-thread
     * runnable gets it with the "hh:mm a" display format.
     */
    public final void refreshClock() {
        DateFormat utcFormatter = DateFormat.getTimeInstance();
        utcFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar cal = utcFormatter.getCalendar();
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
        activity.runOnUiThread(new PopupHideRunnable(this, displayFormat, cal, 1));
    }

    public final void loadChannelsAsync() {
        // Each call makes its own single-thread executor; GuideLoadTask mode 1 runs on it and can
        // post back through the main-looper Handler.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new GuideLoadTask(this, mainHandler, 1));
    }

    /**
     * Starts on the empty view and switches to the content panel only if ChannelRepository reports
     * at least one channel at the moment of the call. The date label is filled in either case, as
     * a weekday abbreviation plus month/day.
     */
    public final void updateEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        contentPanel.setVisibility(View.GONE);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MM/dd");
        String formattedDate = sdf.format(new Date());
        dateLabel.setText(formattedDate);

        int totalChannels = ChannelRepository.getChannelCount();
        if (totalChannels > 0) {
            contentPanel.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            Executor exec = Executors.newSingleThreadExecutor();
            // Runs GuideDispatchTask mode 4 off the main thread once channels are known to exist.
            exec.execute(new GuideDispatchTask(this, 4));

            Resources res = getResources();
            if (res != null) {
                todayButton.setTextColor(res.getColor(2131099743, activity.getTheme()));
            }

            todayButton.setTextColor(getResources().getColor(2131099743, activity.getTheme()));

            // The focus listener gets the same Resources object used for the colour above.
            todayButton.setOnFocusChangeListener(new FocusListener(9, this, res));
        }
    }

    /**
     * Tears down the preview and periodic work when the guide is left. shutdownNow interrupts
     * running tasks and drops queued ones, and nulling the field lets the next refresh build and
     * schedule a fresh pool.
     */
    public final void stopPlayback() {
        guideVisible = false;
        if (epgPlayer != null) {
            releasePlayer();
        }
        if (refreshScheduler != null) {
            refreshScheduler.shutdownNow();
            refreshScheduler = null;
        }

        if (selectedEvent != null && selectedChannel != null) {
            ChannelInfo channelInfo = new ChannelInfo();
            channelInfo.setChannelEvent(selectedEvent);
            channelInfo.setChannelDataModel(selectedChannel);
            // The selection goes into AppContainer for later use, and the channel number goes into
            // its store; MutableLiveData.setValue must run on the main thread, or it throws.
            AppContainer.getInstance().pendingChannelInfo = channelInfo;
            AppContainer container = AppContainer.getInstance();
            ((MutableLiveData) container.channelNumberStore).setValue(selectedChannel.getChannelNumber());
        }
    }

    /**
     * Returns focus to a grid row on a key press. It does nothing while the adapter is scrolling
     * or the grid is missing, and any exception is only logged.
     */
    public final void moveFocusByKey(final int keyCode) {
        try {
            if (channelAdapter != null && !channelAdapter.isScrolling && channelGrid != null) {
                int targetIndex = 0;
                if (channelAdapter.channels != null && channelAdapter.channels.size() > 0) {
                    // For any key except DPAD down, the target is the last channel, or 0 when the
                    // list is empty or null.
                    targetIndex = channelAdapter.channels.size() - 1;
                }
                // Key code 20 (DPAD down) jumps to the first row
                if (keyCode == 20) {
                    targetIndex = 0;
                }

                RecyclerView.LayoutManager lm = channelGrid.getLayoutManager();
                Objects.requireNonNull(lm);
                View targetView = lm.findViewByPosition(targetIndex);
                // The shared flag is set before any scrolling, so code that reads it during the
                // scrolls below sees it set.
                RightScrollSync.channelsLoaded = true;
                if (RightScrollSync.viewportHeight > 0) {
                    // Scrolls the shared guide recycler left by viewportHeight, then puts every
                    // attached row recycler back at position 0, so all rows line up at the start
                    // of the timeline.
                    RightScrollSync.guideRecycler.scrollBy(-RightScrollSync.viewportHeight, 0);
                }

                ArrayList views = RightScrollSync.attachedRecyclers;
                for (Object vObj : views) {
                    RecyclerView rv = (RecyclerView) vObj;
                    rv.scrollToPosition(0);
                }

                if (targetView != null) {
                    // 130 is View.FOCUS_DOWN, used when the target row is already laid out.
                    targetView.requestFocus(130);
                } else {
                    RecyclerView.LayoutManager lmScroll = channelGrid.getLayoutManager();
                    Objects.requireNonNull(lmScroll);
                    // When the row is not attached yet, the grid scrolls to it and records the
                    // position and a pending flag on scrollListener for it to act on.
                    lmScroll.scrollToPosition(targetIndex);
                    scrollListener.focusPosition = targetIndex;
                    scrollListener.pendingFocus = true;
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Clears the static reference and detaches the view only when releasePlayer2 returns true.
     * Otherwise the failure is reported, the player is paused and released directly, and epgPlayer
     * stays non-null.
     */
    public final void releasePlayer() {
        try {
            if (epgPlayer != null) {
                boolean prepared = PlayerFactory.releasePlayer2(epgPlayer, playerView);
                if (prepared) {
                    epgPlayer = null;
                    playerView.setPlayer(null);
                    AppLogger.logInfo("SideNavEPGPlayer is Released");
                } else {
                    CrashReporter.recordException(new Exception("SideNavEPGPlayer is not released properly =>" + epgPlayer));
                    try {
                        if (epgPlayer != null) {
                            epgPlayer.setPlayWhenReady(false);
                            epgPlayer.release();
                        }
                    } catch (Exception releaseEx) {
                        CrashReporter.recordException(releaseEx);
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
            CrashReporter.recordException(ex);
        }
    }

    /**
     * Sets the time bar to zero elapsed: indicator on the base margin, end bar centred on it
     * without the one-pixel shift used in updateTimelineMargins, filled bar 0 wide. Unlike that
     * method it has no isAdded check, so the fragment must be attached.
     */
    public final void resetTimeline() {
        Resources res = getResources();
        int endBarWidth = (int) res.getDimension(2131166887);

        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) progressIndicator.getLayoutParams();
        indicatorParams.setMargins((int) res.getDimension(2131165316), indicatorParams.topMargin, indicatorParams.rightMargin, indicatorParams.bottomMargin);
        progressIndicator.setLayoutParams(indicatorParams);

        RelativeLayout.LayoutParams endBarParams = (RelativeLayout.LayoutParams) programBarEnd.getLayoutParams();
        endBarParams.setMargins((int) getResources().getDimension(2131165316) - (endBarWidth / 2), endBarParams.topMargin, endBarParams.rightMargin, endBarParams.bottomMargin);
        programBarEnd.setLayoutParams(endBarParams);

        RelativeLayout.LayoutParams progressBarParams = (RelativeLayout.LayoutParams) programBar.getLayoutParams();
        progressBarParams.width = 0;
        progressBarParams.setMargins((int) res.getDimension(2131165316), progressBarParams.topMargin, endBarWidth, progressBarParams.bottomMargin);
        programBar.setLayoutParams(progressBarParams);
    }

    public final void logChannelInfo(ChannelDataModel channel, ChannelEvent event) {
        // Builds "number | name | title" and passes it with channelNumberView to
        // activity.stringDecode; both arguments are dereferenced.
        activity.stringDecode(channelNumberView, channel.getChannelNumber() + " | " + channel.getChannelName() + " | " + event.getTitle());
    }

    public final void bindChannelDetails(ChannelDataModel channel, ChannelEvent event) {
        // The same drawable serves as placeholder and error image, and DATA caches the fetched
        // source data on disk.
        RequestOptions reqOpts = (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)).placeholder(2131231064))
                .error(2131231064);

        // The channel branch loads the logo and resets all five detail texts to one string
        // resource, so a null event or a failed time parse leaves that resource showing.
        if (channel != null) {
            logChannelInfo(channel, event);
            DrawableTransitionOptions strategy = DrawableTransitionOptions.withCrossFade();
            Context logoContext = channelLogo.getContext();
            String logoUrl = activity.getChannelLogoUrl(channel);
            ImageLoader.load(logoContext, logoUrl, strategy, reqOpts, channelLogo);

            eventTitleView.setText(2131952225);
            eventDescriptionView.setText(2131952225);
            timeRangeView.setText(2131952225);
            genreView.setText(2131952225);
            castView.setText(2131952225);

            // The subscribed label shows only when mAppChannelID contains the channel's epg map id
            // as text and the subscribed flag is "true" in any letter case.
            if (YFActivity.mAppChannelID.contains(String.valueOf(channel.getEpg_map_id())) && channel.getSubscribed().equalsIgnoreCase("true")) {
                subscribedView.setText(2131952237);
                subscribedView.setVisibility(View.VISIBLE);
            } else {
                subscribedView.setVisibility(View.GONE);
            }
        }

        if (event != null) {
            logChannelInfo(channel, event);
            eventTitleView.setText(event.getTitle());
            eventDescriptionView.setText(event.getDescription());

            // Genre is hidden when the category list is empty or its joined string is blank.
            if (event.getEventCategory().size() <= 0 || event.getEventCategoryString().trim().length() <= 0) {
                genreView.setVisibility(View.GONE);
            } else {
                String genres = event.getEventCategory().toString()
                        .replace(", ", ", ")
                        .replaceAll("[\\[.\\]]", "");
                genreView.setText("Genre: " + genres);
                genreView.setVisibility(View.VISIBLE);
            }

            if (event.getEventCredits().size() > 0) {
                ArrayList castNames = new ArrayList();
                for (ChannelEventCredit credit : event.getEventCredits()) {
                    // Flattens the name lists of all credits into one list, formatted the same way
                    // as the genres.
                    castNames.addAll(credit.getName());
                }
                String castString = castNames.toString().replace(", ", ", ").replaceAll("[\\[.\\]]", "");
                castView.setText("Cast: " + castString);
                castView.setVisibility(View.VISIBLE);
            } else {
                castView.setVisibility(View.GONE);
            }

            // Start and end are parsed in the device's default time zone in "MM/dd/yyyy HH:mm:ss"
            // and shown as 12-hour times.
            DateFormat isoFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            DateFormat displayFormat = new SimpleDateFormat("hh:mm a");

            try {
                Date startDate = isoFormatter.parse(event.getProgramstart());
                Date endDate = isoFormatter.parse(event.getProgramend());
                long diffMs = endDate.getTime() - startDate.getTime();

                long hours = diffMs / 3600000L;
                long minutes = (diffMs % 3600000L) / 60000;
                // A 5,400,000 ms programme gives 1 hour and 1,800,000 ms left, which is 30
                // minutes, printed as " 1h 30m" because %2d pads single digits with a space.
                String duration = String.format("%2dh %2dm", hours, minutes);

                timeRangeView.setText(displayFormat.format(startDate) + " - " + displayFormat.format(endDate) + " | " + duration + " | " + event.getYear());
            } catch (ParseException pe) {
                // On a parse failure the time line keeps the placeholder set in the channel
                // branch, and the poster is still loaded.
                AppLogger.logException(pe);
            }

            DrawableTransitionOptions strategy2 = DrawableTransitionOptions.withCrossFade();
            Context posterContext = posterImage.getContext();
            String posterUrl = event.getPoster();
            ImageLoader.load(posterContext, posterUrl, strategy2, reqOpts, posterImage);
        }
    }

    public final void saveLastWatchedChannel(String channelName, String channelNumber, String logoUrl, String channelId, String channelIdCopy) {
        AppLogger.logInfo("Set LastWatchedChannel=" + channelName + " (channelId)");
        // The value stored under "LastPlayedChannelId" is channelName. updateChannels receives the
        // name, number, "1" and both id arguments.
        AppPrefs.putStringPref(activity, "LastPlayedChannelId", channelName.concat(""));
        activity.updateChannels(channelName, channelNumber, "1", channelId, channelIdCopy);
    }

    /**
     * Throws the loaded guide away and starts over: reference time 0, empty adapter list, detached
     * row adapter, a new background load, time bar reset. Any exception is recorded and stops the
     * rest of the steps.
     */
    public final void clearGuideData() {
        try {
            lastRefreshTime = 0L;
            adapterItems.clear();
            channelRowList.setAdapter(null);
            loadChannelsAsync();

            RightScrollSync.attachedRecyclers.clear();
            for (int i = 0; i < channelGrid.getChildCount(); i++) {
                View gridChild = channelGrid.getChildAt(i);
                // Each grid child's tag must be an Integer adapter position; anything else throws
                // ClassCastException into the catch below.
                int childHashCode = ((Integer) gridChild.getTag());
                channelAdapter.notifyItemChanged(childHashCode);
            }

            resetTimeline();
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // looper thread such as main; GuideDispatchTask mode 3 runs 500 ms later.
            new Handler().postDelayed(new GuideDispatchTask(this, 3), 500L);
        } catch (Exception ex) {
            CrashReporter.recordException(ex);
        }
    }

    /**
     * Shows the chosen channel and event. A null in either argument returns before selectedChannel
     * changes; otherwise the details are bound even when the guide is not visible and no player is
     * built.
     */
    public final void playChannel(ChannelDataModel channel, ChannelEvent event) {
        if (channel == null || event == null) {
            return;
        }

        if (guideVisible) {
            try {
                AppContainer container = AppContainer.getInstance();
                ((MutableLiveData) container.channelNumberStore).setValue(channel.getChannelNumber());
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }

        selectedChannel = channel;
        if (guideVisible) {
            // The old player is released before a new one is built, so only the newest player
            // stays attached to playerView.
            releasePlayer();

            if (guideVisible) {
                if (epgPlayer != null) {
                    releasePlayer();
                }

                PlayerListenerAdapter listenerAdapter = new PlayerListenerAdapter(this, 2);
                epgPlayer = playerFactory.createPlayer(listenerAdapter);
                epgPlayer.addAnalyticsListener(new EpgPlayerLogger("SideNavEPGPlayer"));
                epgPlayer.setTrackSelectionParameters(PlayerFactory.getTrackSelectionParameters(0));

                AudioAttributes textTrackType = new AudioAttributes.Builder().setContentType(3).build();
                // The second argument lets the player handle audio focus itself.
                epgPlayer.setAudioAttributes(textTrackType, true);
                playerView.setPlayer(epgPlayer);

                // The stream is looked up by currentChannel's id, not the passed channel's, and
                // its URL is stored on selectedChannel, which is now the passed channel.
                StreamDataModel streamData = activity.getStreamData(currentChannel.getChannelId());
                selectedChannel.setPlaybackUrl(streamData.getStream_url());
                AppLogger.logInfo("play: " + streamData);

                String edgeUrl = activity.getEdgeCacheUrl(streamData);
                String channelName = currentChannel.getChannelName();
                String encryptionUrl = streamData.getEncryption_url();
                String drmPlatform = streamData.getDrm_platform();
                // The media item combines the edge-cache URL, currentChannel's name and the
                // stream's encryption URL and DRM platform.
                MediaItem config = playerFactory.buildMediaItem(edgeUrl, channelName, encryptionUrl, drmPlatform);
                epgPlayer.setMediaSource(playerFactory.createMediaSource2(config));

                if (epgPlayer != null) {
                    epgPlayer.setPlayWhenReady(true);
                    epgPlayer.prepare();
                }
            }
        }

        // Only a case-insensitive "false" shows the subscribe overlay; any other value, including
        // "true", hides it.
        boolean isNotSubscribed = channel.getSubscribed().equalsIgnoreCase("false");
        if (isNotSubscribed) {
            subscribeOverlay.setVisibility(View.VISIBLE);
            channelNameView.setText(channel.getChannelName());
            loadingBar.setVisibility(View.GONE);

            if (epgPlayer != null) {
                epgPlayer.release();
                epgPlayer.stop();
            }
        } else {
            subscribeOverlay.setVisibility(View.GONE);
        }

        bindChannelDetails(channel, event);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MasterActivity, or this cast throws ClassCastException.
        activity = (MasterActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131624033, container, false);
        // Zeroing the reference time makes the first refresh after creation clear and reload the
        // guide.
        lastRefreshTime = 0L;
        activity = (MasterActivity) getActivity();
        playerFactory = new PlayerFactory(activity);

        IntentFilter filter = new IntentFilter("ACTION_EPG_CHANGED");
        // One receiver is registered for two filters; onDestroyView removes both with a single
        // unregisterReceiver call.
        MasterActivity.registerBroadcastReceiver(activity, channelReceiver, filter);

        IntentFilter screenOnFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        MasterActivity.registerBroadcastReceiver(activity, channelReceiver, screenOnFilter);

        channelChangerHelper = new SearchHelper(this, 2);
        receiverRegistered = true;
        scrollListener = new ChannelScrollListener(1, this);

        rootLayout = rootView.findViewById(2131427885);
        backgroundImage = rootView.findViewById(2131427481);
        contentView = rootView.findViewById(2131428524);
        playerView = rootView.findViewById(2131428392);
        playerView.setResizeMode(3);
        playerView.setUseController(false);
        loadingBar = rootView.findViewById(2131428113);
        sideNavTitleView = rootView.findViewById(2131427670);
        channelNumberView = rootView.findViewById(2131427605);
        eventTitleView = rootView.findViewById(2131427606);
        eventDescriptionView = rootView.findViewById(2131427601);
        genreView = rootView.findViewById(2131427602);
        castView = rootView.findViewById(2131427600);
        subscribedView = rootView.findViewById(2131427607);
        timeRangeView = rootView.findViewById(2131427603);
        channelLogo = rootView.findViewById(2131427604);
        posterImage = rootView.findViewById(2131427860);
        subscribeOverlay = rootView.findViewById(2131428322);
        channelNameView = rootView.findViewById(2131428317);
        subscribeHintView = rootView.findViewById(2131428320);
        dateLabel = rootView.findViewById(2131428739);
        todayButton = rootView.findViewById(2131428737);
        channelRowList = rootView.findViewById(2131427931);
        LinearLayoutManager linearLM = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        channelRowList.setLayoutManager(linearLM);

        channelGrid = rootView.findViewById(2131428448);
        contentPanel = rootView.findViewById(2131428019);
        emptyView = rootView.findViewById(2131428020);
        progressIndicator = rootView.findViewById(2131428776);
        programBar = rootView.findViewById(2131427941);
        programBarEnd = rootView.findViewById(2131427728);

        channelGrid.setItemViewCacheSize(5);
        channelGrid.addOnScrollListener(scrollListener);
        channelChanger = rootView.findViewById(2131428704);
        channelGrid.setWindowAlignment(3);

        ViewGroup.LayoutParams bgParams = backgroundImage.getLayoutParams();
        bgParams.height = activity.getViewHeight(77.0f);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Two loads start: GuideLoadTask mode 0 here and mode 1 from loadChannelsAsync below, each
        // on its own executor.
        Executors.newSingleThreadExecutor().execute(new GuideLoadTask(this, mainHandler, 0));
        refreshClock();

        channelNumberView.setTypeface(activity.getFont());
        eventTitleView.setTypeface(activity.getFont());
        eventDescriptionView.setTypeface(activity.getFont());
        genreView.setTypeface(activity.getFont());
        castView.setTypeface(activity.getFont());
        timeRangeView.setTypeface(activity.getFont());
        channelNameView.setTypeface(activity.getFont());
        subscribeHintView.setTypeface(activity.getFont());
        todayButton.setTypeface(activity.getFont());
        dateLabel.setTypeface(activity.getFont());

        boolean dataDownloadedPref = AppPrefs.getBooleanPref(activity, "isSingleDayDataDownloaded");
        singleDayDataDownloaded = dataDownloadedPref;

        loadChannelsAsync();
        // Runs synchronously, so it sees whatever channel count ChannelRepository holds before the
        // background loads finish.
        updateEmptyState();

        playerView.setOnKeyListener(keyListener);
        // The player view and today button share one key listener.
        todayButton.setOnKeyListener(keyListener);
        channelChangerHelper.setmTxtChannelChanger(channelChanger);

        // The cast throws ClassCastException unless the host is an SNavigationActivity; a null
        // host skips the screen-open event but not the uploadEPGuideLog call.
        MasterActivity masterActivity = (SNavigationActivity) getActivity();
        if (masterActivity != null) {
            Class clazz = getClass();
            String simpleName = clazz.getSimpleName();
            masterActivity.generateScreenOpen("EpgGuide", simpleName);
        }
        masterActivity.uploadEPGuideLog();

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            if (channelReceiver != null && activity != null && receiverRegistered) {
                try {
                    // Errors from unregistering, such as a receiver that was not registered, are
                    // logged and do not stop teardown.
                    activity.unregisterReceiver(channelReceiver);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
}
