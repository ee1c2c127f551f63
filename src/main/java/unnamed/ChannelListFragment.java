/*
 * Shows the channel list as one Leanback browse row and listens for channel-removal broadcasts.
 * onCreate loads channels from ChannelRepository, finds the position of
 * MultiPlayerActivity.lastChannel by id, gives that index to the row presenter, builds a single
 * ListRow and registers removeChannelReceiver; onDestroy unregisters it. onStart caches the host
 * activity and redirects left focus moves out of item views to the main tab. The static
 * channelAdapter is replaced on every onCreate, so it always refers to the most recently created
 * fragment's rows.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.multiplayer.MultiPlayerActivity;

import java.util.List;

public class ChannelListFragment extends BrowseSupportFragment {

    public static ArrayObjectAdapter channelAdapter;
    public View emptyView;
    public MultiPlayerActivity activity;
    public View focusedView = null;
    /**
     * Position of the last played channel in the repository list; stays 0 when there is no last
     * channel or its id is not found.
     */
    public int selectedIndex = 0;

    /* Removes a channel from the list */
    public final ChannelReceiver removeChannelReceiver = new ChannelReceiver(this,3);
    @Override
    public final void onStart() {
        super.onStart();

        // The cast requires the host to be a MultiPlayerActivity; any other host throws
        // ClassCastException here.
        activity = (MultiPlayerActivity) getActivity();

        if (getView() != null) {
            final View mainTab = activity.findViewById(R.id.mainTab);
            ((BrowseFrameLayout) getView().findViewById(R.id.browse_frame))
                    .setOnFocusSearchListener((focused, direction) -> {
                        // Only a left move from an item view is redirected; returning null in
                        // every other case keeps the default focus search.
                        if (focused instanceof ItemView && direction == View.FOCUS_LEFT)
                            return mainTab;
                        return null;
                    });
        }

        setOnItemViewClickedListener(new ItemClickHandler(this, 8));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadersTransitionOnBackEnabled(true);
        // 3 is Leanback's headers-disabled state, so only the row content is shown.
        setHeadersState(3);
        // The entrance transition is prepared only on a fresh create, while
        // startEntranceTransition below runs every time.
        if (savedInstanceState == null)
            prepareEntranceTransition();

        List<ChannelDataModel> channels = ChannelRepository.getChannels();

        // The scan stops at the first matching id, e.g. a match on the third channel sets
        // selectedIndex to 2; an exception such as a null channel id is reported and leaves
        // selectedIndex at 0.
        try {
            if (MultiPlayerActivity.lastChannel != null) {
                int position = 0;
                for (ChannelDataModel channel : channels) {
                    if (channel.getChannelId().equals(MultiPlayerActivity.lastChannel.getChannelId())) {
                        selectedIndex = position;
                        break;
                    }
                    position++;
                }
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
        ChannelRowPresenter presenterSelector = new ChannelRowPresenter();
        // Set before any row is added, so the presenter already has the index when the row is
        // first bound.
        presenterSelector.selectedIndex = selectedIndex;

        ListRow presenter;

        channelAdapter = new ArrayObjectAdapter(presenterSelector);
        setAdapter(channelAdapter);
        ContentPresenter contentPresenter = new ContentPresenter(getActivity(), (MasterActivity) getActivity());
        contentPresenter.imageBaseUrl = new ChannelActionListener(this);
        ArrayObjectAdapter contentActionGroup = new ArrayObjectAdapter(contentPresenter);
        // Every repository channel goes into the single row, in repository order.
        for (ChannelDataModel chan : channels) contentActionGroup.add(chan);

        // Header id 0 with an empty name, since the one row needs no label.
        HeaderItem header = new HeaderItem(0, "");
        presenter = new ListRow(header, contentActionGroup);

        channelAdapter.add(presenter);

        startEntranceTransition();

        Context context = getContext();
        // The action string is the package name plus ".remove_channel"; a broadcast must use
        // exactly this string to reach the receiver.
        String ACTION_REMOVE_CHANNEL = getContext().getPackageName() + ".remove_channel";
        IntentFilter intentFilter = new IntentFilter(ACTION_REMOVE_CHANNEL);
        MasterActivity.registerBroadcastReceiver(context, removeChannelReceiver, intentFilter);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering throws if the receiver is not registered; any exception is logged so that
        // onDestroy still completes.
        try {
            getContext().unregisterReceiver(removeChannelReceiver);
        }
        catch (Exception ignored) { AppLogger.logException(ignored); }
    }
}
