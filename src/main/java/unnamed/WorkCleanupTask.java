/*
 * A zero-argument task whose kind picks one of two maintenance jobs on a WorkEnvironment. Kind 0
 * builds a TaskRunnable over the work database and runs it inside a database transaction. Any
 * other kind cancels scheduled system jobs, runs a blocking database task, then schedules work
 * specs again through WorkSchedulers.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class WorkCleanupTask implements Function0 {
    public final int kind;
    public final WorkEnvironment environment;

    public WorkCleanupTask(WorkEnvironment workEnvironment, int i) {
        this.kind = i;
        this.environment = workEnvironment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        UnitResult unitResult = UnitResult.INSTANCE;
        int i = this.kind;
        WorkEnvironment workEnvironment = this.environment;
        switch (i) {
            case 0:
                TransactionalDatabase database = workEnvironment.workDatabase;
                TaskRunnable taskRunnable = new TaskRunnable(20, database, workEnvironment);
                database.runInTransaction(new WrappedRunnable(taskRunnable, 12));
                return unitResult;
            default:
                WorkDatabase workDatabase = workEnvironment.workDatabase;
                Context context = workEnvironment.context;
                String tag = JobSchedulerHelper.TAG;
                // On API level 34 and above, the scheduler from JobSchedulerProvider is cleared
                // with cancelAll before the per-job pass below.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerProvider.get(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList pendingJobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler);
                // getPendingJobs can return null or an empty list; in both cases nothing is
                // cancelled here.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator it = pendingJobs.iterator();
                    while (it.hasNext()) {
                        JobSchedulerHelper.cancelJobById(jobScheduler, ((JobInfo) it.next()).getId());
                    }
                }
                ((Number) ApiRequestHelper.performBlocking(workDatabase.z().a, false, true, new DatabaseTask(28))).intValue();
                // Runs last, after every pending job found above has been cancelled, using the
                // environment's configuration, database and schedulers.
                WorkSchedulers.scheduleWorkSpecs(workEnvironment.configuration, workEnvironment.workDatabase, workEnvironment.schedulers);
                return UnitResult.INSTANCE;
        }
    }
}
