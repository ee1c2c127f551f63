/*
 * Gson adapter that reads each JSON value as a string wrapped in LazilyParsedNumber, so number
 * text stays unparsed until used; JSON null reads as null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class StringWrapperAdapter extends TypeAdapter {
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            // nextNull consumes the null token so the reader moves past it.
            jsonReader.nextNull();
            return null;
        }
        return new LazilyParsedNumber(jsonReader.nextString());
    }

    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Any value that is not a LazilyParsedNumber fails the cast with ClassCastException.
        jsonWriter.value((LazilyParsedNumber) obj);
    }
}
