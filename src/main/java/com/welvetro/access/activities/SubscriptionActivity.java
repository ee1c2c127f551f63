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
import unnamed.PlayerTrackSelector;
import unnamed.SubscriptionRunnable;
import unnamed.StillWatchController;
import unnamed.PlaybackHost;
import unnamed.AppPrefs;

public class SubscriptionActivity extends MasterActivity implements PlaybackHost {

    public SubscriptionModel subscriptionModel;
    public static ChannelDataModel channelDataModel, channelDataModel1;
    public static ChannelEvent channelEvent, channelEvent1;
    public static VerticalGridView rcvSmallGuide;
    public String videoChannelID, videoChannelID1;
    private String videoUrl, videoUrl1;
    public PlayerView mPlayerView1, mPlayerView2, mPlayerView3, mPlayerView4, mPlayerView5, mPlayerView6, mPlayerView7;
    private ExoPlayer mPlayer1, mPlayer2, mPlayer3, mPlayer4, mPlayer5, mPlayer6, mPlayer7;
    private PlayerFactory exoPlayUtils;
    private PlayerTrackSelector mTrackSelector;
    private long mLastKeyDownTime;
    public TextView txtVideoTitle1, txtVideoTitle2, txtVideoTitle3, txtVideoTitle4, txtVideoTitle5, txtVideoTitle6, txtVideoTitle7;
    public TextView txtChannelTitle, txtChannelDescription, txtChannelGenre, txtChannelCast, txtChannelWTVE, txtChannelInfo, nfChannelName1, nfChannelName2, nfChannelSubscribed1, nfChannelSubscribed2, txtExpand, txtProgramTime;
    public TextView mTxtChannelChanger;
    public static ImageView btnExpand;
    public ImageView eventPoster, imgChannelLogo;
    public static ArrayList<Long> timeSlot = new ArrayList<>();
    private final EPGDataReceiver epgDataReceiver = new EPGDataReceiver();
    private final StillWatchController watchFeatureHelper = new StillWatchController(this);
    public ProgressBar loading1, loading2, loading3, loading4, loading5, loading6, loading7;
    /**
     * These static fields are shared by every instance and keep their values after the activity is
     * gone.
     */
    public static boolean isRequiredToPause = true;
    public static boolean isPause;

    public HorizontalGridView horizontalGridView;
    public static RecyclerView hgvSmallTimebar;
    private LinearLayout amazonLayout, androidtvLayout;
    private LinearLayout expandContainer;
    private TextView currentTime;
    public View horizontalTimeLine, verticalTimeLine, diamondViewTimeLine;
    public boolean isFocusOnEPG = false;
    public boolean isFillHorizontalGridList = false;
    private boolean is4HoursEPGDownloaded = false;
    private boolean isCurrentDayLoadingDone = false;
    private LinearLayout topHeader, programTimeContainer;
    private RelativeLayout subscriptionContainer;
    private ScrollStateHolder channelAdapter = null;
    private View layGuideContainer = null;
    /**
     * The clock updater is created together with this activity and receives the activity itself,
     * along with 0 as its second argument.
     */
    private final Runnable mUpdateClockTask = new SubscriptionRunnable(this, 0);
    private ScheduledExecutorService scheduledExecutorService = null;
    /**
     * A value of -1 means no volume has been stored yet for that player.
     */
    private float player1Volume = -1, player2Volume = -1;
    private ChannelSearchHelper searchChannelNumberHelper = null;

    public static PlaylistChannel subscriptionPlaylist;
    public static long startingTime = 0, endingTime = 0;
    public RelativeLayout nfContainer1, nfContainer2;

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
        // Each view receives its typeface right after it is looked up. All of these lookups
        // therefore require the layout to have been set first, or the views are null.
        currentTime.setTypeface(getFont());

