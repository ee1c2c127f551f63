/*
 * Runnable carrying a target and a value of any type, which are interpreted according to the kind.
 * Only kind 25 does any work: it turns a search answer into grid results.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.search.SearchResult;

import java.util.ArrayList;

/**
 * A step posted to the main thread with the object it acts on (target) and a value. Kind 25: the
 * default search answer (RendererHolder type 15, owner the SearchResultsController) fills the
 * results grid with its titles, each carrying the answer's poster CDN, and shows its hints.
 */
public final class FragmentRef implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public FragmentRef(Object target, Object value, boolean unused, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 25) {
            return;
        }
        // target must be a RendererHolder whose owner is a SearchResultsController; any other type
        // throws ClassCastException.
        SearchResultsController controller = (SearchResultsController) ((RendererHolder) target).owner;
        SearchModel model = (SearchModel) value;
        // The loading indicator is hidden before the results are built, so it also disappears for
        // an empty or null answer.
        controller.loadingContainer.setVisibility(View.GONE);
        ArrayList<SearchResult> results = new ArrayList<>();
        // A null answer, a null result list and null entries are all skipped. Each kept result
        // gets the answer's poster CDN so its card can build a full image URL.
        if (model != null && model.getResults() != null) {
            for (SearchResult result : model.getResults()) {
                if (result != null) {
                    result.setPosterCDN(model.getPosterCDN());
                    results.add(result);
                }
            }
        }
        // With a null model the hints become an empty list; otherwise model.getHints() is passed
        // on as it is, which may be null.
        SearchResultsController.onResultsLoaded(controller, results, model == null ? new ArrayList<>() : model.getHints());
    }
}
