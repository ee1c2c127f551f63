package com.welvetro.access.activities;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.StreamDataModel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import unnamed.ChannelRepository;
import unnamed.CrashReporter;
import unnamed.AppLogger;
import androidx.lifecycle.MutableLiveData;
import unnamed.PlaybackHost;
import unnamed.AppContainer;
import unnamed.ScrollListenerBase;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * This screen runs two players side by side. Player 1 is tied to channelDataModel1 and its nf*1
 * and loading1 views, and player 2 to channelDataModel and the *2 views.
 */
public class SubscriptionActivity extends MasterActivity implements PlaybackHost {

    /**
     * These are static, so their values outlive any single activity instance and are shared by
     * every instance.
     */
    public static ChannelDataModel channelDataModel;
    public static ChannelDataModel channelDataModel1;
    public static boolean isPause;
    public static boolean isRequiredToPause = true;
    public static ArrayList<Long> timeSlot = new ArrayList<>();
    public ProgressBar loading1;
    public ProgressBar loading2;
    public PlayerView mPlayerView1;
    public PlayerView mPlayerView2;
    public TextView nfChannelName1;
    public TextView nfChannelName2;
    public TextView nfChannelSubscribed1;
    public TextView nfChannelSubscribed2;
    public RelativeLayout nfContainer1;
    public RelativeLayout nfContainer2;

    public enum VolumeState {ON, OFF}

    /**
     * Handles screen-off, player pause and guide-change broadcasts. Which branch runs depends only
     * on the intent action.
     */
    public class EPGDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            boolean isDebugEnable = MyApplication.isDebugEnable;
            // Screen off stops the watch-feature helper, if any, and releases the player. The
            // paused flags are left as they were, unlike the pause action below.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {

                if (getWatchFeatureHelper(SubscriptionActivity.this) != null) {
                    getWatchFeatureHelper(SubscriptionActivity.this).stop();
                }

