/*
 * Fetches work items and hands them to a list of schedulers, split by each scheduler's c() result.
 * Between db.b() and db.f() it loads items with WorkQuery(24) on API 24 and newer and with a
 * LimitedWorkQuery capped at configuration.k, stamps both lists through markScheduled, and then
 * loads a third list with WorkQuery(27). Afterwards the combined first list goes to schedulers
 * whose c() is true, and the third list goes to those whose c() is false.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public abstract class WorkSchedulers {

    public static final String TAG = WorkLogger.o("Schedulers");

    public static void markScheduled(WorkSpecStore workDao, FlagValueProvider clock, List<WorkItem> listOfScheduling) {

        if (listOfScheduling.size() > 0) {
            // The time is read once, so every item in the list gets the same timestamp; an empty
            // list writes nothing.
            final long now = System.currentTimeMillis();
            for (WorkItem workSpec : listOfScheduling) {
                workDao.c(workSpec.a, now);
            }
        }

    }

    public static void scheduleWorkSpecs(WorkConfig configuration, WorkDatabase db, List<WorkScheduler> list) {

        // A null or empty scheduler list returns before any database work.
        if (list == null || list.size() == 0) return;
        final WorkSpecStore workSpecDao = db.z();
        List<WorkItem> workPlayList,
                playList2;

        db.b();
        try {
            final List<WorkItem> eligible;
            // Below API 24 this query is skipped and eligible stays null.
            if (Build.VERSION.SDK_INT >= 24) {
                eligible = (List) ApiRequestHelper.E(workSpecDao.a, true, false,
                        new WorkQuery(24));
                markScheduled(workSpecDao, configuration.d, eligible);
            } else
                eligible = null;
            int maxLimit = configuration.k;
            workPlayList = (List) ApiRequestHelper.E(workSpecDao.a, true, false,
                    new LimitedWorkQuery(maxLimit, 5));
            markScheduled(workSpecDao, configuration.d, workPlayList);


            if (eligible != null) {
                // The API 24 items are appended after the limited ones, so both sets go to the
                // same schedulers.
                workPlayList.addAll(eligible);
            }
            playList2 = (List) ApiRequestHelper.E(workSpecDao.a, true, false,
                    new WorkQuery(27));
            db.s();
        } finally {
            // db.f() runs even if a query throws, while db.s() is reached only after all three
            // queries succeed.
            db.f();
        }

        if (workPlayList.size() > 0) {
            WorkItem[] eligibleArray =
                    workPlayList.toArray(new WorkItem[workPlayList.size()]);
            // Delegate to the underlying schedulers.
            for (WorkScheduler scheduler : list) {
                if (scheduler.c()) {
                    scheduler.e(eligibleArray);
                }
            }
        }
        if (playList2.size() > 0) {

            WorkItem[] enqueuedArray =
                    playList2.toArray(new WorkItem[playList2.size()]);

            for (WorkScheduler scheduler : list) {
                if (!scheduler.c()) {
                    scheduler.e(enqueuedArray);
                }
            }

        }
    }
}
