package com.welvetro.access.activities;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.welvetro.access.model.playlist.PlaylistChannel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleProgramguide;
import com.welvetro.access.model.style.navigation.StyleNavigation;
import com.welvetro.access.model.subscription.SubscriptionModel;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.LiveTvCallback;
import unnamed.ChannelRepository;
import unnamed.PlayerFactory;
import unnamed.CrashReporter;
import unnamed.ScrollStateHolder;
import unnamed.AppLogger;
import unnamed.PlayerTrackSelector;
import unnamed.StyleCallback;
import unnamed.ApiClient;
import retrofit2.Call;
import unnamed.MiddlewareClient;
import unnamed.AppPrefs;
import androidx.lifecycle.MutableLiveData;
import unnamed.TimebarAdapter;
import unnamed.PlaybackHost;
import unnamed.AppContainer;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

public class SubscriptionActivity extends MasterActivity implements PlaybackHost {
    private ScrollStateHolder channelAdapter;
    public static VerticalGridView rcvSmallGuide;
    private PlayerTrackSelector mTrackSelector;
    public static RecyclerView hgvSmallTimebar;
    private TextView currentTime;
    private LinearLayout programTimeContainer;
    public String videoChannelID;
    private ExoPlayer mPlayer7;
    public PlayerView mPlayerView7;
    CustomScrollListener customScrollListener;

    private boolean is4HoursEPGDownloaded = false;
    public static ChannelDataModel channelDataModel1, channelDataModel;
    public static ChannelEvent channelEvent1;
    public static PlaylistChannel subscriptionPlaylist;
    public static ArrayList<Long> timeSlot = new ArrayList<>();
    public static long startingTime = 0;
    public static long endingTime = 0;

    private LinearLayout topHeader;

    private LinearLayout expandContainer;
    public SubscriptionModel subscriptionModel;
    private RelativeLayout subscriptionContainer;
    public TextView txtVideoTitle1;
    public TextView txtVideoTitle2;
    public TextView txtExpand;

