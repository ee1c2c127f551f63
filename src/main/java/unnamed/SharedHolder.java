/*
 * Static slots for a current TrackGroupHolder and an empty one built from nulls.
 */
package unnamed;

public abstract class SharedHolder {
    public static TrackGroupHolder current;
    public static final TrackGroupHolder EMPTY = new TrackGroupHolder(null, null, null);
}
