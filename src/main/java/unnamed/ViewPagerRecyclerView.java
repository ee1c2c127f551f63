/*
 * A RecyclerView tied to a ViewPager2 that reports accessibility details from the pager and lets
 * touch events through only while the pager's M flag is true.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerRecyclerView extends RecyclerView {
    public final ViewPager2 viewPager;

    public ViewPagerRecyclerView(ViewPager2 viewPager2, Context context) {
        super(context);
        this.viewPager = viewPager2;
    }

    @Override // android.view.View
    public final CharSequence getAccessibilityClassName() {
        // getClass is called only for its effect, throwing NullPointerException when O is null,
        // before the class name comes from RecyclerView.
        this.viewPager.O.getClass();
        return super.getAccessibilityClassName();
    }

    @Override // android.view.View
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = this.viewPager;
        // viewPager2.d is given as both the from and the to index.
        accessibilityEvent.setFromIndex(viewPager2.d);
        accessibilityEvent.setToIndex(viewPager2.d);
        ViewPager2 source = (ViewPager2) viewPager2.O.e;
        accessibilityEvent.setSource(source);
        // Set after super, so this class name replaces the one super put in the event.
        accessibilityEvent.setClassName("androidx.viewpager.widget.ViewPager");
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When M is false, the && skips super, so RecyclerView gets no touch event and false is
        // returned.
        return this.viewPager.M && super.onInterceptTouchEvent(motionEvent);
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.viewPager.M && super.onTouchEvent(motionEvent);
    }
}
