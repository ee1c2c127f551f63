package unnamed;

import android.view.View;

import com.welvetro.access.activities.YFActivity;

/**
 * Delayed focus work after Back scrolled a row back to its start. Kind 0 (YFActivity): focus goes
 * back to the browse screen's last focused view; kind 1 (YFActivity, after every Back): a D-pad
 * down moves focus into the rows when it is outside them. Kinds 19 (FreeAccessFragment) and 20
 * (PodcastFragment): the last selected card takes focus again.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        View view = null;
        switch (kind) {
            case 0:
                ((YFActivity) target).focusBrowseView();
                return;
            case 1:
                ((YFActivity) target).sendDownKeyEvent();
                return;
            case 19:
                view = ((FreeAccessFragment) target).lastFocusedView;
                break;
            case 20:
                view = ((PodcastFragment) target).lastFocusedView;
                break;
            default:
        }
        if (view != null) {
            view.requestFocus();
        }
    }
}
