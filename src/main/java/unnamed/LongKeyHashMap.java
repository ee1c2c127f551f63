/*
 * Map from primitive long keys to object values, stored by open addressing with one control byte
 * per slot. get, put and probeEmpty share one probe scheme. A hash of the key yields a 7-bit tag
 * and a start slot. Eight control bytes are read at once and tested with bit masks, and the probe
 * jumps ahead by growing steps; lookups end at a group that holds an empty byte. put overwrites a
 * matching key or fills a free slot, first rebuilding the table in place or growing it through
 * allocate when growth runs out. equals, hashCode and toString walk the control words directly.
 */
package unnamed;

/*
 * Open-addressing map with long keys. Each slot has one control byte:
 * 0x80 empty, 0xFE deleted, 0xFF sentinel, otherwise the low 7 hash bits.
 * Control bytes are probed eight at a time as one long.
 */
public final class LongKeyHashMap {
    /**
     * Control bytes are packed eight per long. After the words that hold the slot bytes and the
     * sentinel comes one more word kept equal to word 0, so a group read near the end sees the
     * start of the table without wrapping.
     */
    public long[] control;
    /**
     * Number of empty slots that inserts may still fill before put must rebuild or grow; filling a
     * deleted slot does not use it up.
     */
    public int growthLeft;
    public long[] keys;
    /**
     * Doubles as the slot count: keys and values have mask entries, and slots run from 0 to mask -
     * 1. The control byte at position mask is the sentinel, which is never returned as a slot.
     */
    public int mask;
    public int size;
    public Object[] values;

