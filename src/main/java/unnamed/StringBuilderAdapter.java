/*
 * Gson type adapter that writes a StringBuilder as a JSON string, or JSON null for null, and reads
 * a string back into a new StringBuilder.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class StringBuilderAdapter
extends TypeAdapter {
    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        value = (StringBuilder)value;
        String string = value == null ? null : value.toString();
        writer.value(string);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // a null token is consumed and read as null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // nextString also accepts a number token and returns its text; any other token makes it
        // throw.
        return new StringBuilder(reader.nextString());
    }
}
