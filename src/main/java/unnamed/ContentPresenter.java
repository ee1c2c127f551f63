/*
 * Builds and binds focusable Leanback cards in one of two modes fixed by the constructor. Mode 0
 * shows channel cards with a logo, the poster, title and time of the event airing now, and a
 * status label when the channel sits in any of MultiPlayerActivity's four player slots. Mode 1
 * shows cast cards with a profile image, name and character. onCreateViewHolder inflates a layout
 * and applies the unfocused style, onBindViewHolder fills the holder and attaches click and key
 * listeners, and applyFocusStyle or applyMovieFocusStyle restyle a card when its focus changes.
 * Styling also reads the shared SplashActivity.mStyleModel.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleCastMoreInfo;
import com.welvetro.access.model.style.StyleMovieMoreInfo;
import com.welvetro.access.model.yondoo.YondooDetailCast;
import com.welvetro.access.multiplayer.MultiPlayerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ContentPresenter extends Presenter {
    public final MasterActivity activity;
    /**
     * 0 selects channel cards and 1 cast cards; the create and bind switches send any value other
     * than 0 to the cast branch, while the unbind and attach switches match 1 explicitly.
     */
    public final int mode;
    /**
     * Added to every created card as a layout-change listener; the channel constructor builds it
     * with code 0 and the cast constructor with code 2.
     */
    public final View.OnLayoutChangeListener focusListener;
    /**
     * A FragmentActivity in mode 0, used as the Context for inflation and image loading; a String
     * in mode 1, which the shown code stores but never reads.
     */
    public final Object host;
    /**
     * Set only by the cast constructor and placed in front of the profile path, so it stays null
     * in mode 0.
     */
    public Object imageBaseUrl;

    public ContentPresenter(final androidx.fragment.app.FragmentActivity host, final MasterActivity activity) {
        this.mode = 0;
        this.focusListener = new CardLayoutListener(0);
        this.host = host;
        this.activity = activity;
    }

    public ContentPresenter(final MasterActivity activity, final String host, final String imageBaseUrl) {
        super();
        this.mode = 1;
        this.focusListener = new CardLayoutListener(2);
        this.activity = activity;
        this.host = host;
        this.imageBaseUrl = imageBaseUrl;
    }

    /**
     * The four hooks below have empty bodies, so the unbind and attach callbacks that call them
     * change nothing.
     */
    private void onChannelViewAttached(final Presenter.ViewHolder baseViewHolder) {
    }

    private void onCastViewAttached(final Presenter.ViewHolder baseViewHolder) {
    }

    private void onChannelViewDetached(final Presenter.ViewHolder baseViewHolder) {
    }

    private void onCastViewDetached(final Presenter.ViewHolder baseViewHolder) {
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup) {
        switch (this.mode) {
            default: {
                final ItemView itemView = new ItemView(this, this.activity, (byte) 0);
                // Inflated with a null parent, so the root layout params are not resolved against
                // a parent; the result is added as the ItemView's child.
                itemView.addView(LayoutInflater.from((Context)this.activity).inflate(2131624058, (ViewGroup)null));
                // Runs before the card has a parent, so getParent() is null, no grid task is
                // posted and only the unfocused background colour is applied.
                this.applyMovieFocusStyle(itemView, false);
                itemView.addOnLayoutChangeListener(this.focusListener);
                itemView.setFocusable(true);
                return new CastCardViewHolder(this, itemView);
            }
            case 0: {
                final ItemView itemView = new ItemView(this, (Context)this.host);
                itemView.setFocusable(true);
                itemView.addView(LayoutInflater.from((Context)this.host).inflate(2131623992, (ViewGroup)null));
                itemView.addOnLayoutChangeListener(this.focusListener);
                // Runs after inflation so the looked-up text views exist; with no parent yet, only
                // the background and text sizes change.
                this.applyFocusStyle(itemView, false);
                return new ChannelCardViewHolder(itemView);
            }
        }
    }

    @Override
    public final void onBindViewHolder(final Presenter.ViewHolder baseViewHolder, final Object o) {
        switch (this.mode) {
            default: {
                ((CastCardViewHolder)baseViewHolder).cast = (YondooDetailCast)o;
                // Colours and fonts come from the shared style model; if it or its cast section is
                // missing, the layout's own styling stays. Both texts use the bottom text colour
                // with "#000000" as the fallback literal, and Color.parseColor throws
                // IllegalArgumentException for an unparsable value.
                if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getCastMoreInfo() != null) {
                    final StyleCastMoreInfo castMoreInfo = SplashActivity.mStyleModel.getCastMoreInfo();
                    if (castMoreInfo != null) {
                        ((CastCardViewHolder)baseViewHolder).nameText.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(castMoreInfo.getBottomTextColor(), "#000000")));
                        ((CastCardViewHolder)baseViewHolder).characterText.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(castMoreInfo.getBottomTextColor(), "#000000")));
                        this.activity.getCustomFont(((CastCardViewHolder) baseViewHolder).nameText, castMoreInfo.getBottomHeadingsFontFamily());
                        this.activity.getCustomFont(((CastCardViewHolder)baseViewHolder).characterText, castMoreInfo.getBottomHeadingsFontFamily());
                    }
                }
                // Placeholder drawable shown until the profile image arrives.
                final RequestOptions profileOptions = (RequestOptions) new RequestOptions().placeholder(2131231117);
                // The image is requested only while the activity reports itself running; otherwise
                // the view keeps what it showed before. URL example: base B and profile path
                // /p.jpg give B/t/p/w780/p.jpg.
                if (this.activity.isActivityRunning) {
                    ImageLoader.loadActivityImage(this.activity, this.imageBaseUrl + "/t/p/w780" + ((CastCardViewHolder)baseViewHolder).cast.getProfilePath(), DrawableTransitionOptions.withCrossFade(), profileOptions, ((CastCardViewHolder)baseViewHolder).profileImage);
                }
                // Both strings are URL-decoded as UTF-8, so "A%20B" and "A+B" both show as "A B".
                // A malformed escape such as "%G1" throws IllegalArgumentException, which this
                // catch does not handle. An encoding failure is logged and leaves both texts
                // unset.
                try {
                    ((CastCardViewHolder)baseViewHolder).nameText.setText((CharSequence)URLDecoder.decode(((CastCardViewHolder)baseViewHolder).cast.getName(), "UTF-8"));
                    ((CastCardViewHolder)baseViewHolder).characterText.setText((CharSequence)URLDecoder.decode(((CastCardViewHolder)baseViewHolder).cast.getCharacter(), "UTF-8"));
                }
                catch (UnsupportedEncodingException ex) {
                    AppLogger.logError(ex);
                }
                ((BaseCardView)baseViewHolder.view).setOnClickListener(new ViewHolderClickListener(1, this, baseViewHolder));
                return;
            }
            case 0: {
                final ChannelDataModel clickedChannel2 = (ChannelDataModel)o;
                // The logo URL is also kept as the card view's tag.
                final String channelLogoUrl = this.activity.getChannelLogoUrl(clickedChannel2);
                ((BaseCardView)((ChannelCardViewHolder)baseViewHolder).view).setTag(channelLogoUrl);
                final TextView completeText = ((ChannelCardViewHolder)baseViewHolder).statusText;
                final ImageView logoImage = ((ChannelCardViewHolder)baseViewHolder).logoImage;
                final ViewGroup.LayoutParams layoutParams = logoImage.getLayoutParams();
                // The logo size comes from two dimension resources and is written into the view's
                // existing layout params. The same pixel size is passed to Glide as the override,
                // so the decoded logo matches the view.
                layoutParams.width = (int)this.activity.getResources().getDimension(2131165454);
                layoutParams.height = (int)this.activity.getResources().getDimension(2131165453);
                // DiskCacheStrategy.AUTOMATIC lets Glide decide what to cache for each source; one
                // drawable serves as both placeholder and error image.
                final RequestOptions logoOptions = (RequestOptions)((RequestOptions)((RequestOptions)((RequestOptions)new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(2131231064)).override(layoutParams.width, layoutParams.height)).error(2131231064);
                // Loaded through the host FragmentActivity, whereas cast images go through the
                // activity.
                ImageLoader.loadImage((Context)this.host, channelLogoUrl, DrawableTransitionOptions.withCrossFade(), logoOptions, logoImage);
                final ImageView posterImage = ((ChannelCardViewHolder)baseViewHolder).posterImage;
                // Same options as the logo, except that there is no size override.
                final RequestOptions requestOptions = (RequestOptions)((RequestOptions)((RequestOptions)new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).placeholder(2131231064)).error(2131231064);
                // Looks up the event airing now. If none is found, the poster load below throws
                // and the error is logged, and the title is left empty.
                final ChannelEvent currentChannelEvent = ChannelRepository.getEventAt((int)clickedChannel2.getChannelId(), new Date().getTime());
                try {
                    ImageLoader.loadImage((Context)this.host, currentChannelEvent.getPoster(), DrawableTransitionOptions.withCrossFade(), requestOptions, posterImage);
                }
                catch (Exception ex2) {
                    AppLogger.logError(ex2);
                }
                // The label is hidden at the start of every bind, so a recycled card does not keep
                // an earlier match.
                completeText.setVisibility(View.GONE);
                completeText.setVisibility(View.GONE);

                // Each of the four player slots is checked on its own. A match in any slot shows
                // the label with one string resource, and further matches only set the same text
                // again. Example: a channel playing in slots 2 and 4 still shows a single label.
                // The badge below then copies the label's visibility.
                if (MultiPlayerActivity.player1Channel != null && clickedChannel2.getChannelId().equals(MultiPlayerActivity.player1Channel.getChannelId())) {
                    completeText.setVisibility(View.VISIBLE);
                    completeText.setText(2131951775);
                }
                if (MultiPlayerActivity.player2Channel != null && clickedChannel2.getChannelId().equals(MultiPlayerActivity.player2Channel.getChannelId())) {
                    completeText.setVisibility(View.VISIBLE);
                    completeText.setText(2131951775);
                }
                if (MultiPlayerActivity.player3Channel != null && clickedChannel2.getChannelId().equals(MultiPlayerActivity.player3Channel.getChannelId())) {
                    completeText.setVisibility(View.VISIBLE);
                    completeText.setText(2131951775);
                }
                if (MultiPlayerActivity.player4Channel != null && clickedChannel2.getChannelId().equals(MultiPlayerActivity.player4Channel.getChannelId())) {
                    completeText.setVisibility(View.VISIBLE);
                    completeText.setText(2131951775);
                }

                ((ChannelCardViewHolder)baseViewHolder).statusBadge.setVisibility(completeText.getVisibility());

                ((ChannelCardViewHolder)baseViewHolder).channelNameText.setText((CharSequence)clickedChannel2.getChannelName());
                ((ChannelCardViewHolder)baseViewHolder).channelNumberText.setText((CharSequence)String.valueOf(clickedChannel2.getChannelNumber()));
                ((ChannelCardViewHolder)baseViewHolder).titleText.setText((CharSequence)(currentChannelEvent != null ? currentChannelEvent.getTitle() : ""));
                // The time range is formatted in the default locale. HH is a 24-hour field while a
                // adds the AM/PM marker, so an event from 14:00 to 15:30 shows "14:00 PM - 15:30
                // PM". A missing event throws NullPointerException here, which is logged and
                // leaves the earlier time text in place.
                try {
                    final SimpleDateFormat display_format = new SimpleDateFormat("HH:mm a");
                    ((ChannelCardViewHolder)baseViewHolder).timeText.setText((CharSequence)(display_format.format(currentChannelEvent.getEventStart()) + " - " + display_format.format(currentChannelEvent.getEventEnd())));
                }
                catch (Exception ex3) {
                    AppLogger.logError(ex3);
                }
                ((BaseCardView)((ChannelCardViewHolder) baseViewHolder).view).setOnKeyListener(new KeyListener(this, 0));
                ((BaseCardView)((ChannelCardViewHolder)baseViewHolder).view).setOnClickListener(new ActionClickListener(0, this, clickedChannel2));
            }
        }
    }

    @Override
    public final void onUnbindViewHolder(final Presenter.ViewHolder baseViewHolder) {
        // Case 1 has no break and continues into case 0, so a cast card runs both hooks; every
        // hook called is empty.
        switch (this.mode) {
            case 1: {
                this.onCastViewAttached(baseViewHolder);
            }
            case 0: {
                this.onChannelViewAttached(baseViewHolder);
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(final Presenter.ViewHolder baseViewHolder) {
        // Same shape as unbind: mode 1 continues into case 0 and runs both detach hooks, each of
        // them empty.
        switch (this.mode) {
            case 1: {
                this.onCastViewDetached(baseViewHolder);
            }
            case 0: {
                this.onChannelViewDetached(baseViewHolder);
            }
        }
    }

    /**
     * Restyles a channel card, with b true meaning focused. When the card already sits in a
     * HorizontalGridView, a GridFocusTask with code 0 is posted, so it runs later on the UI
     * thread's queue rather than during this call.
     */
    public void applyFocusStyle(final ItemView itemView, final boolean b) {
        final HorizontalGridView horizontalGridView = (HorizontalGridView) itemView.getParent();
        if (horizontalGridView != null) {
            horizontalGridView.post((Runnable)new GridFocusTask(horizontalGridView, b, 0));
        }
        // The background drawable switches between two resources, one for focused and one for
        // unfocused.
        itemView.setBackgroundResource(b ? 2131231646 : 2131230866);
        final TextView textView = (TextView)itemView.findViewById(2131428576);
        // The label is retitled only while it is shown, so a label hidden for a channel outside
        // the player slots stays hidden. The unfocused text is the same string resource that
        // binding sets.
        if (textView != null && textView.isShown()) {
            textView.setText(b ? 2131952273 : 2131951775);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size from getDimensionPixelSize is
            // applied without scaling; each text view has its own pair of focused and unfocused
            // dimensions.
            textView.setTextSize(0, (float)this.activity.getResources().getDimensionPixelSize(b ? 2131165459 : 2131166778));
        }
        // Each lookup is null-checked, so a layout without one of these ids simply skips that
        // view.
        final TextView textView2 = (TextView)itemView.findViewById(2131427595);
        if (textView2 != null) {
            textView2.setTextSize(0, (float)this.activity.getResources().getDimensionPixelSize(b ? 2131165456 : 2131166775));
        }
        final TextView textView3 = (TextView)itemView.findViewById(2131427780);
        if (textView3 != null) {
            textView3.setTextSize(0, (float)this.activity.getResources().getDimensionPixelSize(b ? 2131165457 : 2131166776));
        }
        final TextView textView4 = (TextView)itemView.findViewById(2131427781);
        if (textView4 != null) {
            textView4.setTextSize(0, (float)this.activity.getResources().getDimensionPixelSize(b ? 2131165458 : 2131166777));
        }
        final TextView textView5 = (TextView)itemView.findViewById(2131427594);
        if (textView5 != null) {
            textView5.setTextSize(0, (float)this.activity.getResources().getDimensionPixelSize(b ? 2131165455 : 2131166774));
        }
    }

    /**
     * Focus style for cast cards. Grid posting works as in applyFocusStyle, but with code 2.
     */
    public void applyMovieFocusStyle(final ItemView itemView, final boolean b) {
        final HorizontalGridView horizontalGridView = (HorizontalGridView) itemView.getParent();
        if (horizontalGridView != null) {
            horizontalGridView.post((Runnable)new GridFocusTask(horizontalGridView, b, 2));
        }
        if (b) {
            // Focused background: with a style model whose globals, body and movie info are all
            // present, the card takes the focus colour (fallback "#ec7a08") and one child view
            // takes the background colour (fallback "#eeeeee"). With globals present but body or
            // movie info missing, it takes a colour resource. With globals absent, the background
            // is left as it was. With no style model, it takes the same colour resource.
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getGlobals() != null) {
                    final StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                    final StyleMovieMoreInfo movieMoreInfo = SplashActivity.mStyleModel.getMovieMoreInfo();
                    if (body != null && movieMoreInfo != null) {
                        itemView.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(movieMoreInfo.getBottomFocusColor(), "#ec7a08")));
                        itemView.findViewById(2131427560).setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(movieMoreInfo.getBottomBackgroundColor(), "#eeeeee")));
                    }
                    else {
                        itemView.setBackgroundColor(this.activity.getResources().getColor(2131099720, this.activity.getTheme()));
                    }
                }
            }
            else {
                itemView.setBackgroundColor(this.activity.getResources().getColor(2131099720, this.activity.getTheme()));
            }
            // The zoom animation starts on every focus gain, and fill-after keeps the card at the
            // end transform. Losing focus only changes the background colour.
            final Animation animation = AnimationUtils.loadAnimation((Context)this.activity, R.anim.card_focus_zoom);
            itemView.startAnimation(animation);
            animation.setFillAfter(true);
        }
        else {
            itemView.setBackgroundColor(this.activity.getResources().getColor(2131099734, this.activity.getTheme()));
        }
    }
}
