/*
 * A task whose run() switches on type. Type 9 stores a new decoder format on the player and
 * reports it to analytics listeners. Type 10 reads a stored work spec and then, under the
 * processor's lock, starts the work or joins it to work already enqueued. Any other value runs a
 * supplier and passes its result or error to a callback. The constructor fills three untyped
 * slots, and each branch casts them to the classes it expects, so callers must pass them in the
 * order their type's branch reads them; a mismatch throws ClassCastException in run().
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import androidx.leanback.widget.BaseCardView;
import androidx.media3.common.Format;
import com.welvetro.access.R;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.style.StyleFullscreen;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.media3.exoplayer.ExoPlayer;

// Copies media3 ExoPlayerImpl's format listener, WorkManager Processor.startWork and a future-callback runner (kinds 9, 10 and 11 of PopupHideRunnable).
final class PopupHideRunnableLibraryKinds {
    /**
     * Picks the branch in run(): 9 and 10 are explicit, and every other value takes the callback
     * branch.
     */
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * The type comes last here, after the three slot values, while the fields list it first.
     */
    PopupHideRunnableLibraryKinds(Object obj, Object obj1, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.arg1 = obj1;
        this.arg2 = obj2;
    }

    public void run() {
        switch (this.type) {
            case 9:
                // Type 9 slots: target is an ExpressHolder whose secondary is a
                // PlayerComponentListener, arg1 the new Format and arg2 the DecoderReuseInfo for
                // it.
                ExpressHolder expressHolder = (ExpressHolder) this.target;
                Format format = (Format) this.arg1;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) this.arg2;
                String tag = AppConstants.TAG;
                ExoPlayer player = ((PlayerComponentListener) expressHolder.secondary).player;
                // The format is stored before listeners are notified, so they see the new format.
                player.currentFormat = format;
                AnalyticsDispatcher eventDispatcher = player.eventDispatcher;
                AnalyticsEventTime eventTime = eventDispatcher.newEventTime();
                // One event time object is used both for dispatch and inside the FormatEvent, so
                // listeners and the event share a timestamp; the event id and the last argument
                // are passed through unchanged.
                eventDispatcher.notifyListeners(eventTime, 1017, new FormatEvent(eventTime, format, reuseInfo, 0));
                break;
            case 10:
                // Type 10 slots: target is an ExpressHolder whose primary is the WorkProcessor,
                // and arg1 is the WorkRequest to process.
                ExpressHolder expressHolder1 = (ExpressHolder) this.target;
                WorkRequest workRequest1 = (WorkRequest) this.arg1;
                WorkProcessor workProcessor = (WorkProcessor) expressHolder1.primary;
                WorkGenerationalId id = workRequest1.generationalId;
                String workSpecId = id.workSpecId;
                // The same list goes to the IdCollector used in the transaction and to the
                // WorkerRunner below, so anything the transaction step adds reaches the runner.
                java.util.ArrayList cols = new java.util.ArrayList();
                IdCollector idCollector = new IdCollector(workProcessor, cols, workSpecId, 1);
                // The WorkSpec is read inside a database transaction. A null result means there is
                // nothing to run, so the id is handed to DispatchTask3 and processing stops.
                WorkSpec workSpec =
                        (WorkSpec)
                                workProcessor.database.runInTransaction(
                                        new TransactionBody(idCollector, 11));
                if (workSpec == null) {
                    ConfigSource.get()
                            .error(WorkProcessor.TAG, "Didn't find WorkSpec for id " + id);
                    ((TaskExecutor) workProcessor.taskConfig.executor)
                            .execute(new DispatchTask3(22, workProcessor, id));
                    return;
                }
                synchronized (workProcessor.lock) {
                    // Only when the work is already enqueued: a request of the same generation
                    // joins the existing set, and any other generation is dispatched away instead
                    // of starting.
                    if (workProcessor.isEnqueued(workSpecId)) {
                        Set set = (Set) workProcessor.enqueuedSets.get(workSpecId);
                        // The generation is read from one member of the set; this branch only adds
                        // a request whose generation matches, so the first member stands for the
                        // set.
                        WorkRequest first = (WorkRequest) set.iterator().next();
                        // An enqueued set at generation 2 takes a new request at generation 2; a
                        // request at generation 3 goes to DispatchTask3 instead.
                        if (first.generationalId.generation == id.generation) {
                            set.add(workRequest1);
                            ConfigSource.get()
                                    .debug(
                                            WorkProcessor.TAG,
                                            "Work " + id + " is already enqueued for processing");
                        } else {
                            ((TaskExecutor) workProcessor.taskConfig.executor)
                                    .execute(new DispatchTask3(22, workProcessor, id));
                        }
                        return;
                    }
                    // A stored spec of a different generation is not started.
                    if (workSpec.generation != id.generation) {
                        ((TaskExecutor) workProcessor.taskConfig.executor)
                                .execute(new DispatchTask3(22, workProcessor, id));
                        return;
                    }
                    WorkerRunner runnerHolder =
                            new WorkerRunner(
                                    workProcessor.context,
                                    workProcessor.configuration,
                                    workProcessor.taskConfig,
                                    workProcessor,
                                    workProcessor.database,
                                    workSpec,
                                    cols);
                    // The wrapper, not the bare runner, is what runningWork stores under the spec
                    // id.
                    RunnerHolder workerWrapper = new RunnerHolder(runnerHolder);
                    // The worker body, an ExecuteRunnable of kind 1 on the wrapper, is started
                    // asynchronously in a context merged from the worker's dispatcher and a new
                    // scope; the returned future is what the completion listener attaches to.
                    WorkFuture listenableFuture =
                            IntListUtil.async(
                                    ContextMerger.withContext(
                                            (ChangeEvent) workerWrapper.worker.dispatcher, ScopeFactory.create()),
                                    new ExecuteRunnable(workerWrapper, null, 1));
                    // ChannelDetailTask kind 27 is given the processor, the future and the
                    // wrapper, so it has all three when the work completes.
                    ChannelDetailTask completionTask =
                            new ChannelDetailTask(workProcessor, listenableFuture, workerWrapper, 27);
                    TaskExecutor workTaskExecutor = (TaskExecutor) workProcessor.taskConfig.executor;
                    // The completion listener runs on the task executor, not on the thread that
                    // finished the work.
                    listenableFuture.completion.addListener(completionTask, workTaskExecutor);
                    // Both maps are updated inside the same lock that the checks above use, so a
                    // concurrent request sees this work as enqueued.
                    workProcessor.runningWork.put(workSpecId, workerWrapper);
                    HashSet set = new HashSet();
                    set.add(workRequest1);
                    workProcessor.enqueuedSets.put(workSpecId, set);
                }
                // Reached only when the work was started, since every other path returns earlier;
                // the log call runs after the lock is released.
                ConfigSource.get()
                        .debug(
                                WorkProcessor.TAG,
                                WorkProcessor.class.getSimpleName() + ": processing " + id);
                break;

            default: // 11
                // Every other type: target is the AtomicBoolean flag, arg1 the ResultCallback and
                // arg2 the ResultSupplier.
                AtomicBoolean done = (AtomicBoolean) target;
                ResultCallback callback = (ResultCallback) arg1;
                ResultSupplier computable = (ResultSupplier) arg2;

                // Skipped when done is already set. onSuccess also sits inside the try, so an
                // exception it throws leads to onFailure being called after onSuccess.
                if (!done.get()) {
                    try {
                        // The supplier runs synchronously on the thread that runs this task.
                        callback.onSuccess(computable.invoke());
                    } catch (Throwable e) {
                        callback.onFailure(e);
                    }
                }
                break;
        }
    }
}