    // Finds the first empty or deleted slot for the given high hash bits
    public final int probeEmpty(int hash) {
        int mask = this.mask;
        int index = hash & mask;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            long low = control[word] >>> shift;
            // Eight control bytes starting at index are assembled from two words. When shift is 0,
            // Java reduces a shift of 64 to 0, so the mask built from -shift >> 63 is zero and
            // drops the second word; any other shift makes that mask all ones.
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            // A byte's high bit survives only when the byte has bit 7 set and bit 0 clear. That
            // holds for empty and deleted bytes, but not for full slots or the sentinel.
            long available = group & ~group << 7 & 0x8080808080808080L;
            if (available != 0L) {
                // Trailing zeros shifted right by 3 give the byte position. For example, a flag in
                // byte 2 leaves 23 trailing zeros, 23 >> 3 = 2, so the slot is index + 2 wrapped
                // by mask.
                return index + (Long.numberOfTrailingZeros(available) >> 3) & mask;
            }
            // The jump grows by 8 each round, so probes visit index, index + 8, index + 24, index
            // + 48, and so on, all wrapped by mask.
            probeOffset += 8;
            index = index + probeOffset & mask;
        }
    }

    public final Object get(long key) {
        // The key's halves are folded and multiplied, and spread mixes the low half upward. Its
        // low 7 bits become the tag stored in the control byte, and the bits above pick the start
        // slot. A tag of 0 to 127 is below every special byte, which is why full slots are
        // recognised elsewhere by a byte value under 128.
        int hash = (int) (key >>> 32 ^ key) * -862048943;
        int spread = hash ^ hash << 16;
        int tag = spread & 0x7f;
        int mask = this.mask;
        int index = spread >>> 7 & mask;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            long low = control[word] >>> shift;
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long diff = tag * 72340172838076673L ^ group;
            // matches holds the high bit of each byte that may equal the tag. Each candidate is
            // confirmed by comparing the stored key, and matches &= matches - 1 drops the lowest
            // candidate when the key differs.
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    slot = (Long.numberOfTrailingZeros(matches) >> 3) + index & mask;
                    if (keys[slot] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // A group containing an empty byte (bit 7 set, bit 1 clear) ends the search,
                    // because put always stores a key at or before the first free byte. Deleted
                    // bytes have bit 1 set, so they do not stop the search. Note that a missing
                    // key and a stored null value both come back as null.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeOffset += 8;
                        index = index + probeOffset & mask;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    return values[slot];
                }
                return null;
            }
        }
    }

    /**
     * Replaces all three arrays with empty ones sized for capacity; a capacity of 0 or less gets
     * the shared empty control array and zero-length key and value arrays. size is left unchanged,
     * so a caller that grows the table must reinsert the old entries itself.
     */
    public final void allocate(int capacity) {
        int max;
        if (capacity > 0) {
            max = Math.max(7, HashTableMath.normalizeCapacity(capacity));
        } else {
            max = 0;
        }
        mask = max;
        long[] control;
        if (max == 0) {
            control = HashTableMath.EMPTY_CONTROL;
        } else {
            // Holds one byte per slot, plus the sentinel and the cloned word. For example, mask 7
            // gives (7 + 15 & ~7) >> 3 = 2 words, and mask 15 gives 3.
            control = new long[(max + 15 & ~7) >> 3];
            LongArrays.fillEmpty(control);
        }
        this.control = control;
        // mark the sentinel byte after the last slot
        int sentinelWord = max >> 3;
        long word = control[sentinelWord];
        long sentinelBits = 255L << ((max & 7) << 3);
        control[sentinelWord] = word & ~sentinelBits | sentinelBits;
        // Subtracting size reserves room for entries a grow is about to reinsert, which is why
        // put's reinsertion loop never decrements growthLeft.
        growthLeft = HashTableMath.maxLoad(mask) - size;
        keys = new long[max];
        values = new Object[max];
    }

    /**
     * Inserts or replaces the value for key. It probes like get, and on a key match the value is
     * overwritten in place. On reaching a group with an empty byte, it inserts at the slot
     * probeEmpty finds by restarting from the home slot, so an earlier deleted slot is reused
     * first.
     */
    public final void put(long key, MapValue value) {
        int hash = (int) (key ^ key >>> 32) * -862048943;
        int spread = hash ^ hash << 16;
        int hash1 = spread >>> 7;
        int hash2 = spread & 0x7f;
        int mask = this.mask;
        int index = hash1 & mask;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int word = index >> 3;
            int shift = (index & 7) << 3;
            long low = control[word] >>> shift;
            long group = -(long) shift >> 63 & control[word + 1] << 64 - shift | low;
            long tag = hash2;
            long diff = group ^ tag * 72340172838076673L;
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    slot = index + (Long.numberOfTrailingZeros(matches) >> 3) & mask;
                    if (this.keys[slot] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        probeOffset += 8;
                        index = index + probeOffset & mask;
                        break;
                    }
                    slot = probeEmpty(hash1);
                    // Room must be made only when no growth is left and the chosen slot is empty;
                    // reusing a deleted slot costs no growth.
                    if (this.growthLeft == 0 && (this.control[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                        int capacity = this.mask;
                        // unsigned compare: few live entries means tombstones are reclaimed in place
                        if (capacity > 8 && Long.compare(size * 32L ^ 0x8000000000000000L, capacity * 25L ^ 0x8000000000000000L) <= 0) {
                            // This branch needs size * 32 <= mask * 25. For example, with mask 15
                            // a size of 11 gives 352 <= 375 and rebuilds in place, while a size of
                            // 12 gives 384 and grows instead.
                            long[] meta = this.control;
                            int cap = this.mask;
                            long[] keyArray = this.keys;
                            Object[] valueArray = this.values;
                            int groupCount = cap + 7 >> 3;
                            for (int g = 0; g < groupCount; g++) {
                                long full = meta[g] & 0x8080808080808080L;
                                // Per byte, full slots become deleted, and every empty, deleted or
                                // sentinel byte becomes empty. A byte with bit 7 set turns into
                                // 0x7F + 1 = 0x80, a full byte into 0xFF, and the final mask
                                // clears bit 0 to give 0xFE.
                                meta[g] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                            }
                            int last = LongArrays.lastIndex(meta);
                            int beforeLast = last - 1;
                            // The sentinel is restored in the top byte of the next-to-last word
                            // (byte 15 for mask 15), and the cloned word is refreshed from word 0.
                            meta[beforeLast] = meta[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            meta[last] = meta[0];
                            int pos = 0;
                            while (pos != cap) {
                                int posWord = pos >> 3;
                                long posBits = meta[posWord];
                                int posShift = (pos & 7) << 3;
                                long posTag = posBits >> posShift & 0xffL;
                                if (posTag == 128L || posTag != 254L) {
                                    pos++;
                                    continue;
                                }
                                long movedKey = keyArray[pos];
                                int movedHash = (int) (movedKey ^ movedKey >>> 32) * -862048943;
                                int movedSpread = movedHash ^ movedHash << 16;
                                int movedHash1 = movedSpread >>> 7;
                                int target = probeEmpty(movedHash1);
                                int home = movedHash1 & cap;
                                // If the best free slot lies in the same group of eight as the
                                // current position, counting from the home slot, the entry stays
                                // where it is and only its tag is written back.
                                if ((target - home & cap) / 8 == (pos - home & cap) / 8) {
                                    meta[posWord] = (long) (movedSpread & 0x7f) << posShift | meta[posWord] & ~(255L << posShift);
                                    meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    pos++;
                                    continue;
                                }
                                int targetWord = target >> 3;
                                long targetBits = meta[targetWord];
                                int targetShift = (target & 7) << 3;
                                if ((targetBits >> targetShift & 0xffL) == 128L) {
                                    meta[targetWord] = ~(255L << targetShift) & targetBits | (long) (movedSpread & 0x7f) << targetShift;
                                    meta[posWord] = meta[posWord] & ~(255L << posShift) | 128L << posShift;
                                    keyArray[target] = keyArray[pos];
                                    keyArray[pos] = 0L;
                                    valueArray[target] = valueArray[pos];
                                    valueArray[pos] = null;
                                } else {
                                    // A deleted target still holds an entry that has not been
                                    // placed yet, so the two entries are swapped. pos is stepped
                                    // back so that the entry now at pos is placed on the next
                                    // turn.
                                    meta[targetWord] = ~(255L << targetShift) & targetBits | (long) (movedSpread & 0x7f) << targetShift;
                                    long swapKey = keyArray[target];
                                    keyArray[target] = keyArray[pos];
                                    keyArray[pos] = swapKey;
                                    Object swapValue = valueArray[target];
                                    valueArray[target] = valueArray[pos];
                                    valueArray[pos] = swapValue;
                                    pos--;
                                }
                                meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                pos++;
                            }
                            this.growthLeft = HashTableMath.maxLoad(this.mask) - size;
                        } else {
                            // Grows the table: allocate swaps in larger arrays, then every full
                            // slot of the old table is reinserted by its hash. No key comparisons
                            // are needed, since the keys are already distinct.
                            int newCapacity = HashTableMath.nextCapacity(this.mask);
                            long[] oldControl = this.control;
                            long[] oldKeys = this.keys;
                            Object[] oldValues = this.values;
                            int oldCapacity = this.mask;
                            allocate(newCapacity);
                            long[] newControl = this.control;
                            long[] newKeys = this.keys;
                            Object[] newValues = this.values;
                            int newMask = this.mask;
                            for (int j = 0; j < oldCapacity; j++) {
                                if ((oldControl[j >> 3] >> ((j & 7) << 3) & 0xffL) < 128L) {
                                    long oldKey = oldKeys[j];
                                    int oldHash = (int) (oldKey ^ oldKey >>> 32) * -862048943;
                                    int oldSpread = oldHash ^ oldHash << 16;
                                    int dest = probeEmpty(oldSpread >>> 7);
                                    int destWord = dest >> 3;
                                    int destShift = (dest & 7) << 3;
                                    // The word holding the new tag is also copied into the cloned
                                    // last word when the slot lies in the first seven.
                                    newControl[(dest - 7 & newMask) + (newMask & 7) >> 3] = newControl[destWord] = newControl[destWord] & ~(255L << destShift)
                                            | (long) (oldSpread & 0x7f) << destShift;
                                    newKeys[dest] = oldKey;
                                    newValues[dest] = oldValues[j];
                                }
                            }
                        }
                        slot = probeEmpty(hash1);
                    }
                    size++;
                    int growth = this.growthLeft;
                    long[] meta = this.control;
                    int slotWord = slot >> 3;
                    long slotBits = meta[slotWord];
                    int slotShift = (slot & 7) << 3;
                    // growthLeft drops only when an empty slot is filled.
                    this.growthLeft = growth - ((slotBits >> slotShift & 0xffL) == 128L ? 1 : 0);
                    // Mirror example with mask 15: slot 3 gives (3 - 7 & 15) + 7 = 19 and 19 >> 3
                    // = 2, the cloned word. Slot 10 gives 10 >> 3 = 1, its own word, which is
                    // written twice.
                    int currentMask = this.mask;
                    // also mirror the byte into the cloned tail group
                    meta[(slot - 7 & currentMask) + (currentMask & 7) >> 3] = meta[slotWord] = slotBits & ~(255L << slotShift) | tag << slotShift;
                }
                this.keys[slot] = key;
                this.values[slot] = value;
                return;
            }
        }
    }

    /**
     * Two maps are equal when both hold the same keys with equal values. The method walks this
     * map's control words and looks each key up in the other map, so the two tables may differ in
     * capacity and layout.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LongKeyHashMap)) {
            return false;
        }
        LongKeyHashMap other = (LongKeyHashMap) obj;
        if (other.size != this.size) {
            return false;
        }
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        // lastGroup is the last word that holds slot bytes, leaving out the cloned word. A control
        // array shorter than two words has no slots, and the equal sizes already checked decide
        // the result.
        int lastGroup = control.length - 2;
        if (lastGroup < 0) {
            return true;
        }
        int groupIndex = 0;
        while (true) {
            long group = control[groupIndex];
            // Groups whose eight bytes are all empty or deleted hold no entries and are skipped.
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                // Each word has eight slots, except the last slot word, whose top byte is the
                // sentinel. For mask 15, word 0 scans slots 0 to 7 and word 1 scans slots 8 to 14.
                int slots = 8 - (~(groupIndex - lastGroup) >>> 31);
                for (int slotIndex = 0; slotIndex < slots; slotIndex++) {
                    checked: {
                        if ((group & 0xffL) < 128L) {
                            int pos = (groupIndex << 3) + slotIndex;
                            long entryKey = keys[pos];
                            Object entryValue = values[pos];
                            if (entryValue == null) {
                                // get returns null both for a missing key and for a null value, so
                                // a null here needs the probe below to tell the two apart. A
                                // non-null result means the values differ.
                                if (other.get(entryKey) == null) {
                                    // a null value only matches if the other map holds the key
                                    int otherHash = (int) (entryKey ^ entryKey >>> 32) * -862048943;
                                    int otherSpread = otherHash ^ otherHash << 16;
                                    int tag = otherSpread & 0x7f;
                                    int otherMask = other.mask;
                                    int index = otherSpread >>> 7 & otherMask;
                                    int probeOffset = 0;
                                    while (true) {
                                        long[] otherControl = other.control;
                                        int word = index >> 3;
                                        int shift = (index & 7) << 3;
                                        long probed = otherControl[word] >>> shift | otherControl[word + 1] << 64 - shift & -(long) shift >> 63;
                                        long diff = tag * 72340172838076673L ^ probed;
                                        long matches = diff - 72340172838076673L & ~diff & 0x8080808080808080L;
                                        while (true) {
                                            int slot;
                                            if (matches != 0L) {
                                                slot = index + (Long.numberOfTrailingZeros(matches) >> 3) & otherMask;
                                                if (other.keys[slot] != entryKey) {
                                                    matches &= matches - 1L;
                                                    continue;
                                                }
                                            } else {
                                                if ((probed & ~probed << 6 & 0x8080808080808080L) == 0L) {
                                                    probeOffset += 8;
                                                    index = index + probeOffset & otherMask;
                                                    break;
                                                }
                                                slot = -1;
                                            }
                                            if (slot >= 0) {
                                                break checked;
                                            }
                                            return false;
                                        }
                                    }
                                }
                                return false;
                            }
                            if (!entryValue.equals(other.get(entryKey))) {
                                return false;
                            }
                        }
                    }
                    group >>= 8;
                }
                if (slots != 8) {
                    return true;
                }
            }
            if (groupIndex == lastGroup) {
                return true;
            }
            groupIndex++;
        }
    }

    /**
     * Sums value hash XOR folded key over all entries, with a null value counting as 0. Addition
     * makes the result independent of slot order, and an empty control array gives 0.
     */
    @Override
    public final int hashCode() {
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        int lastGroup = control.length - 2;
        if (lastGroup < 0) {
            return 0;
        }
        int hash = 0;
        int groupIndex = 0;
        while (true) {
            long group = control[groupIndex];
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                int slots = 8 - (~(groupIndex - lastGroup) >>> 31);
                for (int slotIndex = 0; slotIndex < slots; slotIndex++) {
                    if ((0xffL & group) < 128L) {
                        int pos = (groupIndex << 3) + slotIndex;
                        long key = keys[pos];
                        Object value = values[pos];
                        hash += (value != null ? value.hashCode() : 0) ^ (int) (key ^ key >>> 32);
                    }
                    group >>= 8;
                }
                if (slots != 8) {
                    return hash;
                }
            }
            if (groupIndex == lastGroup) {
                return hash;
            }
            groupIndex++;
        }
    }

    /**
     * Lists entries as key=value in slot order inside braces. A comma is added only while fewer
     * than size entries have been written, so none trails the last entry.
     */
    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        int lastGroup = control.length - 2;
        if (lastGroup < 0) {
            return sb.append('}').toString();
        }
        int groupIndex = 0;
        int written = 0;
        while (true) {
            long group = control[groupIndex];
            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                int slots = 8 - (~(groupIndex - lastGroup) >>> 31);
                for (int slotIndex = 0; slotIndex < slots; slotIndex++) {
                    if ((0xffL & group) < 128L) {
                        int pos = (groupIndex << 3) + slotIndex;
                        long key = keys[pos];
                        Object value = values[pos];
                        sb.append(key);
                        sb.append("=");
                        // A map stored as its own value prints as (this) rather than recursing
                        // into toString.
                        if (value == this) {
                            value = "(this)";
                        }
                        sb.append(value);
                        written++;
                        if (written < this.size) {
                            sb.append(", ");
                        }
                    }
                    group >>= 8;
                }
                if (slots != 8) {
                    break;
                }
            }
            if (groupIndex == lastGroup) {
                break;
            }
            groupIndex++;
        }
        return sb.append('}').toString();
    }
}
