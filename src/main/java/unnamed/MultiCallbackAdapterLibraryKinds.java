/*
 * A single adapter implements many unrelated callback interfaces, and each callback casts the one
 * delegate to the type it needs before forwarding to it or acting on it. The int constructor picks
 * the delegate from the kind, and kind also splits the Retrofit callbacks between completing a
 * deferred value and resuming a continuation. Static helpers build scene-transition options,
 * generate and check X25519 key encodings through Conscrypt, and derive file names for a network
 * cache. The cache methods share a single directory: writes go under a temporary name, and lookups
 * probe only completed names. Each method works only when the delegate has the type that method
 * expects.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.FavoriteAppsModel;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import javax.crypto.KeyAgreement;
import kotlin.KotlinNullPointerException;
import okhttp3.Request;
import retrofit2.HttpException;

// Kinds of MultiCallbackAdapter that copy library internals (Tink X25519, Glide header parser and disk cache, media3 audio/video sinks and ID3, appcompat menus, mediarouter, Retrofit-Kotlin suspend bridge, core insets); kept out of the build.
final class MultiCallbackAdapterLibraryKinds implements ThumbnailCursorQuery, KeyAgreementPrimitive, MenuCallback, ImageHeaderReader, MenuHoverListener, retrofit2.Callback, ResourceConverter, AudioOutputListener, InsetsListener, ValueSupplier, InitCallback, VideoOutputListener {
    /**
     * Read by onFailure and onResponse, where 14 selects the deferred-value path and any other
     * value the continuation path; the int constructor also uses it to choose the delegate.
     */
    public final int kind;
    /**
     * The same object is reused under a different cast by each method, and a mismatch throws
     * ClassCastException.
     */
    public final Object delegate;
    /**
     * A 16-byte prefix: a 48-byte generated private key minus this prefix leaves the 32 raw bytes
     * that computeSharedSecret accepts and prefixes again.
     */
    public static final byte[] pkcs8PrivateKeyPrefix = {(byte) 6, (byte) 103, (byte) 46, (byte) 100, (byte) 52, (byte) 63, (byte) 105, (byte) 9, (byte) 121, (byte) 8, (byte) 99, (byte) 68, (byte) 64, (byte) 12, (byte) 56, (byte) 111};
    /**
     * A 12-byte prefix: a 44-byte generated public key minus this prefix leaves 32 raw bytes, the
     * length computeSharedSecret requires.
     */
    public static final byte[] x509PublicKeyPrefix = {(byte) 48, (byte) 42, (byte) 48, (byte) 5, (byte) 6, (byte) 3, (byte) 43, (byte) 101, (byte) 110, (byte) 3, (byte) 33, (byte) 0};
    /**
     * Each tag's first and second become a View and String pair, in the same order; a tag of any
     * other types fails the cast, and an empty argument list gives an empty pair array.
     */
    public static MultiCallbackAdapter makeSceneTransition(Activity activity, TrackSelectionTag... sharedElements) {
        Pair[] pairs = new Pair[sharedElements.length];
        for (int i = 0; i < sharedElements.length; i++) {
            TrackSelectionTag element = sharedElements[i];
            pairs[i] = Pair.create((View) element.first, (String) element.second);
        }
        return new MultiCallbackAdapter(ActivityOptions.makeSceneTransitionAnimation(activity, pairs), 4);
    }

    /**
     * A pending controller with a descriptor becomes selected through a new transfer, and the
     * selected controller gets its route and group refreshed; any other controller is ignored.
     */
    public void handleSessionChange(DynamicGroupController controller, RouteDescriptor descriptor, Collection collection) {
        SessionManager sessionManager = (SessionManager) this.delegate;
        // A null descriptor for the pending controller skips to the selected-controller check.
        if (controller == sessionManager.pendingController && descriptor != null) {
            ItemGroup itemGroup = sessionManager.pendingRoute.provider;
            String id = descriptor.getId();
            String uniqueId = sessionManager.assignUniqueId(itemGroup, id);

            ItemBase groupItem = new GroupItem(itemGroup, id, uniqueId);
            groupItem.updateDescriptor(descriptor);
            if (sessionManager.selectedRoute == groupItem) {
                return;
            }
            DynamicGroupController pendingController = sessionManager.pendingController;
            ItemBase pendingRoute = sessionManager.pendingRoute;
            TransferNotifier transferNotifier = sessionManager.transferNotifier;
            // Only one transfer notifier exists at a time, so an existing one is cancelled before
            // the replacement starts.
            if (transferNotifier != null) {
                transferNotifier.cancel();
                sessionManager.transferNotifier = null;
            }
            sessionManager.transferNotifier = new TransferNotifier(sessionManager, groupItem, pendingController, 3, true, pendingRoute, collection);
            sessionManager.transferNotifier.start();
            // The pending fields are cleared after the transfer starts, so a later call with the
            // same controller no longer takes this branch.
            sessionManager.pendingRoute = null;
            sessionManager.pendingController = null;
            return;
        }
        if (controller == sessionManager.selectedController) {
            if (descriptor != null) {
                sessionManager.updateRoute(sessionManager.selectedRoute, descriptor);
            }
            GroupItem selectedGroup = sessionManager.selectedRoute.asGroup();
            // When there is no group, the refresh is skipped.
            if (selectedGroup != null) {
                selectedGroup.refresh(collection);
            }
        }
    }

    /**
     * Synchronizing on the reporter handles concurrent crashes one at a time; the report work is
     * queued on the common worker and awaited, and failures are logged, never rethrown.
     */
    public void handleUncaughtException(SettingsSource settings, Thread thread, Throwable throwable) {
        CrashReporter reporter = (CrashReporter) this.delegate;
        synchronized (reporter) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            ThreadAsserts.checkBackgroundThread();
            // The time is taken once, before queuing, and passed to the callable.
            long currentTimeMillis = System.currentTimeMillis();
            Task task = ((TaskQueue) reporter.workers.common).submit(new UncaughtExceptionCallable(reporter, currentTimeMillis, throwable, thread, settings));
            try {
                // This blocks the crashing thread until the callable finishes, and a timeout is
                // reported apart from any other failure.
                TaskAwaiter.await(task);
            } catch (TimeoutException timeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", exception);
            }
        }
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {
        TaggedHolder4 dispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).N;
        Handler handler = (Handler) dispatcher.handler;
        // With no handler, the event is dropped rather than queued; each dispatcher method below
        // follows the same rule.
        if (handler != null) {
            handler.post(new SkipSilenceEvent(1, dispatcher, enabled));
        }
    }

    @Override
    public long skip(long total) {
        try {
            InputStream inputStream = (InputStream) this.delegate;
            // A negative total returns 0 without touching the stream.
            if (total < 0L) {
                return 0L;
            }
            long remaining = total;
            while (remaining > 0L) {
                long skipped = inputStream.skip(remaining);
                // When skip makes no progress, a single read() tells end of stream from a stall:
                // -1 stops the loop and any byte counts as one skipped. For example, a total of 10
                // on a 4-byte stream returns 4.
                if (skipped <= 0L) {
                    if (inputStream.read() == -1) break; // reached end of stream
                    skipped = 1L;
                }
                remaining -= skipped;
            }
            // The result is smaller than total only when the end of the stream was reached.
            return total - remaining;
        } catch (Throwable thrown) {
            // Any throwable, including IOException, propagates unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int read(int byteCount, byte[] buffer) throws DefaultImageHeaderParser$Reader$EndOfFileException {
        try {
            int totalRead = 0;
            int lastRead = 0;
            for (; totalRead < byteCount; totalRead += lastRead) {
                lastRead = ((InputStream) this.delegate).read(buffer, totalRead, byteCount - totalRead);
                if (lastRead == -1) {
                    break;
                }
            }
            // Only a read that returns nothing at the end raises the exception; a partial read
            // returns its count.
            if (totalRead == 0 && lastRead == -1) {
                throw new DefaultImageHeaderParser$Reader$EndOfFileException();
            }
            return totalRead;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public short getUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        try {
            int read = ((InputStream) this.delegate).read();
            if (read == -1) {
                throw new DefaultImageHeaderParser$Reader$EndOfFileException();
            }
            return (short) read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // Big-endian: the first byte read is the high one, so bytes 0x01 and 0x02 give 258.
        // Reading into a local first keeps the two reads in stream order.
        int high = getUInt8() << 8;
        return getUInt8() | high;
    }

    @Override
    public void onPositionDiscontinuity() {
        ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).e0 = true;
    }

    @Override
    public void onSilenceSkipped() {
        ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).k0 = true;
    }

    /**
     * The listener is fetched under the renderer's lock but called outside it, so the callback
     * never runs while the lock is held.
     */
    @Override
    public void onAudioCapabilitiesChanged() {
        RendererBase renderer = (androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate;
        CapabilitiesListener listener;
        synchronized (renderer.lock) {
            listener = renderer.capabilitiesListener;
        }
        if (listener != null) {
            listener.onCapabilitiesChanged();
        }
    }

    @Override
    public void onFirstFrameRendered() {
        CodecVideoRenderer renderer = (CodecVideoRenderer) this.delegate;
        Surface surface = renderer.displaySurface;
        // Without a display surface, nothing is posted and the flag stays unchanged.
        if (surface != null) {
            FrameEventDispatcher dispatcher = renderer.eventDispatcher;
            Handler handler = (Handler) dispatcher.handler;
            if (handler != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new RenderedFirstFrameEvent(dispatcher, surface, elapsedRealtime));
            }
            renderer.firstFrameRendered = true;
        }
    }

    @Override
    public void onFrameDropped() {
        CodecVideoRenderer renderer = (CodecVideoRenderer) this.delegate;
        // Dropped frames are counted only while a display surface is set.
        if (renderer.displaySurface != null) {
            renderer.updateDroppedBufferCounters(0, 1);
        }
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        TaggedHolder4 dispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).N;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new SessionIdEvent(dispatcher, audioSessionId, 1));
        }
    }

    @Override
    public void onAudioTrackInitialized(TrackConfig trackConfig) {
        TaggedHolder4 dispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).N;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioTrackEvent(dispatcher, trackConfig, 0));
        }
    }

    @Override
    public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        TaggedHolder4 dispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).N;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new UnderrunEvent(dispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs, 0));
        }
    }

    @Override
    public void onPositionAdvancing(long playoutStartSystemTimeMs) {
        TaggedHolder4 dispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).N;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new PositionAdvancingEvent(dispatcher, playoutStartSystemTimeMs, 0));
        }
    }

    @Override
    public void onAudioSinkError(Exception exception) {
        // The error is logged before dispatch, so it is recorded even when no handler exists.
        ByteUtil.logError("DecoderAudioRenderer", "Audio sink error", exception);
        TaggedHolder4 dispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).N;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new ErrorTask(dispatcher, exception, 1));
        }
    }

    @Override
    public void onAudioTrackReleased(TrackConfig trackConfig) {
        TaggedHolder4 dispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.delegate).N;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioTrackEvent(dispatcher, trackConfig, 1));
        }
    }

    @Override
    public void onError(VideoSinkException videoSinkException) {
        CodecVideoRenderer renderer = (CodecVideoRenderer) this.delegate;
        // The exception is stored on the renderer instead of being thrown from this callback.
        renderer.pendingPlaybackException = renderer.createRendererException(videoSinkException, videoSinkException.a, false, 7001);
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, PaddingState initialPadding) {
        // A non-null Boolean forces the top or bottom inset on or off; null falls back to a
        // default that applies the inset only when the checks on 48 for top and 80 for bottom pass
        // and the layout fits system windows.
        DockedToolbarLayout dockedToolbarLayout = (DockedToolbarLayout) this.delegate;
        Boolean paddingBottomSystemWindowInsets = dockedToolbarLayout.b;
        Boolean paddingTopSystemWindowInsets = dockedToolbarLayout.a;
        // When both settings are explicitly false, no padding is added and the insets pass through
        // unchanged.
        if (paddingTopSystemWindowInsets != null && paddingBottomSystemWindowInsets != null
                && !paddingTopSystemWindowInsets && !paddingBottomSystemWindowInsets) {
            return insets;
        }
        // 655 selects the system bar and display cutout inset types
        InsetValues insetValues = insets.impl.getInsets(655);
        int bottomInset = insetValues.bottom;
        int topInset = insetValues.top;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int defaultTop = DockedToolbarLayout.a(dockedToolbarLayout, layoutParams, 48) && paddingTopSystemWindowInsets == null && dockedToolbarLayout.getFitsSystemWindows() ? topInset : 0;
        int defaultBottom = DockedToolbarLayout.a(dockedToolbarLayout, layoutParams, 80) && paddingBottomSystemWindowInsets == null && dockedToolbarLayout.getFitsSystemWindows() ? bottomInset : 0;
        int bottom = paddingBottomSystemWindowInsets != null ? (paddingBottomSystemWindowInsets.booleanValue() ? bottomInset : 0) : defaultBottom;
        int top = paddingTopSystemWindowInsets != null ? (paddingTopSystemWindowInsets.booleanValue() ? topInset : 0) : defaultTop;
        // The inset is added into initialPadding itself, so a stored top of 8 with a 24 inset sets
        // both the view padding and the stored top to 32.
        int paddingTop = initialPadding.top += top;
        int paddingBottom = initialPadding.bottom += bottom;
        view.setPaddingRelative(initialPadding.start, paddingTop, initialPadding.end, paddingBottom);
        return insets;
    }

    /**
     * Kind 14 fails the deferred value, and every other kind resumes the continuation with a
     * failure result.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable throwable) {
        switch (kind) {
            case 14:
                Deferreds.failOnError((DeferredValue) this.delegate, throwable);
                return;
            default:
                ((CallContinuation) this.delegate).resumeWith(new ResultFailure(throwable));
                return;
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        switch (kind) {
            case 14: {
                // Success is judged by the raw HTTP status, 200 to 299, not by the body; a failed
                // status becomes an HttpException.
                boolean successful = response.raw().isSuccessful();
                DeferredValue deferred = (DeferredValue) this.delegate;
                if (successful) {
                    Deferreds.complete(deferred, response.body());
                } else {
                    Deferreds.failOnResponse(deferred, new HttpException(response));
                }
                return;
            }
            default: {
                CallContinuation continuation = (CallContinuation) this.delegate;
                if (response.raw().isSuccessful()) {
                    Object body = response.body();
                    // A successful call with a null body fails the continuation with a
                    // KotlinNullPointerException naming the invoked method, which is read from the
                    // request's invocation tag.
                    if (body == null) {
                        Request request = call.request();
                        // getClass() serves only as a null check, throwing NullPointerException if
                        // the value is missing; the same holds below.
                        request.getClass();
                        KClassRef invocationClass = ClassRefs.kotlinClass(CallInvocation.class);
                        Object castResult = ClassMapping.javaClass(invocationClass).cast(request.e.a(invocationClass));
                        castResult.getClass();
                        Method method = ((CallInvocation) castResult).method;
                        KotlinNullPointerException exception = new KotlinNullPointerException("Response from "
                                + RemoteService.class.getName() + "." + method.getName()
                                + " was null but response body type was declared as non-null");
                        continuation.resumeWith(new ResultFailure(exception));
                    } else {
                        continuation.resumeWith(body);
                    }
                } else {
                    HttpException exception = new HttpException(response);
                    continuation.resumeWith(new ResultFailure(exception));
                }
                return;
            }
        }

    }

    @Override
    public ResourceHandle transcode(ResourceHandle resource, TranscodeOptions options) {
        Resources resources = (Resources) this.delegate;
        // A null resource passes through as null; otherwise it is wrapped with the delegate's
        // Resources.
        if (resource == null) {
            return null;
        }
        return new BitmapDrawableHandle(resources, resource);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        MenuHostDelegate host = (MenuHostDelegate) this.delegate;
        MenuModel rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState[] panels = host.panels;
        // A null panels array counts as empty, so no panel is found and nothing closes.
        int panelCount = panels != null ? panels.length : 0;
        PanelState panel = null;
        for (int i = 0; i < panelCount; i++) {
            PanelState candidate = panels[i];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                host.callOnPanelClosed(panel.featureId, panel, rootMenu);
                host.closePanel(panel, true);
                return;
            }
            host.closePanel(panel, allMenusAreClosing);
        }
    }

    @Override
    public void onFrameAvailableForRendering() {
        WakeupListener wakeupListener = ((CodecVideoRenderer) this.delegate).wakeupListener;
        if (wakeupListener != null) {
            wakeupListener.onWakeup();
        }
    }

    @Override
    public Object get() {
        // getClass() is a null check, and a new component is created on every call with nothing
        // cached.
        ComponentConfig config = (ComponentConfig) ((ConfigHolder) this.delegate).config;
        config.getClass();
        return ComponentFactory.create(config);
    }

    @Override
    public void onVideoSizeChanged(VideoDimensions size) {
    }

    /**
     * Only messages posted with this menu as their token are removed, which matches the token used
     * in onItemHoverEnter.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
        ((CascadingMenu) this.delegate).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Kind 25 gives the 10-byte scratch buffer that readId3Tag uses, 20 gives the shared
     * GaloisField, and any other kind gives an empty deque that releaseToPool fills.
     */
    public MultiCallbackAdapterLibraryKinds(int kind) {
        this.kind = kind;
        switch (kind) {
            case 25: {
                delegate = new ScratchBuffer(10);
                break;
            }
            case 20: {
                delegate = GaloisField.INSTANCE;
                break;
            }
            default: {
                delegate = new ArrayDeque(0);
            }
        }
    }

    /**
     * Returns null when Conscrypt is missing or when the generated encodings lack the expected
     * lengths and prefixes. The two getInstance calls fail early with NoSuchAlgorithmException if
     * the provider lacks XDH, and on success the result wraps the provider.
     */
    public static MultiCallbackAdapter generateX25519KeyPair() throws NoSuchAlgorithmException {
        Provider provider = CanvasVisitor.conscryptProvider();
        if (provider == null) {
            SecurityLog.warn("Conscrypt is not available.");
            return null;
        }
        KeyFactory.getInstance("XDH", provider);
        KeyAgreement.getInstance("XDH", provider);
        MultiCallbackAdapter adapter = new MultiCallbackAdapter(provider, 2);
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("XDH", provider);
        // For XDH, a size of 255 selects X25519.
        keyPairGenerator.initialize(255);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        byte[] encodedPrivateKey = keyPair.getPrivate().getEncoded();
        // 48 is the 16-byte prefix plus a 32-byte raw key.
        if (encodedPrivateKey.length != 48) {
            SecurityLog.warn("Invalid encoded private key length");
            return null;
        }
        if (!ByteArrays.hasPrefix(pkcs8PrivateKeyPrefix, encodedPrivateKey)) {
            SecurityLog.warn("Invalid encoded private key prefix");
            return null;
        }
        Arrays.copyOfRange(encodedPrivateKey, pkcs8PrivateKeyPrefix.length, encodedPrivateKey.length);
        byte[] encodedPublicKey = keyPair.getPublic().getEncoded();
        // 44 is the 12-byte prefix plus a 32-byte raw key.
        if (encodedPublicKey.length != 44) {
            SecurityLog.warn("Invalid encoded public key length");
            return null;
        }
        if (!ByteArrays.hasPrefix(x509PublicKeyPrefix, encodedPublicKey)) {
            SecurityLog.warn("Invalid encoded public key prefix");
            return null;
        }
        Arrays.copyOfRange(encodedPublicKey, x509PublicKeyPrefix.length, encodedPublicKey.length);
        return adapter;
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
        MenuEntry nextEntry;
        CascadingMenu cascadingMenu = (CascadingMenu) this.delegate;
        Handler handler = cascadingMenu.subMenuHoverHandler;
        nextEntry = null;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = cascadingMenu.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((MenuEntry) showingMenus.get(index)).menu) {
                break;
            }
            ++index;
        }
        if (index == -1) {
            return;
        }
        // The index moves past the hovered menu to the one that follows it.
        if (++index < showingMenus.size()) {
            nextEntry = (MenuEntry) showingMenus.get(index);
        }
        // The menu is the token, so onItemHoverExit can cancel just this menu's task.
        handler.postAtTime(new HoverTask(this, nextEntry, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public boolean onOpenSubMenu(MenuModel subMenu) {
        MenuHostDelegate host = (MenuHostDelegate) this.delegate;
        if (subMenu == subMenu.getRootMenu() && host.hasActionBar) {
            Window.Callback callback = host.window.getCallback();
            if (callback != null && !host.destroyed) {
                callback.onMenuOpened(108, subMenu);
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri) {
        // Matches thumbnails of kind 1 whose image id is the URI's last path segment, returning
        // only the DATA column.
        String selection = "kind = 1 AND image_id = ?";
        String[] args = {uri.getLastPathSegment()};
        return ((ContentResolver) this.delegate).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, args, null);
    }

    @Override
    public void onFrameSkipped() {
    }

    /**
     * Gets the cached file for the given key, if it exists.
     */
    public File findCachedFile(String cacheKey) {
        // Check if file exists as Json.
        File file = new File(getCacheDirectory(), cacheFileName(cacheKey, CacheFileExtension.JSON, false));
        if (file.exists()) {
            return file;
        }
        // Check if file exists in zip format.
        file = new File(getCacheDirectory(), cacheFileName(cacheKey, CacheFileExtension.ZIP, false));
        if (file.exists()) {
            return file;
        }
        // Check if file exists in gzip format.
        file = new File(getCacheDirectory(), cacheFileName(cacheKey, CacheFileExtension.GZIP, false));
        if (file.exists()) {
            return file;
        }
        // Only completed names are probed, in the order JSON, ZIP, GZIP, and null means none of
        // the three exists.
        return null;
    }

    public File writeToCache(String cacheKey, InputStream inputStream, CacheFileExtension extension) throws IOException {
        // The file is written under the temporary name, so findCachedFile, which looks only for
        // complete names, does not return it.
        String filename = cacheFileName(cacheKey, extension, true);
        File file = new File(getCacheDirectory(), filename);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;

                // The data is copied in 1024-byte chunks until read returns -1.
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            // The input stream is closed even when opening or writing the output fails.
            inputStream.close();
        }
        return file;
    }

    /**
     * A plain file that holds the directory's name is deleted first, and then the directory is
     * created if absent.
     */
    public File getCacheDirectory() {
        File file = new File(((CacheContextHolder) this.delegate).context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }

        return file;
    }

    private  void onSessionError(String msg, int statusCode, String body) {

    }

    private  void onSessionEvent(String name, int code, String data) {

    }

    /**
     * Non-word characters are stripped, so "a/b c" becomes "abc". A key longer than 242 minus the
     * suffix length is replaced with its hex MD5; for a 5-character suffix, the limit is 237.
     */
    public static String cacheFileName(String cacheKey, CacheFileExtension extension, boolean incompleteFile) {
        String suffix = extension.ext;
        if (incompleteFile) {
            suffix = ".temp".concat(suffix);
        }
        cacheKey = cacheKey.replaceAll("\\W+", "");

        int cacheLengthLimit = 242 - suffix.length();
        if (cacheKey.length() > cacheLengthLimit) {
            // fall back to a hash of the key when it is too long for a file name
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without MD5, the key is cut to the limit instead.
                cacheKey = cacheKey.substring(0, cacheLengthLimit);
                return Texts.concat("lottie_cache_", cacheKey, suffix);
            }
            byte[] messageDigest = md.digest(cacheKey.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // %02x gives two hex digits per byte, so the 16-byte MD5 digest becomes 32
                // characters, well under any limit.
                sb.append(String.format("%02x", aMessageDigest));
            }
            cacheKey = sb.toString();
        }
        return Texts.concat("lottie_cache_", cacheKey, suffix);
    }

    public static final String[] projection = new String[]{MediaStore.Images.Media.DATA};

    @Override
    public byte[] computeSharedSecret(byte[] privateKeyBytes, byte[] publicKeyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        Provider provider = (Provider) delegate;
        KeyFactory keyFactory = KeyFactory.getInstance("XDH", provider);
        if (privateKeyBytes.length != 32) {
            throw new InvalidKeyException("Invalid X25519 private key");
        }
        PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(ByteUtil.concat(pkcs8PrivateKeyPrefix, privateKeyBytes)));
        if (publicKeyBytes.length != 32) {
            throw new InvalidKeyException("Invalid X25519 public key");
        }
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(ByteUtil.concat(x509PublicKeyPrefix, publicKeyBytes)));
        KeyAgreement keyAgreement = KeyAgreement.getInstance("XDH", provider);
        keyAgreement.init(privateKey);
        keyAgreement.doPhase(publicKey, true);
        return keyAgreement.generateSecret();
    }
    /**
     * Peeks repeatedly for ID3 tags at the peek position, decoding only the first and skipping any
     * others. It then scans up to maxSearchBytes one-byte steps for a frame header and on return
     * leaves the peek position just past all ID3 bytes.
     */
    public TagMetadata readId3Tag(PeekableInput input, FiveIntPredicate id3Predicate, int maxSearchBytes) {
        ScratchBuffer scratch = (ScratchBuffer) delegate;
        int peekedId3Bytes = 0;
        TagMetadata result = null;
        while (true) {
            int searchedBytes = 0;
            while (true) {
                // The scratch data acts as a sliding window whose offset cycles from 0 to 9, so
                // the bytes being checked are at offset through offset plus 10.
                int searchOffset = searchedBytes % 10;
                int searchOutputLength = searchOffset + 10;
                // Every 10 steps, the last 9 bytes move to the front so that the window stays
                // inside the 20-byte buffer.
                if (searchOffset == 0 && searchedBytes != 0) {
                    byte[] data = scratch.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }

                // The first pass peeks a whole 10-byte header, and each later pass peeks one new
                // byte onto the end of the window.
                int id3HeaderRead = searchedBytes == 0 ? 10 : 1;
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peekFully(scratch.data, searchOutputLength - id3HeaderRead, id3HeaderRead);
                } catch (EOFException e) {
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedId3Bytes);
                    return result;
                }
                scratch.setPosition(searchOffset);
                scratch.setLimit(searchOutputLength);
                if (scratch.bytesLeft() < 3) {
                    FragmentErrors.checkBounds(scratch.position, scratch.limit);
                    return null;
                }
                int marker = scratch.readUnsignedInt24();
                int tagStart = scratch.position -= 3;
                // 4801587 is the "ID3" marker
                if (marker == 4801587) {
                    scratch.skipBytes(6);
                    int tagLength = scratch.readSynchSafeInt();
                    // The 10-byte header is added to the synch-safe length, so a length of 1000
                    // gives a 1010-byte tag.
                    int tagSize = tagLength + 10;
                    if (result == null) {
                        byte[] id3Data = new byte[tagSize];
                        System.arraycopy(scratch.data, tagStart, id3Data, 0, 10);
                        input.peekFully(id3Data, 10, tagLength);
                        result = new TagDecoder(id3Predicate).decode(tagSize, id3Data);
                    } else {
                        // Skip the tag data.
                        input.advancePeekPosition(tagLength);
                    }
                    peekedId3Bytes += tagSize;
                    // After a tag, the outer loop restarts with searchedBytes at 0 to look for
                    // another tag directly after it.
                    break;
                }
                // A word that is not a frame header advances the search one byte until
                // maxSearchBytes is exceeded; a recognized frame header, or using up the limit,
                // ends the search.
                if (SourceBase.frameSize(scratch.readInt()) == -1) {
                    if (searchedBytes == 0) {
                        // On the first miss, the buffer is reset to 20 bytes before the sliding
                        // begins.
                        scratch.reset(20);
                    }
                    if (++searchedBytes <= maxSearchBytes) {
                        continue;
                    }
                }
                input.resetPeekPosition();
                input.advancePeekPosition(peekedId3Bytes);
                return result;
            }
        }
    }

    /**
     * The parser's references are cleared before it is pooled, and synchronized guards the shared
     * deque.
     */
    public synchronized void releaseToPool(HeaderParser parser) {
        parser.rawData = null;
        parser.header = null;
        ((ArrayDeque) delegate).offer(parser);
    }

    public void syncPlaybackTime() {
        LiveManifestSource source = (LiveManifestSource) this.delegate;
        long offsetMs;
        synchronized (TypeConverters.valueLock) {
            // Reading under the lock keeps the initialized flag and the offset consistent; without
            // initialization, the sentinel -9223372036854775807 is stored.
            offsetMs = TypeConverters.initialized ? TypeConverters.elapsedRealtimeOffsetMs : -9223372036854775807L;
        }
        source.elapsedRealtimeOffsetMs = offsetMs;
        source.processManifest(true);
    }

    @Override
    public void onIdle() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased generic cast lets callers write throw sneakyThrow(...), so each method still
        // ends in a throw while the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
