/*
 * One class plays many unrelated roles, and the constructor picks the role. Each constructor
 * stores an int kind and fills the two untyped slots, primary and secondary. Every method casts
 * those slots to the types its own role expects, so calling a method meant for another role throws
 * ClassCastException. The roles include polynomial arithmetic over a GaloisField, a grouped map
 * kept as a circular list behind a head sentinel with a HashMap index, a token store with its own
 * lock, insets sharing across ViewPager pages, focus search over grid children, HTTP callback
 * routing, stack-trace trimming and provider factories. Methods of one role call each other:
 * evaluate uses coefficient, while add, multiply and subtract rely on isZero and on the array
 * constructor.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.apps.ApplicationCategoryModel;
import com.welvetro.access.model.apps.ApplicationDefaultModel;
import com.welvetro.access.model.apps.ApplicationModel;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.search.SearchResult;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.tutorials.UserGuide;
import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// Kinds of TextWatcherHolder that copy library internals (zxing GenericGFPoly, OkHttp callbacks, Compose nodes, leanback grid focus, core insets, Glide pools, Crashlytics trimmers, datastore); kept out of the build.
final class TextWatcherHolderLibraryKinds implements InsetsListener, StackTraceTrimmer, Callback, ChunkReader, WriteCompletionListener, FocusChangeHandler, RequestCallback, Provider2, BitmapDecodeCallbacks, BufferResetter {
    // selects which of the shared behaviours this instance provides
    public final int kind;
    /**
     * Meaning depends on kind. For polynomials, primary is the GaloisField and secondary the
     * coefficient array. For the grouped map, primary is the head sentinel and secondary the
     * HashMap index. For tokens, primary is the TokenStore and secondary the lock.
     */
    public Object primary;
    public Object secondary;

    /**
     * Only kinds 12 and 26 get special fields. Every other kind gets an empty group-map sentinel
     * and a key index, so the put, pollEntry and removeEldest methods work on it.
     */
    public TextWatcherHolderLibraryKinds(int i) {
        this.kind = i;
        switch (i) {
            case 12:
                this.primary = new NodeVector(new Link[16]);
                return;
            case 26:
                this.primary = new int[4];
                this.secondary = new StringBuilder();
                return;
            default:
                // The null-keyed sentinel is the list head. toString and removeEldest walk until
                // they come back to it, so an empty map needs the head linked to itself.
                this.primary = new GroupEntry(null);
                this.secondary = new HashMap();
                return;
        }
    }

    // Dispatches to the first position-aware node of an idle, attached node; otherwise clears the flag recursively.
    public static void invalidateTree(Link link) {
        LayoutDelegate delegate = link.delegate;
        // Dispatch is tried only in this exact state. Otherwise the method skips straight to
        // clearing pendingPositionDispatch and recursing.
        if (delegate.state == 5 && !delegate.layoutPending && !delegate.measurePending && !link.deactivated && link.isAttached()) {
            ModifierNode node = (ModifierNode) link.nodes.head;
            // Testing the aggregate mask first skips a chain in which no node carries bit 256.
            // Inside the loop, the same test stops the walk once no node further down carries it.
            if ((node.aggregateKinds & 256) != 0) {
                for (; node != null; node = node.child) {
                    if ((node.kinds & 256) != 0) {
                        ModifierNode candidate = node;
                        while (candidate != null) {
                            // Only the current node is examined. A node that is not a
                            // PositionAwareNode nulls candidate and ends the inner loop, so the
                            // walk moves on to node.child.
                            if (!(candidate instanceof PositionAwareNode)) {
                                candidate = null;
                                continue;
                            }
                            PositionAwareNode positionAwareNode = (PositionAwareNode) candidate;
                            NodeKinds.requireCoordinator(positionAwareNode, 256);
                            // getClass() throws NullPointerException when owner is null, before
                            // anything is logged.
                            positionAwareNode.owner.getClass();
                            Logger2.log();
                            // Returning here skips both clearing pendingPositionDispatch and
                            // visiting the children, so this link and its subtree keep their
                            // flags.
                            return;
                        }
                    }
                    if ((node.aggregateKinds & 256) == 0) {
                        break;
                    }
                }
            }
        }
        link.pendingPositionDispatch = false;
        // Only the first size slots of content are visited. Recursion depth matches the depth of
        // the link tree.
        NodeVector children = link.children();
        int size = children.size;
        if (size > 0) {
            Object[] content = children.content;
            int index = 0;
            do {
                invalidateTree((Link) content[index]);
                index++;
            } while (index < size);
        }
    }

    /**
     * Every page receives the same insets, and each side is reduced to the smallest value any page
     * reports back. With no children the parent's insets pass through unchanged. The Rect is
     * reused across calls.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ViewPager viewPager = (ViewPager) this.secondary;
        WindowInsetsCompat j = ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
        // If the pager's own handling consumed the insets, they are returned as they are and no
        // page sees them.
        if (!j.impl.isConsumed()) {
            Rect rect = (Rect) this.primary;
            rect.left = j.getSystemWindowInsetLeft();
            rect.top = j.getSystemWindowInsetTop();
            rect.right = j.getSystemWindowInsetRight();
            rect.bottom = j.getSystemWindowInsetBottom();
            int childCount = viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Each page gets the pager's result j, not the previous page's answer. Example:
                // with left 24 in j, pages returning 24 and 0 leave rect.left at 0.
                WindowInsetsCompat b = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), j);
                rect.left = Math.min(b.getSystemWindowInsetLeft(), rect.left);
                rect.top = Math.min(b.getSystemWindowInsetTop(), rect.top);
                rect.right = Math.min(b.getSystemWindowInsetRight(), rect.right);
                rect.bottom = Math.min(b.getSystemWindowInsetBottom(), rect.bottom);
            }
            return j.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
        }
        return j;
    }

    /**
     * The write offset in secondary[0] moves forward only after a successful read, so a failed
     * read leaves it where it was. The input is closed on both paths.
     */
    @Override
    public void readFully(ChunkInput chunkInput, int i) throws IOException {
        int[] iArr = (int[]) this.secondary;
        try {
            // Consecutive calls fill primary back to back. Two reads of 100 bytes land at offsets
            // 0 and 100 and leave the offset at 200.
            chunkInput.read((byte[]) this.primary, iArr[0], i);
            iArr[0] = iArr[0] + i;
        } finally {
            chunkInput.close();
        }
    }

    /**
     * Both operands must share the same field, otherwise this logs and returns null. If either
     * operand is zero, the other is returned as is, with no copy.
     */
    public TextWatcherHolderLibraryKinds add(TextWatcherHolderLibraryKinds textWatcherHolder) {
        GaloisField galoisField = (GaloisField) this.primary;
        // Only field equality is checked here. Coefficient values are trusted to lie within the
        // field.
        if (galoisField.equals((GaloisField) textWatcherHolder.primary)) {
            if (isZero()) {
                return textWatcherHolder;
            }
            if (textWatcherHolder.isZero()) {
                return this;
            }
            int[] iArr = (int[]) this.secondary;
            int[] iArr2 = (int[]) textWatcherHolder.secondary;
            // After the swap, iArr is the longer array. The shorter one lines up with its
            // low-order end. With lengths 4 and 2, the first 2 coefficients are copied and the
            // last 2 are summed pairwise.
            if (iArr.length <= iArr2.length) {
                int[] iArr3 = iArr2;
                iArr2 = iArr;
                iArr = iArr3;
            }
            int[] iArr4 = new int[iArr.length];
            int length = iArr.length - iArr2.length;
            System.arraycopy(iArr, 0, iArr4, 0, length);
            for (int i = length; i < iArr.length; i++) {
                iArr4[i] = galoisField.add(iArr2[i - length], iArr[i]);
            }
            // Going through the constructor strips leading zeros. When the top coefficients
            // cancel, the result is shorter, which keeps isZero and degree correct.
            return new TextWatcherHolderLibraryKinds(galoisField, iArr4);
        }
        Logger3.error("ModulusPolys do not have same ModulusGF field");
        return null;
    }

    /**
     * All token access synchronizes on the lock object created by the TokenStore constructor. Any
     * new accessor must use the same lock.
     */
    public boolean containsKey(TokenKey tokenKey) {
        boolean containsKey;
        synchronized (this.secondary) {
            containsKey = ((TokenStore) this.primary).tokens.containsKey(tokenKey);
        }
        return containsKey;
    }

    @Override
    public void recordWrite(String str, String str2) {
        WriteError writeError;
        if (str != null) {
            writeError = WriteError.create(str, str2);
        } else {
            writeError = null;
        }
        PendingWrite pendingWrite = (PendingWrite) this.primary;
        WriteTracker writeTracker = (WriteTracker) this.secondary;
        WriteTracker.logEvent(writeTracker, "Persisted write", pendingWrite.payload, writeError);
        WriteTracker.complete(writeTracker, pendingWrite.id, pendingWrite.payload, writeError);
    }

    /**
     * The position is set to the end of the data while holding the buffer's own monitor.
     */
    @Override
    public void reset() {
        PooledBuffer pooledBuffer = (PooledBuffer) this.primary;
        synchronized (pooledBuffer) {
            pooledBuffer.position = pooledBuffer.data.length;
        }
    }

    /**
     * This evaluates the polynomial at i. The points 0 and 1 take shortcuts: the constant term,
     * and the field sum of all coefficients. Any other point uses Horner's rule: start from the
     * top coefficient, then repeatedly multiply by i and add the next coefficient.
     */
    public int evaluate(int i) {
        GaloisField galoisField = (GaloisField) this.primary;
        int[] iArr = (int[]) this.secondary;
        int i2 = 0;
        if (i == 0) {
            // coefficient(0) reads the last array slot, which holds the constant term.
            return coefficient(0);
        }
        if (i == 1) {
            int length = iArr.length;
            int i3 = 0;
            while (i2 < length) {
                i3 = galoisField.add(i3, iArr[i2]);
                i2++;
            }
            return i3;
        }
        int i4 = iArr[0];
        int length2 = iArr.length;
        for (int i5 = 1; i5 < length2; i5++) {
            // Example for {2, 3, 5} at x: start with 2, then 2x + 3, then (2x + 3)x + 5, using
            // field add and multiply.
            i4 = galoisField.add(galoisField.multiply(i, i4), iArr[i5]);
        }
        return i4;
    }

    /**
     * Each call builds a new object from the providers, and nothing is cached here.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 16:
                // Kind 16 pairs a fresh ServiceConfig from the provider with the instance already
                // held by the factory.
                return new ConfiguredService((ServiceConfig) ((InstanceProvider) this.primary).get(), (ContextHolder) ((InstanceFactory) this.secondary).instance);
            case 19:
                WallClock wallClock = new WallClock(16);
                MonotonicClock monotonicClock = new MonotonicClock(14);
                Object obj = ((DependencyProvider) this.primary).get();
                // The second provider is passed to TaskClient as is, unlike the first one, whose
                // get() runs here.
                DependencyProvider dependencyProvider = (DependencyProvider) this.secondary;
                return new TaskClient(wallClock, monotonicClock, ClockDefaults.INSTANCE, (EventStore) obj, dependencyProvider);
            default:
                // Every kind other than 16 and 19 lands here, so it works only if both slots hold
                // InstanceProviders.
                return new ModulePair((ModuleComponent) ((InstanceProvider) this.primary).get(), (ModuleComponent) ((InstanceProvider) this.secondary).get());
        }
    }

    /**
     * Traces of 1024 elements or fewer come back unchanged. Only the first trimmer is consulted,
     * so the array needs at least one element. If its result is still over 1024, the middle-trim
     * strategy cuts it further.
     */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length > 1024) {
            StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.primary;
            StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
            for (int i = 0; i < 1; i++) {
                StackTraceTrimmer trimmer = trimmers[i];
                if (stackTraceElementArr2.length <= 1024) {
                    break;
                }
                stackTraceElementArr2 = trimmer.trimStackTrace(stackTraceElementArr);
            }
            // Example: a 3000-element trace that the first trimmer cuts to 1500 still exceeds 1024
            // and goes on to the middle-trim strategy. One cut to 900 is returned as is.
            if (stackTraceElementArr2.length > 1024) {
                return ((MiddleTrimStrategy) this.secondary).trimStackTrace(stackTraceElementArr2);
            }
            return stackTraceElementArr2;
        }
        return stackTraceElementArr;
    }

    /**
     * This scans indices from i toward i2, excluding i2, in steps of +1 or -1. A match on the
     * preferred flags (i3) returns immediately. A match on the acceptable flags (i4) is only
     * remembered, and the last one seen wins. A zero flag set is skipped, so if both are zero the
     * result is null.
     */
    public View findFocusableView(int i, int i2, int i3, int i4) {
        CellEntry cellEntry = (CellEntry) this.secondary;
        BoundsCallback boundsCallback = (BoundsCallback) this.primary;
        // Parent bounds are read once, before the loop, so every child is tested against the same
        // bounds.
        int b = boundsCallback.getParentStart();
        int c = boundsCallback.getParentEnd();
        // The step is +1 when i2 is above i and -1 otherwise. With i equal to i2 nothing is probed
        // and null is returned. Example: i = 5, i2 = 2 probes 5, 4 and 3.
        int i5 = i2 > i ? 1 : -1;
        View view = null;
        while (i != i2) {
            View d = boundsCallback.getChildAt(i);
            int a = boundsCallback.getChildStart(d);
            int e = boundsCallback.getChildEnd(d);
            // The shared CellEntry is overwritten on every probe, so overlapping calls on one
            // instance would disturb each other.
            cellEntry.parentStart = b;
            cellEntry.parentEnd = c;
            cellEntry.childStart = a;
            cellEntry.childEnd = e;
            if (i3 != 0) {
                cellEntry.flags = i3;
                if (cellEntry.matches()) {
                    return d;
                }
            }
            if (i4 != 0) {
                cellEntry.flags = i4;
                if (cellEntry.matches()) {
                    view = d;
                }
            }
            i += i5;
        }
        return view;
    }

    /**
     * This looks up the group for the key and moves it to the front, right after the head
     * sentinel, which marks it as most recently used. It then takes the last value stored under
     * the key. An unknown key gets a new empty group, so the lookup still returns null but leaves
     * that group in the map.
     */
    public Object pollEntry(PoolKey poolKey) {
        HashMap hashMap = (HashMap) this.secondary;
        GroupEntry entry = (GroupEntry) hashMap.get(poolKey);
        if (entry == null) {
            entry = new GroupEntry(poolKey);
            hashMap.put(poolKey, entry);
        } else {
            // For a key already present, the passed poolKey is offered and the stored entry keeps
            // its own key. A new key is stored in both the entry and the index.
            poolKey.offer();
        }
        // The entry is unlinked before it is spliced in after the head, so a fresh entry must
        // already point to itself.
        GroupEntry previous = entry.prev;
        previous.next = entry.next;
        entry.next.prev = previous;
        Object obj = this.primary;
        entry.next = ((GroupEntry) obj).next;
        entry.prev = (GroupEntry) obj;
        GroupEntry following = entry.next;
        following.prev = entry;
        entry.prev.next = entry;
        ArrayList arrayList = entry.values;
        int size = arrayList != null ? arrayList.size() : 0;
        if (size > 0) {
            // Values come off the end of the group's list, so the value put most recently under
            // that key is returned first.
            return entry.values.remove(size - 1);
        }
        return null;
    }

    /**
     * Index 0 is the constant term. For {3, 1}, coefficient(0) is 1 and coefficient(1) is 3. An
     * index above degree() goes out of bounds.
     */
    public int coefficient(int i) {
        int[] iArr = (int[]) this.secondary;
        return iArr[(iArr.length - 1) - i];
    }

    public int degree() {
        // The zero polynomial {0} reports degree 0, the same as any nonzero constant.
        return ((int[]) this.secondary).length - 1;
    }

    public boolean isInDirection(View view) {
        // This is one probe of findFocusableView with a fixed flag set. It overwrites the same
        // shared CellEntry.
        CellEntry cellEntry = (CellEntry) this.secondary;
        BoundsCallback boundsCallback = (BoundsCallback) this.primary;
        int b = boundsCallback.getParentStart();
        int c = boundsCallback.getParentEnd();
        int a = boundsCallback.getChildStart(view);
        int e = boundsCallback.getChildEnd(view);
        cellEntry.parentStart = b;
        cellEntry.parentEnd = c;
        cellEntry.childStart = a;
        cellEntry.childEnd = e;
        cellEntry.flags = 24579;
        return cellEntry.matches();
    }

    /**
     * If the stream recorded a failure, the decoded bitmap is handed back to the recycler before
     * the exception propagates, so it is not left behind.
     */
    @Override
    public void deliverBitmap(BitmapRecycler bitmapRecycler, Bitmap bitmap) {
        try {
            // When the stream recorded no exception, nothing happens and the bitmap stays with the
            // caller.
            IOException iOException = ((ExceptionTrackingStream) this.secondary).exception;
            if (iOException != null) {
                if (bitmap != null) {
                    bitmapRecycler.recycle(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            // The checked IOException leaves through an unchecked path, because this method
            // declares no throws clause.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Checking only the first element is enough because the constructor strips leading zeros. A
     * value whose first element is 0 can only be the zero polynomial {0}.
     */
    public boolean isZero() {
        return ((int[]) this.secondary)[0] == 0;
    }
    /**
     * Multiplying by 0 returns the field's zero polynomial, and multiplying by 1 returns this same
     * instance. Only other factors build a new coefficient array.
     */
    public TextWatcherHolderLibraryKinds scale(int i) {
        int[] iArr = (int[]) this.secondary;
        GaloisField galoisField = (GaloisField) this.primary;
        if (i == 0) {
            // This returns the field's shared zero instance, not a new polynomial.
            return galoisField.zero;
        }
        if (i == 1) {
            return this;
        }
        int length = iArr.length;
        int[] iArr2 = new int[length];
        for (int i2 = 0; i2 < length; i2++) {
            // The coefficients are multiplied one by one. Length and order are kept.
            iArr2[i2] = galoisField.multiply(iArr[i2], i);
        }
        return new TextWatcherHolderLibraryKinds(galoisField, iArr2);
    }

    /**
     * The result has length len1 + len2 - 1, because degrees add. For example, degree 2 times
     * degree 1 gives 4 coefficients. Each term i*j accumulates into slot i + j. A zero operand
     * returns the field's shared zero polynomial.
     */
    public TextWatcherHolderLibraryKinds multiply(TextWatcherHolderLibraryKinds textWatcherHolder) {
        GaloisField galoisField = (GaloisField) this.primary;
        if (galoisField.equals((GaloisField) textWatcherHolder.primary)) {
            if (isZero() || textWatcherHolder.isZero()) {
                return galoisField.zero;
            }
            int[] iArr = (int[]) this.secondary;
            int length = iArr.length;
            int[] iArr2 = (int[]) textWatcherHolder.secondary;
            int[] iArr3 = new int[(length + iArr2.length) - 1];
            for (int i = 0; i < length; i++) {
                int i2 = iArr[i];
                for (int i3 = 0; i3 < iArr2.length; i3++) {
                    int i4 = i + i3;
                    // Example: {1, 2} times {1, 3} puts 1·1 in slot 0, 1·3 + 2·1 in slot 1 and 2·3
                    // in slot 2, all in field arithmetic.
                    iArr3[i4] = galoisField.add(iArr3[i4], galoisField.multiply(i2, iArr2[i3]));
                }
            }
            return new TextWatcherHolderLibraryKinds(galoisField, iArr3);
        }
        Logger3.error("ModulusPolys do not have same ModulusGF field");
        return null;
    }

    /**
     * Exceptions thrown by the callback are printed and swallowed, except those throwIfFatal
     * rethrows.
     */
    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException iOException) {
        // The OkHttp call argument is ignored. The HttpCall stored in secondary is reported
        // instead.
        try {
            ((ResultCallback) this.primary).onError((HttpCall) this.secondary, iOException);
        } catch (Throwable th) {
            TypeUtils.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        ResultCallback resultCallback = (ResultCallback) this.primary;
        HttpCall httpCall = (HttpCall) this.secondary;
        ParsedResponse e;
        // A parse failure goes to onError instead of onResult. Exceptions from onResult itself are
        // not routed to onError.
        try {
            e = httpCall.parseResponse(response);
        } catch (Throwable th2) {
            TypeUtils.throwIfFatal(th2);
            try {
                resultCallback.onError(httpCall, th2);
            } catch (Throwable th3) {
                // A failure inside onError itself is only printed. The return that follows makes
                // sure onResult never runs after a parse failure.
                TypeUtils.throwIfFatal(th3);
                th3.printStackTrace();
            }
            return;
        }
        try {
            resultCallback.onResult(httpCall, e);
        } catch (Throwable th) {
            TypeUtils.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    /**
     * A new group goes at the tail, just before the head sentinel. That is the first place
     * removeEldest looks. An existing group keeps its position, and the value is appended to its
     * list.
     */
    public void put(PoolKey poolKey, Object obj) {
        HashMap hashMap = (HashMap) this.secondary;
        GroupEntry entry = (GroupEntry) hashMap.get(poolKey);
        if (entry == null) {
            entry = new GroupEntry(poolKey);
            entry.prev = entry;
            Object obj2 = this.primary;
            // The entry is spliced between the sentinel's old prev, the current tail, and the
            // sentinel itself.
            entry.prev = ((GroupEntry) obj2).prev;
            entry.next = (GroupEntry) obj2;
            ((GroupEntry) obj2).prev = entry;
            GroupEntry previous = entry.prev;
            previous.next = entry;
            hashMap.put(poolKey, entry);
        } else {
            poolKey.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        // Every put adds one more value, including repeats, and each one is later removed
        // separately.
        entry.values.add(obj);
    }

    @Override // java.lang.Object
    public String toString() {
        int i = this.kind;
        int i2 = 0;
        // Only kinds 1, 8 and 14 have custom text. Every other kind falls back to Object.toString.
        switch (i) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("GroupedLinkedMap( ");
                GroupEntry head = (GroupEntry) this.primary;
                GroupEntry current = head.next;
                boolean z = false;
                while (!current.equals(head)) {
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList arrayList = current.values;
                    // A group prints its key and how many values it holds, not the values
                    // themselves.
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                    current = current.next;
                    z = true;
                }
                // This drops the trailing ", " left by the last group. It runs only when at least
                // one group was printed, so an empty map prints "GroupedLinkedMap(  )".
                if (z) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            case 8:
                // This prints the highest degree first and skips zero terms. It omits a
                // coefficient of 1 except on the constant term. For example, {1, 0, 3} prints as
                // "x^2 + 3".
                StringBuilder sb2 = new StringBuilder(degree() * 8);
                for (int degree = degree(); degree >= 0; degree--) {
                    int coefficient = coefficient(degree);
                    if (coefficient != 0) {
                        // A negative coefficient prints as " - " followed by its magnitude, even
                        // when it is the first term.
                        if (coefficient < 0) {
                            sb2.append(" - ");
                            coefficient = -coefficient;
                        } else if (sb2.length() > 0) {
                            sb2.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            sb2.append(coefficient);
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                sb2.append('x');
                            } else {
                                sb2.append("x^");
                                sb2.append(degree);
                            }
                        }
                    }
                }
                return sb2.toString();
            case 14:
                String str = "[ ";
                // Up to nine matrix values are printed. When primary is null, only the brackets
                // and the appended null are produced.
                if (this.primary != null) {
                    while (i2 < 9) {
                        str = StringBuilderFactory.create(str).append(((MatrixHolder) this.primary).values[i2]).append(" ").toString();
                        i2++;
                    }
                }
                // The MatrixHolder is appended once more after the closing bracket, using its own
                // toString.
                return MessageBuilder.concat(str, "] ").append((MatrixHolder) this.primary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * This removes the token from the store and does not just read it. Calling getClass() throws
     * NullPointerException on a null key before the lock is taken.
     */
    public Token lookup(TokenKey tokenKey) {
        Token a;
        tokenKey.getClass();
        synchronized (this.secondary) {
            a = ((TokenStore) this.primary).remove(tokenKey);
        }
        return a;
    }

    /**
     * This walks backwards from the tail. It returns the last value of the first group that still
     * has values. Empty groups met on the way are unlinked, dropped from the index, and their keys
     * offered back. It returns null once only the sentinel is left.
     */
    public Object removeEldest() {
        GroupEntry head = (GroupEntry) this.primary;
        // Stepping through entry.prev still works after an entry is unlinked, because the unlinked
        // entry keeps its own prev pointer.
        for (GroupEntry entry = head.prev; !entry.equals(head); entry = entry.prev) {
            Object obj = null;
            ArrayList arrayList = entry.values;
            int size = arrayList != null ? arrayList.size() : 0;
            if (size > 0) {
                obj = entry.values.remove(size - 1);
            }
            if (obj != null) {
                return obj;
            }
            GroupEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            ((HashMap) this.secondary).remove(entry.key);
            ((PoolKey) entry.key).offer();
        }
        return null;
    }

    /**
     * A zero subtrahend returns this unchanged. Otherwise the other polynomial is negated
     * coefficient by coefficient and then added.
     */
    public TextWatcherHolderLibraryKinds subtract(TextWatcherHolderLibraryKinds textWatcherHolder) {
        // Only the subtrahend is checked for zero. A zero minuend goes through add, which then
        // returns the negated copy.
        if (((GaloisField) this.primary).equals((GaloisField) textWatcherHolder.primary)) {
            if (textWatcherHolder.isZero()) {
                return this;
            }
            int[] iArr = (int[]) textWatcherHolder.secondary;
            int length = iArr.length;
            int[] iArr2 = new int[length];
            for (int i = 0; i < length; i++) {
                // additive inverse modulo 929
                iArr2[i] = (929 - iArr[i]) % 929;
            }
            // Example: subtracting {5} adds {924}, since 5 + 924 = 929. A coefficient of 0 stays 0
            // through the final % 929.
            return add(new TextWatcherHolderLibraryKinds((GaloisField) textWatcherHolder.primary, iArr2));
        }
        Logger3.error("ModulusPolys do not have same ModulusGF field");
        return null;
    }

    /**
     * Unlike lookup, this reads without removing, under the same lock, and it has no up-front null
     * check on the key.
     */
    public Token peek(TokenKey tokenKey) {
        Token c;
        synchronized (this.secondary) {
            c = ((TokenStore) this.primary).tokenFor(tokenKey);
        }
        return c;
    }

    /**
     * This does nothing without a selection listener. A null view, or a view the grid maps to no
     * holder, reports a selection of all nulls.
     */
    @Override
    public void updateFocus(View view) {
        ControlsState controlsState = (ControlsState) this.secondary;
        ChildrenView childrenView = (ChildrenView) this.primary;
        TaggedDelegate taggedDelegate = controlsState.selectionListener;
        if (taggedDelegate != null) {
            PixelSizeHolder pixelSizeHolder = null;
            // A null view skips the grid lookup and reports the all-null selection.
            if (view != null) {
                pixelSizeHolder = (PixelSizeHolder) childrenView.gridView.O(view);
            }
            if (pixelSizeHolder == null) {
                taggedDelegate.onItemSelected(null, null, null, null);
            } else {
                taggedDelegate.onItemSelected(pixelSizeHolder.presenterHolder, pixelSizeHolder.item, null, null);
            }
        }
    }

    /**
     * An empty string is stored as null, the same as a missing one.
     */
    public TextWatcherHolderLibraryKinds(String str) {
        this.kind = 0;
        this.primary = "LibraryVersion";
        this.secondary = (str == null || str.length() <= 0) ? null : str;
    }

    public TextWatcherHolderLibraryKinds(ConnectionConfig connectionConfig) {
        this.kind = 4;
        this.primary = new HashMap();
        this.secondary = connectionConfig;
    }

    public TextWatcherHolderLibraryKinds(androidx.leanback.widget.c cVar) {
        this.kind = 2;
        this.secondary = cVar;
        this.primary = new Rect();
    }

    /**
     * Coefficients are stored highest degree first, and leading zeros are stripped. The only array
     * that may start with 0 is the single-element zero polynomial. For example, {0, 0, 3, 1}
     * becomes {3, 1}, and {0, 0} becomes {0}. An empty array is rejected.
     */
    public TextWatcherHolderLibraryKinds(GaloisField galoisField, int[] iArr) {
        this.kind = 8;
        if (iArr.length == 0) {
            ArgumentErrors.throwIllegalArgument();
            throw null;
        }
        this.primary = galoisField;
        int length = iArr.length;
        // A single element, or a nonzero first element, keeps the caller's array itself without
        // copying, so later writes to that array show up in this polynomial.
        if (length <= 1 || iArr[0] != 0) {
            this.secondary = iArr;
            return;
        }
        int i = 1;
        while (i < length && iArr[i] == 0) {
            i++;
        }
        if (i == length) {
            this.secondary = new int[]{0};
            return;
        }
        int[] iArr2 = new int[length - i];
        this.secondary = iArr2;
        System.arraycopy(iArr, i, iArr2, 0, iArr2.length);
    }

    /**
     * The fallback strategy is built once, here, and is used only when the first trimmer leaves
     * more than 1024 elements.
     */
    public TextWatcherHolderLibraryKinds(StackTraceTrimmer[] trimmers) {
        this.kind = 7;
        this.primary = trimmers;
        this.secondary = new MiddleTrimStrategy(5);
    }

    /**
     * Short month names are cached for the locale. The calendar's day-of-month bounds are checked
     * once, at construction.
     */
    public TextWatcherHolderLibraryKinds(Locale locale) {
        this.kind = 13;
        this.primary = locale;
        this.secondary = DateFormatSymbols.getInstance(locale).getShortMonths();
        Calendar instance = Calendar.getInstance(locale);
        RangeChecks.validate(instance.getMinimum(5), instance.getMaximum(5));
    }

    public TextWatcherHolderLibraryKinds(TransformTarget transformTarget) {
        this.kind = 14;
        this.secondary = transformTarget;
    }

    /**
     * A dedicated lock object guards the token store, so the store's own monitor is not used for
     * this.
     */
    public TextWatcherHolderLibraryKinds(TokenStore tokenStore) {
        this.kind = 24;
        this.primary = tokenStore;
        this.secondary = new Object();
    }

    /**
     * Flags start at 0. findFocusableView and isInDirection set them before every match.
     */
    public TextWatcherHolderLibraryKinds(BoundsCallback boundsCallback) {
        this.kind = 28;
        this.primary = boundsCallback;
        CellEntry cellEntry = new CellEntry();
        cellEntry.flags = 0;
        this.secondary = cellEntry;
    }

    public TextWatcherHolderLibraryKinds(LockHolder lockHolder, int[] iArr) {
        this.kind = 10;
        this.primary = ImmutableList.of(lockHolder);
        this.secondary = iArr;
    }

    /**
     * The insets role reads the pager from secondary and its scratch Rect from primary, and this
     * constructor supplies both.
     */
    public TextWatcherHolderLibraryKinds(ViewPager viewPager) {
        this.kind = 29;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(th), and the
        // method never actually returns.
        throw (T) thrown;
    }
}
