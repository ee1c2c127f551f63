package unnamed;

import com.welvetro.access.model.search.SearchHint;

import java.util.List;

/**
 * Choice handler of a list shown by a search screen (kind 17: the suggestions of a
 * SearchResultsController): choosing entry i searches for that suggestion.
 */
public final class WakeLockHolder {
    public final int kind;
    public final Object first;
    public final Object second;

    public WakeLockHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void select(int position) {
        SearchResultsController controller = (SearchResultsController) first;
        SearchHint hint = (SearchHint) ((List) second).get(position);
        controller.searchInput.setText(hint.getHint());
        SearchResultsController.startSearch(controller, hint.getHint());
    }
}
