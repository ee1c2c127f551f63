/*
 * Runs one of two EPG loading steps for an EpgFragment, chosen by i. Mode 0 touches views
 * directly: it attaches a new TimebarAdapter to the day list and adds a scroll listener. Any other
 * mode reads the channel filter preference, gathers the matching repository channels into a new
 * list, and posts a ListPopulateTask with that list to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.welvetro.access.model.epg.ChannelDataModel;

import java.util.ArrayList;
import java.util.List;

public final class ChannelLoadRunnable implements Runnable {

    public final EpgFragment fragment;
    public final int i;

    public ChannelLoadRunnable(EpgFragment fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (i) {

            case 0: {
                TimebarAdapter adapter;
                    adapter = new TimebarAdapter(fragment.activity, fragment.channels, 1);
                fragment.dayList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                fragment.dayList.addOnScrollListener(new ScrollDispatcher(fragment, 1));
                break;
            }

            default: {
                // A new ArrayList, so the posted task gets its own list rather than the
                // repository's collection.
                List<ChannelDataModel> mChannelList = new ArrayList<>();
                int filter = AppPrefs.getFilterPref(fragment.activity);
                // Filter values 3, 4, 2 and 0 each select their own repository list; any other
                // value, including 1, falls back to ChannelRepository.g().
                if (filter == 3)
                    mChannelList.addAll(ChannelRepository.d());
                else if (filter == 4)
                    mChannelList.addAll(ChannelRepository.j());
                else if (filter == 2)
                    mChannelList.addAll(ChannelRepository.m());
                else
                if (filter == 0)
                    mChannelList.addAll(ChannelRepository.c());
                else
                    mChannelList.addAll(ChannelRepository.g());
                new Handler(Looper.getMainLooper())
                        .post(new ListPopulateTask(fragment, mChannelList, 1));
                break;
            }
        }
    }
}
