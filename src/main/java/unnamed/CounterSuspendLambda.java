/*
 * Runs as a suspend lambda over a native shared counter whose handle comes from the view model's i
 * value: mode 0 returns its current value, and any other mode increments it and returns the new
 * value. invoke builds a fresh copy through create and runs invokeSuspend on that copy, so each
 * call starts from a new object.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterSuspendLambda extends fo4 implements lo1 {
   public final vy2 viewModel;
   // 0 reads the shared counter, anything else increments it
   public final int mode;

   public CounterSuspendLambda(vy2 viewModel, kh0 $completion, int mode) {
      super(2, $completion);
      this.mode = mode;
      this.viewModel = viewModel;
   }

   public final kh0 create(Object value, kh0 $completion) {
    // Any nonzero mode is copied as 1, which still selects the increment branch.
    switch (this.mode) {
        case 0:
        return new CounterSuspendLambda(this.viewModel, $completion, 0);
        default:
        return new CounterSuspendLambda(this.viewModel, $completion, 1);
    }
   }

   public final Object invoke(Object p1, Object p2) {
      mi0 scope = (mi0) p1;
      kh0 completion = (kh0) p2;
      switch (this.mode) {
        case 0:
        return ((CounterSuspendLambda)this.create(scope, completion)).invokeSuspend(o05.a);
        default:
            return ((CounterSuspendLambda)this.create(scope, completion)).invokeSuspend(o05.a);
      }
   }

   public final Object invokeSuspend(Object $result) {
    NativeSharedCounter counter = hc4.b;
    eq0.K($result);

    switch (this.mode) {
        case 0:
          // The native int result is boxed as an Integer because the method returns Object.
          return new Integer(counter.nativeGetCounterValue(((hc4)this.viewModel.i.getValue()).a));
        default:
          return new Integer(counter.nativeIncrementAndGetCounterValue(((hc4)this.viewModel.i.getValue()).a));
      }
   }
}
