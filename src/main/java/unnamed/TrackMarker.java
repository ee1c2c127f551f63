/*
 * Extends Marker without adding any members.
 */
package unnamed;

public interface TrackMarker extends Marker {
}
