/*
 * Holds two fixed cell dimensions, five int-keyed `SparseArray` maps that start empty, and two
 * callback references that callers assign later.
 */
package unnamed;

import android.util.SparseArray;

   public final class SparseStore
{
    public final int cellWidth;
    public final int cellHeight;
    /**
     * These are raw `SparseArray`s, so values come back as `Object` and need casts.
     */
    public final SparseArray hostSlots;
    public final SparseArray payloadSlots;
    public final SparseArray cacheSlots;
    public final SparseArray indexSlots;
    public final SparseArray flagSlots;

    /**
     * The constructor does not set this or `listener`, so both stay null until assigned.
     */
    public SessionCallback sessionCallback;
    public SlotListener listener;

    public SparseStore(int cellWidth, int cellHeight)
    {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.hostSlots = new SparseArray();
        this.payloadSlots = new SparseArray();
        this.cacheSlots = new SparseArray();
        this.indexSlots = new SparseArray();
        this.flagSlots = new SparseArray();
    }

 }
