package unnamed;

import com.welvetro.access.fragment.AllDeviceFragment;

/**
 * Posts a user message through the device list fragment's activity. Both branches pass the same
 * string resource, so every kind shows the same message.
 */
public final class ShowMessageRunnable implements Runnable {
   public final int kind;
   public final AllDeviceFragment.DeviceListFragment host;

   public ShowMessageRunnable(AllDeviceFragment.DeviceListFragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            this.host.activity.showMessageToUser(2131951771);
            break;
         default:
            this.host.activity.showMessageToUser(2131951771);
      }

   }
}
