/*
 * Wraps another media3 Timeline and passes every window and period query straight to it, so a
 * subclass overrides only the lookups it changes. The window navigation methods and both counts
 * are final, so a subclass can change getPeriod, getWindow, getUidOfPeriod and getIndexOfPeriod
 * but never window order or counts.
 */
package unnamed;

import androidx.media3.common.Timeline;

public abstract class ForwardingTimeline extends Timeline
{
	/**
	 * The wrapped timeline, fixed at construction and read on every query.
	 */
	public final Timeline timeline;

	public ForwardingTimeline(Timeline timeline)
	{
		this.timeline = timeline;
	}

	@Override
	public final int getFirstWindowIndex(boolean _boolean)
	{
		return timeline.getFirstWindowIndex(_boolean);
	}

	@Override
	public int getIndexOfPeriod(Object uid)
	{
		return timeline.getIndexOfPeriod(uid);
	}

	@Override
	public final int getLastWindowIndex(boolean _boolean)
	{
		return timeline.getLastWindowIndex(_boolean);
	}

	@Override
	public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean _boolean)
	{
		return timeline.getNextWindowIndex(windowIndex, repeatMode, _boolean);
	}

	/**
	 * The boolean is media3's setIds flag, passed through so the inner timeline decides whether to
	 * fill the period's id and uid.
	 */
	@Override
	public Period getPeriod(int periodIndex, Period period, boolean b)
	{
		return timeline.getPeriod(periodIndex, period, b);
	}

	@Override
	public final int getWindowCount()
	{
		return timeline.getWindowCount();
	}

	@Override
	public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean _boolean)
	{
		return timeline.getPreviousWindowIndex(windowIndex, repeatMode, _boolean);
	}

	@Override
	public Object getUidOfPeriod(int periodIndex)
	{
		return timeline.getUidOfPeriod(periodIndex);
	}

	/**
	 * defaultPositionProjectionUs is passed unchanged, so the wrapped timeline alone computes the
	 * projected default position.
	 */
	@Override
	public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs)
	{
		return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
	}

	@Override
	public final int getPeriodCount()
	{
		return timeline.getPeriodCount();
	}
}
