/*
 * Runs one action chosen by caseId, set through one of two constructors. Several actions call
 * methods on the current ActivityTracker. Another submits a channel update for every subscribed
 * channel in ChannelRepository.
 */
package unnamed;

import android.app.Dialog;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyA3LMessagingService;
import com.welvetro.access.fragment.EpgVersionResponseCallback;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.snavigation.SNavigationActivity;
import com.welvetro.access.videocard.VideoCardView;

import java.util.List;

/**
 * Runs one of several actions picked by caseId; any id above 9 starts trailer playback.
 */
// Kinds 0-3 of DeferredTask, which nothing in the app constructs; they reach classes and members absent from the tree (ActivityTracker, ApiRequestHelper, StreamDataHolder, AlarmManagerSchedulerBroadcastReceiver.a). Excluded from the build.
public final class DeferredTaskUnusedKinds implements Runnable {
    /**
     * Fixed at construction; run switches on it every time it is called.
     */
    public final int caseId;

    /**
     * This constructor always selects case 7 and ignores its argument.
     */
    public DeferredTaskUnusedKinds(EpgVersionResponseCallback callback) {
        this.caseId = 7;
    }

    private final void noOp() {}

    @Override 
    public final void run() {
        // Ids with no case here do nothing.
        switch (this.caseId) {
            case 0: {
                int unused = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 1:
                // Both tracker cases act on ActivityTracker.current as it stands when run is
                // called.
                ActivityTracker.current.handleAPIFailure();
                break;
            case 2:
                // The resource id is passed as it stands to the current tracker.
                ActivityTracker.current.showMessageToUser(2131952225);
                break;
            case 3:
                ChannelRepository.Companion.getClass();
                for (ChannelDataModel channelDataModel : (List<ChannelDataModel>) ChannelRepository.getChannels()) {
                    // Only channels whose subscribed flag is exactly the string "true" are
                    // submitted.
                    if (channelDataModel.getSubscribed().equals("true")) {
                        int channelId = channelDataModel.getChannel_id();
                        int channelNumber = channelDataModel.getChannelNumber();
                        // One request goes out per subscribed channel, with that channel's id and
                        // number, against the repository's current holder.
                        ApiRequestHelper.submit((StreamDataHolder) ChannelRepository.instance.getState().holder, false, true, new EventMasterChannelUpdate(channelId, channelNumber));
                    }
                }
                break;
        }
    }

    /**
     * Any int is accepted; run acts only on 0 to 3.
     */
    public DeferredTaskUnusedKinds(int i) {
        this.caseId = i;
    }

}
