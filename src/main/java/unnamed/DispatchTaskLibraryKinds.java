/*
 * Runs one of four jobs picked by caseId, each reading its inputs from the four untyped argument
 * fields. Case 4 schedules a transport event on a named backend and reports the outcome to a
 * callback. Cases 7 and 8 pass a channel request and its items to a LiveTvCallback. Case 9 cancels
 * one work spec on every scheduler and then schedules the stored specs again. Case 13 writes a
 * session's user id, key data and rollout state to storage. Any other caseId does nothing, and
 * nothing is returned.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.work.impl.WorkDatabase;
import com.welvetro.access.activities.AllDeviceActivity;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.InitialScreenActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.fragment.AllDeviceFragment;
import com.welvetro.access.fragment.LoginCallback;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.login.LoginModel;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleProgramguide;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.tutorials.UserGuide;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

// Kinds of DispatchTask that copy library internals (datatransport scheduler, mediarouter route updates, WorkManager rescheduling, Firebase Crashlytics session writer); kept out of the build.
final class DispatchTaskLibraryKinds implements Runnable {
    /**
     * Values other than 4, 7, 8, 9 and 13 fall through the switch with no effect.
     */
    public final int caseId;
    /**
     * The type each argument field must hold depends on caseId, as the casts in run() show;
     * thirdArg and fourthArg are read in swapped roles in several cases.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public DispatchTaskLibraryKinds(int caseId, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }
    /**
     * Each case casts its arguments to fixed types; a task built with a caseId that doesn't match
     * its arguments fails with ClassCastException when run.
     */
    @Override
    public final void run() {
        switch(this.caseId) {
            case 4: {
                TransportScheduler scheduler = (TransportScheduler)this.firstArg;
                TransportTarget target = (TransportTarget)this.secondArg;
                // Steps before the try block, such as reading backendName from a null target or a
                // failed cast, throw out of run() instead of reaching the callback.
                String backendName = target.backendName;
                ScheduleCallback scheduleCallback = (ScheduleCallback)this.fourthArg;
                TransportEvent event = (TransportEvent)this.thirdArg;
                // Throws NullPointerException early if the scheduler is null.
                scheduler.getClass();
                Logger logger = TransportScheduler.LOGGER;
                try {
                    EventBackend backend = scheduler.backendRegistry.get(backendName);
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException rather than thrown.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        scheduleCallback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The event is passed through the backend's decorate step first, and the
                        // result of that step is what the SchedulerTask carries.
                        TransportEvent decorated = ((EventBackendImpl) backend).decorate(event);
                        // The guard runs a SchedulerTask of kind 1 holding the scheduler, target
                        // and decorated event.
                        scheduler.guard.runGuarded(new SchedulerTask(scheduler, target, decorated, 1));
                        // A null passed to the callback signals that the event was handed to the
                        // guard; any exception, including one from decorate, reaches the callback
                        // instead.
                        scheduleCallback.onSchedule(null);
                    }
                } catch (Exception e) {
                    // getMessage() can be null, which string concatenation prints as "null".
                    logger.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onSchedule(e);
                }
                break;
            }
            case 7: {
                ChannelSource source = (ChannelSource)this.firstArg;
                ((LiveTvCallback)this.secondArg).updateItems(source, (ChannelRequest)this.fourthArg, (ArrayList)this.thirdArg);
                break;
            }
            case 8: {
                ChannelSource source = (ChannelSource)this.firstArg;
                ((LiveTvCallback)this.secondArg).updateItems(source, (ChannelRequest)this.fourthArg, (Collection)this.thirdArg);
                break;
            }
            case 9: {
                List schedulers = (List)this.firstArg;
                // Only the key's workSpecId is used.
                WorkKey key = (WorkKey)this.secondArg;
                WorkConfiguration configuration = (WorkConfiguration)this.fourthArg;
                WorkDatabase database = (WorkDatabase)this.thirdArg;
                // Every scheduler cancels the work spec before the specs are scheduled again, so
                // the same spec never runs twice across schedulers.
                Iterator iterator = schedulers.iterator();
                while(iterator.hasNext()) {
                    WorkScheduler scheduler = (WorkScheduler)iterator.next();
                    // Cancels run in list order. An exception from one scheduler stops the loop
                    // and skips the rescheduling below.
                    scheduler.cancel(key.workSpecId);
                }

                // With an empty scheduler list the loop is skipped, and scheduleWorkSpecs still
                // receives the empty list.
                WorkSchedulers.scheduleWorkSpecs(configuration, database, schedulers);
                break;
            }
            case 13: {
                PendingWriteState state = (PendingWriteState)this.firstArg;
                String sessionId = (String)this.secondArg;
                Map keyData = (Map)this.fourthArg;
                List rollouts = (List)this.thirdArg;
                StorageWriter storage = (StorageWriter)state.storage;
                // Only the reference of the AtomicMarkableReference is read; its mark plays no
                // part here.
                AtomicMarkableReference userIdRef = (AtomicMarkableReference)state.userIdRef;

                // Each part is written only when present: the user id when not null, key data and
                // rollouts when not empty.
                if ((String) userIdRef.getReference() != null) {
                    storage.writeUserId(sessionId, (String) userIdRef.getReference());
                }

                if (!keyData.isEmpty()) {
                    storage.writeKeyData(sessionId, keyData, false);
                }

                if (!rollouts.isEmpty()) {
                    // FileOutputStream truncates, so any earlier rollout state in this session's
                    // file is replaced, not appended to.
                    File file = storage.files.getSessionFile(sessionId, "rollouts-state");
                    // Never true, because the enclosing check already excludes an empty list.
                    if (rollouts.isEmpty()) {
                        StorageWriter.deleteWithReason(file, "Rollout state is empty for session: " + sessionId);
                    } else {
                        BufferedWriter writer = null;

                        try {
                            // Serialization runs before the file is opened. If serialization,
                            // opening or writing fails, the catch deletes the file, so a failure
                            // leaves no state file rather than a partial one.
                            String serialized = StorageWriter.serializeRollouts(rollouts);
                            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StorageWriter.CHARSET));
                            writer.write(serialized);
                            writer.flush();
                        } catch (Exception e) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                            StorageWriter.deleteQuietly(file);
                        } finally {
                            // Runs on every path, including when writer is still null because
                            // serialization or opening failed.
                            StreamUtils.closeQuietly(writer, "Failed to close rollouts state file.");
                        }
                    }
                }
                break;
            }
        }
    }
}
