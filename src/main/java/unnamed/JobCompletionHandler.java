/*
 * Completion handler tied to an owner: on cancellation it passes the job from requireJob to the
 * owner's parentCancelled. tryComplete returns that job's childCancelled result for the cause, and
 * isCancelling always returns true.
 */
package unnamed;

public final class JobCompletionHandler extends JobScopeBase implements CompletionHandler {
    public final TrackMarker owner;

    public JobCompletionHandler(TrackMarker owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        ParentJob job = requireJob();
        ((ParentJob) owner).parentCancelled(job);
    }

    @Override
    public final boolean isCancelling() {
        return true;
    }

    @Override
    public final boolean tryComplete(Throwable cause) {
        return requireJob().childCancelled(cause);
    }
}
