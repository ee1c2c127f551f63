/*
 * Runnable meant for a background thread; its results reach views only through handler posts. Kind
 * 0 posts the banner step, and only when a full-screen style exists. Every other kind fills
 * fragment.adapterItems with slot start times, stores the first slot and the end bound in
 * EpgGuideFragment's statics, and posts the time bar adapter setup.
 */
package unnamed;

import android.os.Handler;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleFullscreen;

import java.util.Calendar;

/**
 * Background work of the side-navigation guide, finished on the main handler. Kind 0 applies the
 * downloaded full-screen banner (PopupHideRunnable kind 0); kind 1 builds the half-hour slots of
 * the time bar (from the current half hour, four hours or to the end of the day) and then fills
 * the time bar.
 */
public final class GuideLoadTask implements Runnable {
    private final EpgGuideFragment fragment;
    private final Handler handler;
    private final int kind;

    public GuideLoadTask(EpgGuideFragment fragment, Handler handler, int kind) {
        this.fragment = fragment;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getFullscreen() != null) {
                StyleFullscreen style = SplashActivity.mStyleModel.getFullscreen();
                // AUTOMATIC disk caching lets Glide choose how to cache the banner image.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                handler.post(new PopupHideRunnable(fragment, style, options, 0));
            }
            return;
        }
        try {
            Calendar start = Calendar.getInstance();
            // Rounds down to the half hour: 14:47 becomes 14:30, and 14:12 becomes 14:00.
            start.set(Calendar.MINUTE, start.get(Calendar.MINUTE) >= 30 ? 30 : 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            Calendar end = Calendar.getInstance();
            end.setTime(start.getTime());
            // With one day's data, only the next four hours get slots; for example, 14:30 to 18:30
            // gives eight.
            if (fragment.singleDayDataDownloaded) {
                end.add(Calendar.HOUR_OF_DAY, 4);
            } else {
                // Otherwise the slots run to 23:59:59 today. If six hours or less (21600000 ms)
                // remain, the end moves to 23:59:59 tomorrow, so from 20:00 the bar spans more
                // than a day.
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.SECOND, 59);
                if (end.getTimeInMillis() - start.getTimeInMillis() <= 21600000L) {
                    end.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            // Each start before the end adds one slot; for example, 14:30 to 23:59:59 gives 19
            // slots, the last at 23:30.
            while (end.after(start)) {
                fragment.adapterItems.add(start.getTimeInMillis());
                // lastRefreshTime is set only while it is still 0, so it keeps the first slot of
                // the first build.
                if (EpgGuideFragment.lastRefreshTime == 0L) {
                    EpgGuideFragment.lastRefreshTime = start.getTimeInMillis();
                }
                start.add(Calendar.MINUTE, 30);
            }
            // lastTickTime takes the end bound, not the start of the last slot.
            EpgGuideFragment.lastTickTime = end.getTimeInMillis();
        } catch (Exception e) {
            // An error part-way through keeps the slots already added, and the adapter below is
            // still posted.
            AppLogger.logException(e);
        }
        // Each run attaches a new ScrollDispatcher, so repeated runs add further listeners to the
        // same list.
        handler.post(() -> {
            TimebarAdapter timebar = new TimebarAdapter(fragment.activity, fragment.adapterItems, 1);
            fragment.channelRowList.setAdapter(timebar);
            fragment.channelRowList.addOnScrollListener(new ScrollDispatcher(fragment, 6));
        });
    }
}
