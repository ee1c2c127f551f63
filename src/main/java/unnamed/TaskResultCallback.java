/*
 * Dual-purpose callback whose three Object fields are cast differently by each interface method.
 * As a completion listener, it fails the TaskCompletionSource when given an exception, and
 * otherwise sets the stored result, after first starting a thread and waiting up to about two
 * seconds for its latch when awaitResult is true. Its method f builds one entry per track in a
 * group, passing the renderer support value at index i and each track's own support value.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskResultCallback implements hw0, CompletionListener {
    public final Object completionSource;
    public final boolean awaitResult;
    public final Object task;
    public final Object result;

    public TaskResultCallback(boolean awaitResult, Object task, Object completionSource,
                              Object result) {
        this.task = task;
        this.completionSource = completionSource;
        this.awaitResult = awaitResult;
        this.result = result;
    }

    @Override
    public void onComplete(Exception exception) {
        BackgroundTask task = (BackgroundTask) this.task;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.completionSource;
        CompletionResult result = (CompletionResult) this.result;
        if (exception != null) {
            // trySetException leaves an already completed source unchanged instead of throwing.
            taskCompletionSource.trySetException(exception);
            return;
        }
        if (this.awaitResult) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new DispatchTask3(26, task, countDownLatch)).start();
            ExecutorService executorService = BackgroundExecutors.executor;
            boolean interrupted = false;
            // Waits up to two seconds for the background task, keeping the interrupt state
            try {
                // 2,000,000,000 ns is two seconds. After an interrupt, the wait resumes with only
                // the time left until the deadline; for example, an interrupt at 0.5 s leaves 1.5
                // s.
                long remaining = 2000000000L;
                long deadline = System.nanoTime() + 2000000000L;
                while (true) {
                    try {
                        countDownLatch.await(remaining, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        remaining = deadline - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // The result is set whether the latch reached zero or the wait timed out.
            taskCompletionSource.trySetResult(result);
            return;
        }
        taskCompletionSource.trySetResult(result);
    }

    @Override
    public ls3 f(int i, qu4 trackGroup, int[] supports) {
        kw0 defaultTrackSelector = (kw0) this.task;
        dw0 params = (dw0) this.completionSource;
        int[] rendererSupports = (int[]) this.result;
        yv0 formatFilter = new yv0(defaultTrackSelector, params);
        int rendererSupport = rendererSupports[i];
        r02 builder = v02.i();
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            // Adds one entry per track index, from 0 up to the group's track count.
            builder.c(new zv0(i, trackGroup, trackIndex, params, supports[trackIndex], this.awaitResult, formatFilter, rendererSupport));
        }
        return builder.g();
    }
}
