/*
 * Leanback presenter that binds one full-width detail card, showing either a movie detail (mode 0)
 * or a cast member (mode 1). onCreateViewHolder wraps the description layout in a BaseCardView.
 * onBindViewHolder applies the global style model from SplashActivity, fills in text, loads the
 * poster or profile image, and wires buttons to listeners that receive this presenter and the
 * holder. The runtime and castInfo fields keep the values from the latest bind. Nothing is cleared
 * between binds, so any view a bind does not set keeps its earlier content.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.cast.CastInfoModel;
import com.welvetro.access.model.genre.GenreNameModel;

import com.welvetro.access.model.npr.FavoriteMovies;
import com.welvetro.access.model.style.StyleButtons;
import com.welvetro.access.model.style.StyleCastMoreInfo;
import com.welvetro.access.model.style.StyleMovieMoreInfo;
import com.welvetro.access.model.yondoo.YondooDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public final class DetailPresenter extends Presenter {

    public final MasterActivity activity;
    /**
     * A value of 0 binds YondooDetailModel items and 1 binds CastInfoModel items; for any other
     * value a bind only sets the card width.
     */
    public final int mode;
    public final String cdnUrl;
    /**
     * Prefix for cast profile images in mode 1; movie posters are built from each item's own
     * poster CDN instead.
     */
    public final String imageBaseUrl;
    /**
     * Written only when an item has a nonempty runtime or its conversion throws, so a bind without
     * a runtime puts the previous value into the info line.
     */
    public String runtime = "";
    /**
     * Replaced by the item on every mode 1 bind, even when the item is null.
     */
    public CastInfoModel castInfo;

    public DetailPresenter(MasterActivity activity, int mode, String cdnUrl, String imageBaseUrl) {
        this.activity = activity;
        this.mode = mode;
        this.cdnUrl = cdnUrl;
        this.imageBaseUrl = imageBaseUrl;
    }

    // Normalises a yyyy-MM-dd date; the input is returned unchanged if it cannot be parsed.
    public static String formatDate(DetailPresenter detailPresenter, String dateString) {
        // Parsing and formatting use the same pattern with the default locale, so the result is
        // the date with zero padding. For example, 2021-3-5 becomes 2021-03-05, text after a valid
        // date is dropped, and lenient parsing rolls 2021-13-01 over to 2022-01-01.
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = originalFormat.parse(dateString);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateString = targetFormat.format(date);

        } catch (ParseException ex) {
            // Only ParseException is caught; after it is reported, the original string is
            // returned.
            CrashReporter.report(ex);
        }
        return dateString;
    }

    public final Spanned crewLabel(MasterActivity context, String name, String desc) {
        // Puts the name on the first line and the description below it in small type, both in the
        // same colour resource. Each string goes through the activity's stringDecode before it is
        // placed in the markup.
        return Html.fromHtml("<font color=" + context.getResources().getColor(R.color.background_color_turquesa, activity.getTheme()) + ">" + context.stringDecode(name) +
                "</font><br>" + "<small>" +
                "<font color=" + context.getResources().getColor(R.color.background_color_turquesa, activity.getTheme()) + ">" + context.stringDecode(desc) +
                "</font></small>");

    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The holder must come from onCreateViewHolder, or this cast throws ClassCastException.
        DetailViewHolder holder = (DetailViewHolder) viewHolder;

        final DisplayMetrics metrics = new DisplayMetrics();
        // Display metrics are read on every bind, so the card always spans the display's current
        // pixel width.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        View cardView = holder.cardView;
        TextView ratingText = holder.ratingView;
        TextView featureText = holder.featuredView;
        ImageView poster = holder.posterView;
        TextView priceText = holder.priceView;
        TextView captionText = holder.captionView;
        TextView infoTextView = holder.infoView;
        View infoLay = holder.infoRow;
        View actionLay = holder.actionRow;
        TextView infoDesc = holder.infoLine;
        TextView titleText = holder.titleView;
        View trailer = holder.trailerButton;
        View wishlist = holder.watchlistButton;
        TextView taglineText = holder.taglineView;
        View detailBtn = holder.infoButton;

        View detailsBtn = holder.detailsButton;

        TextView overview = holder.overviewView;
        Button moreBtn = holder.moreButton;
        ImageView wishlistImg = holder.favoriteButton;
        // For example, a display 1920 pixels wide gives every card a width of 1920.
        holder.cardView.getLayoutParams().width = metrics.widthPixels;

        if (mode == 0) {

            // Stored on the holder so the listeners created below with the holder can reach this
            // item.
            holder.detail = (YondooDetailModel) item;
            // Each mode sets these rows' visibility itself, because mode 1 hides all three.
            actionLay.setVisibility(View.VISIBLE);
            infoLay.setVisibility(View.VISIBLE);
            taglineText.setVisibility(View.VISIBLE);

            // Without a style model the default background is used. With a movie section but no
            // button style, the default background is also used. With a style model that has no
            // movie section, neither branch runs and the background stays as it was.
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getMovieMoreInfo() != null) {
                    StyleMovieMoreInfo styleMovieMoreInfo = SplashActivity.mStyleModel.getMovieMoreInfo();
                    StyleButtons mStyleButtons = SplashActivity.mStyleModel.getGlobals().getButtons();
                    if (styleMovieMoreInfo != null && mStyleButtons != null) {
                        // Color.parseColor accepts #RRGGBB or #AARRGGBB. A malformed string throws
                        // IllegalArgumentException, and nothing in this bind catches it.
                        cardView.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleMovieMoreInfo.getTopBackgroundColor(), "#242424")));

                        // The five action views get the medium font size; only the more button
                        // gets the small size.
                        activity.setNewButtonFontStyle(detailsBtn, mStyleButtons.getMediumfontSize());
                        activity.setNewButtonFontStyle(trailer, mStyleButtons.getMediumfontSize());
                        activity.setNewButtonFontStyle(detailBtn, mStyleButtons.getMediumfontSize());
                        activity.setNewButtonFontStyle(wishlistImg, mStyleButtons.getMediumfontSize());
                        activity.setNewButtonFontStyle(wishlist, mStyleButtons.getMediumfontSize());

                        activity.setNormalButtonFontSizeStyle(moreBtn, mStyleButtons.getSmallfontSize());
                        // SRC_ATOP paints the dark grey tint only over the icon's opaque pixels,
                        // so the icon keeps its shape.
                        wishlistImg.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                        wishlistImg.setImageTintList(ColorStateList.valueOf(Color.DKGRAY));
                        // This focus listener is attached only when the style model supplies both
                        // a movie section and button styles.
                        moreBtn.setOnFocusChangeListener(new ButtonFocusListener(this, holder, mStyleButtons, mode));
                        activity.getCustomFont(titleText, styleMovieMoreInfo.getTopTitleFontFamily());
                        activity.getCustomFont(infoDesc, styleMovieMoreInfo.getTopAttributesFontFamily());
                        activity.getCustomFont(captionText, styleMovieMoreInfo.getTopAttributesFontFamily());
                        activity.getCustomFont(infoTextView, styleMovieMoreInfo.getTopAttributesFontFamily());
                        activity.getCustomFont(priceText, styleMovieMoreInfo.getTopAttributesFontFamily());
                        activity.getCustomFont(taglineText, styleMovieMoreInfo.getTopTaglineFontFamily());
                        activity.getCustomFont(overview, styleMovieMoreInfo.getTopSummaryFontFamily());
                        activity.getCustomFont(holder.crewName1, styleMovieMoreInfo.getTopCrewNameFontFamily());
                        activity.getCustomFont(holder.crewName2, styleMovieMoreInfo.getTopCrewNameFontFamily());
                        activity.getCustomFont(holder.crewName3, styleMovieMoreInfo.getTopCrewNameFontFamily());
                        activity.getCustomFont(holder.crewName4, styleMovieMoreInfo.getTopCrewNameFontFamily());
                        activity.getCustomFont(holder.crewName5, styleMovieMoreInfo.getTopCrewNameFontFamily());
                        activity.getCustomFont(holder.crewName6, styleMovieMoreInfo.getTopCrewNameFontFamily());
                    } else {
                        cardView.setBackgroundColor(activity.getResources().getColor(R.color.background_color, activity.getTheme()));
                    }
                }
            } else {
                cardView.setBackgroundColor(activity.getResources().getColor(R.color.background_color, activity.getTheme()));
            }
            // If decoding or sizing the summary fails, the error is reported and the bind carries
            // on with the poster, tagline and buttons.
            try {

                activity.stringDecode(titleText, holder.detail.getTitle());
                activity.stringDecode(overview, holder.detail.getOverview());

                // Restores the full line count before shrinking the summary to two lines, so a
                // rebound view shows the more button again.
                overview.setMaxLines(Integer.MAX_VALUE);
                if (overview.getMaxLines() > 2) {
                    overview.setMaxLines(2);
                    moreBtn.setVisibility(View.VISIBLE);
                } else {
                    moreBtn.setVisibility(View.GONE);
                }
                // The last DetailClickListener argument selects the action: 0 here for the more
                // button, 1 for the details button and 2 for the trailer button below.
                moreBtn.setOnClickListener(new DetailClickListener(this, holder, 0));
            } catch (Exception ex) {
                CrashReporter.report(ex);
            }

            RequestOptions mOptions = new RequestOptions().placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder);
            // The same CDN value is also passed to the wishlist handler below.
            String imagePath = holder.detail.getPosterCDN();

            // The poster URL joins the CDN, the fixed /t/p/w780 segment and the poster path: CDN C
            // and path /p.jpg give C/t/p/w780/p.jpg. No request starts while the activity's
            // running flag is off.
            if (activity.isActivityRunning) {
                ImageLoader.load(activity, imagePath + "/t/p/w780" + holder.detail.getPosterPath(), DrawableTransitionOptions.withCrossFade(), mOptions, poster);
            }
            // An empty tagline hides the view; any other value is decoded and shown.
            if (holder.detail.getTagline().equalsIgnoreCase("")) {
                taglineText.setVisibility(View.GONE);
            } else {
                taglineText.setVisibility(View.VISIBLE);
                taglineText.setText(activity.stringDecode(holder.detail.getTagline()));
            }
            // An empty featured text leaves the view as it was. Otherwise the text is shown as a
            // grey lead-in followed by a bold turquoise value. For example, A:B:C shows A and a
            // colon in grey and then B in bold; anything after a second colon is dropped.
            if (!holder.detail.getFeatured_on_text().equalsIgnoreCase("")) {
                try {
                    // Text that ends in a colon, such as Now:, splits into only one part. Reading
                    // index 1 then throws, and the catch leaves the view unchanged.
                    if (holder.detail.getFeatured_on_text().contains(":")) {
                        String getFirstStr = holder.detail.getFeatured_on_text().split(":")[0];
                        String getSecondStr = holder.detail.getFeatured_on_text().split(":")[1];

                        String text1 = "<font color=" + activity.getResources().getColor(R.color.greyButtonUnfocus, activity.getTheme()) + ">" + getFirstStr + ": " + "</font>";
                        String text2 = "<font color=" + activity.getResources().getColor(R.color.background_color_turquesa, activity.getTheme()) + "><b>" + getSecondStr + "</b></font>";
                        featureText.setText(Html.fromHtml(text1 + text2));
                    } else {
                        // Without a colon the whole text appears twice: once in grey with a colon
                        // appended, and once in bold.
                        String text1 = "<font color=" + activity.getResources().getColor(R.color.greyButtonUnfocus, activity.getTheme()) + ">" + holder.detail.getFeatured_on_text() + ": " + "</font>";
                        String text2 = "<font color=" + activity.getResources().getColor(R.color.background_color_turquesa, activity.getTheme()) + "><b>" + holder.detail.getFeatured_on_text() + "</b></font>";
                        featureText.setText(Html.fromHtml(text1 + text2));
                    }
                } catch (Exception ex) {
                    CrashReporter.report(ex);
                }
            }
            captionText.setText(holder.detail.getCaption());
            infoTextView.setText(R.string.rent);
            // Only the exact string 00.00 switches to the button caption; 0.00 or 00,00 is shown
            // as a price.
            if (holder.detail.getPrice().equalsIgnoreCase("00.00")) {
                priceText.setText(holder.detail.getButtonCaption());
            } else {
                priceText.setText(holder.detail.getPrice());
            }
            // By default both favourite controls are hidden. Focus goes from the detail button
            // right to btAllInfo and from the details button left to btTrailer, skipping the
            // hidden controls.
            wishlistImg.setVisibility(View.GONE);
            wishlist.setVisibility(View.GONE);
            detailBtn.setNextFocusRightId(R.id.btAllInfo);
            detailsBtn.setNextFocusLeftId(R.id.btTrailer);

            // For favourite items the icon is shown and focus is routed through btWishlist and
            // favoritesButton. The text control is shown only when the provider's favourites list
            // is nonempty.
            if (holder.detail.isFavorite()) {
                ArrayList<FavoriteMovies> addedMovies = activity.fetchFavoritesFromList(holder.detail.getProvider());
                if (!addedMovies.isEmpty()) {
                    wishlist.setVisibility(View.VISIBLE);
                }
                wishlistImg.setVisibility(View.VISIBLE);
                detailsBtn.setNextFocusLeftId(R.id.btWishlist);
                detailBtn.setNextFocusRightId(R.id.favoritesButton);
                wishlistImg.setImageResource(R.drawable.ic_watchlist_plus);
                // The tag matches the icon: ADD goes with the plus drawable and REMOVE with the
                // minus drawable.
                wishlistImg.setTag("ADD");
                Boolean added = false;
                YondooDetailModel itemSeleteddata = holder.detail;
                // With an empty list the ADD state set above stays. Ids are compared with equals,
                // and the first match ends the scan.
                if (!addedMovies.isEmpty()) {
                    // Show the remove state when this movie is already among the favourites.
                    for (FavoriteMovies favoriteMovies : addedMovies) {
                        if (favoriteMovies.getId().equals(itemSeleteddata.getId())) {
                            added = true;
                            break;
                        }
                    }
                    if (added) {
                        wishlistImg.setTag("REMOVE");
                        wishlistImg.setImageResource(R.drawable.ic_watchlist_minus);
                    } else {
                        wishlistImg.setTag("ADD");
                        wishlistImg.setImageResource(R.drawable.ic_watchlist_plus);
                    }
                }
            }
            wishlistImg.setOnClickListener(new ActionClickListener(4, this, holder));
            wishlist.setOnClickListener(new ClickHandler(this, holder, imagePath, 1));
            // Any exception in this block, such as a genre id that is not a number, is only
            // logged. It skips every later step here, including the rating, the info line, the
            // details and trailer listeners and the crew labels.
            try {
                // Becomes the release year for the info line, so 2019-07-26 gives 2019. An
                // unparsable date is reported and shown unchanged.
                String rating = holder.detail.getReleaseDate();
                String inputDateStr = rating;
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(inputDateStr);
                    rating = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date);
                } catch (ParseException ex) {
                    CrashReporter.report(ex);
                }

                try {
                    // An empty runtime leaves the field untouched; a failed conversion sets it to
                    // empty.
                    if (!holder.detail.getRuntime().equalsIgnoreCase(""))
                        runtime = MasterActivity.getRuntime(holder.detail.getRuntime());
                } catch (Exception e) {
                    runtime = "";
                }
                StringBuilder genres = new StringBuilder();
                // Genre ids come as one comma-separated string; each id is parsed and looked up in
                // GenreListHolder.genres. For example, ids 5,9 with names A and B give A,B once
                // the trailing comma is removed. Ids missing from the list add nothing. An id with
                // a space, as in 5, 9, makes parseInt throw.
                if (!holder.detail.getGenreIds().equalsIgnoreCase("")){
                    List<String> genreList = Arrays.asList(holder.detail.getGenreIds().split(","));
                    if (!genreList.isEmpty()) {
                        for (String genre : genreList) {

                            for (int i = 0; i < GenreListHolder.genres.size(); i++) {
                                if (((GenreNameModel) GenreListHolder.genres.get(i)).getId().equals(Integer.parseInt(genre))) {
                                    genres.append(((GenreNameModel) GenreListHolder.genres.get(i)).getName()).append(",");
                                }
                            }
                        }
                        if (genres.length() > 0) {
                            genres.deleteCharAt(genres.lastIndexOf(","));
                        }
                    }
                }
                // Favourite items use the item's own genres string instead of the looked-up names.
                if (holder.detail.isFavorite()){
                    genres = new StringBuilder();
                    genres.append(holder.detail.getGenres());
                }
                ratingText.setText(holder.detail.getRating());
                if (holder.detail.getRating().equalsIgnoreCase("")) {
                    ratingText.setVisibility(View.GONE);
                }

                // The info line has the form vote | year | genres, plus | runtime when a runtime
                // is set. For example, 7.5, 2019, A,B and runtime R give 7.5 | 2019 | A,B | R.
                if (runtime.equalsIgnoreCase("")) {
                    infoDesc.setText(holder.detail.getVoteAverage() + " | " + rating + " | " + genres);
                } else {
                    infoDesc.setText(holder.detail.getVoteAverage() + " | " + rating + " | " + genres + " | " + runtime);
                }
                // The second ClickActionListener argument picks the action: 0 for this detail
                // button and 1 for the more button in mode 1.
                detailBtn.setOnClickListener(new ClickActionListener(this, 0));
                detailsBtn.setOnClickListener(new DetailClickListener(this, holder, 1));

                // The trailer button is shown only when there is a video key, but its listener is
                // attached either way.
                if (holder.detail.getYoutubeKey().equalsIgnoreCase("")) {
                    trailer.setVisibility(View.GONE);
                } else {
                    trailer.setVisibility(View.VISIBLE);
                }

                trailer.setOnClickListener(new DetailClickListener(this, holder, 2));
                // Only the first cast and crew entry is read. Each label that gets filled shows
                // the crew member's name above their job, built by crewLabel.
                if (holder.detail.getCastCrew().size() > 0) {

                    TextView[] creditNames = {
                            holder.crewName1,
                            holder.crewName2,
                            holder.crewName3,
                            holder.crewName4,
                            holder.crewName5,
                            holder.crewName6
                    };
                    int i = 1;
                    // Fills at most six crew labels, one per crew member, so a crew of 4 fills
                    // four labels. Labels not reached keep the text from any earlier bind.
                    while (i <= holder.detail.getCastCrew().get(0).getCrew().size() && i <= 6) {
                        creditNames[i - 1].setText(crewLabel(activity, holder.detail.getCastCrew().get(0).getCrew().get(i - 1).getName(), holder.detail.getCastCrew().get(0).getCrew().get(i - 1).getJob()));
                        i++;
                    }
                }
            } catch (Exception e) {
                AppLogger.log(e);
            }
        } else if (mode == 1) {

            // A cast card has no action row, info row or tagline.
            actionLay.setVisibility(View.GONE);
            infoLay.setVisibility(View.GONE);
            taglineText.setVisibility(View.GONE);

            // Cast styling follows the same rules as mode 0, but fonts are set only on the title
            // and the info line, the latter using the summary font family, and the favourite icon
            // is not tinted.
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getCastMoreInfo() != null) {
                    StyleCastMoreInfo styleCastMoreInfo = SplashActivity.mStyleModel.getCastMoreInfo();
                    StyleButtons mStyleButtons = SplashActivity.mStyleModel.getGlobals().getButtons();
                    // As in mode 0, the buttons style is null-checked before use here.
                    if (styleCastMoreInfo != null && mStyleButtons != null) {
                        cardView.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleCastMoreInfo.getTopBackgroundColor(), "#242424")));

                        activity.setNewButtonFontStyle(detailsBtn, mStyleButtons.getMediumfontSize());
                        activity.setNewButtonFontStyle(trailer, mStyleButtons.getMediumfontSize());
                        activity.setNewButtonFontStyle(wishlist, mStyleButtons.getMediumfontSize());
                        activity.setNewButtonFontStyle(detailBtn, mStyleButtons.getMediumfontSize());

                        activity.setNormalButtonFontSizeStyle(moreBtn, mStyleButtons.getSmallfontSize());
                        moreBtn.setOnFocusChangeListener(new ButtonFocusListener(this, holder, mStyleButtons, mode));
                        activity.getCustomFont(titleText, styleCastMoreInfo.getTopTitleFontFamily());
                        activity.getCustomFont(infoDesc, styleCastMoreInfo.getTopSummaryFontFamily());
                    } else {
                        cardView.setBackgroundColor(activity.getResources().getColor(R.color.background_color, activity.getTheme()));
                    }
                }
            } else {
                cardView.setBackgroundColor(activity.getResources().getColor(R.color.background_color, activity.getTheme()));
            }
            // A null item skips the text and image, so the views keep what an earlier bind put
            // there; castInfo still becomes null.
            castInfo = (CastInfoModel) item;
            if (castInfo != null) {
                try {
                    activity.stringDecode(titleText, castInfo.getName());
                    activity.stringDecode(overview, castInfo.getBiography());
                    // Biographies are limited to ten lines, while a movie summary gets two.
                    overview.setMaxLines(Integer.MAX_VALUE);
                    if (overview.getMaxLines() > 10) {
                        overview.setMaxLines(10);
                        moreBtn.setVisibility(View.VISIBLE);
                    } else {
                        moreBtn.setVisibility(View.GONE);
                    }
                    moreBtn.setOnClickListener(new ClickActionListener(this, 1));
                } catch (Exception ex) {
                    CrashReporter.report(ex);
                }

                // Profiles use a portrait placeholder and the presenter's imageBaseUrl. For
                // example, base B and path /q.jpg give B/t/p/w780/q.jpg.
                RequestOptions mOptions = new RequestOptions().placeholder(R.drawable.placeholder_portrait)
                        .error(R.drawable.placeholder_portrait);

                if (activity.isActivityRunning) {

                    ImageLoader.load(activity, imageBaseUrl + "/t/p/w780" + castInfo.getProfilePath(), DrawableTransitionOptions.withCrossFade(), mOptions, poster);
                }
            }
        }
    }

    /**
     * Empty, like onUnbindViewHolder below.
     */
    public void onViewRecycled(Presenter.ViewHolder viewHolder) {


    }

    /**
     * Empty: images, text and listeners stay on the views until the next bind overwrites the parts
     * it sets.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        BaseCardView cardView = new BaseCardView(parent.getContext(), null, R.style.DetailsCardTheme);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null root ignores the layout params on the layout's root element, so
        // addView gives the child the card's default params.
        cardView.addView(inflater.inflate(R.layout.lb_details_description_ext, null));
        // onBindViewHolder reaches the card's inner views through this holder's fields.
        return new DetailViewHolder(cardView);
    }
}
