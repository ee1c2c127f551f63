/*
 * Leanback view holder that finds the poster and title views once, when the card view is created,
 * and keeps the podcast last bound to it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;
import com.welvetro.access.model.podcast.PodcastResultModel;

/**
 * Podcast card of CardPresenter (card_podcast): the poster and title of one podcast result.
 */
public final class PodcastViewHolder extends Presenter.ViewHolder {
    public final ImageView posterView;
    public final TextView titleView;
    /**
     * Null until a presenter assigns it; the only field that changes after construction.
     */
    public PodcastResultModel podcast;

    public PodcastViewHolder(View view) {
        super(view);
        posterView = view.findViewById(R.id.card_image);
        titleView = view.findViewById(R.id.card_title);
    }
}
