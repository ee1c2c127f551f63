/*
 * Memoises a Provider's first result for all threads using double-checked locking on a volatile
 * field.
 */
package unnamed;

import javax.inject.Provider;

// Calls the delegate once, keeps its result and then releases the delegate.
public final class SingletonProvider implements Provider {
    /**
     * A private sentinel, so a delegate that returns null still counts as computed.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile Provider delegate;

    public SingletonProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        // The unlocked read handles the common already-computed case. The second check under the
        // lock keeps two racing threads from both calling the delegate.
        if (result == uninitialized) {
            synchronized (this) {
                result = this.value;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    this.value = result;
                    // Clearing the delegate after the value is stored lets it be
                    // garbage-collected.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
