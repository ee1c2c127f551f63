/*
 * Gathers many small callback roles that all read one untyped `target` field. A constructor fills
 * that field, and each method casts it to the type it needs: a ByteBuffer, a Retrofit
 * continuation, a NodeList of pointer-input entries, an atomic candidate reference, a Bundle, a
 * crash logger and more. Because the cast happens at call time, an instance works only for the
 * methods that match how it was built. Network callbacks resume a continuation, the node methods
 * walk and prune a NodeList, and the Lottie loader picks a decoder, optionally reading through a
 * temp cache file.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.View;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.HttpException;

// Copies library roles merged into ResourceHolder (media3 loaders and buffers, Lottie loading, Crashlytics breadcrumbs and reports, Tink keysets, Retrofit coroutine callback, Gson adapter, leanback guided actions and row binding, Compose pointer input, MediaMetadataCompat); kept out of the build.
final class ResourceHolderLibraryKinds implements BufferSource, EventListener, LoaderFactory, ViewListener, Tracker, Scaler, AnimationListener, JsonConverter, SuccessContinuation, StreamingSupplier, ActionHandler, AnalyticsBridge, retrofit2.Callback, ItemClickListener {
    public Object target;

    /**
     * `param` is ignored; only `target` is kept.
     */
    public ResourceHolderLibraryKinds(Object target, Object param) {
        this.target = target;
    }

    public ResourceHolderLibraryKinds(Object target) {
        this.target = target;
    }

    public ResourceHolderLibraryKinds() {
    }

    /**
     * The kind code in `dummy` chooses `target`. 13 gives an atomic reference starting at
     * InvalidIndex.NONE, which offerCandidate uses. 15 gives a main-thread handler, 25 an empty
     * Bundle, 26 a NodeList with 16 slots, and any other code a HashMap. `dummy2` is ignored.
     */
    public ResourceHolderLibraryKinds(int dummy, boolean dummy2) {
        switch (dummy) {
            case 13:
                this.target = AtomicRefs.create(InvalidIndex.NONE);
                break;
            case 15:
                this.target = Handlers.fromLooper(Looper.getMainLooper());
                break;
            case 25:
                this.target = new Bundle();
                break;
            case 26:
                this.target = new NodeList(new NodeEntry[16]);
                break;
            default:
                this.target = new HashMap();
                break;
        }
    }

    /**
     * Requires a keysetName and picks the default shared preferences when prefFileName is null, or
     * that named file in private mode otherwise. It then keeps the builder's keyset manager as
     * `target` for getKeysetHandle.
     */
    public ResourceHolderLibraryKinds(KeysetBuilder builder) {
        Context context = (Context) builder.context;
        String keysetName = (String) builder.keysetName;
        String prefFileName = (String) builder.prefFileName;
        if (keysetName == null) {
            ErrorLogger.raise("keysetName cannot be null");
            // If raise returns, `throw null` still ends construction with a NullPointerException,
            // so a null keysetName never reaches the preferences.
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit();
        }
        this.target = (MultiTypeHolder) builder.keysetManager;
    }

    /**
     * Works on a new Bundle copied from the metadata's bundle, so later putStringExtra calls write
     * to the copy rather than to the metadata.
     */
    public ResourceHolderLibraryKinds(MediaMetadataCompat compat) {
        Bundle bundle = new Bundle(compat.a);
        this.target = bundle;
        BundleHelper.ensureClassLoader(bundle);
    }

    @Override
    public void onLevel(int param) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public Object getBuffer() {
        // Rewinds to position 0 on every call so each reader starts at the first byte; the limit
        // is not touched.
        ByteBuffer buffer = (ByteBuffer) this.target;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public Size scale(Size param) {
        // Dimension sizes pass through unchanged. Any other size is wrapped with the negated int
        // from `target`, so a stored 8 becomes -8.
        if (param instanceof Dimension) {
            return param;
        }
        return new ScaledSize(-((IntHolder) this.target).getInt(), param);
    }

    @Override
    public Fetcher openLoader(AssetManager param, String assetName) {
        return new AssetLoader(param, assetName, 0);
    }

    @Override
    public void onRelease(int param) {
    }

    @Override
    public void onRegister(Logger3 logger) {
        // Storing the logger here is what turns on logEvent, which returns early while `target` is
        // null. The debug line is written only when debug level (3) is loggable for the tag.
        this.target = logger;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void onProgress(int progress, float param) {
    }

    /**
     * A transport failure resumes the continuation in `target` with a Failure wrapping the
     * throwable, instead of with a body.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        ((Continuation) this.target).resumeWith(new Failure(t));
    }

    /**
     * Returns true when at least one NodeEntry handled the event. An empty list returns false
     * without touching `items`.
     */
    public boolean anyChildHandled(ChangeMap rock, Coordinates water, PointerEvent qi, boolean always) {
        NodeList list = (NodeList) this.target;
        int count = list.count;
        if (count > 0) {
            Object[] items = list.items;
            boolean handled = false;
            int index = 0;
            // Every child is dispatched, even after one has handled the event.
            do {
                NodeEntry entry = (NodeEntry) items[index];
                if (entry.handle(rock, water, qi, always)) {
                    handled = true;
                } else if (!handled) {
                    handled = false;
                }
            } while (++index < count);
            return handled;
        }
        return false;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        Continuation continuation = (Continuation) this.target;
        // Success means a 2xx status on the raw response. Any other status, such as a 404, resumes
        // with a Failure holding an HttpException built from the response, so no body is
        // delivered.
        boolean successful = response.raw().isSuccessful();
        if (successful) {
            continuation.resumeWith(response.body());
            return;
        }
        HttpException httpEx = new HttpException(response);
        continuation.resumeWith(new Failure(httpEx));
    }

    @Override
    public void onFocus(GuidedActionItem item) {
        androidx.leanback.app.a fragment = (androidx.leanback.app.a) this.target;
        fragment.Z(item);
        androidx.leanback.widget.c listener = fragment.s0;
        if (listener.r == null) {
            item.getClass();
            return;
        }
        if (listener != null && listener.b != null) {
            listener.a(true);
        }
    }

    /**
     * Walks from the last index down so that removeAt never shifts an entry not yet visited.
     * Entries whose state size is 0 are removed, so sizes [0, 2, 0] leave only the middle entry.
     */
    public void pruneFinished(PointerEvent qi) {
        NodeList list = (NodeList) this.target;
        for (int index = list.count - 1; -1 < index; index--) {
            int state = ((NodeEntry) list.items[index]).state.size;
            if (state == 0) {
                list.removeAt(index);
            }
        }
    }

    @Override
    public Type getType() {
        // Only valid when `target` was built with a reflect Type; anything else throws
        // ClassCastException.
        return (Type) this.target;
    }

    @Override
    public Object read(JsonReader reader) {
        // The holder is returned at once. Anything delivered afterwards goes to the LiveTvCallback
        // of kind 14 registered on the reader, which wraps this same holder.
        ContinuationHolder holder = new ContinuationHolder(reader);
        reader.listen(new LiveTvCallback(holder, 14));
        return holder;
    }

    @Override
    public Loader createLoader(ProgressiveMediaSourceFactory factory) {
        // Every loader reads from the AssetManager in `target` and receives this instance. The
        // factory argument is ignored.
        return new AssetDescriptor(0, (AssetManager) this.target, this);
    }

    /**
     * `cacheKey` serves as the content type and defaults to "application/json" when null. When
     * `lottieFileName` is set, the stream is first written to a temp cache file through the
     * LiveTvCallback in `target`, and parsing reads that file.
     */
    public Composition parseLottieStream(Context context, String url, InputStream stream, String cacheKey, String lottieFileName) throws IOException {
        Composition composition;
        LiveTvCallback cache = (LiveTvCallback) this.target;

        String contentType = "application/json";
        if (cacheKey != null) {
            contentType = cacheKey;
        }
        // The decoder is chosen from the content type or the file extension.
        FileType zipType;
        // A zip content type, or a path ending in ".lottie", selects the zip decoder. The query is
        // cut off before the extension test, so "a.lottie?v=2" still counts as zip.
        if (!(contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie"))) {
            if (!(contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(""))) {
                Diagnostics.debug();
                zipType = FileType.JSON;
                if (lottieFileName != null) {
                    File file = cache.writeTempCacheFile(url, stream, zipType);
                    composition = CompositionFactory.fromJsonStream(new FileInputStream(file.getAbsolutePath()), url);
                } else {
                    composition = CompositionFactory.fromJsonStream(stream, null);
                }
            }
            else {
                Diagnostics.debug();
                zipType = FileType.GZIP;
                if (lottieFileName != null) {
                    File file = cache.writeTempCacheFile(url, stream, zipType);
                    composition = CompositionFactory.fromJsonStream(new GZIPInputStream(new FileInputStream(file)), url);
                } else {
                    composition = CompositionFactory.fromJsonStream(new GZIPInputStream(stream), null);
                }
            }
        } else {
            Diagnostics.debug();
            zipType = FileType.ZIP;
            if (lottieFileName != null) {
                File file = cache.writeTempCacheFile(url, stream, zipType);
                composition = CompositionFactory.fromZipStream(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                composition = CompositionFactory.fromZipStream(context, new ZipInputStream(stream), null);
            }
        }

        // A successfully parsed temp file is promoted to a regular cache entry.
        if (lottieFileName != null && composition.value != null) {
            // Rebuilds the temp file's name, then removes ".temp" from its absolute path to get
            // the final cache entry's path. This runs only when caching was requested and parsing
            // produced a value.
            String p = LiveTvCallback.cacheFileName(url, zipType, true);
            File file = new File(cache.getCacheDir(), p);
            String s = file.getAbsolutePath().replace(".temp", "");
            File file1 = new File(s);
            boolean renamed = file.renameTo(file1);
            file1.toString();
            Diagnostics.debug();
            // A failed rename is only logged as a warning; the parsed composition is still
            // returned.
            if (!renamed) {
                StringBuilder sb = new StringBuilder("Unable to rename cache file ");
                sb.append(file.getAbsolutePath());
                sb.append("");
                sb.append(file1.getAbsolutePath());
                sb.append(".");
                Diagnostics.warning(sb.toString());
            }

        }

        return composition;
    }

    @Override
    public void logEvent(String event, Bundle params) {
        // Events are dropped until onRegister has stored a logger.
        Logger3 context = (Logger3) this.target;
        if (context == null) {
            return;
        }
        try {
            // The breadcrumb's time is measured from the core's start time, and the write runs on
            // the core's worker queue, not on the caller's thread.
            String json = "" + buildEventJson(event, params);

            ((TaskQueue) context.core.workers.executor).submit(new BreadcrumbWriteTask(context.core, System.currentTimeMillis() - context.core.startTimeMillis, json));
        } catch (JSONException e) {
            // A serialization error loses only this one event; nothing is rethrown.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    /**
     * For example, name "play" with params {id: 5} gives {"name":"play","parameters":{"id":5}}.
     * Every Bundle key is copied as-is.
     */
    public static String buildEventJson(String name, Bundle params) throws JSONException {
        JSONObject parametersJson = new JSONObject();
        for (String key : params.keySet()) {
            parametersJson.put(key, params.get(key));
        }
        JSONObject eventJson = new JSONObject();
        eventJson.put("name", name);
        eventJson.put("parameters", parametersJson);
        return eventJson.toString();
    }

    public Candidate getCurrent() {
        AtomicRef ref = (AtomicRef) this.target;
        return (Candidate) ref.getValue();
    }

    public void offerCandidate(Candidate candidate) {
        // getClass() works as a null check here: a null candidate throws before the loop starts.
        candidate.getClass();
        AtomicRef ref = (AtomicRef) this.target;
        Object currentObject;
        Object newCandidate;

        // Retried until no concurrent update slips in between read and swap.
        do {
            currentObject = ref.getValue();
            Candidate currentCandidate = (Candidate) currentObject;
            if (currentCandidate instanceof ValueMarker || ComparisonsKt.areEqual(currentCandidate, InvalidIndex.NONE)) {
                newCandidate = candidate;
            }
            else if (currentCandidate instanceof BoundedCandidate) {
                newCandidate = candidate.score > currentCandidate.score ? candidate : currentCandidate;
            } else if (!(currentCandidate instanceof FallbackCandidate)) {
                Preconditions.fail();
                break;
            } else {
                newCandidate = currentCandidate;
            }

            // Both sides fall back to Defaults.EMPTY when null, so the reference never receives
            // null.
            EmptyMarker empty = Defaults.EMPTY;
            if (currentObject == null) {
                currentObject = empty;
            }

            if (newCandidate == null) {
                newCandidate = empty;
            }

        } while (!ref.compareAndSet(currentObject, newCandidate));

    }

    /**
     * Synchronized, so concurrent callers fetch the key from the keyset manager one at a time.
     */
    public synchronized KeysetHandle getKeysetHandle() throws GeneralSecurityException {
        MultiTypeHolder holder = (MultiTypeHolder) this.target;
        return holder.getSecurityKey();
    }

    @Override
    public Task then(Object appSettings) {
        AppSettings settings = (AppSettings) appSettings;
        CrashContext crashContext = (CrashContext) this.target;
        ReportSender reporter = crashContext.reportSender;
        // With null settings the task completes with null and sends nothing. Otherwise the
        // returned task finishes only after both recording the pending events and sending reports
        // on the reporter's worker queue have finished.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        } else {
            Task<Void> preloadReportsTask = ReportSender.recordPendingEvents(reporter);
            return Tasks.whenAll(preloadReportsTask, reporter.reportCoordinator.sendReports(null, (TaskQueue) reporter.workers.executor));
        }
    }

    public static final ObjectPool POOL = new ObjectPool(1);

    @Override
    public Cursor query(Uri uri) {
        ContentResolver resolver = (ContentResolver) this.target;
        String videoId = uri.getLastPathSegment();
        // Kind 1 is MediaStore's MINI_KIND. The video id comes from the URI's last path segment,
        // and only the file-path (DATA) column is returned.
        String selection = "kind = 1 AND video_id = ?";
        String[] selectionArgs = new String[] {videoId};
        return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, DATA_PROJECTION, selection, selectionArgs, null);
    }

    public static final String[] DATA_PROJECTION = new String[] {MediaStore.MediaColumns.DATA};

    /**
     * A key registered in the metadata type map with a type other than 1 is rejected through
     * ErrorLogger.raise and nothing is stored. Keys not in the map are accepted, and the value is
     * stored as a CharSequence.
     */
    public void putStringExtra(String key, String value) {
        KeyTypes types = MediaMetadataCompat.d;
        if (types.containsKey(key)) {
            if (((Integer) types.get(key)).intValue() != 1) {

                StringBuilder sb = new StringBuilder("The ");
                sb.append(key);
                sb.append(" key cannot be used to put a String");
                ErrorLogger.raise(sb.toString());
                return;
            }
        }
        Bundle bundle = (Bundle) this.target;
        bundle.putCharSequence(key, value);
    }

    public void sendPendingMessage() {
        Holder holder = (Holder) this.target;
        synchronized (holder.lock) {
            // `target` is read again inside the lock, so the enabled check and the send both use
            // the holder as seen under the lock.
            Holder current = (Holder) this.target;
            if (current.enabled) {
                current.handler.obtainMessage(2131428833).sendToTarget();
            }
        }
    }

    public static final Object LOCK = new Object();

    @Override
    public void onBindItem(BaseViewHolder vh, Object item, ItemBridge bridge, Object payload) {
        BrowseRowsFragment fragment = (BrowseRowsFragment) this.target;
        RowClickListener networkInjector = fragment.rowClickListener;
        if (networkInjector != null && bridge instanceof ListRowBridge) {
            networkInjector.onBindItem(vh, item, bridge, payload);
        }
        StyleCallback callback = fragment.styleCallback;
        if (callback != null) {
            callback.onBindItem(vh, item, bridge, payload);
        }
    }

    /**
     * Detached entries are released and removed without advancing `idx`, because removal shifts
     * the next entry into that slot; attached entries are updated. For [attached, detached,
     * attached], the middle entry is released and the other two are updated.
     */
    public void updateChildren() {
        NodeList list = (NodeList) this.target;
        int idx = 0;
        while (idx < list.count) {
            NodeEntry entry = (NodeEntry) list.items[idx];
            if (!entry.settings.attached) {
                entry.release();
                list.removeAt(idx);
            }
            else {
                idx++;
                entry.update();
            }
        }
    }

}
