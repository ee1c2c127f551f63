/*
 * Runs the program guide screen: a live preview player, a details card for the selected channel
 * and its current program, a channel grid, a day list and a moving now-time marker. Static fields
 * (selectedChannel, playingChannel, currentEvent, player, isRunning, lastUpdateTime and several
 * views) hold state that helper classes built with this fragment, and this class's own static
 * method, read and write. onAttach and onCreateView set isRunning, wire the views, register the
 * broadcast receiver and start the channel load. resume posts the clock and guide refresh
 * runnables, while onPause, stopPlayback and onDetach clear isRunning and the handler callbacks.
 * Channel switches go through updateChannel, and the starting channel comes from loadLastWatched;
 * isRunning decides whether a player may be created.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.ChannelEventCredit;
import com.welvetro.access.model.epg.ChannelInfo;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleFullscreen;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.AudioAttributes;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;

public class EpgFragment extends Fragment implements ChannelGuideListener {
    /**
     * Program event found for selectedChannel at the moment loadLastWatched runs; static, so it
     * outlives this fragment instance.
     */
    public static ChannelEvent currentEvent;
    /**
     * Channel whose stream initializePlayer2 and updateChannel build; updateChannel reads this
     * field rather than its argument for the name and stream, so callers must set it first.
     */
    public static ChannelDataModel selectedChannel;
    /**
     * Set to selectedChannel once that channel is playable; initializePlayer2 writes the stream
     * URL onto it, and stopPlayback saves it together with nowEvent.
     */
    public static ChannelDataModel playingChannel;
    public static TextView dateText;
    public static TextView todayText;
    public static VerticalGridView channelGrid;
    /**
     * Base time for the now-marker offset in updateProgressLayout. onCreateView and resetLayout
     * set it to 0, and with 0 the minute difference checked in resume is far above 31, so the
     * layout is reset there.
     */
    public static long lastUpdateTime;
    public static long lastVisibleTime;
    /**
     * Static gate: the player is only built while true, and updateChannel only publishes the
     * channel number while true. onAttach, onCreateView and resume set it; onPause, stopPlayback
     * and onDetach clear it.
     */
    public static boolean isRunning = true;
    public static String currentChannelId = "";
    /**
     * The only preview player; it is static, so every path that replaces it must release the
     * previous one first (releasePlayer, updateChannel).
     */
    public static ExoPlayer player;
    /**
     * Cleared by resetLayout before the channel data is reloaded.
     */
    public final ArrayList channels = new ArrayList();
    public MasterActivity activity;

    // UI Elements
    public PlayerView playerView;
    public TextView clockText, channelNumberText, titleText, descriptionText, timeText, channelNameText, subtitleText, channelChangerText, genreText, castText, subscribedBadge;
    public ProgressBar progressBar;
    public ImageView channelLogo, posterView, backgroundImage;
    public RelativeLayout lockOverlay;
    public LinearLayout rootLayout;
    public RecyclerView dayList;
    public ChannelAdapter channelAdapter;
    public PlayerFactory playerFactory;
    public View focusBackground;
    public ChannelScrollListener scrollListener;
    /**
     * Registered for three intent actions in onCreateView. stopPlayback or onDestroy unregisters
     * it and sets it to null, so the second of those calls skips the unregister.
     */
    public ChannelReceiver channelReceiver = new ChannelReceiver(this, 4);
    public View dayLoadingView = null;
    public View contentView = null;
    /**
     * Cleared in onPause and stopPlayback; resume only builds a new main-looper Handler when this
     * is null.
     */
    public Handler mainHandler = new Handler();
    public int lastFocusedIndex = -1;
    /**
     * stopPlayback saves the channel info only when both this and playingChannel are set.
     */
    public ChannelEvent nowEvent = null;
    /**
     * Variant 0 is posted on handler and variant 1 on mainHandler by resume; both stop when those
     * handlers' callbacks are removed.
     */
    public final Runnable clockRunnable = new EpgRefreshTask(this, 0);
    public final Runnable epgRunnable = new EpgRefreshTask(this, 1);
    public Handler handler = new Handler();
    public SearchHelper searchHelper = null;
    public View progressMarker, progressFill, progressThumb;
    /**
     * Set on both playerView and todayText, so key presses on either go through the same listener.
     */
    public final KeyListener keyListener = new KeyListener(this, 2);
    /**
     * Read from a boolean pref in onCreateView.
     */
    public boolean dayDataDownloaded = false;
    public boolean initialized = false;

    // Restores the last watched channel and starts its playback
    public static void loadLastWatched(EpgFragment epgFragment, int i) {
        // Any failure here, such as a stored value that is not a number, lands in the catch and
        // leaves playback and the details unchanged.
        try {
            // The stored string is parsed below as a channel number and looked up with
            // getChannelByNumber.
            String str = AppPrefs.getStringPref(epgFragment.activity, "LastPlayedChannelId");
            AppLogger.log("Stored LastWatchedChannel=" + str + " (channelId) FromAPI=" + i);
            ArrayList channels = (ArrayList) ChannelRepository.getChannels();
            if (ChannelRepository.getCount() != 0) {
                // A channel number from the caller replaces the stored value; for example i = 105
                // gives "105" and looks up channel 105, while -1 keeps the stored string.
                if (i != -1) {
                    str = "" + i;
                }
                // With a blank string no lookup runs, so the static selectedChannel keeps whatever
                // value it had before.
                if (str.trim().length() > 0) {
                    selectedChannel = ChannelRepository.getChannelByNumber(Integer.parseInt(str));
                }
                // Falls back to the first repository channel only when no channel was found or
                // kept.
                if (selectedChannel == null) {
                    selectedChannel = (ChannelDataModel) channels.get(0);
                }
                // Event airing on the selected channel at the current time.
                currentEvent = ChannelRepository.getCurrentEvent(selectedChannel.getChannelId(), Calendar.getInstance().getTimeInMillis());
                ChannelDataModel channelDataModel = selectedChannel;
                if (channelDataModel != null) {
                    playingChannel = channelDataModel;
                    AppLogger.log("configPlayback() isRunning=" + isRunning);
                    // The player is rebuilt only while the fragment is running; otherwise the
                    // details and list below are still refreshed.
                    if (isRunning) {
                        epgFragment.releasePlayer();
                        epgFragment.initializePlayer2();
                    }
                    // A channel flagged unsubscribed shows the lock overlay with its name, hides
                    // the spinner and stops the player that was just started.
                    if (selectedChannel.getSubscribed().equalsIgnoreCase("false")) {
                        epgFragment.lockOverlay.setVisibility(View.VISIBLE);
                        epgFragment.channelNameText.setText(selectedChannel.getChannelName());
                        epgFragment.progressBar.setVisibility(View.GONE);
                        ExoPlayer currentPlayer = player;
                        if (currentPlayer != null) {
                            currentPlayer.stop();
                            player.release();
                        }
                    } else {
                        epgFragment.lockOverlay.setVisibility(View.GONE);
                        playingChannel = selectedChannel;
                    }
                    epgFragment.updateDetails(selectedChannel, currentEvent);
                    epgFragment.loadChannelList();
                    // Clears the channel info that stopPlayback stores, since a channel has now
                    // been chosen again.
                    AppContainer.getInstance().pendingChannelInfo = null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Removing all callbacks on both handlers stops the repeating clock and guide refresh
        // until resume posts them again.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Handler handler2 = this.mainHandler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        isRunning = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resume();
    }

    /** The resume work; FreeAccessActivity runs it again when it resumes with the guide shown. */
    public final void resume() {
        // All resume work is skipped unless the int pref KeyLastVisible is 1.
        if (AppPrefs.getIntPref(getActivity(), "KeyLastVisible") == 1) {
            AppLogger.log("EPGFragment onResume()");
            isRunning = true;
            // Whole minutes since lastUpdateTime, using integer division: 31 min 59 s gives 31 and
            // keeps the layout, while 32 minutes resets it.
            if ((int) ((Calendar.getInstance().getTimeInMillis() - lastUpdateTime) / 60000L) > 31) {
                resetLayout();
            }
            Handler handler = this.handler;
            // An existing handler is cleared first so the clock runnable is not posted twice.
            if (handler == null) {
                this.handler = new Handler();
            } else {
                handler.removeCallbacksAndMessages(null);
            }
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
            this.handler.post(this.clockRunnable);
            // Old guide callbacks are removed before the new post for the same reason.
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler.post(this.epgRunnable);
            // Starts the subscription call to the activity; ApiCallback receives this fragment for
            // the result.
            this.activity.apiCallForSubscriptionTvLanding(new ApiCallback(this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The activity gets the number-entry helper and its text view only while the fragment is
        // started; onStop hands it nulls.
        this.activity.setSearchChannelNumberHelper(this.searchHelper, this.channelChangerText);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.activity.setSearchChannelNumberHelper(null, null);
    }

    // Positions the now-playing time marker and the elapsed-time fill in the guide
    public final void updateProgressLayout() {
        // getResources needs the fragment to be attached to a context, so the marker is left as it
        // is when it is not added.
        if (!isAdded()) {
            return;
        }
        Calendar instance = Calendar.getInstance();
        Resources l = getResources();
        int dimension = (int) l.getDimension(2131166887);
        // Minutes between now and lastUpdateTime; abs keeps the result non-negative.
        int abs = (int) (Math.abs(instance.getTimeInMillis() - lastUpdateTime) / 60000L);
        // Scales a dimension by minutes/60; for example a 300px dimension and 15 minutes give 15 ×
        // 5 = 75px.
        int dimension2 = (int) (abs * (getResources().getDimension(2131165411) / 60.0F));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.progressMarker.getLayoutParams();
        // Marker left margin is a fixed start offset plus the elapsed offset.
        int dimension3 = ((int) l.getDimension(2131165316)) + dimension2;
        layoutParams.setMargins(dimension3, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        this.progressMarker.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.progressThumb.getLayoutParams();
        // The thumb is shifted left by half its own dimension, plus 1px, to centre it on the
        // marker.
        layoutParams2.setMargins((dimension3 - (dimension / 2)) + 1, layoutParams2.topMargin, layoutParams2.rightMargin, layoutParams2.bottomMargin);
        this.progressThumb.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.progressFill.getLayoutParams();
        // The fill starts at the same fixed offset and is as wide as the elapsed offset, so it
        // ends at the marker.
        layoutParams3.width = dimension2;
        layoutParams3.setMargins((int) l.getDimension(2131165316), layoutParams3.topMargin, dimension, layoutParams3.bottomMargin);
        this.progressFill.setLayoutParams(layoutParams3);
    }

    // Shows the current clock time in the guide header
    public final void updateClock() {
        // The calendar of a newly created format holds the time of creation. Setting GMT on it
        // keeps that instant, and the hh:mm a pattern below formats it in the default zone, so a
        // time of 14:05 is shown as 02:05 PM.
        DateFormat timeInstance = DateFormat.getTimeInstance();
        timeInstance.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = timeInstance.getCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        this.clockText.setText(simpleDateFormat.format(calendar.getTime()));
        this.clockText.setTypeface(this.activity.getFont());
    }

    // Runs the channel load task on a background executor
    public final void loadChannelsAsync() {
        // Each call creates a new single-thread executor; the task gets a main-looper Handler so
        // it can post work to the UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new ChannelLoadTask(11, this, handler));
    }

    // Creates the preview player and starts playing the selected channel
    public final void initializePlayer2() {
        AppLogger.log("EPGFragment -> initializePlayer() " + isRunning);
        // Does nothing while the fragment is not running.
        if (isRunning) {
            if (player != null) {
                // The previous static player is released before it is replaced.
                releasePlayer();
            }
            player = playerFactory.createPlayer(new PlayerListenerAdapter(this, 0));
            // Add event logger
            player.addAnalyticsListener(new EpgPlayerLogger("BannerNavEPGPlayer"));
            player.setTrackSelectionParameters(PlayerFactory.getTrackSelectionParameters(0));
            AudioAttributes obj = new AudioAttributes.Builder().setContentType(3).build();
            // Passing true lets the player manage audio focus itself.
            player.setAudioAttributes(obj, true);
            this.playerView.setPlayer(player);
            // The stream is found for selectedChannel, but its URL is stored on playingChannel, so
            // playingChannel must be non-null before this call; both callers set it first.
            StreamDataModel streamData = this.activity.getStreamData(selectedChannel.getChannelId());
            playingChannel.setPlaybackUrl(streamData.getStream_url());
            AppLogger.log("play: " + streamData);
            // Media item built from the edge cache URL, the channel name, the encryption URL and
            // the DRM platform of the stream.
            MediaItem buildMediaItem = playerFactory.buildMediaItem(this.activity.getEdgeCacheUrl(streamData), selectedChannel.getChannelName(), streamData.getEncryption_url(), streamData.getDrm_platform());
            player.setMediaSource(playerFactory.createMediaSource2(buildMediaItem));
            if (player != null) {
                // With playWhenReady set before prepare, playback starts as soon as the source is
                // ready.
                player.setPlayWhenReady(true);
                player.prepare();
            }
        }
    }

    // Shows the date header and switches from the loading view to the guide content once channels exist
    public final void updateDateHeader() {
        // The loading view shows first; it is only swapped for the content when the repository
        // already has channels.
        dayLoadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MM/dd");
        // Header text uses a short weekday name followed by month/day.
        dateText.setText(simpleDateFormat.format(new Date()));
        if (ChannelRepository.getCount() > 0) {
            contentView.setVisibility(View.VISIBLE);
            dayLoadingView.setVisibility(View.GONE);
            // A further channel load runs on its own executor once channels exist.
            Executors.newSingleThreadExecutor().execute(new ChannelLoadRunnable(this, 1));
            final Resources resources = getResources();
            if (resources != null) {
                // The today label gets a theme color; the focus listener below is still set with
                // the resources reference.
                todayText.setTextColor(resources.getColor(2131099743, this.activity.getTheme()));
            }
            todayText.setOnFocusChangeListener(new FocusListener(3, this, resources));
        }
    }

    // Releases the player, stops the refresh handlers and stores the playing channel
    public final void stopPlayback() {
        // Release, then clear isRunning and the callbacks, so no refresh or player build follows
        // after stopping.
        if (player != null) {
            releasePlayer();
        }
        isRunning = false;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Handler handler2 = this.mainHandler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        ChannelInfo channelInfo = new ChannelInfo();
        // The channel and its now-event are passed through AppContainer and picked up later
        // through pendingChannelInfo, and the channel number is published.
        // MutableLiveData.setValue must run on the main thread.
        if (!(playingChannel == null || this.nowEvent == null)) {
            channelInfo.setChannelEvent(this.nowEvent);
            channelInfo.setChannelDataModel(playingChannel);
            AppContainer.getInstance().pendingChannelInfo = channelInfo;
            ((MutableLiveData) AppContainer.getInstance().channelNumberStore).setValue(playingChannel.getChannelNumber());
        }
        try {
            // Unregisters once and sets the field to null, so onDestroy skips it; any exception
            // from the unregister is ignored.
            if (this.channelReceiver != null && !(this.activity == null)) {
                this.activity.unregisterReceiver(this.channelReceiver);
                this.channelReceiver = null;
            }
        } catch (Exception exception2) {
        }
    }

    // Moves focus to the first channel row on DPAD down (key 20), otherwise to the last one
    public final void focusChannel(int i) {
        try {
            // Does nothing while the adapter reports scrolling or before the grid exists.
            if (!(this.channelAdapter == null || this.channelAdapter.isScrolling || channelGrid == null)) {
                int i2 = 0;
                // Default target is the last row, or 0 for an empty list; for example 40 channels
                // and key 19 give index 39, while key 20 gives 0.
                if (!(this.channelAdapter.channels == null || this.channelAdapter.channels.size() <= 0)) {
                    i2 = this.channelAdapter.channels.size() - 1;
                }
                if (i == 20) {
                    i2 = 0;
                }
                RecyclerView.LayoutManager layoutManager = channelGrid.getLayoutManager();
                // A missing layout manager throws here and is logged by the catch.
                Objects.requireNonNull(layoutManager);
                View focusedView = layoutManager.findViewByPosition(i2);
                // Set before scrolling so the adapter sees that the channels are loaded.
                ChannelAdapter.channelsLoaded = true;
                if (ChannelAdapter.viewportHeight > 0) {
                    // Scrolls the guide left by one viewport width to return it to the start of
                    // the time range.
                    ChannelAdapter.guideRecycler.scrollBy(-ChannelAdapter.viewportHeight, 0);
                }
                // Each attached row recycler is also moved back to its first item.
                Iterator it = ChannelAdapter.attachedRecyclers.iterator();
                while (it.hasNext()) {
                    ((RecyclerView) it.next()).scrollToPosition(0);
                }
                // If the target row is already laid out it takes focus at once.
                if (focusedView != null) {
                    focusedView.requestFocus(View.FOCUS_DOWN);
                    return;
                }
                RecyclerView.LayoutManager layoutManager2 = channelGrid.getLayoutManager();
                Objects.requireNonNull(layoutManager2);
                // Otherwise the grid scrolls to the row, and the scroll listener gives it focus
                // when it appears through focusPosition and pendingFocus.
                layoutManager2.scrollToPosition(i2);
                ChannelScrollListener listener = this.scrollListener;
                listener.focusPosition = i2;
                listener.pendingFocus = true;
            }
        } catch (Exception exception) {
            AppLogger.logError(exception);
        }
    }

    // Release Player
    public final void releasePlayer() {
        try {
            if (player != null) {
                // Only a successful release clears the static reference and detaches the view.
                if (PlayerFactory.releasePlayer2(player, this.playerView)) {
                    player = null;
                    this.playerView.setPlayer(null);
                    AppLogger.log("BannerNavEPGFragmentPlayer is Released");
                } else {
                    CrashReporter.logException(new Exception("BannerNavEPGFragmentPlayer is not released properly =>" + player));
                    // After a failed release the player is paused and stopped but kept, so a later
                    // call can try again.
                    ExoPlayer currentPlayer = player;
                    if (currentPlayer != null) {
                        try {
                            currentPlayer.setPlayWhenReady(false);
                            player.stop();
                        } catch (Exception e) {
                            CrashReporter.logException(e);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            AppLogger.logError(e2);
            CrashReporter.reportException(e2);
        }
        // Logged on every call, whether or not a player existed.
        AppLogger.log("Player: Release player for EPG Fragment");
    }

    // Populate channel list into grid with filters (Favorite / Subscribed / AllChannels)
    public final void loadChannelList() {
        try {
            if (ChannelRepository.getCount() > 0) {
                ArrayList arrayList = new ArrayList();
                // Filter pref 2 takes favorites, 1 takes subscribed channels, and any other value
                // takes all channels.
                int filterPref = AppPrefs.getFilterPref(this.activity);
                if (filterPref == 2) {
                    arrayList.addAll(ChannelRepository.getFavoriteChannels());
                } else if (filterPref == 1) {
                    arrayList.addAll(ChannelRepository.getSubscribedChannels());
                } else {
                    arrayList.addAll(ChannelRepository.getAllChannels());
                }
                // The new list is handed to the grid after a 500 ms delay on the grid's own queue.
                channelGrid.postDelayed(new ListPopulateTask(this, arrayList, 0), 500L);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    // Setting the header
    public final void setChannelHeader(ChannelDataModel channelDataModel, ChannelEvent channelEvent) {
        // Builds "number | name | title", for example "12 | News | Morning"; the title part is
        // dropped when the event is null. The text is passed through the activity's stringDecode
        // together with the view.
        this.activity.stringDecode(this.channelNumberText, channelDataModel.getChannelNumber() + " | " + channelDataModel.getChannelName() + (channelEvent != null ? " | " + channelEvent.getTitle() : ""));
    }

    // Update Guide Card Details
    public final void updateDetails(ChannelDataModel channelDataModel, ChannelEvent channelEvent) {
        // The same drawable is used as placeholder and as error image for both the logo and the
        // poster.
        RequestOptions apply = (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(2131231064)).error(2131231064);
        if (channelDataModel != null) {
            setChannelHeader(channelDataModel, channelEvent);
            // Images load only while the activity reports it is running.
            if (this.activity.isActivityRunning) {
                ImageLoader.load(this.channelLogo.getContext(), this.activity.getChannelLogoUrl(channelDataModel), DrawableTransitionOptions.withCrossFade(), apply, this.channelLogo);
            }
            // Every detail field is first reset to one placeholder string, so leftover text from
            // the previous channel stays hidden when there is no event.
            this.titleText.setText(2131952225);
            this.descriptionText.setText(2131952225);
            this.timeText.setText(2131952225);
            this.genreText.setText(2131952225);
            this.castText.setText(2131952225);
            // The badge shows only when mAppChannelID contains the channel's epg_map_id as a
            // string and the channel is subscribed.
            if (YFActivity.mAppChannelID.contains(String.valueOf(channelDataModel.getEpg_map_id())) && channelDataModel.getSubscribed().equalsIgnoreCase("true")) {
                this.subscribedBadge.setText(2131952237);
                this.subscribedBadge.setVisibility(View.VISIBLE);
            } else {
                this.subscribedBadge.setVisibility(View.GONE);
            }
        }
        if (channelEvent != null) {
            setChannelHeader(channelDataModel, channelEvent);
            this.titleText.setText(channelEvent.getTitle());
            this.descriptionText.setText(channelEvent.getDescription());
            // Genre is hidden when the category list is empty or its string is blank.
            if (channelEvent.getEventCategory().size() <= 0 || channelEvent.getEventCategoryString().trim().length() <= 0) {
                this.genreText.setVisibility(View.GONE);
            } else {
                // The list's toString brackets and any dots are removed, so "[Drama, Comedy]"
                // becomes "Drama, Comedy".
                this.genreText.setText("Genre: " + channelEvent.getEventCategory().toString().replace(", ", ", ").replaceAll("[\\[.\\]]", ""));
                this.genreText.setVisibility(View.VISIBLE);
            }
            try {
                // Names from all credits are flattened into one list; any exception, such as
                // missing credits, hides the cast line.
                if (channelEvent.getEventCredits().size() > 0) {
                    ArrayList arrayList = new ArrayList();
                    Iterator<ChannelEventCredit> it = channelEvent.getEventCredits().iterator();
                    // Append all names to a single list
                    while (it.hasNext()) {
                        arrayList.addAll(it.next().getName());
                    }
                    this.castText.setText("Cast: " + arrayList.toString().replace(", ", ", ").replaceAll("[\\[.\\]]", ""));
                    this.castText.setVisibility(View.VISIBLE);
                } else {
                    this.castText.setVisibility(View.GONE);
                }
            } catch (Exception unused) {
                this.castText.setVisibility(View.GONE);
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
            try {
                // Start and end must match MM/dd/yyyy HH:mm:ss. With 20:00:00 to 21:30:00 the span
                // is 5,400,000 ms, which gives "08:00 PM - 09:30 PM |  1h 30m | year"; %2d pads
                // single digits with a space. When parsing fails the time text keeps the
                // placeholder.
                Date parse = simpleDateFormat.parse(channelEvent.getProgramstart());
                Date parse2 = simpleDateFormat.parse(channelEvent.getProgramend());
                long time = parse2.getTime() - parse.getTime();
                this.timeText.setText(simpleDateFormat2.format(parse) + " - " + simpleDateFormat2.format(parse2) + " | " + String.format("%2dh %2dm", new Object[]{Long.valueOf(time / 3600000L), Long.valueOf((time % 3600000L) / 60000L)}) + " | " + channelEvent.getYear());
            } catch (ParseException exception) {
                AppLogger.logError(exception);
            }
            if (this.activity.isActivityRunning) {
                ImageLoader.load(this.posterView.getContext(), channelEvent.getPoster(), DrawableTransitionOptions.withCrossFade(), apply, this.posterView);
            }
        }
    }

    // Stores the last watched channel in prefs and passes the channel update to the activity
    public final void saveLastWatched(String str, String str2, String str3, String str4, String str5) {
        AppLogger.log("Set LastWatchedChannel=" + str + " (channelId)");
        // Saves the value under the same key that loadLastWatched later parses as a channel
        // number.
        AppPrefs.putStringPref(this.activity, "LastPlayedChannelId", str.concat(""));
        // The channel update goes to the activity with a literal "1" as the third argument.
        this.activity.updateChannels(str, str2, "1", str4, str5);
    }

    // Reset and refresh layout
    public final void resetLayout() {
        // With lastUpdateTime set to 0, the next resume also resets the layout until the value is
        // set again.
        lastUpdateTime = 0L;
        this.channels.clear();
        this.dayList.setAdapter(null);
        // The channel data is reloaded asynchronously after the day adapter has been removed.
        loadChannelsAsync();
        ChannelAdapter.attachedRecyclers.clear();
        for (int i = 0; i < channelGrid.getChildCount(); i++) {
            // Every visible grid child must carry its adapter position as an Integer tag, or the
            // cast throws.
            this.channelAdapter.notifyItemChanged(((Integer) channelGrid.getChildAt(i).getTag()).intValue());
        }
        Resources resources = getResources();
        int dimension = (int) resources.getDimension(2131166887);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.progressMarker.getLayoutParams();
        // Marker, thumb and fill return to the start offset with zero elapsed width; unlike
        // updateProgressLayout, the thumb gets no extra 1px here.
        layoutParams.setMargins((int) resources.getDimension(2131165316), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        this.progressMarker.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.progressThumb.getLayoutParams();
        layoutParams2.setMargins(((int) getResources().getDimension(2131165316)) - (dimension / 2), layoutParams2.topMargin, layoutParams2.rightMargin, layoutParams2.bottomMargin);
        this.progressThumb.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.progressFill.getLayoutParams();
        layoutParams3.width = 0;
        layoutParams3.setMargins((int) resources.getDimension(2131165316), layoutParams3.topMargin, dimension, layoutParams3.bottomMargin);
        this.progressFill.setLayoutParams(layoutParams3);
        // Refresh variant 2 runs 2 seconds later on a Handler for the calling thread's looper.
        new Handler().postDelayed(new EpgRefreshTask(this, 2), 2000L);
    }

    // Update channel or on change update player and details
    public final void updateChannel(ChannelDataModel channelDataModel, ChannelEvent channelEvent) {
        if (channelDataModel != null) {
            // The channel number is published only while running; a failure is logged and the
            // switch continues.
            if (isRunning) {
                try {
                    ((MutableLiveData) AppContainer.getInstance().channelNumberStore).setValue(channelDataModel.getChannelNumber());
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
            // The old player is stopped and released, and the static reference is cleared so that
            // a new player is created below for a playable channel.
            ExoPlayer currentPlayer = player;
            if (currentPlayer != null) {
                currentPlayer.stop();
                player.release();
                player = null;
            }
            // The lock check uses the argument, but the name and stream come from the static
            // selectedChannel.
            if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                this.lockOverlay.setVisibility(View.VISIBLE);
                this.channelNameText.setText(selectedChannel.getChannelName());
                this.progressBar.setVisibility(View.GONE);
            } else {
                this.lockOverlay.setVisibility(View.GONE);
                playingChannel = selectedChannel;
                StreamDataModel streamData = this.activity.getStreamData(selectedChannel.getChannelId());
                playingChannel.setPlaybackUrl(streamData.getStream_url());
                AppLogger.log("Update Channel for EPGFragmentPlayer : " + streamData);
                MediaItem buildMediaItem = playerFactory.buildMediaItem(this.activity.getEdgeCacheUrl(streamData), selectedChannel.getChannelName(), streamData.getEncryption_url(), streamData.getDrm_platform());
                // Because the block above clears player, a new one is built through
                // initializePlayer2, which does nothing while isRunning is false.
                if (player == null) {
                    initializePlayer2();
                } else {
                    player.setMediaSource(playerFactory.createMediaSource2(buildMediaItem));
                    player.setPlayWhenReady(true);
                    player.prepare();
                }
            }
            // Details refresh for both locked and playable channels.
            updateDetails(channelDataModel, channelEvent);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MasterActivity, or this cast throws.
        this.activity = (MasterActivity) context;
        isRunning = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the fragment manager adds the view to the container.
        View inflate = layoutInflater.inflate(2131624033, viewGroup, false);
        this.activity = (MasterActivity) getActivity();
        // Create player factory instance with context bassed
        this.playerFactory = new PlayerFactory(this.activity);
        // Forces the first resume to take the layout reset path.
        lastUpdateTime = 0L;
        // Register broadcast receivers
        MasterActivity.registerBroadcastReceiver(this.activity, this.channelReceiver, new IntentFilter("ACTION_EPG_CHANGED"));
        MasterActivity.registerBroadcastReceiver(this.activity, this.channelReceiver, new IntentFilter("ACTION_CHANNEL_LIST"));
        MasterActivity.registerBroadcastReceiver(this.activity, this.channelReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
        this.searchHelper = new SearchHelper(this, 0);
        this.scrollListener = new ChannelScrollListener(0, this);
        isRunning = true;
        this.rootLayout = inflate.findViewById(R.id.epg_root_layout);
        this.backgroundImage = inflate.findViewById(R.id.background_image);
        this.focusBackground = inflate.findViewById(R.id.empty_focus_background);
        this.playerView = inflate.findViewById(R.id.video_view);
        this.playerView.setResizeMode(3);
        // Without the controller, key events on the player view reach keyListener.
        this.playerView.setUseController(false);
        this.progressBar = inflate.findViewById(R.id.media_progress_bar);
        this.clockText = inflate.findViewById(R.id.clock_text);
        this.channelNumberText = inflate.findViewById(R.id.channel_number_text);
        this.titleText = inflate.findViewById(R.id.event_title_text);
        this.descriptionText = inflate.findViewById(R.id.event_desc_text);
        this.genreText = inflate.findViewById(R.id.genre_text);
        this.castText = inflate.findViewById(R.id.cast_text);
        this.subscribedBadge = inflate.findViewById(R.id.subscribed_badge);
        this.timeText = inflate.findViewById(R.id.event_time_text);
        this.channelLogo = inflate.findViewById(R.id.channel_icon);
        this.posterView = inflate.findViewById(R.id.movie_poster_view);
        this.lockOverlay = inflate.findViewById(R.id.media_lock_layout);
        this.channelNameText = inflate.findViewById(R.id.locked_channel_number_text);
        this.subtitleText = inflate.findViewById(R.id.locked_sub_title_text);
        dateText = inflate.findViewById(R.id.date_text);
        todayText = inflate.findViewById(R.id.today_text);
        this.dayList = inflate.findViewById(R.id.day_list);
        // Days scroll horizontally.
        this.dayList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        channelGrid = inflate.findViewById(R.id.channel_grid);
        // This is the view that updateDateHeader shows once channels exist.
        this.contentView = inflate.findViewById(R.id.current_time_marker);
        this.dayLoadingView = inflate.findViewById(R.id.days_loading_view);
        this.progressMarker = inflate.findViewById(R.id.cursor_view);
        this.progressFill = inflate.findViewById(R.id.fill_view);
        this.progressThumb = inflate.findViewById(R.id.thumb_view);
        // Keeps five off-screen rows ready so they do not need rebinding while scrolling.
        channelGrid.setItemViewCacheSize(5);
        channelGrid.addOnScrollListener(this.scrollListener);
        this.channelChangerText = inflate.findViewById(R.id.channel_changer_text);
        channelGrid.setWindowAlignment(3);
        // Background height comes from the activity's getViewHeight helper.
        this.backgroundImage.getLayoutParams().height = this.activity.getViewHeight(77.0f);
        // The default background is used unless the style supplies body and header colors
        boolean styled = false;
        try {
            StyleModel mStyleModel = SplashActivity.mStyleModel;
            // The banner image loads whenever a fullscreen style exists; the colors need both body
            // and header.
            if (!(mStyleModel == null || mStyleModel.getGlobals() == null)) {
                StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                StyleHeader header = SplashActivity.mStyleModel.getGlobals().getHeader();
                StyleFullscreen fullScreen = SplashActivity.mStyleModel.getFullscreen();
                if (fullScreen != null) {
                    RequestOptions apply = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    if (this.activity.isActivityRunning) {
                        ImageLoader.load(this.backgroundImage.getContext(), fullScreen.getBannerImage(), DrawableTransitionOptions.withCrossFade(), apply, this.backgroundImage);
                    }
                }
                if (!(body == null || header == null)) {
                    // Missing colors fall back to the given hex defaults. A malformed color makes
                    // parseColor throw: if it fails on the background color, the focus color is
                    // already applied, styled stays false and the resource color is used.
                    this.focusBackground.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(body.getFocusColor(), "#ffffff")));
                    this.rootLayout.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(body.getBackgroundColor(), "#002856")));
                    styled = true;
                }
            }
        } catch (Exception exception) {
            AppLogger.logError(exception);
        }
        if (!styled) {
            this.rootLayout.setBackgroundColor(getResources().getColor(2131099745, this.activity.getTheme()));
        }
        updateClock();
        // Apply custom fonts
        this.channelNumberText.setTypeface(this.activity.getFont());
        this.titleText.setTypeface(this.activity.getFont());
        this.descriptionText.setTypeface(this.activity.getFont());
        this.genreText.setTypeface(this.activity.getFont());
        this.castText.setTypeface(this.activity.getFont());
        this.timeText.setTypeface(this.activity.getFont());
        this.channelNameText.setTypeface(this.activity.getFont());
        this.subtitleText.setTypeface(this.activity.getFont());
        todayText.setTypeface(this.activity.getFont());
        dateText.setTypeface(this.activity.getFont());
        // Read here, before the channel load starts.
        this.dayDataDownloaded = AppPrefs.getBooleanPref(this.activity, "isSingleDayDataDownloaded");
        // Loading starts before updateDateHeader, which shows content only if the repository
        // already has channels.
        loadChannelsAsync();
        updateDateHeader();
        // To know which key we are pressing on video player
        this.playerView.setOnKeyListener(this.keyListener);
        todayText.setOnKeyListener(this.keyListener);
        // The host must be a FreeAccessActivity for this cast to succeed.
        MasterActivity freeAccessActivity = (FreeAccessActivity) getActivity();
        if (freeAccessActivity != null) {
            freeAccessActivity.generateScreenOpen("EpgGuide", getClass().getSimpleName());
        }
        // Passes the same text view to the helper that onStart hands to the activity.
        this.searchHelper.setmTxtChannelChanger(this.channelChangerText);
        freeAccessActivity.uploadEPGuideLog();
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Same guarded unregister as stopPlayback; the null field means only one of the two
            // calls unregisters.
            if (this.channelReceiver != null && !(this.activity == null)) {
                this.activity.unregisterReceiver(this.channelReceiver);
                this.channelReceiver = null;
            }
        } catch (Exception exception2) {
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so static callers stop building players once the fragment leaves its activity.
        isRunning = false;
        AppLogger.log("EPGFragment -> onDetach() isRunning=false");
    }
}
