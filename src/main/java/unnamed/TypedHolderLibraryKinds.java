/*
 * Holds an int kind and two untyped slots, primary and secondary. Each constructor fills the slots
 * for one kind, and each method casts them to the types it expects, so calling a method on a
 * holder built for another kind throws ClassCastException. Several methods share state: enqueue
 * and failAll share the waiting set and the active session. tryAcquire and unblock share the
 * counter and flag made by the LockOwner constructor. The File constructor prepares the backup
 * that openForWrite uses, and the LazyProvider constructor feeds fetchToken.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import androidx.cardview.widget.CardView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// Copies library roles merged into TypedHolder (Firebase Messaging and installations, media3 DRM provisioning and extractors, emoji2 text helpers, zxing UPC/EAN, CardView padding, Glide encoders and decoders, Material FAB sizes, Tink AEAD, WorkManager and Room internals); kept out of the build.
final class TypedHolderLibraryKinds implements TokenFetcher, SizeSpec, FileEncoder, SuccessContinuation, JsonConverter, AeadCipher, HolderRole, RequestFactory {
    /**
     * Chooses which slot objects the int constructor creates and whether toString delegates to
     * secondary.
     */
    public final int kind;
    /**
     * Its meaning depends on kind; methods cast it without checking.
     */
    public Object primary;
    public Object secondary;

    /**
     * Note the order: secondary comes before primary.
     */
    public TypedHolderLibraryKinds(int kind, Object secondary, Object primary) {
        // Both slots are stored exactly as passed; nothing is created here.
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Guards only the lazy creation of serviceClient; sending happens outside the lock.
     */
    public static final Object instanceLock = new Object();

    /**
     * Created by the first bindToService call and then shared by every later call and context.
     */
    public static MessageClient serviceClient;

    /**
     * Bar widths handed to findGuardPattern to locate the start of a UPC/EAN extension.
     */
    public static final int[] extensionGuardPattern;

    static {
        extensionGuardPattern = new int[]{1, 1, 2};
    }

    public TypedHolderLibraryKinds(int kind) {
        this.kind = kind;
        // kind is stored before this switch, so the default branch also keeps the caller's kind,
        // whatever its value.
        switch (kind) {
            // Kind 16 gets the empty HashSet that enqueue and failAll expect. secondary stays
            // null, so the first enqueue starts a request.
            case 16:
                primary = new HashSet();
                return;
            // Kind 20 gets two parallel lists for addEntry: int arrays go in primary and strings
            // in secondary.
            case 20:
                primary = new ArrayList();
                secondary = new ArrayList();
                return;
            // Kind 29 gets two empty SparseIntArrays; clearCache empties only the one in primary.
            case 29:
                primary = new SparseIntArray();
                secondary = new SparseIntArray();
                return;
            default:
                // These two objects are what decodeUpcEanExtension casts primary and secondary to.
                primary = new TypedHolder2(26);
                secondary = new ColumnSlice(2);
                return;
        }
    }

    /**
     * Moves one (steps + 1)-th of the way from start to end: start (0,0), end (10,20), steps 4
     * gives (2,4). steps of -1 divides by float zero and yields Infinity or NaN rather than
     * throwing.
     */
    public static GridRange interpolate(GridRange start, GridRange end, int steps) {
        return new GridRange(start.x + ((end.x - start.x) / ((float) (steps + 1))), start.y + ((end.y - start.y) / ((float) (steps + 1))));
    }

    public static TypedHolder create(HostComponent host) {
        // This overload takes secondary before primary, so host lands in secondary and the
        // preferences in primary.
        return new TypedHolder(0, host, Preferences.from(host.getHandle()));
    }

    public static Task bindToService(Context context, Intent intent, boolean z) {
        // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }

        MessageClient messageClient;
        // The lock covers only the null check and the assignment, so two first callers cannot
        // create two clients.
        synchronized (instanceLock) {
            // The first caller's context creates the shared client; later contexts are ignored.
            if (serviceClient == null)
                serviceClient = new MessageClient(context);
            messageClient = serviceClient;
        }
        // Without z the caller gets the send task's continued result. With z the task completes at
        // once with -1, without waiting for delivery.
        if (!z) {
            // The send task is continued on Supplier(2) with FragmentErrors(1), so the caller
            // receives the continued outcome rather than -1.
            return messageClient.send(intent).continueWith(
                    new Supplier(2),
                    new FragmentErrors(1)
            );

        } else {
            // On the z path, ContinuationRunner's permission check decides between
            // ImageLoader.dispatch and a plain send; in neither case does this method wait for the
            // result.
            if (ContinuationRunner.getInstance().hasPermission(context)) {
                ImageLoader.dispatch(context, messageClient, intent);
            } else {
                messageClient.send(intent);
            }
            return Tasks.forResult(-1);
        }
    }

    public static AnimatedDrawableResource decodeAnimatedImage(ImageDecoder.Source source, int width, int height, ImageOptions options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DecodeSizeListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable, 0);
        }
        // Any drawable that is not animated goes to fail; null comes back only if fail returns
        // normally.
        FragmentErrors.fail(decodeDrawable, "Received unexpected drawable type for animated image, failing: ");
        return null;
    }

    // Counts how many groups of at most `limit` items are needed for `count` items.
    public static int countSegments(int count, int limit) {
        // For positive limit run never passes limit, so completed groups are counted and a
        // trailing partial group adds one more: count 5, limit 2 gives 3, count 0 gives 0. With
        // limit zero or below every item closes a group and the final check adds one, giving count
        // + 1.
        int run = 0;
        int segments = 0;
        for (int i = 0; i < count; i++) {
            run++;
            // Reaching limit exactly closes the group and resets run to 0, so limit 1 gives one
            // group per item: count 3 gives 3.
            if (run == limit) {
                ++segments;
                run = 0;
                continue;
            }
            if (run <= limit) {
                continue;
            }
            ++segments;
            run = 1;
        }
        // run is never negative, so the second test only matters when limit is zero or below; for
        // example, limit 0 with count 0 gives 1.
        if (run > 0 || 1 + run > limit) {
            return segments + 1;
        }
        return segments;
    }

    /**
     * Pushes each coordinate one unit away from (f, f2); a coordinate equal to the reference moves
     * up. (3,5) against (4,4) gives (2,6).
     */
    public static GridRange offsetPoint(GridRange gridRange, float f, float f2) {
        return new GridRange(gridRange.x < f ? gridRange.x + -1.0f : gridRange.x + 1.0f, gridRange.y < f2 ? gridRange.y + -1.0f : gridRange.y + 1.0f);
    }

    public void onTypefaceResult(TypefaceResult typefaceResult) {
        // secondary must hold the executor and primary the callback; the typeface is read only
        // when the result code is 0.
        final CallbackExecutor executor = (CallbackExecutor) this.secondary;
        final TypefaceCallback callback = (TypefaceCallback) this.primary;
        int resultCode = typefaceResult.resultCode;
        // Both outcomes are handed to the executor in secondary; code 0 carries the typeface, any
        // other code is passed on unchanged.
        if (resultCode == 0) {
            final Typeface typeface = typefaceResult.typeface;
            executor.execute(new FragmentRef(7, callback, typeface));
            return;
        }
        // Non-zero codes carry no typeface, so only the code is handed to the callback, through
        // FragmentPostTask.
        executor.execute(new FragmentPostTask(callback, resultCode, 0));
    }

    public Task handleIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        // The Base64 payload is replaced by its decoded bytes under "rawData", and the encoded
        // extra is dropped so only one form is delivered.
        if (stringExtra != null) {
            // Flag 0 is Base64.DEFAULT. A malformed payload makes decode throw
            // IllegalArgumentException before the encoded extra is removed.
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }

        final Context messagingService = (Context) this.primary;
        Supplier supplier = (Supplier) this.secondary;
        // Both conditions must hold; on an older platform, or with a target below 26, the
        // start-service path below is always taken.
        boolean runOnService = (GeneralUtils.isAtLeastOreo() && messagingService.getApplicationInfo().targetSdkVersion >= 26);
        // 0x10000000 is Intent.FLAG_RECEIVER_FOREGROUND.
        boolean shouldUseForegroundService = ((intent.getFlags() & 0x10000000) != 0);
        // From Oreo on, apps targeting 26+ face background service-start limits, so ordinary
        // intents bind directly. This branch always passes false.
        if (runOnService && ! shouldUseForegroundService) {
            // The flag passed is always false, so bindToService takes its waiting path and the
            // caller gets the send's continued result.
            return bindToService(messagingService, intent, shouldUseForegroundService);
        }
        // Otherwise a service start is tried on the Supplier executor first, and the continuation
        // gets the intent and the foreground flag.
        return Tasks.call(supplier, new StartServiceCallable(0, messagingService, intent)).continueWithTask(supplier, new BindFallbackContinuation(messagingService, intent, shouldUseForegroundService));
    }

    public void enqueue(ProvisionSession session) {
        // primary must be the kind-16 HashSet.
        HashSet hashSet = (HashSet) this.primary;
        // Every session joins the waiting set; adding the same session twice leaves the set
        // unchanged.
        hashSet.add(session);
        // Only one provisioning request runs at a time; the first session to arrive while
        // secondary is null starts it.
        if (((ProvisionSession) this.secondary) != null) {
            return;
        }
        this.secondary = session;
        // The request is created from the session's own DRM object and recorded on the session
        // before the message goes out.
        ProvisionRequest request = session.drm.createProvisionRequest();
        session.pendingRequest = request;
        Handler handler = session.requestHandler;
        String string = AppConstants.TAG;
        // getClass calls throw NullPointerException here if request or handler is null, before a
        // message is sent.
        request.getClass();
        handler.getClass();
        // Message what 1; each request takes a fresh id from the shared NEXT_ID counter.
        handler.obtainMessage(1, new QueuedRequest(LoadInfo.NEXT_ID.getAndIncrement(), true, SystemClock.elapsedRealtime(), request)).sendToTarget();
    }

    public void setCallbackRegistered(boolean bl) {
        // secondary must be the Analyzer made by the EditText constructor; the watcher is reached
        // through that Analyzer's helper.
        TaggedHolder4 helper = (TaggedHolder4) ((Analyzer) this.secondary).impl;
        EmojiWatcher watcher = (EmojiWatcher) helper.second;
        // Setting the current state again does nothing, including no registry change.
        if (watcher.enabled == bl) {
            return;
        }
        // On every real state change, in either direction, a registered init callback is removed
        // under the registry's write lock; enabling does not add it back.
        if (watcher.initCallback != null) {
            EmojiRegistry registry = EmojiRegistry.get();
            WeakViewTask weakViewTask = watcher.initCallback;
            registry.getClass();
            // This check cannot fail here, because the null case was ruled out just above.
            CanvasVisitor.checkNotNull(weakViewTask, "initCallback cannot be null");
            ReentrantReadWriteLock reentrantReadWriteLock = registry.lock;
            ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
            try {
                registry.callbacks.remove(weakViewTask);
            } finally {
                ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
            }
        }
        watcher.enabled = bl;
        // Enabling refreshes the text against the registry's current load state at once.
        if (bl) {
            EmojiWatcher.refresh(watcher.editText, EmojiRegistry.get().getLoadState());
        }
    }

    public void setPadding(int n, int n2, int n3, int n4) {
        CardView cardView = (CardView) this.secondary;
        // The requested padding is stored first, then applied with each side of c added to it.
        cardView.d.set(n, n2, n3, n4);
        Rect rect = cardView.c;
        // With c at (2,2,2,2) and a requested padding of 4 on each side, CardView.b receives 6 for
        // every side.
        CardView.b(cardView, rect.left + n, rect.top + n2, rect.right + n3, rect.bottom + n4);
    }

    public SafeFileOutput openForWrite() throws IOException {
        File baseFile;
        File backupFile;
        backupFile = (File) this.secondary;
        // secondary is the backup file and primary the target file, as set by the File
        // constructor.
        baseFile = (File) this.primary;
        // A missing backup means the current file is renamed to keep the last good copy while
        // writing. An existing backup is kept as that copy, and the file is deleted.
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    // A failed rename is only logged; writing still goes ahead.
                    ByteUtil.warn("AtomicFile", "Couldn't rename file " + baseFile + " to backup file " + backupFile);
                }
            } else {
                baseFile.delete();
            }
        }
        try {
            // Only FileNotFoundException leads to a retry; any other exception from opening the
            // stream reaches the caller unchanged.
            return new SafeFileOutput(baseFile);
        } catch (FileNotFoundException fileNotFoundException) {
            File parentFile = baseFile.getParentFile();
            // Only one retry, after creating the parent directories. mkdirs returning false, also
            // when they already exist, ends in IOException.
            if (parentFile == null || !parentFile.mkdirs()) {
                throw new IOException("Couldn't create " + baseFile, fileNotFoundException);
            }
            try {
                return new SafeFileOutput(baseFile);
            } catch (FileNotFoundException fileNotFoundException2) {
                throw new IOException("Couldn't create " + baseFile, fileNotFoundException2);
            }
        }
    }

    public TrackSink getOutputForTrack(int trackType) {
        int index = 0;
        // primary holds track types in step with the sinks in secondary; the first matching index
        // wins.
        while (index < ((int[]) this.primary).length) {
            // If a track type appears twice, its earlier sink is returned and the later one is
            // never reached.
            if (trackType == ((int[]) this.primary)[index]) {
                return ((SampleBuffer[]) this.secondary)[index];
            }
            index = index + 1;
        }

        ByteUtil.logWarning("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
        // An unmatched type still returns a usable sink, so callers never receive null.
        return new BufferedExtractorOutput();
    }

    // Walks the line between both points (Bresenham) and counts color changes along it.
    public int countLineTransitions(GridRange outerFrom, GridRange outerTo) {
        BitGrid image = (BitGrid) this.primary;
        // The int casts truncate toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
        int v0 = (int) outerFrom.x;
        int v1 = (int) outerFrom.y;
        int v2 = (int) outerTo.x;
        int v3 = (int) outerTo.y;
        // Steep lines swap x and y so the loop always walks the longer axis, one sample per step;
        // isSet swaps them back.
        boolean steep = Math.abs(v3 - v1) > Math.abs(v2 - v0);
        if (steep) {
            int tmp = v0;
            v0 = v1;
            v1 = tmp;
            tmp = v2;
            v2 = v3;
            v3 = tmp;
        }

        int dx = Math.abs(v2 - v0);
        int dy = Math.abs(v3 - v1);
        // Starting at minus half of dx places the y step at the midpoint between rows.
        int error = -dx / 2;
        // The step signs let the same loop walk in any direction: from (5,0) to (0,2) the line is
        // not steep and x steps by -1.
        int yStep = v1 < v3 ? 1 : -1;
        int xStep = v0 < v2 ? 1 : -1;
        int transitions = 0;
        int y = v1;
        // Starting from the first pixel's own color, the first iteration never counts a
        // transition.
        boolean wasSet = image.isSet(steep ? v1 : v0, steep ? v0 : v1);

        // The loop stops before v2, so the end pixel itself is never sampled.
        for(int x = v0; x != v2; x += xStep) {
            boolean isSet = image.isSet(steep ? y : x, steep ? x : y);
            if (isSet != wasSet) {
                ++transitions;
                wasSet = isSet;
            }

            // dy is added at every step; once error turns positive, y moves one row and dx is
            // taken back. From (0,0) to (4,2) the samples are (0,0), (1,0), (2,1) and (3,1).
            error += dy;
            if (error > 0) {
                // Stops early if y would step past the end row.
                if (y == v3) {
                    break;
                }

                y += yStep;
                error -= dx;
            }
        }

        // Equal start and end points skip the loop entirely and give 0.
        return transitions;
    }

    public void unblock() {
        // This uses the same monitor as tryAcquire, so a decrement and its check cannot interleave
        // with an increment.
        synchronized (this) {
            ((AtomicInteger) this.primary).decrementAndGet();
            // The counter is decremented before the check, so after an unbalanced call it stays
            // negative.
            if (((AtomicInteger) this.primary).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    /**
     * Appending to both lists together keeps index i of one matched to index i of the other.
     */
    public void addEntry(int[] iArray, String string) {
        ((ArrayList) this.primary).add(iArray);
        ((ArrayList) this.secondary).add(string);
    }

    @Override
    public RequestResult createOptions(RequestInput requestInput, RequestConfig requestConfig) {
        // Delegates to the factory in primary and pairs its result with the list in secondary in a
        // kind-26 TaggedHolder4; getDefaults follows the same pattern.
        RequestFactory requestFactory = (RequestFactory) this.primary;
        List list = (List) this.secondary;
        return new TaggedHolder4(26, requestFactory.createOptions(requestInput, requestConfig), list);
    }

    @Override
    public ListenableFuture call() throws ExecutionException {
        ExecutionState state = (ExecutionState) this.primary;
        int stateCount = ExecutionState.COUNT;
        // Only the caller that moves the state from NOT_RUN to STARTED runs the delegate; every
        // later call gets a ready future.
        boolean casResult = state.compareAndSet(RunState.NOT_RUN, RunState.STARTED);
        if (!casResult) {
            // ReadyFuture.EMPTY is returned when it is set; a new ReadyFuture is made only if it
            // is null.
            ReadyFuture future = ReadyFuture.EMPTY;
            return future != null ? future :
                    new ReadyFuture();
        }
        return ((AeadCipher) secondary).call();
    }

    @Override
    public int getFabHeight() {
        // The measured height comes from the factory's fab in primary, while D0 is read from the
        // button in secondary.
        View wrappedButton = (ExtendedFloatingActionButton) ((MessageInfoFactory) this.primary).fab;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.secondary;
        int height = extendedFloatingActionButton.D0;

        // -1 takes the parent's height, 0 and -2 wrap the content
        if (height == -1) {
            // Without a View parent, or when the parent wraps its content, the parent's height
            // cannot be used, so the measured height is returned.
            if (!((extendedFloatingActionButton.getParent()) instanceof View)) {
                return wrappedButton.getMeasuredHeight();
            } else  {
                View extendedFloatingActionButtonParent = (View) extendedFloatingActionButton.getParent();
                ViewGroup.LayoutParams extendedFloatingActionButtonParentLayoutParams = extendedFloatingActionButtonParent.getLayoutParams();
                // A parent with no layout params is not treated as wrapping, so its height is
                // still used.
                if (extendedFloatingActionButtonParentLayoutParams != null && extendedFloatingActionButtonParentLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    return wrappedButton.getMeasuredHeight();
                }

                int extendedFloatingButtonParentHeightSum = 0;
                extendedFloatingButtonParentHeightSum += extendedFloatingActionButtonParent.getPaddingTop();
                extendedFloatingButtonParentHeightSum += extendedFloatingActionButtonParent.getPaddingBottom();

                int extendedFloatingActionButtonVerticalMargin = 0;
                if ((extendedFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) extendedFloatingActionButton.getLayoutParams();
                    if (margins != null) {
                        extendedFloatingActionButtonVerticalMargin += margins.topMargin + margins.bottomMargin;
                    }
                }
                // A parent of height 500 with padding 8 top and bottom and margins of 16 each
                // gives 500 - 32 - 16 = 452.
                return extendedFloatingActionButtonParent.getHeight() - extendedFloatingActionButtonVerticalMargin - extendedFloatingButtonParentHeightSum;
            }
        } else  if (height == 0 || height == -2) {
            return wrappedButton.getMeasuredHeight();
        } else {
            // Any other value is taken as an exact height.
            return height;
        }
    }

    @Override
    public RequestResult getDefaults() {
        RequestFactory requestFactory = (RequestFactory) this.primary;
        List list = (List) this.secondary;
        return new TaggedHolder4(26, requestFactory.getDefaults(), list);
    }

    @Override
    public void fetchToken(boolean bl, TaggedHolder4 taggedHolder4) {
        TokenProvider provider = (TokenProvider) ((AtomicReference) this.secondary).get();
        // A provider appears only once the LazyProvider has supplied one; until then the request
        // resolves to null at once.
        if (provider != null) {
            // Two separate TokenListener instances are attached, one for success and one for
            // failure, and both receive the same taggedHolder4.
            provider.getToken(bl).addOnSuccessListener(new TokenListener(taggedHolder4)).addOnFailureListener(new TokenListener(taggedHolder4));
            return;
        }
        taggedHolder4.submitTask(null);
    }

    @Override
    public int getFabWidth() {
        MessageInfoFactory messageInfoFactory = (MessageInfoFactory) this.primary;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.secondary;
        // With no parent, or a parent that is not a View, the factory's own width is returned.
        if (!(extendedFloatingActionButton.getParent() instanceof View)) {
            return messageInfoFactory.getFabWidth();
        }
        View extendedFloatingActionButtonParent = (View) extendedFloatingActionButton.getParent();
        // A parent with no layout params does not fall back; its width is still used.
        ViewGroup.LayoutParams extendedFloatingActionButtonParentLayoutParams = extendedFloatingActionButtonParent.getLayoutParams();
        // Same rule as getFabHeight: a wrapping or missing parent falls back to the factory's
        // width, otherwise parent width minus padding and margins.
        if (extendedFloatingActionButtonParentLayoutParams != null && extendedFloatingActionButtonParentLayoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return messageInfoFactory.getFabWidth();
        }
        int extendedFloatingActionButtonHorizontalPadding = 0;
        extendedFloatingActionButtonHorizontalPadding += extendedFloatingActionButtonParent.getPaddingLeft();
        extendedFloatingActionButtonHorizontalPadding += extendedFloatingActionButtonParent.getPaddingRight();

        int extendedFloatingActionButtonHorizontalMargin = 0;
        if ((extendedFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) extendedFloatingActionButton.getLayoutParams();
            if (margins != null) {
                extendedFloatingActionButtonHorizontalMargin += margins.leftMargin + margins.rightMargin;
            }
        }
        // A parent of width 300 with padding 10 and 10 and margins 20 and 20 gives 300 - 40 - 20 =
        // 240.
        return extendedFloatingActionButtonParent.getWidth() - extendedFloatingActionButtonHorizontalMargin - extendedFloatingActionButtonHorizontalPadding;
    }

    public boolean tryAcquire() {
        // The flag starts false in the LockOwner constructor, and no method of this class sets it.
        synchronized (this) {
            // Increments the counter only while the flag in secondary is false; each true return
            // must be matched by one unblock.
            if (!((AtomicBoolean) this.secondary).get()) {
                ((AtomicInteger) this.primary).incrementAndGet();
                return true;
            }
            return false;
        }
    }

    @Override
    public int getMinWidth() {
        return ((ExtendedFloatingActionButton) this.secondary).w0;
    }

    @Override
    public boolean writeBitmap(Object object, File file, ImageOptions options) {
        ResourceHandle resource = (ResourceHandle) object;
        BitmapWriter writer = (BitmapWriter) this.secondary;
        // Throws ClassCastException if the resource's drawable is not a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) resource.get()).getBitmap();
        BitmapCache cache = (BitmapCache) this.primary;
        // The bitmap is wrapped with the cache from primary before the writer in secondary encodes
        // it to file; the writer's boolean is returned unchanged.
        return writer.writeBitmap(new PooledBitmap(cache, bitmap), file, options);
    }

    public ScanResult decodeUpcEanExtension(int rowNumber, int rowOffset, BitRow row) throws NotFoundException {
        int[] guardCounters = new int[3];
        // guardRange[0] and guardRange[1] are the guard's start and end columns, and digit
        // decoding begins at the end column.
        int[] guardRange = UpcEanDecoder.findGuardPattern(row, rowOffset, false, TypedHolder.extensionGuardPattern, guardCounters);
        try {
            // The ColumnSlice decoder is tried first; any ReaderException falls back to the
            // two-digit path below.
            return ((ColumnSlice) this.secondary).decodeUpcExtension(rowNumber, row, guardRange);
        } catch (ReaderException readerException) {
            // The builder and four counters are shared state in primary, so both are reset on
            // every call.
            StringBuilder stringBuilder = (StringBuilder) ((TypedHolder2) this.primary).secondary;
            stringBuilder.setLength(0);
            int[] counters = (int[]) ((TypedHolder2) this.primary).primary;
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int end = row.size;
            int offset = guardRange[1];
            int checkParity = 0;
            // The loop also stops once offset reaches the row's end; that leaves fewer than two
            // digits, and the length check below then throws.
            for (int i = 0; i < 2 && offset < end; ++i) {
                int digit = UpcEanDecoder.decodeDigit(row, counters, offset, UpcEanDecoder.DIGIT_PATTERNS);
                // digit % 10 gives the digit value; adding 48 turns it into the character '0' to
                // '9'.
                stringBuilder.append((char) (digit % 10 + 48));
                int count = counters.length;
                for (int j = 0; j < count; ++j) {
                    // Adding all four bar widths moves offset past the digit just read.
                    offset += counters[j];
                }
                // Values of 10 and above keep the digit in their ones place and set a parity bit:
                // 17 appends '7' and, as the first digit, sets bit 1.
                if (digit >= 10) {
                    // Reads as 1 << (1 - i): the first digit sets bit 1, the second bit 0.
                    checkParity |= 1 << 1 - i;
                }
                // The separator bars are skipped only between the two digits.
                if (i == 1) continue;
                offset = row.nextSet(offset);
                offset = row.nextUnset(offset);
            }
            if (stringBuilder.length() != 2) {
                throw NotFoundException.c;
            }
            // The value modulo 4 must equal the parity bits, as the EAN-2 rule requires: "13"
            // gives 1, so only the second digit may carry parity.
            if (Integer.parseInt(stringBuilder.toString()) % 4 != checkParity) {
                throw NotFoundException.c;
            }
            String string = stringBuilder.toString();
            EnumMap<BarcodeMetadataType, Integer> enumMap = null;
            // This test always passes after the length check above, so the issue-number metadata
            // is always attached.
            if (string.length() == 2) {
                enumMap = new EnumMap<>(BarcodeMetadataType.class);
                // "05" is stored as issue number 5.
                enumMap.put(BarcodeMetadataType.ISSUE_NUMBER, Integer.valueOf(string));
            }
            // Result points run from the middle of the start guard to the end of the second digit.
            ScanResult result = new ScanResult(string, null, new GridRange[]{new GridRange((float) (guardRange[0] + guardRange[1]) / 2.0f, rowNumber), new GridRange(offset, rowNumber)}, BarcodeKind.UPC_EAN_EXTENSION);
            if (enumMap != null) {
                result.putAllMetadata(enumMap);
            }
            return result;
        }
    }

    public void processNodes(ArrayList events, int eventType, ArrayList changes, List registrations, IndexedTree indexedNode) {
        // Works in two passes: first it keeps the changes of eventType and sorts them with
        // ChangeComparator, then it pairs each kept change with every registration.
        ArrayList matching = new ArrayList();
        for (Object item : changes) {
            NodeChange change = (NodeChange) item;
            // Only changes of the requested type are kept, then sorted before events are built.
            if (!StringUtils.sameType(change.eventType, eventType)) continue;
            matching.add(change);
        }
        Collections.sort(matching, new ChangeComparator(this, 2));
        for (Object item : matching) {
            NodeChange change = (NodeChange) item;
            for (Registration registration : (List<Registration>) registrations) {
                registration.getClass();
                // Events are produced only for type 5; other types add nothing.
                if (eventType != 5) continue;
                int changeType = change.eventType;
                IndexedTree node = change.node;
                KeyPart keyPart = change.key;
                int sameChangeType = change.eventType;
                NodeChange resolved;
                // A change of type 5 or 1 is used as it is; any other type is rebuilt below after
                // the node's index is checked.
                if (!StringUtils.sameType(changeType, 5) && !StringUtils.sameType(sameChangeType, 1)) {
                    DataSource2 dataSource2 = node.data;
                    IndexOrder expectedIndex = (IndexOrder) this.secondary;
                    IndexOrder actualIndex = indexedNode.index;
                    // PriorityOrder passes without any comparison; every other index must equal
                    // the one captured in secondary at construction.
                    if (!actualIndex.equals(PriorityOrder.INSTANCE)) {
                        if (!actualIndex.equals(expectedIndex)) {
                            ErrorLogger.report("Index not available in IndexedNode!");
                            // A mismatched index stops the whole pass; events already added stay
                            // in the list.
                            return;
                        }
                    }
                    indexedNode.ensureIndexed();
                    if (TypeConverters.isEqual(indexedNode.sorted, IndexedTree.FALLBACK)) {
                        indexedNode.data.precedingKey(keyPart);
                    } else {
                        NamedEntry predecessor = (NamedEntry) indexedNode.sorted.map.lowerKey(new NamedEntry(keyPart, dataSource2));
                    }
                    resolved = new NodeChange(sameChangeType, node, keyPart, change.previous);
                } else {
                    resolved = change;
                }
                ResourceRef resourceRef = (ResourceRef) this.primary;
                // Each event pairs the registration's spec with the request held by the
                // ResourceRef in primary, and carries the resolved change's node.
                Object object = new EventData(new SpecKey(registration.spec, resourceRef.request), resolved.node);
                events.add(new NodeEvent(registration, (EventData) object));
            }
        }
    }

    @Override
    public Type getType() {
        return (Type) primary;
    }

    @Override
    public Object read(PendingCall pendingCall) {
        Executor executor = (Executor) secondary;
        // With no executor the call is returned unwrapped.
        if (executor == null)
            return pendingCall;
        return new ExecutorCall(executor, pendingCall);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners, existing wrappers and null are returned unchanged, so nothing is
        // wrapped twice.
        if (!(keyListener instanceof NumberKeyListener)) {
            TaggedHolder4 helper = (TaggedHolder4) ((Analyzer) this.secondary).impl;
            // Throws NullPointerException when the Analyzer has no helper, before the listener is
            // examined.
            helper.getClass();
            if (keyListener instanceof DeleteAwareKeyListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return new DeleteAwareKeyListener(keyListener);
        }
        return keyListener;
    }

    @Override
    public int getPriority(ImageOptions options) {
        return 2;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        int height = ((ExtendedFloatingActionButton) this.secondary).D0;
        // A stored 0 becomes -2, wrap content, the same reading getFabHeight gives 0; width always
        // matches the parent.
        int layoutHeight = height == 0 ? -2 : height;
        // A stored -1 or -2 passes through unchanged, and so does an exact height such as 120.
        return new ViewGroup.LayoutParams(-1, layoutHeight);
    }

    public void clearCache() {
        ((SparseIntArray) this.primary).clear();
    }

    @Override
    public Task then(Object object) {
        CrashController controller = (CrashController) this.secondary;
        // Unboxing throws NullPointerException if the task's result is null.
        Boolean bl = (Boolean) object;
        // Without consent, cached crash files and all three report folders are deleted, and unsent
        // reports count as handled.
        if (!bl.booleanValue()) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            for (File file : (List<File>) FileStore.toList(((File) controller.fileStore.filesDir).listFiles(CrashController.CRASH_FILE_FILTER))) {
                file.delete();
            }
            FileStore fileStore = ((ReportStore) controller.reportingCoordinator.persistence).fileStore;
            ReportStore.deleteFiles(FileStore.toList(((File) fileStore.reportsDir).listFiles()));
            ReportStore.deleteFiles(FileStore.toList(((File) fileStore.priorityReportsDir).listFiles()));
            ReportStore.deleteFiles(FileStore.toList(((File) fileStore.nativeReportsDir).listFiles()));
            // trySetResult does nothing if unsentReportsHandled has already been completed.
            controller.unsentReportsHandled.trySetResult(null);
            return Tasks.forResult(null);
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }
        DataCollectionGate gate = controller.dataCollectionArbiter;
        boolean bl2 = (bl);
        // Consent first opens the collection gate, then sends once the task in primary succeeds,
        // on the background executor.
        if (bl2) {
            ((TaskCompletionSource) gate.collectionTask).trySetResult(null);
            // The task in primary must succeed before SendReportsTask runs with this holder and
            // 13; the task it returns becomes this method's result.
            return ((Task) this.primary).onSuccessTask((WorkerExecutor) controller.backgroundWorker.executor, new SendReportsTask(this, 13));
        }
        gate.getClass();
        ErrorLogger.raise("An invalid data collection token was used.");
        return null;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 22:
                // Kind 22 shows the delegate's text; every other kind falls back to Object's
                // default.
                return ((AeadCipher) this.secondary).toString();
            default:
                return super.toString();
        }
    }

    public boolean isInBounds(GridRange gridRange) {
        // All four tests must pass, and a NaN coordinate fails the first comparison it meets,
        // giving false.
        if (gridRange.x >= 0.0f) {
            BitGrid grid = (BitGrid) this.primary;
            if (gridRange.x < grid.width) {
                if (gridRange.y > 0.0f) {
                    if (gridRange.y < grid.height) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void loadAttributes(AttributeSet attributeSet, int style) {
        EditText editText = (EditText) this.primary;
        boolean enabled = true;
        TypedArray typedArrayAttributes = editText.getContext().obtainStyledAttributes(attributeSet, StyleableAttributes.EDIT_TEXT_ATTRS, style, 0);
        try {
            // Defaults to true when attribute 14 is absent.
            if (typedArrayAttributes.hasValue(14)) {
                enabled = typedArrayAttributes.getBoolean(14, enabled);
            }
        } finally {
            // recycle sits in finally so the TypedArray is returned even if reading throws.
            typedArrayAttributes.recycle();
        }
        // Runs setCallbackRegistered with the value read, so this holder's secondary must be the
        // Analyzer made by the EditText constructor.
        setCallbackRegistered(enabled);
    }

    @Override
    public int getFabMinHeight() {
        return ((ExtendedFloatingActionButton) this.secondary).v0;
    }

    public EmojiInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        Analyzer analyzer = (Analyzer) this.secondary;
        InputConnection inputConnection2 = inputConnection;
        // Null stays null, and an EmojiInputConnection is not wrapped a second time.
        if (inputConnection != null) {
            TaggedHolder4 helper = (TaggedHolder4) analyzer.impl;
            helper.getClass();
            if (!(inputConnection instanceof EmojiInputConnection)) {
                // The EditText is taken from the helper's first slot, not from primary.
                inputConnection2 = new EmojiInputConnection((EditText) helper.first, inputConnection, editorInfo);
            }
        } else {
            inputConnection2 = null;
            analyzer.getClass();
        }
        return (EmojiInputConnection) inputConnection2;
    }

    public void failAll(Exception exception, boolean fromDrm) {
        // Clearing the active session lets the next enqueue start a new request.
        this.secondary = null;
        // Callbacks run on a copy after the set is cleared, so a callback that enqueues again does
        // not touch the set being iterated.
        KeyProviderInfo copy = KeyProviderInfo.copyOfCollection(((HashSet) this.primary));
        ((HashSet) this.primary).clear();
        // The iteration order comes from the HashSet, so callbacks run in no guaranteed sequence.
        ReadOnlyListIterator iterator = copy.listIterator(0);
        while (iterator.hasNext()) {
            ProvisionSession item = (ProvisionSession) iterator.next();
            item.getClass();
            // Code 1 marks failures from DRM, 3 all others.
            item.onProvisionError(fromDrm ? 1 : 3, exception);
        }
    }

    public TypedHolderLibraryKinds(Animator animator) {
        this.kind = 26;
        this.primary = null;
        this.secondary = animator;
    }

    /**
     * The boolean only selects this overload; its value is not read.
     */
    public TypedHolderLibraryKinds(int kind, Object primary, boolean unused) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = null;
    }

    /**
     * primary stays null.
     */
    public TypedHolderLibraryKinds(Object secondary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
    }

    /**
     * The slots take the parameters in the order they are named; the boolean is ignored.
     */
    public TypedHolderLibraryKinds(Object primary, Object secondary, boolean unused, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TypedHolderLibraryKinds(String secondary, FieldReader primary, DefaultMarker unused) {
        this.kind = 5;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TypedHolderLibraryKinds(LazyProvider provider) {
        this.kind = 3;
        this.primary = provider;
        this.secondary = new AtomicReference();
        // fetchToken reads the AtomicReference made here; it stays empty until a provider is
        // stored there.
        provider.whenAvailable(new CallbackBridge(this, 2));
    }

    public TypedHolderLibraryKinds(ResourceRef resourceRef) {
        this.kind = 21;
        this.primary = resourceRef;
        // Keeps the index object in place at construction; replacing state.index later does not
        // reach this holder.
        this.secondary = resourceRef.state.index;
    }

    public TypedHolderLibraryKinds(LockOwner owner) {
        this.kind = 12;
        // Starts with no holders and an open flag, so the first tryAcquire succeeds.
        this.primary = new AtomicInteger(0);
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * The declared NotFoundException can only come from building the scanner, which happens at
     * once.
     */
    public TypedHolderLibraryKinds(BitGrid grid) throws NotFoundException {
        this.kind = 18;
        this.primary = grid;
        this.secondary = new BitGridScanner(grid);
    }

    public TypedHolderLibraryKinds(EditText editText) {
        this.kind = 6;
        this.primary = editText;
        // setCallbackRegistered, wrapKeyListener and wrapInputConnection all reach their helper
        // through this Analyzer.
        this.secondary = new Analyzer(editText);
    }

    public TypedHolderLibraryKinds(File file) {
        this.kind = 7;
        this.primary = file;
        // The backup used by openForWrite sits next to the file as "<path>.bak".
        this.secondary = new File(file.getPath() + ".bak");
    }

    public TypedHolderLibraryKinds(Context context) {
        // Kind 1 is the layout handleIntent expects, with the service Context in primary.
        this.kind = 1;
        this.primary = context;
        // This executor is the one handleIntent runs its service start on.
        this.secondary = new Supplier(2);
    }

    public TypedHolderLibraryKinds(MediaCodec.CryptoInfo cryptoInfo) {
        // Kind 14 pairs the caller's CryptoInfo with a PatternHolder newly created for each
        // holder.
        this.kind = 14;
        this.primary = cryptoInfo;
        this.secondary = PatternHolder.create();
    }

}
