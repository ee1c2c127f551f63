/*
 * Plays one channel at a time on a full-screen ExoPlayer. onCreate picks channelDataModel from the
 * extras and onResume plays it. Every zap, number entry or return to live goes through
 * playChannel, which fills the overlay and either locks the screen or hands on to
 * ProtectedChannelPinCallback; loadStreamingUrl and playCatchUpStream then play streams on a
 * player made on first use. onPause stops the ticker and releases the player, so each resume
 * starts playback again. rewindTime links the progress bar, the badge, adjustForDelay and the
 * catch-up requests, and a HandlerThread ticks each second to check the program window.
 */
package com.welvetro.access.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.playlist.PlaylistChannel;
import com.welvetro.access.multiplayer.MultiPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import retrofit2.Call;
import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ChannelLoadTask;
import unnamed.ChannelRepository;
import unnamed.ChannelSearchHelper;
import unnamed.MiddlewareClient;
import unnamed.PinCallback;
import unnamed.PlayerFactory;

/**
 * Full-screen live TV. Plays the channel it is opened with (extras CHANNEL and EVENT, or
 * selectedPlayer with channelDataModel1..4 from multiview; NO_DATA when there are no channels),
 * zaps up and down through SubscriptionActivity.subscriptionPlaylist, tunes to numbers typed on
 * the remote, asks the PIN of protected channels, rewinds catch-up channels in REWIND_STEP_MS steps,
 * opens the track dialog, and keeps the program overlay on the program at the playback position.
 * MENU opens multiview with the channel. Back returns to the guide or multiview it came from (COMEFROM).
 */
public class FullScreenEPGPlayerActivity extends MasterActivity {
    /** One rewind or fast-forward step on a catch-up channel. */
    private static final long REWIND_STEP_MS = 10 * 60 * 1000L;

    /** Set while the track dialog is open. */
    boolean isShowingTrackSelectionDialog = false;
    /** LIVE or CATCHUP badge of the overlay. */
    public TextView mStreamingType;

    private PlayerView mPlayerView;
    private ExoPlayer mPlayer;
    private PlayerFactory exoPlayUtils;
    private ProgressBar loading;
    private ProgressBar programProgress;
    private TextView exoTitle, exoTimeslot, exoDuration, description, channelNumberLabel, eventSubscribed, mTxtChannelChanger;
    private ChannelDataModel channelDataModel;
    private ChannelEvent channelEvent;
    private String comeFrom = "";
    /** Start and end of the program in the overlay, in epoch milliseconds; null when none. */
    private long[] timings;
    /** How far playback is behind live, in milliseconds; 0 when live. */
    private long rewindTime = 0;
    /**
     * Toggled by the play-pause key and applied by setPlayPauseState; channel changes do not reset
     * it.
     */
    private boolean isPaused = false;
    /**
     * Null while the ticker is stopped; showEvent starts the ticker only then, and timerTick stops
     * rescheduling once it is null.
     */
    private Handler handlerTimer;
    private HandlerThread timerThread;
    /**
     * Main-thread handler whose pending callbacks are removed on every playChannel and in onPause,
     * so nothing posted to it outlives a channel change or the screen's pause.
     */
    private final Handler lastWatchChannelHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the ticker thread, not the UI thread.
     */
    private final Runnable rangeCheck = new PlaybackWindowCheck(this);

