/*
 * Shows an app-update prompt on its TaggedHolder2, then announces it with an ACTION_APP_UPDATE
 * broadcast. run() reads the title and message for the chosen kind from the AppDeployModel. It
 * passes true as the last argument for the forced prompt and false for the optional one. It then
 * sends the broadcast only if both the ActivityTask and its MasterActivity are present.
 */
package unnamed;

import android.content.Intent;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.AppDeployModel;

public final class UpgradeDialogRunnable implements Runnable {
  // 0 shows the forced upgrade, any other value the optional one. The target's first is the
  // TaggedHolder2 of the prompt (its AppDeployModel, the screen and an ActivityTask of it).
  public final int kind;
  public final WakeLockHolder target;

  /**
   * Nothing is checked here: target and its first must be set, or run() throws
   * NullPointerException.
   */
  public UpgradeDialogRunnable(WakeLockHolder wakeLockHolder, int i) {
    this.kind = i;
    this.target = wakeLockHolder;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        TaggedHolder2 wakeLockCallbackWrapper = (TaggedHolder2) this.target.first;
        wakeLockCallbackWrapper.showAppUpdateDialog(
            ((AppDeployModel) wakeLockCallbackWrapper.tertiary).getForceUpgradeTitle(), 
            ((AppDeployModel) wakeLockCallbackWrapper.tertiary).getForceUpgradeMessage(), true);
            ActivityTask activityRef = (ActivityTask) wakeLockCallbackWrapper.secondary;
        // The dialog is shown even when there is no activity to broadcast from; only the broadcast
        // is skipped.
        if (activityRef != null) {
          MasterActivity activity = (MasterActivity) activityRef.activity;
          if (activity != null) {
            activity.sendBroadcast(new Intent("ACTION_APP_UPDATE"));
          }
        }
        break;
      // Every kind other than 0 takes this branch.
      default:
        TaggedHolder2 wakeLockCallbackWrapper2 = (TaggedHolder2) this.target.first;
        
        wakeLockCallbackWrapper2.showAppUpdateDialog(((AppDeployModel) wakeLockCallbackWrapper2.tertiary).getOptionalUpgradeTitle(), ((AppDeployModel) wakeLockCallbackWrapper2.tertiary).getOptionalUpgradeMessage(), false);
        ActivityTask activityRef2 = (ActivityTask) wakeLockCallbackWrapper2.secondary;
        if (activityRef2 != null) {
          MasterActivity activity2 = (MasterActivity) activityRef2.activity;
          if (activity2 != null) {
            activity2.sendBroadcast(new Intent("ACTION_APP_UPDATE"));
          }
        }
        break;
    }
  }
}
