/*
 * Marker state whose text form is the label Active.
 */
package unnamed;

public final class ActiveState implements StateMarker {

    public static final ActiveState instance = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
