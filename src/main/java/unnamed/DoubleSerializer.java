/*
 * Converts doubles to and from JSON text, writing the value as a quoted or bare number and
 * refusing NaN and infinities in both directions. serialize writes first and only then checks that
 * the value is finite. deserialize parses a string token and checks the parsed result.
 */
package unnamed;

public final class DoubleSerializer implements ValueSerializer {
    public static final DoubleSerializer INSTANCE;
    public static final PrimitiveDescriptor DESCRIPTOR;

    static {
        INSTANCE = new DoubleSerializer();
        DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", PrimitiveKinds.DOUBLE);
    }

    @Override
    public final void serialize(JsonOutput encoder, Object value) {
        double doubleValue = ((Number)value).doubleValue();
        OutputComposer sink = (OutputComposer)encoder.composer;
        if (encoder.forceQuoting) {
            encoder.writeQuoted(String.valueOf(doubleValue));
        } else {
            ((DatabaseFiles) sink.buffer).append(String.valueOf(doubleValue));
        }

        ((EncoderSettings)encoder.settings).getClass();
        // The check runs after the text is appended, so the error receives the buffer contents
        // including the rejected value.
        if (Double.isInfinite(doubleValue) || Double.isNaN(doubleValue)) {
            throw GeneralUtils.nonFiniteValueException(doubleValue, ((DatabaseFiles) sink.buffer).toString());
        }
    }

    @Override
    public final Object deserialize(JsonInput decoder) {
        // The getClass calls here and below only make a null decoder or configuration fail fast
        // with NullPointerException.
        decoder.getClass();
        TokenReader reader = (TokenReader) decoder.lexer;
        String input = reader.readString();

        double result;
        try {
            result = Double.parseDouble(input);
        } catch (IllegalArgumentException e) {
            TokenReader.fail(reader, "Failed to parse type 'double' for input '" + input + "'", 0, 6);
            // throw null ends the branch for the compiler and would raise NullPointerException if
            // fail returned.
            throw null;
        }

        JsonFormat config = (JsonFormat) decoder.json;
        config.configuration.getClass();
        boolean infinite = Double.isInfinite(result);
        boolean nan = Double.isNaN(result);

        // Double.parseDouble accepts NaN and Infinity, so an input of NaN parses and is then
        // rejected here.
        if (infinite || nan) {
            GeneralUtils.failNonFinite(reader, result);
            throw null;
        }

        return result;
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
