package unnamed;

import androidx.leanback.widget.BrowseFrameLayout;

import android.view.View;

public final class TaggedDelegate implements BrowseFrameLayout.OnFocusSearchListener, StyleCallback {
    /**
     * Chooses the focus-search behaviour: 12 returns the payload view, and any other value treats
     * the payload as a GenreListHolder.
     */
    public final int kind;
    /**
     * Holds a TutorialFragment for the style callback, or a GenreListHolder or View for focus
     * searches; a payload of another type makes the cast throw.
     */
    public Object payload;

    public TaggedDelegate(Object payload, int type) {
        kind = type;
        this.payload = payload;
    }

    @Override
    public void onSuccess() {
        // A successful style download reapplies the style on the host fragment.
        final TutorialFragment host = (TutorialFragment) this.payload;
        final int stateKey = TutorialFragment.DEFAULT_STATE;
        host.applyStyle();
    }

    /**
     * A retry of the style download changes nothing on screen; the style is applied once it
     * arrives.
     */
    @Override
    public void onRetry(int count) {
    }

    @Override
    public View onFocusSearch(final View view, final int n) {
        final int kind = this.kind;
        View findViewById = null;
        // Returning null lets BrowseFrameLayout fall back to its default focus search.
        switch (kind) {
            default: {
                final GenreListHolder activityTarget = (GenreListHolder) this.payload;
                // For direction 33, view 2131428451 is the fallback, replaced by the first of the
                // four later ids whose view is selected; focus is requested on the result before
                // it is returned.
                if (n == 33) {
                    findViewById = activityTarget.activity.findViewById(2131428451);
                    if (activityTarget.activity.findViewById(2131428450).isSelected()) {
                        findViewById = activityTarget.activity.findViewById(2131428450);
                    } else if (activityTarget.activity.findViewById(2131428452).isSelected()) {
                        findViewById = activityTarget.activity.findViewById(2131428452);
                    } else if (activityTarget.activity.findViewById(2131428453).isSelected()) {
                        findViewById = activityTarget.activity.findViewById(2131428453);
                    } else if (activityTarget.activity.findViewById(2131428454).isSelected()) {
                        findViewById = activityTarget.activity.findViewById(2131428454);
                    }
                    findViewById.requestFocus();
                }
                return findViewById;
            }
            
            case 12: {
                if (n == 33) {
                    // Direction 33 always lands on the payload view; other directions return null.
                    findViewById = (View) this.payload;
                }
                return findViewById;
            }
            
        }
    }

}
