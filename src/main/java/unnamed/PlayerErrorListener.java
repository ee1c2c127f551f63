package unnamed;

/**
 * Type of PreviewCardView's error listener. On a player error PlayerListenerAdapter takes the card
 * from the CardCallback that VideoCardView sets and stops its preview.
 */
public interface PlayerErrorListener {
}
