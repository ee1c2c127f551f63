/*
 * Collects fixed transfer settings built from defaults: two executors, a time source, flag and
 * marker values, and buffer limits. Only bufferSizeLimit depends on the device: it is 10 on API
 * level 23 and 20 on every other level. The frameSink argument is not read by the constructor.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class TransferConfig {
  public final ExecutorService loadExecutor;
  public final TimeSource clock;
  public final ExecutorService releaseExecutor;
  public final FlagValueProvider bandwidthMeter;
  public final DefaultMarker minRetry;
  public final DefaultMarker maxRetry;
  public final ResourceHolder loadControl;

  public TransferConfig(FrameSinkImpl frameSink) {
    this.loadExecutor = TypeUtils.newExecutor(false);
    this.clock = SystemTimeSource.instance;
    this.releaseExecutor = TypeUtils.newExecutor(true);
    this.bandwidthMeter = new FlagValueProvider(13);
    this.minRetry = DefaultMarker.MIN_RETRY;
    this.maxRetry = DefaultMarker.MAX_RETRY;
    this.loadControl = new ResourceHolder(15, false);
    int i = Build.VERSION.SDK_INT;
    this.minBufferCount = 4;
    // Integer.MAX_VALUE sets no practical upper cap on the buffer count.
    this.maxBufferCount = Integer.MAX_VALUE;
    this.bufferSizeLimit = i == 23 ? 10 : 20;
    this.bufferCount = 8;
    this.prioritizeTimeOverSize = true;
    this.targetBuffer = new DefaultMarker(25);
  }

  public final int minBufferCount;
  public final int maxBufferCount;
  public final int bufferSizeLimit;
  public final int bufferCount;
  public final boolean prioritizeTimeOverSize;
  public final DefaultMarker targetBuffer;
}
