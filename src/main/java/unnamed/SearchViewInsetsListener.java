/*
 * Applies window insets to a SearchView. onWindowInsetsChanged hands the insets to SearchView.e.
 * onApplyWindowInsets pads the search view's B from the given ViewPadding plus the a and c values
 * of the Insets returned by f(647), swapping start and end in right-to-left layouts. Both return
 * the insets they received, unchanged.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements WindowInsetsListener, InsetsPaddingListener {
    public final SearchView searchView;

    public SearchViewInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public WindowInsetsCompat onWindowInsetsChanged(View inputAnimator, WindowInsetsCompat windowInsetsCompat) {
        SearchView.e(this.searchView, windowInsetsCompat);
        return windowInsetsCompat;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View inputAnimator, WindowInsetsCompat insets, ViewPadding viewPadding) {
        View searchContainer = this.searchView.B;
        boolean isLayoutRtl = ViewLayoutUtils.isLayoutRtl(searchContainer);
        // setPadding takes left then right, so in RTL a start of 8 and an end of 16 give a left of
        // 16 and a right of 8, before a and c are added.
        int start = isLayoutRtl ? viewPadding.end : viewPadding.start;
        int end = isLayoutRtl ? viewPadding.start : viewPadding.end;
        Insets tappableElementInsets = insets.a.f(647);
        searchContainer.setPadding(start + tappableElementInsets.a, viewPadding.top, end + tappableElementInsets.c, viewPadding.bottom);
        return insets;
    }
}
