/*
 * Holds the views of one recommended-item card for a leanback Presenter. The constructor looks up
 * the poster, title and subtitle views once and colours the card background. recommendation is not
 * assigned here.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.yondoo.YondooDetailRecommendation;

public final class RecommendationViewHolder extends Presenter.ViewHolder {

    public final ImageView posterImage;
    public final TextView subtitleView;
    public final TextView titleView;
    public YondooDetailRecommendation recommendation;

    public RecommendationViewHolder(ViewHolderContext context, ItemView itemView) {
        super(itemView);

        // The cast requires that this view be a LinearLayout; any other type throws
        // ClassCastException.
        View background = (LinearLayout) itemView.findViewById(R.id.recommended_item_background);
        // context.host must be a MasterActivity, or the cast throws.
        Context ctx = (MasterActivity) context.host;
        // Resolves the colour resource against the activity's theme, as the two-argument getColor
        // requires.
        background.setBackgroundColor(ctx.getResources().getColor(2131099744, ctx.getTheme()));

        posterImage = itemView.findViewById(R.id.recommended_item_poster_image);
        titleView = itemView.findViewById(R.id.recommended_item_title_view);
        subtitleView = itemView.findViewById(R.id.recommended_item_subtitle_view);
    }
}
