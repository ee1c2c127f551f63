package unnamed;

import androidx.leanback.widget.PlaybackControlsRow;

public final class DurationCache extends PlaybackControlsRow.MultiAction {
    public DurationCache(long duration) {
        // The value is the action id (R.id.action_fast_forward), passed on to MultiAction.
        super((int) duration);
    }
}
