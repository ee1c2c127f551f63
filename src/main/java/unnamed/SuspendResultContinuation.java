/*
 * Continuation for a suspending function: on resume it stores the result, sets its label's sign
 * bit, and invokes the function again with itself.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationBase {
  public final SuspendingFunction function;
  public ScopeHandle scope;
  public int label;
  public SuspendingFunction pending;
  public boolean started;
  public Object result;

  public SuspendResultContinuation(SuspendingFunction function, ContinuationBase completion) {
    super(completion);

    this.function = function;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks the call as resuming.
    label |= Integer.MIN_VALUE;
    return function.invoke(null, this);
  }
}