    /**
     * Each tick runs the window check on the ticker thread, posts updateProgress to the UI thread
     * and schedules the next tick one second later.
     */
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            rangeCheck.run();
            runOnUiThread(FullScreenEPGPlayerActivity.this::updateProgress);
            if (handlerTimer != null) {
                handlerTimer.postDelayed(this, 1000);
            }
        }
    };

    private final BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action releases the player; playback stays off until
            // playChannel runs again.
            if ("ACTION_EPG_PLAYER_PAUSE".equals(intent.getAction())) {
                releasePlayer();
            }
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // The spinner shows only while buffering; every other state hides it.
            loading.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            AppLogger.log("FullScreenEPGPlayer: " + error.getErrorCodeName() + " " + error.getMessage());
            // Errors can arrive after releasePlayer has cleared mPlayer; they are only logged
            // then.
            if (mPlayer == null) {
                return;
            }
            // Falling behind the live window, or an error that isInitRequiredAfterError accepts,
            // restarts at the default position; any other error stops playback and clears the
            // items, leaving nothing to play until playChannel runs again.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW || activity.isInitRequiredAfterError(error)) {
                mPlayer.seekToDefaultPosition();
                mPlayer.prepare();
            } else {
                AppLogger.logException(error);
                mPlayer.stop();
                mPlayer.clearMediaItems();
            }
        }
    };

    /**
     * Sets up the views and the receiver, then picks the channel; playback itself starts in
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_full_screen_epg_player);
        mPlayerView = findViewById(R.id.playerView);
        // The built-in controller is off; the overlay views below show program info instead.
        mPlayerView.setUseController(false);
        loading = findViewById(R.id.loading);
        programProgress = findViewById(R.id.exo_progress);
        exoTitle = findViewById(R.id.exo_title);
        exoTimeslot = findViewById(R.id.exo_timeslot);
        exoDuration = findViewById(R.id.exo_duration);
        description = findViewById(R.id.txt_description);
        channelNumberLabel = findViewById(R.id.txt_channel_number_label);
        mStreamingType = findViewById(R.id.txt_streaming_type);
        eventSubscribed = findViewById(R.id.txt_event_subscribed);
        mTxtChannelChanger = findViewById(R.id.txt_overlay_channels_changer);
        findViewById(R.id.btn_tracks).setOnClickListener(new TrackSelectionClickListener(this));
        exoPlayUtils = new PlayerFactory(this);
        registerBroadcastReceiver(this, pauseReceiver, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));

        Intent intent = getIntent();
        // Without COMEFROM, back only finishes this screen.
        comeFrom = intent.hasExtra("COMEFROM") ? intent.getStringExtra("COMEFROM") : "";
        // A missing Source extra is passed as the text "null", since String.valueOf turns a null
        // reference into that text.
        generateScreenOpen("FullScreenPlayer", String.valueOf(intent.getStringExtra("Source")));
        setSearchChannelNumberHelper(new ChannelSearchHelper() {
            @Override
            public void searchChannel(int channelNumber) {
                tuneToNumber(channelNumber);
            }
        }, mTxtChannelChanger);

        // The playlist is a static field shared with SubscriptionActivity; it is built from every
        // stored channel only when no screen has set it.
        if (SubscriptionActivity.subscriptionPlaylist == null) {
            SubscriptionActivity.subscriptionPlaylist = new PlaylistChannel();
            SubscriptionActivity.subscriptionPlaylist.add((List<ChannelDataModel>) ChannelRepository.getChannels());
        }
        // Returning here leaves channelDataModel null, which onResume checks before playing.
        if (intent.getBooleanExtra("NO_DATA", false) || SubscriptionActivity.subscriptionPlaylist.size() == 0) {
            showMessageToUser(getString(R.string.player_no_channels));
            finish();
            return;
        }
        channelDataModel = (ChannelDataModel) intent.getSerializableExtra("CHANNEL");
        String selectedPlayer = intent.getStringExtra("selectedPlayer");
        // E.g. selectedPlayer "2" reads the extra channelDataModel2; when that is also missing,
        // the playlist's next channel is used.
        if (channelDataModel == null && selectedPlayer != null) {
            channelDataModel = (ChannelDataModel) intent.getSerializableExtra("channelDataModel" + selectedPlayer);
        }
        if (channelDataModel == null) {
            channelDataModel = SubscriptionActivity.subscriptionPlaylist.next();
        }
        // EVENT may be absent; playChannel then looks up the program airing now.
        channelEvent = (ChannelEvent) intent.getSerializableExtra("EVENT");
    }

    /**
     * Plays on every resume, including the first one after onCreate, because onPause always
     * releases the player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (channelDataModel != null) {
            playChannel(channelDataModel, channelEvent);
        }
    }

    @Override
    protected void onPause() {
        // Pending lastWatchChannelHandler posts, the ticker and the player are all stopped before
        // the screen leaves.
        super.onPause();
        lastWatchChannelHandler.removeCallbacksAndMessages(null);
        stopHandlerTimer();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Unregistering is wrapped so an exception from it is logged and onDestroy still reaches
        // super.
        try {
            unregisterReceiver(pauseReceiver);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right are consumed only when they can act: left on catch-up channels, right
        // while playback is behind live; otherwise they fall through to super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_DPAD_UP:
                zap(true);
                return true;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                zap(false);
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isCatchUpChannel()) {
                    rewind(REWIND_STEP_MS);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (rewindTime > 0) {
                    rewind(-REWIND_STEP_MS);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                isPaused = !isPaused;
                setPlayPauseState();
                return true;
            case KeyEvent.KEYCODE_MENU:
                // multiview, with the channel now playing as its first tile
                releasePlayer();
                startActivity(new Intent(this, MultiPlayerActivity.class).putExtra("CHANNEL", channelDataModel));
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Back goes to the screen the player was opened from, with the channel now playing. */
    @Override
    public void handleOnBackPressed() {
        releasePlayer();
        Class<?> parent = null;
        if ("SubscriptionActivity".equals(comeFrom)) {
            parent = SubscriptionActivity.class;
        } else if ("FullEPGActivity".equals(comeFrom)) {
            parent = FullEPGActivity.class;
        } else if ("MultiPlayerActivity".equals(comeFrom)) {
            parent = MultiPlayerActivity.class;
        }
        if (parent != null) {
            Intent intent = new Intent(this, parent);
            // All original extras are copied first, then CHANNEL and EVENT are overwritten, so the
            // parent receives the channel and event shown now.
            intent.putExtras(getIntent());
            intent.putExtra("CHANNEL", channelDataModel);
            intent.putExtra("EVENT", channelEvent);
            startActivity(intent);
        }
        finish();
    }

    /** Shows channel and plays it, unless it is unsubscribed or its PIN has to be asked first. */
    private void playChannel(ChannelDataModel channel, ChannelEvent event) {
        channelDataModel = channel;
        // Any channel change returns to live: the rewind offset is cleared before the overlay is
        // drawn.
        rewindTime = 0;
        PlaylistChannel playlist = SubscriptionActivity.subscriptionPlaylist;
        // The playlist position follows the channel, so the next zap moves from here rather than
        // from where the playlist was.
        playlist.setCurrentPosition(playlist.getCurrentIndexFromChannelId(channel.getChannelId()));
        playlist.setChannelId(channel.getChannelId());
        channelEvent = event != null ? event : ChannelRepository.getCurrentEvent(channel.getChannelId(), System.currentTimeMillis());
        showEvent(channelEvent);
        // Stored before the lock checks, so a locked or protected channel is also recorded as last
        // played.
        AppPrefs.putStringPref(activity, "LastPlayedChannelId", "" + channel.getChannelId());
        lastWatchChannelHandler.removeCallbacksAndMessages(null);
        // Only an explicit false locks; a null or other value falls through, since the call is
        // made on the literal.
        if ("false".equalsIgnoreCase(channel.getSubscribed())) {
            showLocked(R.string.player_not_subscribed);
            return;
        }
        // Only an explicit true asks for the PIN; the screen stays locked while the dialog is
        // open.
        if ("true".equalsIgnoreCase(channel.getPinProtected())) {
            showLocked(R.string.player_pin_required);
            askPin(new ProtectedChannelPinCallback(this, channel));
            return;
        }
        // Unprotected channels take the same path as a correct PIN.
        new ProtectedChannelPinCallback(this, channel).onCorrectPin();
    }

    private void showLocked(int messageId) {
        // The player is stopped but kept, so the next stream can reuse it.
        if (mPlayer != null) {
            mPlayer.stop();
        }
        eventSubscribed.setText(messageId);
        eventSubscribed.setVisibility(View.VISIBLE);
        findViewById(R.id.channel_locked_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.event_info_layout).setVisibility(View.GONE);
    }

    /** PIN prompt (dialog_pin) checked against the logged-in user's PIN. */
    private void askPin(final PinCallback callback) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pin);
        final EditText input = dialog.findViewById(R.id.enterPinCodeEditText);
        // Button d appends the digit d, e.g. pinDigit7 appends 7; the delete button clears the
        // whole entry rather than one digit.
        int[] digits = {R.id.pinDigit0, R.id.pinDigit1, R.id.pinDigit2, R.id.pinDigit3, R.id.pinDigit4,
                R.id.pinDigit5, R.id.pinDigit6, R.id.pinDigit7, R.id.pinDigit8, R.id.pinDigit9};
        for (int d = 0; d < digits.length; d++) {
            final String digit = String.valueOf(d);
            dialog.findViewById(digits[d]).setOnClickListener(v -> input.append(digit));
        }
        dialog.findViewById(R.id.enterPinCodeDeleteImageView).setOnClickListener(v -> input.setText(""));
        dialog.findViewById(R.id.enterPinCodeSubmitImageView).setOnClickListener(v -> {
            String pin = input.getText().toString();
            if (pin.isEmpty()) {
                showMessageToUser(getString(R.string.in_store_pin_hint));
            } else if (pin.equalsIgnoreCase(AppPrefs.getLoginUserDatum(activity).getPin())) {
                dialog.setOnCancelListener(null);
                dialog.dismiss();
                callback.onCorrectPin();
            } else {
                showMessageToUser(getString(R.string.in_store_pin_invalid));
            }
        });
        dialog.setOnCancelListener(d -> callback.onCancelPlayProtected());
        dialog.show();
    }

    private void zap(boolean up) {
        PlaylistChannel playlist = SubscriptionActivity.subscriptionPlaylist;
        // With no playlist or an empty one, the key does nothing.
        if (playlist != null && playlist.size() > 0) {
            playChannel(up ? playlist.next() : playlist.previous(), null);
        }
    }

    private void tuneToNumber(int channelNumber) {
        // Five-digit numbers, e.g. 12345, are special codes and never tune; leading zeros are
        // already lost in the int, so 01234 counts as four digits.
        if (String.valueOf(channelNumber).length() == 5) {
            handleSpecialCode(channelNumber);
            return;
        }
        // Channels are matched by their number as text.
        ChannelDataModel channel = SubscriptionActivity.subscriptionPlaylist.selectedChannel(String.valueOf(channelNumber));
        if (channel != null) {
            playChannel(channel, null);
        } else {
            showMessageToUser(String.format(Locale.ENGLISH, getString(R.string.channel_not_found), "" + channelNumber));
        }
    }

    private boolean isCatchUpChannel() {
        return channelDataModel != null && "true".equalsIgnoreCase(channelDataModel.getCatchup_mode());
    }

    /** Moves the playback position by deltaMs further behind live (negative: towards live). */
    private void rewind(long deltaMs) {
        // Clamped at zero. Example: at 10 minutes behind, fast forward gives 0 and live playback
        // resumes through playChannel; rewinding from live gives 600000 ms and a catch-up request.
        rewindTime = Math.max(0, rewindTime + deltaMs);
        if (rewindTime == 0) {
            playChannel(channelDataModel, null);
            return;
        }
        // The catch-up request goes through ChannelLoadTask on a new single-thread executor, which
        // is handed a main-thread handler.
        Executors.newSingleThreadExecutor().execute(new ChannelLoadTask(25, this, new Handler(Looper.getMainLooper())));
    }

    /**
     * Asks the middleware for the catch-up stream of the channel at the current rewind; the answer
     * (CatchUpUrlCallback) plays it. Runs off the main thread; handler is the main one.
     */
    public static void runClickAction(FullScreenEPGPlayerActivity activity, Handler handler) {
        // The rewind is sent in whole seconds, e.g. 600000 ms becomes 600.
        Integer channelNumber = activity.channelDataModel.getChannelNumber();
        Call<String> call = middleware(activity).getCatchupUrl(activity.loadToken(), String.valueOf(channelNumber), String.valueOf(activity.rewindTime / 1000));
        // The call is built on this thread and started from the main thread by posting to handler.
        handler.post(() -> ApiClient.callWhenOnline(activity, call, new CatchUpUrlCallback(activity, channelNumber)));
    }

    /** Asks for the programs of the channel at now minus the rewind; $25 fills the overlay. */
    public static void postCatchUpDataAsync(long now, FullScreenEPGPlayerActivity activity, Integer channelNumber) {
        Executors.newSingleThreadExecutor().execute(() -> {
            // The time sent is in milliseconds at the playback position, e.g. now minus 600000
            // when 10 minutes behind.
            Call<String> call = middleware(activity).getCatchupData(activity.loadToken(), String.valueOf(channelNumber), String.valueOf(now - activity.rewindTime));
            ApiClient.callWhenOnline(activity, call, new CatchUpProgramCallback(activity));
        });
    }

    private static MiddlewareClient middleware(FullScreenEPGPlayerActivity activity) {
        // A new service is built from the provisioned middleware address on every call.
        return ApiClient.createService(AppPrefs.getProvisioningModel(activity).getMiddleware()).create(MiddlewareClient.class);
    }

    /** Plays url (live stream of the channel) with its DRM settings. */
    public void loadStreamingUrl(String url, String name, String encryptionUrl, String drmPlatform) {
        // The player is created on first use and kept, together with playerListener, until
        // releasePlayer.
        if (mPlayer == null) {
            mPlayer = exoPlayUtils.createPlayer(playerListener);
            mPlayerView.setPlayer(mPlayer);
        }
        MediaItem mediaItem = exoPlayUtils.buildMediaItem(url, name, encryptionUrl, drmPlatform);
        // Each call replaces the media source, so a new URL stops the previous stream.
        mPlayer.setMediaSource(exoPlayUtils.createMediaSource2(mediaItem));
        mPlayer.prepare();
    }

    /** Plays the catch-up stream url of the current channel. */
    public void playCatchUpStream(String url) {
        loadStreamingUrl(url, channelDataModel.getChannelName(), channelDataModel.getEncryption_url(), channelDataModel.getDrm_platform());
        // Catch-up playback keeps a pause chosen earlier.
        setPlayPauseState();
    }

    /** Applies the play/pause state chosen with the play-pause key. */
    public void setPlayPauseState() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(!isPaused);
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            PlayerFactory.releasePlayer2(mPlayer, mPlayerView);
            // Nulling the field makes the next loadStreamingUrl build a fresh player and turns
            // late player errors into log lines only.
            mPlayer = null;
        }
    }

    /** Fills the overlay with event (the program at the playback position). */
    private void showEvent(ChannelEvent event) {
        showChannelNumberLabel(channelDataModel.getChannelName(), channelDataModel.getChannelNumber(), channelDataModel.getChannel_id());
        // The badge text follows the rewind, while its color follows whether the channel supports
        // catch-up at all.
        mStreamingType.setText(rewindTime > 0 ? "CATCHUP" : "LIVE");
        mStreamingType.setBackgroundColor(getResources().getColor(isCatchUpChannel() ? R.color.catchup_available : R.color.catchup_unavailable, getTheme()));
        // Without an event the progress window is cleared, so updateProgress shows zero.
        if (event == null) {
            exoTitle.setText(R.string.not_available);
            showDescription("");
            timings = null;
            return;
        }
        stringDecode(exoTitle, event.getTitle());
        showDescription(event.getDescription());
        Date start = new Date(event.getEventStart());
        Date end = new Date(event.getEventEnd());
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        exoTimeslot.setText(clock.format(start) + " - " + clock.format(end));
        // This field shows the end time as a 12-hour clock with seconds, not a length.
        exoDuration.setText(new SimpleDateFormat("hh:mm:ss", Locale.getDefault()).format(end));
        setProgress(start, end);
        // The ticker is started once and keeps running across channel changes until onPause stops
        // it.
        if (handlerTimer == null) {
            initHandlerTimer();
        }
    }

    /** The program in the overlay has ended at the playback position: shows the one now playing. */
    public void handleOutOfRange() {
        // Behind live the next program comes from the middleware; live playback uses the stored
        // guide.
        if (rewindTime > 0) {
            postCatchUpDataAsync(System.currentTimeMillis(), this, channelDataModel.getChannelNumber());
        } else {
            channelEvent = ChannelRepository.getCurrentEvent(channelDataModel.getChannelId(), System.currentTimeMillis());
            showEvent(channelEvent);
        }
    }

    /** Makes start..end the program window of the overlay and its progress bar. */
    public void setProgress(Date start, Date end) {
        timings = new long[]{start.getTime(), end.getTime()};
        updateProgress();
    }

    private void updateProgress() {
        // A missing or zero-length window shows zero instead of dividing by zero.
        if (timings == null || timings[1] <= timings[0]) {
            programProgress.setProgress(0);
            return;
        }
        // Example: program 20:00 to 21:00, now 20:45 and 15 minutes behind live give a position of
        // 30 minutes and progress 50; positions outside the program clamp to 0 or 100.
        long position = System.currentTimeMillis() - rewindTime - timings[0];
        programProgress.setMax(100);
        programProgress.setProgress((int) Math.max(0, Math.min(100, position * 100 / (timings[1] - timings[0]))));
    }

    /** Starts the one-second ticker that moves the progress and checks the program window. */
    public void initHandlerTimer() {
        // The ticker runs on its own thread; timerTick posts UI work back with runOnUiThread.
        timerThread = new HandlerThread("FullScreenEPGPlayerTimer");
        timerThread.start();
        handlerTimer = new Handler(timerThread.getLooper());
        handlerTimer.post(timerTick);
    }

    private void stopHandlerTimer() {
        if (handlerTimer != null) {
            // Callbacks are removed before the thread quits, so no tick stays queued once stopped.
            handlerTimer.removeCallbacksAndMessages(null);
            handlerTimer = null;
            timerThread.quitSafely();
        }
    }

    public Handler getHandlerTimer() {
        return handlerTimer;
    }

    public long[] getTimings() {
        return timings;
    }

    /** A wall-clock time moved by the rewind, so program ends are compared at the playback position. */
    public Date adjustForDelay(Date date) {
        // Example: with a 10-minute rewind, an end of 21:00 becomes 21:10, the wall-clock time
        // when playback reaches 21:00.
        return new Date(date.getTime() + rewindTime);
    }

    public boolean isNowBetween(Date start, Date end) {
        return MasterActivity.isNowInBetween(start, end);
    }

    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    public long getRewindTime() {
        return rewindTime;
    }

    public ChannelDataModel getChannelDataModel() {
        return channelDataModel;
    }

    public TextView getExoTitle() {
        return exoTitle;
    }

    public TextView getExoTimeslot() {
        return exoTimeslot;
    }

    public TextView getExoDuration() {
        return exoDuration;
    }

    public TextView getEventSubscribed() {
        return eventSubscribed;
    }

    public Handler getLastWatchChannelHandler() {
        return lastWatchChannelHandler;
    }

    public void showDescription(String text) {
        stringDecode(description, text);
    }

    public void showChannelNumberLabel(String name, Integer number, Integer channelId) {
        // Shown as number | name; the tag carries the channel id.
        channelNumberLabel.setText(number + " | " + name);
        channelNumberLabel.setTag(channelId);
    }

    // ---- entries of the player's posted tasks (EpgRunnable kinds)

    /** Plays the current channel (again). */
    public static void runPlaySubscription(FullScreenEPGPlayerActivity activity) {
        activity.playChannel(activity.channelDataModel, null);
    }

    /** Rebuilds the player and plays the current channel on it. */
    public static void reConfigurePlayer(FullScreenEPGPlayerActivity activity) {
        activity.releasePlayer();
        // The known event is kept, so the overlay does not jump to the program airing now.
        activity.playChannel(activity.channelDataModel, activity.channelEvent);
    }

    /** Hides the program overlay and gives focus back to the picture. */
    public static void runHideControllerAndFocus(FullScreenEPGPlayerActivity activity) {
        activity.findViewById(R.id.event_info_layout).setVisibility(View.GONE);
        activity.mPlayerView.requestFocus();
    }

    /** Moves the program progress to the current time. */
    public static void runCurrentDateTimeUpdate(FullScreenEPGPlayerActivity activity) {
        activity.updateProgress();
    }

    /** Reports the channel now watched (the "last watched" record on the control API). */
    public static void updateLastWatchedChart(FullScreenEPGPlayerActivity activity) {
        ProtectedChannelPinCallback.runTask(new ProtectedChannelPinCallback(activity, activity.channelDataModel));
    }
}
