/*
 * Mutable holder pairing a scale limit, default 8, with a nanosecond timeout default.
 */
package unnamed;

public final class RateLimitConfig {
   public float maxScale;

   public long timeoutNanos;

   public RateLimitConfig() {
      this.maxScale = 8;
      this.timeoutNanos = TimeoutDefaults.DEFAULT;
   }
}
