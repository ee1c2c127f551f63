/*
 * Builds a GL video frame processor on its own thread. A single-thread executor with a named
 * thread becomes the GL thread. A GlTaskExecutor is wired with that executor, an error reporter
 * around the sink, a lock and a task queue. The creation task then runs on the same thread while
 * the caller blocks for its result. Any failure or interruption reaches the caller as
 * VideoFrameProcessingException.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VideoProcessorFactory implements FrameProcessorFactory {
    public final boolean enableTonemap;
    public final boolean enableOpenGl;

    public VideoProcessorFactory(final boolean enableTonemap,
                                 final boolean enableOpenGl) {
        this.enableTonemap = enableTonemap;
        this.enableOpenGl = enableOpenGl;
    }

    @Override
    public FrameProcessor createProcessor(final Context context,
                                          final ColorSpec colorInfo,
                                          final OutputSink sink) throws VideoFrameProcessingException {
        String deviceInfo = MediaUtil.deviceDescription;
        final ExecutorService glExecutor = Executors.newSingleThreadExecutor(new PrefixedThreadFactory("Effect:DefaultVideoFrameProcessor:GlThread", 1));
        final ThreadSafeErrorReporter errorReporter = new ThreadSafeErrorReporter(sink);
        final GlTaskExecutor taskExecutor = new GlTaskExecutor(0);
        taskExecutor.executorService = glExecutor;
        // InitTask is submitted before the creation task, and a single-thread executor runs tasks
        // in submission order, so it finishes before the processor is built.
        taskExecutor.pendingFuture = glExecutor.submit(new InitTask(1));
        taskExecutor.enabled = true;
        taskExecutor.errorReporter = errorReporter;
        taskExecutor.lock = new Object();
        taskExecutor.taskQueue = new ArrayDeque();
        final ColumnSlice builder = new ColumnSlice(17);
        final CreateProcessorTask lambda = new CreateProcessorTask(this, context, colorInfo, taskExecutor, sink, builder);
        try {
            // Blocks the calling thread until the GL thread returns the processor; an exception
            // thrown inside the task arrives as ExecutionException.
            return (GlVideoFrameProcessor) glExecutor.submit(lambda).get();
        } catch (ExecutionException e) {
            throw new VideoFrameProcessingException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get() cleared, so callers further up can still see
            // the interruption.
            Thread.currentThread().interrupt();
            throw new VideoFrameProcessingException(e);
        }
    }
}
