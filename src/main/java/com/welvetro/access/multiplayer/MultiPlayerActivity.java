/*
 * Runs a split-screen view of up to four channel players: each slot 1 to 4 has a player view in
 * player1 to player4 and its channel in the static player1Channel to player4Channel fields, which
 * outlive the instance. Players are children of multiPlayerLayout, found through indexMap;
 * addPlayer appends one, and removePlayer drops one and moves the later slots up. A channel passed
 * to selectChannel either fills the slot named in selectedPlayer or, when every slot up to
 * maxPlayers is full, starts a replacement mode in which the D-pad picks the player that receives
 * it. onKeyDown moves the highlight between players and buttons according to how many players
 * exist, and updatePlayerVolume keeps audio on only the highlighted player. Back, when no picker
 * or mode is active, hands the slot channels to the full-screen player, clears the static slots
 * and finishes.
 */
package com.welvetro.access.multiplayer;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvetro.access.R;
import com.welvetro.access.activities.FullScreenEPGPlayerActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import unnamed.AppLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.ChannelListFragment;
import unnamed.ChannelPlayerView;
import unnamed.ChannelReceiver;
import unnamed.ChannelRepository;
import unnamed.CrashReporter;
import unnamed.DelayedTask;
import unnamed.DispatchTask3;
import unnamed.FadeOutListener;
import unnamed.FocusChangeHandler;
import unnamed.NetworkCallbackTask;
import unnamed.ScreenReceiver;
import unnamed.SchemaRegistry;
import unnamed.SearchHelper;

/**
 * Slot numbers travel as the strings "1" to "4", with "" meaning no slot, and most methods branch
 * on them one slot at a time rather than indexing an array.
 */
public class MultiPlayerActivity extends MasterActivity implements View.OnClickListener {
    /**
     * Channel assigned to each slot; null means the slot is empty. Being static, these survive the
     * instance, so onCreate and openFullScreenPlayer reset all four, and removePlayer rewrites
     * them when slots shift.
     */
    public static ChannelDataModel player1Channel, player2Channel, player3Channel, player4Channel;
    /**
     * Most recent channel from the launch intent or from selectChannel; handleOnBackPressed falls
     * back to it when no highlighted player has a channel.
     */
    public static ChannelDataModel lastChannel;
    public final ChannelReceiver epgReceiver;
    public final ScreenReceiver screenReceiver;
    public final Handler handler;
    public final FocusChangeHandler focusListener;
    public final NetworkCallbackTask clockUpdater;
    public final ChannelReceiver channelBroadcastReceiver;
    public final SchemaRegistry channelSelectionListener;
    /**
     * Maps slot position (0 for slot 1 up to 3 for slot 4) to a child index of multiPlayerLayout.
     * removePlayer resets it to the identity mapping, and the layout methods receive it to place
     * the children.
     */
    public int[] indexMap = {0, 1, 2, 3};
    public View layoutLeftButton;
    public View layoutRightButton;
    public TextView clockText;
    public View menuButton;
    public View addPlayerButton;
    public View selectorPanel;
    /**
     * Upper limit on players, read in onCreate from the PROVISION preferences. The fullness check
     * in selectChannel, the add decision in showPlayerSelection and the replacement-mode key rules
     * use it rather than the current child count.
     */
    public int maxPlayers;
    public ChannelPlayerView player1, player2, player3, player4;
    public MultiPlayerLayout multiPlayerLayout;
    public RelativeLayout rootLayout;
    /**
     * Channel chosen while every slot was full; held until applyPendingChannel gives it to
     * whichever player is highlighted, then cleared.
     */
    public ChannelDataModel pendingChannel;
    public ChannelListFragment overlayFragment;
    /**
     * Slot that the next channel or highlight should go to, as "1" to "4" or "". Most flows read
     * it once and set it back to "" afterwards.
     */
    public String selectedPlayer;
    public String pendingSelection;
    /**
     * True while the user is choosing which existing player to replace; while set, selectChannel
     * applies pendingChannel instead of filling selectedPlayer, and the D-pad only moves the
     * highlight among players.
     */
    public boolean selectionActive;
    /**
     * When true, the next menu open or back press clears the selection state the same way a
     * cancelled replacement does.
     */
    public boolean pendingExit;
    public TextView channelChangerText;
    public int playerIndex;
    public SearchHelper channelChangerHelper;

    public MultiPlayerActivity() {
        this.epgReceiver = new ChannelReceiver(this, 0);
        this.screenReceiver = new ScreenReceiver(2);
        this.handler = new Handler();
        this.player1 = null;
        this.player2 = null;
        this.player3 = null;
        this.player4 = null;
        this.pendingChannel = null;
        this.overlayFragment = null;
        this.selectedPlayer = "";
        this.pendingSelection = "";
        this.selectionActive = false;
        this.pendingExit = false;
        this.playerIndex = -1;
        this.channelChangerHelper = null;
        this.focusListener = new FocusChangeHandler(this, 4);
        this.clockUpdater = new NetworkCallbackTask(this, 1);
        this.channelBroadcastReceiver = new ChannelReceiver(this, 1);
        // Default of four players, kept if the stored preference is not a number.
        this.maxPlayers = 4;
        this.channelSelectionListener = new SchemaRegistry(this, 0);
    }

    /**
     * Receives a chosen channel. When model is non-null, no replacement is running and every slot
     * up to maxPlayers has a channel, it starts replacement mode and returns. Otherwise it
     * restores the controls, records model as lastChannel, and either applies the earlier
     * pendingChannel (replacement running) or puts model into the slot named by selectedPlayer; it
     * then highlights that slot, routes audio to it and clears selectedPlayer.
     */
    public static void selectChannel(MultiPlayerActivity activity, ChannelDataModel model) {
        AppLogger.log("hideChannelSelectionUI =>" + model + " multiPlayerLayoutCount=" + activity.multiPlayerLayout.getChildCount());
        if (model != null && !activity.selectionActive) {
            // Fullness is judged by maxPlayers, not by child count. Example: maxPlayers 2 with
            // player1Channel and player2Channel set counts as full whatever slots 3 and 4 hold;
            // maxPlayers 3 with player3Channel null is not full, so the channel fills a slot
            // instead.
            if (activity.maxPlayers == 1 ? player1Channel != null : activity.maxPlayers == 2 ? player1Channel != null && player2Channel != null : activity.maxPlayers == 3 ? player1Channel != null && player2Channel != null && player3Channel != null : player1Channel != null && player2Channel != null && player3Channel != null && player4Channel != null) {
                activity.selectionActive = true;
                // Stored until the user confirms a target; no player receives the model yet.
                activity.pendingChannel = model;
                // Each filled player is shown with its container visible while the user chooses;
                // stopAndHidePlayers reverses this when the mode ends.
                if (player1Channel != null) {
                    activity.player1.show();
                    activity.player1.container.setVisibility(View.VISIBLE);
                }
                if (player2Channel != null) {
                    activity.player2.show();
                    activity.player2.container.setVisibility(View.VISIBLE);
                }
                if (player3Channel != null) {
                    activity.player3.show();
                    activity.player3.container.setVisibility(View.VISIBLE);
                }
                if (player4Channel != null) {
                    activity.player4.show();
                    activity.player4.container.setVisibility(View.VISIBLE);
                }
                // With four players present, all of them switch to the compact arrangement while
                // choosing.
                if (activity.multiPlayerLayout.getChildCount() == 4) {
                    activity.player1.applyCompactLayout();
                    activity.player2.applyCompactLayout();
                    activity.player3.applyCompactLayout();
                    activity.player4.applyCompactLayout();
                }
                // The starting highlight is the last slot allowed, for example player3 when
                // maxPlayers is 3, so that player must exist at this point.
                if (activity.maxPlayers == 4) {
                    activity.player4.setSelected(true);
                } else if (activity.maxPlayers == 3) {
                    activity.player3.setSelected(true);
                } else if (activity.maxPlayers == 2) {
                    activity.player2.setSelected(true);
                } else {
                    activity.player1.setSelected(true);
                }
                return;
            }
        }
        // Reached when model is null, when replacement is already running, or when a slot is still
        // free.
        activity.showPlayerControls();
        if (activity.multiPlayerLayout.getChildCount() == 2) {
            activity.selectorPanel.setVisibility(View.VISIBLE);
        }
        if (model != null) {
            MultiPlayerActivity.lastChannel = model;
            AppLogger.log("selectedPlayer =>" + activity.selectedPlayer + " lastChannelModel=" + MultiPlayerActivity.lastChannel);
            // A second channel arriving while replacing does not overwrite pendingChannel; the
            // stored one goes to the highlighted player, and applyPendingChannel ends the mode and
            // clears selectedPlayer itself, hence the early return.
            if (activity.selectionActive) {
                activity.applyPendingChannel();
                return;
            } else if (!activity.selectedPlayer.isEmpty()) {
                if (activity.selectedPlayer.equalsIgnoreCase("1") && activity.player1 != null) {
                    player1Channel = model;
                    activity.player1.setChannel(model);
                } else if (activity.selectedPlayer.equalsIgnoreCase("2") && activity.player2 != null) {
                    player2Channel = model;
                    activity.player2.setChannel(model);
                } else if (activity.selectedPlayer.equalsIgnoreCase("3") && activity.player3 != null) {
                    player3Channel = model;
                    activity.player3.setChannel(model);
                } else if (activity.selectedPlayer.equalsIgnoreCase("4") && activity.player4 != null) {
                    player4Channel = model;
                    activity.player4.setChannel(model);
                }
            }
        }
        // Highlights the target slot; when selectedPlayer is empty nothing is highlighted here,
        // and updatePlayerVolume below then mutes and unhighlights every player.
        if (activity.selectedPlayer.equalsIgnoreCase("4") && activity.player4 != null) {
            activity.player4.setSelected(true);
        } else if (activity.selectedPlayer.equalsIgnoreCase("3") && activity.player3 != null) {
            activity.player3.setSelected(true);
        } else if (activity.selectedPlayer.equalsIgnoreCase("2") && activity.player2 != null) {
            activity.player2.setSelected(true);
        } else if (activity.selectedPlayer.equalsIgnoreCase("1") && activity.player1 != null) {
            activity.player1.setSelected(true);
        }
        activity.updatePlayerVolume(activity.selectedPlayer);
        activity.updateChannelInfo();
        // Cleared so a later call does not reuse this slot.
        activity.selectedPlayer = "";
    }

