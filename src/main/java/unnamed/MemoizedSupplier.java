/*
 * Wraps a supplier so its value is computed on the first get and returned from then on, with
 * double-checked locking on a volatile flag.
 */
package unnamed;

import java.io.Serializable;
import com.google.common.base.Supplier;

public final class MemoizedSupplier implements Supplier, Serializable {
  public final Supplier delegate;
  public volatile transient boolean initialized;

  // "value" does not need to be volatile; visibility piggy-backs off of
  // volatile read of "initialized".
  public transient Object value;

  public MemoizedSupplier(Supplier delegate) {
   // Fails at once on a null delegate.
   delegate.getClass();
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    if(!initialized) {
      synchronized(this) {
        if(!initialized) {
          // If the delegate throws, initialized stays false and the next get tries again.
          Object t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    return "Suppliers.memoize("
      + (initialized ? ("<supplier that returned " + value + ">") : delegate)
      + ")";
  }
}
