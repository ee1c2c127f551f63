/*
 * Computes a value once on first demand and caches it, with the LogHelper.UNINITIALIZED sentinel
 * meaning not yet computed. getValue reads the volatile field and on a miss runs the initializer,
 * then publishes the result through a compare-and-set on VALUE_UPDATER. Racing threads may each
 * run the initializer, but all of them return the single stored result.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements Lazy, Serializable {
    public volatile Function0 initializer;
    public volatile Object value = LogHelper.UNINITIALIZED;

    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "value");

    @Override
    public final Object getValue() {
        Object value = this.value;
        LogHelper uninitialized = LogHelper.UNINITIALIZED;
        if (value != uninitialized) {
            return value;
        } else {
            Function0 initializer = this.initializer;
            // A null initializer is taken to mean another thread already published and cleared it,
            // so the stored field is read back.
            if (initializer != null) {
                Object invoked = initializer.invoke();
                AtomicReferenceFieldUpdater updater = LazyValue.VALUE_UPDATER;
                // Only the first thread to publish its result wins.
                do {
                    if (updater.compareAndSet(this, uninitialized, invoked)) {
                        // Clearing the initializer after winning lets it be collected and sends
                        // later callers to the plain read below.
                        this.initializer = null;
                        return invoked;
                    }
                } while (updater.get(this) == uninitialized);
            }
            return this.value;
        }
    }

    @Override
    public final String toString() {
        // A set value goes through getValue's fast path; the sentinel gets a fixed message instead
        // of running the initializer.
        if (value != LogHelper.UNINITIALIZED) {
            StringBuilder sb = new StringBuilder();
            sb.append(getValue());
            return sb.toString();
        } else {
            return "Lazy value not initialized yet.";
        }
    }
}
