package unnamed;

/**
 * Read-only snapshot kept alive by a reference count.
 */
public final class ReadonlySnapshot extends Snapshot {
    public final DatabaseAction readObserver;
    /**
     * Starts at 1 for the creator; retain adds one and release removes one, deactivating the
     * snapshot when it reaches 0.
     */
    public int refCount;

    public ReadonlySnapshot(final long id, final ReadyEvent readyEvent, DatabaseAction readObserver) {
        super(id, readyEvent);
        this.readObserver = readObserver;
        this.refCount = 1;
    }

    @Override // unnamed.Snapshot
    public final void dispose() {
        // Repeated dispose calls return here, so the creator's reference is released only once.
        if (this.disposed) {
            return;
        }
        release();
        this.disposed = true;
        synchronized (Dispatcher.lock) {
            // Runs while holding Dispatcher.lock so the change notification does not interleave
            // with other dispatcher updates.
            notifyChanges();
        }
    }

    @Override // unnamed.Snapshot
    public final DatabaseAction getReadObserver() {
        return this.readObserver;
    }

    @Override // unnamed.Snapshot
    public final boolean isReadOnly() {
        return true;
    }

    @Override // unnamed.Snapshot
    public final DatabaseAction getWriteObserver() {
        return null;
    }

    @Override // unnamed.Snapshot
    public final void retain() {
        this.refCount++;
    }

    @Override // unnamed.Snapshot
    public final void release() {
        int i = this.refCount - 1;
        this.refCount = i;
        if (i == 0) {
            deactivate();
        }
    }

    @Override // unnamed.Snapshot
    public final void releasePinning() {
    }

    @Override // unnamed.Snapshot
    public final void overwrite(TZStateRecord tZStateRecord) {
        DatabaseTask databaseTask = Dispatcher.taskSlot;
        // Any write attempt fails here, whatever record is passed.
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override // unnamed.Snapshot
    public final Snapshot createNestedSnapshot(DatabaseAction readObserver) {
        // The snapshot is unregistered before the nested one is created. The nested snapshot
        // reuses this id and invalid set and merges the given read observer with this one's.
        Dispatcher.unregister(this);
        return new WritableSnapshot(this.id, this.invalid, Dispatcher.mergeObservers(readObserver, this.readObserver, true), this);
    }
}
