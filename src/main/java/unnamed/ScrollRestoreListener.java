/*
 * Runs once after a layout pass. It unregisters itself, then scrolls one of four holders'
 * horizontal scroll views by that holder's static `viewportWidth`. `scrollKind` values 0, 1 and 2
 * pick specific holders, and any other value picks `RightScrollSync`.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Selects which holder's scroll view is restored; it is fixed at construction.
	 */
	public final int scrollKind;

	public ScrollRestoreListener(int kind) {
		this.scrollKind = kind;
	}

	@Override
	public final void onGlobalLayout() {
		switch (scrollKind) {
			case 0:
				// Removing the listener first keeps later layout passes from scrolling again.
				ScrollStateHolder.instance.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// A width of 0 means there is nothing to restore, so the scroll is skipped.
				if (ScrollStateHolder.viewportWidth != 0) {
					ScrollStateHolder.instance.scrollView.scrollBy(ScrollStateHolder.viewportWidth, 0);
				}
				break;
			case 1:
				ChannelListHolder.instance.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if (ChannelListHolder.viewportWidth != 0) {
					ChannelListHolder.instance.scrollView.scrollBy(ChannelListHolder.viewportWidth, 0);
				}
				break;
			case 2:
				ChannelAdapter.instance.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if (ChannelAdapter.viewportWidth != 0) {
					ChannelAdapter.instance.scrollView.scrollBy(ChannelAdapter.viewportWidth, 0);
				}
				break;
			default:
				// Uses the deprecated alias of `removeOnGlobalLayoutListener`, which has the same
				// effect.
				RightScrollSync.instance.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				if (RightScrollSync.viewportWidth != 0) {
					RightScrollSync.instance.scrollView.scrollBy(RightScrollSync.viewportWidth, 0);
				}
				break;
		}
	}
}
