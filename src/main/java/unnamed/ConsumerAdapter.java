/*
 * Wraps a payload, callback and options so that one Consumer call forwards them to a Receiver. The
 * receiver is cast, and the payload's second element is cast to Argument.
 */
package unnamed;

public final class ConsumerAdapter implements Consumer {
    public final int mode;
    public final Payload payload;
    public final Callback callback;
    public final Options options;

    public ConsumerAdapter(Payload payload, Callback callback, Options options, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void accept(Object receiver) {
        int mode = this.mode;
        Options opts = this.options;
        Callback cb = this.callback;
        Payload payload = this.payload;

        // Mode 0 calls onFirst and any other mode value calls onSecond. Both receive the same four
        // arguments.
        switch (mode) {
            case 0:
                ((Receiver) receiver).onFirst(payload.first,
                        (Argument) payload.second, cb, opts);
                break;
            default:
                ((Receiver) receiver).onSecond(payload.first,
                        (Argument) payload.second, cb, opts);
                break;
        }
    }
}
