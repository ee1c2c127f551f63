/*
 * Runs one small job picked by taskId. Each job reads its inputs from arg1 to arg3 and casts them
 * to the types it needs. Most jobs pass a value, result or error on to a player, audio, work,
 * crash-report, HTTP, transition or surface object held in those arguments. Cases 11 and 27 are
 * moved into private helpers. A taskId with no matching case returns without doing anything, and
 * arguments of the wrong type for a case fail with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.window.SurfaceSyncGroup;

import androidx.media3.common.Format;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.media3.exoplayer.ExoPlayer;

// The kinds of ChannelDetailTask that copy library internals (media3 player, audio sink, media
// source and video sink events, WorkManager work cancelling and scheduling, Crashlytics custom keys,
// Retrofit's executor callback, fragment transitions, emoji2 font loading, Firebase Messaging
// intent handling, PlayerView surface sync), moved here unchanged; excluded from the build.
final class ChannelDetailTaskLibraryKinds implements Runnable {

    /**
     * What each argument means depends on taskId. The fields are final, so an instance always runs
     * the same job with the same inputs.
     */
    public final Object arg1, arg2, arg3;
    public final int taskId;

    public ChannelDetailTaskLibraryKinds(Object arg1, Object arg2, Object arg3, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 2: {
                ApiRequest2 holder = (ApiRequest2) arg1;
                Format format = (Format) arg2;
                PlaybackListener listener = (PlaybackListener) arg3;
                // holder.second is the component listener whose player receives the new input
                // format.
                ComponentListener componentListener = (ComponentListener) holder.second;
                String deviceInfo = AppConstants.DEVICE_INFO;
                ExoPlayer player = ((PlayerComponentListener) componentListener).player;
                // The player's inputFormat is updated first. The event carrying the same format is
                // then sent with id 1009.
                player.inputFormat = format;
                Dispatcher dispatcher = player.analyticsDispatcher;
                // The event context is read once and used both to address the event and inside
                // FormatEvent.
                EventContext eventContext = dispatcher.currentEventContext();
                dispatcher.send(eventContext, 1009, new FormatEvent(eventContext, format, listener, 1));
                return;
            }
            case 3: {
                AudioTrack audioTrack = (AudioTrack) arg1;
                Handler handler = (Handler) arg3;
                ReleaseCallback callback = (ReleaseCallback) arg2;
                // The finally block posts the callback and counts the release as done even when
                // flush or release throws.
                try {
                    // Flush discards any queued audio before release frees the track.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The callback is posted only while the handler's looper thread is alive; a
                    // post to a dead thread would never run.
                    if (handler.getLooper().getThread().isAlive()) {
                        // The release callback is wrapped in a CallbackRunnable of kind 12 and run
                        // on the handler's thread.
                        handler.post(new CallbackRunnable(callback, 12));
                    }
                    // The counter and executor are touched only under releaseLock. After shutdown
                    // the field is null, so this executor is never reused.
                    synchronized (AudioTrackCleanup.releaseLock) {
                        // the last pending release shuts the shared executor down
                        if (--AudioTrackCleanup.pendingReleaseCount == 0) {
                            // Example: with two releases pending the count is 2. The first release
                            // drops it to 1 and keeps the executor; the second reaches 0 and shuts
                            // the executor down.
                            ExecutorService executor = AudioTrackCleanup.releaseExecutor;
                            executor.shutdown();
                            AudioTrackCleanup.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 4: {
                WorkDatabase database = (WorkDatabase) arg1;
                String tag = (String) arg2;
                ProcessorHandle processor = (ProcessorHandle) arg3;
                WorkSpecQueries queries = database.z();
                // Every work id the query returns for the tag is cancelled in turn.
                for (String workId : (List<String>) DatabaseRunner.query(queries.database, true, false, new StringQuery(tag, 11))) {
                    // Each id is cancelled through the same processor handle, one at a time, in
                    // the order the query returned them.
                    WorkCanceler.cancel(processor, workId);
                }
                return;
            }
            case 5: {
                CrashReporterHolder holder = (CrashReporterHolder) arg1;
                String key = (String) arg2;
                String value = (String) arg3;
                CrashHandler ffmpegDecoder = holder.crashHandler;
                // This getClass call acts as a null check: a null crashHandler throws a
                // NullPointerException before any attribute is set.
                ffmpegDecoder.getClass();
                try {
                    CompositeWithFallback compositeFilter = ffmpegDecoder.metadata;
                    ((KeyValueStore) compositeFilter.store).setAttribute(key, value);
                } catch (IllegalArgumentException e) {
                    Context context;
                    // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE. A debuggable app rethrows the
                    // error. Otherwise, or with a null context, it is logged and ignored.
                    if (!((context = ffmpegDecoder.context) != null && (context.getApplicationInfo().flags & 2) != 0)) {
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    } else {
                        throw e;
                    }
                }

                return;
            }
            case 6: {

                ApiRequest2 holder = (ApiRequest2) arg1;
                HttpCallback callback = (HttpCallback) arg2;
                HttpResponse response = (HttpResponse) arg3;
                // holder.second is the raw call that both outcomes are reported against.
                RawCall call = (RawCall) holder.second;
                // A cancelled call reports an IOException("Canceled") in place of delivering the
                // response.
                if (call.state.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            case 7: {
                ApiRequest2 holder = (ApiRequest2) arg1;
                HttpCallback callback = (HttpCallback) arg2;
                Throwable failure = (Throwable) arg3;
                // The failure is passed on unchanged, together with the same raw call.
                callback.onFailure((RawCall) holder.second, failure);
                return;
            }
            case 8: {
                TransitionHolder holder = (TransitionHolder) arg1;
                View view = (View) arg2;
                Completable completable = (ViewTransitionEnd) arg3;
                // The view transition is ended before the completable is completed.
                holder.container.endViewTransition(view);
                completable.complete();
                return;
            }
            case 9: {
                ResultHolder holder = (ResultHolder) arg1;
                ResultListener listener = (ResultListener) arg2;
                Exception result = (Exception) arg3;
                // The error case here and the event case below both read the window index and
                // period id from ResultHolder unchanged; only the listener method differs.
                listener.onError(holder.windowIndex, holder.periodId, result);
                return;
            }
            case 10: {
                ResultHolder holder = (ResultHolder) arg1;
                ResultListener listener = (ResultListener) arg2;
                TaskResult result = (TaskResult) arg3;
                listener.onEvent(holder.windowIndex, holder.periodId, result);
                return;
            }
            case 11:
                loadEmojiFont();
                return;
            case 12: {
                IntentHandler handler = (IntentHandler) arg1;
                Intent intent = (Intent) arg2;
                TaskCompletionSource<Void>  taskCompletionSource;
                // The task result is set even if handleIntent throws, so waiters are released. The
                // exception still propagates.
                try {
                    // arg3 is cast only inside finally, so an argument of the wrong type there
                    // fails after the intent has already been handled.
                    handler.handleIntent(intent);
                } finally {
                    (taskCompletionSource = (TaskCompletionSource<Void>) arg3).setResult(null);
                }
                return;
            }
            case 17: {
                AtomicBoolean canceled = (AtomicBoolean) arg1;
                AsyncCallback callback = (AsyncCallback) arg2;
                ThrowingAction action = (ThrowingAction) arg3;
                // Cancellation is checked only once, before the action starts, and is not seen
                // later.
                if (canceled.get()) {
                    return;
                }
                // A Throwable from onSuccess is also delivered to onFailure, so the callback may
                // receive both.
                try {
                    action.invoke();
                    // onSuccess receives null because the action produces no result value.
                    callback.onSuccess(null);
                } catch (Throwable th) {
                    callback.onFailure(th);
                }
                return;
            }
            case 20: {
                TrackSelectionHolder holder = (TrackSelectionHolder) arg1;
                SampleHolder sampleHolder = (SampleHolder) arg2;
                Renderer renderer = (Renderer) arg3;
                Dispatcher dispatcher = holder.dispatcher;
                // The sample holder builds the list that becomes the new period queue.
                LockHolder lockHolderVar = sampleHolder.build();
                CanvasOwner rendererOwner = dispatcher.queueTracker;
                PlayerBase lastCompletedOperation = dispatcher.player;
                // These two getClass calls throw when the player or the queue tracker is null,
                // before any state has been changed.
                lastCompletedOperation.getClass();
                rendererOwner.getClass();
                // The period queue is always replaced with a copy of the built list. Playing and
                // reading periods change only when that list is non-empty.
                rendererOwner.periodQueue = ImmutableList.copyOf(lockHolderVar);
                if (!lockHolderVar.isEmpty()) {
                    rendererOwner.playingPeriod = (Renderer) lockHolderVar.get(0);
                    // A null renderer throws here before it can become the reading period.
                    // Example: a built list [a, b] makes a the playing period and renderer the
                    // reading period.
                    renderer.getClass();
                    rendererOwner.readingPeriod = renderer;
                }
                // The current period is computed only when it is not already set.
                if (((Renderer) rendererOwner.currentPeriod) == null) {
                    // The current period is found from the player, the new queue, the playing
                    // period and the tracker's period.
                    rendererOwner.currentPeriod = CanvasOwner.findCurrentPeriod(lastCompletedOperation, (ImmutableList) rendererOwner.periodQueue, (Renderer) rendererOwner.playingPeriod, (SurfaceConfig) rendererOwner.period);
                }
                // The timelines are refreshed from the player's current timeline on every run,
                // whether or not the queue gained entries.
                rendererOwner.updateTimelines(((ExoPlayer) lastCompletedOperation).getCurrentTimeline());
                return;
            }
            case 21: {
                DispatchHolder holder = (DispatchHolder) arg1;
                Pair result = (Pair) arg2;
                TaskResult taskResult = (TaskResult) arg3;
                Dispatcher messageDispatcher = ((Dispatcher) holder.source.eventDispatcher);
                // result.first is unboxed to int, so a null first throws; result.second is cast to
                // Renderer.
                messageDispatcher.onEvent(((Integer) result.first).intValue(), ((Renderer) result.second), taskResult);
                return;
            }
            case 22: {
                DispatchHolder holder = (DispatchHolder) arg1;
                Pair result = (Pair) arg2;
                Exception exception = (Exception) arg3;
                Dispatcher messageDispatcher = ((Dispatcher) holder.source.eventDispatcher);
                // The pair is unpacked the same way as in the event case, and the exception is
                // forwarded to onError.
                messageDispatcher.onError(((Integer) result.first).intValue(), ((Renderer) result.second), exception);
                return;
            }
            case 25: {
                ProcessingHolder holder = (ProcessingHolder) arg1;
                SinkListener videoSinkExceptionHolder = (SinkListener) arg2;
                VideoFrameProcessingException e2 = (VideoFrameProcessingException) arg3;
                // requireNonNull throws when the holder has no input format yet, so in that case
                // the sink listener is never called.
                videoSinkExceptionHolder.onError(new VideoSinkException(e2, Objects.requireNonNull(holder.inputFormat)));
                return;
            }
            case 26: {
                ResourceHolder holder = (ResourceHolder) arg1;
                SurfaceView surfaceView = (SurfaceView) arg2;
                ActionRunnable4 preDrawListener = (ActionRunnable4) arg3;
                // The holder must not be null; this check runs before the surface is touched.
                holder.getClass();
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                // With no root surface control nothing happens, and the pre-draw listener does not
                // run.
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup syncGroup = SyncGroupFactory.create();
                    // The group is stored on holder.target before anything is added to it.
                    holder.target = syncGroup;
                    // Adding to the sync group must succeed. The listener runs after the add and
                    // before apply.
                    Preconditions2.checkState(syncGroup.add(rootSurfaceControl, new DeferredTask(6)));
                    preDrawListener.run();
                    // Apply runs with a new executor from ExecutorProvider.create().
                    SurfaceControlHelper.apply(rootSurfaceControl, ExecutorProvider.create());
                    return;
                }
                return;
            }
            case 27:
                onWorkExecuted();
                return;
        }
    }

    /**
     * Any failure, including a missing font provider, goes to onFailed and shuts the executor
     * down. On success the executor stays with the loader.
     */
    private void loadEmojiFont() {
        EmojiRequest emojiRequest = (EmojiRequest) arg1;
        EmojiLoadCallback emojiLoadCallback = (EmojiLoadCallback) arg2;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) arg3;
        try {
            FontProviderState loader2;
            // A null config means the device has no font provider. Throwing here sends that case
            // through the same catch as every other failure.
            FontProviderConfig fontRequest = TypeConverters.createFontConfig(emojiRequest.context);
            if (fontRequest == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            } else {
                // The loader is cast to both FontProviderState and Listener2. A loader of any
                // other type throws a ClassCastException, which the catch below handles.
                loader2 = (FontProviderState) (Listener2) fontRequest.loader;
                // The executor is set under the loader's lock before the load is started.
                synchronized (loader2.lock) {
                    loader2.executor = threadPoolExecutor;
                }
                ((Listener2) fontRequest.loader).onEvent(new FontRequestCallback(emojiLoadCallback, threadPoolExecutor));
                return;
            }

        } catch (Throwable th) {
            emojiLoadCallback.onFailed(th);
            // After a failure the executor is shut down and accepts no further tasks.
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Unregisters the finished worker and tells every listener, all under the scheduler lock.
     */
    private void onWorkExecuted() {
        Scheduler scheduler = (Scheduler) arg1;
        ResultFuture result = (ResultFuture) arg2;
        WorkInfoHolder worker = (WorkInfoHolder) arg3;
        // An interrupted or failed future leaves reschedule true.
        boolean reschedule = true;
        try {
            // get blocks until the worker's future completes. A null Boolean throws on unboxing,
            // and that exception is not caught here.
            reschedule = (Boolean) result.future.get();
        } catch (InterruptedException | ExecutionException e) {
            // a failed or interrupted result keeps the default of rescheduling
        }
        synchronized (scheduler.lock) {
            // The key comes from the worker's workSpec. Its workSpecId is used for the registry
            // lookup, the log line and every listener call.
            WorkKey key = WorkIds.idOf(worker.workSpec);
            String workSpecId = key.workSpecId;
            // Removes only if the registered worker is this same one, so a newer worker for the
            // same id is kept.
            if (scheduler.getWorker(workSpecId) == worker) {
                scheduler.removeWorker(workSpecId);
            }
            WorkLogger.get().debug(Scheduler.TAG, Scheduler.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
            ArrayList listeners = scheduler.listeners;
            // The size is read once, so the loop covers the listeners present on entry. They are
            // called in list order while scheduler.lock is still held.
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Object listener = listeners.get(i);
                i++;
                ((ExecutionListener) listener).onExecuted(key, reschedule);
            }
        }
    }
}
