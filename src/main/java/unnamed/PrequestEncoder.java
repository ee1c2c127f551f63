/*
 * Encodes a prequest container as an object with one field, named prequest, that holds the
 * container's prequest value. A single shared INSTANCE is exposed.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements ObjectEncoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldDescriptor PREQUEST_KEY = FieldDescriptor.of("prequest");

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        PrequestContainer container = (PrequestContainer) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Assumes every container passed in is a PrequestHolder; any other type fails with
        // ClassCastException.
        Prequest prequest = ((PrequestHolder) container).prequest;
        context.add(PREQUEST_KEY, prequest);
    }
}
