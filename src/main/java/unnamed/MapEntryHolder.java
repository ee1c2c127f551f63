/*
 * Encodes protobuf map entries, with the key as field 1 and the value as field 2. A TaggedHolder
 * keeps the key wire type in primary and the value wire type in secondary. writeTo emits both
 * fields through FieldValueCodec, and computeSerializedSize predicts how many bytes that write
 * takes. The sizing switches cast key and value according to the field type's ordinal, so callers
 * must pass objects of the matching Java class. A mismatch throws ClassCastException before any
 * size is returned.
 */
package unnamed;

import java.io.IOException;

public final class MapEntryHolder {
    public final TaggedHolder entry;

    public MapEntryHolder(WireFieldType keyType, WireFieldType valueType, Object defaultValue) {
        // Stores the key type, value type and default value for later use by writeTo and
        // computeSerializedSize, which read them back as primary and secondary.
        this.entry = new TaggedHolder(keyType, valueType, defaultValue, 16, false);
    }

    /**
     * The key is always written before the value. The field numbers 1 and 2 here must match the
     * tag sizes assumed in computeSerializedSize.
     */
    public static void writeTo(ProtoWriter writer, TaggedHolder data, Object key, Object value) throws IOException {
        FieldValueCodec.writeField(writer, (WireFieldType) data.primary, 1, key);
        FieldValueCodec.writeField(writer, (WireFieldType) data.secondary, 2, value);
    }

