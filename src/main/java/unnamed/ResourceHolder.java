/*
 * Steers Leanback focus search for a FreeAccessFragment held in target. onFocusSearch acts only
 * when focus moves in direction 33. It then looks up tab views in the fragment's host activity,
 * picks the first selected one in a fixed order and requests focus on it. Every other direction
 * returns null.
 */
package unnamed;

import androidx.leanback.widget.BrowseFrameLayout;

import android.view.View;

public class ResourceHolder implements BrowseFrameLayout.OnFocusSearchListener {

    /**
     * This must be a FreeAccessFragment when onFocusSearch runs, because it is cast without a
     * check; the no-argument constructor leaves it null.
     */
    public Object target;

    public ResourceHolder(Object target, Object param) {
        this.target = target;
    }

    public ResourceHolder(Object target) {
        this.target = target;
    }

    public ResourceHolder() {
    }

    @Override
    public View onFocusSearch(View view, int direction) {
        FreeAccessFragment fragment = (FreeAccessFragment) this.target;
        if (direction != 33) {
            // Returning null leaves BrowseFrameLayout to run its default focus search.
            return null;
        } else {
            // Moving up lands on whichever tab is selected, else on the default one.
            View actionsView = fragment.hostActivity.findViewById(2131428451);
            // The actions view is the fallback: if categories, menu, settings and chat are all
            // unselected, it still receives focus.
            View result = actionsView;
            View categoriesView = fragment.hostActivity.findViewById(2131428450);
            boolean categoriesSelected = categoriesView.isSelected();
            if (categoriesSelected) {
                result = categoriesView;
            } else {
                View menuView = fragment.hostActivity.findViewById(2131428452);
                boolean menuSelected = menuView.isSelected();
                if (menuSelected) {
                    result = menuView;
                } else {
                    View settingsView = fragment.hostActivity.findViewById(2131428453);
                    boolean settingsSelected = settingsView.isSelected();
                    if (settingsSelected) {
                        result = settingsView;
                    } else {
                        View chatView = fragment.hostActivity.findViewById(2131428454);
                        boolean chatSelected = chatView.isSelected();
                        if (chatSelected) {
                            result = chatView;
                        }
                    }
                }
            }
            result.requestFocus();
            return result;
        }
    }

}
