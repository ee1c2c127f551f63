/*
 * Holds the three views of a cast card, looked up once by id in the constructor. It also holds the
 * presenter that built it and the cast member bound to it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;
import com.welvetro.access.model.yondoo.YondooDetailCast;

/**
 * Cast card of ContentPresenter (card_cast): profile image, name and character of one cast
 * member.
 */
public final class CastCardViewHolder extends Presenter.ViewHolder {
    public final ContentPresenter presenter;
    public final ImageView profileImage;
    public final TextView nameText;
    public final TextView characterText;
    /**
     * This is the only mutable field. The constructor does not set it, so it stays null until code
     * outside the constructor assigns it.
     */
    public YondooDetailCast cast;

    public CastCardViewHolder(ContentPresenter presenter, View view) {
        super(view);
        this.presenter = presenter;
        profileImage = view.findViewById(R.id.card_image);
        nameText = view.findViewById(R.id.cast_card_name);
        characterText = view.findViewById(R.id.cast_card_character);
    }
}
