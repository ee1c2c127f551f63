/*
 * Runs tasks on an executor whose worker thread is obtained through glThreadFuture, and keeps a
 * released flag and a deque of pending tasks guarded by lock. enqueue queues a task and then
 * submits an IdleTask, while submitTask and runBlocking hand work to the executor directly. The
 * first failure goes through handleError, which sets released and reports once to the error
 * listener. release and releaseAndWait clear the queue and submit a final task.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.VideoFrameProcessingException;

import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DrmConfigBuilder {

  public Object errorListener;
  public boolean released;
  public Object pendingTasks;
  public Object executor;
  public boolean releaseExecutor;
  public Object glThreadFuture;

  public Object lock;

  public DrmConfigBuilder() {
    errorListener = DrmSessionInfo.DEFAULT;
    released = true;
    Object unusedInfo = KeyProviderInfo.EMPTY;
    lock = LockHolder.DEFAULT;
  }

  public DrmConfigBuilder(int ignored) {}

  public void enqueue(Task2 task) {
                
    synchronized (lock) {
      if (released) {
        return;
      }
      ((ArrayDeque) pendingTasks).add(task);
    }

    submitTask(new IdleTask(), true);
  }

  public void runBlocking(Task2 task) throws InterruptedException {
    // On the executor's own thread the task runs inline, instead of being submitted and waited on
    // from the thread that would have to run it.
    if (isGlThread()) {
      try {
        task.run();
      } catch (Exception e) {
        handleError(e);
      }
      return;
    }

    // A task that fails or takes over 500 ms is reported through handleError; an interrupt while
    // waiting propagates.
    try {
      ((ExecutorService) executor).submit(new SplashUiTask(17, this, task)).get(500L, TimeUnit.MILLISECONDS);
    } 
    catch (RuntimeException | ExecutionException | TimeoutException e) {
      handleError(e);
    }
  }

  public void release(ReleaseTask releaseTask) throws InterruptedException {
    Preconditions2.checkState(!isGlThread());

    synchronized (lock) {
      released = true;
      ((ArrayDeque) pendingTasks).clear();
    }

    ((ExecutorService) executor).submit(new MultiTaskRunnable(this,false,releaseTask,4));

    if (releaseExecutor) {
      ((ExecutorService) executor).shutdown();
      // handleError would return early because released is already true, so a shutdown lasting
      // over 500 ms is reported to the listener directly.
      if (!((ExecutorService) executor).awaitTermination(500L, TimeUnit.MILLISECONDS)) {
        ((ErrorHandler) errorListener).listener.onError(new VideoFrameProcessingException("Release timed out. OpenGL resources may not be cleaned up properly."));
      }
    }
  }

  public void releaseAndWait() throws InterruptedException {
    synchronized (lock) {
      released = true;
      ((ArrayDeque) pendingTasks).clear();
    }

    final CountDownLatch latch = new CountDownLatch(1);
    CpuLoadThread finalTask = new CpuLoadThread(5,this,latch);

    ((ExecutorService) executor).submit(new MultiTaskRunnable(this,false,finalTask,4));
    
    // Waits with no timeout until the latch handed to the final task is counted down.
    latch.await();
  }

  public boolean isGlThread() {
    Thread glThread;
    try {
      // Waits up to 500 ms for the thread; other failures are reported and count as not being on
      // it.
      glThread = (Thread) ((Future) glThreadFuture).get(500L, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      // Passed on unchecked; callers such as ensureOnGlThread handle it
      throw sneakyThrow(e);
    } catch (Exception e) {
      handleError(e);
      return false;
    }

    return Thread.currentThread() == glThread;
  }

  public void ensureOnGlThread() {
    try {
      Preconditions2.checkState(isGlThread());
    } catch (Exception e) {
      if (!(e instanceof InterruptedException)) {
        throw e;
      }
      // An interrupt is not rethrown: the interrupt flag is restored and the failure reported
      // instead.
      Thread.currentThread().interrupt();
      handleError(e);
    }
  }

  public void submitTask(Task2 task, boolean isIdleTask) {
    RejectedExecutionException exception = null;
    synchronized (lock) {
      // Idle tasks are dropped once released; other tasks are always submitted.
      if (!isIdleTask || !released) {
        try {
          ((ExecutorService) executor).submit(new MultiTaskRunnable(this, isIdleTask, task,4));
        } catch (RejectedExecutionException e) {
          exception = e;
        }
      }
    }

    // Reported after leaving the lock, so the listener is not called while it is held.
    if (exception != null) {
      handleError(exception);
    }
  }

  public void handleError(Exception error) {
    synchronized (lock) {
      // Only the first error reaches the listener; setting released also stops later enqueues and
      // idle tasks.
      if (released) {
        return;
      }
      released = true;
    }
    ((ErrorHandler) errorListener).listener.onError(VideoFrameProcessingException.from(error, C.TIME_UNSET));
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
