/*
 * A leanback Presenter that creates, styles and binds the cards for one row type chosen by kind: 0
 * for cast appearance cards, 1 for app banners, 2 for recommendations, and any other value for
 * similar titles. onCreateViewHolder inflates a card and applies its unfocused style.
 * onBindViewHolder fills it from the bound model, loads its image and attaches click and key
 * listeners. The style methods, given a true flag, apply the focused colors and animation from the
 * shared SplashActivity.mStyleModel. The constructor used decides what host and baseUrl hold, so
 * kind 1 works only when built with the one-argument constructor.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HorizontalGridView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.cast.CastInfoAppearsIn;
import com.welvetro.access.model.style.StyleApps;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleCastMoreInfo;
import com.welvetro.access.model.style.StyleMovieMoreInfo;
import com.welvetro.access.model.yondoo.YondooDetailRecommendation;
import com.welvetro.access.model.yondoo.YondooDetailSimilar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import com.welvetro.access.R;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ViewHolderContext extends Presenter
{
    /**
     * Shared by every instance and set by each one-argument construction; kind-1 creation, binding
     * and styling read it, so the most recent such presenter's activity serves all of them.
     */
    public static MasterActivity activity;
    /**
     * A MasterActivity from the three-argument constructor, an Animation from the one-argument
     * one; kinds other than 1 cast it to MasterActivity.
     */
    public final Object host;
    /**
     * The image URL prefix from the three-argument constructor, a CardLayoutListener from the
     * one-argument one, which kind 1 adds as its layout listener.
     */
    public final Object baseUrl;
    /**
     * Not final; styleAppCard treats a non-null value as a LoadErrorPolicy, while the one-argument
     * constructor leaves it null.
     */
    public Object layoutListener;
    public final int kind;

    public ViewHolderContext(MasterActivity activity2, String base_url, int kind)
    {
        super();
        this.kind = kind;
        // Kind 2 gets listener code 6, kind 3 gets 7, and every other kind gets 1; kind 3 then
        // uses the default branch in creation and binding, the same as any unlisted kind.
        switch(this.kind)
        {
            case 2:
                layoutListener = new CardLayoutListener(6);
                host = activity2;
                baseUrl = base_url;
                return;

            case 3:
                layoutListener = new CardLayoutListener(7);
                host = activity2;
                baseUrl = base_url;
                return;

            default:
                layoutListener = new CardLayoutListener(1);
                host = activity2;
                baseUrl = base_url;
                return;
        }
    }
    private final void restoreSelection(Presenter.ViewHolder x) {};
    private final void unbindSubtitle(Presenter.ViewHolder x) {};
    private final void unbindOverlay(Presenter.ViewHolder x) {};
    private final void unbindBackdrop(Presenter.ViewHolder x) {};
    private final void unbindPoster(Presenter.ViewHolder x) {};
    private final void unbindDescription(Presenter.ViewHolder x) {};
    private final void clearFocusState(Presenter.ViewHolder x) {};
    private final void unbindTitle(Presenter.ViewHolder x) {};


    @Override
    public void onBindViewHolder(Presenter.ViewHolder baseViewHolder, Object obj) {
        // Each case casts the holder to the type its onCreateViewHolder branch returns, so holders
        // must come from this same presenter.
        switch (kind) {
            case 0:
                MasterActivity mActivity = (MasterActivity) host;
                if (SplashActivity.mStyleModel != null) {
                    // After the outer null check this inner test rests only on the cast section
                    // being present, yet the colors and font come from the movie section, which is
                    // skipped when null.
                    if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getCastMoreInfo() != null) {
                        StyleMovieMoreInfo movieMoreInfo = SplashActivity.mStyleModel.getMovieMoreInfo();
                        if (movieMoreInfo != null) {
                            CastViewHolder castViewHolder = (CastViewHolder) baseViewHolder;
                            TextView textView = castViewHolder.titleView;
                            TextView textView2 = castViewHolder.yearView;
                            TextView textView3 = castViewHolder.providerView;
                            // Color.parseColor throws IllegalArgumentException for a malformed
                            // color string, and nothing in this case catches it.
                            textView2.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(movieMoreInfo.getBottomTextColor(), "#000000")));
                            mActivity.getCustomFont(textView2, movieMoreInfo.getBottomHeadingsFontFamily());
                            textView3.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(movieMoreInfo.getBottomTextColor(), "#000000")));
                            mActivity.getCustomFont(textView3, movieMoreInfo.getBottomHeadingsFontFamily());
                            textView.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(movieMoreInfo.getBottomTextColor(), "#000000")));
                            mActivity.getCustomFont(textView, movieMoreInfo.getBottomHeadingsFontFamily());
                        }
                    }
                }

                CastViewHolder castViewHolder2 = (CastViewHolder) baseViewHolder;
                castViewHolder2.appearsIn = (CastInfoAppearsIn) obj;
                // A raw resource id is set as the error image.
                RequestOptions fitCenterTransform = (RequestOptions) new RequestOptions().error(2131231118);
                // Only the image load is skipped while the activity finishes; the texts and click
                // listener are still set.
                if (!mActivity.isFinishing()) {
                    // With baseUrl "B" and poster path "/p.jpg" the request goes to
                    // "B/t/p/w780/p.jpg".
                    ImageLoader.loadImage(mActivity, ((String) baseUrl) + "/t/p/w780" + castViewHolder2.appearsIn.getPosterPath(), DrawableTransitionOptions.withCrossFade(), fitCenterTransform, castViewHolder2.posterImage);
                }
                castViewHolder2.titleView.setText(castViewHolder2.appearsIn.getTitle());
                castViewHolder2.providerView.setText(castViewHolder2.appearsIn.getProvider());
                castViewHolder2.yearView.setText(castViewHolder2.appearsIn.getYear());
                ((BaseCardView) baseViewHolder.view).setOnClickListener(new CardClickListener(baseViewHolder, 1));

                break;
            case 1:
                AppImageViewHolder imageViewHolder = (AppImageViewHolder) baseViewHolder;
                // The model is also stored as the card's tag, which styleAppCard reads to pick the
                // trailer.
                imageViewHolder.appModel = (ApplicationAppModel) obj;
                ((BaseCardView) baseViewHolder.view).setTag(imageViewHolder.appModel);

                RequestOptions placeholder = (RequestOptions) new RequestOptions().error(R.drawable.error_app_banner);
                // A null style model or a null app button throws NullPointerException inside this
                // block; it is logged, and the listeners after it are still attached.
                try {
                    // An empty button value falls back to the style's default poster; "" shows
                    // that poster and any other value loads the button image itself.
                    if (imageViewHolder.appModel.getAppButton().equalsIgnoreCase("")) {
                        StyleApps apps = SplashActivity.mStyleModel.getApps();
                        if (apps != null && activity.isActivityRunning) {
                            ImageLoader.loadAppImage(activity, apps.getDefault_poster(), DrawableTransitionOptions.withCrossFade(), placeholder, imageViewHolder.imageView);
                        }
                    } else if (activity.isActivityRunning) {
                        ImageLoader.loadAppImage(activity, imageViewHolder.appModel.getAppButton(), DrawableTransitionOptions.withCrossFade(), placeholder, imageViewHolder.imageView);
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
                ((BaseCardView) baseViewHolder.view).setOnClickListener(new ClickDispatcher2(baseViewHolder, 6));
                // The key listener gets the model, the holder and the raw item.
                imageViewHolder.imageView.setOnKeyListener(new KeyListener(imageViewHolder.appModel, baseViewHolder, obj, 1));

                break;
            case 2:
                MasterActivity mActivity2 = (MasterActivity) host;
                RecommendationViewHolder recommendationViewHolder = (RecommendationViewHolder) baseViewHolder;
                recommendationViewHolder.recommendation = (YondooDetailRecommendation) obj;
                TextView textView4 = recommendationViewHolder.titleView;
                if (SplashActivity.mStyleModel != null) {
                    if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getCastMoreInfo() != null) {
                        StyleCastMoreInfo castMoreInfo = SplashActivity.mStyleModel.getCastMoreInfo();
                        if (castMoreInfo != null) {
                            textView4.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(castMoreInfo.getBottomTextColor(), "#000000")));
                            mActivity2.getCustomFont(textView4, castMoreInfo.getBottomHeadingsFontFamily());
                        }
                    }
                }
                RequestOptions transform = (RequestOptions) new RequestOptions().error(2131231117);
                // The image loads only while the activity is running.
                if (mActivity2.isActivityRunning) {
                    // This card type loads the backdrop path into its poster view.
                    ImageLoader.loadImage(mActivity2, ((String) baseUrl) + "/t/p/w780" + recommendationViewHolder.recommendation.getBackdropPath(), DrawableTransitionOptions.withCrossFade(), transform, recommendationViewHolder.posterImage);
                }
                try {
                    // The title and release date are URL-decoded, so "A%20B" with date "X" shows
                    // "A B (X)". A malformed % escape throws IllegalArgumentException, which this
                    // catch logs.
                    String decode = URLDecoder.decode(((RecommendationViewHolder) baseViewHolder).recommendation.getTitle(), "UTF-8");
                    String str = " (" + URLDecoder.decode(((RecommendationViewHolder) baseViewHolder).recommendation.getRelease_date(), "UTF-8") + ")";
                    ((RecommendationViewHolder) baseViewHolder).titleView.setText(decode + str);
                } catch (UnsupportedEncodingException | IllegalArgumentException e2) {
                    AppLogger.logError(e2);
                }
                // Only the exact text "00.00" hides the price: price "4.99" with text "T" shows
                // "T", a line break, then "$4.99", and "0.00" still shows "$0.00".
                if (recommendationViewHolder.recommendation.getPrice().equalsIgnoreCase("00.00")) {
                    recommendationViewHolder.subtitleView.setText(recommendationViewHolder.recommendation.getText());
                } else {
                    recommendationViewHolder.subtitleView.setText(recommendationViewHolder.recommendation.getText() + "\n$" + recommendationViewHolder.recommendation.getPrice());
                }
                ((BaseCardView) baseViewHolder.view).setOnClickListener(new CardClickListener(baseViewHolder, 2));

                break;
            default:
                MasterActivity mActivity3 = (MasterActivity) host;
                SimilarViewHolder similarViewHolder = (SimilarViewHolder) baseViewHolder;
                similarViewHolder.similar = (YondooDetailSimilar) obj;
                TextView textView5 = similarViewHolder.captionView;
                if (SplashActivity.mStyleModel != null) {
                    // Same gating as kind 0, but here the colors come from the cast section that
                    // was checked.
                    if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getCastMoreInfo() != null) {
                        StyleCastMoreInfo castMoreInfo2 = SplashActivity.mStyleModel.getCastMoreInfo();
                        if (castMoreInfo2 != null) {
                            textView5.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(castMoreInfo2.getBottomTextColor(), "#000000")));
                            mActivity3.getCustomFont(textView5, castMoreInfo2.getBottomHeadingsFontFamily());
                        }
                    }
                }

                RequestOptions error = (RequestOptions) new RequestOptions().error(2131231118);
                // The image again loads only while the activity is running; the caption is set
                // either way.
                if (mActivity3.isActivityRunning) {
                    ImageLoader.loadImage(mActivity3, ((String) baseUrl) + "/t/p/w780" + similarViewHolder.similar.getPosterPath(), DrawableTransitionOptions.withCrossFade(), error, similarViewHolder.posterImage);
                }
                textView5.setText(similarViewHolder.similar.getCaption());
                ((BaseCardView) baseViewHolder.view).setOnClickListener(new CardClickListener(baseViewHolder, 3));

                break;
        }
    };

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (kind) {
            case 0:
                MasterActivity activity3 = (MasterActivity) host;
                // Cards 0, 2 and the default use different ItemView overloads, chosen by the type
                // of the extra argument.
                ItemView itemView = new ItemView(this, activity3);
                // The layout is inflated without a root and then added to the card.
                itemView.addView(LayoutInflater.from(activity3).inflate(R.layout.cast_more_info_layout, (ViewGroup) null));
                // A false flag gives the unfocused white background with no animation.
                styleMovieCard(itemView, false);
                itemView.addOnLayoutChangeListener((CardLayoutListener) this.layoutListener);
                itemView.setFocusable(true);
                return new CastViewHolder(this, itemView);
            case 1:
                ItemView itemView2 = new ItemView(this, activity);
                // Only app cards are made clickable here.
                itemView2.setClickable(true);
                itemView2.setFocusable(true);
                itemView2.addView(LayoutInflater.from(activity).inflate(R.layout.fragment_app_child_tab, (ViewGroup) null));
                styleAppCard(itemView2, false);
                // App cards take their listener from baseUrl, which holds it only when the
                // one-argument constructor was used.
                itemView2.addOnLayoutChangeListener((CardLayoutListener) this.baseUrl);
                return new AppImageViewHolder(itemView2);
            case 2:
                MasterActivity activity4 = (MasterActivity) host;
                ItemView itemView3 = new ItemView(this, activity4, (byte) 0);
                itemView3.addView(LayoutInflater.from(activity4).inflate(R.layout.recommendation_more_info_layout, (ViewGroup) null));
                styleCastCard(itemView3, false);
                itemView3.addOnLayoutChangeListener((CardLayoutListener) this.layoutListener);
                itemView3.setFocusable(true);
                return new RecommendationViewHolder(this, itemView3);
            default:
                MasterActivity activity5 = (MasterActivity) host;
                ItemView itemView4 = new ItemView(this, activity5, '\0');
                itemView4.addView(LayoutInflater.from(activity5).inflate(R.layout.similar_more_info_layout, (ViewGroup) null));
                styleSimilarCard(itemView4, false);
                itemView4.addOnLayoutChangeListener((CardLayoutListener) this.layoutListener);
                itemView4.setFocusable(true);
                return new SimilarViewHolder(this, itemView4);
        }
    }
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder baseViewHolder)
    {
        // No work is done on unbind for any kind.
        switch(kind)
        {
            default:
                return;
        }
    }
    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder baseviewholder)
    {
        // No work is done on attach for any kind.
        switch(kind)
        {
            default:
                return;
        }
    }
    public void styleMovieCard(ItemView itemview, boolean flag)
    {
        MasterActivity mainactivity = (MasterActivity) host;
        // The parent must be a HorizontalGridView or the cast throws; a card with no parent posts
        // no focus task.
        HorizontalGridView mHorizontalGridView = (HorizontalGridView) itemview.getParent();
        if(mHorizontalGridView != null)
            mHorizontalGridView.post(new GridFocusTask(mHorizontalGridView, flag, 1));
        if(flag)
        {
            // With a style model but no globals, no background is set, yet the focus animation
            // below still runs.
            if(SplashActivity.mStyleModel != null)
            {
                if(SplashActivity.mStyleModel.getGlobals() != null)
                {
                    StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                    StyleMovieMoreInfo moreInfo = SplashActivity.mStyleModel.getMovieMoreInfo();
                    // Both sections are needed for the styled colors; if either is missing the
                    // theme's primary color is used.
                    if(body != null && moreInfo != null)
                    {
                        itemview.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(moreInfo.getBottomFocusColor(), "#ec7a08")));
                        itemview.findViewById(R.id.videInfoLayout).setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(moreInfo.getBottomBackgroundColor(), "#eeeeee")));
                    } else
                    {
                        itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.colorPrimary, mainactivity.getTheme()));
                    }
                }
            } else
            {
                itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.colorPrimary, mainactivity.getTheme()));
            }
            Animation animation = AnimationUtils.loadAnimation(mainactivity, R.anim.to_focus_profile_member);
            itemview.startAnimation(animation);
            // Fill-after keeps the card at the animation's final state once it ends.
            animation.setFillAfter(true);
        } else
        {
            // Unfocusing only resets the background to white.
            itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.white, mainactivity.getTheme()));
        }
    }
    public void styleAppCard(ItemView itemview, boolean flag)
    {
        // This card kind keeps its activity in the static field; host holds an animation here.
        HorizontalGridView mHorizontalGridView = (HorizontalGridView) itemview.getParent();
        if(mHorizontalGridView != null)
            mHorizontalGridView.post(new GridFocusTask(mHorizontalGridView, flag, 3));
        if(flag)
        {
            // Only runs when a listener was assigned after construction, since the one-argument
            // constructor sets none.
            if(layoutListener != null)
            {
                // Reaches the apps fragment through the listener's target holder to drive its
                // trailer player.
                AppsFragment detailsFragment = (AppsFragment)((TextWatcherHolder)((LoadErrorPolicy)this.layoutListener).target).secondary;
                // A tag set by binding supplies that app's trailer; an untagged card plays the
                // player's default.
                if(itemview.getTag() instanceof ApplicationAppModel)
                {
                    ApplicationAppModel appsModel = (ApplicationAppModel)itemview.getTag();
                    detailsFragment.trailerPlayer.playMovieTrailer(appsModel.getTrailer());
                } else
                {
                    detailsFragment.trailerPlayer.playMovieTrailer();
                }
            }
            if(SplashActivity.mStyleModel != null)
            {
                if(SplashActivity.mStyleModel.getGlobals() != null)
                {
                    StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                    // The focus color comes from the global body section, not a card-specific one.
                    if(body != null)
                        itemview.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(body.getFocusColor(), "#ec7a08")));
                    else
                        itemview.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
                }
                // The animation runs only with a style model; without one the card gets only the
                // primary color.
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.to_focus_profile_member);
                itemview.startAnimation(animation);
                animation.setFillAfter(true);
            } else
            {
                itemview.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary, activity.getTheme()));
            }
        } else
        {
            itemview.setBackgroundColor(activity.getResources().getColor(R.color.white, activity.getTheme()));
        }
    }
    public void styleCastCard(ItemView itemview, boolean flag)
    {
        MasterActivity mainactivity = (MasterActivity) host;
        HorizontalGridView mHorizontalGridView = (HorizontalGridView) itemview.getParent();
        if(mHorizontalGridView != null)
            mHorizontalGridView.post(new GridFocusTask(mHorizontalGridView, flag, 5));

        if(flag)
        {
            if(SplashActivity.mStyleModel != null)
            {
                if(SplashActivity.mStyleModel.getGlobals() != null)
                {
                    StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                    StyleMovieMoreInfo moreInfo = SplashActivity.mStyleModel.getMovieMoreInfo();
                    StyleCastMoreInfo castMoreInfo = SplashActivity.mStyleModel.getCastMoreInfo();
                    // All three sections must exist; the color still comes from the movie section.
                    if(body != null && moreInfo != null && castMoreInfo != null)
                    {
                        itemview.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(moreInfo.getBottomFocusColor(), "#ec7a08")));
                    } else
                    {
                        itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.colorPrimary, mainactivity.getTheme()));
                    }
                }
            } else
            {
                itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.colorPrimary, mainactivity.getTheme()));
            }
            // The hover overlay is shown on focus and hidden again on unfocus.
            itemview.findViewById(R.id.movieImageHoverBG).setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mainactivity, R.anim.to_focus_profile_member);
            itemview.startAnimation(animation);
            animation.setFillAfter(true);
        } else
        {
            itemview.findViewById(R.id.movieImageHoverBG).setVisibility(View.INVISIBLE);
            itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.white, mainactivity.getTheme()));
        }
    }
    /**
     * Same focus logic as styleCastCard but with no hover overlay.
     */
    public void styleSimilarCard(ItemView itemview, boolean flag)
    {
        MasterActivity mainactivity = (MasterActivity) host;
        HorizontalGridView mHorizontalGridView = (HorizontalGridView) itemview.getParent();
        if(mHorizontalGridView != null)
            mHorizontalGridView.post(new GridFocusTask(mHorizontalGridView, flag, 6));

        if(flag)
        {
            if(SplashActivity.mStyleModel != null)
            {
                if(SplashActivity.mStyleModel.getGlobals() != null)
                {
                    StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                    StyleMovieMoreInfo moreInfo = SplashActivity.mStyleModel.getMovieMoreInfo();
                    StyleCastMoreInfo castMoreInfo = SplashActivity.mStyleModel.getCastMoreInfo();
                    if(body != null && moreInfo != null && castMoreInfo != null)
                    {
                        itemview.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(moreInfo.getBottomFocusColor(), "#ec7a08")));
                    } else
                    {
                        itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.colorPrimary, mainactivity.getTheme()));
                    }
                }
            } else
            {
                itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.colorPrimary, mainactivity.getTheme()));
            }
            Animation animation = AnimationUtils.loadAnimation(mainactivity, R.anim.to_focus_profile_member);
            itemview.startAnimation(animation);
            animation.setFillAfter(true);
        } else
        {
            itemview.setBackgroundColor(mainactivity.getResources().getColor(R.color.white, mainactivity.getTheme()));
        }
    }

    /**
     * Builds the kind-1 presenter: the layout listener goes into baseUrl, a loaded hover animation
     * into host, and the activity into the shared static field.
     */
    public ViewHolderContext(MasterActivity mainActivity2) {
        kind = 1;
        baseUrl = new CardLayoutListener(4);
        this.layoutListener = null;
        // Overwrites the shared activity for every existing instance too.
        activity = mainActivity2;
        this.host = AnimationUtils.loadAnimation(mainActivity2, R.anim.poster_hover);

    }

}
