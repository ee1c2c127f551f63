/*
 * Leanback presenter that creates and binds one of three kinds of card, chosen once by which
 * constructor ran and held in viewType: 0 for playback cards whose title may be split over two
 * lines, 1 for podcast cards with poster images and focus styling, and anything else for poster
 * cards showing YondooResultModel or SearchResult items. Poster images are loaded through
 * ImageLoader only while the matching activity reports isActivityRunning, and failures go to
 * AppLogger and CrashReporter. The two static activity fields are shared by every instance, so the
 * last assignment wins.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.view.View;
import androidx.leanback.widget.Presenter;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.Franchise;
import com.welvetro.access.model.podcast.PodcastResultModel;
import com.welvetro.access.model.search.SearchResult;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.yondoo.YondooResultModel;

public final class CardPresenter extends Presenter {
    /**
     * Shared by all presenters and reassigned by each MasterActivity constructor; types 1 and
     * updateRowFocus read it for inflation, image loading, colors and animations.
     */
    public static MasterActivity activity = null;
    /**
     * Holds a CardLayoutListener for type 1, the hosting FragmentActivity for type 0, and stays
     * null for type 2; onCreateViewHolder casts it to match.
     */
    public Object context;
    /**
     * Fixed at construction; onBindViewHolder and onCreateViewHolder switch on it and must agree,
     * because each bind casts the holder to the class its matching create built.
     */
    public final int viewType;
    /**
     * Read but not assigned in this class; it must refer to a live activity before type-2 cards
     * are created or bound, since it is dereferenced unconditionally there.
     */
    public static MasterActivity yondooActivity = null;

    public CardPresenter(MasterActivity mContext) {
        super();
        this.viewType = 1;
        this.context = new CardLayoutListener(5);
        CardPresenter.activity = mContext;
    }

    public CardPresenter(androidx.fragment.app.FragmentActivity hostActivity) {
        super();
        this.viewType = 0;
        this.context = hostActivity;
    }

    public CardPresenter() {
        super();
        this.viewType = 2;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        DiskCacheStrategy cachePolicy = DiskCacheStrategy.AUTOMATIC;
        switch (this.viewType) {
            case 0: {
                PlaybackCardViewHolder playbackHolder = (PlaybackCardViewHolder) holder;
                PlaybackController playbackItem = (PlaybackController) item;
                playbackHolder.controller = playbackItem;
                // A title holding "CYRET" is split into two lines: the text before the first
                // marker goes to the title and the text after it to the second line; anything
                // after a second marker is dropped. If the title ends with the marker, the second
                // line is empty.
                if(playbackHolder.controller.getTitle().toString().contains("CYRET")) {
                    // The -1 limit keeps trailing empty strings, so index 1 exists even for a
                    // title such as "ACYRET", which splits into "A" and "".
                    String title = playbackHolder.controller.getTitle().toString().split("CYRET", -1)[0];
                    String secondLine = playbackHolder.controller.getTitle().toString().split("CYRET", -1)[1];
                    playbackHolder.titleView.setText(title);
                    playbackHolder.secondLineView.setText(secondLine);
                    playbackHolder.secondLineView.setVisibility(View.VISIBLE);
                }
                else {
                    playbackHolder.titleView.setText(playbackHolder.controller.getTitle());
                    playbackHolder.secondLineView.setVisibility(View.GONE);
                }

                playbackHolder.subtitleView.setText(playbackHolder.controller.getSubtitle()
);
                break;
            }
            case 1: {
                PodcastViewHolder podcastHolder = (PodcastViewHolder) holder;
                PodcastResultModel podcast = (PodcastResultModel) item;
                // The podcast is stored on the holder before use because the click listener and
                // the poster lookups below read it from there.
                podcastHolder.podcast = podcast;
                ((BaseCardView) podcastHolder.view).setOnClickListener(new DialogDismissListener(podcast, 1));
                // Placeholder shows until the load finishes or if no load starts; disk caching
                // uses AUTOMATIC for every card type.
                RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions().placeholder(2131231065)).diskCacheStrategy(cachePolicy);
                try {
                    // An empty poster path falls back to the style's default poster; with no
                    // WelveTro style the image is left as the placeholder.
                    if (podcastHolder.podcast.getPosterPath().equalsIgnoreCase("")) {
                        if (SplashActivity.mStyleModel.getWelveTro() != null && CardPresenter.activity.isActivityRunning) {
                            ImageLoader.loadImage(CardPresenter.activity, SplashActivity.mStyleModel.getWelveTro().getDefault_poster(), DrawableTransitionOptions.withCrossFade(), options, podcastHolder.posterView);
                            break;
                        }
                        break;
                    }
                    // Podcast posters join the CDN prefix and path with no size segment, unlike
                    // the poster cards below.
                    if(CardPresenter.activity.isActivityRunning) {
                        ImageLoader.loadImage(CardPresenter.activity, podcastHolder.podcast.getPosterCDN() + (podcastHolder.podcast.getPosterPath()), DrawableTransitionOptions.withCrossFade(), options, podcastHolder.posterView);
                    }
                    break;
                } catch(Exception e) {
                    AppLogger.logException(e);
                    CrashReporter.report(((Throwable)e));
                    break;
                }
            }
            default: {
                // The default branch uses a different placeholder from podcasts, and the same
                // options serve both item kinds below.
                RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions().placeholder(2131231118)).diskCacheStrategy(cachePolicy);
                if(item instanceof YondooResultModel) {
                    PosterCardViewHolder yondooHolder = (PosterCardViewHolder) holder;
                    yondooHolder.yondooResult = (YondooResultModel) item;
                    if (yondooHolder.yondooResult.getPosterPath().equalsIgnoreCase("")) {
                        try {
                            if (SplashActivity.mStyleModel.getWelveTro() != null && CardPresenter.yondooActivity.isActivityRunning) {
                                ImageLoader.loadImage(CardPresenter.yondooActivity, SplashActivity.mStyleModel.getWelveTro().getDefault_poster(), DrawableTransitionOptions.withCrossFade(), options, yondooHolder.posterView);
                            }

                        } catch (Exception e) {
                            AppLogger.logException(((Throwable) e));
                            CrashReporter.report(((Throwable) e));
                        }
                    } else {
                        try {
                            if(CardPresenter.yondooActivity.isActivityRunning) {
                                // URL is CDN + "/t/p/w780" + path, so a CDN of "A" and a path of
                                // "/p.jpg" load "A/t/p/w780/p.jpg".
                                ImageLoader.loadImage(CardPresenter.yondooActivity, yondooHolder.yondooResult.getPosterCDN() + "/t/p/w780" + (yondooHolder.yondooResult.getPosterPath()), DrawableTransitionOptions.withCrossFade(), options, yondooHolder.posterView);
                            }
                        } catch (Exception e) {
                            AppLogger.logException(((Throwable) e));
                            CrashReporter.report(((Throwable) e));
                        }
                    }
                }

                // Tested separately rather than as an else, so an item of neither class binds no
                // poster yet still gets the background and listeners below.
                if(item instanceof SearchResult) {
                    PosterCardViewHolder searchHolder = (PosterCardViewHolder) holder;
                    searchHolder.searchResult = (SearchResult) item;
                    try {
                        if (searchHolder.searchResult.getPosterPath().equalsIgnoreCase("")) {
                            if (SplashActivity.mStyleModel.getWelveTro() != null && CardPresenter.yondooActivity.isActivityRunning) {
                                ImageLoader.loadImage(CardPresenter.yondooActivity, SplashActivity.mStyleModel.getWelveTro().getDefault_poster(), DrawableTransitionOptions.withCrossFade(), options, searchHolder.posterView);
                            }
                        } else {
                            if(CardPresenter.yondooActivity.isActivityRunning) {
                                ImageLoader.loadImage(CardPresenter.yondooActivity, searchHolder.searchResult.getPosterCDN() + "/t/p/w780" + (searchHolder.searchResult.getPosterPath()), DrawableTransitionOptions.withCrossFade(), options, searchHolder.posterView);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.logException(((Throwable) e));
                        CrashReporter.report(((Throwable) e));
                    }
                }
                ((PosterCardViewHolder)holder).posterView.setBackgroundColor(CardPresenter.yondooActivity.getResources().getColor(2131099734, CardPresenter.yondooActivity.getTheme()));
                ((PosterCardViewHolder)holder).posterView.setOnFocusChangeListener(new FocusListener(11, this, holder));
                ((PosterCardViewHolder)holder).posterView.setOnClickListener(new CardClickListener(holder, 0));
                break;
            }
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                // Uses the stored FragmentActivity as the Context, so this branch needs the
                // FragmentActivity constructor.
                BaseCardView cardView = new BaseCardView(((Context) this.context), null, 2132017727);
                cardView.addView(LayoutInflater.from(((Context) this.context)).inflate(2131624057, null));
                return new PlaybackCardViewHolder(cardView);
            }
            case 1: {
                // The card view is built against the static activity, not the context field, which
                // holds a listener for this type.
                ItemView mItemView = new ItemView(this, CardPresenter.activity);
                mItemView.setClickable(true);
                mItemView.setFocusable(true);
                mItemView.addView(LayoutInflater.from(CardPresenter.activity).inflate(2131624065, null));
                // Starts every new card in the unfocused look: resource background color and any
                // video preview stopped; with no parent yet, no grid task is posted.
                this.updateRowFocus(mItemView, false);
                // The CardLayoutListener made in the MasterActivity constructor is shared by every
                // card this presenter creates.
                mItemView.addOnLayoutChangeListener((CardLayoutListener)this.context);
                return new PodcastViewHolder(mItemView);
            }
            default: {
                BaseCardView cardView = new BaseCardView(CardPresenter.yondooActivity, null, 2132017727);
                cardView.addView(LayoutInflater.from(CardPresenter.yondooActivity).inflate(2131624063, null));
                // A fixed dark color is set at creation; each bind later overrides the poster
                // view's color from a resource.
                cardView.setBackgroundColor(Color.parseColor("#121212"));
                return new PosterCardViewHolder(cardView);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        switch (this.viewType) {

        }
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        switch (this.viewType) {

        }
    }

    private void onBindRowA(Presenter.ViewHolder viewHolder) {
    }

    private void onBindRowB(Presenter.ViewHolder viewHolder) {
    }

    private void onBindRowC(Presenter.ViewHolder viewHolder) {
    }

    private void onBindRowD(Presenter.ViewHolder viewHolder) {
    }

    private void onBindRowE(Presenter.ViewHolder viewHolder) {
    }

    private void onBindRowF(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Applies or removes focus styling on a podcast card: first it posts a GridFocusTask to the
     * enclosing HorizontalGridView if there is one, then it sets the background and either zooms
     * the card or stops any video preview.
     */
    public void updateRowFocus(ItemView itemView, boolean isFocused) {
        HorizontalGridView parentGrid = (HorizontalGridView) ((HorizontalGridView)itemView.getParent());
        if(parentGrid != null) {
            // post defers the grid update to a later turn of the UI thread's queue instead of
            // running it inside the current focus callback.
            parentGrid.post(new GridFocusTask(parentGrid, isFocused, 4));
        }

        if (isFocused) {
            // No style model at all falls back to the resource color; a model whose body is null
            // does the same.
            if (SplashActivity.mStyleModel != null) {
                // Without globals the focus color is left unchanged
                if (SplashActivity.mStyleModel.getGlobals() != null) {
                    StyleBody styleWelvetro = SplashActivity.mStyleModel.getGlobals().getBody();
                    if (styleWelvetro != null) {
                        // The style's focus color string is parsed via checkValueIsNull with
                        // "#ec7a08" as its second argument; an unparseable string makes parseColor
                        // throw.
                        itemView.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleWelvetro.getFocusColor(), "#ec7a08")));
                    } else {
                        itemView.setBackgroundColor(CardPresenter.activity.getResources().getColor(2131099720, CardPresenter.activity.getTheme()));
                    }
                }
            } else {
                itemView.setBackgroundColor(CardPresenter.activity.getResources().getColor(2131099720, CardPresenter.activity.getTheme()));
            }
            Animation animation = AnimationUtils.loadAnimation(CardPresenter.activity, R.anim.card_focus_zoom);
            itemView.startAnimation(animation);
            // Fill-after keeps the card at its zoomed end state once the animation completes
            // instead of snapping back.
            animation.setFillAfter(true);
        } else {
            itemView.setBackgroundColor(CardPresenter.activity.getResources().getColor(2131099734, CardPresenter.activity.getTheme()));
            boolean launching = MyApplication.launching;
            // Whichever franchise the provisioning model reports, a non-null
            // YFActivity.videoCardView has its preview stopped when a card loses focus.
            if (AppPrefs.getProvisioningModel(CardPresenter.activity).getFranchise().equalsIgnoreCase(Franchise.HOSPITALITY.franchise)) {
                if (YFActivity.videoCardView != null) {
                    YFActivity.videoCardView.stopPreview();
                }
            } else if (YFActivity.videoCardView != null) {
                YFActivity.videoCardView.stopPreview();
            }
        }
    }
}
