/*
 * Counter whose reset turns a negative last timestamp positive and any other value to zero, e.g.
 * -1 becomes 1 and 5 becomes 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class LongCounter extends Counter {

  public final AtomicLong lastTimestamp = new AtomicLong(-1L);
  public static final int DEFAULT_ORDER = 0;

  static {
    new SequenceHelper(1);
  }

  @Override
  public void reset() {
    AtomicLong atomicLong = this.lastTimestamp;
    atomicLong.set(Math.max(-atomicLong.get(), 0L));
  }
}
