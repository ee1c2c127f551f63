/*
 * Turns the subscription landing response into a channel id and always ends by calling
 * EpgFragment.loadLastWatched with this fragment. On success it also stores the header logo in the
 * shared static EpgFragment.currentChannelId. A failure or null data passes -1.
 */
package unnamed;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.subscription.SubscriptionModel;

public final class ApiCallback implements MasterActivity.SubscriptionTvLandingAPICallBack {
    public final EpgFragment fragment;

    public ApiCallback(EpgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SubscriptionModel data) {
        int channelId=-1;
        if( data!=null){
            EpgFragment.currentChannelId = data.getHeader_logo( );
            // A channel id is read only when players equals 2; any other player count passes -1.
            if(data.getPlayers()!=0  &&  data.getPlayers()==2){
                try {
                    // Null or empty defaults or channels lists throw here and are caught as well.
                    String channelIdText = data.getDefaults().get(0).getChannels().get(0).getChannel_id();
                    // A missing or non-numeric id falls back to -1.
                    channelId =Integer.parseInt(channelIdText);
                } catch (Exception e) {
                    AppLogger.logException(e);
                    channelId = -1;
                }
            }else{
                channelId = -1;
            }
        }
        EpgFragment.loadLastWatched(fragment,channelId);
    }

    @Override
    public void onFailure(String msg, int statusCode, String response) {
        EpgFragment.loadLastWatched(fragment,-1);
    }
}
