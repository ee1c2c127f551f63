/*
 * Tracks one period's place in a timeline: its window index, a starting sequence number and, when
 * it has a group, a period id. isReusable compares an incoming event's period against that state.
 * resolveTimelineChange re-maps the window index when the timeline is replaced, using scratch
 * window and period objects borrowed from the shared SessionTracker.
 */
package unnamed;

public final class PeriodHolder {
    public boolean hasEnded;
    public PeriodId mediaPeriodId;
    public final SessionTracker periodQueue;
    public final String periodId;
    public long startPositionUs;
    public int windowIndex;
    public boolean isTrackSelected;

    public PeriodHolder(SessionTracker sessionTracker, String id, int i, PeriodId initialPeriodId) {
        this.periodQueue = sessionTracker;
        this.periodId = id;
        this.windowIndex = i;
        // startPositionUs receives the id's sequence number rather than a time, or -1 when no id
        // is given, and -1 makes isReusable return false for every event that carries a period id.
        this.startPositionUs = initialPeriodId == null ? -1L : initialPeriodId.sequenceNumber;
        if (initialPeriodId != null && initialPeriodId.hasGroup()) {
            this.mediaPeriodId = initialPeriodId;
        }
    }

    /* Whether the event's period falls within this holder's window and period range. */
    public final boolean isReusable(EventInfo eventInfo) {
        PeriodId eventPeriodId = eventInfo.periodId;
        Timeline timeline = eventInfo.timeline;
        if (eventPeriodId == null) {
            // When the event has no period id, only the window index is compared, and a different
            // window yields true.
            return this.windowIndex != eventInfo.windowIndex;
        }
        long start = this.startPositionUs;
        if (start == -1L) {
            return false;
        }
        // A sequence number above the start returns true at once; for example, start 5 with event
        // 7 gives true.
        if (eventPeriodId.sequenceNumber <= start) {
            PeriodId currentPeriodId = this.mediaPeriodId;
            if (currentPeriodId == null) {
                return false;
            }
            int currentGroup = currentPeriodId.groupIndex;
            int eventIndex = timeline.getIndexOfPeriod(eventPeriodId.periodUid);
            int currentIndex = timeline.getIndexOfPeriod(currentPeriodId.periodUid);
            if (eventPeriodId.sequenceNumber < currentPeriodId.sequenceNumber || eventIndex < currentIndex) {
                return false;
            }
            // On the same period, a grouped id must come strictly later: group 1 index 2 against
            // current group 1 index 1 gives true, while index 1 against index 1 gives false. An
            // ungrouped id fails when its next group index is set and not after the current group.
            if (eventIndex <= currentIndex) {
                if (eventPeriodId.hasGroup()) {
                    int eventGroup = eventPeriodId.groupIndex;
                    int eventIndexInGroup = eventPeriodId.indexInGroup;
                    if (eventGroup <= currentGroup && (eventGroup != currentGroup || eventIndexInGroup <= currentPeriodId.indexInGroup)) {
                        return false;
                    }
                } else {
                    int nextGroup = eventPeriodId.nextGroupIndex;
                    if (nextGroup != -1 && nextGroup <= currentGroup) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /* Maps the window index onto the new timeline; returns false if the period is gone. */
    public final boolean resolveTimelineChange(Timeline oldTimeline, Timeline newTimeline) {
        int i = this.windowIndex;
        resolve: {
            if (i < oldTimeline.getWindowCount()) {
                SessionTracker tracker = this.periodQueue;
                TimelineWindow window = tracker.window;
                // The tracker's window is filled here and then read, so each call overwrites that
                // shared scratch object.
                oldTimeline.getWindow(i, window);
                for (int periodIndex = window.firstPeriodIndex; periodIndex <= window.lastPeriodIndex; periodIndex++) {
                    int newIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(periodIndex));
                    if (newIndex != -1) {
                        i = newTimeline.getPeriod(newIndex, tracker.period, false).windowIndex;
                        break resolve;
                    }
                }
                // No period of the old window still exists in the new timeline, so the holder
                // loses its window.
                i = -1;
            } else if (i >= newTimeline.getWindowCount()) {
                i = -1;
            }
        }
        this.windowIndex = i;
        if (i != -1) {
            PeriodId currentPeriodId = this.mediaPeriodId;
            // A true result needs a valid window and either no period id or one whose period still
            // exists.
            if (currentPeriodId == null || newTimeline.getIndexOfPeriod(currentPeriodId.periodUid) != -1) {
                return true;
            }
        }
        return false;
    }
}
