/*
 * Runnable that runs one of two actions on an AppActivity, chosen by taskId. A taskId of 0
 * reapplies the activity's global style. Any other value moves focus to the browse view and warns
 * the user when no rows were loaded.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.R;
import com.welvetro.access.activities.AppActivity;

public  final class AppActivityTask implements Runnable {

    public final int taskId;

    public final AppActivity activity;

    public AppActivityTask(AppActivity activity, int taskId) {
        super();
        this.taskId = taskId;
        this.activity = activity;

    }


    @Override
    public final void run() {

        switch (taskId) {
            default: {
                AppActivity appActivity = activity;

                View view = appActivity.findViewById(R.id.BrowseFragment);
                if (view != null) {
                    view.requestFocus();
                }
                // This runs after the focus request. An empty static rows adapter means nothing
                // was loaded, so the error string is shown.
                if (AppsFragment.rowsAdapter.size() == 0) {
                    appActivity.showMessageToUser(R.string.err_unable_to_load_data);
                }
                return;
            }

            case 0: {
                AppActivity.applyGlobalStyle(this.activity);
                return;
            }

        }
    }



}
