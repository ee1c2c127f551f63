/*
 * Runnable that runs carousel work on a SubscriptionActivity. taskType 4 calls
 * runRefreshCarousalView with a View payload; every other type calls callRefreshCarousal with a
 * Handler payload. The two constructors differ only in the order of the int and payload
 * parameters, so callers with either order build the same object.
 */
package unnamed;

import android.os.Handler;
import android.util.Pair;
import android.view.View;

import com.welvetro.access.activities.SubscriptionActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class TaskRunnable3
implements Runnable {
    public final int taskType;
    public final int intArg;
    public final Object target;
    public final Object payload;

    public TaskRunnable3(Object target, int intArg, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.intArg = intArg;
        this.payload = payload;
    }

    public TaskRunnable3(Object target, Object payload, int intArg, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.intArg = intArg;
    }

    @Override
    public final void run() {
        // target and payload are cast only at run time, so a mismatched payload type fails here
        // with a ClassCastException.
        switch (this.taskType) {
            case 4: {
                SubscriptionActivity.runRefreshCarousalView((SubscriptionActivity)this.target, (View)this.payload, this.intArg);
                return;
            }
            default: {
                SubscriptionActivity.callRefreshCarousal(this.intArg, (Handler)this.payload, (SubscriptionActivity)this.target);
                return;
            }
        }
    }
}
