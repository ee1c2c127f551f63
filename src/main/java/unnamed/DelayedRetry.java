/*
 * Finds the live TV fragment through the activity's static instance at the moment it runs, so it
 * acts on whichever activity is current then.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.hospitality.FreeAccessActivity;

/**
 * Retry of a focus request on the hospitality home's live TV section, once its view exists (kind 1
 * after the menu closed, kind 3 after a focus request).
 */
public final class DelayedRetry implements Runnable {
    public final int kind;

    public DelayedRetry(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each link of the chain may be null (no current activity, no fragment, no view yet), and
        // any null ends the step without a focus request.
        FreeAccessActivity activity = FreeAccessActivity.instance;
        LiveTVFragment fragment = activity == null ? null : activity.getLiveTvFragment();
        View view = fragment == null ? null : fragment.getView();
        if (view != null) {
            view.requestFocus();
        }
    }
}
