package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads and writes AtomicInteger as a plain JSON integer.
 */
public class AtomicIntegerAdapter extends JsonValueAdapter {
    @Override
    public final Object read(JsonInput reader) {
        try {
            return new AtomicInteger(reader.nextInt());
        } catch (NumberFormatException ex) {
            // A number that fails to parse is reported as a JSON syntax error instead.
            throw new JsonSyntaxException(ex);
        }
    }

    @Override
    public final void write(JsonOutput writer, Object value) {
        int val = ((AtomicInteger) value).get();
        writer.value(val);
    }
}