    /**
     * The player pulls from a cache backed HTTP source using the app user agent and track selector
     * 0, then starts playing in the slot 7 view.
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

    private boolean isNowBetweenDateTime(final Date startDate, final Date endDate) {
        final Calendar c = Calendar.getInstance();
        final long now = c.getTime().getTime();
        // Only the end date is compared, so this returns true once now is at or past endDate,
        // whatever startDate is.
        return now >= endDate.getTime();
    }

    public static void runRefreshCarousalView(SubscriptionActivity activity, View view, int index) {
        activity.refreshCarousalView(view, index);
    }

    private boolean jumpToSelectedChannel(int channelNumber) {
        try {
            int selectedIndex = -1, index = 0;
            if (rcvSmallGuide.getAdapter() instanceof ScrollStateHolder) {
                List<ChannelDataModel> channelDataModels = ((ScrollStateHolder) rcvSmallGuide.getAdapter()).channels;
                if (channelDataModels != null) {
                    try {
                        // The loop variable shadows the static channelDataModel1, so the search
                        // never changes the selected channel.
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

            // Scrolling is posted to the guide so it runs after the current layout pass; -1 means
            // the channel number is not in the list.
            if (selectedIndex != -1) {
                final int targetIndex = selectedIndex;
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

    public static void runInitDateTime(SubscriptionActivity activity) {
        activity.initDateTime();
    }

    public static void runPostSubscriptionChannel(SubscriptionActivity activity, ChannelDataModel model) {
        activity.postSubscriptionChannel(model);
    }

    private void applyEpgFocus(boolean setFocus, int channelNumber) {
        AppLogger.log("EPG Focus-->loadProgramGuide setFocus=" + setFocus + " ChannelId=" + channelNumber);
        if (setFocus) {
            resetEPGFocus(channelNumber);
        }
    }

    private void setChannelAdapter(ArrayList<ChannelDataModel> channelArrayList, boolean setFocus, int channelNumber) {
        channelAdapter = new ScrollStateHolder(this, channelArrayList, hgvSmallTimebar);
        channelAdapter.cachedActivity = this;
        rcvSmallGuide.setAdapter(channelAdapter);
        AppLogger.log("EPG Focus-->setting adapter");
        // Focus is applied one second later, giving the new adapter time to lay out its rows
        // before a row is looked up.
        new Handler().postDelayed(() -> applyEpgFocus(setFocus, channelNumber), 1000);
        channelAdapter.d();
    }

    private void loadChannels(boolean setFocus, int channelNumber) {
        ArrayList<ChannelDataModel> channelArrayList = new ArrayList<>();
        int filterType = AppPrefs.getFilterPref(this.activity);
        // Filter values 3, 4, 2 and 0 pick a channel source; any other value falls back to the
        // default channels.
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
        // The adapter is swapped on the UI thread because the channel list may be built on a
        // worker thread.
        runOnUiThread(() -> setChannelAdapter(channelArrayList, setFocus, channelNumber));
    }

    private void updateCurrentTime(final DateFormat dtFormat, Calendar c) {
        currentTime.setText(dtFormat.format(c.getTime()));
    }

    private void postSubscriptionChannel(ChannelDataModel channelDataModel) {
        StreamDataModel streamDataModel = getStreamData(channelDataModel.getChannelId());
        // Subscriptions go to the control endpoint of the provisioning model, while subscription
        // info is read from the middleware endpoint.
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
                // This reads the channel passed to the request, not the static field of the same
                // name.
                checkOnError(SubscriptionActivity.this.activity, message, channelDataModel.isScheduleShowing(), "postSubscriptionChannel");
            }
        });
    }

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
                // This reads the static channelDataModel, which throws if no channel has been
                // stored there yet.
                checkOnError(SubscriptionActivity.this.activity, message, channelDataModel.isScheduleShowing(), "getSubscriptionInfo");
            }
        });
    }

    private void fillTimebar() {
        RecyclerView.Adapter adapter = new TimebarAdapter(this, timeSlot, 0);
        hgvSmallTimebar.setAdapter(adapter);
        adapter.d();
        // The guide is scrolled by the same delta as the timebar so the program rows stay aligned
        // with the time columns.
        hgvSmallTimebar.j(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                rcvSmallGuide.scrollBy(dx, dy);
            }
        });
    }

    private void buildTimeSlots(final Handler uiHandler) {
        try {
            final Calendar startTime1 = Calendar.getInstance();
            startTime1.setTime(startTime1.getTime());

            // Round the start down to the current half hour, e.g. 14:47 becomes 14:30 and 14:12
            // becomes 14:00, so slots line up with the 30 minute timebar cells.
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
                endTime1.add(Calendar.HOUR_OF_DAY, 4);
                // The start minute is always 0 or 30 here, so this test never passes and the end
                // stays exactly four hours after the start, e.g. 14:30 to 18:30.
                if (endTime1.get(Calendar.MINUTE) > 30) {
                    endTime1.add(Calendar.MINUTE, 30);
                } else {
                    endTime1.add(Calendar.MINUTE, 0);
                }
                endTime1.add(Calendar.SECOND, 0);
            } else {
                endTime1.set(Calendar.HOUR_OF_DAY, 23);
                endTime1.set(Calendar.MINUTE, 59);
                endTime1.set(Calendar.SECOND, 59);
                long hoursDifference = endTime1.getTimeInMillis() - startTime1.getTimeInMillis();
                if (hoursDifference <= 21600000) {
                    // When fewer than six hours remain before 23:59:59, the window runs to the end
                    // of the next day instead, so the guide always shows at least six hours.
                    endTime1.add(Calendar.DAY_OF_MONTH, +1);
                }
            }

            // generate 30 minute timeslots until the end time is reached
            while (endTime1.after(startTime1)) {
                timeSlot.add(startTime1.getTimeInMillis());
                // startingTime is set only while it is still 0, so it keeps the first slot of the
                // first run even if the method runs again later.
                if (startingTime == 0) {
                    startingTime = startTime1.getTimeInMillis();
                }

                startTime1.add(Calendar.MINUTE, 30);
            }

            endingTime = endTime1.getTimeInMillis();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // The timebar is filled even when slot building threw, in which case it shows whatever
        // slots were collected before the failure.
        uiHandler.post(new Runnable() {
            public void run() {
                fillTimebar();
            }
        });
    }

    private void scrollToChannelIndex(int change) {
        try {
            if (rcvSmallGuide != null) {
                hgvSmallTimebar.k0(0);
                View view = rcvSmallGuide.getLayoutManager().s(change);
                if (view != null) {
                    view.requestFocus(View.FOCUS_DOWN);
                } else {
                    rcvSmallGuide.getLayoutManager().G0(change);
                    customScrollListener.setFocusIndex(change);
                    customScrollListener.setCustomScroll(true);
                }
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void initDateTime() {
        // Show the time on the screen
        getCurrentDateTime();
    }

    private void onFocusedChannel(Integer index) {
        try {
            AppLogger.log("EPG Focus---> getFocusedChannel()" + index);
            // A null or -1 index means nothing is focused, and nothing is done.
            if (index != null && index != -1) {
                Object focusedValue = ((MutableLiveData) AppContainer.getInstance().channelNumberChangePending).getValue();
                boolean isBooted = false;
                // The shared focus state holds a Boolean once set; an unset or null value counts
                // as not booted, so focus is reset without reloading the guide.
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

    private void refreshCarousalView(View view, int index) {
        // Every attached row list is scrolled back to its first cell so all rows show the same
        // time range.
        for (RecyclerView item : ScrollStateHolder.attachedRecyclers) {
            item.k0(0);
        }
        if (view != null) {
            view.requestFocus(View.FOCUS_DOWN);
        } else {
            new Handler().post(new Runnable() {
                public void run() {
                    rcvSmallGuide.getLayoutManager().G0(index);
                    customScrollListener.setFocusIndex(index);
                    customScrollListener.setCustomScroll(true);
                }
            });
        }
    }

    private void prepareCarousalRefresh(int guideEvent, Handler uiHandler) {
        int focusIndex = 0;
        // Focus goes to the last row by default and to the first row when moving down, so paging
        // wraps to the far end of the list.
        if (channelAdapter.channels != null && channelAdapter.channels.size() > 0) {
            focusIndex = channelAdapter.channels.size() - 1;
        }
        if (guideEvent == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusIndex = 0;
        }
        View view = rcvSmallGuide.getLayoutManager().s(focusIndex);
        ScrollStateHolder.channelsLoaded = true;
        // The shared guide list is scrolled back by one viewport width before the refresh is
        // posted.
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

    private void resetEPGFocusNow(int channelNumber) {
        try {
            // The value is used as a layout position, so it must be a row index and not a channel
            // number.
            View view = rcvSmallGuide.getLayoutManager().s(channelNumber);
            if (view != null) {
                view.requestFocus(View.FOCUS_DOWN);
            } else {
                rcvSmallGuide.getLayoutManager().G0(channelNumber);
                customScrollListener.setFocusIndex(channelNumber);
                customScrollListener.setCustomScroll(true);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
    }

    private void applyStyleValues(StyleBody styleBody, StyleHeader styleHeader, StyleProgramguide styleProgramguide) {
        // Missing style colors fall back to fixed defaults; an unparseable color string makes
        // parseColor throw.
        findViewById(R.id.singlePlayerView).setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleBody.getFocusColor(), "#ffffff")));

        subscriptionContainer.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleBody.getBackgroundColor(), "#002856")));

        topHeader.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleHeader.getBackgroundColor(), "#33284282")));

        ImageView imgLogo = findViewById(R.id.imgLogo);

        // Header height is the first space separated token with "px" removed, e.g. "92px auto"
        // gives 92; the logo height is the text before "px".
        if (styleHeader.getHeight().length() > 0 && styleHeader.getImageHeight().length() > 0) {
            String headerHeight = styleHeader.getHeight().split(" ")[0].replace("px", "");
            topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt(headerHeight));
            int imageHeight = Integer.parseInt(styleHeader.getImageHeight().split("px")[0]);
            imgLogo.getLayoutParams().height = getViewHeight(imageHeight);
        } else {
            // Without both heights the header is 92 and the logo 60 before scaling by
            // getViewHeight.
            topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt("92"));
            imgLogo.getLayoutParams().height = getViewHeight(60.0F);
        }

        try {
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

    private void applyDefaultStyle() {
        subscriptionContainer.setBackgroundColor(getResources().getColor(R.color.playerTvBG, getTheme()));

        topHeader.setBackgroundColor(getResources().getColor(R.color.tvGuideHeaderBG, getTheme()));
    }

    private void loadStyle(final Handler uiHandler) {
        try {
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getGlobals() != null) {
                    StyleBody styleBody = SplashActivity.mStyleModel.getGlobals().getBody();
                    StyleHeader styleHeader = SplashActivity.mStyleModel.getGlobals().getHeader();
                    StyleProgramguide styleProgramguide = SplashActivity.mStyleModel.getProgramguide();

                    if (styleBody != null && styleHeader != null) {
                        // When the style is applied here the method returns early, so the default
                        // style below is not applied over it.
                        runOnUiThread(() -> applyStyleValues(styleBody, styleHeader, styleProgramguide));
                        return;
                    }
                }
            } else {
                // no style loaded yet: fetch provisioning and apply the style afterwards
                ApiClient.fetchProvisioning(activity, new StyleCallback() {
                    @Override
                    public void onSuccess() {
                        setStyleOf(SubscriptionActivity.this);
                    }

                    public void onRetry(final int responseCode) {

                    }
                });
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
        // Reached when style parts are missing, when the style is still being fetched, or after an
        // exception, so the screen always gets default colors.
        uiHandler.post(new Runnable() {
            public void run() {
                applyDefaultStyle();
            }
        });
    }

    private void setVideoTitleBridgePlayer1(ChannelDataModel channel, String eventName) {
        String livePlayingName = channel.getChannelNumber() + " | " + channel.getChannelName() + " | " + eventName;
        stringDecode(txtVideoTitle1, livePlayingName);
    }

    private void setVideoTitleBridgePlayer2(ChannelDataModel channel, String eventName) {
        String livePlayingName = channel.getChannelNumber() + " | " + channel.getChannelName() + " | " + eventName;
        stringDecode(txtVideoTitle2, livePlayingName);
    }

    public static void runSetVideoTitlePlayer1(SubscriptionActivity activity, ChannelDataModel channel, String eventName) {
        activity.setVideoTitleBridgePlayer1(channel, eventName);
    }

    private void movieToPlayerScreen(int playerID, int mode, ChannelEvent event, ChannelDataModel channel, int from) {
        // The preview player is released before the full screen player starts so both do not hold
        // the decoder at once.
        releasePlayer();
        AppLogger.log("MoveToPlayer--> " + channel);
        Bundle bundle = new Bundle();
        if (event != null && channel != null) {
            activity.generateClickEvent("ExpandPlayer", "EPG", "" + channel.getChannelId());
            bundle.putSerializable("EVENT", event);
            bundle.putSerializable("CHANNEL", channel);
        } else {
            // With no event or channel the first default channel is passed as MOVIE; channel is
            // still read on the next line, so a null channel throws there.
            bundle.putParcelable("MOVIE", (Parcelable) subscriptionModel.getDefaults().get(0).getChannels().get(0));
        }
        AppPrefs.putStringPref(activity, "LastPlayedChannelId", "" + channel.getChannelId());
        bundle.putInt("INDEX", playerID);
        bundle.putInt("MODE", mode);
        bundle.putString("COMEFROM", this.getClass().getSimpleName());
        Intent intent = new Intent(this, FullScreenEPGPlayerActivity.class);
        // Scene transition options are added before the bundle so the EPG extras are placed on the
        // intent after them.
        intent.putExtras(((ActivityOptions) LiveTvCallback.makeSceneOptions(activity).activityOptions).toBundle());
        intent.putExtras(bundle);
        intent.putExtra("Source", "subscriptionActivity");
        startActivity(intent);

        setPlayPause(false, from);
        // This screen is closed after the player activity starts, so going back does not return
        // here.
        finishSubscriptionActivity();
    }

    public static void runSetVideoTitlePlayer2(SubscriptionActivity activity, ChannelDataModel channel, String eventName) {
        activity.setVideoTitleBridgePlayer2(channel, eventName);
    }

    public static void runFillTimebar(SubscriptionActivity activity) {
        activity.fillTimebar();
    }

    public static void runScrollToChannelIndex(SubscriptionActivity activity, int index) {
        activity.scrollToChannelIndex(index);
    }

    private void player1DoubleClick() {
        AppPrefs.setPlayerPref(activity, 1);
        if (channelDataModel1 != null) {
            // An unsubscribed channel shows a notice, but the code still goes on to open the
            // player below.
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
            // With no stored channel, the channel is looked up from videoChannelID, which must
            // hold a number or parseInt throws.
            ChannelDataModel channel = ChannelRepository.getChannel(Integer.parseInt(videoChannelID));
            if (channel != null) {
                channelDataModel1 = channel;
                channelEvent1 = ChannelRepository.getEventAt(channelDataModel1.getChannelId(), Calendar.getInstance().getTimeInMillis());
            }
        }
        // When no event covers the current time, a placeholder event for the current slot is made
        // so the player still has something to show; this needs a channel.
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
}
