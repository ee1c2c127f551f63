/*
 * A ListenerMarker with no members, for places that need a marker instance.
 */
package unnamed;

public final class EmptyListener implements ListenerMarker {
}
