/*
 * An abstract protobuf-style writer. Subclasses implement the tagged writers, which take a field
 * number, and the NoTag variants, which write only the value; output holds the sink. The static
 * helpers compute how many bytes a value's varint encoding takes.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoWriter {
  /**
   * Read once from ProtoFlags when the class loads.
   */
  public static final boolean useUnsafe = ProtoFlags.UNSAFE_ENABLED;

  public OutputSink output;

  public abstract void writeInt32(int fieldNumber, int value) throws IOException;

  public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

  public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

  public abstract void writeSFixed32(int fieldNumber, int value) throws IOException;

  public abstract void writeInt64(int fieldNumber, long value) throws IOException;

  public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

  public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

  public abstract void writeString(int fieldNumber, String value) throws IOException;

  public abstract void writeMessage(int fieldNumber, ProtoMessage value) throws IOException;

  public abstract void writeMessageNoTag(ProtoMessage value) throws IOException;

  public abstract void writeBytes(int fieldNumber, byte[] value) throws IOException;

  public abstract void writeRawBytes(byte[] value, int offset, int length) throws IOException;

  public abstract void writeByteStringNoTag(ByteSequence value) throws IOException;

  public abstract void writeRawByte(byte value) throws IOException;

  public abstract void writeUInt32NoTag(int value) throws IOException;

  public abstract void writeInt32NoTag(int value) throws IOException;

  public abstract void writeFixed32NoTag(int value) throws IOException;

  public abstract void writeUInt64NoTag(long value) throws IOException;

  public abstract void writeFixed64NoTag(long value) throws IOException;

  public abstract void writeStringNoTag(String value) throws IOException;

  public static int varintSize32(int value) {
    // Computes ceil(significantBits / 7) without branches, with a minimum of 1. For 300 there are
    // 23 leading zeros, and (352 - 207) >>> 6 = 2 bytes. For 0 the result is 64 >>> 6 = 1, and any
    // negative value gives 352 >>> 6 = 5.
    return (352 - Integer.numberOfLeadingZeros(value) * 9) >>> 6;
  }

  public static int varintSize64(long value) {
    // The same formula for 64 bits. For 0 it gives (640 - 576) >>> 6 = 1, for 1L << 56 it gives
    // 577 >>> 6 = 9, and any negative value gives 640 >>> 6 = 10 bytes.
    return (640 - Long.numberOfLeadingZeros(value) * 9) >>> 6;
  }
}
