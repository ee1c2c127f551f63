/*
 * An abstract helper whose fields change role by method. list is read as a ByteBuffer in
 * readShort, as a ViewInfoList in the iterator-style methods, and as a Class in
 * applyAccessibilityTag, and the three ints are read to match. Subclasses supply getTagValue,
 * setTagValue and shouldUpdate for a view value. Only the no-argument constructor creates the
 * shared ObjectPool, and only when none exists yet.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

public abstract class ViewTagIterator {
    public int index;
    public int lastReturned;
    public int expectedModCount;
    public Object list;

    public ViewTagIterator() {
        if (ObjectPool.shared == null) {
            ObjectPool.shared = new ObjectPool(15);
        }
    }

    /**
     * Reads a short at offset n past the base held in lastReturned, but only when n is below the
     * limit in expectedModCount; otherwise it returns 0. Example: base 8, limit 6 and n 4 read the
     * short at buffer index 12.
     */
    public int readShort(int n) {
        int n2 = this.expectedModCount;
        if (n < n2) {
            return ((ByteBuffer)this.list).getShort(n + this.lastReturned);
        }
        return 0;
    }

    public abstract Object getTagValue(View view);

    /**
     * Reports through ErrorLogger when the list's modCount differs from the snapshot held in
     * expectedModCount.
     */
    public void checkForComodification() {
        if (((ViewInfoList)this.list).modCount == this.expectedModCount) {
            return;
        }
        ErrorLogger.concurrentModification();
    }

    /**
     * Advances index past entries whose presenceArray value is negative, stopping at the first
     * non-negative entry or at length.
     */
    public void skipInvalid() {
        while (true) {
            int n = this.index;
            ViewInfoList viewInfoList = (ViewInfoList)this.list;
            if (n >= viewInfoList.length || viewInfoList.presenceArray[n] >= 0) {
                return;
            }
            this.index = n + 1;
        }
    }

    public abstract void setTagValue(View view, Object value);

    /**
     * Here lastReturned acts as a minimum SDK level, index as a view tag key, and expectedModCount
     * as the value passed to notifyAccessibilityChanged.
     */
    public void applyAccessibilityTag(View view, Object object) {
        // On a recent enough platform, the subclass stores the value directly; below that level,
        // it is kept in a view tag.
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            this.setTagValue(view, object);
            return;
        }
        int n = Build.VERSION.SDK_INT;
        int n2 = this.lastReturned;
        AccessibilityDelegateCompat accessibilityDelegateCompat = null;
        Object object2;
        if (n >= n2) {
            object2 = this.getTagValue(view);
        } else {
            object2 = view.getTag(this.index);
            // A tag of the wrong class counts as no previous value.
            if (!((Class)this.list).isInstance(object2)) {
                object2 = null;
            }
        }
        // The delegate is replaced only when shouldUpdate reports a change. An existing wrapper's
        // compat delegate is reused, a plain delegate is wrapped, and a missing one gets a new
        // default compat delegate, so the view always ends up with one.
        if (this.shouldUpdate(object2, object)) {
            View.AccessibilityDelegate delegate = ViewSupport.getAccessibilityDelegate(view);
            if (delegate != null) {
                if (delegate instanceof DelegateWrapper) {
                    accessibilityDelegateCompat = ((DelegateWrapper)delegate).compat;
                } else {
                    accessibilityDelegateCompat = new AccessibilityDelegateCompat(delegate);
                }
            }
            ViewSupport.setAccessibilityDelegate(view, accessibilityDelegateCompat == null ? new AccessibilityDelegateCompat() : accessibilityDelegateCompat);
            view.setTag(this.index, object);
            ViewSupport.notifyAccessibilityChanged(view, this.expectedModCount);
        }
    }

    public abstract boolean shouldUpdate(Object oldValue, Object newValue);

    public boolean hasNext() {
        if (this.index < ((ViewInfoList)this.list).length) {
            return true;
        }
        return false;
    }

    /**
     * A lastReturned of -1 means there is no element to remove. After a removal it is reset to -1,
     * and the mod count is resynced so this iterator stays valid.
     */
    public void remove() {
        ViewInfoList viewInfoList = (ViewInfoList)this.list;
        this.checkForComodification();
        int n = this.lastReturned;
        if (n != -1) {
            viewInfoList.checkIsMutable();
            viewInfoList.removeEntryAt(n);
            this.lastReturned = -1;
            this.expectedModCount = viewInfoList.modCount;
            return;
        }
        ErrorLogger.illegalState("Call next() before removing element from the iterator.");
    }

    /**
     * Leaves every field at its default and skips the pool setup done by the no-argument
     * constructor.
     */
    public ViewTagIterator(int n) {
    }
}
