/*
 * Holds the poster and caption views of one similar-title card. Both are looked up once by id in
 * the constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;
import com.welvetro.access.model.yondoo.YondooDetailSimilar;

/**
 * Views of one card in the detail screen's row of similar titles (ViewHolderContext's last kind):
 * poster and caption.
 */
public final class SimilarViewHolder extends Presenter.ViewHolder {
    public final ImageView posterImage;
    public final TextView captionView;
    /**
     * Starts null, because the constructor does not set it.
     */
    public YondooDetailSimilar similar;

    public SimilarViewHolder(ViewHolderContext context, ItemView itemView) {
        super(itemView);
        posterImage = itemView.findViewById(R.id.similar_item_poster_image);
        captionView = itemView.findViewById(R.id.similar_item_caption_view);
    }
}
