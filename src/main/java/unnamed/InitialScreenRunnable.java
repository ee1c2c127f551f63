/*
 * Runs one of two InitialScreenActivity actions picked by the action code: 0 clears the back-key
 * press state, and any other value moves focus to the zip code field.
 */
package unnamed;

import com.welvetro.access.activities.InitialScreenActivity;

public final class InitialScreenRunnable implements Runnable {
   public final InitialScreenActivity activity;
   public final int action;

   public InitialScreenRunnable(InitialScreenActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.action){
         case 0: this.activity.clearBackKeyPressed(); return;
         default: this.activity.requestZipCodeFocus(); return;
      }
   }
}
