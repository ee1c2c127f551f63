/*
 * Acts as a Handler callback whose behaviour is fixed by the type given at construction, together
 * with the payload it works on. Type 0 flushes collected listener events from a registry; any
 * other type treats the payload as a FileOwner and runs one of four tasks chosen by message.what.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageDispatcher implements Handler.Callback {
   public final int type;
   public final Object payload;

   public MessageDispatcher(Object payload, int i) {
      this.type = i;
      this.payload = payload;
   }

   @Override
   public final boolean handleMessage(Message message) {
      int type = this.type;
      boolean handled = false;
      Object payload = this.payload;
      switch (type) {
         case 0: {
            // Each entry's builder and pending flag are reset before onFlush is called, so an
            // event recorded during delivery goes into the new builder and is not lost or sent
            // twice.
            ListenerRegistry registry = (ListenerRegistry) payload;
            FlushCallback queue = (FlushCallback) registry.flushCallback;
            // getClass() serves only as a null check, throwing at once if the callback is missing.
            queue.getClass();
            for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) registry.entries) {
               // hand the collected flags to each live entry that has pending events
               if (!entry.released && entry.pendingFlush) {
                  EventFlags result = entry.flagsBuilder.build();
                  entry.flagsBuilder = new FlagsBuilder(6);
                  entry.pendingFlush = false;
                  queue.onFlush(entry.listener, result);
               }
               HandlerWrapper handler = (HandlerWrapper) registry.handler;
               handler.getClass();
               // The loop stops early once the wrapped handler has a what-1 message queued; in
               // both cases the message counts as handled.
               if (handler.wrapped.hasMessages(1)) {
                  break;
               }
            }
            return true;
         }
         default: {
            // message codes 1 to 4 each run one task of the owner
            FileOwner owner = (FileOwner) payload;
            int what = message.what;
            // A what outside 1 to 4 returns false, so the Handler falls back to its own
            // handleMessage.
            if (what != 1) {
               if (what != 2) {
                  if (what != 3) {
                     if (what != 4) {
                        return handled;
                     }
                     ((StepFourTask) owner.stepFour).run();
                  } else {
                     ((StepThreeTask) owner.stepThree).run();
                  }
               } else {
                  ((StepTwoTask) owner.stepTwo).run();
               }
            } else {
               ((StepOneTask) owner.stepOne).run();
            }
            return true;
         }
      }
   }
}
