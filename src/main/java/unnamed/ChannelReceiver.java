/*
 * Routes broadcasts to one screen. The constructor stores the owner and a kind, and onReceive
 * casts owner to that kind's class and calls it for the matching action. The pairing is fixed per
 * instance, so a receiver must be given the owner type its kind expects, or the cast fails on the
 * first broadcast. Kinds that are not listed ignore every broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.multiplayer.MultiPlayerActivity;

/**
 * Broadcasts the live-TV screens listen to. Kind 0 (multiview): a new EPG refreshes the tiles'
 * channel info, a pause request releases the players. Kind 1 (multiview): a channel picked or
 * removed in the channel list, or a key forwarded from it. Kind 3 (multiview channel list): a
 * removed channel refreshes the list. Kind 4 (EpgFragment) and kind 10 (EpgGuideFragment): a new
 * EPG or channel list rebuilds the guide, and the screen coming on restarts the preview.
 */
public final class ChannelReceiver extends BroadcastReceiver {
    public final Object owner;
    private final int kind;

    public ChannelReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without an action becomes the empty string, so the equals and endsWith checks
        // below match nothing instead of throwing.
        String action = intent.getAction() == null ? "" : intent.getAction();
        switch (kind) {
            case 0: {
                MultiPlayerActivity activity = (MultiPlayerActivity) owner;
                if (action.equals("ACTION_EPG_CHANGED")) {
                    activity.updateChannelInfo();
                } else if (action.equals("ACTION_EPG_PLAYER_PAUSE")) {
                    activity.releasePlayers();
                }
                break;
            }
            case 1: {
                MultiPlayerActivity activity = (MultiPlayerActivity) owner;
                // Read for every action, though only the selected-channel branch uses it. It is
                // null when the intent has no such extra.
                ChannelDataModel channel = (ChannelDataModel) intent.getSerializableExtra("channel");
                // Actions are matched by suffix, so any prefix before ".channelSelected" is
                // accepted.
                if (action.endsWith(".channelSelected")) {
                    MultiPlayerActivity.selectChannel(activity, channel);
                } else if (action.endsWith(".channelRemoved")) {
                    // The removed channel is not read from the intent. The activity's current
                    // playerIndex picks the tile to remove.
                    activity.removePlayer(activity.playerIndex);
                } else if (action.endsWith(".keyListener")) {
                    // A missing keyCode extra acts as DPAD_CENTER, and the key is replayed as a
                    // new ACTION_DOWN event.
                    int keyCode = intent.getIntExtra("keyCode", KeyEvent.KEYCODE_DPAD_CENTER);
                    activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                }
                break;
            }
            case 3: {
                ChannelListFragment fragment = (ChannelListFragment) owner;
                // The adapter is static and shared by all instances. The whole range is marked
                // changed, so every card rebinds, and nothing happens while it is null.
                if (ChannelListFragment.channelAdapter != null) {
                    ChannelListFragment.channelAdapter.notifyArrayItemRangeChanged(0, ChannelListFragment.channelAdapter.size());
                }
                break;
            }
            case 4: {
                EpgFragment fragment = (EpgFragment) owner;
                if (action.equals("ACTION_EPG_CHANGED") || action.equals("ACTION_CHANNEL_LIST")) {
                    fragment.resetLayout();
                } else if (action.equals(Intent.ACTION_SCREEN_ON) && EpgFragment.isRunning && EpgFragment.player == null && EpgFragment.selectedChannel != null) {
                    fragment.initializePlayer2();
                }
                break;
            }
            case 10: {
                EpgGuideFragment fragment = (EpgGuideFragment) owner;
                if (action.equals("ACTION_EPG_CHANGED") || action.equals("ACTION_CHANNEL_LIST")) {
                    fragment.clearGuideData();
                } else if (action.equals(Intent.ACTION_SCREEN_ON) && EpgGuideFragment.guideVisible && EpgGuideFragment.selectedChannel != null) {
                    fragment.playChannel(EpgGuideFragment.selectedChannel,
                            ChannelRepository.getCurrentEvent(EpgGuideFragment.selectedChannel.getChannelId(), System.currentTimeMillis()));
                }
                break;
            }
            default:
                break;
        }
    }
}
