/*
 * Playback control action whose id is the seek amount in milliseconds, cast to int.
 */
package unnamed;

import androidx.leanback.widget.PlaybackControlsRow;

public final class SeekBackAction extends PlaybackControlsRow.MultiAction {

  public SeekBackAction(long seekForwardAmountMs) {
    super((int) seekForwardAmountMs);
  }
}
