/*
 * Fixed-capacity pool used as a stack: release pushes onto the top, acquire pops from it, and size
 * counts the stored objects.
 */
package unnamed;

public class SimplePool
		implements Pool
{

	public final Object[] items;
	public int size;

	public SimplePool(int maxPoolSize) {
		if (maxPoolSize <= 0) {
			ErrorLogger.illegalArgument("The max pool size must be > 0");
			// not reached: the helper throws
			throw null;
		}
		items = new Object[maxPoolSize];
	}

	public SimplePool() {
		items = new Object[256];
	}

	@Override
	public Object acquire()
	{
		if (this.size > 0) {
			final int last = --this.size;
			Object instance =  this.items[last];

			// Clearing the slot stops the pool from holding a reference to a handed-out object.
			this.items[last] = null;
			return instance;
		}
		return null;
	}

	@Override
	public boolean release(Object instance) {
		// Identity check over stored objects; a duplicate is reported through illegalState and, if
		// that returns, rejected.
		for (int i = 0, unique = this.size; i < unique; i++) {
			if (this.items[i] == instance) {
				ErrorLogger.illegalState("Already in the pool!");
				return false;
			}
		}
		if (this.size < this.items.length) {
			this.items[this.size++] = instance;
			return true;
		}
		return false;
	}

	/**
	 * Skips the duplicate check and silently drops the item when the pool is full.
	 */
	public void addUnchecked(Recyclable item) {
		if (this.size < this.items.length) {
			this.items[this.size++] = item;
		}
	}
}
