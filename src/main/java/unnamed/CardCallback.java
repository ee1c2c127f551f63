/*
 * Carries the VideoCardView and a kind number given at construction; both fields are final, so a
 * listener always refers to the same card.
 */
package unnamed;

import com.welvetro.access.videocard.VideoCardView;

/**
 * The error listener a VideoCardView hands to its PreviewCardView; it carries the card so a player
 * error can stop that card's preview.
 */
public final class CardCallback implements PlayerErrorListener {
    public final VideoCardView videoCard;
    public final int kind;

    public CardCallback(VideoCardView videoCard, int kind) {
        this.videoCard = videoCard;
        this.kind = kind;
    }
}
