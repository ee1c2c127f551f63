package com.welvetro.access.activities;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleModel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ChannelRepository;
import unnamed.CrashReporter;
import unnamed.ErrorTracker;
import unnamed.CarousalRefreshTask;
import unnamed.ChannelScrollTask;
import unnamed.PlayerFactory;
import unnamed.PlaybackHost;
import unnamed.ScrollStateHolder;
import unnamed.VideoTitleTask;

public class SubscriptionActivity extends MasterActivity implements PlaybackHost {
    private boolean is4HoursEPGDownloaded =false;
    public HorizontalGridView horizontalGridView;
    private ExoPlayer mPlayer1, mPlayer2, mPlayer3, mPlayer4, mPlayer5, mPlayer6, mPlayer7;
    public PlayerView mPlayerView1, mPlayerView2, mPlayerView3, mPlayerView4, mPlayerView5, mPlayerView6, mPlayerView7;
    private ScrollStateHolder channelAdapter;

    public static ImageView btnExpand;
    public View diamondViewTimeLine, verticalTimeLine, horizontalTimeLine;
    public static ChannelEvent channelEvent, channelEvent1;
    public static ChannelDataModel channelDataModel, channelDataModel1;
    public String videoChannelID1;

    public static ArrayList<Long> timeSlot = new ArrayList<>();
    public static boolean isPause = false;
    public static RecyclerView hgvSmallTimebar;
    public static VerticalGridView rcvSmallGuide;
    public boolean isFocusOnEPG = false;

    private void player2DoubleClick() {
        // Marks player 2 as the selected player before anything else, so later reads of the player
        // preference, such as in setData and setVolume, follow this choice.
        AppPrefs.setPlayerPref(activity, 2);
        if (channelDataModel != null) {
            // Only the exact text "false", in any letter case, counts as unsubscribed. In that
            // case the dialog is shown, but execution still falls through to the playback steps
            // below.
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
            // videoChannelID1 must hold a decimal integer here; Integer.parseInt throws
            // NumberFormatException on null, empty or non-numeric text, and nothing in this method
            // catches it.
            channelDataModel = ChannelRepository.instance.getChannelModel(Integer.parseInt(videoChannelID1));
            if (channelDataModel != null) {
                channelEvent = ChannelRepository.getCurrentEvent(channelDataModel.getChannelId(), Calendar.getInstance().getTimeInMillis());
            }
        }
        // When no current event is found, a placeholder event spanning the whole current day is
        // generated so playback can still start. This dereferences channelDataModel, which the
        // branch above can leave null when the repository has no model for videoChannelID1.
        if (channelEvent == null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long dayStart = ChannelRepository.getDayStart(currentTime);
            long dayEnd = ChannelRepository.getDayEnd(currentTime);
            channelEvent = MasterActivity.generateNoBroadcastingEvent(activity, dayStart, dayEnd, channelDataModel.getChannelId());
        }
        // Both the event and the channel must be present to open the player screen; otherwise the
        // failure is reported with the EPG download status and last sync time so it can be
        // diagnosed.
        if (channelEvent != null && channelDataModel != null) {
            movieToPlayerScreen(1, 6, channelEvent, channelDataModel, 2);

        } else {
            String isEPGDownloaded = AppPrefs.getStringPref(this, "isEPGDownloaded");
            String EPGLastSyncTimeShow = AppPrefs.getStringPref(this, "EPGLastSyncTimeShow");
            // The report names channelEvent1, the player-1 event, even though this path resolves
            // channelEvent for player 2.
            String errorDetails = "Player2DoubleClicked\n" +
                    "Event=" + channelEvent1 +
                    "\nChannel=" + channelDataModel;
            errorDetails += "\nEPG Download Status=" + isEPGDownloaded + " lastSyncTime=" + EPGLastSyncTimeShow;
            Exception exception = new Exception(errorDetails);
            ErrorTracker.getInstance().track(exception);
        }

    }

    private void setVideoTitlePlayer1(ChannelDataModel channelDataModel, String videoTitle, String year) {
        runOnUiThread(new VideoTitleTask(this, channelDataModel, videoTitle, 0));
    }