        mPlayerView1 = findViewById(R.id.playerView1);
        // The controller is turned off for both main players, and the video fills the view
        // whatever its aspect ratio, which may stretch the picture.
        mPlayerView1.setUseController(false);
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
        // The time bar scrolls horizontally and in normal order, with the earliest slot on the
        // left.
        hgvSmallTimebar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvSmallGuide = findViewById(R.id.guide_recycler_view);
        // Aligns rows against both edges of the window, so the first and last rows do not scroll
        // past the ends of the list.
        rcvSmallGuide.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_BOTH_EDGE);

        layGuideContainer = findViewById(R.id.container_guide);

        verticalTimeLine = findViewById(R.id.verticalTimeLine);
        horizontalTimeLine = findViewById(R.id.horizontalTimeLine);
        diamondViewTimeLine = findViewById(R.id.diamondViewTimeLine);

        // customScrollListener is only declared and never assigned in this class. It must be set
        // before Init runs, or the listener passed here is null.
        rcvSmallGuide.addOnScrollListener(customScrollListener);
    }

    CustomScrollListener customScrollListener;

    // Scales the given number of minutes by the time-bar width of one hour.
    private float calculateScrollingDistance(int calculatedPosition) {
        return calculatedPosition * (getResources().getDimension(R.dimen.dp_52) / 60);
    }

    private void clearOldFrame(PlayerView mPlayerView) {
        // Paints the surface black so that a frame from the previous stream is not left showing.
        mPlayerView.getVideoSurfaceView().setBackgroundColor(Color.parseColor("#000000"));
    }

    private final View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            try {
                // Only key-down events are acted on, so a single press does not run the handlers
                // twice. Key-up and repeat events fall through to return false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The watch handler is restarted on every key press, including BACK and OK,
                    // before the key itself is handled.
                    startWatchHandler();
                    if (i == KeyEvent.KEYCODE_BACK) {
                        handleOnBackPressed();
                    }
                    // Moving up from the first player turns focus on for the header grid first.
                    // requestFocus has no effect on a view that cannot take focus.
                    if (i == KeyEvent.KEYCODE_DPAD_UP && view.getId() == R.id.playerView1) {
                        horizontalGridView.setFocusable(true);
                        horizontalGridView.setFocusableInTouchMode(true);
                        horizontalGridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        horizontalGridView.requestFocus();
                        setHeaderSelection(horizontalGridView, "3");

                    }
                    // OK goes to the channel-number search, and its result is returned. This skips
                    // the expand-button check below and consumes the key whenever that handler
                    // returns true.
                    if (i == KeyEvent.KEYCODE_DPAD_CENTER) {
                        return handleOKForChannelSearch();
                    }
                    try {
                        if (i == KeyEvent.KEYCODE_DPAD_RIGHT && view == btnExpand) {
                            // A player preference of 1 takes its channel from channelDataModel1,
                            // any other value from channelDataModel. The field used must already
                            // be set, or the null access is caught below and the key is not
                            // handled.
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
            // Every key except a handled OK returns false, so the default handling still runs
            // after these side effects.
            return false;
        }
    };

    private boolean isAPICalled = false;
    private ChannelEvent currentEvent = null;
    private int currentEventIndex = -1;
    /**
     * Sets the current event in the guide only while isAPICalled is set, and clears that flag once
     * a program containing the current time has been applied, or when none can be found. Any
     * exception thrown here is swallowed, and isAPICalled keeps its value.
     */
    private final Runnable mUpdateEPG = new Runnable() {
        public void run() {
            // The time is read once at the start so that the comparison below uses a single
            // instant.
            long time = System.currentTimeMillis();
            if (isAPICalled) {
                try {
                    // An index equal to the adapter's item count means every program has been
                    // checked, so the pending lookup ends here and isAPICalled is cleared. It also
                    // stops the runnable from asking the adapter for an item past its end.
                    if (currentEventIndex == channelAdapter.getItemCount()) {
                        isAPICalled = false;
                        return;
                    }
                    currentEvent = new ChannelEvent();
                    currentEvent = channelAdapter.getProgram(currentEventIndex);

                    // A null program clears isAPICalled as well, so later runs skip the lookup
                    // until another call sets the flag again.
                    if (currentEvent == null) {
                        isAPICalled = false;
                        return;
                    }

                    // The window is half-open: a program whose end time equals the current
                    // millisecond is not current, so a program ending at 10:00 and one starting at
                    // 10:00 never both match. isAPICalled stays set when nothing matches, so a
                    // later run checks again.
                    if (time >= currentEvent.getFromTimeInMillis() && time < currentEvent.getToTimeInMillis()) {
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
}
