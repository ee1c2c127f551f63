/*
 * Walks a chain of entries from its head by next links and stays usable when entries are removed
 * mid-walk.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends RemovalObserver implements Iterator {
    public boolean atHead;
    public final EntryChain owner;
    public ChainEntry current;

    @Override
    public final void onRemoved(ChainEntry entry) {
        // Removing the current entry moves the cursor to its predecessor, or back before the head
        // if none exists, so the next call resumes correctly.
        if (entry == this.current) {
            boolean reachedStart = (this.current = this.current.previous) == null;
            this.atHead = reachedStart;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atHead) {
            if (this.owner.head == null) {
                return false;
            }
        } else if (this.current == null || this.current.next == null) {
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (this.atHead) {
            this.atHead = false;
            this.current = this.owner.head;
        } else {
            // A null cursor yields null rather than throwing.
            this.current = this.current != null ? this.current.next : null;
        }
        return this.current;
    }

    public NodeIterator(EntryChain owner) {
        this.owner = owner;
        this.atHead = true;
    }
}
