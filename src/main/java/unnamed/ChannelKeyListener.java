/*
 * Handles D-pad keys on a program item in a guide row for four guide screens; holderType picks the
 * adapter type, the activity and which class's static scroll state is used. UP and DOWN move focus
 * to the item's explicit next-focus target, or else to the neighbouring row after resetting the
 * horizontal scroll of the shared guide and of every attached row. At the first or last row, the
 * move goes to a screen callback. LEFT and RIGHT check whether currentEvent is airing now before
 * focus may jump out of the grid. CENTER goes to a channel-search handler.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Key listener for a channel item in the guide lists; {@code holderType} selects which kind of holder it serves.
 * Each channel row's RecyclerView uses the view id {@code channelPosition * 20000}.
 */
public final class ChannelKeyListener implements View.OnKeyListener {
    /**
     * 0 serves ProgramRowAdapter, 1 EpgChannelAdapter and 2 EventAdapter, and any other value
     * serves GuideProgramAdapter. holder must be of the matching type, or the cast throws
     * ClassCastException.
     */
    public final int holderType;
    public final RecyclerView.Adapter holder;
    /**
     * Program whose start and end times decide, on LEFT or RIGHT, whether focus may leave the
     * grid.
     */
    public final ChannelEvent currentEvent;

    public ChannelKeyListener(RecyclerView.Adapter holder, ChannelEvent currentEvent, int holderType) {
        this.holderType = holderType;
        this.holder = holder;
        this.currentEvent = currentEvent;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        RecyclerView.Adapter holder = this.holder;
        ChannelEvent currentEvent = this.currentEvent;
        ProgramRowAdapter subHolder;
        ChannelListHolder epgHolder;
        RightScrollSync epgHolder2;
        ScrollStateHolder epgFragment;
        ChannelDataModel channel;
        EpgChannelAdapter fullEpgHolder;
        EventAdapter epgHolder3;
        ChannelAdapter rightScrollSync;
        GuideProgramAdapter guideHolder;
        // Every case returns from inside its own block, so no case falls through into the next.
        switch (this.holderType) {
    case 0: {
        // Subscription screen: the channel count comes from ScrollStateHolder, edge moves go to
        // playbackHost, and the SubscriptionActivity supplies the player views and the search
        // handler.
        subHolder = (ProgramRowAdapter) holder;
        channel = subHolder.channel;
        epgFragment = subHolder.scrollState;
        SubscriptionActivity activity = subHolder.activity;
        // Only ACTION_DOWN is acted on; other actions go unconsumed and do not restart the watch
        // handler.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;

        // Runs on every ACTION_DOWN before the key is examined, including edge moves and CENTER.
        activity.startWatchHandler();
        // The row's tag must hold its Integer position; a missing tag throws NullPointerException
        // when unboxed.
        int currentChannelPosition = (int) (subHolder.recyclerView).getTag();
        // With no scroll state the last position is 0, so every row counts as last; an empty
        // channel list gives -1, with the same effect.
        int lastChannelPosition = epgFragment != null
                ? epgFragment.channels.size() - 1 : 0;
        boolean isFocusActive = epgFragment != null
                && epgFragment.focusActive;

        boolean isFirstChannel = currentChannelPosition == 0;
        // Example: five channels give a last position of 4, so DOWN on a row tagged 4, or UP on a
        // row tagged 0, goes to refreshCarousal.
        boolean isLastChannel = currentChannelPosition >= lastChannelPosition;

        // At the guide's edge the callback handles the move, and returning false leaves the key
        // unconsumed for the framework's default focus search.
        if (isLastChannel && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (subHolder.playbackHost != null) {
                subHolder.playbackHost.refreshCarousal(keyCode);
            }
            return false;
        }

        if (isFirstChannel && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (subHolder.playbackHost != null) {
                subHolder.playbackHost.refreshCarousal(keyCode);
            }
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // An explicit next-focus-down target takes precedence; the neighbouring row is looked
            // up only when that lookup finds nothing.
            View nextFocusedView = activity.findViewById(v.getNextFocusDownId());
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
                return true;
            }
            int nextChannelPosition = channel.channelPosition + 1;
            // Example: channelPosition 3 looks up id 80000, which is row 4's RecyclerView.
            View channelRow = activity.findViewById(nextChannelPosition * 20000);
            // A missing view, or one that is not a RecyclerView, is ignored, and the key then ends
            // with false.
            if (channelRow != null && channelRow instanceof RecyclerView) {
                try {
                    RecyclerView recyclerView = (RecyclerView) channelRow;
                    // Marks a vertical move. Then, when viewportHeight is positive, it scrolls the
                    // shared guideRecycler back along x by that amount and resets every attached
                    // row to item 0 before focusing, so all rows show their first item.
                    ScrollStateHolder.channelsLoaded = true;
                    if (ScrollStateHolder.viewportHeight > 0) {
                        ScrollStateHolder.guideRecycler.scrollBy(-ScrollStateHolder.viewportHeight, 0);
                    }
                    for (Object r : ScrollStateHolder.attachedRecyclers) {
                        ((RecyclerView) r).scrollToPosition(0);
                    }
                    recyclerView.requestFocus();
                    return true;
                } catch (Exception e) {
                    // After logging, control falls through to the final return false.
                    AppLogger.logException(e);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Mirrors the DOWN path, using the next-focus-up target and the previous row.
            View nextFocusedView = activity.findViewById(v.getNextFocusUpId());
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
                return true;
            }
            int previousChannelPosition = channel.channelPosition - 1;
            // Example: channelPosition 3 looks up id 40000, which is row 2.
            View channelRow = activity.findViewById(previousChannelPosition * 20000);
            if (channelRow != null && channelRow instanceof RecyclerView) {
                try {
                    RecyclerView recyclerView = (RecyclerView) channelRow;
                    ScrollStateHolder.channelsLoaded = true;
                    if (ScrollStateHolder.viewportHeight > 0) {
                        ScrollStateHolder.guideRecycler.scrollBy(-ScrollStateHolder.viewportHeight, 0);
                    }
                    for (Object r : ScrollStateHolder.attachedRecyclers) {
                        ((RecyclerView) r).scrollToPosition(0);
                    }
                    recyclerView.requestFocus();
                    return true;
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Horizontal keys clear the flag that vertical moves set.
            ScrollStateHolder.channelsLoaded = false;
            try {
                // Times are parsed in the default locale and time zone; a malformed or null time
                // is caught and logged, and the key goes unconsumed.
                DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date pmEnd = sdf.parse(currentEvent.getProgramend());
                Date pmStart = sdf.parse(currentEvent.getProgramstart());
                Calendar calNow = Calendar.getInstance();
                Date nowDate2 = calNow.getTime();
                // Only LEFT on the program airing now leaves the grid; RIGHT, or LEFT on any other
                // program, returns false.
                boolean isCurrentProgram = MasterActivity.isNowInBetween(pmStart, pmEnd);
                if (isCurrentProgram) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Both player views are made focusable first; preference 1 focuses the
                        // first player, and any other value focuses the second.
                        int playerCount = AppPrefs.getPlayerPref(activity);
                        activity.mPlayerView1.setFocusable(true);
                        activity.mPlayerView1.setFocusableInTouchMode(true);
                        activity.mPlayerView2.setFocusable(true);
                        activity.mPlayerView2.setFocusableInTouchMode(true);
                        if (playerCount == 1) {
                            activity.mPlayerView1.requestFocus();
                        } else {
                            activity.mPlayerView2.requestFocus();
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // Reached for CENTER, or after a vertical move that found no target row; only CENTER is
        // handled here.
        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
            return activity.handleOKForChannelSearch();
        }
        return false;
    }

    case 1: {
        // Full-guide screen: the holder supplies the channel, a parent ChannelListHolder for the
        // channel count, and the FullEPGActivity.
        fullEpgHolder = (EpgChannelAdapter) holder;
        channel = fullEpgHolder.channel;
        epgHolder = fullEpgHolder.parent;
        FullEPGActivity activity = fullEpgHolder.activity;
        // Actions other than ACTION_DOWN are consumed only for CENTER, and only when the
        // activity's search handler reports the key handled.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return keyCode == KeyEvent.KEYCODE_DPAD_CENTER && activity.handleOKForChannelSearch();

        // The same Integer-tag rule applies, and an absent parent makes every row count as the
        // last.
        int currentChannelPosition = (int) (fullEpgHolder.recyclerView).getTag();
        int lastChannelPosition = epgHolder != null
                ? epgHolder.channels.size() - 1 : 0;
        boolean isFocusActive = epgHolder != null
                && epgHolder.focusActive;

        boolean isFirstChannel = currentChannelPosition == 0;
        boolean isLastChannel = currentChannelPosition >= lastChannelPosition;

        // Edge moves go to the cached activity's refreshCarousal when it is present, and false
        // leaves the key to default focus handling.
        if (isLastChannel && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fullEpgHolder.cachedActivity != null) {
                fullEpgHolder.cachedActivity.refreshCarousal(keyCode);
            }
            return false;
        }

        if (isFirstChannel && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fullEpgHolder.cachedActivity != null) {
                fullEpgHolder.cachedActivity.refreshCarousal(keyCode);
            }
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            View nextFocusedView = activity.findViewById(v.getNextFocusDownId());
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
                return true;
            }
            // Example: channelPosition 0 looks up id 20000.
            int nextChannelPosition = channel.channelPosition + 1;
            View channelRow = activity.findViewById(nextChannelPosition * 20000);
            if (channelRow != null && channelRow instanceof RecyclerView) {
                try {
                    RecyclerView recyclerView = (RecyclerView) channelRow;
                    // Unlike the subscription case, the target row is also stored as
                    // ChannelListHolder.sharedGuideRecycler before the scroll reset.
                    ChannelListHolder.sharedGuideRecycler = recyclerView;
                    ChannelListHolder.channelsLoaded = true;
                    if (ChannelListHolder.viewportHeight > 0) {
                        ChannelListHolder.guideRecycler.scrollBy(-ChannelListHolder.viewportHeight, 0);
                    }
                    for (Object r : ChannelListHolder.attachedRecyclers) {
                        ((RecyclerView) r).scrollToPosition(0);
                    }
                    recyclerView.requestFocus();
                    return true;
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            View nextFocusedView = activity.findViewById(v.getNextFocusUpId());
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
                return true;
            }
            int previousChannelPosition = channel.channelPosition - 1;
            // Example: channelPosition 5 looks up id 80000.
            View channelRow = activity.findViewById(previousChannelPosition * 20000);
            if (channelRow != null && channelRow instanceof RecyclerView) {
                try {
                    RecyclerView recyclerView = (RecyclerView) channelRow;
                    ChannelListHolder.sharedGuideRecycler = recyclerView;
                    ChannelListHolder.channelsLoaded = true;
                    if (ChannelListHolder.viewportHeight > 0) {
                        ChannelListHolder.guideRecycler.scrollBy(-ChannelListHolder.viewportHeight, 0);
                    }
                    for (Object r : ChannelListHolder.attachedRecyclers) {
                        ((RecyclerView) r).scrollToPosition(0);
                    }
                    recyclerView.requestFocus();
                    return true;
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            ChannelListHolder.channelsLoaded = false;
            try {
                DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date pmEnd = sdf.parse(currentEvent.getProgramend());
                Date pmStart = sdf.parse(currentEvent.getProgramstart());
                Calendar calNow = Calendar.getInstance();
                Date nowDate2 = calNow.getTime();
                boolean isCurrentProgram = MasterActivity.isNowInBetween(pmStart, pmEnd);
                // LEFT moves focus to the program filter only when the program is airing now and
                // its programIndex is above 0.
                boolean isPastProgram = currentEvent.programIndex > 0;
                if (isPastProgram) {
                    if (isCurrentProgram) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            FullEPGActivity.txtProgramFilter.requestFocus();
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // CENTER goes to the FullEPGActivity search handler, whose result becomes the return
        // value.
        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
            return activity.handleOKForChannelSearch();
        }
        return false;
    }

    case 2: {
        // Fragment guide: the channel count comes from ChannelAdapter, and the hosting Activity is
        // used only to look up views.
        epgHolder3 = (EventAdapter) holder;
        channel = epgHolder3.channel;
        rightScrollSync = epgHolder3.channelList;
        Activity activity = epgHolder3.activity;
        // Runs for every key action, before the ACTION_DOWN check, so the date labels are left out
        // of focus search while the grid takes keys; LEFT on the airing program turns todayText
        // back on.
        EpgFragment.todayText.setFocusable(false);
        EpgFragment.todayText.setFocusableInTouchMode(false);

        EpgFragment.dateText.setFocusable(false);
        EpgFragment.dateText.setFocusableInTouchMode(false);

        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;

        // The same Integer-tag and last-row rules as the other cases apply, with ChannelAdapter
        // supplying the count.
        int currentChannelPosition = (int) (epgHolder3.recyclerView).getTag();
        int lastChannelPosition = rightScrollSync != null
                ? rightScrollSync.channels.size() - 1 : 0;
        boolean isFocusActive = rightScrollSync != null
                && rightScrollSync.focusActive;

        boolean isFirstChannel = currentChannelPosition == 0;
        boolean isLastChannel = currentChannelPosition >= lastChannelPosition;

        // Edge moves go to focusChannel; pendingUpdate must be an EpgFragment, or the cast throws.
        if(isLastChannel && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            if(epgHolder3.pendingUpdate != null){
                ((EpgFragment)epgHolder3.pendingUpdate).focusChannel(keyCode);
            }
            return false;
        }

        if(isFirstChannel && keyCode == KeyEvent.KEYCODE_DPAD_UP){
            if(epgHolder3.pendingUpdate != null){
                ((EpgFragment)epgHolder3.pendingUpdate).focusChannel(keyCode);
            }
            return false;
        }

        if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
            View nextFocusedView = activity.findViewById(v.getNextFocusDownId());
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
                return true;
            }else{
                int nextChannelPosition = channel.channelPosition + 1;
                // Example: channelPosition 2 looks up id 60000.
                View channelRow = activity.findViewById(nextChannelPosition * 20000);
                if(channelRow != null && channelRow instanceof RecyclerView){
                    try {
                        RecyclerView recyclerView = (RecyclerView) channelRow;
                        // The target row is also stored as ChannelAdapter.sharedGuideRecycler
                        // before the scroll reset.
                        ChannelAdapter.sharedGuideRecycler = recyclerView;
                        ChannelAdapter.channelsLoaded = true;
                        if (ChannelAdapter.viewportHeight > 0) {
                            ChannelAdapter.guideRecycler.scrollBy(-ChannelAdapter.viewportHeight, 0);
                        }
                        for (Object r : ChannelAdapter.attachedRecyclers) {
                            ((RecyclerView) r).scrollToPosition(0);
                        }
                        recyclerView.requestFocus();
                        return true;
                    }catch (Exception e){
                        AppLogger.logException(e);
                    }
                }
            }
        }else if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
            View nextFocusedView = activity.findViewById(v.getNextFocusUpId());
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
                return true;
            }else{
                int previousChannelPosition = channel.channelPosition - 1;
                // Example: channelPosition 2 looks up id 20000.
                View channelRow = activity.findViewById(previousChannelPosition * 20000);
                if(channelRow != null && channelRow instanceof RecyclerView){
                    try {
                        RecyclerView recyclerView = (RecyclerView) channelRow;
                        ChannelAdapter.sharedGuideRecycler = recyclerView;
                        ChannelAdapter.channelsLoaded = true;
                        if (ChannelAdapter.viewportHeight > 0) {
                            ChannelAdapter.guideRecycler.scrollBy(-ChannelAdapter.viewportHeight, 0);
                        }
                        for (Object r : ChannelAdapter.attachedRecyclers) {
                            ((RecyclerView) r).scrollToPosition(0);
                        }
                        recyclerView.requestFocus();
                        return true;
                    }catch (Exception e){
                        AppLogger.logException(e);
                    }
                }
            }

        }else if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            ChannelAdapter.channelsLoaded = false;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date pmEnd = sdf.parse(currentEvent.getProgramend());
                Date pmStart = sdf.parse(currentEvent.getProgramstart());
                Calendar calNow = Calendar.getInstance();
                Date nowDate2 = calNow.getTime();
                boolean isCurrentProgram = MasterActivity.isNowInBetween(pmStart, pmEnd);
                // A programIndex above -1, that is 0 or more, together with a program airing now
                // lets LEFT focus todayText and consume the key.
                boolean isFutureProgram = currentEvent.programIndex > -1;
                if (isFutureProgram) {
                    if (isCurrentProgram) {
                        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                            EpgFragment.todayText.setFocusable(true);
                            EpgFragment.todayText.setFocusableInTouchMode(true);
                            EpgFragment.todayText.requestFocus();
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
            // CENTER is handled only when the player fragment has a search helper; otherwise the
            // method returns false.
            if (epgHolder3.playerFragment.searchHelper != null) {
                return epgHolder3.playerFragment.searchHelper.handleOKForChannelSearch();
            }
        }



        return false;
    }

    default: {
        // Remaining guide: the channel count comes from RightScrollSync, and edge moves go to
        // EpgGuideFragment.
        guideHolder = (GuideProgramAdapter) holder;
        channel = guideHolder.channel;
        epgHolder2 = guideHolder.channelList;
        Activity epgActivity = guideHolder.activity;
        // Same pre-check as the EventAdapter case, applied to EpgGuideFragment's todayButton and
        // dateLabel.
        EpgGuideFragment.todayButton.setFocusable(false);
        EpgGuideFragment.todayButton.setFocusableInTouchMode(false);

        EpgGuideFragment.dateLabel.setFocusable(false);
        EpgGuideFragment.dateLabel.setFocusableInTouchMode(false);

        // Actions other than ACTION_DOWN are consumed only for CENTER, and only when a channel
        // changer helper exists and reports the key handled.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    && guideHolder.fragment.channelChangerHelper != null
                    && guideHolder.fragment.channelChangerHelper.handleOKForChannelSearch();

        int currentChannelPosition = (int) (guideHolder.recyclerView).getTag();
        int lastChannelPosition = epgHolder2 != null
                ? epgHolder2.channels.size() - 1 : 0;
        boolean isFocusActive = epgHolder2 != null
                && epgHolder2.focusActive;

        boolean isFirstChannel = currentChannelPosition == 0;
        boolean isLastChannel = currentChannelPosition >= lastChannelPosition;

        // Edge moves go to moveFocusByKey; callback must be an EpgGuideFragment, or the cast
        // throws.
        if(isLastChannel && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            if(guideHolder.callback != null){
                ((EpgGuideFragment)guideHolder.callback).moveFocusByKey(keyCode);
            }
            return false;
        }

        if(isFirstChannel && keyCode == KeyEvent.KEYCODE_DPAD_UP){
            if(guideHolder.callback != null){
                ((EpgGuideFragment)guideHolder.callback).moveFocusByKey(keyCode);
            }
            return false;
        }

        if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
            View nextFocusedView = epgActivity.findViewById(v.getNextFocusDownId());
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
                return true;
            }else{
                int nextChannelPosition = channel.channelPosition + 1;
                View channelRow = epgActivity.findViewById(nextChannelPosition * 20000);
                if(channelRow != null && channelRow instanceof RecyclerView){
                    try {
                        RecyclerView recyclerView = (RecyclerView) channelRow;
                        // Stores the target row on RightScrollSync before the same scroll reset
                        // and focus move as the other cases.
                        RightScrollSync.sharedGuideRecycler = recyclerView;
                        RightScrollSync.channelsLoaded = true;
                        if (RightScrollSync.viewportHeight > 0) {
                            RightScrollSync.guideRecycler.scrollBy(-RightScrollSync.viewportHeight, 0);
                        }
                        for (Object r : RightScrollSync.attachedRecyclers) {
                            ((RecyclerView) r).scrollToPosition(0);
                        }
                        recyclerView.requestFocus();
                        return true;
                    }catch (Exception e){
                        AppLogger.logException(e);
                    }
                }
            }
        }else if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
            View nextFocusedView = epgActivity.findViewById(v.getNextFocusUpId());
            if (nextFocusedView != null) {
                nextFocusedView.requestFocus();
                return true;
            }else{
                int previousChannelPosition = channel.channelPosition - 1;
                View channelRow = epgActivity.findViewById(previousChannelPosition * 20000);
                if(channelRow != null && channelRow instanceof RecyclerView){
                    try {
                        RecyclerView recyclerView = (RecyclerView) channelRow;
                        RightScrollSync.sharedGuideRecycler = recyclerView;
                        RightScrollSync.channelsLoaded = true;
                        if (RightScrollSync.viewportHeight > 0) {
                            RightScrollSync.guideRecycler.scrollBy(-RightScrollSync.viewportHeight, 0);
                        }
                        for (Object r : RightScrollSync.attachedRecyclers) {
                            ((RecyclerView) r).scrollToPosition(0);
                        }
                        recyclerView.requestFocus();
                        return true;
                    }catch (Exception e){
                        AppLogger.logException(e);
                    }
                }
            }

        }else if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            // A parse failure below is logged, and the key then returns false.
            RightScrollSync.channelsLoaded = false;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date pmEnd = sdf.parse(currentEvent.getProgramend());
                Date pmStart = sdf.parse(currentEvent.getProgramstart());
                Calendar calNow = Calendar.getInstance();
                Date nowDate2 = calNow.getTime();
                boolean isCurrentProgram = MasterActivity.isNowInBetween(pmStart, pmEnd);
                // Same rule as the EventAdapter case: with programIndex 0 or more and the program
                // airing now, LEFT focuses todayButton and consumes the key.
                boolean isFutureProgram = currentEvent.programIndex >= 0;
                if (isFutureProgram) {
                    if (isCurrentProgram) {
                        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                            EpgGuideFragment.todayButton.setFocusable(true);
                            EpgGuideFragment.todayButton.setFocusableInTouchMode(true);
                            EpgGuideFragment.todayButton.requestFocus();
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
            // Without a channel changer helper, CENTER falls through to false.
            if (guideHolder.fragment.channelChangerHelper != null) {
                return guideHolder.fragment.channelChangerHelper.handleOKForChannelSearch();
            }
        }



        return false;
    }
}
    }
}
