/*
 * Holds the detail card's views, looked up once per inflated card so binding does not repeat the
 * searches, plus the movie currently bound to it. Every view field is filled in the constructor.
 * findViewById returns null for ids missing from the inflated layout, so any field can be null for
 * a layout without that view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;
import com.welvetro.access.model.yondoo.YondooDetailModel;

/**
 * Views of the detail card of DetailPresenter (a movie or a cast member): poster, texts, the
 * action buttons (back, favourite, play favourites, trailer, all info) and six crew labels.
 * detail is the bound movie (mode 0).
 */
public final class DetailViewHolder extends Presenter.ViewHolder {
    /**
     * The card root, the same view that Presenter.ViewHolder keeps as its view field.
     */
    public final View cardView;
    public final ImageView posterView;
    public final TextView titleView;
    public final TextView taglineView;
    public final View infoRow;
    public final TextView ratingView;
    public final TextView infoLine;
    public final TextView featuredView;
    public final TextView overviewView;
    public final Button moreButton;
    public final TextView captionView;
    public final TextView infoView;
    public final TextView priceView;
    /**
     * Row that holds the action buttons below; the buttons are also kept in their own fields so
     * listeners can be attached without searching the row.
     */
    public final View actionRow;
    public final View infoButton;
    public final ImageView favoriteButton;
    public final View watchlistButton;
    public final View trailerButton;
    public final View detailsButton;
    /**
     * The crew names go into six fixed label fields, numbered 1 to 6 in both field and id.
     */
    public final TextView crewName1;
    public final TextView crewName2;
    public final TextView crewName3;
    public final TextView crewName4;
    public final TextView crewName5;
    public final TextView crewName6;
    /**
     * Not final and not set in the constructor. It stays null until a movie is bound, and
     * DetailClickListener reads its id, overview and trailer key on every click.
     */
    public YondooDetailModel detail;

    public DetailViewHolder(View view) {
        super(view);
        cardView = view;
        posterView = view.findViewById(R.id.detail_poster);
        titleView = view.findViewById(R.id.lb_details_description_title);
        taglineView = view.findViewById(R.id.detail_tagline);
        infoRow = view.findViewById(R.id.detail_info_row);
        ratingView = view.findViewById(R.id.detail_rating);
        infoLine = view.findViewById(R.id.lb_details_description_subtitle);
        featuredView = view.findViewById(R.id.detail_featured);
        overviewView = view.findViewById(R.id.lb_details_description_body);
        moreButton = view.findViewById(R.id.detail_more);
        captionView = view.findViewById(R.id.detail_caption);
        infoView = view.findViewById(R.id.detail_info);
        priceView = view.findViewById(R.id.detail_price);
        actionRow = view.findViewById(R.id.detail_action_row);
        infoButton = view.findViewById(R.id.btInfo);
        // The favourite action is the only one typed as ImageView, while the other actions are
        // plain views.
        favoriteButton = view.findViewById(R.id.favoritesButton);
        watchlistButton = view.findViewById(R.id.btWishlist);
        trailerButton = view.findViewById(R.id.btTrailer);
        detailsButton = view.findViewById(R.id.btAllInfo);
        crewName1 = view.findViewById(R.id.detail_crew_1);
        crewName2 = view.findViewById(R.id.detail_crew_2);
        crewName3 = view.findViewById(R.id.detail_crew_3);
        crewName4 = view.findViewById(R.id.detail_crew_4);
        crewName5 = view.findViewById(R.id.detail_crew_5);
        crewName6 = view.findViewById(R.id.detail_crew_6);
    }
}