                releasePlayerOf(SubscriptionActivity.this);

            } else if (intent.getAction().equals("ACTION_EPG_PLAYER_PAUSE")) {
                // A pause broadcast sets both isRequiredToPause and isPause before the player is
                // released, so other code reading these statics sees the paused state.
                getWatchFeatureHelper(SubscriptionActivity.this).pause();
                isRequiredToPause = true;
                isPause = true;
                releasePlayerOf(SubscriptionActivity.this);
            } else if (intent.getAction().equals("ACTION_EPG_CHANGED")) {
                try {
                    // Each stage sits in its own try block, so a failure while updating one player
                    // is logged and the guide rebuild is still attempted.
                    if (intent.getStringExtra("result").equals("success")) {

                        try {
                            if (channelDataModel1 != null) {
                                ChannelDataModel model = ChannelRepository.getChannel(channelDataModel1.getChannelId());

                                if (model != null) {
                                    StreamDataModel streamData = activity.getStreamData(channelDataModel1.getChannelId());

                                    AppLogger.log("TopNav > Subscription > Player 1 > EPG Update Received -> Old Value " + channelDataModel1 + " New Value={" + model + " Stream Data=" + streamData + "}");

                                    // The stream is rebuilt only when the subscription flag or the
                                    // stream URL differs from what player 1 holds. If both match,
                                    // only the title and description of the current event are
                                    // refreshed, and playback carries on untouched.
                                    if (model.getSubscribed().equals(channelDataModel1.getSubscribed()) && streamData.getStream_url().equals(channelDataModel1.getPlaybackUrl())) {
                                        //only epg updated showing updated event

                                        try {
                                            ChannelEvent event = ChannelRepository.getEventAt(model.getChannelId(), Calendar.getInstance().getTimeInMillis());
                                            AppLogger.log("TopNav > Subscription > Player 1 > EPG Update Received ->New Value=" + event);

                                            // An event id of zero or less leaves the current title
                                            // in place, so a lookup that finds no event at the
                                            // current time never blanks the overlay.
                                            if (event.getEventId() > 0) {
                                                AppLogger.log("TopNav > Subscription > Player 1 > EPG Update Received Showing updated event ->New Value=" + event);
                                                setVideoTitlePlayer1Of(SubscriptionActivity.this, model, event.getTitle(), event.getDescription());
                                            }
                                        } catch (Exception e) {
                                            AppLogger.logException(e);
                                        }

                                    } else {
                                        //need to update stream

                                        try {
                                            // The fresh model replaces the held one before the
                                            // subscription check, so the overlay and player setup
                                            // below read the updated flag and channel name.
                                            channelDataModel1 = model;
                                            setVideoUrl(SubscriptionActivity.this, getEdgeCacheUrl(streamData));

                                            // The comparison ignores case, so any casing of
                                            // "false" shows the must-be-subscribed overlay and
                                            // stops player 1 instead of starting it.
                                            if (channelDataModel1.getSubscribed().equalsIgnoreCase("false")) {
                                                nfContainer1.setVisibility(View.VISIBLE);
                                                nfChannelName1.setText(channelDataModel1.getChannelName());
                                                nfChannelSubscribed1.setText(R.string.mustbesubscribedmessage);
                                                loading1.setVisibility(View.GONE);
                                                ((ExoPlayer) getPlayer1(SubscriptionActivity.this)).stop();
                                                ((ExoPlayer) getPlayer1(SubscriptionActivity.this)).clearMediaItems();

                                            } else {

                                                // Subscribed channels hide the overlay and show the
                                                // spinner. The old playback is stopped and reset
                                                // before the new stream is set up.
                                                nfContainer1.setVisibility(View.GONE);
                                                nfChannelName1.setText("");
                                                nfChannelSubscribed1.setText(R.string.mustbesubscribedmessage);
                                                loading1.setVisibility(View.VISIBLE);
                                                ((ExoPlayer) getPlayer1(SubscriptionActivity.this)).stop();
                                                ((ExoPlayer) getPlayer1(SubscriptionActivity.this)).clearMediaItems();

                                                // The playback URL is stored on the model before the
                                                // player starts. The next broadcast compares against
                                                // this URL, and a match means the stream is not
                                                // restarted again.
                                                channelDataModel1.setPlayback_url(getEdgeCacheUrl(streamData));

                                                initializePlayer(getPlayer1(SubscriptionActivity.this), mPlayerView1, loading1, getPlayer1Volume(SubscriptionActivity.this), channelDataModel1.getChannelId(), channelDataModel1.getChannelName());

                                            }
                                        } catch (Exception e) {
                                            AppLogger.logException(e);
                                        }

                                    }


                                } else {
                                    // A channel missing from the repository is treated as
                                    // unsubscribed. The flag is set to "false" on the held model,
                                    // so a later broadcast that finds the channel again sees a
                                    // changed flag and rebuilds the stream.
                                    channelDataModel1.setSubscribed("false");
                                    nfContainer1.setVisibility(View.VISIBLE);
                                    nfChannelName1.setText(channelDataModel1.getChannelName());
                                    nfChannelSubscribed1.setText(R.string.mustbesubscribedmessage);
                                    loading1.setVisibility(View.GONE);
                                    ((ExoPlayer) getPlayer1(SubscriptionActivity.this)).stop();
                                    ((ExoPlayer) getPlayer1(SubscriptionActivity.this)).clearMediaItems();
                                }

                            }

                            // Player 2 gets the same three-way handling as player 1, for
                            // channelDataModel. Each player's block runs only when its own model
                            // is non-null, so one can be updated while the other is empty.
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
                                                setVideoTitlePlayer2Of(SubscriptionActivity.this, model, event.getTitle(), event.getDescription());
                                            }
                                        } catch (Exception e) {
                                            AppLogger.logException(e);
                                        }
                                    } else {
                                        //need to update stream

                                        try {
                                            channelDataModel = model;
                                            setVideoUrl1(SubscriptionActivity.this, getEdgeCacheUrl(streamData));

                                            if (channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                                                nfContainer2.setVisibility(View.VISIBLE);
                                                nfChannelName2.setText(channelDataModel.getChannelName());
                                                nfChannelSubscribed2.setText(R.string.mustbesubscribedmessage);
                                                loading2.setVisibility(View.GONE);
                                                ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).stop();
                                                ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).clearMediaItems();
                                            } else {
                                                nfContainer2.setVisibility(View.GONE);
                                                nfChannelName2.setText("");
                                                nfChannelSubscribed2.setText(R.string.mustbesubscribedmessage);
                                                loading2.setVisibility(View.VISIBLE);
                                                ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).stop();
                                                ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).clearMediaItems();


                                                channelDataModel.setPlayback_url(getEdgeCacheUrl(streamData));
                                                initializePlayer(getPlayer2(SubscriptionActivity.this), mPlayerView2, loading2, getPlayer2Volume(SubscriptionActivity.this), channelDataModel.getChannelId(), channelDataModel.getChannelName());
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
                                    ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).stop();
                                    ((ExoPlayer) getPlayer2(SubscriptionActivity.this)).clearMediaItems();
                                }
                            }

                            // The guide is rebuilt after both players are refreshed. timeSlot is
                            // cleared first so the time bar is filled from scratch rather than
                            // appended to.
                            try {
                                AppLogger.log(intent.getAction() + " SubscriptionActivity Updating EPG");
                                setIs4HoursEPGDownloaded(SubscriptionActivity.this, intent.getBooleanExtra("is4HoursEPGDownloaded", false));
                                timeSlot.clear();
                                getTimebar();
                                // Focus returns to the channel of the current event when there is
                                // one. Otherwise the guide loads with no focused channel, passed
                                // as -1.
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
     * Restores focus to a chosen row after a programmatic scroll. It also tracks whether the
     * channel list is currently scrolling.
     */
    public class CustomScrollListener extends ScrollListenerBase {
        boolean isCustomScroll = false;
        int focusIndex = -1;

        public CustomScrollListener() {
        }

        public CustomScrollListener(boolean isCustomScroll, int focusIndex) {
            this.isCustomScroll = isCustomScroll;
            this.focusIndex = focusIndex;
        }

        public static void restoreFocusOf(CustomScrollListener listener, RecyclerView recyclerView) {
            listener.restoreFocus(recyclerView);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView != null) {
                try {
                    // Focus handling is posted to the view's queue rather than run inside the
                    // scroll callback, so it runs after the current layout pass.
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
                // This runs once per programmatic scroll. The flag is cleared at the end, so later
                // scrolls by the user do not move focus.
                if (isCustomScroll && recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    Objects.requireNonNull(layoutManager);
                    if (layoutManager.s(focusIndex) != null) {
                        RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutManager1);
                        View focusView = layoutManager1.s(focusIndex);
                        Objects.requireNonNull(focusView);
                        // A focus direction of 130 is passed to requestFocus.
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
                // Any scroll state other than idle counts as scrolling, including dragging and
                // settling.
                getChannelAdapter(SubscriptionActivity.this).isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            } catch (Exception e) {

                AppLogger.logException(e);
                CrashReporter.report(e);
            }
        }


        /**
         * Pair this with setFocusIndex before a programmatic scroll. Otherwise restoreFocus does
         * nothing, or uses a stale index.
         */
        public void setCustomScroll(boolean customScroll) {
            isCustomScroll = customScroll;
        }

        public void setFocusIndex(int positionFocus) {
            focusIndex = positionFocus;
        }
    }

}
