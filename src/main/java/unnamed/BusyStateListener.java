/*
 * A single callback; the host reacts to each change of the busy state.
 */
package unnamed;

/**
 * Host told whether its card rows are active, so D-pad left from a card opens the menu.
 */
public interface BusyStateListener {
    void setBusy(boolean busy);
}