    /**
     * One-second fade from transparent to opaque; fill-after keeps the view opaque once the
     * animation ends.
     */
    public static void fadeInPlayer(final ChannelPlayerView player) {
        final Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        player.startAnimation(animation);
    }

    /**
     * Null-safe highlight test for the replacement-mode key rules, where a slot above the current
     * count may have no player.
     */
    public static boolean isPlayerSelected(final ChannelPlayerView player) {
        return player != null && player.isSelected();
    }

    /**
     * Appends a player for the next child position: with 0 children it creates slot 1 with id 1,
     * with 1 child slot 2, up to slot 4; with 4 children nothing is created. The new player fades
     * in, reports selections to channelSelectionListener and is highlighted. Afterwards all four
     * player fields are re-read from the layout through indexMap.
     */
    public final void addPlayer() {
        final SchemaRegistry listener = this.channelSelectionListener;
        if (this.multiPlayerLayout.getChildCount() == 0) {
            (this.player1 = new ChannelPlayerView(this)).setId(1);
            this.multiPlayerLayout.addView(this.player1);
            fadeInPlayer(this.player1);
            this.player1.setOnChannelSelectionListener(listener);
            this.player1.setSelected(true);
        } else if (this.multiPlayerLayout.getChildCount() == 1) {
            (this.player2 = new ChannelPlayerView(this)).setId(2);
            this.multiPlayerLayout.addView(this.player2);
            fadeInPlayer(this.player2);
            this.player2.setOnChannelSelectionListener(listener);
            this.player2.setSelected(true);
        } else if (this.multiPlayerLayout.getChildCount() == 2) {
            (this.player3 = new ChannelPlayerView(this)).setId(3);
            this.multiPlayerLayout.addView(this.player3);
            fadeInPlayer(this.player3);
            this.player3.setOnChannelSelectionListener(listener);
            // Slots 3 and 4 start in the compact arrangement used when three or four players share
            // the screen.
            this.player3.applyCompactLayout();
            this.player3.setSelected(true);
        } else if (this.multiPlayerLayout.getChildCount() == 3) {
            (this.player4 = new ChannelPlayerView(this)).setId(4);
            this.multiPlayerLayout.addView(this.player4);
            fadeInPlayer(this.player4);
            // With the fourth player in place no more can be added, so the menu button that opens
            // the picker is hidden.
            this.menuButton.setVisibility(View.GONE);
            this.player4.setOnChannelSelectionListener(listener);
            this.player4.setSelected(true);
            this.player4.applyCompactLayout();
        }
        AppLogger.log("MPA AddPlayer ==> indexMap=" + Arrays.toString(this.indexMap));
        // Re-reading through indexMap keeps the fields in step with the layout; getChildAt returns
        // null past the last child, so the fields of slots that do not exist become null. Example:
        // after the second add, player3 and player4 are null.
        this.player1 = (ChannelPlayerView) this.multiPlayerLayout.getChildAt(this.indexMap[0]);
        this.player2 = (ChannelPlayerView) this.multiPlayerLayout.getChildAt(this.indexMap[1]);
        this.player3 = (ChannelPlayerView) this.multiPlayerLayout.getChildAt(this.indexMap[2]);
        this.player4 = (ChannelPlayerView) this.multiPlayerLayout.getChildAt(this.indexMap[3]);
        AppLogger.log("MPA AddPlayer ==> player1=" + this.player1);
        AppLogger.log("MPA AddPlayer ==> player2=" + this.player2);
        AppLogger.log("MPA AddPlayer ==> player3=" + this.player3);
        AppLogger.log("MPA AddPlayer ==> player4=" + this.player4);
        // The add button is shown only while fewer than two players exist.
        if (this.multiPlayerLayout.getChildCount() >= 2) {
            this.addPlayerButton.setVisibility(View.GONE);
        } else {
            this.addPlayerButton.setVisibility(View.VISIBLE);
        }
        this.rootLayout.postDelayed(new DelayedTask(this, 0), 100L);
    }

    /**
     * Opens the picker for a channel. A pending exit or running replacement is cancelled first,
     * hiding the shown players and clearing the selection state. If fewer players exist than
     * maxPlayers, the target becomes the first existing slot without a channel, or else a newly
     * added player. Finally the player controls are hidden.
     */
    public final void showPlayerSelection() {
        if (this.pendingExit) {
            this.stopAndHidePlayers();
            this.selectedPlayer = "";
            this.pendingSelection = "";
            this.pendingChannel = null;
            this.pendingExit = false;
        } else if (this.selectionActive) {
            this.stopAndHidePlayers();
            this.selectedPlayer = "";
            this.pendingSelection = "";
            this.pendingChannel = null;
            this.selectionActive = false;
        }
        // Example: one player holding a channel and maxPlayers 4: no existing slot is empty, so
        // addPlayer creates slot 2 and selectedPlayer becomes "2", the new child count. At
        // maxPlayers the target is left unchanged and selectChannel later decides between filling
        // and replacing.
        if (this.multiPlayerLayout.getChildCount() < this.maxPlayers) {
            // Each test also requires the slot's player to exist, so empty static slots beyond the
            // child count are never chosen.
            if (MultiPlayerActivity.player1Channel == null && this.multiPlayerLayout.getChildCount() >= 1) {
                this.selectedPlayer = "1";
            } else if (MultiPlayerActivity.player2Channel == null && this.multiPlayerLayout.getChildCount() >= 2) {
                this.selectedPlayer = "2";
            } else if (MultiPlayerActivity.player3Channel == null && this.multiPlayerLayout.getChildCount() >= 3) {
                this.selectedPlayer = "3";
            } else if (MultiPlayerActivity.player4Channel == null && this.multiPlayerLayout.getChildCount() >= 4) {
                this.selectedPlayer = "4";
            } else {
                this.addPlayer();
                this.selectedPlayer = "" + this.multiPlayerLayout.getChildCount();
            }
        }
        this.updateChannelInfo();
        // Keeps the hidden menu button out of D-pad focus while the picker is open.
        this.menuButton.setFocusable(false);
        this.hidePlayerControls();
    }

