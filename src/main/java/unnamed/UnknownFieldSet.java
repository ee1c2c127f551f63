/*
 * Keeps protobuf fields as raw tag and value pairs in parallel tags and objects arrays, of which
 * only the first count slots are live. Each tag packs the wire type into its low three bits and
 * the field number above them. writeTo and getSerializedSize decode it the same way and dispatch
 * on the wire type, recursing into nested sets for groups. addField appends only while mutable,
 * growing the arrays through ensureCapacity.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaeg;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    private static final int TAG_TYPE_BITS = 3;
    private static final int TAG_TYPE_MASK = 7;
    /**
     * A shared instance with zero-length arrays and mutable false, so addField on it goes to
     * ErrorLogger.throwUnsupported instead of appending.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public boolean mutable;
    public Object[] objects;
    /**
     * A value of -1 means not yet computed; getSerializedSize stores its total here and returns it
     * on later calls without rechecking the fields.
     */
    public int serializedSize = -1;
    public int[] tags;

    public UnknownFieldSet(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    public static UnknownFieldSet newInstance() {
        // Starts with room for eight fields and mutable set, so addField can append until the
        // arrays have to grow.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final void writeTo(OutputSink sink) throws IOException {
        ProtoWriter protoWriter = (ProtoWriter) sink.writer;
        if (this.count != 0) {
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object obj = this.objects[i];
                int tagWireType = tag & TAG_TYPE_MASK;
                int tagFieldNumber = tag >>> TAG_TYPE_BITS;
                // Each value's class must match its wire type (Long for 0 and 1, MessageLite for
                // 2, a nested UnknownFieldSet for 3, Integer for 5), or the cast throws
                // ClassCastException.
                switch (tagWireType) {
                    case 0:
                        protoWriter.writeInt64(tagFieldNumber, ((Long) obj).longValue());
                        break;
                    case 1:
                        protoWriter.writeFixed64(tagFieldNumber, ((Long) obj).longValue());
                        break;
                    case 2:
                        protoWriter.writeMessage(tagFieldNumber, (MessageLite) obj);
                        break;
                    case 3:
                        // Group: start marker, nested fields, end marker
                        protoWriter.writeInt32(tagFieldNumber, 3);
                        ((UnknownFieldSet) obj).writeTo(sink);
                        protoWriter.writeInt32(tagFieldNumber, 4);
                        break;
                    case 5:
                        protoWriter.writeSFixed32(tagFieldNumber, ((Integer) obj).intValue());
                        break;
                    // Wire types 4, 6 and 7 have no case here, so the error is passed to
                    // FragmentErrors.rethrow and writing stops at this field.
                    default:
                        FragmentErrors.rethrow(new zzaeg());
                        return;
                }
            }
        }
    }

    public final int getSerializedSize() {
        int computeSInt64SizeNoTag;
        int computeSFixed32SizeNoTag;
        int b;
        if (this.serializedSize != -1) {
            return this.serializedSize;
        }
        int i = 0;
        for (int i2 = 0; i2 < this.count; i2++) {
            int i3 = this.tags[i2];
            int i4 = i3 >>> TAG_TYPE_BITS;
            switch (i3 & TAG_TYPE_MASK) {
                case 0:
                    long longValue = ((Long) this.objects[i2]).longValue();
                    // The tag size is the varint length of fieldNumber << 3, because the low
                    // wire-type bits never change a varint's length. For field number 16 the tag
                    // is 128, which takes 2 bytes.
                    computeSInt64SizeNoTag = ProtoWriter.varintSize32(i4 << 3);
                    b = ProtoWriter.varintSize64(longValue);
                    computeSFixed32SizeNoTag = b + computeSInt64SizeNoTag;
                    break;
                case 1:
                    ((Long) this.objects[i2]).longValue();
                    // A fixed64 field costs its tag plus 8 bytes whatever the value, so field 16
                    // takes 2 + 8 = 10 bytes.
                    b = ProtoWriter.varintSize32(i4 << 3);
                    computeSInt64SizeNoTag = 8;
                    computeSFixed32SizeNoTag = b + computeSInt64SizeNoTag;
                    break;
                case 2:
                    MessageLite messageLite = (MessageLite) this.objects[i2];
                    computeSFixed32SizeNoTag = ProtoWriter.varintSize32(i4 << 3);
                    int b2 = messageLite.size();
                    // sumSizes receives the running total i, and its result becomes the new total,
                    // which is why this case continues past the shared addition at the end of the
                    // loop.
                    computeSInt64SizeNoTag = Strings.sumSizes(b2, b2, computeSFixed32SizeNoTag, i);
                    i = computeSInt64SizeNoTag;
                    continue;
                case 3:
                    // A group's tag appears twice, as its start and end marker, so the tag size is
                    // doubled and added to the nested set's own size.
                    int computeTagSize = ProtoWriter.varintSize32(i4 << TAG_TYPE_BITS) << 1;
                    computeSFixed32SizeNoTag = ((UnknownFieldSet) this.objects[i2]).getSerializedSize() + computeTagSize;
                    break;
                case 5:
                    ((Integer) this.objects[i2]).intValue();
                    b = ProtoWriter.varintSize32(i4 << 3);
                    computeSInt64SizeNoTag = 4;
                    computeSFixed32SizeNoTag = b + computeSInt64SizeNoTag;
                    break;
                default:
                    Assertions.rethrow(new zzaeg());
                    return 0;
            }
            i = computeSFixed32SizeNoTag + i;
        }
        this.serializedSize = i;
        return i;
    }

    public final void addField(int i, Object obj) {
        if (this.mutable) {
            ensureCapacity(this.count + 1);
            this.tags[this.count] = i;
            this.objects[this.count] = obj;
            this.count++;
            return;
        }
        ErrorLogger.throwUnsupported();
    }

    public final void ensureCapacity(int i) {
        if (i > this.tags.length) {
            // The arrays grow to the larger of the request and count * 1.5, but never below 8.
            // With count 8 and a request for 9, count/2 + count is 12, so both arrays become
            // length 12, keeping their entries and padding with 0 or null.
            int i2 = (this.count / 2) + this.count;
            if (i2 >= i) {
                i = i2;
            }
            if (i < 8) {
                i = 8;
            }
            this.tags = Arrays.copyOf(this.tags, i);
            this.objects = Arrays.copyOf(this.objects, i);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && (obj instanceof UnknownFieldSet)) {
                UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
                // Comparison is positional over the live slots only, so spare capacity is ignored,
                // and values are compared with their own equals.
                if (this.count == unknownFieldSet.count) {
                    int[] iArr = this.tags;
                    int[] iArr2 = unknownFieldSet.tags;
                    for (int i = 0; i < this.count; i++) {
                        if (iArr[i] != iArr2[i]) {
                            return false;
                        }
                    }
                    Object[] objArr = this.objects;
                    Object[] objArr2 = unknownFieldSet.objects;
                    int i2 = this.count;
                    for (int i3 = 0; i3 < i2; i3++) {
                        if (!objArr[i3].equals(objArr2[i3])) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes in count, then each live tag, then each live value's hashCode, matching equals in
        // ignoring spare slots.
        int i = (this.count + 527) * 31;
        int[] iArr = this.tags;
        int i2 = 17;
        for (int i3 = 0; i3 < this.count; i3++) {
            i2 = (i2 * 31) + iArr[i3];
        }
        int i4 = (i + i2) * 31;
        Object[] objArr = this.objects;
        int i5 = this.count;
        int i6 = 17;
        for (int i7 = 0; i7 < i5; i7++) {
            i6 = (i6 * 31) + objArr[i7].hashCode();
        }
        return i4 + i6;
    }
}
