/*
 * Turns a click on an Up Next card into a playlist jump on the playback fragment that is currently
 * in the activity's fragment container.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.fragment.PlaybackVideoFragment;

/**
 * Clicks on the rows under the playlist player's controls: a movie card of "Up Next" plays that
 * movie (its position in the row is the playlist position, in shuffle order while shuffle is on).
 * The favourites label card plays nothing.
 */
public final class UpNextClickListener implements OnItemViewClickedListener {
    /**
     * Set from outside after construction; while it is null, every click is ignored.
     */
    public MasterActivity activity;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (!(item instanceof Movie) || activity == null) {
            return;
        }
        // Only a PlaybackVideoFragment owns the Up Next adapter and the controller, so any other
        // fragment in the container ends the click.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (!(fragment instanceof PlaybackVideoFragment)) {
            return;
        }
        PlaybackVideoFragment playbackFragment = (PlaybackVideoFragment) fragment;
        PlaybackController controller = playbackFragment.playbackPresenter;
        int position = playbackFragment.upNextAdapter.indexOf(item);
        // indexOf gives -1 for a card that is not in the adapter, and such a click plays nothing.
        if (position < 0) {
            return;
        }
        // currentIndex always takes the card's row position, in both modes.
        controller.currentIndex = position;
        // With shuffle on, the row position maps through shuffleOrder: with shuffleOrder [2, 0,
        // 1], clicking the first card plays playlist item 2.
        if (controller.playerModel.shuffleEnabled) {
            controller.playAt((Integer) controller.shuffleOrder.get(position));
        } else {
            controller.playAt(position);
        }
    }
}
