/*
 * Suspend lambda that walks the metadata words of setWrapper.b.a group by group. For each byte
 * below 128 it passes the matching element of setWrapper.b.b to sequenceScope.c and suspends.
 * Before each suspension it copies its locals into the saved* fields and sets label to 1, so the
 * next resume restores them and continues from the following byte. The walk returns o05.a once the
 * last group is exhausted.
 */
package unnamed

class BitScanSuspend(
    @JvmField val wrapper: f03,
    @JvmField val iterator: op1,
    completion: kh0?
) : aw3(2, completion), lo1 {
    /**
     * The saved* fields hold the loop locals across a suspension and are read back only when label
     * is 1.
     */
    @JvmField var savedLimit = 0
    @JvmField var savedByteIndex = 0
    @JvmField var savedSlotBits = 0L
    @JvmField var label = 0
    @JvmField var scope: Any? = null
    lateinit var savedIterator: op1
    lateinit var savedWrapper: f03
    lateinit var savedMetadata: LongArray
    @JvmField var savedLastIndex = 0
    @JvmField var savedGroupIndex = 0

    override fun create(value: Any?, completion: kh0): kh0 {
        // A fresh instance shares the wrapper and iterator but starts at label 0, with the given
        // value as its scope.
        val lambda = BitScanSuspend(wrapper, iterator, completion)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as k84, p2 as kh0) as BitScanSuspend).invokeSuspend(o05.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var byteIndex = 0
        var limit = 0
        var slotBits = 0L
        var groupIndex: Int
        val lastIndex: Int
        val metadata: LongArray
        val setWrapper: f03
        val current: op1
        val sequenceScope: k84
        // set when the resumed group still holds a full slot, so the group scan is skipped
        var resumedOnSlot = false
        when (label) {
            0 -> {
                eq0.K(result)
                sequenceScope = scope as k84
                setWrapper = wrapper
                metadata = setWrapper.b.a
                // The last word of metadata is not scanned as a group. For example, size 5 gives
                // lastIndex 3 and groups 0 to 3, while size 1 or 0 gives a negative value and ends
                // at once with nothing passed on.
                lastIndex = metadata.size - 2
                if (lastIndex < 0) {
                    return o05.a
                }
                current = iterator
                groupIndex = 0
            }
            1 -> {
                byteIndex = savedByteIndex
                limit = savedLimit
                slotBits = savedSlotBits
                groupIndex = savedGroupIndex
                lastIndex = savedLastIndex
                metadata = savedMetadata
                setWrapper = savedWrapper
                current = savedIterator
                sequenceScope = scope as k84
                eq0.K(result)
                while (true) {
                    slotBits = slotBits shr 8
                    if (++byteIndex >= limit) {
                        // Only an exhausted 8-byte group that is not the last moves on to the next
                        // group; running out of bytes in the last group ends the walk.
                        if (limit == 8 && groupIndex != lastIndex) {
                            groupIndex++
                            break
                        }
                        return o05.a
                    }
                    if ((0xffL and slotBits) < 128L) {
                        resumedOnSlot = true
                        break
                    }
                }
            }
            else -> {
                lx.n("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (!resumedOnSlot) {
            scan@ while (true) {
                slotBits = metadata[groupIndex]
                // true when the group holds at least one full slot
                if (((slotBits.inv() shl 7) and slotBits and -9187201950435737472L) != -9187201950435737472L) {
                    byteIndex = 0
                    // 8 bytes per group, one less for the last group
                    limit = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    while (byteIndex < limit) {
                        if ((0xffL and slotBits) < 128L) {
                            break@scan
                        }
                        slotBits = slotBits shr 8
                        byteIndex++
                    }
                    // A last group with no byte below 128 within its limit ends the walk here.
                    if (limit != 8) {
                        return o05.a
                    }
                }
                if (groupIndex == lastIndex) {
                    return o05.a
                }
                groupIndex++
            }
        }
        // Each group covers 8 positions, so group 2, byte 3 maps to index 19.
        val index = (groupIndex shl 3) + byteIndex
        current.b = index
        val element = setWrapper.b.b[index]
        // Every local is saved before suspending so that the label 1 branch can rebuild the exact
        // scan position.
        scope = sequenceScope
        savedIterator = current
        savedWrapper = setWrapper
        savedMetadata = metadata
        savedLastIndex = lastIndex
        savedGroupIndex = groupIndex
        savedSlotBits = slotBits
        savedLimit = limit
        savedByteIndex = byteIndex
        label = 1
        sequenceScope.c(element, this)
        return ni0.COROUTINE_SUSPENDED
    }
}
