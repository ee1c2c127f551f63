/*
 * One class serving many unrelated roles picked by type, each keeping its state in two untyped
 * slots, primary and secondary, that the matching constructor fills. Type 19 wraps a MediaCodec as
 * a CodecAdapter and handles loudness registration and release order; type 1 is a media controller
 * with a guarded callback set; type 2 finds transport backend classes in service metadata; type 14
 * caches hex digests. Others resolve pending writes over cached snapshot data, queue work on an
 * executor, write socket frames or post results to a handler. Methods cast the slots to what their
 * own constructor stored, so a holder of another type throws ClassCastException.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.session.MediaController;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.tubesock.WebSocketException;
import com.welvetro.access.model.livetv.LiveTVModel;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.tutorials.UserGuide;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

// Copies of library classes once merged into RendererHolder (media3 MediaCodec adapter, media session controller, Firebase database/CCT transport, Tink/okio helpers); they reach private library members (excluded from the build).
public class RendererHolderLibraryKinds implements ItemListSource, CodecAdapter, InsetsApplier, OnCompleteListener {

    /**
     * Type 7 gets two counters, type 11 gets empty slots, and type 14 gets the digest cache and
     * pool used by getCachedDigest and computeHexDigest. Every other type gets two value stores.
     */
    public RendererHolderLibraryKinds(int type) {
        this.type = type;
        switch (type) {
            case 7:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            case 11:
                this.primary = null;
                this.secondary = null;
                return;
            case 14:
                // The cache is the lock object for getCachedDigest, and the pool in secondary
                // lends a digest container to each computeHexDigest call.
                this.primary = new SizedCache(1000L);
                this.secondary = ObjectPools.create(10, new PoolEntryFactory(10));
                return;
            default:
                this.primary = new ValueStore();
                this.secondary = new ValueStore();
                return;
        }
    }

    /**
     * Type 1 media controller. A null token is logged and then raises NullPointerException.
     * `secondary` is the synchronized set of registered callbacks that registerCallback and
     * unregisterCallback use to reject duplicates.
     */
    public RendererHolderLibraryKinds(Context context, MediaSessionCompat.Token sessionToken) {
        this.type = 1;
        if (sessionToken == null) {
            Logger3.i("sessionToken must not be null");
            throw null;
        } else {
            // Wrapped with Collections.synchronizedSet, so each single add or remove on it is
            // atomic.
            this.secondary = Collections.synchronizedSet(new HashSet<>());
            // From API 29 a PlatformMediaController wraps the token; on older levels the class a
            // is built with the same context and token.
            if (Build.VERSION.SDK_INT >= 29) {
                this.primary = new PlatformMediaController(context, sessionToken);
            } else {
                this.primary = new android.support.v4.media.session.a(context, sessionToken);
            }
        }
    }

    /**
     * Type 2 backend registry. `secondary` starts null and is filled with the name-to-class map
     * the first time createBackendFactory runs.
     */
    public RendererHolderLibraryKinds(Context context) {
        this.type = 2;
        this.secondary = null;
        this.primary=context;
    }

    /**
     * The boolean only selects this overload; the result matches new
     * RendererHolderLibraryKinds(11).
     */
    public RendererHolderLibraryKinds(boolean z) {
        this.type = 11;
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Type 12: the executor goes in primary and an empty ObjectArrayMap in secondary.
     */
    public RendererHolderLibraryKinds(ExecutorService executor) {
        this.type = 12;
        secondary = new ObjectArrayMap(0);
        this.primary = executor;
    }

    /**
     * Type 29. onComplete removes the completion source in `primary` from the map held by
     * `secondary`.
     */
    public RendererHolderLibraryKinds(TaggedHolder3 taggedHolder3, TaskCompletionSource taskCompletionSource) {
        this.type = 29;
        this.primary = taskCompletionSource;
        // Checked before storing, so a null holder fails at construction rather than later in
        // onComplete.
        Objects.requireNonNull(taggedHolder3);
        this.secondary = taggedHolder3;
    }

    /**
     * Type 21. A handler is kept only when a listener is given, and then it must be non-null. A
     * null listener forces a null handler, so notifyListener and postCallback post nothing.
     */
    public RendererHolderLibraryKinds(Handler handler, RenderEventListener udpMessageHandler) {
        this.type = 21;
        if (udpMessageHandler != null) {
            Objects.requireNonNull(handler);
        } else {
            handler = null;
        }
        this.primary = handler;
        this.secondary = udpMessageHandler;
    }

    /**
     * Type 19 codec adapter. From API 35, with an enhancer present, the codec joins the loudness
     * controller.
     */
    public RendererHolderLibraryKinds(MediaCodec mediaCodec, StateHolder mediaCodecLoudnessEnhancer) {
        this.type = 19;
        this.primary = mediaCodec;
        this.secondary = mediaCodecLoudnessEnhancer;
        // Below API 35, or with no enhancer, the codec is only stored.
        if (Build.VERSION.SDK_INT < 35 || mediaCodecLoudnessEnhancer == null) { return; }
        LoudnessCodecController controller = (LoudnessCodecController) mediaCodecLoudnessEnhancer.extra;
        // The codec is recorded in the enhancer's set when there is no controller or the
        // controller accepted it. checkState fails if the same codec was already recorded.
        if (controller == null || controller.addMediaCodec(mediaCodec)) {
            Set<MediaCodec> set = (Set) mediaCodecLoudnessEnhancer.data;
            Preconditions2.checkState(set.add(mediaCodec));
        }
    }

    /**
     * Only the type is set; both slots stay null.
     */
    public RendererHolderLibraryKinds(int type, boolean z) {
        this.type = type;
    }

    /**
     * Type 5: primary becomes a list built from the single LockHolder, and secondary keeps the
     * array reference itself.
     */
    public RendererHolderLibraryKinds(LockHolder ls, int[] iArr) {
        this.type = 5;
        this.primary = ListFactory.of(ls);
        this.secondary = iArr;
    }

    /**
     * The entry list always starts with one entry for the dispatcher itself.
     */
    public RendererHolderLibraryKinds(EventDispatcher dispatcher) {
        this.type = 10;
        this.primary = dispatcher;
        ArrayList arrayList = new ArrayList();
        this.secondary = arrayList;
        arrayList.add(new DispatchEntry(dispatcher, new int[]{1}));
    }

    public RendererHolderLibraryKinds(AppContainer appContainer) {
        this.type = 3;
        // Type 3: findAllByClass searches this factory, built from the given container; secondary
        // starts as a new LoaderCache.
        ProgressiveMediaSourceFactory progressiveMediaSourceFactory = new ProgressiveMediaSourceFactory(appContainer);
        this.secondary = new LoaderCache();
        this.primary = progressiveMediaSourceFactory;
    }

    /**
     * The getClass calls reject null arguments with NullPointerException.
     */
    public RendererHolderLibraryKinds(WorkProcessor processor, ApiConfig apiConfig) {
        this.type = 25;
        processor.getClass();
        apiConfig.getClass();
        // executeTask and executeWithMode take the executor from the ApiConfig in secondary;
        // executeWithMode also passes the processor in primary to its runnable.
        this.primary = processor;
        this.secondary = apiConfig;
    }

    /**
     * The writer points back to this holder as its receiver.
     */
    public RendererHolderLibraryKinds(SocketClient dxRpcClient, FrameWriter streamInfo) {
        // Type 24: reportError uses the executor of the socket client in secondary, and
        // writeString locks on the frame writer in primary.
        this.type = 24;
        this.secondary = dxRpcClient;
        this.primary = streamInfo;
        streamInfo.receiver = this;
    }

    /**
     * The type comes from the last argument; the boolean is ignored.
     */
    public RendererHolderLibraryKinds(Object wifiManager, Object netStateA6, boolean dummy, int savedInstanceState) {
        this.type = savedInstanceState;
        this.primary = wifiManager;
        this.secondary = netStateA6;
    }

    /**
     * The node is returned only when the snapshot cache in secondary is marked complete; otherwise
     * the result is null.
     */
    public DataSource2 findActiveSnapshot() {
        SnapshotCache options = (SnapshotCache)secondary;
        return options.complete ? ((IndexedData)options.indexedNode).node : null;
    }

    /**
     * Synchronized on this holder, so concurrent searches through the same holder run one at a
     * time.
     */
    public synchronized ArrayList findAllByClass(Class cls) {
        return ((ProgressiveMediaSourceFactory)primary).findByClass(cls);
    }

    /**
     * The lock covers only the lookup and the store, not the digest computation. Two threads
     * missing on the same key can both compute it, but they store the same string. The result is
     * stored again even on a hit.
     */
    public String getCachedDigest(CacheKey md) {
        String result;
        synchronized (((SizedCache)primary)) {
            result = (String) ((SizedCache)primary).get(md);
        }
        // computeHexDigest never returns null, so result is always set once this block ends.
        if (result == null) {
            result = computeHexDigest(md);
        }
        synchronized (((SizedCache)primary)) {
            ((SizedCache)primary).put(md, result);
        }
        return result;
    }

    /**
     * A digest container is borrowed from the pool in `secondary`. It is returned in the finally
     * block even when writing the key throws.
     */
    public String computeHexDigest(CacheKey md) {
        DigestContainer container = (DigestContainer) ((AppContainer) secondary).acquire();
        String result;
        try {
            // The key writes its bytes into the borrowed container's digest before the hash is
            // taken.
            md.writeTo(container.messageDigest);
            byte[] bytes = container.messageDigest.digest();
            // The resulting string covers the whole shared buffer. The buffer must therefore be
            // exactly twice the digest length, or stale characters from earlier calls leak into
            // the result.
            char[] buffer = HexUtils.HEX_BUFFER;
            // The shared output buffer is guarded by its own monitor
            synchronized (buffer) {
                // Each byte fills two characters, so an n-byte digest fills positions 0 to 2n - 1
                // of the buffer.
                for (int index = 0; index < bytes.length; index++) {
                    byte value = bytes[index];
                    // Byte 3 writes positions 6 and 7.
                    int position = index * 2;
                    char[] digits = HexUtils.HEX_CHARS;
                    // Masking with 0xff before the shift stops sign extension. Byte 0xF3 is -13,
                    // gives index 15 for the high digit and index 3 for the low one.
                    buffer[position] = digits[(value & 0xff) >>> 4];
                    // The low digit needs no unsigned shift, since masking with 0xf already gives
                    // 0 to 15.
                    buffer[position + 1] = digits[value & 0xf];
                }
                // The string is copied while the monitor is still held, so another thread cannot
                // overwrite the buffer between the loop and the copy.
                result = new String(buffer);
            }
        } finally {
            ((AppContainer) secondary).release(container);
        }
        return result;
    }

    /**
     * Picks the transport-controls wrapper by API level: 29 and up, 24 to 28, or the base class
     * below 24.
     */
    public TransportControlsBase getTransportControls2() {
        TransportControlsBase eo;
        // The platform transport controls are fetched from the controller in primary, and a new
        // wrapper is built on every call.
        MediaController.TransportControls transportControls = ((android.support.v4.media.session.a)primary).a.getTransportControls();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29) {
            eo = new TransportControlsApi29(transportControls);
        } else if (sdk >= 24) {
            eo = new TransportControlsApi24(transportControls);
        } else {
            eo = new TransportControlsBase(transportControls);
        }
        return eo;
    }

    /**
     * The stored initial padding is copied on every call. The listener can then change its copy
     * without changing the baseline used for the next insets pass.
     */
    @Override
    public WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        // Slots for this role: the InsetsListener in primary and the baseline PaddingSpec in
        // secondary, which this method never changes.
        InsetsListener insetsListener = (InsetsListener) this.primary;
        PaddingSpec initialPadding = (PaddingSpec) secondary;
        PaddingSpec padding = new PaddingSpec();
        padding.start = initialPadding.start;
        padding.top = initialPadding.top;
        padding.end = initialPadding.end;
        padding.bottom = initialPadding.bottom;
        return insetsListener.onInsets(view, windowInsets, padding);
    }

    /**
     * Sends the string as a frame with opcode byte 1. Holding the writer's lock keeps this frame
     * from interleaving with other writers that use the same lock.
     */
    public void writeString(String str) {
        FrameWriter writer = (FrameWriter)this.primary;
        synchronized(writer) {
            // The string is encoded with FrameWriter.UTF8 before the frame is written.
            writer.writeFrame((byte)1, str.getBytes(FrameWriter.UTF8));
        }
    }

    /**
     * The given path is resolved relative to the key in `primary`.
     */
    public DataSource2 queryEvent(ResourceKey path) {
        // secondary holds a StateHolder whose data is the DataMap of pending writes.
        StateHolder processorClass = (StateHolder) this.secondary;
        path = ((ResourceKey)primary).append(path);
        // getComplete is asked about the full path, this holder's key followed by the given one.
        return ((DataMap) processorClass.data).getComplete(path);
    }

    public void executeTask(WorkToken task, WakeLockHolder params) {
        // getClass throws NullPointerException for a null task before anything is queued; params
        // is not checked.
        task.getClass();
        ApiConfig config = (ApiConfig) this.secondary;
        // The runnable, of kind 10, gets this holder as target and the task and params as its
        // other slots, and runs on the executor from secondary rather than on the caller's thread.
        PopupHideRunnable popupHideRunnable = new PopupHideRunnable(this, task, params, 10);
        ((TaskExecutor) config.executor).execute(popupHideRunnable);
    }

    /**
     * The flag passed to the runnable is always false here.
     */
    public void executeWithMode(WorkToken context, int mode) {
        WorkToken request = context;
        // Same null check as in executeTask.
        request.getClass();
        ApiConfig config = (ApiConfig) this.secondary;
        WorkRunnable executionRunnable = new WorkRunnable((WorkProcessor) primary, request, false, mode);
        ((TaskExecutor) config.executor).execute(executionRunnable);
    }

    public void notifyListener(DecoderStats result) {
        // Synchronize on the stats so their latest values are visible
        synchronized (result) {}
        // With no handler the result is dropped.
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            // ResultTask kind 1 carries this holder and the stats to the handler's thread.
            handler.post(new ResultTask(this, result, 1));
        }
    }

    /**
     * The error is handled on the socket client's executor by ErrorTask kind 2, not on the calling
     * thread.
     */
    public void reportError(WebSocketException webSocketException) {
        ((SocketClient) this.secondary).executor.execute(new ErrorTask(2, this, webSocketException));
    }

    public void postCallback(EventPayload databaseCallback) {
        // As in notifyListener, a holder built without a listener has a null handler here, so the
        // payload is dropped.
        Handler handler = (Handler) primary;
        if (handler != null) {
            handler.post(new SplashUiTask(19,this, databaseCallback));
        }
    }

    /**
     * On the first call the metadata of the discovery service is read once and cached in
     * `secondary`. Later calls use the cache even when it is empty, so a failed lookup is not
     * retried.
     */
    public CctBackendFactory createBackendFactory(String name) {
        if (secondary == null) {
            Context context = (Context) primary;
            // Stays null when there is no package manager, the service has no info, or the lookup
            // throws NameNotFoundException, which leads to the empty map.
            Bundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ComponentName componentName = new ComponentName(context, (Class<?>) TransportBackendDiscovery.class);
                    // Flag 128 is PackageManager.GET_META_DATA, needed for metaData to be filled.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Only NameNotFoundException is caught; another exception from the lookup
                // propagates before secondary is set, so the next call tries the lookup again.
                Log.w("BackendRegistry", "Application info not found.");
            }
            Map map;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.EMPTY_MAP;
            } else {
                // Keys of the form "backend:<name>" map each listed backend to <name>
                HashMap backends = new HashMap();
                // Non-string values and keys without the prefix are skipped.
                for (String key : bundle.keySet()) {
                    Object attribute = bundle.get(key);
                    if ((attribute instanceof String) && key.startsWith("backend:")) {
                        // Limit -1 keeps trailing empty parts, which the isEmpty check then skips.
                        // Key "backend:p.F" with value "cct, ,x" maps both "cct" and "x" to "p.F".
                        // If a name appears under two keys, the key visited last wins.
                        for (String part : ((String) attribute).split(",", -1)) {
                            String trim = part.trim();
                            if (!trim.isEmpty()) {
                                // 8 is the length of "backend:".
                                backends.put(trim, key.substring(8));
                            }
                        }
                    }
                }
                map = backends;
            }
            secondary = map;
        }

        // An unknown name returns null. Every reflection failure is logged and also returns null.
        String className = (String) ((Map) secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            // The name map is cached, but a new factory instance is created on every call. A class
            // that is not a CctBackendFactory makes asSubclass throw ClassCastException, which
            // none of the catches below handle.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
            return null;
        }
    }

    /**
     * A complete write at the child path takes precedence over the cached data. Without one,
     * pending writes are laid over the cached child, but only when the cache holds that child.
     * Otherwise the result is null.
     */
    public DataSource2 resolveServerValue(KeyPart childKey, SnapshotCache preference) {
        // secondary holds the StateHolder of pending writes and primary the base key, as in the
        // other write-resolving methods.
        StateHolder context = (StateHolder) secondary;
        ResourceKey key = (ResourceKey)primary;

        // getClass throws NullPointerException if secondary is null.
        context.getClass();
        // The child path is primary's key extended by one child key.
        ResourceKey childPath = key.child(childKey);
        DataSource2 existing = ((DataMap) context.data).getComplete(childPath);
        if (existing != null) {
            return existing;
        } else if (preference.containsChild(childKey)) {
            return ((DataMap) context.data).childMap(childPath).applyTo(((IndexedData) preference.indexedNode).node.child(childKey));
        } else {
            return null;
        }
    }

    /**
     * A complete write at the key replaces everything: its children are copied onto an empty node,
     * and a leaf write yields the empty node. Otherwise each update child gets the writes below it
     * applied.
     */
    public DataSource2 computeMerge(DataSource2 updates) {
        StateHolder context = (StateHolder) secondary;
        ResourceKey key=(ResourceKey) primary;
        context.getClass();
        DataSource2 merged;
        DataSource2 empty = EmptyDataSource.INSTANCE;
        DataSource2 existing = ((DataMap) context.data).getComplete(key);
        // With a complete write at the key, the updates passed in are not used at all.
        if (existing != null) {
            if (!existing.isLeaf()) {
                for (KeyedData entry : (Iterable<KeyedData>) existing) {
                    empty = empty.updateChild(entry.key, entry.value);
                }
            }
            return empty;
        }
        // Reached only when no complete write covers the key; writes holds the pending writes
        // below it.
        DataMap writes = ((DataMap) context.data).childMap(key);
        for (KeyedData child : (Iterable<KeyedData>) updates) {
            // Each update child is merged only with the writes under its own key, so writes for
            // one sibling never reach another.
            merged = writes.childMap(new ResourceKey(child.key)).applyTo(child.value);
            empty = empty.updateChild(child.key, merged);
        }
        // Complete writes one level down are collected and applied last, so they override the
        // merged update values for the same child.
        ArrayList arrayList = new ArrayList();
        DataTree tree = writes.tree;
        Object rootValue = tree.value;
        if (rootValue != null) {
            for (KeyedData entry2 : (Iterable<KeyedData>) (DataSource2) rootValue) {
                arrayList.add(new KeyedData(entry2.key, entry2.value));
            }
        } else {
            // Only direct children that hold a value are collected; writes deeper down were
            // applied through childMap above.
            for (Map.Entry entry3 : (Iterable<Map.Entry>) tree.children) {
                DataTree entry = (DataTree) entry3.getValue();
                if (entry.value != null) {
                    arrayList.add(new KeyedData((KeyPart) entry3.getKey(), (DataSource2) entry.value));
                }
            }
        }
        for (Object item : arrayList) {
            KeyedData overwrite = (KeyedData) item;
            empty = empty.updateChild(overwrite.key, overwrite.value);
        }
        return empty;
    }

    /**
     * Requires at least one of the two snapshots. A complete write at the path returns null. With
     * no writes below the path, the server child is returned unchanged.
     */
    public DataSource2 applyUserOverwrite(ResourceKey path, DataSource2 childMerge, DataSource2 serverData) {
        StateHolder context = (StateHolder) secondary;
        ResourceKey key=(ResourceKey) primary;
        context.getClass();
        ClassNames.check("Either existingEventSnap or existingServerSnap must exist", (childMerge != null || serverData != null));
        // path is relative to this holder's key in primary.
        ResourceKey childPath = key.append(path);
        if (((DataMap) context.data).getComplete(childPath) != null) {
            return null;
        } else {
            DataMap writes = ((DataMap) context.data).childMap(childPath);
            // An empty write tree means no pending writes below the path.
            if (writes.tree.isEmpty()) {
                return serverData.childAt(path);
            } else {
                // The writes under the path are laid over the server's child at that path.
                return writes.applyTo(serverData.childAt(path));
            }
        }
    }

    /**
     * On API 30 to 32 the codec is stopped before release. If stop throws, the codec is still
     * unregistered and released before the error is rethrown. From API 35 it is removed from the
     * loudness holder before release.
     */
    @Override
    public void release() {
        StateHolder holder;
        MediaCodec mediaCodec = (MediaCodec)this.primary;
        try {
            int sdk = Build.VERSION.SDK_INT;
            // Only API 30, 31 and 32 stop the codec first; other levels go straight to
            // unregistering and release.
            if (sdk >= 30 && sdk < 33) {
                mediaCodec.stop();
            }
        } catch (Throwable th) {
            if (Build.VERSION.SDK_INT >= 35 && (holder = (StateHolder) this.secondary) != null) {
                holder.unregisterCodec(mediaCodec);
            }
            mediaCodec.release();
            // The throwable from stop is rethrown after release, so the caller still sees it and
            // the codec is not left unreleased.
            throw th;
        }

        // On the normal path the order matches the error path: unregister from the loudness
        // holder, then release.
        if (Build.VERSION.SDK_INT >= 35) {
            StateHolder holder2 = (StateHolder) this.secondary;
            if (holder2 != null) {
                holder2.unregisterCodec(mediaCodec);
            }
        }
        mediaCodec.release();
    }

    /**
     * Always false; the listener is not kept.
     */
    @Override
    public boolean registerBufferListener(BufferListener listener) {
        return false;
    }

    /**
     * Data always starts at offset 0 of the input buffer.
     */
    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec)this.primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        // MediaCodec returns null when the index is not a dequeued output buffer or the codec
        // renders to an output surface.
        return ((MediaCodec)this.primary).getOutputBuffer(index);
    }

    /**
     * MediaCodec.flush invalidates every buffer index dequeued before it, so callers must dequeue
     * again afterwards.
     */
    @Override
    public void flush() {
        ((MediaCodec)this.primary).flush();
    }

    @Override
    public MediaFormat getOutputFormat() {
        // Gives the codec's current output format, as last reported by a format change from
        // dequeueOutputBuffer.
        return ((MediaCodec)this.primary).getOutputFormat();
    }

    /**
     * MediaCodec.detachOutputSurface exists only from API 35, so callers must check the level
     * before using it.
     */
    @Override
    public void detachOutputSurface() {
        ((MediaCodec)this.primary).detachOutputSurface();
    }

    /**
     * Swaps the surface without reconfiguring; MediaCodec allows this only for a codec configured
     * with an output surface.
     */
    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec)this.primary).setOutputSurface(surface);
    }

    /**
     * The wrapped source is always asked with null. With no selection (index below 0) its items
     * are returned unchanged. Otherwise an item built from the selected entry and `num` is
     * combined with them.
     */
    @Override
    public List getItems(Integer num) {
        // The Integer argument is not forwarded; it only goes into the item built for the
        // selection.
        List items = ((ItemListSource) this.primary).getItems(null);
        ListState state = (ListState)this.secondary;
        int index = state.selectedIndex;
        if (index < 0) {
            return items;
        }
        // CollectionUtils.plus joins the built item and the source's items into the returned list.
        return CollectionUtils.plus(ItemFactory.create(state, num, index, state.itemAt(state.items, index)), items);
    }

    @Override
    public void runTask(DispatchTask3 task) {
        // Runs the task at once on the calling thread.
        task.run();
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec)this.primary).setParameters(bundle);
    }

    /**
     * A zero timeout never blocks. Other negative status codes, such as no buffer ready or a
     * format change, are returned to the caller.
     */
    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        MediaCodec mediaCodec = (MediaCodec)this.primary;
        // Retry while the codec reports INFO_OUTPUT_BUFFERS_CHANGED (-3)
        do {
            dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        // A non-negative result is a buffer index, with bufferInfo filled in for it by the codec.
        return dequeueOutputBuffer;
    }

    @Override
    public int dequeueInputBufferIndex() {
        // A zero timeout returns -1 at once when no input buffer is free.
        return ((MediaCodec)this.primary).dequeueInputBuffer(0L);
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        // MediaCodec returns null when the index is not a dequeued input buffer.
        return ((MediaCodec)this.primary).getInputBuffer(index);
    }

    /**
     * As in queueInputBuffer the offset is always 0, and the holder's frameworkInfo is what the
     * codec receives.
     */
    @Override
    public void queueSecureInputBuffer(int index, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int cryptoFlags) {
        ((MediaCodec)this.primary).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkInfo, presentationTimeUs, cryptoFlags);
    }

    /**
     * The mode applies to video the codec renders to a surface.
     */
    @Override
    public void setVideoScalingMode(int mode) {
        ((MediaCodec)this.primary).setVideoScalingMode(mode);
    }

    /**
     * Passing false drops the buffer without rendering it.
     */
    @Override
    public void discardOutputBuffer(int index) {
        ((MediaCodec)this.primary).releaseOutputBuffer(index, false);
    }

    /**
     * Renders the buffer at the given system-time timestamp.
     */
    @Override
    public void releaseOutputBuffer(int index, long timestampNs) {
        ((MediaCodec)this.primary).releaseOutputBuffer(index, timestampNs);
    }

    /**
     * The codec calls a FrameRenderedRelay of kind 1 that holds this adapter and the callback;
     * MediaCodec delivers those calls on the given handler.
     */
    @Override
    public void setOnFrameRenderedListener(FrameRenderedCallback callback, Handler handler) {
        ((MediaCodec)this.primary).setOnFrameRenderedListener(new FrameRenderedRelay(this, callback, 1), handler);
    }

    /**
     * MediaCodec vendor parameter subscription exists from API 31.
     */
    @Override
    public void subscribeToVendorParameters(ArrayList list) {
        ((MediaCodec)this.primary).subscribeToVendorParameters(list);
    }

    @Override
    public void unsubscribeFromVendorParameters(ArrayList list) {
        ((MediaCodec)this.primary).unsubscribeFromVendorParameters(list);
    }

    /**
     * Runs whatever the task outcome, so the map never keeps a finished completion source.
     */
    @Override
    public void onComplete(Task p1) {
        ((Map)((TaggedHolder3) this.secondary).secondary).remove((TaskCompletionSource) this.primary);
    }

    /**
     * A null callback is only logged. A callback not in the set is not passed to the controller.
     * The handler is cleared in finally even if deregistration throws.
     */
    public void unregisterCallback(ControllerCallback callback) {
        if (callback != null) {
            if (!((Set) this.secondary).remove(callback)) {
                Log.w("MediaControllerCompat", "the callback has never been registered");
                return;
            }
            try {
                ((android.support.v4.media.session.a) this.primary).b(callback);
                return;
            } finally {
                callback.setHandler((Handler) null);
            }
        } else {
            Logger3.i("callback must not be null");
        }
    }

    /**
     * Builds a type 22 holder that shares this holder's `secondary`.
     */
    public RendererHolder withOptions(IndexedData x, boolean retainNewData, boolean affectedPath) {
        // The new holder's primary is a fresh SnapshotCache built from the three arguments.
        return new RendererHolder(new SnapshotCache(x, retainNewData, affectedPath), this.secondary, false, 22);
    }

    /**
     * A duplicate callback is logged and ignored. The no-argument Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one.
     */
    public void registerCallback(ControllerCallback callback) {
        if (callback != null) {
            if (!((Set) this.secondary).add(callback)) {
                Log.w("MediaControllerCompat", "the callback has already been registered");
                return;
            }
            Handler handler = new Handler();
            callback.setHandler(handler);
            android.support.v4.media.session.a controller = (android.support.v4.media.session.a) this.primary;
            // The platform controller registers the callback before the lock is taken; the stub
            // step below is separate.
            controller.a.registerCallback(callback.platformCallback, handler);
            // The lock on b covers both the check of e.a() and the stub or queue step, so
            // concurrent registrations cannot interleave between them.
            synchronized (controller.b) {
                // When the extra session binder is available the stub is registered at once.
                // Otherwise the callback is queued in the pending list.
                if (controller.e.a() != null) {
                    CallbackStub stub = new CallbackStub(callback);
                    // The stub is stored both in map d, keyed by the callback, and on the callback
                    // itself.
                    controller.d.put(callback, stub);
                    callback.stub = stub;
                    try {
                        controller.e.a().A(stub);
                        // The message is posted only when A(stub) returned without throwing.
                        callback.postMessage(13, null, null);
                    } catch (RemoteException e) {
                        // The callback stays in the registered set even when the remote call
                        // fails.
                        Log.e("MediaControllerCompat", "Dead object in registerCallback.", e);
                    }
                } else {
                    callback.stub = null;
                    // When e.a() is null, the callback waits in list c with a null stub.
                    controller.c.add(callback);
                }
            }
            return;
        } else {
            Logger3.i("callback must not be null");
        }
    }
}
