/*
 * Runs one of two jobs, chosen by mode, when the runnable executes. Mode 3 checks that the current
 * Binder caller is this app. It then records in preferences that the notification proxy was
 * initialized, sets or clears the notification delegate, and always completes a
 * TaskCompletionSource. Mode -1 drains the pending-task queue of a DrmConfigBuilder one task at a
 * time, holding the builder's lock only while polling, then runs a final task and sends any
 * exception to the builder's error handler. Any other mode returns at once, and the two
 * constructors differ only in argument order while setting the same fields.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.media.tv.TvContract;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.EPGModel;
import com.welvetro.access.workers.FetchEPGWorker;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

// Copies of library callbacks once merged into MultiTaskRunnable (FirebaseMessaging notification delegate, media3 frame-processing task queue); they reach private library members (excluded from the build).
public final class MultiTaskRunnableLibraryKinds implements Runnable {
    /**
     * Chooses the branch in run(). Values other than 3 and -1 make run() return without touching
     * first, second or flag.
     */
    public final int mode;

    public final Object first;
    public final Object second;
    /**
     * Its meaning depends on mode: enable versus disable in mode 3, and skip-if-released in mode
     * -1.
     */
    public final boolean flag;


    public MultiTaskRunnableLibraryKinds(Object first, Object second, boolean flag, int mode) {
        super();
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public MultiTaskRunnableLibraryKinds(Object first, boolean flag, Object second, int mode) {
        super();
        this.mode = mode;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 3: {

                // first is a Context, second a TaskCompletionSource, and flag asks to enable the
                // delegate.
                Context context = (Context) this.first;
                boolean enabled = this.flag;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                boolean z = false;
                try {
                    // Binder.getCallingUid gives the uid of the process whose binder transaction
                    // is being handled, or this process's own uid when no transaction is in
                    // progress. A direct call from the app's own thread therefore passes the
                    // check.
                    int callingUid = Binder.getCallingUid();
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // Work goes ahead only when the caller's uid matches this app's uid. Otherwise
                    // only an error is logged.
                    if (callingUid == applicationInfo.uid) {
                        z = true;
                    }
                    if (!z) {

                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    } else {
                        // The preferences come from TypeUtils, so the flag lands in whatever store
                        // that helper returns for this context.
                        SharedPreferences preferences = TypeUtils.getPreferences(context);

                        SharedPreferences.Editor edit = preferences.edit();
                        // The initialized flag is written before the delegate is changed.
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();

                        // The same manager serves both the enable and the disable path below.
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);

                        if (enabled) {
                            NotificationDelegateHelper.setGmsDelegate(notificationManager);
                            return;
                        }

                        // Disabling clears the delegate only when it is currently the GMS package,
                        // so any other delegate is left in place.
                        if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            NotificationDelegateHelper.clearDelegate(notificationManager);
                        }
                        return;
                    }
                } finally {
                    // Completes the task with null on every path, including early returns and
                    // exceptions. Exceptions still propagate.
                    taskCompletionSource.trySetResult(null);
                }
                // Reached only from the logging branch, because the enable and disable paths
                // return inside the try.
                return;
            }

            case -1: {

                // first is a DrmConfigBuilder, second a task run after the queue is drained, and
                // flag allows skipping once released.
                DrmConfigBuilder drmConfigBuilder = (DrmConfigBuilder) this.first;
                // With the builder released and this flag false, the queue is still drained and
                // the final task still runs.
                boolean z = this.flag;
                Task2 futureToObserver = (Task2) this.second;
                try {
                    synchronized (drmConfigBuilder.lock) {
                        // Nothing runs only when the builder is released and flag is set.
                        if (drmConfigBuilder.released && z) {
                            return;
                        }
                    }
                    while (true) {
                        Task2 task;
                        // The lock is held only to poll, so other threads can enqueue while a task
                        // runs. Tasks added meanwhile are drained by this same loop.
                        synchronized (drmConfigBuilder.lock) {
                            // pendingTasks must be an ArrayDeque. poll returns null once it is
                            // empty, and that ends the loop.
                            task = (Task2) ((ArrayDeque) drmConfigBuilder.pendingTasks).poll();
                        }
                        if (task == null) {
                            break;
                        } else {
                            // Runs outside the lock on the current thread, so a task that enqueues
                            // more work is picked up by the next poll.
                            task.run();
                        }
                    }
                    // Runs only after a poll found the queue empty, on the same thread and without
                    // the lock.
                    futureToObserver.run();
                    return;
                } catch (Exception e) {
                    // An exception from any task goes to handleError. Tasks not yet polled stay
                    // queued, and futureToObserver is skipped if it had not started.
                    drmConfigBuilder.handleError(e);
                    // The exception is handed over and run() returns normally, so an executor
                    // running this never sees the failure.
                    return;
                }
            }



        }
    }
}
