/*
 * Base for linked nodes that belong to a JobCore and always report themselves active with no child
 * job. The job field must be set before getParent, dispose or toString, since each goes through
 * requireJob, which fails when job is null.
 */
package unnamed;

public abstract class JobScopeBase extends LinkedNode implements DisposableRef, JobStateView {
    public JobCore job;

    public JobHandle getParent() {
        return requireJob();
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    public abstract boolean isCancelling();

    public abstract void onCancellation(Throwable cause);

    @Override
    public final ChildJob getChildJob() {
        return null;
    }

    @Override
    public final void dispose() {
        requireJob().R(this);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugNames.p(this) + "[job@" + DebugNames.p(requireJob()) + "]";
    }

    public final JobCore requireJob() {
        JobCore j = this.job;

        if (j == null) {
            // Checks.J reports the missing job; the throw null after it still ends the branch with
            // a NullPointerException if J returns normally.
            Checks.J("job");
            throw null;
        } else {
            return j;
        }
    }
}
