/*
 * Describes one media track group together with each track's support level and selection flag. It
 * clones both arrays so later caller changes don't leak in, and equality and hashing cover the
 * group, the adaptive flag and both arrays.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class TrackGroupInfo {

  public final TrackGroup mediaTrackGroup;
  public final boolean adaptiveSupported;
  public final int[] trackSupport;
  public final boolean[] trackSelected;
  public final int length;
  public TrackGroupInfo(
      TrackGroup mediaTrackGroup,
      boolean adaptiveSupported,
      int[] trackSupport,
      boolean[] trackSelected) {
    length = mediaTrackGroup.length;
    // Each array must have exactly one entry per track, otherwise checkArgument throws
    // IllegalArgumentException.
    Assertions.checkArgument(length == trackSupport.length && length == trackSelected.length);
    this.mediaTrackGroup = mediaTrackGroup;
    // A single-track group is never marked adaptive, even when the caller asks for it.
    this.adaptiveSupported = adaptiveSupported && length > 1;
    this.trackSupport = trackSupport.clone();
    this.trackSelected = trackSelected.clone();
  }
  public Format getTrackFormat(int index) {
    return mediaTrackGroup.getFormat(index);
  }
  // Support level 4 always counts; level 3 only when the caller allows it.
  public boolean isTrackSupported(int trackIndex, boolean allowAdaptiveSelections) {
    // An index outside 0 to length - 1 throws ArrayIndexOutOfBoundsException.
    int trackSupport = this.trackSupport[trackIndex];
    return trackSupport == 4 || (allowAdaptiveSelections && trackSupport == 3);
  }
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TrackGroupInfo other = (TrackGroupInfo) o;
    return adaptiveSupported == other.adaptiveSupported
        && mediaTrackGroup.equals(other.mediaTrackGroup)
        && Arrays.equals(trackSupport, other.trackSupport)
        && Arrays.equals(trackSelected, other.trackSelected);
  }
  @Override
  public int hashCode() {
    // Mixes the same fields that equals compares, in the same order, so equal objects hash alike.
    int result = mediaTrackGroup.hashCode();
    result = 31 * result + (adaptiveSupported ? 1 : 0);
    result = 31 * result + Arrays.hashCode(trackSupport);
    result = 31 * result + Arrays.hashCode(trackSelected);
    return result;
  }
  static {
    // The returned strings are discarded, so these calls only run the radix conversion at class
    // load.
    Util.intToStringMaxRadix(0);
    Util.intToStringMaxRadix(1);
    Util.intToStringMaxRadix(3);
    Util.intToStringMaxRadix(4);
  }
}
