/*
 * Runs one frame-position update against the compositing sink reached through the player holder.
 * Nothing happens while flushes are pending. Otherwise each listener is notified on its own
 * executor. Then, when seeking, the frame metadata listener is told about the position; when not
 * seeking, the sink's presentation time and stream offsets move to the position and the frame
 * renderer gets the frame.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class SeekTask implements Runnable {
  public final PlayerHolder playerHolder;
  public final long positionUs;
  public final boolean seeking;

  @Override
  public final void run() {
    CompositingSink player = ((VideoSinkWrapper) playerHolder.target).sink;
    FrameRenderControl clock = player.frameRenderer;
    boolean flushing = player.pendingFlushes > 0;
    if (!flushing) {
      for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) player.listeners) {
        entry.executor.execute(new ListenerNotification(entry.listener, 0));
      }
      long position = this.positionUs;
      if (this.seeking) {
        FrameMetadataListener listener = player.frameMetadataListener;
        if (listener != null) {
          listener.onFrameAboutToBeRendered(position, -9223372036854775807L, player.outputFormat, null);
        }
      } else {
        player.lastPresentationTimeUs = position;
        StreamInfo streamInfo = (StreamInfo) player.streamOffsets.pollFloor(position);
        // An entry returned for the position switches the current offset and adjustment, and the
        // sink is then told that its stream offset changed.
        if (streamInfo != null) {
          player.currentOffsetUs = streamInfo.offsetUs;
          player.currentAdjustmentUs = streamInfo.adjustmentUs;
          player.onStreamOffsetChanged();
        }
        clock.onFrameAvailable(position, player.frameInfo);
        long finalTimeUs = player.finalPresentationTimeUs;
        // -9223372036854775807L is Long.MIN_VALUE + 1 and skips the end check. Otherwise, reaching
        // or passing the final time ends input; for example, a final time of 5000 and a position
        // of 5000 signal it.
        if (finalTimeUs != -9223372036854775807L && position >= finalTimeUs) {
          clock.signalEndOfInput();
          player.endOfInputSignaled = true;
        }
      }
    }
  }

  public SeekTask(PlayerHolder playerHolder, long positionUs, boolean seeking) {
    this.playerHolder = playerHolder;
    this.positionUs = positionUs;
    this.seeking = seeking;
  }
}
