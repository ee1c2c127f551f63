/*
 * Runnable whose kind picks the work. It shares the fragment's static guide views and
 * RightScrollSync's static recycler list. Kinds 0 and 3 touch views and so belong on the main
 * thread. The last branch only reads ChannelRepository and posts the result, leaving all view work
 * to show on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.model.epg.ChannelDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Periodic and deferred work of the side-navigation guide. Kind 0 (every second) refreshes the
 * clock; kind 3 collects the program rows now laid out for the sideways scroll sync; kind 4 reads
 * the channel list of the current filter and shows it in the grid, focused on the channel playing.
 */
public final class GuideDispatchTask implements Runnable {
    private final EpgGuideFragment fragment;
    private final int kind;

    public GuideDispatchTask(EpgGuideFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // Skipped while the guide is hidden, so a hidden guide does no clock work.
            if (EpgGuideFragment.guideVisible) {
                fragment.refreshClock();
            }
        } else if (kind == 3) {
            // The shared list is cleared first, so rows recycled since the last run are not kept.
            RightScrollSync.attachedRecyclers.clear();
            if (fragment.channelAdapter == null) {
                return;
            }
            for (int i = 0; i < EpgGuideFragment.channelGrid.getChildCount(); i++) {
                View row = EpgGuideFragment.channelGrid.getChildAt(i);
                // Each row's tag must be its adapter position as an Integer; a missing tag throws
                // NullPointerException when it is unboxed.
                int position = (Integer) row.getTag();
                // Program lists are found by the id channelPosition * 20000; for example, channel
                // position 3 looks up id 60000. Rows whose list is not found are skipped.
                RecyclerView programs = row.findViewById(fragment.channelAdapter.channels.get(position).channelPosition * 20000);
                if (programs != null) {
                    RightScrollSync.attachedRecyclers.add(programs);
                }
            }
        } else {
            // Every kind other than 0 and 3 takes this branch.
            List<ChannelDataModel> channels = new ArrayList<>();
            int filter = AppPrefs.getFilterPref(fragment.activity);
            // Filter preferences 3, 4, 2 and 0 each pick their own repository list; any other
            // value uses g().
            if (filter == 3) {
                channels.addAll(ChannelRepository.d());
            } else if (filter == 4) {
                channels.addAll(ChannelRepository.j());
            } else if (filter == 2) {
                channels.addAll(ChannelRepository.m());
            } else if (filter == 0) {
                channels.addAll(ChannelRepository.c());
            } else {
                channels.addAll(ChannelRepository.g());
            }
            // The list is built on the current thread and handed to the main thread for display.
            new Handler(Looper.getMainLooper()).post(() -> show(channels));
        }
    }

    private void show(List<ChannelDataModel> channels) {
        // The fragment may have been detached while the list was read; in that case the result is
        // dropped.
        if (!fragment.isAdded()) {
            return;
        }
        // Each run replaces the adapter with a new one and passes it the fragment's
        // channelRowList.
        fragment.channelAdapter = new RightScrollSync(fragment, channels, fragment.channelRowList);
        EpgGuideFragment.channelGrid.setAdapter(fragment.channelAdapter);
        if (EpgGuideFragment.selectedChannel != null) {
            for (int i = 0; i < channels.size(); i++) {
                // Channels are matched by id and the first match wins. If the playing channel is
                // not in this filter, no scroll and no pending focus are set.
                if (channels.get(i).getChannelId().equals(EpgGuideFragment.selectedChannel.getChannelId())) {
                    EpgGuideFragment.channelGrid.scrollToPosition(i);
                    fragment.scrollListener.focusPosition = i;
                    // The scroll listener records the position and the pending flag, so focus can
                    // be applied once the row exists.
                    fragment.scrollListener.pendingFocus = true;
                    break;
                }
            }
        }
    }
}