    /**
     * Adds four parts: tag size plus payload size for the key, then the same for the value. The
     * result is the entry's body length only, without any outer tag or length prefix.
     */
    public static int computeSerializedSize(TaggedHolder data, Object key, Object value) {
        WireFieldType keyFieldType = (WireFieldType) data.primary;
        WireFieldType valueFieldType = (WireFieldType) data.secondary;
        WireJavaType javaType = WireJavaType.INT;
        // The tag for field 1 is 1 shifted left by 3 with wire-type bits zero, which is 8. That
        // fits in one varint byte.
        int computeFieldSize = ProtoWriter.varintSize32(8);
        WireFieldType groupType = WireFieldType.GROUP;
        // A group field needs both a start tag and an end tag, so the tag cost is doubled.
        if (keyFieldType == groupType) {
            computeFieldSize += computeFieldSize;
        }
        switch (keyFieldType.ordinal()) {
            case 0:
                ((Double) key).getClass();
                computeFieldSize += 8;
                break;
            case 1:
                ((Float) key).getClass();
                computeFieldSize += 4;
                break;
            case 2:
                computeFieldSize += ProtoWriter.varintSize64(((Long) key).longValue());
                break;
            case 3:
                computeFieldSize += ProtoWriter.varintSize64(((Long) key).longValue());
                break;
            case 4:
                // The Integer is widened to long before varint sizing. A negative value is
                // sign-extended, so it costs the full 64-bit varint length, not 5 bytes.
                computeFieldSize += ProtoWriter.varintSize64(((Integer) key).intValue());
                break;
            case 5:
                ((Long) key).getClass();
                computeFieldSize += 8;
                break;
            case 6:
                ((Integer) key).getClass();
                computeFieldSize += 4;
                break;
            case 7:
                ((Boolean) key).getClass();
                // A boolean is encoded as a one-byte varint.
                computeFieldSize++;
                break;
            case 8:
                // A pre-encoded byte block supplies its own byte count. Otherwise the String's
                // UTF-8 length is measured. Either way, a length varint precedes the bytes.
                if (key instanceof ByteBlock) {
                    int size = ((ByteBlock) key).byteCount();
                    computeFieldSize += ProtoWriter.varintSize32(size) + size;
                    break;
                } else {
                    int size2 = Utf8Codec.utf8Length((String) key);
                    computeFieldSize += ProtoWriter.varintSize32(size2) + size2;
                    break;
                }
            case 9:
                // Group form: the nested message's size is added with no length prefix, because
                // the doubled tag marks where it ends.
                computeFieldSize += ((LiteMessageBase) ((ByteSequence) key)).serializedSize();
                break;
            case 10:
                // Length-delimited form: a varint of the nested size comes before the nested
                // bytes.
                int elemSize = ((LiteMessageBase) ((ByteSequence) key)).serializedSize();
                computeFieldSize += ProtoWriter.varintSize32(elemSize) + elemSize;
                break;
            case 11:
                if (key instanceof ByteBlock) {
                    int size3 = ((ByteBlock) key).byteCount();
                    computeFieldSize += ProtoWriter.varintSize32(size3) + size3;
                    break;
                } else {
                    int length = ((byte[]) key).length;
                    computeFieldSize += ProtoWriter.varintSize32(length) + length;
                    break;
                }
            case 12:
                computeFieldSize += ProtoWriter.varintSize32(((Integer) key).intValue());
                break;
            case 13:
                // An enum object contributes its numeric value. A plain Integer is sized the same
                // way after widening to long.
                if (key instanceof NumberedEnum) {
                    computeFieldSize += ProtoWriter.varintSize64(((NumberedEnum) key).numericValue());
                    break;
                } else {
                    computeFieldSize += ProtoWriter.varintSize64(((Integer) key).intValue());
                    break;
                }
            case 14:
                ((Integer) key).getClass();
                computeFieldSize += 4;
                break;
            case 15:
                ((Long) key).getClass();
                computeFieldSize += 8;
                break;
            case 16:
                // Zigzag mapping moves small magnitudes of either sign to small unsigned numbers.
                // For example, -1 becomes (-2)^(-1) = 1 and 1 becomes 2^0 = 2, and each takes one
                // byte.
                int intKey = ((Integer) key).intValue();
                computeFieldSize += ProtoWriter.varintSize32((intKey + intKey) ^ (intKey >> 31));
                break;
            case 17:
                long longKey = ((Long) key).longValue();
                computeFieldSize += ProtoWriter.varintSize64((longKey + longKey) ^ (longKey >> 63));
                break;
            default:
                // Reached only for an ordinal outside 0..17. The error is reported and 0 is
                // returned instead of throwing.
                ErrorLogger.report("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        int i2 = 0;
        // Field 2's tag is 2 shifted left by 3, which is 16. It is still a one-byte varint.
        int size4 = ProtoWriter.varintSize32(16);
        if (valueFieldType == groupType) {
            size4 += size4;
        }
        switch (valueFieldType.ordinal()) {
            case 0:
                ((Double) value).getClass();
                i2 += 8;
                break;
            case 1:
                ((Float) value).getClass();
                i2 += 4;
                break;
            case 2:
                i2 += ProtoWriter.varintSize64(((Long) value).longValue());
                break;
            case 3:
                i2 += ProtoWriter.varintSize64(((Long) value).longValue());
                break;
            case 4:
                i2 += ProtoWriter.varintSize64(((Integer) value).intValue());
                break;
            case 5:
                ((Long) value).getClass();
                i2 += 8;
                break;
            case 6:
                ((Integer) value).getClass();
                i2 += 4;
                break;
            case 7:
                ((Boolean) value).getClass();
                i2++;
                break;
            case 8:
                if (value instanceof ByteBlock) {
                    int size5 = ((ByteBlock) value).byteCount();
                    i2 += ProtoWriter.varintSize32(size5) + size5;
                    break;
                } else {
                    int size6 = Utf8Codec.utf8Length((String) value);
                    i2 += ProtoWriter.varintSize32(size6) + size6;
                    break;
                }
            case 9:
                i2 += ((LiteMessageBase) ((ByteSequence) value)).serializedSize();
                break;
            case 10:
                int elemSize2 = ((LiteMessageBase) ((ByteSequence) value)).serializedSize();
                i2 += ProtoWriter.varintSize32(elemSize2) + elemSize2;
                break;
            case 11:
                if (value instanceof ByteBlock) {
                    int size7 = ((ByteBlock) value).byteCount();
                    i2 += ProtoWriter.varintSize32(size7) + size7;
                    break;
                } else {
                    int length2 = ((byte[]) value).length;
                    i2 += ProtoWriter.varintSize32(length2) + length2;
                    break;
                }
            case 12:
                i2 += ProtoWriter.varintSize32(((Integer) value).intValue());
                break;
            case 13:
                if (value instanceof NumberedEnum) {
                    i2 += ProtoWriter.varintSize64(((NumberedEnum) value).numericValue());
                    break;
                } else {
                    i2 += ProtoWriter.varintSize64(((Integer) value).intValue());
                    break;
                }
            case 14:
                ((Integer) value).getClass();
                i2 += 4;
                break;
            case 15:
                ((Long) value).getClass();
                i2 += 8;
                break;
            case 16:
                int intValue2 = ((Integer) value).intValue();
                i2 += ProtoWriter.varintSize32((intValue2 + intValue2) ^ (intValue2 >> 31));
                break;
            case 17:
                long longValue = ((Long) value).longValue();
                i2 += ProtoWriter.varintSize64((longValue + longValue) ^ (longValue >> 63));
                break;
            default:
                ErrorLogger.report("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        // For example, an ordinal-4 key of 5 and an ordinal-8 value of "ab" give 1 (key tag) + 1
        // (key) + 1 (value tag) + 1 (length) + 2 (bytes), for a total of 6.
        return i2 + computeFieldSize + size4;
    }

    public final TaggedHolder getEntry() {
        return this.entry;
    }
}
