package unnamed;

/**
 * Host asked to give focus back to the content shown.
 */
public interface FocusRestoreListener {
    /**
     * Single callback a host implements; the host decides which content takes focus.
     */
    void onRestoreFocus();
}
