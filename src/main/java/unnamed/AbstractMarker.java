/*
 * Abstract base implementing Marker; it declares no members of its own.
 */
package unnamed;

public abstract class AbstractMarker implements Marker {
}
