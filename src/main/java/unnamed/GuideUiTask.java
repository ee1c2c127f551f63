/*
 * A Runnable that finds the owning fragment through the holder it was given, then acts on the
 * result kind. A TextWatcherHolder leads to TutorialsRowsFragment; any other target is cast to
 * RendererHolder and leads to TutorialFragment. Both paths yield the activity and the fragment's
 * root view.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;

/**
 * Screen steps of the how-to video (user guide) requests: the answer of TutorialsRowsFragment
 * (target a TextWatcherHolder, secondary the fragment) or of TutorialFragment (target a
 * RendererHolder, owner the fragment). Kind 0: an answer arrived, the rows are shown; kind 1: the
 * guide has no videos, the user is told; kind 2: the request failed.
 */
public final class GuideUiTask implements Runnable {
    public final Object target;
    public final int kind;

    public GuideUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        MasterActivity activity;
        View rows;
        if (target instanceof TextWatcherHolder) {
            TutorialsRowsFragment fragment = (TutorialsRowsFragment) ((TextWatcherHolder) target).secondary;
            activity = fragment.activity;
            rows = fragment.getView();
        } else {
            TutorialFragment fragment = (TutorialFragment) ((RendererHolder) target).owner;
            activity = fragment.activity;
            rows = fragment.getView();
        }
        // Nothing is shown once the activity is gone or finishing, since the fragment can outlive
        // it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                // getView is null before the fragment's view exists or after it is destroyed.
                if (rows != null) {
                    rows.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                activity.showMessageToUser(R.string.no_content_available);
                return;
            // Any kind other than 0 or 1 is handled as a failed request.
            default:
                activity.handleAPIFailure();
        }
    }
}
