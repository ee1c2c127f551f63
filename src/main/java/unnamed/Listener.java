package unnamed;

/**
 * Listener whose only method is invoked with new updates.
 */
public interface Listener {

    /**
     * Called with a new update.
     *
     * @param update the update
     */
    void onUpdate(UpdateEvent update);
}
