/*
 * Contract for turning a byte array into an object of the type it reports.
 */
package unnamed;

public interface BytesCodec {
    Object deserialize(byte[] data);

    Class<?> getType();
}
