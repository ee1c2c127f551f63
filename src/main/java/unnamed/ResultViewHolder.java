/*
 * Holds the views of one poster card so the presenter binds a result without looking views up
 * again; posterView is found once in the constructor from card_image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;
import com.welvetro.access.model.yondoo.YondooResultModel;

/**
 * Free-movie card of ItemAdapter2 (view_item_result): the poster of one result.
 */
public final class ResultViewHolder extends Presenter.ViewHolder {
    public final ImageView posterView;
    /**
     * Left null until the presenter assigns the result the card shows.
     */
    public YondooResultModel result;

    public ResultViewHolder(View view) {
        super(view);
        posterView = view.findViewById(R.id.card_image);
    }
}
