/*
 * Gson adapter that reads a JSON number into a new AtomicInteger and writes an AtomicInteger's
 * current value back as a plain int. A value that fails int parsing comes out as
 * JsonSyntaxException.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.concurrent.atomic.AtomicInteger;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class AtomicIntegerAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        try {
            return new AtomicInteger(reader.nextInt());
        } catch (NumberFormatException ex) {
            throw new JsonSyntaxException(ex);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        int val = ((AtomicInteger) value).get();
        writer.value(val);
    }
}
