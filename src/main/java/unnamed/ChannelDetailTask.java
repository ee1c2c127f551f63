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
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.InitialScreenActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ResetFranchiseActivity;
import com.welvetro.access.comman.MyA3LMessagingService;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.fragment.AllDeviceFragment;
import com.welvetro.access.fragment.DeviceLoginCallback;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleFullscreen;
import com.welvetro.access.model.style.StyleHeader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.media3.exoplayer.ExoPlayer;
import com.bumptech.glide.request.RequestOptions;

/**
 * One Runnable serves many unrelated jobs chosen by taskId. arg1 to arg3 must hold exactly the
 * types that branch casts to, or a ClassCastException is thrown when it runs.
 */
public final class ChannelDetailTask implements Runnable {

    public final Object arg1, arg2, arg3;
    public final int taskId;

    /**
     * The handler is stored in arg3 and the third parameter in arg2, which is not the parameter
     * order.
     */
    public ChannelDetailTask(Object arg1, Handler handler, Object arg2, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = handler;
    }

    public ChannelDetailTask(Object arg1, Object arg2, Object arg3, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Always runs task 23. The service is not stored, regionId goes to arg2 and context to arg3.
     */
    public ChannelDetailTask(MyA3LMessagingService service, MiddlewareClient middlewareClient, Context context, String regionId) {
        this.taskId = 23;
        this.arg1 = middlewareClient;
        this.arg3 = context;
        this.arg2 = regionId;
    }



    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                AllDeviceFragment.DeviceListFragment fragment = (AllDeviceFragment.DeviceListFragment) arg1;
                String deviceId = (String) arg2;
                Handler handler = (Handler) arg3;
                // Sends the device request with the stored token once online. Results reach the
                // fragment through the handler passed in arg3.
                retrofit2.Call<String> call = ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(fragment.context).getMiddleware()).create(MiddlewareClient.class))
                        .sendDeviceRequest(AppPrefs.getLoginToken(fragment.context), deviceId);
                ApiClient.callWhenOnline(fragment.context, call, new DeviceLoginCallback(fragment, handler));
                return;
            }
            case 1:
                AppActivity.invokeSetStyleHeader((AppActivity) arg1, (StyleBody) arg2, (StyleHeader) arg3);
                return;
            case 2: {
                ApiRequest2 holder = (ApiRequest2) arg1;
                Format format = (Format) arg2;
                PlaybackListener listener = (PlaybackListener) arg3;
                ComponentListener componentListener = (ComponentListener) holder.second;
                String deviceInfo = AppConstants.DEVICE_INFO;
                ExoPlayer player = ((PlayerComponentListener) componentListener).player;
                player.inputFormat = format;
                Dispatcher dispatcher = player.analyticsDispatcher;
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
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The callback is posted only while the handler's looper thread is alive; a
                    // post to a dead thread would never run.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new CallbackRunnable(callback, 12));
                    }
                    // The counter and executor are touched only under releaseLock. After shutdown
                    // the field is null, so this executor is never reused.
                    synchronized (AudioTrackCleanup.releaseLock) {
                        // the last pending release shuts the shared executor down
                        if (--AudioTrackCleanup.pendingReleaseCount == 0) {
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
                    WorkCanceler.cancel(processor, workId);
                }
                return;
            }
            case 5: {
                CrashReporterHolder holder = (CrashReporterHolder) arg1;
                String key = (String) arg2;
                String value = (String) arg3;
                CrashHandler ffmpegDecoder = holder.crashHandler;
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
                    handler.handleIntent(intent);
                } finally {
                    (taskCompletionSource = (TaskCompletionSource<Void>) arg3).setResult(null);
                }
                return;
            }
            case 13:
                FullEPGActivity.loadBannerImage((FullEPGActivity) arg1, (StyleFullscreen) arg2, (RequestOptions) arg3);
                return;
            case 14:
                FullEPGActivity.invokeSetStyleHeader((FullEPGActivity) arg1, (StyleBody) arg2, (StyleHeader) arg3);
                return;
            case 15:
                FullEPGActivity.invokeCurrentDateTimeUpdate((FullEPGActivity) arg1, (SimpleDateFormat) arg2, (Calendar) arg3);
                return;
            case 16:
                InitialScreenActivity.runProvisioningWithId((InitialScreenActivity) arg1, (retrofit2.Call) arg2, (Handler) arg3);
                return;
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
                    callback.onSuccess(null);
                } catch (Throwable th) {
                    callback.onFailure(th);
                }
                return;
            }
            case 18: {
                LiveTvLandingController fragment = (LiveTvLandingController) arg1;
                MiddlewareClient middlewareClient = (MiddlewareClient) arg2;
                Handler handler = (Handler) arg3;
                MasterActivity activity = fragment.activity;
                ApiClient.callWhenOnline(activity, middlewareClient.getLanding(activity.loadToken(), activity.getExtraParameters()), new RendererHolder(0, fragment, handler));
                return;
            }
            case 19:
                MasterActivity.dispatchEpgCallback((MasterActivity) arg1, (Handler) arg3, (EpgCallback) arg2);
                return;
            case 20: {
                TrackSelectionHolder holder = (TrackSelectionHolder) arg1;
                SampleHolder sampleHolder = (SampleHolder) arg2;
                Renderer renderer = (Renderer) arg3;
                Dispatcher dispatcher = holder.dispatcher;
                LockHolder lockHolderVar = sampleHolder.build();
                CanvasOwner rendererOwner = dispatcher.queueTracker;
                PlayerBase lastCompletedOperation = dispatcher.player;
                lastCompletedOperation.getClass();
                rendererOwner.getClass();
                // The period queue is always replaced with a copy of the built list. Playing and
                // reading periods change only when that list is non-empty.
                rendererOwner.periodQueue = ImmutableList.copyOf(lockHolderVar);
                if (!lockHolderVar.isEmpty()) {
                    rendererOwner.playingPeriod = (Renderer) lockHolderVar.get(0);
                    renderer.getClass();
                    rendererOwner.readingPeriod = renderer;
                }
                // The current period is computed only when it is not already set.
                if (((Renderer) rendererOwner.currentPeriod) == null) {
                    rendererOwner.currentPeriod = CanvasOwner.findCurrentPeriod(lastCompletedOperation, (ImmutableList) rendererOwner.periodQueue, (Renderer) rendererOwner.playingPeriod, (SurfaceConfig) rendererOwner.period);
                }
                rendererOwner.updateTimelines(((ExoPlayer) lastCompletedOperation).getCurrentTimeline());
                return;
            }
            case 21: {
                DispatchHolder holder = (DispatchHolder) arg1;
                Pair result = (Pair) arg2;
                TaskResult taskResult = (TaskResult) arg3;
                Dispatcher messageDispatcher = ((Dispatcher) holder.source.eventDispatcher);
                messageDispatcher.onEvent(((Integer) result.first).intValue(), ((Renderer) result.second), taskResult);
                return;
            }
            case 22: {
                DispatchHolder holder = (DispatchHolder) arg1;
                Pair result = (Pair) arg2;
                Exception exception = (Exception) arg3;
                Dispatcher messageDispatcher = ((Dispatcher) holder.source.eventDispatcher);
                messageDispatcher.onError(((Integer) result.first).intValue(), ((Renderer) result.second), exception);
                return;
            }
            case 23: {
                MiddlewareClient middlewareClient = (MiddlewareClient) arg1;
                Context context = (Context) arg3;
                String regionId = (String) arg2;
                int requestCode = MyA3LMessagingService.requestCode;
                // No activity is passed, and results go to a DeviceUpdateCallback built on the
                // context.
                ApiClient.callWhenOnline(null, middlewareClient.updateDevice(AppPrefs.getLoginToken(context), regionId), new DeviceUpdateCallback(context));
                return;
            }
            case 24: {
                Context application = (MyApplication) arg1;
                LoginUserDatum user = (LoginUserDatum) arg2;
                EpgCallback callback = (EpgCallback) arg3;
                boolean initialized = MyApplication.initialized;
                ApiClient.callWhenOnline(null,
                        ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(application.getApplicationContext()).getMiddleware()).create(MiddlewareClient.class))
                                .registerDevice(AppPrefs.getLoginToken(application), MasterActivity.getDeviceID(), user.getUserId()),
                        new IndexedCallback(application, callback, user, 29, false));
                return;
            }
            case 25: {
                ProcessingHolder holder = (ProcessingHolder) arg1;
                SinkListener videoSinkExceptionHolder = (SinkListener) arg2;
                VideoFrameProcessingException e2 = (VideoFrameProcessingException) arg3;
                videoSinkExceptionHolder.onError(new VideoSinkException(e2, Objects.requireNonNull(holder.inputFormat)));
                return;
            }
            case 26: {
                ResourceHolder holder = (ResourceHolder) arg1;
                SurfaceView surfaceView = (SurfaceView) arg2;
                ActionRunnable4 preDrawListener = (ActionRunnable4) arg3;
                holder.getClass();
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                // With no root surface control nothing happens, and the pre-draw listener does not
                // run.
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup syncGroup = SyncGroupFactory.create();
                    holder.target = syncGroup;
                    // Adding to the sync group must succeed. The listener runs after the add and
                    // before apply.
                    Preconditions2.checkState(syncGroup.add(rootSurfaceControl, new DeferredTask(6)));
                    preDrawListener.run();
                    SurfaceControlHelper.apply(rootSurfaceControl, ExecutorProvider.create());
                    return;
                }
                return;
            }
            case 27:
                onWorkExecuted();
                return;
            case 28:
                ResetFranchiseActivity.dispatchSetProvisioningWithId((ResetFranchiseActivity) arg1, (String) arg2, (Handler) arg3);
                return;
            // Any taskId not listed above, negative or 29 and up, lands here. It expects an
            // AppsFragment, a List and a Handler.
            default: {
                AppsFragment fragment = (AppsFragment) arg1;
                Handler handler = (Handler) arg3;
                List apps = (List) arg2;
                retrofit2.Call<String> call = ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(fragment.activity).getControl()).create(MiddlewareClient.class))
                        .getAppsList(fragment.activity.loadToken(), AppPrefs.getLoginUserDatum(fragment.activity).getUserId(), MasterActivity.getDeviceID(),
                                AppPrefs.getProvisioningModel(fragment.activity).getRegionId(), MasterActivity.getDeviceType());
                ApiClient.callWhenOnline(fragment.activity, call, new AppsListCallback(fragment, handler, apps));
                return;
            }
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
            FontProviderConfig fontRequest = TypeConverters.createFontConfig(emojiRequest.context);
            if (fontRequest == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            } else {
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
            reschedule = (Boolean) result.future.get();
        } catch (InterruptedException | ExecutionException e) {
            // a failed or interrupted result keeps the default of rescheduling
        }
        synchronized (scheduler.lock) {
            WorkKey key = WorkIds.idOf(worker.workSpec);
            String workSpecId = key.workSpecId;
            // Removes only if the registered worker is this same one, so a newer worker for the
            // same id is kept.
            if (scheduler.getWorker(workSpecId) == worker) {
                scheduler.removeWorker(workSpecId);
            }
            WorkLogger.get().debug(Scheduler.TAG, Scheduler.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
            ArrayList listeners = scheduler.listeners;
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
