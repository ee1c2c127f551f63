/*
 * Holds the card view for one app tile in a Leanback row, looking up its image view once and
 * making it focusable both by key navigation and in touch mode.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.widget.ImageView;

import com.welvetro.access.R;

import com.welvetro.access.model.apps.ApplicationAppModel;

public final class AppImageViewHolder extends Presenter.ViewHolder
{
	public ApplicationAppModel appModel;
	public final ImageView imageView;

	public AppImageViewHolder(ItemView foundView)
	{
		super(foundView);

		imageView = foundView.findViewById(R.id.imageView);
		imageView.setFocusable(true);
		imageView.setFocusableInTouchMode(true);
	}
}
