/*
 * A context element that builds its state from androidx.compose.runtime.c.b() once, when it is
 * constructed. It passes get, minusKey and plus to DurationKt helpers with itself as the receiver,
 * and reports ContextKeys.elementKey as its key.
 */
package unnamed;

public final class ContextElement implements ContextEntry {
    public final ComposeState state;

    public ContextElement() {
        this.state = androidx.compose.runtime.c.b();
    }

    @Override
    public ContextEntry get(final ContextKey key) {
        return DurationKt.get(this, key);
    }

    @Override
    public Object fold(final Object acc, final FoldOperation op) {
        // As a single element, it folds exactly once: the operation gets the accumulator and this
        // element.
        return op.invoke(acc, this);
    }

    @Override
    public ExecutionContext minusKey(final ContextKey key) {
        return DurationKt.minusKey(this, key);
    }

    @Override
    public ExecutionContext plus(final ExecutionContext other) {
        return DurationKt.plus(this, other);
    }

    @Override
    public ContextKey getKey() {
        return ContextKeys.elementKey;
    }
}
