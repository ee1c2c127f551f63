/*
 * An immutable value object holding event-store limits: load batch size, critical-section timeout,
 * per-row blob size, total storage size and cleanup age. equals compares all five fields, hashCode
 * mixes them with the multiplier 1000003, and toString lists each one.
 */
package unnamed;

public final class EventStoreConfig {
  /**
   * In constructor order: batch 200, timeout 10000 ms, blob 81920 bytes, storage 10485760 bytes
   * (10 MiB), and cleanup age 604800000, the product of 7, 24, 60, 60 and 1000. All of these fit
   * in an int.
   */
  public static final EventStoreConfig DEFAULT =
      new EventStoreConfig(
          200, 10_000, 81920, 10 * 1024 * 1024, 7 * 24 * 60 * 60 * 1000);

  public final long maxStorageSizeInBytes;

  public final int loadBatchSize;

  public final int criticalSectionEnterTimeoutMs;

  public final long eventCleanUpAge;

  public final int maxBlobByteSizePerRow;

  /**
   * Parameter order differs from field order, so callers must pass batch size, timeout, blob
   * limit, storage size and then cleanup age.
   */
  public EventStoreConfig(
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      int maxBlobByteSizePerRow,
      long maxStorageSizeInBytes,
      long eventCleanUpAge) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EventStoreConfig)) {
      return false;
    }
    EventStoreConfig eventStoreConfig = (EventStoreConfig) o;
    return this.maxStorageSizeInBytes == eventStoreConfig.maxStorageSizeInBytes
        && this.loadBatchSize == eventStoreConfig.loadBatchSize
        && this.criticalSectionEnterTimeoutMs == eventStoreConfig.criticalSectionEnterTimeoutMs
        && this.eventCleanUpAge == eventStoreConfig.eventCleanUpAge
        && this.maxBlobByteSizePerRow == eventStoreConfig.maxBlobByteSizePerRow;
  }

  @Override
  public int hashCode() {
    long j = this.maxStorageSizeInBytes;
    // Each long is folded to an int by XORing its high and low halves. Starting from 1000003, each
    // field is XORed in and then multiplied by 1000003, with int overflow wrapping.
    // maxBlobByteSizePerRow is XORed in last, with no multiply after it.
    int i =
        (((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003)
                ^ this.criticalSectionEnterTimeoutMs)
            * 1000003;
    long j2 = this.eventCleanUpAge;
    return this.maxBlobByteSizePerRow ^ ((((int) (j2 ^ (j2 >>> 32))) ^ i) * 1000003);
  }

  @Override
  public String toString() {
    long j = this.maxStorageSizeInBytes;
    int i = this.loadBatchSize;
    int i2 = this.criticalSectionEnterTimeoutMs;
    long j2 = this.eventCleanUpAge;
    int i3 = this.maxBlobByteSizePerRow;
    // 197 is only an initial capacity; longer output still grows the builder.
    StringBuilder sb = new StringBuilder(197);
    sb.append("EventStoreConfig{maxStorageSizeInBytes=").append(j);
    sb.append(", loadBatchSize=").append(i);
    sb.append(", criticalSectionEnterTimeoutMs=").append(i2);
    sb.append(", eventCleanUpAge=").append(j2);
    sb.append(", maxBlobByteSizePerRow=").append(i3);
    sb.append("}");
    return sb.toString();
  }
}
