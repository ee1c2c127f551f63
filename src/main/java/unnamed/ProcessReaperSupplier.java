/*
 * Two shared instances back get: executorSupplier with kind 0 and memoryStateSupplier with kind 1.
 * The memory path reads the process's own memory state, logs its importance and answers with a
 * Boolean. The executor path creates a single-thread scheduled executor from the background thread
 * factory and returns it decorated.
 */
package unnamed;

import android.app.ActivityManager;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Kind 0 supplies a scheduled executor; any other kind reports whether the process may be killed. */
public final class ProcessReaperSupplier implements ComponentProvider {
  public static final ProcessReaperSupplier executorSupplier = new ProcessReaperSupplier(0);
  public static final ProcessReaperSupplier memoryStateSupplier = new ProcessReaperSupplier(1);
  public final int kind;

  @Override
  public final Object get() {
    int i = this.kind;
    if (i != 0) {
      ActivityManager.RunningAppProcessInfo appProcessInfo =
          new ActivityManager.RunningAppProcessInfo();
      boolean shouldKill;
      try {
        ActivityManager.getMyMemoryState(appProcessInfo);
        Log.i("PhenotypeProcessReaper", "Memory state is: " + appProcessInfo.importance);
        // On Android, higher importance numbers mean less important processes, so an importance of
        // 400 gives true and 100 gives false.
        shouldKill = appProcessInfo.importance >= 400;
      } catch (RuntimeException e) {
        Log.w("PhenotypeProcessReaper", "Failed to retrieve memory state, not killing process.", e);
        shouldKill = false;
      }
      return new Boolean(shouldKill);
    } else {
      // Reading the field makes sure the class is initialized first.
      Object state = ReaperDefaults.state;
      ScheduledExecutorService service =
          Executors.newSingleThreadScheduledExecutor(ThreadFactories.background);
      // An already decorated service is returned as it is, and any other service is wrapped.
      return service instanceof DecoratedScheduledExecutor
          ? (DecoratedScheduledExecutor) service
          : new DecoratedScheduledExecutor(service);
    }
  }

  public ProcessReaperSupplier(int i) {
    this.kind = i;
  }
}
