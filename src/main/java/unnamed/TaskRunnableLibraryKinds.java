/*
 * Runs one of many small deferred jobs chosen by kind, each reading its inputs from target and
 * arg. The jobs cover the error text of a date input, tracking futures, applying state updates,
 * setting up the audio service and audio routing, sending playback analytics events, and
 * cancelling work. Others return barcode scan results, fan results out to subscribers, record
 * non-fatal errors and a truncated string for the crash controller, and run a task under a given
 * thread priority and StrictMode policy. The two constructors fix kind at 0 and 27, and the
 * private helpers serve kinds 22, 23 and 26.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import androidx.work.impl.WorkDatabase;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.BackgroundServices;
import com.welvetro.access.fragment.ResultNotifier;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicMarkableReference;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

// Kinds of TaskRunnable that copy library internals (material date picker, Guava futures, media3 audio and analytics, WorkManager, zxing scanner, Firebase Crashlytics, datastore, thread config); kept out of the build.
final class TaskRunnableLibraryKinds implements Runnable {
    /**
     * Selects the branch in run; a kind without its own case, such as 2 or 17, runs the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        final int kind = this.kind;
        // Stays null unless kind 21 writes the scan frame to a cache file; while it is null, the
        // image path extra is left out of the result intent.
        String imagePath = null;
        switch (kind) {
            // Builds a three-line error for the layout: a fixed string resource, a line holding
            // the text from arg, and a line holding today's date in the picker's format. It then
            // calls g.a().
            default: {
                final com.google.android.material.datepicker.g g = (com.google.android.material.datepicker.g) this.target;
                final String s = (String) this.arg;
                final TextInputLayout textInputLayout = g.a;
                final DateFormat format = g.c;
                final Context context = textInputLayout.getContext();
                final String string = context.getString(2131952174);
                final StringBuilder sb = new StringBuilder();
                sb.append(string);
                sb.append("\n");
                // Spaces become no-break spaces (U+00A0), so the inserted text and the date are
                // not split across lines inside the error.
                sb.append(String.format(context.getString(2131952176), s.replace(' ', '\u00a0')));
                sb.append("\n");
                sb.append(String.format(context.getString(2131952175), format.format(new Date(CalendarUtils.today().getTimeInMillis())).replace(' ', '\u00a0')));
                textInputLayout.setError(sb.toString());
                g.a();
                return;
            }
            case 0: {
                ((FutureTracker) this.target).trackFuture((ListenableFuture) this.arg);
                return;
            }
            case 1: {
                ((FutureTracker) this.target).handleResult((PendingResult) this.arg);
                return;
            }
            case 3: {
                ((StateConsumer) this.target).accept(((ValueBox) this.arg).value);
                return;
            }
            case 4: {
                SparseArrayHelper.apply((SparseArrayOwner) this.target, (LongSparseArray) this.arg);
                return;
            }
            case 11: {
                final SessionTask task = (SessionTask) this.target;
                final PendingAction action = (PendingAction) this.arg;
                ((SessionListener)task.listener).onStart();
                final SessionState state = (SessionState) task.state;
                // The reset and the pending action run under the state's lock, so other code
                // locking on it never sees the state between the two; onStart runs before this,
                // outside the lock.
                synchronized (state.lock) {
                    state.reset();
                    action.run();
                    return;
                }
            }
            case 12: {
                final Context context2 = (Context) this.target;
                final ReadySignal signal = (ReadySignal) this.arg;
                // The audio service is stored in the static field before the signal opens, so a
                // thread that waits on the signal finds it already set.
                AudioState.audioManager = (AudioManager) context2.getSystemService("audio");
                signal.open();
                return;
            }
            case 13: {
                final ApiRequest2 apiRequest2 = (ApiRequest2) this.target;
                final String s3 = (String) this.arg;
                final EventCallback encodingCallback = (EventCallback)apiRequest2.listener;
                final String deviceName = DeviceInfo.name;
                final AnalyticsDispatcher dispatcher = ((PlayerEventListener) encodingCallback).player.analytics;
                final EventTime eventTime = dispatcher.currentEventTime();
                // The string from arg is sent as event 1012, and the same EventTime is given to
                // both sendEvent and the EventAction.
                dispatcher.sendEvent(eventTime, 1012, new EventAction(eventTime, s3, 1));
                return;
            }
            case 14: {
                final ApiRequest2 apiRequest3 = (ApiRequest2) this.target;
                final CounterSet counters = (CounterSet) this.arg;
                final EventCallback encodingCallback2 = (EventCallback)apiRequest3.listener;
                final String deviceName2 = DeviceInfo.name;
                ColumnSlice.dispatch(((PlayerEventListener) encodingCallback2).player.listeners, counters);
                return;
            }
            case 15: {
                final ValueHolder holder2 = (ValueHolder)this.target;
                final AudioDeviceInfo preferredDevice = ((AudioRouting) this.arg).getRoutedDevice();
                // Routing may report no device; in that case nothing is posted.
                if (preferredDevice != null) {
                    ((Handler)holder2.second).post(new TaskRunnable(16, (Object)holder2, (Object)preferredDevice));
                }
                return;
            }
            case 16: {
                final ValueHolder holder3 = (ValueHolder)this.target;
                final AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.arg;
                if ((RoutingCallback)holder3.third != null) {
                    final CapabilitiesReceiver receiver = ((AudioOutput)((ResourceHolder)holder3.first).target).capabilitiesReceiver;
                    // Capabilities are recomputed only when the routed device has changed; the
                    // same device again leaves the receiver untouched. routedDevice is updated
                    // before onCapabilitiesChanged is called.
                    if (receiver != null && !audioDeviceInfo.equals((AudioDeviceInfo)receiver.routedDevice)) {
                        receiver.routedDevice = audioDeviceInfo;
                        receiver.onCapabilitiesChanged(OutputCapabilities.detect((Context)receiver.context, (PlaybackAttributes)receiver.attributes, audioDeviceInfo));
                    }
                }
                return;
            }
            case 18: {
                final StateHolder stateHolder = (StateHolder) this.target;
                // The update maps the old state to a new one, which is both stored on the holder
                // and handed to the StateRunnable.
                final Object value = stateHolder.state = ((StateUpdate) this.arg).apply(stateHolder.state);
                final ThreadHandler threadHandler = (ThreadHandler) stateHolder.handler;
                final StateRunnable runnable = new StateRunnable(stateHolder, value, 1);
                // Once the handler's looper thread has died, the new state is still stored, but no
                // runnable is queued.
                if (threadHandler.handler.getLooper().getThread().isAlive()) {
                    threadHandler.post(runnable);
                }
                return;
            }
            case 19: {
                final WorkScheduler scheduler = (WorkScheduler) this.target;
                final String id = ((UUID) this.arg).toString();
                id.getClass();
                CancelHelper.cancelWork(scheduler, id);
                return;
            }
            case 20: {
                final WorkDatabase workDatabase = (WorkDatabase) this.target;
                final WorkScheduler scheduler2 = (WorkScheduler) this.arg;
                // Each id returned by the query is cancelled in turn before the cancel-all time is
                // written.
                for (String s4 : (List<String>) ApiRequestHelper.runQuery(workDatabase.z().a, true, false, new CursorMapper(23))) {
                    CancelHelper.cancelWork(scheduler2, s4);
                }
                scheduler2.configuration.clock.getClass();
                final long currentTimeMillis = System.currentTimeMillis();
                // The time is read only after all cancellations have been issued, so the stored
                // value is not earlier than any of them.
                workDatabase.v().b(new PreferenceEntry("last_cancel_all_time_ms", currentTimeMillis));
                return;
            }
            case 21: {
                final Analyzer analyzer = (Analyzer) this.target;
                final ScanResult scanResult = (ScanResult) this.arg;
                final DecodedResult decoded = scanResult.result;
                final ScannerActivity scannerActivity = (ScannerActivity) analyzer.owner;
                final CaptureActivity captureActivity = scannerActivity.captureActivity;
                if (scannerActivity.returnImagePath) {
                    final LuminanceFrame frame = scanResult.frame;
                    final ImageData image = frame.source;
                    // The frame's left field serves as the rotation in degrees and its top field
                    // as the YUV image format.
                    final int rotation = frame.left;
                    final Rect rect = new Rect(0, 0, image.width, image.height);
                    final YuvImage yuvImage = new YuvImage(image.data, frame.top, image.width, image.height, null);
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The whole frame is compressed at quality 90 and then decoded with
                    // inSampleSize 2, which halves both sides. For example, a 1280x720 frame
                    // yields a 640x360 bitmap.
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    final byte[] byteArray = byteArrayOutputStream.toByteArray();
                    final BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
                    bitmapFactoryOptions.inSampleSize = 2;
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, bitmapFactoryOptions);
                    // A rotation of zero keeps the decoded bitmap; any other angle replaces it
                    // with a rotated copy.
                    if (rotation != 0) {
                        final Matrix matrix = new Matrix();
                        matrix.postRotate((float)rotation);
                        decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
                    }
                    // A failed file write is only logged; the scan result is still returned, just
                    // without an image path.
                    try {
                        final File tempFile = File.createTempFile("barcodeimage", ".jpg", captureActivity.getCacheDir());
                        final FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = tempFile.getAbsolutePath();
                    }
                    catch (IOException ex3) {
                        Log.w("", "Unable to create temporary file and store bitmap! " + ex3);
                    }
                }
                final Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", decoded.text);
                intent.putExtra("SCAN_RESULT_FORMAT", decoded.format.toString());
                final byte[] rawBytes = decoded.rawBytes;
                // An empty raw byte array is treated like null and is not added.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                final Map metadata = decoded.metadata;
                if (metadata != null) {
                    final MetadataKey upcEanExtension = MetadataKey.UPC_EAN_EXTENSION;
                    if (metadata.containsKey(upcEanExtension)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(upcEanExtension).toString());
                    }
                    final Number orientation = (Number) metadata.get(MetadataKey.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    final String s5 = (String) metadata.get(MetadataKey.ERROR_CORRECTION_LEVEL);
                    if (s5 != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", s5);
                    }
                    final Iterable iterable = (Iterable) metadata.get(MetadataKey.BYTE_SEGMENTS);
                    if (iterable != null) {
                        // Segments are numbered from 0 in iteration order, which gives the keys
                        // SCAN_RESULT_BYTE_SEGMENTS_0, SCAN_RESULT_BYTE_SEGMENTS_1 and so on.
                        int segmentIndex = 0;
                        for (final byte[] array : (Iterable<byte[]>) iterable) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, array);
                            ++segmentIndex;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                captureActivity.setResult(-1, intent);
                scannerActivity.finishScan();
                return;
            }
            case 22: {
                completeProvide();
                return;
            }
            case 23: {
                addResult();
                return;
            }
            case 24: {
                final List list3 = (List) this.target;
                final Snapshot snapshot = (Snapshot) this.arg;
                final Iterator<Subscription> iterator2 = list3.iterator();
                while (iterator2.hasNext()) {
                    final Subscription subscription = iterator2.next();
                    // Each subscriber gets a ResultValue with its filter's value when the filter
                    // matches the snapshot's state, and the shared ResultEmpty instance otherwise.
                    final Result result = subscription.filter.matches(snapshot.state) ? new ResultValue(subscription.filter.value()) : ResultEmpty.INSTANCE;
                    ((ResultObserver)subscription.observer).getClass();
                    ((ResultObserver)subscription.observer).deliver(result);
                }
                return;
            }
            case 25: {
                ((CrashController)this.target).updateFlag((String)this.arg, Boolean.FALSE);
                return;
            }
            case 26: {
                setSearchQuery();
                return;
            }
            case 27: {
                final CrashReporter crashReporter = (CrashReporter) this.target;
                final Throwable t3 = (Throwable) this.arg;
                Collections.EMPTY_MAP.getClass();
                final CrashController controller = crashReporter.controller;
                final Thread currentThread = Thread.currentThread();
                controller.getClass();
                final long currentTimeMillis2 = System.currentTimeMillis();
                final CrashHandler crashHandler = controller.activeHandler;
                // Nothing is recorded while the active handler is handling a crash; with no active
                // handler, the error is recorded.
                if (crashHandler == null || !crashHandler.handlingCrash.get()) {
                    // Milliseconds are cut down to whole seconds; for example, 12345 ms becomes
                    // 12.
                    final long timestampSeconds = currentTimeMillis2 / 1000L;
                    final String sessionId = controller.currentSessionId();
                    if (sessionId == null) {
                        // Without an open session, the error is only logged as a warning and then
                        // dropped.
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", (Throwable)null);
                    }
                    else {
                        final EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, Collections.EMPTY_MAP);
                        final SessionReporter sessionReporter = controller.reporter;
                        sessionReporter.getClass();
                        final String message = "Persisting non-fatal event for session ".concat(sessionId);
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }
                        // The throwable is persisted under the type string error, together with
                        // the thread that runs this task.
                        sessionReporter.persistThrowable(t3, currentThread, "error", eventMetadata, false);
                    }
                }
                return;
            }
            case 28: {
                final ThreadConfig threadConfig = (ThreadConfig) this.target;
                final Runnable runnable = (Runnable) this.arg;
                // The priority and the policy are applied to the thread that runs this job before
                // the wrapped runnable starts, and nothing here resets them afterwards.
                android.os.Process.setThreadPriority(threadConfig.priority);
                final StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
        }
    }

    /**
     * The int argument has no effect; this constructor always sets kind 0.
     */
    public TaskRunnableLibraryKinds(final FutureTracker target, final int ignored, final ListenableFuture arg) {
        this.kind = 0;
        this.target = target;
        this.arg = arg;
    }

    public TaskRunnableLibraryKinds(final CrashReporter target, final Throwable arg) {
        this.kind = 27;
        Collections.EMPTY_MAP.getClass();
        this.target = target;
        this.arg = arg;
    }

    /**
     * Sets a DeferredProvider's delegate once. Under the provider's lock, the handler is taken and
     * set to null and the delegate is stored; the old handler is then told of the value outside
     * the lock. If the delegate is already set, the call only reports an illegal state.
     */
    private final void completeProvide() {
        final DeferredProvider provider = (DeferredProvider) this.target;
        final ValueProvider value = (ValueProvider) this.arg;
        if (provider.delegate == DeferredProvider.NOT_PROVIDED) {
            Listener listener;
            synchronized (provider) {
                listener = provider.handler;
                provider.handler = null;
                provider.delegate = value;
            }
            listener.onUpdate(value);
        } else {
            ErrorLogger.illegalState("provide() can be called only once.");
        }
    }

    /**
     * Adds a provider to a LazySet under the set's lock. While values is still null, the provider
     * itself is queued in pending; otherwise its value is fetched at once and added to values.
     */
    private final void addResult() {
        final LazySet lazySet = (LazySet) this.target;
        final ValueProvider value = (ValueProvider) this.arg;
        synchronized (lazySet) {
            if (lazySet.values == null) {
                lazySet.pending.add(value);
            } else {
                lazySet.values.add(value.get());
            }
        }
    }

    /**
     * Passes the string from arg through StringMapProvider.truncate with limit 1024 and stores the
     * result as the pending value, marked as changed. A value equal to the stored one returns
     * early without queuing anything. Otherwise, an ActionRunnable of kind 16 is submitted to the
     * container's executor after the lock is released.
     */
    private final void setSearchQuery() {
        final CrashReporter crashReporter = (CrashReporter) this.target;
        final String input = (String) this.arg;
        final PendingWriteState state = crashReporter.controller.pendingState;
        state.getClass();
        final String sanitized = StringMapProvider.truncate(1024, input);
        synchronized ((AtomicMarkableReference) state.reference) {
            // Objects.equals treats two nulls as equal, so a repeated null value also returns
            // early.
            if (Objects.equals(sanitized, ((AtomicMarkableReference<String>)state.reference).getReference())) {
                return;
            }
            ((AtomicMarkableReference<String>)state.reference).set(sanitized, true);
        }
        ((TaskQueue)((AppContainer)state.container).executor).submit(new ActionRunnable(state, 16));
    }
}
