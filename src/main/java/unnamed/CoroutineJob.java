/*
 * Launches a block as a coroutine job at construction; run waits for that job's result and
 * completes with the unit value, or reports the failure and rethrows.
 */
package unnamed;

public final class CoroutineJob extends JobBase {
    public final JobHandle job;

    public CoroutineJob(ParentContext parent, Block block) {
        super(parent, false);
        job = Coroutines.launch(this, this, block);
    }

    @Override
    public void run() {
        JobHandle job = this.job;
        try {
            ContinuationUtil.complete(Coroutines.awaitResult(job), UnitResult.INSTANCE);
        } catch (Throwable throwable) {
            // The throwable is passed to resumeWith as a failure result before it is rethrown to
            // the caller of run.
            resumeWith(new FailureResult(throwable));
            throw throwable;
        }
    }
}
