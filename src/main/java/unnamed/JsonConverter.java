/*
 * Reads an object of its reported type from the given reader.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonConverter {
    Type getType();

    Object read(v63 reader);
}
