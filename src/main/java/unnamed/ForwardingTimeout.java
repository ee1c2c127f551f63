package unnamed;

import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout
extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout timeout) {
        Objects.requireNonNull(timeout);
        this.delegate = timeout;
    }

    @Override
    public final Timeout a() {
        return this.delegate.a();
    }

    @Override
    public final Timeout b() {
        return this.delegate.b();
    }

    @Override
    public final long c() {
        return this.delegate.c();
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
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override
    public final Timeout g(long l, TimeUnit timeUnit) {
        Objects.requireNonNull(timeUnit);
        return this.delegate.g(l, timeUnit);
    }

    @Override
    public final long h() {
        return this.delegate.h();
    }
}
