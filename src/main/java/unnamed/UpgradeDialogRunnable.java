package unnamed;

import android.content.Intent;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.AppDeployModel;

public final class UpgradeDialogRunnable implements Runnable {
  // 0 shows the forced upgrade, any other value the optional one.
  public final int kind;
  public final WakeLockHolder target;

  public UpgradeDialogRunnable(WakeLockHolder wakeLockHolder, int i) {
    this.kind = i;
    this.target = wakeLockHolder;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        WakeLockCallbackWrapper wakeLockCallbackWrapper = (WakeLockCallbackWrapper) this.target.holder;
        wakeLockCallbackWrapper.showUpdateDialog(
            ((AppDeployModel) wakeLockCallbackWrapper.tertiary).getForceUpgradeTitle(), 
            ((AppDeployModel) wakeLockCallbackWrapper.tertiary).getForceUpgradeMessage(), true);
            ActivityRef activityRef = (ActivityRef) wakeLockCallbackWrapper.secondary;
        if (activityRef != null) {
          MasterActivity activity = (MasterActivity) activityRef.activity;
          if (activity != null) {
            activity.sendBroadcast(new Intent("ACTION_APP_UPDATE"));
          }
        }
        break;
      default:
        WakeLockCallbackWrapper wakeLockCallbackWrapper2 = (WakeLockCallbackWrapper) this.target.holder;
        
        wakeLockCallbackWrapper2.showUpdateDialog(((AppDeployModel) wakeLockCallbackWrapper2.tertiary).getOptionalUpgradeTitle(), ((AppDeployModel) wakeLockCallbackWrapper2.tertiary).getOptionalUpgradeMessage(), false);
        ActivityRef activityRef2 = (ActivityRef) wakeLockCallbackWrapper2.secondary;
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
