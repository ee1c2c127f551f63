/*
 * Watches the search text for a SearchResultsController and reports each changed query once an
 * edit is complete. The before and during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search text of a SearchResultsController (kind 0): every change runs the search again for the
 * new text, or restores the default list when the text is empty.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchResultsController controller;
    public final int kind;

    public SearchTextWatcher(SearchResultsController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of trimming, "news " equals "news", and the comparison with currentQuery then
        // skips a repeat search.
        String query = s.toString().trim();
        if (!query.equals(controller.currentQuery)) {
            controller.onQueryChanged(query);
        }
    }
}
