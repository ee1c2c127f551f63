/*
 * Reads and writes one value through kotlinx.serialization decoders and encoders, described by the
 * descriptor it returns.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface ArrayElement {
    Object deserialize(Decoder decoder);

    void serialize(Encoder encoder, Object value);

    SerialDescriptor getDescriptor();
}
