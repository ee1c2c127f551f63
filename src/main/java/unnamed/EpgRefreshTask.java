/*
 * Runs one of three guide jobs chosen by mode, reposting itself where the job repeats. Mode 0
 * updates the guide clock and reposts on guide.handler every second. Mode 1 works only while the
 * fragment is attached. It refreshes the progress layout, moves focus past a program that has
 * ended, rebuilds the layout once the stored fetch time is reached, and reposts on mainHandler
 * every five seconds. Any other mode runs once and refills ChannelAdapter.attachedRecyclers from
 * the channel rows on screen.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.model.epg.ChannelDataModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class EpgRefreshTask implements Runnable {
    public final int mode;
    public final EpgFragment guide;

    public EpgRefreshTask(EpgFragment guide, int mode) {
        this.mode = mode;
        this.guide=guide;
    }

    @Override
    public final void run() {
        switch (mode){

            case 0:{

                guide.updateClock();
                guide.handler.postDelayed(this, 1000);

                return;
            }

            case 1:{

                // Entry 1 of this list is read as an epoch-millisecond time at which the guide
                // reloads.
                ArrayList<Long> timestamps = guide.channels;

                // A detached fragment ends the five-second loop, since nothing is reposted.
                if (guide.isAdded()) {
                    Calendar now = Calendar.getInstance();
                    guide.updateProgressLayout();

                    // The focus listener clears nowEvent and sets lastFocusedIndex to -1 for a
                    // finished program, which skips this block.
                    if (guide.nowEvent != null && guide.lastFocusedIndex != -1) {
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            Date eventEnd = df.parse(guide.nowEvent.getProgramend());
                            Calendar nowTime = Calendar.getInstance();

                            // Once the focused program has ended, move focus to the following program
                            if (!timestamps.isEmpty() && (timestamps.get(1) - eventEnd.getTime()) > 60000 && nowTime.getTimeInMillis() >= eventEnd.getTime()) {
                                // Getting here needs the reload time to be more than a minute past
                                // the program end: an end of 20:15 and a reload of 20:30 give
                                // 900000 ms. At minute 0 or 30, focus stays where it is.
                                int minute = nowTime.get(Calendar.MINUTE);
                                if (minute != 30 && minute != 0 && nowTime.getTimeInMillis() >= eventEnd.getTime()) {
                                    int nextId = EventAdapter.programViewId(guide.nowEvent.channelIndex, guide.nowEvent.programIndex + 1);
                                    View nextCell = EpgFragment.channelGrid.findViewById(nextId);
                                    if (nextCell != null) nextCell.requestFocus();
                                }
                            }
                        } catch (ParseException pe) {
                            AppLogger.logException(pe);
                            CrashReporter.report(pe);
                        }
                    }

                    if (!timestamps.isEmpty()) {
                        try {
                            Date windowEnd = new Date(timestamps.get(0));
                            Date fetchTime = new Date(timestamps.get(1));
                            boolean shouldReload = Calendar.getInstance().getTime().getTime() >= fetchTime.getTime();
                            if (shouldReload) guide.resetLayout();
                        } catch (Exception ex) {
                            AppLogger.logException(ex);
                            CrashReporter.report(ex);
                        }
                    }

                    // Clearing the handler's whole queue first leaves a single pending post of
                    // this task.
                    guide.mainHandler.removeCallbacksAndMessages(null);
                    guide.mainHandler.postDelayed(this, 5000);
                }

                return;
            }

            default:{

                try {
                    ChannelAdapter.attachedRecyclers.clear();

                    for (int i = 0; i < EpgFragment.channelGrid.getChildCount(); i++) {
                        View channelView = EpgFragment.channelGrid.getChildAt(i);
                        // Each row's tag is its adapter position. The row's event grid has id
                        // channelPosition * 20000, so channelPosition 3 gives 60000.
                        int position = (Integer) channelView.getTag();
                        RecyclerView eventGrid = channelView.findViewById(((ChannelDataModel) guide.channelAdapter.channels.get(position)).channelPosition * 20000);
                        if (eventGrid != null) ChannelAdapter.attachedRecyclers.add(eventGrid);
                    }
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }

                return;
            }
        }
    }
}
