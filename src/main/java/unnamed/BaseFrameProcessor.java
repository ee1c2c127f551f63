package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;

/**
 * Provides common {@link FrameProcessor} functionality.
 *
 * <p>Input frames are rendered by {@link #renderFrame(int, long)} into an output buffer taken from
 * the frame queues, which is then handed to the output queue.
 */
public abstract class BaseFrameProcessor implements FrameProcessor {
  public final FrameQueues frameQueues;
  public FrameSink frameSink;

  public OutputQueue outputQueue;
  public DirectExecutor errorHandler;
  public ErrorListener errorListener;

  public int lastWidth;
  public int lastHeight;

  public BaseFrameProcessor(int bufferCapacity, boolean poolFlag) {
    frameQueues = new FrameQueues(bufferCapacity, poolFlag);
    frameSink = new FrameSinkAdapter(22);
    outputQueue = new OutputQueueAdapter(22);
    errorListener = new ErrorListenerAdapter(13);
    errorHandler = DirectExecutor.INSTANCE;

    // Minus one matches no real frame size, so the first queued frame always configures the
    // queues.
    lastWidth = -1;
    lastHeight = -1;
  }

  @Override
  public final void setOutputListener(FrameOutputListener outputQueue) {
    this.outputQueue = outputQueue;
  }

  @Override
  public final void setFrameSink(FrameSink frameSink) {
    this.frameSink = frameSink;

    // Signals one free slot per frame the sink may send: the count of free buffers once the queues
    // are configured, else the full capacity.
    for (int i = 0;
        i
            < (frameQueues.currentIterator().hasNext()
                ? frameQueues.freeBuffers.size()
                : frameQueues.capacity);
        i++) {
      frameSink.notifyFrame();
    }
  }

  @Override
  public void queueInputFrame(FrameLayer inputFrameLayer, FrameBuffer frameBuffer, long presentationTimeUs) {
    try {
      // Reconfigures the queues on the first frame and whenever the input size changes; equal
      // sizes reuse the existing buffers.
      if (lastWidth != frameBuffer.width
          || lastHeight != frameBuffer.height
          || !frameQueues.currentIterator().hasNext()) {
        lastWidth = frameBuffer.width;
        lastHeight = frameBuffer.height;
        FrameInfo frameInfo = buildFrameInfo(lastWidth, lastHeight);
        frameQueues.configure(inputFrameLayer, frameInfo.outputWidth, frameInfo.outputHeight);
      }
      FrameBuffer outputBuffer = frameQueues.acquire();
      GlHelper.bindTexture(outputBuffer.textureId, outputBuffer.width, outputBuffer.height);

      if (shouldProcessFrames()) {
        GlHelper.focusRenderTarget();
      }

      // The output texture bound above is the render target here, so the bind must come first.
      renderFrame(frameBuffer.bufferIndex, presentationTimeUs);

      // The input buffer is handed back to the sink only after rendering has read it.
      frameSink.submit(frameBuffer);

      outputQueue.enqueue(outputBuffer, presentationTimeUs);
    } catch (VideoFrameProcessingException | GlUtil.GlException e) {
      errorListener.onError(VideoFrameProcessingException.from(e, C.TIME_UNSET));
    }
  }

  @Override
  public final void signalEndOfStream() {
    outputQueue.finish();
  }

  @Override
  public void releaseOutputBuffer(FrameBuffer outputBuffer) {
    // Releasing a buffer that is not busy is a no-op, so a double release sends no extra
    // notification to the sink.
    if (!frameQueues.busyBuffers.contains(outputBuffer)) {
      // The frame has already been released.
      return;
    }

    updateCurrentlyReleasedFrame(outputBuffer);
    // Each released buffer gives the sink room for exactly one more input frame.
    frameSink.notifyFrame();
  }

  @Override
  public void flush() {
    // Every busy buffer returns to the free list before the sink is cleared, so all capacity slots
    // are free again.
    releasePendingFrames();
    frameSink.clear();
    // After a flush the sink is told the full capacity is available.
    for (int i = 0; i < frameQueues.capacity; i++) {
      frameSink.notifyFrame();
    }
  }

  @Override
  public final void setErrorListener(ProcessingErrorListener errorListener) {
    this.errorHandler = DirectExecutor.INSTANCE;
    this.errorListener = errorListener;
  }

  /**
   * Returns whether {@link GlHelper#focusRenderTarget()} is called before each frame is rendered.
   */
  public boolean shouldProcessFrames() {
    return true;
  }

  /**
   * Builds a {@link FrameInfo} holding the output size for the given input width and height.
   *
   * @param inputWidth The input frame width, in pixels.
   * @param inputHeight The input frame height, in pixels.
   */
  public abstract FrameInfo buildFrameInfo(int inputWidth, int inputHeight);

  /**
   * Renders the input frame for the {@code presentationTimeUs}.
   *
   * @param inputTexId The buffer index of the input frame.
   * @param presentationTimeUs The timestamp of the frame, in microseconds.
   * @throws VideoFrameProcessingException If an error occurs while processing or rendering the
   *     frame.
   */
  public abstract void renderFrame(int inputTexId, long presentationTimeUs)
      throws VideoFrameProcessingException;

  // Frame releasing logic

  private void releasePendingFrames() {
    // Busy buffers are moved rather than dropped, so the total buffer count stays equal to before.
    frameQueues.freeBuffers.addAll(frameQueues.busyBuffers);
    frameQueues.busyBuffers.clear();
  }

  private void updateCurrentlyReleasedFrame(FrameBuffer frameBuffer) {
    // Throws if the buffer is not busy; callers check membership first.
    Preconditions2.checkState(frameQueues.busyBuffers.contains(frameBuffer));
    frameQueues.busyBuffers.remove(frameBuffer);
    frameQueues.freeBuffers.add(frameBuffer);
  }
}
