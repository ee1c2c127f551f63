/*
 * Leanback Presenter that builds and binds two kinds of focusable cards: tutorial cards that show
 * an Item's title, subtitle and poster, and result cards that show a YondooResultModel poster.
 * viewType picks the kind in every callback. The constructor stores its activity in one of two
 * static fields shared by all instances, so the most recently built presenter of each kind
 * supplies the context for inflation, images and colours. onCreateViewHolder inflates a card and
 * applies unfocused styling, and onBindViewHolder fills it and loads the poster through Glide. The
 * two setCardFocus methods change colour, padding and zoom as focus moves.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleTutorials;
import com.welvetro.access.model.style.StyleWelvetro;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.yondoo.YondooResultModel;
import com.welvetro.access.R;

public final class ItemAdapter2 extends Presenter {

    /**
     * Set once: 0 selects tutorial cards in create and bind, and any other value selects result
     * cards.
     */
    public final int viewType;
    public final View.OnLayoutChangeListener layoutListener;
    /**
     * This class only ever sets it to null. setCardFocus reads it as a TaskCallback and
     * setCardFocusWithStyle reads it as a CardFocusListener, so whatever callers store must match
     * the card kind or the cast throws.
     */
    public Object pendingData;
    /**
     * Static, and overwritten by every construction with a type other than 1; tutorial cards and
     * setCardFocus read it.
     */
    public static MasterActivity defaultActivity;
    /**
     * Static, and overwritten by every type-1 construction; result cards and setCardFocusWithStyle
     * read it.
     */
    public static MasterActivity cardActivity;

    public ItemAdapter2(MasterActivity activity, int type) {
        this.viewType = type;

        // Type 1 gets layout listener code 9 and fills cardActivity; every other type gets code 8
        // and fills defaultActivity.
        switch (type) {
            case 1:

                layoutListener = new CardLayoutListener(9);
                pendingData = null;
                cardActivity = activity;

                break;

            default:

                layoutListener = new CardLayoutListener(8);
                defaultActivity = activity;

                break;
        }

    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        DiskCacheStrategy c;

        switch (viewType) {
            case 0:

                c = DiskCacheStrategy.AUTOMATIC;

                // The holder must be the TutorialCardViewHolder created for viewType 0. The Item
                // also goes into the view tag, which setCardFocus reads back later.
                TutorialCardViewHolder itemHolder = (TutorialCardViewHolder) viewHolder;
                itemHolder.item = (Item) item;
                viewHolder.view.setTag(itemHolder.item);
                itemHolder.titleView.setText(itemHolder.item.getTitle());
                itemHolder.subtitleView.setText(itemHolder.item.getSubtitle());

                // A new ClickListenerWrapper around a TaggedAction for this holder is attached on
                // every bind.
                viewHolder.view.setOnClickListener(new ClickListenerWrapper(new TaggedAction(itemHolder, 18)));

                // Both branches use the default album cover as placeholder, with Glide's AUTOMATIC
                // disk caching.
                RequestOptions req = (RequestOptions) new RequestOptions().placeholder(R.drawable.poster_default_album_cover);

                req = (RequestOptions) req.diskCacheStrategy(c);

                try {
                    Item current = itemHolder.item;
                    // An empty poster skips loading, so the view keeps whatever image it already
                    // had. A null poster throws inside the try and is only logged.
                    if (!current.getPoster().equalsIgnoreCase("")) {
                        ImageLoader.loadWithStrategy(defaultActivity, itemHolder.item.getPoster(), DrawableTransitionOptions.withCrossFade(), req, itemHolder.posterView);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                break;
            default:

                c = DiskCacheStrategy.AUTOMATIC;

                ResultViewHolder resultHolder = (ResultViewHolder) viewHolder;
                // The holder must be a ResultViewHolder and the item a YondooResultModel, or the
                // casts throw.
                resultHolder.result = (YondooResultModel) item;

                BaseCardView cardView = (BaseCardView) viewHolder.view;

                viewHolder.view.setOnClickListener(new HolderClickListener(viewHolder, 1));
                viewHolder.view.setTag(resultHolder.result);

                // Result cards also get a key listener tied to this holder and card view.
                cardView.setOnKeyListener(new CardKeyListener(viewHolder, cardView));

                RequestOptions options = (RequestOptions) new RequestOptions().placeholder(R.drawable.poster_default_album_cover);

                options = (RequestOptions) options.diskCacheStrategy(c);

                try {
                    YondooResultModel current = resultHolder.result;
                    // An empty poster path falls back to the style model's default poster, loaded
                    // only when the WelveTro style exists. A null SplashActivity.mStyleModel
                    // throws here and is logged.
                    if (current.getPosterPath().equalsIgnoreCase("")) {
                        StyleWelvetro backup_styleWelveTro = SplashActivity.mStyleModel.getWelveTro();

                        if (backup_styleWelveTro != null) {
                            ImageLoader.load(cardActivity, backup_styleWelveTro.getDefault_poster(), null, options, resultHolder.posterView);
                        }
                    } else {
                        // The URL joins the CDN base, the fixed w780 segment and the path: base X
                        // with path /a.jpg gives X/t/p/w780/a.jpg.
                        ImageLoader.load(cardActivity, resultHolder.result.getPosterCDN() + "/t/p/w780" + resultHolder.result.getPosterPath(), null, options, resultHolder.posterView);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                break;
        }

    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (viewType) {
            case 0:

                // Tutorial cards use the two-argument ItemView constructor with defaultActivity;
                // result cards use the three-argument one with cardActivity.
                ItemView itemView = new ItemView(this, defaultActivity);

                itemView.setClickable(true);
                itemView.setFocusable(true);
                itemView.addView(LayoutInflater.from(defaultActivity).inflate(R.layout.view_item, null));

                // The view has no parent yet, so no grid task is posted. This call only sets the
                // unfocused background and stops any preview.
                setCardFocus(itemView, false);

                // The cast holds because the constructor stores a CardLayoutListener in both
                // branches.
                itemView.addOnLayoutChangeListener((CardLayoutListener) this.layoutListener);

                return new TutorialCardViewHolder(itemView);

            default:

                ItemView cardView = new ItemView(this, cardActivity, (byte) 0);

                cardView.setClickable(true);
                cardView.setFocusable(true);
                cardView.addView(LayoutInflater.from(cardActivity).inflate(R.layout.view_item_result, null));

                setCardFocusWithStyle(cardView, false);

                cardView.addOnLayoutChangeListener((CardLayoutListener) this.layoutListener);

                return new ResultViewHolder(cardView);
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Nothing to release for either card type.
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        // Nothing to do for either card type.
    }

    private void onAttachHolder(Presenter.ViewHolder viewHolder) {
    }

    private void onRecycleHolder(Presenter.ViewHolder viewHolder) {
    }

    private void onDetachHolder(Presenter.ViewHolder viewHolder) {
    }

    public void setCardFocus(ItemView decorationView, boolean gainFocus) {
        // getParent is null until the card is attached. Once set, it must be a HorizontalGridView
        // or the cast throws.
        HorizontalGridView listRowContainer = (HorizontalGridView) decorationView.getParent();

        if (listRowContainer != null) {
            // The grid task gets code 7 here and code 9 in setCardFocusWithStyle.
            listRowContainer.post(new GridFocusTask(listRowContainer, gainFocus, 7));
        }

        if (gainFocus) {
            TaskCallback presenterFocusChangedListeners = (TaskCallback) pendingData;
            // Callback type 2 notifies the rows fragment's detail view; any other type asks the
            // tutorial fragment to show the item. Both pass the Item that onBindViewHolder put in
            // the tag.
            if (presenterFocusChangedListeners != null && gainFocus) {

                int id = presenterFocusChangedListeners.type;
                Object holder = presenterFocusChangedListeners.target;
                switch (id) {
                    case 2:
                        ((TutorialsRowsFragment) ((TextWatcherHolder) holder).secondary).detailView.notifyItem((Item) decorationView.getTag());
                        break;
                    default:
                        ((TutorialFragment) ((RendererHolder) holder).owner).showItem((Item) decorationView.getTag());
                        break;
                }
            }

            // 항목 배경 설정
            if (SplashActivity.mStyleModel != null) {
                // When the style model has no globals, no background is set at all. Otherwise the
                // tutorials style gives the border colour, with #ec7a08 as fallback through
                // checkValueIsNull; without that style, focusBgPlaying is used.
                if (SplashActivity.mStyleModel.getGlobals() != null) {
                    StyleTutorials styleTutorials = SplashActivity.mStyleModel.getTutorials();

                    if (styleTutorials != null) {
                        decorationView.setBackgroundColor(
                                Color.parseColor(
                                        MasterActivity.checkValueIsNull(styleTutorials.getPosterFocusBorderColor(), "#ec7a08")
                                )
                        );
                    } else {
                        decorationView.setBackgroundColor(defaultActivity.getResources().getColor(R.color.focusBgPlaying, defaultActivity.getTheme()));
                    }

                    if (styleTutorials != null && styleTutorials.getPosterFocusBorderWidth() != null) {
                        // Keeps only the first token and strips px, so "3px solid" gives padding 3
                        // on every side; a null width sets no padding.
                        String number = styleTutorials.getPosterFocusBorderWidth().split(" ")[0].replace("px", "");
                        try {
                            int numberInt = Integer.parseInt(number);

                            decorationView.setPadding(numberInt, numberInt, numberInt, numberInt);
                        } catch (NumberFormatException e) {
                            // A width whose first token is not a number, such as "thin", leaves
                            // the padding as it was.
                            AppLogger.logException(e);
                        }
                    }
                }
            } else {
                decorationView.setBackgroundColor(defaultActivity.getResources().getColor(R.color.focusBgPlaying, defaultActivity.getTheme()));
            }


            // 줌 애니메이션
            Animation animZoomIn = AnimationUtils.loadAnimation(defaultActivity, R.anim.zoom_in);
            decorationView.startAnimation(animZoomIn);
            // setFillAfter keeps the card at its zoomed size once the animation ends.
            animZoomIn.setFillAfter(true);

        } else {
            // Losing focus restores the default colour and stops the shared static video preview;
            // padding set on focus is not reset here.
            decorationView.setBackgroundColor(defaultActivity.getResources().getColor(R.color.focusBgDefault, defaultActivity.getTheme()));

            if (YFActivity.videoCardView != null) {
                YFActivity.videoCardView.stopPreview();
            }
        }
    }

    public void setCardFocusWithStyle(ItemView imageCardViewWithStyle, boolean gainFocus) {
        HorizontalGridView listRowContainer = (HorizontalGridView) imageCardViewWithStyle.getParent();

        if (listRowContainer != null) {
            listRowContainer.post(new GridFocusTask(listRowContainer, gainFocus, 9));
        }

        if (gainFocus) {
            // Any CardFocusListener in pendingData is told about the focused card before styling.
            CardFocusListener cardFocusChangeListener = (CardFocusListener) pendingData;

            if (cardFocusChangeListener != null) {
                cardFocusChangeListener.onCardFocused(imageCardViewWithStyle);
            }

            // 항목 배경 설정
            if (SplashActivity.mStyleModel != null) {
                // Uses the focus colour of the globals body, with the same #ec7a08 fallback. A
                // null body falls back to focusBgPlaying, and null globals set no background.
                if (SplashActivity.mStyleModel.getGlobals() != null) {
                    StyleBody styleBody = SplashActivity.mStyleModel.getGlobals().getBody();

                    if (styleBody != null) {
                        imageCardViewWithStyle.setBackgroundColor(
                                Color.parseColor(
                                        MasterActivity.checkValueIsNull(styleBody.getFocusColor(), "#ec7a08")
                                )
                        );
                    } else {
                        imageCardViewWithStyle.setBackgroundColor(cardActivity.getResources().getColor(R.color.focusBgPlaying, cardActivity.getTheme()));
                    }
                }
            } else {
                imageCardViewWithStyle.setBackgroundColor(cardActivity.getResources().getColor(R.color.focusBgPlaying, cardActivity.getTheme()));
            }

            // 줌 애니메이션
            Animation animZoomIn = AnimationUtils.loadAnimation(cardActivity, R.anim.zoom_in);
            imageCardViewWithStyle.startAnimation(animZoomIn);
            animZoomIn.setFillAfter(true);

        } else {
            imageCardViewWithStyle.setBackgroundColor(cardActivity.getResources().getColor(R.color.focusBgDefault, cardActivity.getTheme()));

            if (YFActivity.videoCardView != null) {
                YFActivity.videoCardView.stopPreview();
            }
        }
    }

}
