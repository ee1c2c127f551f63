/*
 * Open-addressing set of long keys. Keys sit in slots, and one control byte per slot, packed eight
 * to a long, marks whether that slot is full and holds a 7-bit tag from the key's hash. contains
 * turns a key into a start index and a tag, reads eight control bytes at once and compares slots
 * only where the tag matches. initialize sizes both arrays from mask and places an end sentinel.
 * equals, hashCode and toString walk the control words and visit only full slots.
 */
package unnamed;

public final class LongHashSet {
    public long[] slots;
    /**
     * Byte i sits at bits 8*(i&7) of word i>>3. A byte below 128 is a full slot holding its tag;
     * bytes with bit 7 set are free slots or the 0xFF sentinel.
     */
    public long[] control;
    public int size;
    /**
     * Both the slot count and the index mask: probe positions wrap with & mask, and position mask
     * itself is the sentinel, which is why slots has length mask.
     */
    public int mask;
    public int growthLeft;

    public LongHashSet(int capacity) {
        this.control = HashSizes.EMPTY;
        this.slots = HashDefaults.EMPTY;
        // A negative capacity logs a warning and then aborts construction; throw null raises
        // NullPointerException.
        if (capacity < 0) {
            Logger3.warn("Capacity must be a positive value.");
            throw null;
        }
        this.initialize(HashSizes.capacityFor(capacity));
    }

    public final boolean contains(long key) {
        // Folds the key to an int and scrambles it; the low 7 bits of spread become the tag and
        // the higher bits, masked, the start index. Example: mask 15, spread 1000 gives tag 1000 &
        // 127 = 104 and index (1000 >>> 7) & 15 = 7.
        int hash = (int) (key ^ key >>> 32) * -862048943;
        int spread = hash ^ hash << 16;
        int tag = spread & 0x7f;
        int mask = this.mask;
        int index = spread >>> 7 & mask;
        int probe = 0;

        // Probe groups of eight control bytes until the key or an empty slot turns up
        while (true) {
            long[] control = this.control;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            long low = control[word] >>> shift;
            // Gathers the eight bytes starting at index, which may span two words. The & (-shift
            // >> 63) term zeroes the upper part when shift is 0, since Java treats a shift of 64
            // as 0. Example: index 11 takes bytes 11–15 from word 1 and 16–18 from word 2.
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long diff = tag * 72340172838076673L ^ group;
            // Broadcasting tag and XOR-ing turns equal bytes to zero, and the zero-byte test then
            // flags them in bit 7; flags are candidates, each confirmed against slots.
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;

            while (true) {
                int found;
                if (matches != 0L) {
                    found = (Long.numberOfTrailingZeros(matches) >> 3) + index & mask;
                    if (this.slots[found] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // A byte with bit 7 set and bit 6 clear in this group ends the search with a
                    // miss; the 0xFF sentinel has bit 6 set, so probing continues past it.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probe += 8;
                        // The step grows by 8 each round (8, 16, 24, …) and wraps with mask.
                        index = index + probe & mask;
                        break;
                    }
                    found = -1;
                }
                return found >= 0;
            }
        }
    }

    /**
     * Uses the same step sequence as contains but masks hash directly, without the >>> 7 shift.
     * Returns the first byte with bit 7 set and bit 0 clear; the 0xFF sentinel has bit 0 set, so
     * it is never chosen.
     */
    public final int findInsertSlot(int hash) {
        int mask = this.mask;
        int index = hash & mask;
        int probe = 0;

        while (true) {
            long[] control = this.control;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            long low = control[word] >>> shift;
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long empty = group & ~group << 7 & 0x8080808080808080L;
            if (empty != 0L) {
                return index + (Long.numberOfTrailingZeros(empty) >> 3) & mask;
            }

            probe += 8;
            index = index + probe & mask;
        }
    }

    public final void initialize(int capacity) {
        int mask;
        if (capacity > 0) {
            mask = Math.max(7, HashSizes.tableSize(capacity));
        } else {
            mask = 0;
        }

        this.mask = mask;
        long[] control;
        if (mask == 0) {
            control = HashSizes.EMPTY;
        } else {
            // Holds one byte per slot plus the sentinel and a trailing word for group reads,
            // rounded to whole longs: mask 7 gives 2 words, mask 15 gives 3.
            control = new long[(mask + 15 & ~7) >> 3];
            ArrayCopy.fillEmpty(control);
        }

        this.control = control;
        int word = mask >> 3;
        long current = control[word];
        // Sentinel byte marking the end of the table
        long sentinel = 255L << ((mask & 7) << 3);
        control[word] = current & ~sentinel | sentinel;
        this.growthLeft = HashSizes.maxLoad(this.mask) - this.size;
        this.slots = new long[mask];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LongHashSet)) {
            return false;
        }
        LongHashSet other = (LongHashSet) obj;
        if (other.size != this.size) {
            return false;
        }
        long[] slots = this.slots;
        long[] control = this.control;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;

            while (true) {
                long meta = control[group];
                if ((~meta << 7 & meta & 0x8080808080808080L) != -9187201950435737472L) {
                    // The last word scans 7 bytes because its eighth is the sentinel. For mask 15,
                    // lastGroup is 1, so word 0 covers slots 0–7 and word 1 covers slots 8–14.
                    int count = 8 - (~(group - lastGroup) >>> 31);

                    for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & meta) < 128L && !other.contains(slots[(group << 3) + slot])) {
                            return false;
                        }
                        meta >>= 8;
                    }

                    if (count != 8) {
                        return true;
                    }
                }

                if (group == lastGroup) {
                    return true;
                }

                group++;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        long[] slots = this.slots;
        long[] control = this.control;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int hash = 0;

            while (true) {
                long meta = control[group];
                if ((~meta << 7 & meta & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - lastGroup) >>> 31);

                    for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & meta) < 128L) {
                            long key = slots[(group << 3) + slot];
                            hash += (int) (key ^ key >>> 32);
                        }

                        meta >>= 8;
                    }

                    if (count != 8) {
                        return hash;
                    }
                }

                if (group == lastGroup) {
                    return hash;
                }

                group++;
            }
        }

        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        long[] slots = this.slots;
        long[] control = this.control;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int written = 0;

            while (true) {
                long meta = control[group];
                if ((~meta << 7 & meta & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - lastGroup) >>> 31);

                    for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & meta) < 128L) {
                            long key = slots[(group << 3) + slot];
                            if (written == -1) {
                                builder.append("...");
                                return builder.toString();
                            }

                            if (written != 0) {
                                builder.append(", ");
                            }

                            builder.append(key);
                            written++;
                        }

                        meta >>= 8;
                    }

                    if (count != 8) {
                        break;
                    }
                }

                if (group == lastGroup) {
                    break;
                }

                group++;
            }
        }

        builder.append(']');
        return builder.toString();
    }
}
