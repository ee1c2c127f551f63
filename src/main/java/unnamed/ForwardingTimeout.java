/*
 * Wraps an okio Timeout and forwards each overridden deadline and timeout query or update to the
 * wrapped delegate, so this object keeps no timing state of its own. Because delegate is a public
 * non-final field, it can be replaced later to redirect all following calls.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import okio.Timeout;

public final class ForwardingTimeout
extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout timeout) {
        // Rejects a null delegate at construction.
        Objects.requireNonNull(timeout);
        this.delegate = timeout;
    }

    @Override
    public final Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public final Timeout deadlineNanoTime(long l) {
        return this.delegate.deadlineNanoTime(l);
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws java.io.IOException {
        this.delegate.throwIfReached();
    }

    @Override
    public final Timeout timeout(long l, TimeUnit timeUnit) {
        Objects.requireNonNull(timeUnit);
        return this.delegate.timeout(l, timeUnit);
    }

    @Override
    public final long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }
}
