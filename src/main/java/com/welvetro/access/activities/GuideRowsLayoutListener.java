/*
 * Waits for the first layout pass of the small guide grid, then, half a second later, rebuilds
 * ScrollStateHolder.attachedRecyclers from the inner program-row recyclers of the rows laid out at
 * that moment. onGlobalLayout reads and clears the activity's isFillHorizontalGridList flag and
 * detaches itself, so one registration yields at most one delayed collection. runTask runs the
 * same collection directly. Each row view's tag is an index into the channel adapter, and that
 * channel's channelPosition gives the view id of the row's inner recycler.
 */
package com.welvetro.access.activities;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.model.epg.ChannelDataModel;

import unnamed.AppLogger;
import unnamed.CrashReporter;
import unnamed.ScrollStateHolder;

/**
 * One-shot layout listener that collects the inner guide recyclers after the small guide grid is
 * first filled.
 */
class GuideRowsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The screen whose fill flag is consumed and whose channel adapter turns row tags into
     * channels.
     */
    final SubscriptionActivity subscriptionActivity;

    public GuideRowsLayoutListener(SubscriptionActivity subscriptionActivity) {
        this.subscriptionActivity = subscriptionActivity;
    }

    @Override
    public void onGlobalLayout() {
        // The flag is cleared first, so the delayed collection runs at most once per fill.
        if (subscriptionActivity.isFillHorizontalGridList) {
            subscriptionActivity.isFillHorizontalGridList = false;
            // A Handler built with no looper binds to the calling thread's looper; layout
            // callbacks arrive on the main thread, so the delayed collection also runs there.
            Handler handler = new Handler();
            // The 500 ms delay gives the rows time to lay out before their recyclers are
            // collected.
            handler.postDelayed(() -> {
                updateGuideRecyclerViews();
            }, 500);
        }
        // The listener removes itself on the first layout pass, whether or not the flag was set.
        SubscriptionActivity.rcvSmallGuide.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }

    private void updateGuideRecyclerViews() {
        try {
            // The list is rebuilt from the rows laid out now, so detached rows are dropped from
            // it.
            ScrollStateHolder.attachedRecyclers.clear();
            for (int i = 0; i < SubscriptionActivity.rcvSmallGuide.getChildCount(); i++) {
                View childView = SubscriptionActivity.rcvSmallGuide.getChildAt(i);
                // Each row's tag must be an Integer adapter position; a missing tag throws, and
                // the catch below ends the loop.
                int position = (int) childView.getTag();
                // The tag indexes the adapter's channels list, so a tag outside its range throws
                // and the catch ends the loop with only the rows seen so far collected.
                int c_position = ((ChannelDataModel) SubscriptionActivity.getChannelAdapter(subscriptionActivity).channels.get(position)).channelPosition;
                // Each row's inner recycler carries the id channelPosition * 20000
                RecyclerView recyclerView = childView.findViewById(c_position * 20000);
                // A row whose recycler is not found under the derived id is skipped, so the list
                // never holds null entries.
                if (recyclerView != null) {
                    ScrollStateHolder.attachedRecyclers.add(recyclerView);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.recordException(e);
        }
    }

    /** Entry for the UI-thread dispatch task: collects the laid-out program rows. */
    public static void runTask(GuideRowsLayoutListener task) {
        task.updateGuideRecyclerViews();
    }
}
