/*
 * Leanback view holder for a card; the constructor passes only the root view up and leaves the
 * three view fields null.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CardViewHolder extends Presenter.ViewHolder {
    public TextView titleView;
    public ImageView imageView;
    public View containerView;

    public CardViewHolder(View view) {
        super(view);
    }
}
