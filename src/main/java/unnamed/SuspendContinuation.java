/*
 * Continuation carrying state fields for SuspendingTask.execute; resuming it stores the result and
 * calls execute again with this object.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
  public int label;
  public Object firstArg;
  public Object secondArg;
  public Object thirdArg;
  public PendingResult pendingResult;
  public ValueCollector pendingFlow;
  public Object resultValue;

  public final SuspendingTask owner;

  public SuspendContinuation(SuspendingTask owner, ContinuationBase completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    resultValue = result;
    // Sets the sign bit while keeping the lower label bits.
    label |= Integer.MIN_VALUE;
    return owner.execute(null, this);
  }
}
