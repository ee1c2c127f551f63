/*
 * Sets up a leanback grid of search results and hands all search work to a
 * SearchResultsController. onCreate builds the grid and the controller, and onViewCreated later
 * binds the host's search field and query buffer and the grid to that controller. The controller
 * therefore always exists before it is bound. onDestroyView stops the controller's pending work
 * and playback.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.VerticalGridPresenter;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SearchActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.snavigation.SNavigationActivity;

/**
 * Search screen: a six-column grid of results driven by a SearchResultsController, fed by the
 * host's search text and on-screen keyboard (side-navigation home, hospitality home or
 * SearchActivity). An empty query shows the default search list.
 */
public class SearchFragment extends VerticalGridSupportFragment {
    public static final int COLUMNS = 6;
    public SearchResultsController searchController;
    public View searchInputView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ZOOM_FACTOR_NONE keeps focused cards at their normal size, and false turns off the focus
        // dimmer.
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false);
        gridPresenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(gridPresenter);
        // The host must be a MasterActivity, or this cast throws ClassCastException.
        searchController = new SearchResultsController((MasterActivity) requireActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText input;
        StringBuilder query;
        // Each host keeps the text field and buffer in its own fields; for the hospitality host
        // the buffer is keypadBuffer. Any other host must be a SearchActivity, or the cast throws.
        if (getActivity() instanceof SNavigationActivity) {
            SNavigationActivity host = (SNavigationActivity) getActivity();
            input = host.searchInput;
            query = host.searchQuery;
        } else if (getActivity() instanceof FreeAccessActivity) {
            FreeAccessActivity host = (FreeAccessActivity) getActivity();
            input = host.searchInput;
            query = host.keypadBuffer;
        } else {
            SearchActivity host = (SearchActivity) requireActivity();
            input = host.searchInput;
            query = host.searchQuery;
        }
        searchInputView = input;
        // The controller gets the whole activity content view rather than the grid's own view.
        searchController.bindViews(requireActivity().findViewById(android.R.id.content), input, query);
        searchController.bindGrid(savedInstanceState, this);
    }

    /** Moves focus from the keypad to the search results. */
    public void focusResults() {
        // getView is null before the view exists and after it is destroyed, and the call then does
        // nothing.
        if (getView() != null) {
            getView().requestFocus();
        }
    }

    @Override
    public void onDestroyView() {
        // Both steps run before super.onDestroyView, while the grid view still exists.
        searchController.cancelPending();
        searchController.releasePlayback();
        super.onDestroyView();
    }
}
