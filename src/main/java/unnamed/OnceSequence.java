/*
 * getAndSet clears the reference atomically, so across all threads exactly one iterator call
 * receives the source; every later call reports an error and returns null.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

// Hands out the wrapped sequence a single time; later iterations fail.
public final class OnceSequence implements ValueSequence {
    public final AtomicReference pending;

    public OnceSequence(SourceSequence sequence) {
        this.pending = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        ValueSequence source = (ValueSequence) pending.getAndSet(null);
        if (source != null) {
            return source.iterator();
        }
        ErrorLogger.report("This sequence can be consumed only once.");
        return null;
    }
}
