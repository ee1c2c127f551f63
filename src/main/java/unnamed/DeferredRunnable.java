/*
 * Carries one parsed answer onto the UI thread. The owning holder and two payload objects are
 * captured at construction and read back by kind when run is called.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.R;
import com.welvetro.access.model.search.SearchModel;

import java.util.ArrayList;

/**
 * Hands a parsed answer to the UI thread. Kind 7 (the only one posted): the search answer of
 * TaggedHolder2 kind 3 reaches the search screen, as an error message or as the result grid plus
 * the hints.
 */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredRunnable(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every other kind returns without touching the screen.
        if (kind != 7) {
            return;
        }
        SearchModel model = (SearchModel) first;
        ArrayList results = (ArrayList) second;
        SearchResultsController controller = (SearchResultsController) ((TaggedHolder2) target).tertiary;
        // The spinner is hidden before the null check, so it goes away even when no model arrived.
        controller.progressBar.setVisibility(View.INVISIBLE);
        // With no model, the title, hint and results stay as they were.
        if (model == null) {
            return;
        }
        // On error, the results list is ignored. The screen shows the no-results title with the
        // server message and hides the subtitle and poster.
        if (model.getError() != null) {
            controller.titleView.setText(controller.activity.getString(R.string.no_results_with_message, model.getMessage()));
            controller.hintView.setText(R.string.try_different_keywords);
            controller.subtitleView.setVisibility(View.GONE);
            controller.posterView.setVisibility(View.GONE);
            return;
        }
        // Only a model without an error reaches the results grid, together with its hints.
        SearchResultsController.onResultsLoaded(controller, results, model.getHints());
    }
}
