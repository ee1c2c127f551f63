/*
 * Parses a subscription JSON answer, shows its header logo, fills the shared playlist with the
 * first default group's channels, and then prepares the activity's two preview players on the UI
 * thread. onSuccess stores the parsed model on SubscriptionActivity, and setupPlayers reads it
 * back together with the activity's static channel models and events, so parsing must finish
 * before setupPlayers runs. handleResult turns a Retrofit response into an onSuccess or onFailure
 * call, and runTask calls setupPlayers directly. Each player block has its own catch, so a failure
 * while setting up player 1 still lets player 2, the subscription info and the click listeners be
 * set up.
 */
package com.welvetro.access.activities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.view.View;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.playlist.PlaylistSubscription;
import com.welvetro.access.model.subscription.SubscriptionChannel;
import com.welvetro.access.model.subscription.SubscriptionModel;

import java.io.StringReader;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ChannelRepository;
import unnamed.ClickListenerWrapper;
import unnamed.EpgCallback;
import unnamed.GenreListHolder;
import unnamed.ImageLoader;
import androidx.media3.exoplayer.ExoPlayer;

class SubscriptionChannelsCallback implements EpgCallback {

    final SubscriptionActivity subscriptionActivity;
    /**
     * Only read by onFailure, which prints it in the log line.
     */
    final ChannelDataModel cdatamodel;

    public SubscriptionChannelsCallback(SubscriptionActivity subscriptionActivity, ChannelDataModel cdatamodel) {
        this.subscriptionActivity = subscriptionActivity;
        this.cdatamodel = cdatamodel;
    }

    @Override
    public void onSuccess(String results) {
        try {
            Gson parser = new Gson();
            StringReader stringReader = new StringReader(results);
            // The parsed model is stored on the activity rather than in a local, because the
            // UI-thread lambda and setupPlayers read it from there later.
            subscriptionActivity.subscriptionModel = (SubscriptionModel) parser.fromJson(stringReader, TypeToken.get(SubscriptionModel.class));
            SubscriptionModel subscriptionModel = subscriptionActivity.subscriptionModel;
            if (subscriptionModel != null) {
                if (!subscriptionModel.getHeader_logo().isEmpty()) {
                    // Built on the calling thread and captured by the lambda below; AUTOMATIC lets
                    // Glide pick which form of the logo to keep on disk.
                    RequestOptions requestOptions = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    // Loading into the header view touches UI, so it is posted to the activity's
                    // UI thread, while parsing stays on the thread that delivered the answer.
                    subscriptionActivity.runOnUiThread(() -> {
                        ImageLoader.load(subscriptionActivity.activity, subscriptionActivity.subscriptionModel.getHeader_logo(), DrawableTransitionOptions.withCrossFade(), requestOptions, subscriptionActivity.findViewById(R.id.header_logo));
                    });
                }
            }
            // A new PlaylistSubscription replaces the static one on every answer, so channels from
            // an earlier answer are not kept; only the group at defaults index 0 is copied, in its
            // JSON order.
            GenreListHolder.playlistSubscription = new PlaylistSubscription();
            for (SubscriptionChannel subscriptionChannel : subscriptionModel.getDefaults().get(0).getChannels()) {
                GenreListHolder.playlistSubscription.add(subscriptionChannel);
            }

            // Posted after the playlist is filled, because setupPlayers works on views and players
            // that belong to the UI thread.
            subscriptionActivity.runOnUiThread(() -> {
                setupPlayers();
            });

        } catch (Exception e) {
            // Any failure above, such as malformed JSON or an empty defaults list, is logged and
            // then reported through the activity's API-failure path, and no players are prepared.
            AppLogger.logException(e);
            subscriptionActivity.handleAPIFailure();
        }
    }

