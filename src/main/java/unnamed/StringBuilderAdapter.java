package unnamed;

public class StringBuilderAdapter
extends ValueAdapter {
    @Override
    public final void write(TokenWriter writer, Object value) {
        // A null builder passes the cast and is written as a null string.
        value = (StringBuilder)value;
        String string = value == null ? null : value.toString();
        writer.writeString(string);
    }

    @Override
    public final Object read(TokenReader reader) {
        // a null token is consumed and read as null
        if (reader.peekToken() == 9) {
            reader.nextNull();
            return null;
        }
        // Each read yields a new builder holding the string.
        return new StringBuilder(reader.nextString());
    }
}
