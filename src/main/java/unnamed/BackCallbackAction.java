/*
 * Wraps a back dispatcher as a no-argument action that returns UnitResult.INSTANCE. Kind 1 cancels
 * a back gesture. Kind 0 and every other kind forward to handleBack.
 */
package unnamed;

import java.util.ListIterator;

public final class BackCallbackAction extends LambdaBase implements vn1 {
   public final int kind;
   public final BackDispatcher dispatcher;

   public BackCallbackAction(BackDispatcher dispatcher, int kind) {
      super(0);
      this.kind = kind;
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      UnitResult unit = UnitResult.INSTANCE;
      BackDispatcher dispatcher = this.dispatcher;
      switch(kind) {
         case 0:
            dispatcher.handleBack();
            break;
         case 1:
            // Cancels the callback in progress, or else the last enabled one.
            BackCallback callback = dispatcher.inProgressCallback;
            if(callback == null) {
               CallbackDeque callbacks = dispatcher.callbacks;
               // The iterator starts past the last element, so previous() walks from the newest
               // callback to the oldest, and the first enabled one found is the most recently
               // added.
               ListIterator iterator = callbacks.listIterator(callbacks.count());
               Object found = null;

               while(iterator.hasPrevious()) {
                  Object candidate = iterator.previous();
                  if(((BackCallback)candidate).isEnabled()) {
                     found = candidate;
                     break;
                  }
               }

               // Stays null when no callback is enabled or the deque is empty, and then nothing is
               // cancelled.
               callback = (BackCallback)found;
            }

            // The in-progress slot is cleared before handleOnBackCancelled runs, so the dispatcher
            // no longer reports that callback as in progress while it is cancelled.
            dispatcher.inProgressCallback = null;
            if(callback != null) {
               callback.handleOnBackCancelled();
            }
            break;
         default:
            dispatcher.handleBack();
      }

      return unit;
   }
}
