/*
 * Watches touch mode changes on a SearchView and, when touch mode is left while the view is shown,
 * posts ActionRunnable(view, 6) to searchView.F.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.search.SearchView;

import java.util.Objects;

public final class SearchViewTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final SearchView searchView;

    public SearchViewTouchModeListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onTouchModeChanged(boolean z) {
        SearchView searchView = this.searchView;
        View view = searchView.F;
        // Every condition must hold: touch mode just ended, the window has focus, b0 is SHOWN or
        // SHOWING, and F exists without focus.
        if (!z && searchView.hasWindowFocus() && ((searchView.b0.equals(Visibility.SHOWN) || searchView.b0.equals(Visibility.SHOWING)) && view != null && !view.isFocused())) {
            Objects.requireNonNull(view);
            view.post(new ActionRunnable(view, 6));
        }
    }
}
