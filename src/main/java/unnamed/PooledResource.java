/*
 * Wraps a delegate Resource with deferred recycling. recycle() records the request and, unless
 * locked, recycles the delegate, clears it and returns this wrapper to the shared POOL. unlock()
 * carries out any recycle that was requested while locked.
 */
package unnamed;

public final class PooledResource implements Resource, Poolable {
    public static final AppContainer POOL = FactoryPools.a(20, new FlagValueProvider(4));
    public boolean locked;
    public boolean recycleRequested;
    public Resource delegate;
    public final ResourceLock lock = new ResourceLock();

    @Override
    public final ResourceLock getLock() {
        return this.lock;
    }

    @Override
    public final synchronized void recycle() {
        this.lock.verify();
        this.recycleRequested = true;

        if (!this.locked) {
            this.delegate.recycle();
            this.delegate = null;
            POOL.release(this);
        }
    }

    @Override
    public final int getSize() {
        // Like get() and getResourceClass(), this works only before recycling, since recycle()
        // sets delegate to null.
        return this.delegate.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return this.delegate.getResourceClass();
    }

    public final synchronized void unlock() {
        this.lock.verify();

        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        }

        this.locked = false;

        if (this.recycleRequested) {
            recycle();
        }
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