    /**
     * Closes the picker without a choice. Replacement mode ends, the slot in selectedPlayer (slot
     * 1 when empty) is highlighted and given audio, and, with at least two players, the player for
     * slot 2, 3 or 4 named in selectedPlayer is removed. Slot 1 is never removed here.
     */
    public final void closePlayerSelection() {
        this.stopAndHidePlayers();
        this.showPlayerControls();
        this.selectionActive = false;
        // Local copy because the empty case below gives audio to slot 1 without changing
        // selectedPlayer, which the removal checks still read.
        String playerSelected = this.selectedPlayer;
        if (this.selectedPlayer.equalsIgnoreCase("4")) {
            this.player4.setSelected(true);
        } else if (this.selectedPlayer.equalsIgnoreCase("3")) {
            this.player3.setSelected(true);
        } else if (this.selectedPlayer.equalsIgnoreCase("2")) {
            this.player2.setSelected(true);
        } else if (this.selectedPlayer.equalsIgnoreCase("1")) {
            this.player1.setSelected(true);
        } else if (selectedPlayer.isEmpty()) {
            this.player1.setSelected(true);
            playerSelected = "1";
        }
        this.updatePlayerVolume(playerSelected);
        // Example: the picker added player 2 and set selectedPlayer to "2"; closing without a
        // choice removes child indexMap[1] again, leaving one player, and removePlayer then
        // re-highlights the remaining one.
        if (this.multiPlayerLayout.getChildCount() >= 2) {
            if (this.selectedPlayer.equalsIgnoreCase("2") && this.maxPlayers >= 2) {
                this.removePlayer(this.indexMap[1]);
            } else if (this.selectedPlayer.equalsIgnoreCase("3") && this.maxPlayers >= 3) {
                this.removePlayer(this.indexMap[2]);
            } else if (this.selectedPlayer.equalsIgnoreCase("4") && this.maxPlayers >= 4) {
                this.removePlayer(this.indexMap[3]);
            }
        }
        this.selectedPlayer = "";
        // Hidden first and shown again only for exactly two players, with both split buttons
        // unfocusable until onKeyDown makes them focusable.
        this.selectorPanel.setVisibility(View.GONE);
        if (this.multiPlayerLayout.getChildCount() == 2) {
            this.selectorPanel.setVisibility(View.VISIBLE);
            layoutLeftButton.setFocusable(false);
            layoutRightButton.setFocusable(false);
            layoutLeftButton.clearFocus();
            layoutRightButton.clearFocus();
        }
    }