    private void setupPlayers() {
        // Nothing below runs unless the model reports exactly 2 players, so for any other count no
        // player, title or click listener is set up here.
        if (subscriptionActivity.subscriptionModel.getPlayers() == 2) {
            subscriptionActivity.findViewById(R.id.dual_player1_layout).setVisibility(View.VISIBLE);
            subscriptionActivity.findViewById(R.id.dual_player2_layout).setVisibility(View.GONE);
            // Player 1 always takes the first channel of the first default group; its id string is
            // parsed as an int below.
            subscriptionActivity.videoUrl = (subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(0).getUri());
            subscriptionActivity.videoChannelID = subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(0).getChannel_id();

            try {
                // Integer.parseInt throws on a non-numeric id, which jumps to this block's catch
                // and skips the rest of player 1's setup.
                SubscriptionActivity.channelDataModel1 = subscriptionActivity.getSelectedChannelDataModel(Integer.parseInt(subscriptionActivity.videoChannelID));

                // When the activity knows no channel with that id, a minimal model is built from
                // the subscription entry, using its number, id and title.
                if (SubscriptionActivity.channelDataModel1 == null) {
                    SubscriptionActivity.channelDataModel1 = new ChannelDataModel();
                    SubscriptionActivity.channelDataModel1.setChannel_number(Integer.parseInt(subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(0).getChannel_num()));
                    SubscriptionActivity.channelDataModel1.setChannel_id(Integer.parseInt(subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(0).getChannel_id()));
                    SubscriptionActivity.channelDataModel1.setChannel_name(subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(0).getTitle());
                }
                // Picks the guide event that covers the current wall-clock time for this channel,
                // and its title and description become the player's caption.
                SubscriptionActivity.channelEvent1 = ChannelRepository.getEventAt(
                        SubscriptionActivity.channelDataModel1.getChannelId(),
                        java.util.Calendar.getInstance().getTimeInMillis());
                subscriptionActivity.setVideoTitlePlayer1(SubscriptionActivity.channelDataModel1, SubscriptionActivity.channelEvent1.getTitle(),
                        SubscriptionActivity.channelEvent1.getDescription());

                subscriptionActivity.initializePlayer(subscriptionActivity.mPlayer1, subscriptionActivity.mPlayerView1, subscriptionActivity.loading1,
                        subscriptionActivity.player1Volume, SubscriptionActivity.channelDataModel1.getChannelId(),
                        SubscriptionActivity.channelDataModel1.getChannelName());
                // A channel whose subscribed flag is "false" in any letter case gets the
                // unavailable overlay; its player is stopped and then released, so it cannot be
                // reused without being initialized again.
                if (SubscriptionActivity.channelDataModel1.getSubscribed().equalsIgnoreCase("false")) {
                    subscriptionActivity.findViewById(R.id.subscribe_msg_player1).setVisibility(View.VISIBLE);
                    ((TextView) subscriptionActivity.findViewById(R.id.channel_title_msg_player1)).setText(SubscriptionActivity.channelDataModel1.getChannelName());
                    subscriptionActivity.nfChannelSubscribed1.setText(R.string.currently_unavailable_msg);

                    subscriptionActivity.loading1.setVisibility(View.GONE);
                    ((ExoPlayer) subscriptionActivity.mPlayer1).stop();
                    ((ExoPlayer) subscriptionActivity.mPlayer1).release();
                } else {
                    // Subscribed channels get their playback URL from the edge-cache URL that the
                    // activity derives from the channel's stream data.
                    StreamDataModel streamDataModel = subscriptionActivity.activity.getStreamData(SubscriptionActivity.channelDataModel1.getChannelId());
                    SubscriptionActivity.channelDataModel1.setPlayback_url(subscriptionActivity.getEdgeCacheUrl(streamDataModel));
                }
            } catch (Exception e) {
                // Errors are only logged here, so player 2 is still attempted.
                AppLogger.logException(e);
            }

            try {
                // Player 2 always takes the second channel, so a default group with one channel
                // leaves it unset.
                subscriptionActivity.videoChannelID1 = subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(1).getChannel_id();

                subscriptionActivity.videoUrl1 = (subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(1).getUri());
                // Same lookup as for player 1 but on index 1; the result goes into the separate
                // static channelDataModel and channelEvent fields.
                SubscriptionActivity.channelDataModel = subscriptionActivity.getSelectedChannelDataModel(Integer.parseInt(subscriptionActivity.videoChannelID1));

                if (SubscriptionActivity.channelDataModel == null) {
                    SubscriptionActivity.channelDataModel = new ChannelDataModel();
                    SubscriptionActivity.channelDataModel.setChannel_number(Integer.parseInt(subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(1).getChannel_num()));
                    SubscriptionActivity.channelDataModel.setChannel_id(Integer.parseInt(subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(1).getChannel_id()));
                    SubscriptionActivity.channelDataModel.setChannel_name(subscriptionActivity.subscriptionModel.getDefaults().get(0).getChannels().get(1).getTitle());
                }

                SubscriptionActivity.channelEvent = ChannelRepository.getEventAt(
                        SubscriptionActivity.channelDataModel.getChannelId(),
                        java.util.Calendar.getInstance().getTimeInMillis());

                subscriptionActivity.setVideoTitlePlayer2(SubscriptionActivity.channelDataModel, SubscriptionActivity.channelEvent.getTitle(),
                        SubscriptionActivity.channelEvent.getDescription());

                subscriptionActivity.initializePlayer(subscriptionActivity.mPlayer2, subscriptionActivity.mPlayerView2, subscriptionActivity.loading2,
                        subscriptionActivity.player2Volume, SubscriptionActivity.channelDataModel.getChannelId(),
                        SubscriptionActivity.channelDataModel.getChannelName());
                if (SubscriptionActivity.channelDataModel.getSubscribed().equalsIgnoreCase("false")) {
                    subscriptionActivity.findViewById(R.id.subscribe_msg_player2).setVisibility(View.VISIBLE);

                    subscriptionActivity.nfChannelName2.setText(SubscriptionActivity.channelDataModel.getChannelName());
                    subscriptionActivity.nfChannelSubscribed2.setText(R.string.currently_unavailable_msg);

                    subscriptionActivity.loading2.setVisibility(View.GONE);
                    ((ExoPlayer) subscriptionActivity.mPlayer2).stop();
                    ((ExoPlayer) subscriptionActivity.mPlayer2).release();
                } else {
                    StreamDataModel streamDataModel = subscriptionActivity.activity.getStreamData(SubscriptionActivity.channelDataModel.getChannelId());
                    SubscriptionActivity.channelDataModel.setPlayback_url(subscriptionActivity.getEdgeCacheUrl(streamDataModel));
                }
            } catch (Exception e) {
                // Logged only, which also covers the one-channel case the comment above describes.
                AppLogger.logException(e);
            }

            // The stored player preference decides which player's channel is used for the
            // subscription info: 1 uses player 1, 2 uses player 2, and any other value fetches
            // nothing. Each branch first checks that its model is not null.
            if (AppPrefs.getPlayerPref(subscriptionActivity.activity) == 1 && SubscriptionActivity.channelDataModel1 != null) {
                subscriptionActivity.getSubscriptionInfo(String.valueOf(SubscriptionActivity.channelDataModel1.getChannelNumber()), SubscriptionActivity.channelDataModel1.getChannelId());
            } else if (AppPrefs.getPlayerPref(subscriptionActivity.activity) == 2) {
                if (SubscriptionActivity.channelDataModel != null)
                    subscriptionActivity.getSubscriptionInfo(String.valueOf(SubscriptionActivity.channelDataModel.getChannelNumber()), SubscriptionActivity.channelDataModel.getChannelId());
            }

            // Applied after both players have been initialized.
            subscriptionActivity.setVolume();

            // Listeners are attached last, after both players are prepared; the plain click
            // listeners are wrapped in ClickListenerWrapper and the long-click ones are not.
            subscriptionActivity.mPlayerView1.setOnLongClickListener(new Player1LongClickListener(this));
            subscriptionActivity.mPlayerView1.setOnClickListener(new ClickListenerWrapper(new Player1ClickListener(this)));

            subscriptionActivity.mPlayerView2.setOnLongClickListener(new Player2LongClickListener(this));
            subscriptionActivity.mPlayerView2.setOnClickListener(new ClickListenerWrapper(new Player2ClickListener(this)));
        }

    }

    @Override
    public void onFailure(String error, int status, String url) {
        // Only logs the error, status code, URL and channel model; the UI is left unchanged on
        // failure.
        AppLogger.log("SubscriptionActivity getSubscriptionChannels onFailure error=" + error + ", code=" + status + ", url=" + url + " ==>" + cdatamodel);
    }


    /** Entry for the UI-thread dispatch task: sets up both preview players. */
    public static void runTask(SubscriptionChannelsCallback task) {
        task.setupPlayers();
    }

    /** Entry for the dispatch task carrying the HTTP answer: a body is handled as a success. */
    public static void handleResult(SubscriptionChannelsCallback task, retrofit2.Response<?> response) {
        // Success needs both a 2xx status and a non-null body; the body reaches onSuccess through
        // toString, so its toString must yield the JSON text.
        if (response.isSuccessful() && response.body() != null) {
            task.onSuccess(response.body().toString());
        } else {
            // Otherwise the HTTP message, the status code and the URL of the raw request are
            // passed on, for example a 404 with its request URL.
            task.onFailure(response.message(), response.code(), response.raw().request().url().toString());
        }
    }
}
