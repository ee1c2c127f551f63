/*
 * Keeps the state of one suspended call on SuspendHost between resumptions. The fields hold values
 * that must survive a suspension point, and invokeSuspend resumes by calling runSuspending again
 * with this object.
 */
package unnamed;

public final class ScopedSuspendContinuation extends ContinuationBase {
    public Object state;
    public ChannelHandle channel;
    public Object result;
    public int label;
    public final SuspendHost scope;
    public SuspendHost job;

    public ScopedSuspendContinuation(SuspendHost host, ContinuationBase continuationBase) {
        super(continuationBase);
        this.scope = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this object as being resumed, so runSuspending can
        // tell the resume apart from a fresh call.
        this.label |= 0x80000000;
        return SuspendHost.runSuspending(this.scope, null, this);
    }
}
