/*
 * Layout manager that scrolls to a position through a new PositionScroller and, on each layout
 * pass, asks for extra space equal to one dimension of the z0 view held by its k instance. The
 * stored orientation chooses that dimension: width when it is 0, height otherwise.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.k;

public final class CalendarLayoutManager extends LinearLayoutManager {

    /**
     * Read only by T0: 0 selects z0's width, and any other value selects its height.
     */
    public final int orientation;
    public final k calendar;

    public CalendarLayoutManager(k calendar, int i, int orientation) {
        super(i);
        this.calendar = calendar;
        this.orientation = orientation;
    }

    @Override
    public final void Q0(RecyclerView recyclerView, int position) {
        // A new scroller is made on each call, so each scroll carries only its own target
        // position.
        PositionScroller scroller = new PositionScroller(recyclerView.getContext());
        scroller.targetPosition = position;
        R0(scroller);
    }

    @Override
    public final void T0(LayoutPassState state, int[] extraSpace) {
        k calendarView = this.calendar;
        View z0 = calendarView.z0;
        // Both slots receive the same value. For example, a z0 that is 320 wide with orientation 0
        // yields {320, 320}.
        if (this.orientation == 0) {
            extraSpace[0] = z0.getWidth();
            extraSpace[1] = calendarView.z0.getWidth();
            return;
        }
        extraSpace[0] = z0.getHeight();
        extraSpace[1] = calendarView.z0.getHeight();
    }
}
