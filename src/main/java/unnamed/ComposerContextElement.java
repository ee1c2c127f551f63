/*
 * Coroutine context element that carries a Composer. Every instance reports the one static KEY,
 * and lookup, removal and merging are handed to ContextHelpers with this element as the receiver.
 */
package unnamed;

import java.util.List;

public final class ComposerContextElement implements ComposeTraceSource, CoroutineContextElement {

    public static final ProtoDefaults KEY = new ProtoDefaults(25);

    public final Composer composer;

    public ComposerContextElement(Composer composer) {
        this.composer = composer;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        // Folding passes the running accumulator and this single element to the operation exactly
        // once.
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey key) {
        return ContextHelpers.getElement(this, key);
    }

    @Override
    public final CoroutineContextKey getKey() {
        return KEY;
    }

    @Override
    public final List traceFor(Integer num) {
        // Every key yields an empty trace list.
        return EmptyList.INSTANCE;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContextKey key) {

        return ContextHelpers.minusElement(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ContextHelpers.plusContext(this, context);
    }
}
