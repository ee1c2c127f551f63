package unnamed;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {
  public static final Charset UTF_8;
  public static final byte[] EMPTY_BYTE_ARRAY;

  // Looks up the charsets and sets up an empty decoder once, when the class loads.
  static {
    Charset.forName("US-ASCII");
    UTF_8 = Charset.forName("UTF-8");
    Charset.forName("ISO-8859-1");
    EMPTY_BYTE_ARRAY = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
    androidx.datastore.preferences.protobuf.b emptyDecoder =
        new androidx.datastore.preferences.protobuf.b(EMPTY_BYTE_ARRAY, 0, 0, false);
    try {
      emptyDecoder.e(0);
    } catch (InvalidProtocolBufferException e) {
      Exceptions.rethrow(e);
    }
  }

  /** A generic null check for chaining. */
  public static void checkNotNull(final Object value, final String paramName) {
    if (value == null) {
      Preconditions.reportNull(paramName);
    }
  }

  /** Folds a {@code long} into an {@code int} hash. */
  public static int hashLong(final long n) {
    return (int) (n ^ (n >>> 32));
  }
}
