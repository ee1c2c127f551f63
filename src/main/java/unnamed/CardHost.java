/*
 * Presents Up Next cards, each an ItemView built with this presenter, and on bind fills in each
 * movie's title, favourite marker, poster and long-press listener. The popup fields are held here
 * for the presenter's whole lifetime, so all cards share one popup state. Unbinding drops the
 * poster and the listener, so a recycled card keeps nothing of its old movie.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleBody;

/**
 * Presenter of the movie cards in the playlist player's "Up Next" row (J8): poster, title and the
 * favourites marker of each Movie, focus styling through ItemView, and the long-press popup
 * (LongClickPopupListener) whose state lives here: the popup window, the 30-second hide runnable
 * and its handler, and the marker's highlight animation.
 */
public final class CardHost extends Presenter {
    public final MasterActivity activity;
    public final PlaybackController host;
    /**
     * A single instance, created with this presenter and the number 15, lasts as long as the
     * presenter because the field is final.
     */
    public final ActionRunnable hideRunnable;
    public final Animation highlightAnimation;
    /**
     * The constructor leaves handler and popupWindow null and popupShown false.
     */
    public Handler handler;
    public PopupWindow popupWindow;
    public boolean popupShown;

    public CardHost(MasterActivity activity, PlaybackController host) {
        this.activity = activity;
        this.host = host;
        this.hideRunnable = new ActionRunnable(this, 15);
        this.highlightAnimation = AnimationUtils.loadAnimation(activity, R.anim.blink);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemView card = new ItemView(this, activity);
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        card.addView(LayoutInflater.from(activity).inflate(R.layout.card_up_next, card, false));
        // New cards start with the unfocused background before any focus arrives.
        applyHostFocus(card, false);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Movie movie = (Movie) item;
        ItemView card = (ItemView) viewHolder.view;
        ((TextView) card.findViewById(R.id.card_title)).setText(movie.title);
        // INVISIBLE rather than GONE keeps the marker's space in the layout, so card contents do
        // not shift when it toggles.
        card.findViewById(R.id.text_overlay).setVisibility(host.isFavorite(movie) ? View.VISIBLE : View.INVISIBLE);
        RequestOptions options = (RequestOptions) new RequestOptions()
                .placeholder(R.drawable.placeholder_poster)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Posters are not loaded once the activity has stopped running; the placeholder appears
        // only for loads that actually start.
        if (activity.isActivityRunning) {
            ImageLoader.load(activity, movie.cardImgUrl, DrawableTransitionOptions.withCrossFade(), options,
                    (ImageView) card.findViewById(R.id.card_image));
        }
        // A new listener on every bind ties the long press to the movie the card currently shows.
        card.setOnLongClickListener(new LongClickPopupListener(this, movie, card));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((ImageView) viewHolder.view.findViewById(R.id.card_image)).setImageDrawable(null);
        viewHolder.view.setOnLongClickListener(null);
    }

    /**
     * Focused cards take the style's focus colour (default "#ec7a08"), the others the poster
     * background.
     */
    public void applyHostFocus(ItemView card, boolean selected) {
        // Unfocused cards take the poster background colour from resources, resolved against the
        // activity's theme.
        if (!selected) {
            card.setBackgroundColor(activity.getResources().getColor(R.color.poster_background, activity.getTheme()));
            return;
        }
        String focusColor = null;
        // Each link of the style chain is null-checked; any missing part leaves focusColor null,
        // so the default colour applies.
        if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getGlobals() != null) {
            StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
            if (body != null) {
                focusColor = body.getFocusColor();
            }
        }
        // The resulting colour must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        card.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(focusColor, "#ec7a08")));
    }
}
