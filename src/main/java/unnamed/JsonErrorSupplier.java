/*
 * A Gson object constructor that never builds an object: construct always throws a JsonIOException
 * carrying the stored message.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class JsonErrorSupplier implements ObjectConstructor {
    public final int errorKind;
    public final String message;

    public JsonErrorSupplier(String errorMessage, int errorKind) {
        this.errorKind = errorKind;
        this.message = errorMessage;
    }

    @Override
    public final Object construct() {
        // Every errorKind value lands in the same branch, so it never changes the result.
        switch(this.errorKind) {
            case 0:
            case 1:
            default:
                String msg = this.message;
                throw new JsonIOException(msg);
        }
    }
}