    /**
     * Calls hide on every existing player and hides its container, reversing what selectChannel
     * shows for replacement mode.
     */
    public final void stopAndHidePlayers() {
        if (this.player4 != null) {
            this.player4.hide();
            this.player4.container.setVisibility(View.GONE);
        }
        if (this.player3 != null) {
            this.player3.hide();
            this.player3.container.setVisibility(View.GONE);
        }
        if (this.player2 != null) {
            this.player2.hide();
            this.player2.container.setVisibility(View.GONE);
        }
        if (this.player1 != null) {
            this.player1.hide();
            this.player1.container.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the fragment in fragment_container is added, not hidden, and its view exists,
     * is attached to a window (non-null window token) and is VISIBLE. onKeyDown uses this to pick
     * the picker key rules.
     */
    public final boolean isFragmentVisible() {
        final Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null && fragment.getView().getWindowToken() != null && fragment.getView().getVisibility() == View.VISIBLE && fragment.isAdded();
    }

    /**
     * Starts the full-screen player for model, passing the current event of its channel, all four
     * slot channels and the slot holding model, then clears the static slots and finishes. Any
     * exception, including the one from getChannelId when model is null, is logged and leaves this
     * activity open with its slots unchanged.
     */
    public final void openFullScreenPlayer(final ChannelDataModel model) {
        final Intent fullScreenIntent = new Intent(activity, FullScreenEPGPlayerActivity.class);
        try {
            // The event is looked up for the model's channel at the current time in milliseconds.
            final ChannelEvent currentEvent = ChannelRepository.getCurrentEvent(model.getChannelId(), Calendar.getInstance().getTimeInMillis());
            FirebaseCrashlytics.getInstance().setCustomKey("MoveToPlayer", Boolean.toString(true));
            fullScreenIntent.putExtra("EVENT", currentEvent);
            fullScreenIntent.putExtra("CHANNEL", model);
            fullScreenIntent.putExtra("Source", "multiplayer");
            fullScreenIntent.putExtra("channelDataModel1", MultiPlayerActivity.player1Channel);
            fullScreenIntent.putExtra("channelDataModel2", MultiPlayerActivity.player2Channel);
            fullScreenIntent.putExtra("channelDataModel3", MultiPlayerActivity.player3Channel);
            fullScreenIntent.putExtra("channelDataModel4", MultiPlayerActivity.player4Channel);
            // Checks run from slot 1 to 4 and each match overwrites the extra, so when one channel
            // sits in two slots the higher slot number is sent; with no match no selectedPlayer
            // extra is set.
            if (MultiPlayerActivity.player1Channel != null && model.equals(MultiPlayerActivity.player1Channel)) {
                fullScreenIntent.putExtra("selectedPlayer", "1");
            }
            if (MultiPlayerActivity.player2Channel != null && model.equals(MultiPlayerActivity.player2Channel)) {
                fullScreenIntent.putExtra("selectedPlayer", "2");
            }
            if (MultiPlayerActivity.player3Channel != null && model.equals(MultiPlayerActivity.player3Channel)) {
                fullScreenIntent.putExtra("selectedPlayer", "3");
            }
            if (MultiPlayerActivity.player4Channel != null && model.equals(MultiPlayerActivity.player4Channel)) {
                fullScreenIntent.putExtra("selectedPlayer", "4");
            }
            fullScreenIntent.putExtra("INDEX", 1);
            fullScreenIntent.putExtra("MODE", 5);
            fullScreenIntent.putExtra("parent", this.getIntent().getStringExtra("parent"));
            fullScreenIntent.putExtra("COMEFROM", "MultiPlayerActivity");
            fullScreenIntent.setFlags(805306368);
            this.startActivity(fullScreenIntent);
            // Cleared only after startActivity returned, so a failure above keeps the current
            // assignment.
            player1Channel = (player2Channel = (player3Channel = (player4Channel = null)));
            this.finish();
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Back outside the picker and modes: clears the fragment container and opens the full-screen
     * player for the first highlighted player's channel, checked from slot 1 to 4. With no
     * highlighted player, or a highlighted one whose slot is empty, lastChannel is used instead
     * when it is set.
     */
    @Override
    public final void handleOnBackPressed() {
        ((ViewGroup) this.findViewById(R.id.fragment_container)).removeAllViews();
        ChannelDataModel pendingChannel = null;
        if (this.player1 != null && this.player1.isSelected()) {
            pendingChannel = MultiPlayerActivity.player1Channel;
        } else if (this.player2 != null && this.player2.isSelected()) {
            pendingChannel = MultiPlayerActivity.player2Channel;
        } else if (this.player3 != null && this.player3.isSelected()) {
            pendingChannel = MultiPlayerActivity.player3Channel;
        } else if (this.player4 != null && this.player4.isSelected()) {
            pendingChannel = MultiPlayerActivity.player4Channel;
        }
        // If lastChannel is also null, openFullScreenPlayer receives null and its exception is
        // caught and logged there.
        if (pendingChannel == null && MultiPlayerActivity.lastChannel != null) {
            this.openFullScreenPlayer(MultiPlayerActivity.lastChannel);
        } else {
            this.openFullScreenPlayer(pendingChannel);
        }
    }

    /**
     * Brings the controls back: slides the root layout in from the right, gives it focus and sets
     * button visibility from the child count. A DispatchTask3 holding the fragment is posted to
     * run 200 ms later.
     */
    public final void showPlayerControls() {
        final ChannelListFragment fragment = (ChannelListFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        final Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
        this.rootLayout.setAnimation(slideIn);
        this.rootLayout.requestFocus();
        new Handler().postDelayed(new DispatchTask3(17, this, fragment), 200L);
        if (this.multiPlayerLayout.getChildCount() == 2) {
            this.selectorPanel.setVisibility(View.VISIBLE);
        }
        // The later check wins. Example: maxPlayers 2 with two players shows the menu here and
        // hides it right after, since no player can be added; with maxPlayers 4 and three players
        // the menu stays visible.
        if (this.multiPlayerLayout.getChildCount() <= 3) {
            this.menuButton.setVisibility(View.VISIBLE);
        }
        if (this.multiPlayerLayout.getChildCount() == this.maxPlayers) {
            this.menuButton.setVisibility(View.GONE);
        }
        // Same rule as in addPlayer: the add button only while fewer than two players exist.
        if (this.multiPlayerLayout.getChildCount() >= 2) {
            this.addPlayerButton.setVisibility(View.GONE);
        } else {
            this.addPlayerButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops each existing player in its own try block, so one failing stop neither skips the
     * others nor escapes; failures are logged and reported.
     */
    public final void releasePlayers() {
        try {
            if (this.player1 != null) {
                this.player1.stop();
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            CrashReporter.report(e);
        }
        try {
            if (this.player2 != null) {
                this.player2.stop();
            }
        } catch (Exception e2) {
            AppLogger.logError(e2);
            CrashReporter.report(e2);
        }
        try {
            if (this.player3 != null) {
                this.player3.stop();
            }
        } catch (Exception e3) {
            AppLogger.logError(e3);
            CrashReporter.report(e3);
        }
        try {
            if (this.player4 != null) {
                this.player4.stop();
            }
        } catch (Exception e4) {
            AppLogger.logError(e4);
            CrashReporter.report(e4);
        }
    }

    /**
     * Fades the child at playerIndex from opaque to transparent over one second and keeps it
     * transparent; FadeOutListener receives the same index. The index must name an existing child,
     * since the view is used without a null check.
     */
    public final void fadeOutPlayer(final int playerIndex) {
        final Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000L);
        animation.setFillAfter(true);
        final View playerLayout = this.multiPlayerLayout.getChildAt(playerIndex);
        playerLayout.startAnimation(animation);
        animation.setAnimationListener(new FadeOutListener(this, playerIndex));
    }

    /**
     * Removes the child at playerIndex and rebuilds the slot mapping from what remains: children
     * are renumbered in order, indexMap returns to identity, and each player field and static
     * channel is re-read from the children, so later slots move up. Then the layout is redone,
     * controls restored, and the highest remaining slot takes highlight and audio; an empty layout
     * gets a fresh player instead.
     */
    public final void removePlayer(final int playerIndex) {
        AppLogger.log(new StringBuilder("MPA Remove ==>").append(playerIndex).append(" Map=").append(Arrays.toString(this.indexMap)).toString());
        this.multiPlayerLayout.removeViewAt(playerIndex);
        for (int index = 0; index < this.multiPlayerLayout.getChildCount(); ++index) {
            final ChannelPlayerView player = (ChannelPlayerView) this.multiPlayerLayout.getChildAt(index);
            AppLogger.log("MPA Remove ==>" + index + " --> " + player + " Map");
            // Ids follow the new child order, so each id again equals its slot number.
            player.setId(index + 1);
        }
        this.indexMap = new int[]{0, 1, 2, 3};
        AppLogger.log("MPA AfterRemove ==> Map=" + Arrays.toString(this.indexMap) + " count=" + this.multiPlayerLayout.getChildCount());
        if (this.multiPlayerLayout.getChildCount() <= 4) {
            if (MultiPlayerActivity.player1Channel == null && this.multiPlayerLayout.getChildCount() >= 1) {
                this.selectedPlayer = "1";
            } else if (MultiPlayerActivity.player2Channel == null && this.multiPlayerLayout.getChildCount() >= 2) {
                this.selectedPlayer = "2";
            } else if (MultiPlayerActivity.player3Channel == null && this.multiPlayerLayout.getChildCount() >= 3) {
                this.selectedPlayer = "3";
            } else if (MultiPlayerActivity.player4Channel == null && this.multiPlayerLayout.getChildCount() >= 4) {
                this.selectedPlayer = "4";
            }
            // Example: three players, removing index 1: the old third child becomes player2 and
            // player2Channel takes its channel; player3 and player3Channel become null, and
            // player4 stays null.
            this.player1 = ((this.multiPlayerLayout.getChildCount() >= 1) ? ((ChannelPlayerView) this.multiPlayerLayout.getChildAt(this.indexMap[0])) : null);
            MultiPlayerActivity.player1Channel = ((this.player1 != null) ? this.player1.channel : null);
            this.player2 = ((this.multiPlayerLayout.getChildCount() >= 2) ? ((ChannelPlayerView) this.multiPlayerLayout.getChildAt(this.indexMap[1])) : null);
            MultiPlayerActivity.player2Channel = ((this.player2 != null) ? this.player2.channel : null);
            this.player3 = ((this.multiPlayerLayout.getChildCount() >= 3) ? ((ChannelPlayerView) this.multiPlayerLayout.getChildAt(this.indexMap[2])) : null);
            MultiPlayerActivity.player3Channel = ((this.player3 != null) ? this.player3.channel : null);
            this.player4 = ((this.multiPlayerLayout.getChildCount() == 4) ? ((ChannelPlayerView) this.multiPlayerLayout.getChildAt(this.indexMap[3])) : null);
            MultiPlayerActivity.player4Channel = ((this.player4 != null) ? this.player4.channel : null);
        }
        // The identity indexMap is passed so the children are placed in their new order.
        this.multiPlayerLayout.layoutChildren(this.indexMap);
        this.updateChannelInfo();
        this.showPlayerControls();
        // With no children left a new empty player is added at once, and the return skips the
        // highlight and audio steps below.
        if (this.multiPlayerLayout.getChildCount() == 0) {
            this.addPlayer();
            return;
        } else if (this.player4 != null) {
            this.selectedPlayer = "4";
            this.player4.setSelected(true);
        } else if (this.player3 != null) {
            this.selectedPlayer = "3";
            this.player3.setSelected(true);
        } else if (this.player2 != null) {
            this.selectedPlayer = "2";
            this.player2.setSelected(true);
        } else if (this.player1 != null) {
            this.selectedPlayer = "1";
            this.player1.setSelected(true);
        }
        this.updatePlayerVolume(this.selectedPlayer);
        this.selectedPlayer = "";
    }

    /**
     * Ends replacement mode by giving pendingChannel to the first highlighted player, checked from
     * slot 1 to 4: that slot's static channel is set, its player stopped and given the channel. It
     * then re-highlights it, hides the shown players, routes audio to it, refreshes the info views
     * and clears selectedPlayer, pendingChannel and selectionActive.
     */
    public final void applyPendingChannel() {
        this.showPlayerControls();
        this.selectedPlayer = "";
        if (this.player1.isSelected()) {
            this.selectedPlayer = "1";
        } else if (this.player2.isSelected()) {
            this.selectedPlayer = "2";
        } else if (this.player3.isSelected()) {
            this.selectedPlayer = "3";
        } else if (this.player4.isSelected()) {
            this.selectedPlayer = "4";
        }
        // With nothing highlighted or no channel pending, no slot changes, but the mode still ends
        // below.
        if (this.pendingChannel != null && !this.selectedPlayer.isEmpty()) {
            if (this.selectedPlayer.equalsIgnoreCase("1")) {
                MultiPlayerActivity.player1Channel = this.pendingChannel;
                this.player1.stop();
                this.player1.setChannel(this.pendingChannel);
            } else if (this.selectedPlayer.equalsIgnoreCase("2")) {
                MultiPlayerActivity.player2Channel = this.pendingChannel;
                this.player2.stop();
                this.player2.setChannel(this.pendingChannel);
            } else if (this.selectedPlayer.equalsIgnoreCase("3")) {
                MultiPlayerActivity.player3Channel = this.pendingChannel;
                this.player3.stop();
                this.player3.setChannel(this.pendingChannel);
            } else if (this.selectedPlayer.equalsIgnoreCase("4")) {
                MultiPlayerActivity.player4Channel = this.pendingChannel;
                this.player4.stop();
                this.player4.setChannel(this.pendingChannel);
            }
        }
        if (this.selectedPlayer.equalsIgnoreCase("4")) {
            this.player4.setSelected(true);
        } else if (this.selectedPlayer.equalsIgnoreCase("3")) {
            this.player3.setSelected(true);
        } else if (this.selectedPlayer.equalsIgnoreCase("2")) {
            this.player2.setSelected(true);
        } else if (this.selectedPlayer.equalsIgnoreCase("1")) {
            this.player1.setSelected(true);
        }
        this.stopAndHidePlayers();
        this.updatePlayerVolume(this.selectedPlayer);
        this.updateChannelInfo();
        this.selectedPlayer = "";
        this.pendingChannel = null;
        this.selectionActive = false;
    }

    /**
     * Writes the weekday abbreviation in upper case and the 12-hour time in the default locale,
     * for example "MON | 03:07" at 15:07 on a Monday in an English locale.
     */
    public final void updateClock() {
        final Calendar c = Calendar.getInstance();
        final DateFormat df = new SimpleDateFormat("EEE");
        final DateFormat dateFormat = new SimpleDateFormat("hh:mm");
        this.clockText.setText(df.format(c.getTime()).toUpperCase() + " | " + dateFormat.format(c.getTime()));
    }

    /**
     * Refreshes each filled slot's info view. The flag is true with up to three players and false
     * with four. With exactly three players, slots 2 and 3 use setChannelInfoOnPlayer instead of
     * setChannelInfo; slots without a channel or a player are skipped.
     */
    public final void updateChannelInfo() {
        boolean showInfo = false;
        if (this.multiPlayerLayout.getChildCount() <= 3) {
            showInfo = true;
        }
        if (MultiPlayerActivity.player1Channel != null && this.player1 != null) {
            this.player1.setChannelInfo(showInfo);
        }
        if (this.multiPlayerLayout.getChildCount() == 3) {
            if (MultiPlayerActivity.player2Channel != null && this.player2 != null) {
                this.player2.setChannelInfoOnPlayer(showInfo);
            }
        } else if (MultiPlayerActivity.player2Channel != null && this.player2 != null) {
            this.player2.setChannelInfo(showInfo);
        }
        if (this.multiPlayerLayout.getChildCount() == 3) {
            if (MultiPlayerActivity.player3Channel != null && this.player3 != null) {
                this.player3.setChannelInfoOnPlayer(showInfo);
            }
        } else if (MultiPlayerActivity.player3Channel != null && this.player3 != null) {
            this.player3.setChannelInfo(showInfo);
        }
        if (MultiPlayerActivity.player4Channel != null && this.player4 != null) {
            this.player4.setChannelInfo(showInfo);
        }
    }

    /**
     * Handles the two split-layout buttons. Each sets the layout's enabled flag and calls
     * layoutPair with its own pair of values and indexMap, then restores highlight and audio to
     * the slot that the up key saved in selectedPlayer, makes both buttons unfocusable again and
     * clears selectedPlayer.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btnLayoutSplitLeft) {
            this.multiPlayerLayout.enabled = true;
            this.multiPlayerLayout.layoutPair(2.1f, 2.2f, this.indexMap);
            this.player1.setSelected(this.selectedPlayer.equalsIgnoreCase("1"));
            this.player2.setSelected(this.selectedPlayer.equalsIgnoreCase("2"));
            this.layoutLeftButton.setFocusable(false);
            this.layoutRightButton.setFocusable(false);
            this.layoutLeftButton.clearFocus();
            this.layoutRightButton.clearFocus();
            // If selectedPlayer is empty here, every player ends muted and unhighlighted.
            this.updatePlayerVolume(this.selectedPlayer);
            this.selectedPlayer = "";
        } else if (v.getId() == R.id.btnLayoutSplitRight) {
            this.multiPlayerLayout.enabled = false;
            this.multiPlayerLayout.layoutPair(2.3f, 2.4f, this.indexMap);
            this.player1.setSelected(this.selectedPlayer.equalsIgnoreCase("1"));
            this.player2.setSelected(this.selectedPlayer.equalsIgnoreCase("2"));
            this.layoutLeftButton.setFocusable(false);
            this.layoutRightButton.setFocusable(false);
            this.layoutLeftButton.clearFocus();
            this.layoutRightButton.clearFocus();
            this.updatePlayerVolume(this.selectedPlayer);
            this.selectedPlayer = "";
        }
    }

    /**
     * Registers the receivers, reads maxPlayers, binds the views, clears every static slot and the
     * player layout, then rebuilds the slots from the launch intent and adds one player per filled
     * slot.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.generateScreenOpen("MultiView", this.getClass().getSimpleName());
        this.setContentView(R.layout.activity_multiplayer);
        // Channel selection, removal and key actions carry the package name as prefix and go to
        // channelBroadcastReceiver; the two EPG actions go to epgReceiver; screen on, off and
        // user-present go to screenReceiver. onDestroy unregisters all three.
        final IntentFilter filter = new IntentFilter(this.getPackageName() + ".channelSelected");
        final ChannelReceiver channelBroadcastReceiver = this.channelBroadcastReceiver;
        registerBroadcastReceiver(this, channelBroadcastReceiver, filter);
        registerBroadcastReceiver(this, channelBroadcastReceiver, new IntentFilter(this.getPackageName() + ".channelRemoved"));
        registerBroadcastReceiver(this, channelBroadcastReceiver, new IntentFilter(this.getPackageName() + ".keyListener"));
        final IntentFilter filter1 = new IntentFilter("ACTION_EPG_CHANGED");
        final ChannelReceiver epgListener = this.epgReceiver;
        registerBroadcastReceiver(this, epgListener, filter1);
        registerBroadcastReceiver(this, epgListener, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));
        this.channelChangerHelper = new SearchHelper(this, 1);
        final IntentFilter filter2 = new IntentFilter("android.intent.action.SCREEN_ON");
        filter2.addAction("android.intent.action.SCREEN_OFF");
        filter2.addAction("android.intent.action.USER_PRESENT");
        registerBroadcastReceiver(this, this.screenReceiver, filter2);
        try {
            // The stored count is parsed as given; a non-numeric value is logged and the default
            // of four stays.
            this.maxPlayers = Integer.parseInt(activity.getSharedPreferences("PROVISION", MODE_PRIVATE).getString("multiplayer_count", "4"));
        } catch (NumberFormatException e) {
            AppLogger.logError(e);
        }
        this.clockText = (TextView) this.findViewById(R.id.txtClock);
        this.menuButton = this.findViewById(R.id.btnMenu);
        this.addPlayerButton = this.findViewById(R.id.btnAddPlayer);
        this.selectorPanel = this.findViewById(R.id.selectorPanel);
        this.channelChangerText = (TextView) this.findViewById(R.id.txtChannelChanger);
        this.layoutLeftButton = this.findViewById(R.id.btnLayoutSplitLeft);
        this.layoutRightButton = this.findViewById(R.id.btnLayoutSplitRight);
        this.layoutLeftButton.setOnFocusChangeListener(this.focusListener);
        this.layoutRightButton.setOnFocusChangeListener(this.focusListener);
        this.layoutLeftButton.setOnClickListener(this);
        this.layoutRightButton.setOnClickListener(this);
        this.selectorPanel.setVisibility(View.GONE);
        this.channelChangerHelper.setmTxtChannelChanger(this.channelChangerText);
        // Clears slots left by an earlier instance, because the fields are static.
        player1Channel = (player2Channel = (player3Channel = (player4Channel = null)));
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.root_layout);
        (this.multiPlayerLayout = (MultiPlayerLayout) this.findViewById(R.id.multi_player_layout)).removeAllViews();
        // The menu button opens the picker.
        this.menuButton.setOnClickListener(v -> this.showPlayerSelection());
        // Slot 1 and lastChannel both come from the CHANNEL extra; without that extra and without
        // selectedPlayer both are null and no player is added below.
        player1Channel = MultiPlayerActivity.lastChannel = (ChannelDataModel) this.getIntent().getSerializableExtra("CHANNEL");
        // When the intent has a selectedPlayer extra, all four slot channels are read from it and
        // replace the single CHANNEL value.
        if (this.getIntent().hasExtra("selectedPlayer")) {
            player1Channel = (ChannelDataModel) this.getIntent().getSerializableExtra("channelDataModel1");
            player2Channel = (ChannelDataModel) this.getIntent().getSerializableExtra("channelDataModel2");
            player3Channel = (ChannelDataModel) this.getIntent().getSerializableExtra("channelDataModel3");
            player4Channel = (ChannelDataModel) this.getIntent().getSerializableExtra("channelDataModel4");
            final ArrayList<ChannelDataModel> playerChannels = new ArrayList<ChannelDataModel>();
            if (MultiPlayerActivity.player1Channel != null) {
                playerChannels.add(MultiPlayerActivity.player1Channel);
            }
            if (MultiPlayerActivity.player2Channel != null) {
                playerChannels.add(MultiPlayerActivity.player2Channel);
            }
            if (MultiPlayerActivity.player3Channel != null) {
                playerChannels.add(MultiPlayerActivity.player3Channel);
            }
            if (MultiPlayerActivity.player4Channel != null) {
                playerChannels.add(MultiPlayerActivity.player4Channel);
            }
            // Duplicates are found by channel id as a string: the first slot holding an id keeps
            // it and each later slot with the same id is cleared. Example: slots A, B, A, null:
            // the third entry's id is already seen and it is the object in player3Channel, so that
            // slot becomes null.
            final HashSet<String> seenIds = new HashSet<String>();
            for (int i2 = 0; i2 < playerChannels.size(); ++i2) {
                final ChannelDataModel channel = playerChannels.get(i2);
                final String channelId = channel.getChannelId() + "";
                if (seenIds.contains(channelId)) {
                    AppLogger.logWarning("Duplicate channel found: " + channelId);
                    // Compared by reference to find which slot held this entry; slot 1 never needs
                    // clearing because its entry is always seen first.
                    if (channel == MultiPlayerActivity.player2Channel) {
                        MultiPlayerActivity.player2Channel = null;
                    } else if (channel == MultiPlayerActivity.player3Channel) {
                        MultiPlayerActivity.player3Channel = null;
                    } else if (channel == MultiPlayerActivity.player4Channel) {
                        MultiPlayerActivity.player4Channel = null;
                    }
                } else {
                    seenIds.add(channelId);
                }
            }
            // The remaining channels are moved up into consecutive slots, so each filled slot
            // matches the player that is added for it below.
            final ArrayList<ChannelDataModel> keptChannels = new ArrayList<ChannelDataModel>();
            for (ChannelDataModel kept : new ChannelDataModel[]{player1Channel, player2Channel, player3Channel, player4Channel}) {
                if (kept != null) {
                    keptChannels.add(kept);
                }
            }
            player1Channel = keptChannels.size() > 0 ? keptChannels.get(0) : null;
            player2Channel = keptChannels.size() > 1 ? keptChannels.get(1) : null;
            player3Channel = keptChannels.size() > 2 ? keptChannels.get(2) : null;
            player4Channel = keptChannels.size() > 3 ? keptChannels.get(3) : null;
        }
        ((ImageView) this.layoutRightButton).setColorFilter(activity.getColor(R.color.colorWhite));
        ((ImageView) this.layoutLeftButton).setColorFilter(activity.getColor(R.color.colorWhite));
        // One player is added for each slot that is not null. The filled slots are consecutive, so
        // each player child matches its slot.
        if (MultiPlayerActivity.player1Channel != null) {
            this.addPlayer();
        }
        if (MultiPlayerActivity.player2Channel != null) {
            this.addPlayer();
        }
        if (MultiPlayerActivity.player3Channel != null) {
            this.addPlayer();
        }
        if (MultiPlayerActivity.player4Channel != null) {
            this.addPlayer();
        }
    }

    /**
     * Cancels pending work on the handler, including the clock updates, unregisters the receivers
     * and stops every player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        try {
            this.unregisterReceiver(this.channelBroadcastReceiver);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        try {
            this.unregisterReceiver(this.screenReceiver);
        } catch (Exception e2) {
            AppLogger.logError(e2);
        }
        if (this.epgReceiver != null) {
            this.unregisterReceiver(this.epgReceiver);
        }
        this.releasePlayers();
    }

    /**
     * Routes remote-control keys: 4 is back, 19 up, 20 down, 21 left, 22 right, and action 0 is
     * key-down. With the picker visible, back closes it, up closes it outside replacement mode,
     * and in replacement mode the arrows move the highlight. Outside the picker, back cancels a
     * pending mode or leaves to full screen, and arrows move highlight and audio by the number of
     * players.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLogger.log(new StringBuilder("MultiPlayerActivity onKeyDown keyCode=").append(keyCode).append(" > ").append(this.isFragmentVisible()).append(" size=").append(this.multiPlayerLayout.getChildCount()).toString());
        // Picker rules come first; from this branch keys never reach the default handler.
        if (this.isFragmentVisible()) {
            if (keyCode == 4) {
                this.closePlayerSelection();
                return true;
            }
            // Replacement mode treats the players as a grid with slots 1 and 2 in the first row
            // and 3 and 4 in the second, limited by maxPlayers, and consumes every key even when
            // the highlight cannot move. Right: 1 to 2, 3 to 4.
            if (this.selectionActive) {
                if (keyCode == 22) {
                    if (isPlayerSelected(this.player1) && this.maxPlayers >= 2) {
                        this.player2.setSelected(true);
                        this.player1.setSelected(false);
                        return true;
                    }
                    if (isPlayerSelected(this.player3) && this.maxPlayers >= 4) {
                        this.player4.setSelected(true);
                        this.player3.setSelected(false);
                        return true;
                    }
                } else if (keyCode == 21) {
                    // Left: 2 to 1, 3 to 1, 4 to 3; only the highlight moves, audio is applied
                    // once the channel is set.
                    if (isPlayerSelected(this.player2) && this.maxPlayers >= 2) {
                        this.player1.setSelected(true);
                        this.player2.setSelected(false);
                        return true;
                    }
                    if (isPlayerSelected(this.player3) && this.maxPlayers >= 3) {
                        this.player1.setSelected(true);
                        this.player3.setSelected(false);
                        return true;
                    }
                    if (isPlayerSelected(this.player4) && this.maxPlayers >= 4) {
                        this.player3.setSelected(true);
                        this.player4.setSelected(false);
                        return true;
                    }
                } else if (keyCode == 20) {
                    // Down: 1 to 3 and 2 to 4 with four players allowed.
                    if (isPlayerSelected(this.player1) && this.maxPlayers >= 4) {
                        this.player3.setSelected(true);
                        this.player1.setSelected(false);
                        return true;
                    }
                    if (isPlayerSelected(this.player2) && this.maxPlayers >= 4) {
                        this.player4.setSelected(true);
                        this.player2.setSelected(false);
                        return true;
                    }
                    // Reached only when maxPlayers is 3, since four or more is caught just above:
                    // down from slot 2 goes to slot 3.
                    if (isPlayerSelected(this.player2) && this.maxPlayers >= 3) {
                        this.player3.setSelected(true);
                        this.player2.setSelected(false);
                        return true;
                    }
                } else if (keyCode == 19) {
                    // Up: 3 to 1 and 4 to 2 with four players allowed.
                    if (isPlayerSelected(this.player3) && this.maxPlayers >= 4) {
                        this.player1.setSelected(true);
                        this.player3.setSelected(false);
                        return true;
                    }
                    // Likewise only for maxPlayers 3: up from slot 3 returns to slot 2.
                    if (isPlayerSelected(this.player3) && this.maxPlayers >= 3) {
                        this.player2.setSelected(true);
                        this.player3.setSelected(false);
                        return true;
                    }
                    if (isPlayerSelected(this.player4) && this.maxPlayers >= 4) {
                        this.player2.setSelected(true);
                        this.player4.setSelected(false);
                        return true;
                    }
                }
                return true;
            }
            // Outside replacement mode, up closes the picker; any other key returns false without
            // the default handler.
            if (keyCode == 19) {
                this.closePlayerSelection();
                return true;
            }
            return false;
        } else {
            // Back on key-down first cancels a pending exit or a running replacement, hiding the
            // shown players; only when neither is active does it leave for the full-screen player.
            if (keyCode == 4 && event.getAction() == 0) {
                if (this.pendingExit) {
                    this.stopAndHidePlayers();
                    this.selectedPlayer = "";
                    this.pendingSelection = "";
                    this.pendingChannel = null;
                    this.pendingExit = false;
                } else if (this.selectionActive) {
                    this.stopAndHidePlayers();
                    this.selectedPlayer = "";
                    this.pendingSelection = "";
                    this.pendingChannel = null;
                    this.selectionActive = false;
                } else {
                    this.handleOnBackPressed();
                }
                AppLogger.log("MultiPlayerActivity onKeyDown 1");
                return true;
            }
            if (event.getAction() == 0) {
                // From the menu button, down drops its focus and gives highlight and audio back to
                // player 1.
                if (this.menuButton.isFocused() && keyCode == 20) {
                    this.menuButton.setFocusable(false);
                    this.menuButton.clearFocus();
                    this.player1.setSelected(true);
                    this.updatePlayerVolume("1");
                    AppLogger.log("MultiPlayerActivity onKeyDown 2");
                    return true;
                }
                // One player: down opens the picker, up moves focus to the menu and unhighlights
                // the player, and left and right are swallowed.
                if (this.multiPlayerLayout.getChildCount() == 1) {
                    if (keyCode == 20) {
                        this.showPlayerSelection();
                        AppLogger.log("MultiPlayerActivity onKeyDown 3");
                        return true;
                    }
                    if (keyCode == 19) {
                        this.menuButton.setFocusable(true);
                        this.player1.setSelected(false);
                        this.menuButton.requestFocus();
                        AppLogger.log("MultiPlayerActivity onKeyDown 4");
                        return true;
                    }
                    if (keyCode == 22 || keyCode == 21) {
                        AppLogger.log("MultiPlayerActivity onKeyDown 5");
                        return true;
                    }
                } else if (this.multiPlayerLayout.getChildCount() == 2) {
                    // Two players also involve the menu and both split buttons. Left and right
                    // move highlight and audio between players 1 and 2 or cycle focus among the
                    // buttons; down opens the picker from a player or returns from a button to the
                    // saved slot; up from a player saves it and focuses the menu, or the left
                    // split button when the menu is hidden.
                    AppLogger.log("MultiPlayerActivity onKeyDown 222222222");
                    if (keyCode == 22) {
                        // Moving from player 1 has no return, so the key also reaches the default
                        // handling at the end.
                        if (this.player1.isSelected()) {
                            this.player2.setSelected(true);
                            this.player1.setSelected(false);
                            this.updatePlayerVolume("2");
                            AppLogger.log("MultiPlayerActivity onKeyDown 6");
                        } else {
                            // Right from the right split button moves to the menu when shown,
                            // otherwise wraps back to the left split button.
                            if (this.layoutRightButton.isFocused()) {
                                AppLogger.log("MultiPlayerActivity onKeyDown 7");
                                if (this.menuButton.isShown()) {
                                    this.menuButton.setFocusable(true);
                                    this.layoutRightButton.clearFocus();
                                    this.menuButton.requestFocus();
                                    AppLogger.log("MultiPlayerActivity onKeyDown 8");
                                } else {
                                    this.menuButton.setFocusable(false);
                                    this.layoutLeftButton.setFocusable(true);
                                    this.layoutRightButton.setFocusable(true);
                                    this.layoutLeftButton.requestFocus();
                                    AppLogger.log("MultiPlayerActivity onKeyDown 9");
                                }
                                AppLogger.log("MultiPlayerActivity onKeyDown 10");
                                return true;
                            }
                            // Right from the menu goes to the left split button; the menu becomes
                            // unfocusable so it does not take focus back.
                            if (this.menuButton.isFocused()) {
                                this.menuButton.setFocusable(false);
                                this.layoutLeftButton.setFocusable(true);
                                this.layoutRightButton.setFocusable(true);
                                this.layoutLeftButton.requestFocus();
                                this.menuButton.clearFocus();
                                AppLogger.log("MultiPlayerActivity onKeyDown 11");
                                return true;
                            }
                        }
                    } else if (keyCode == 21) {
                        if (this.player2.isSelected()) {
                            this.player1.setSelected(true);
                            this.player2.setSelected(false);
                            this.updatePlayerVolume("1");
                            AppLogger.log("MultiPlayerActivity onKeyDown 12");
                        } else if (this.layoutLeftButton.isFocused()) {
                            // Left from the left split button goes to the menu when shown, else
                            // highlights player 1 and gives it audio.
                            if (this.menuButton.isShown()) {
                                this.menuButton.setFocusable(true);
                                this.layoutRightButton.clearFocus();
                                this.menuButton.requestFocus();
                                AppLogger.log("MultiPlayerActivity onKeyDown 13");
                            } else {
                                this.player1.setSelected(true);
                                this.player2.setSelected(false);
                                this.updatePlayerVolume("1");
                                AppLogger.log("MultiPlayerActivity onKeyDown 14");
                            }
                            AppLogger.log("MultiPlayerActivity onKeyDown 15");
                            return true;
                        }
                    } else if (keyCode == 20) {
                        // Down from either highlighted player opens the picker.
                        if (this.player1.isSelected() || this.player2.isSelected()) {
                            this.showPlayerSelection();
                            AppLogger.log("MultiPlayerActivity onKeyDown 16");
                            return true;
                        }
                        // Down from a button restores the highlight saved in selectedPlayer by the
                        // up key; audio is left as it was, since the up key did not mute anyone.
                        if (this.layoutLeftButton.isFocused() || this.layoutRightButton.isFocused() || this.menuButton.isFocused()) {
                            this.player1.setSelected(this.selectedPlayer.equalsIgnoreCase("1"));
                            this.player2.setSelected(this.selectedPlayer.equalsIgnoreCase("2"));
                            this.layoutLeftButton.setFocusable(false);
                            this.layoutRightButton.setFocusable(false);
                            this.layoutLeftButton.clearFocus();
                            this.menuButton.clearFocus();
                            this.layoutRightButton.clearFocus();
                            this.selectedPlayer = "";
                            AppLogger.log("MultiPlayerActivity onKeyDown 17");
                        }
                    } else if (keyCode == 19 && (this.player1.isSelected() || this.player2.isSelected())) {
                        if (this.menuButton.isShown()) {
                            // Saves the highlighted slot so that down or a split button can
                            // restore it; "0" matches no slot.
                            this.selectedPlayer = (this.player1.isSelected() ? "1" : (this.player2.isSelected() ? "2" : "0"));
                            this.player1.setSelected(false);
                            this.player2.setSelected(false);
                            this.menuButton.setFocusable(true);
                            this.menuButton.requestFocus();
                            AppLogger.log("MultiPlayerActivity onKeyDown 18");
                            return true;
                        }
                        this.selectedPlayer = (this.player1.isSelected() ? "1" : (this.player2.isSelected() ? "2" : "0"));
                        this.player1.setSelected(false);
                        this.player2.setSelected(false);
                        this.menuButton.setFocusable(false);
                        this.layoutLeftButton.setFocusable(true);
                        this.layoutRightButton.setFocusable(true);
                        this.layoutLeftButton.requestFocus();
                        this.menuButton.clearFocus();
                        AppLogger.log("MultiPlayerActivity onKeyDown 19");
                        return true;
                    }
                } else if (this.multiPlayerLayout.getChildCount() == 3) {
                    // Three players: right 1 to 2; left 2 or 3 to 1; down 2 to 3, or from 1 or 3
                    // opens the picker; up from 1 or 2 goes to the menu when shown, and up from 3
                    // goes to 2. Each move gives audio to the new slot.
                    if (keyCode == 22) {
                        if (this.player1.isSelected()) {
                            this.player2.setSelected(true);
                            this.player1.setSelected(false);
                            this.updatePlayerVolume("2");
                            AppLogger.log("MultiPlayerActivity onKeyDown 20");
                        }
                    } else if (keyCode == 21) {
                        if (this.player2.isSelected()) {
                            this.player1.setSelected(true);
                            this.player2.setSelected(false);
                            this.updatePlayerVolume("1");
                            AppLogger.log("MultiPlayerActivity onKeyDown 21");
                        }
                        if (this.player3.isSelected()) {
                            this.player1.setSelected(true);
                            this.player3.setSelected(false);
                            this.updatePlayerVolume("1");
                            AppLogger.log("MultiPlayerActivity onKeyDown 22");
                        }
                    } else if (keyCode == 20) {
                        if (this.player2.isSelected()) {
                            this.player3.setSelected(true);
                            this.player2.setSelected(false);
                            this.updatePlayerVolume("3");
                            AppLogger.log("MultiPlayerActivity onKeyDown 23");
                        } else if (this.player1.isSelected() || this.player3.isSelected()) {
                            this.showPlayerSelection();
                            AppLogger.log("MultiPlayerActivity onKeyDown 24");
                            return true;
                        }
                    } else if (keyCode == 19) {
                        if ((this.player1.isSelected() || this.player2.isSelected()) && this.menuButton.isShown()) {
                            this.menuButton.setFocusable(true);
                            this.menuButton.requestFocus();
                            this.player1.setSelected(false);
                            this.player2.setSelected(false);
                            AppLogger.log("MultiPlayerActivity onKeyDown 25");
                            return true;
                        }
                        if (this.player3.isSelected()) {
                            this.player2.setSelected(true);
                            this.player3.setSelected(false);
                            this.updatePlayerVolume("2");
                            AppLogger.log("MultiPlayerActivity onKeyDown 26");
                            return true;
                        }
                    }
                } else if (keyCode == 22) {
                    // Four players form a 2 by 2 grid, 1 and 2 above 3 and 4: right and left move
                    // within a row, up and down between rows, each move routing audio to the new
                    // slot. Down from the second row opens the picker.
                    if (this.player1.isSelected()) {
                        this.player2.setSelected(true);
                        this.player1.setSelected(false);
                        this.updatePlayerVolume("2");
                        AppLogger.log("MultiPlayerActivity onKeyDown 27");
                    } else if (this.player3.isSelected()) {
                        this.player4.setSelected(true);
                        this.player3.setSelected(false);
                        this.updatePlayerVolume("4");
                        AppLogger.log("MultiPlayerActivity onKeyDown 28");
                    }
                } else if (keyCode == 21) {
                    if (this.player2.isSelected()) {
                        this.player1.setSelected(true);
                        this.player2.setSelected(false);
                        this.updatePlayerVolume("1");
                        AppLogger.log("MultiPlayerActivity onKeyDown 29");
                    } else if (this.player4.isSelected()) {
                        this.player3.setSelected(true);
                        this.player4.setSelected(false);
                        this.updatePlayerVolume("3");
                        AppLogger.log("MultiPlayerActivity onKeyDown 30");
                    }
                } else if (keyCode == 20) {
                    if (this.player1.isSelected()) {
                        this.player3.setSelected(true);
                        this.player1.setSelected(false);
                        this.updatePlayerVolume("3");
                        AppLogger.log("MultiPlayerActivity onKeyDown 31");
                    } else if (this.player2.isSelected()) {
                        this.player4.setSelected(true);
                        this.player2.setSelected(false);
                        this.updatePlayerVolume("4");
                        AppLogger.log("MultiPlayerActivity onKeyDown 32");
                    } else if (this.player3.isSelected() || this.player4.isSelected()) {
                        this.showPlayerSelection();
                        AppLogger.log("MultiPlayerActivity onKeyDown 33");
                        return true;
                    }
                } else if (keyCode == 19) {
                    if (this.player3.isSelected()) {
                        this.player1.setSelected(true);
                        this.player3.setSelected(false);
                        this.updatePlayerVolume("1");
                        AppLogger.log("MultiPlayerActivity onKeyDown 34");
                    } else if (this.player4.isSelected()) {
                        this.player2.setSelected(true);
                        this.player4.setSelected(false);
                        this.updatePlayerVolume("2");
                        AppLogger.log("MultiPlayerActivity onKeyDown 35");
                    }
                }
            }
        }
        AppLogger.log("MultiPlayerActivity onKeyDown 40");
        // Keys not consumed above, including moves that do not return, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels pending handler work, which stops the clock, and stops every player; onResume sets
     * the channels on them again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.releasePlayers();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.updateClock();
        // The clock text is set at once and clockUpdater is posted for one second later.
        this.handler.postDelayed(this.clockUpdater, 1000L);
        // Players were stopped in onPause, so each filled slot's channel is set on its player
        // again; a filled slot needs its player to exist.
        if (MultiPlayerActivity.player1Channel != null) {
            this.player1.setChannel(MultiPlayerActivity.player1Channel);
        }
        if (MultiPlayerActivity.player2Channel != null) {
            this.player2.setChannel(MultiPlayerActivity.player2Channel);
        }
        if (MultiPlayerActivity.player3Channel != null) {
            this.player3.setChannel(MultiPlayerActivity.player3Channel);
        }
        if (MultiPlayerActivity.player4Channel != null) {
            this.player4.setChannel(MultiPlayerActivity.player4Channel);
        }
        // Button visibility follows the same rules as showPlayerControls, with the split buttons
        // unfocusable.
        if (this.multiPlayerLayout.getChildCount() == 2) {
            this.selectorPanel.setVisibility(View.VISIBLE);
            this.layoutLeftButton.setFocusable(false);
            this.layoutRightButton.setFocusable(false);
            this.layoutLeftButton.clearFocus();
            this.layoutRightButton.clearFocus();
        }
        if (this.multiPlayerLayout.getChildCount() <= 3) {
            this.menuButton.setVisibility(View.VISIBLE);
        }
        if (this.multiPlayerLayout.getChildCount() == this.maxPlayers) {
            this.menuButton.setVisibility(View.GONE);
        }
        this.updateChannelInfo();
        // A DelayedTask is posted for 500 ms later on its own Handler, not on the handler field
        // that onPause clears.
        new Handler().postDelayed(new DelayedTask(this, 1), 500L);
    }

    /**
     * Called when the picker opens: unhighlights every player, hides the menu, selector panel and
     * add button, slides the root layout out to the right and posts a DelayedTask for 700 ms
     * later.
     */
    public final void hidePlayerControls() {
        if (this.player1 != null) {
            this.player1.setSelected(false);
        }
        if (this.player2 != null) {
            this.player2.setSelected(false);
        }
        if (this.player3 != null) {
            this.player3.setSelected(false);
        }
        if (this.player4 != null) {
            this.player4.setSelected(false);
        }
        this.menuButton.setVisibility(View.GONE);
        this.selectorPanel.setVisibility(View.GONE);
        this.addPlayerButton.setVisibility(View.GONE);
        final Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right);
        this.rootLayout.setAnimation(slideOut);
        new Handler().postDelayed(new DelayedTask(this, 2), 700L);
    }

    /**
     * Leaves at most one player highlighted and audible: every existing player is first
     * unhighlighted and muted, then only the one matching slot "1" to "4" gets both back. An empty
     * or other string leaves all players muted and unhighlighted. Example: "3" with players 1 to 3
     * present highlights and unmutes only player3.
     */
    public final void updatePlayerVolume(final String selectedPlayer) {
        AppLogger.log("MPA -> UpdatePlayerVolume -> " + selectedPlayer);
        if (this.player3 != null) {
            this.player3.setSelected(false);
            this.player3.setAudioEnabled(false);
        }
        if (this.player4 != null) {
            this.player4.setSelected(false);
            this.player4.setAudioEnabled(false);
        }
        if (this.player2 != null) {
            this.player2.setSelected(false);
            this.player2.setAudioEnabled(false);
        }
        if (this.player1 != null) {
            this.player1.setSelected(false);
            this.player1.setAudioEnabled(false);
        }
        if (selectedPlayer.equalsIgnoreCase("1") && this.player1 != null) {
            this.player1.setSelected(true);
            this.player1.setAudioEnabled(true);
            AppLogger.log("MPA -> Update Volume for player 1 ");
        }
        if (selectedPlayer.equalsIgnoreCase("2") && this.player2 != null) {
            this.player2.setSelected(true);
            this.player2.setAudioEnabled(true);
            AppLogger.log("MPA -> Update Volume for player 2 ");
        }
        if (selectedPlayer.equalsIgnoreCase("3") && this.player3 != null) {
            this.player3.setSelected(true);
            this.player3.setAudioEnabled(true);
            AppLogger.log("MPA -> Update Volume for player 3 ");
        }
        if (selectedPlayer.equalsIgnoreCase("4") && this.player4 != null) {
            this.player4.setSelected(true);
            this.player4.setAudioEnabled(true);
            AppLogger.log("MPA -> Update Volume for player 4 ");
        }
    }
}
