package unnamed;

import com.google.gson.JsonIOException;

public final class JsonErrorSupplier implements InstanceSupplier {
    public final int errorKind;
    public final String message;

    public JsonErrorSupplier(String errorMessage, int errorKind) {
        this.errorKind = errorKind;
        this.message = errorMessage;
    }

    /**
     * Every errorKind, known or not, throws JsonIOException with the stored message. It never
     * returns.
     */
    @Override
    public final Object get() {
        switch(this.errorKind) {
            case 0:
            case 1:
            default:
                String msg = this.message;
                throw new JsonIOException(msg);
        }
    }
}
