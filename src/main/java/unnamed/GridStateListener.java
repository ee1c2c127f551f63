package unnamed;

/**
 * Host told whether its card rows are active, so D-pad left from a card opens the side menu.
 */
public interface GridStateListener {
    /**
     * Single setter; the implementing host decides what an active grid changes.
     */
    void setGridActive(boolean active);
}
