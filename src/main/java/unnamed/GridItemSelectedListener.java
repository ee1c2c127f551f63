/*
 * Selection listener that stores every selected item on the controller and then fills the featured
 * panel in a way that depends on the item's type.
 */
package unnamed;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.welvetro.access.model.search.SearchResult;
import com.welvetro.access.model.yondoo.YondooResultModel;

/**
 * Selection in the search result grid (kind 3): the selected title becomes the controller's
 * selection and its details (backdrop, title, overview, runtime, year) fill the featured panel.
 */
public final class GridItemSelectedListener implements OnItemViewSelectedListener {
    public final SearchResultsController controller;
    public final int kind;

    public GridItemSelectedListener(SearchResultsController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        // The item is stored even when it is null or of another type, so the controller's
        // selection always follows the grid.
        controller.selected = item;
        if (item instanceof SearchResult) {
            SearchResult result = (SearchResult) item;
            // The backdrop URL joins the poster CDN, "/t/p/w780" and the backdrop path. For
            // example, CDN "cdn" and path "/x.jpg" give "cdn/t/p/w780/x.jpg". A null part appears
            // as "null" in the string.
            SearchResultsController.showFeatured(controller, result.getTitle(),
                    result.getPosterCDN() + "/t/p/w780" + result.getBackdrop_path(), result.getTitle(),
                    result.getOverview(), result.getRuntime(), result.getYear());
        } else if (item instanceof YondooResultModel) {
            // Yondoo results get their backdrop URL from the activity, pass an empty runtime and
            // show the release date in the year slot.
            YondooResultModel result = (YondooResultModel) item;
            SearchResultsController.showFeatured(controller, result.getTitle(),
                    controller.activity.generateBackDropImageUrl(result), result.getTitle(),
                    result.getOverview(), "", result.getReleaseDate());
        }
    }
}
