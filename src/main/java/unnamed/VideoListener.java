/*
 * A single callback with no arguments that fires once a preview has finished.
 */
package unnamed;

/**
 * Told when a card preview has played to its end (PreviewCardView, via PlayerListenerAdapter).
 */
public interface VideoListener {
    void onVideoEnded();
}