    private void setVideoTitlePlayer2(ChannelDataModel channelDataModel, String videoTitle, String year) {
        runOnUiThread(new VideoTitleTask(this, channelDataModel, videoTitle, 1));
    }

    public enum VolumeState {ON, OFF}

    /**
     * Releases all seven players. Each player has its own try/catch, so one failure is logged and
     * reported without stopping the release of the others.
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
                // Players 3 to 7 are released only when PlayerFactory confirms the release. Only
                // then is the field nulled and the view detached, so a player that failed to
                // release stays referenced and can be retried on a later call.
                boolean isReleased = PlayerFactory.releasePlayer2(mPlayer3,mPlayerView3);
                if (isReleased) {
                    ((ExoPlayer)mPlayer3).release();
                    mPlayer3 = null;
                    mPlayerView3.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 3 is Released");
                } else {
                    // Not released cleanly: at least stop playback
                    CrashReporter.reportException(new Exception("Subscription Player3 is not released properly =>"+ mPlayer3));
                    if(mPlayer3!=null)
                    {
                        try {
                            ((ExoPlayer)mPlayer3).setMuted(false);
                            ((ExoPlayer)mPlayer3).stopPlayback();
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
                    ((ExoPlayer)mPlayer4).release();
                    mPlayer4 = null;
                    mPlayerView4.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 4 is Released");
                } else {
                    CrashReporter.reportException(new Exception("Subscription Player4 is not released properly =>"+ mPlayer4));
                    if(mPlayer4!=null)
                    {
                        try {
                            ((ExoPlayer)mPlayer4).setMuted(false);
                            ((ExoPlayer)mPlayer4).stopPlayback();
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
                    ((ExoPlayer)mPlayer5).release();
                    mPlayer5 = null;
                    mPlayerView5.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 5 is Released");
                } else {
                    // The report text names Player1 although it concerns mPlayer5; search for this
                    // exact string when matching reports.
                    CrashReporter.reportException(new Exception("Subscription Player1 is not released properly =>"+ mPlayer5));
                    if(mPlayer5!=null)
                    {
                        try {
                            ((ExoPlayer)mPlayer5).setMuted(false);
                            ((ExoPlayer)mPlayer5).stopPlayback();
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
                    ((ExoPlayer)mPlayer6).release();
                    mPlayer6= null;
                    mPlayerView6.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 6 is Released");
                } else {
                    CrashReporter.reportException(new Exception("Subscription Player6 is not released properly =>"+ mPlayer6));
                    if(mPlayer6!=null)
                    {
                        try {
                            ((ExoPlayer)mPlayer6).setMuted(false);
                            ((ExoPlayer)mPlayer6).stopPlayback();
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
                    ((ExoPlayer)mPlayer7).release();
                    mPlayer7= null;
                    mPlayerView7.setPlayer(null);
                    AppLogger.log("SubscriptionActivity Player 7 is Released");
                } else {
                    CrashReporter.reportException(new Exception("Subscription Player7 is not released properly =>"+ mPlayer7));
                    if(mPlayer7!=null)
                    {
                        try {
                            ((ExoPlayer)mPlayer7).setMuted(false);
                            ((ExoPlayer)mPlayer7).stopPlayback();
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

    private void resetTimeLine() {
        int EPG_MARGIN_LEFT = (int) getResources().getDimension(R.dimen.EPG_MARGIN_LEFT);
        int line_width = (int) getResources().getDimension(R.dimen.TIME_BAR_TIME_LINE_WIDTH);

        // Vertical time line
        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) verticalTimeLine.getLayoutParams();
        layoutParams0.setMargins(EPG_MARGIN_LEFT, layoutParams0.topMargin, layoutParams0.rightMargin, layoutParams0.bottomMargin);
        verticalTimeLine.setLayoutParams(layoutParams0);

        // Diamond marker, centred on the line
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) diamondViewTimeLine.getLayoutParams();
        // The diamond is shifted left by half the line width, plus one pixel, so it sits centred
        // on the vertical line. For example, a margin of 100 and a width of 6 give 100 - 3 + 1 =
        // 98. Integer division drops the half pixel when the width is odd.
        layoutParams.setMargins(EPG_MARGIN_LEFT - line_width / 2 + 1, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        diamondViewTimeLine.setLayoutParams(layoutParams);

        // Horizontal time line
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) horizontalTimeLine.getLayoutParams();
        // A width of 0 collapses the horizontal line back to its start. The right margin equal to
        // the line width keeps its end clear of the vertical line.
        layoutParams1.width = 0;
        layoutParams1.setMargins(EPG_MARGIN_LEFT, layoutParams1.topMargin, line_width, layoutParams1.bottomMargin);
        horizontalTimeLine.setLayoutParams(layoutParams1);
    }

    public static ScrollStateHolder getChannelAdapter(SubscriptionActivity subscriptionActivity){
        return subscriptionActivity.channelAdapter;
    }

    /**
     * Scrolls the small guide to the row for channelID. This happens only when the adapter is a
     * ScrollStateHolder with a non-null channel list and the channel is found; otherwise the index
     * stays -1 and no scroll happens.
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
                // Posting the scroll defers it until the grid has finished its current layout
                // pass.
                rcvSmallGuide.post(new ChannelScrollTask(this, index, 1));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.reportException(e);
        }
    }

    private void resetFrame(PlayerView playerView) {
        playerView.getVideoSurfaceView().setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Refreshes the carousel on a fresh single-thread executor. Results come back through a
     * main-looper Handler, because views may only be touched on the UI thread.
     */
    private void setStyle() {
        Handler resultHandler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new CarousalRefreshTask(1, resultHandler, this));
    }

    // Entry points used by the runnable/callback classes
    public static  void callRefreshCarousal(int mode,Handler resultHandler,SubscriptionActivity SubscriptionActivity){
        SubscriptionActivity.refreshCarousalLambda(mode,resultHandler);
    }
    public static void onResumeCallback(SubscriptionActivity SubscriptionActivity ,Integer mode){
        SubscriptionActivity.onResumeLambda(mode);
    }
    /**
     * Reads the launch extras into the static slots of whichever player is selected. The slots for
     * the other player keep their previous values.
     */
    private void setData() {

        int channelId =-1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The event and the channel are applied only when both extras are present, so an
            // intent carrying just one of them changes neither slot.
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
            // A channelId of -1 means no channel was requested; it is passed on as is to
            // loadProgramGuide.
            channelId = getIntent().getIntExtra("channelId", -1);
        }
        getCurrentDateTime();

        setHeaderMenuStyle(horizontalGridView, "3");
        setHeaderToasterStyle(findViewById(R.id.weather_), findViewById(R.id.container));

        btnExpand.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent, getTheme())));
        btnExpand.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StyleModel mStyleModel = SplashActivity.mStyleModel;
                    if (mStyleModel != null) {
                        if (mStyleModel.getGlobals() != null) {
                            StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                            if (body != null) {
                                // The focus tint comes from the global style body, with "#ec7a08"
                                // used when its focus colour is null. When the globals are null,
                                // no tint change is made on focus.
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

        // Previous time slots and adapters are cleared before the timebar and the guide are
        // rebuilt, so stale rows from an earlier launch are not mixed in.
        timeSlot.clear();
        hgvSmallTimebar.setAdapter(null);
        rcvSmallGuide.setAdapter(null);

        // The four-hour flag is the inverse of the single-day download preference.
        is4HoursEPGDownloaded = !AppPrefs.getBooleanPref(activity, "isSingleDayDataDownloaded");
        getTimebar();
        loadProgramGuide(false,channelId);
        mPlayerView1.setOnKeyListener(onKeyListener);
        mPlayerView2.setOnKeyListener(onKeyListener);
        btnExpand.setOnKeyListener(onKeyListener);
        horizontalGridView.setOnKeyListener(onKeyListener);
    }

    /**
     * While isPause is set, both main players are muted and no focus listeners are attached.
     * Otherwise the focused view gets sound and the other one is muted, so only one of the two
     * plays audio at a time.
     */
    private void setVolume() {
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
                // Focus goes to the selected player only when the screen was not opened with focus
                // on the EPG; otherwise the EPG keeps it and is scrolled to the channel below.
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

            // The selected player's channel model must not be null here: channelDataModel1 for
            // player 1, channelDataModel for any other value.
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
     * Sets up audio for players 3 to 7: each one plays sound only while its view holds focus.
     * Player 7 starts unmuted and players 3 to 6 start muted.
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
}
