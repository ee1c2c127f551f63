/*
 * Continuation for a suspend function on owner: invokeSuspend stores the resumed result, sets the
 * label's sign bit, then re-enters owner.run with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
   public int label;
   public final SuspendFunctionOwner owner;
   public Object result;

   public SuspendContinuation2(SuspendFunctionOwner owner, Continuation2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= 0x80000000;
      return this.owner.run(null, this);
   }
}
