/*
 * Runnable that moves focus to the search results screen's root view when run, so it is posted
 * once results are in place.
 */
package unnamed;

/**
 * Posted after new search results arrived (kind 0): focus goes to the result grid.
 */
public final class ResultsFocusRunnable implements Runnable {
    public final SearchResultsController controller;
    public final int kind;

    public ResultsFocusRunnable(SearchResultsController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both checks cover a fragment that is gone or has no view yet; then nothing happens.
        if (controller.fragment != null && controller.fragment.getView() != null) {
            controller.fragment.getView().requestFocus();
        }
    }
}
