/*
 * Immutable pair of an owner object and an int kind, with no behaviour of its own. Whoever reads
 * target must know from kind which type to cast it to.
 */
package unnamed;

/**
 * Listener holder an owner creates with itself and a kind, and that is read back through target
 * (ViewHolderContext reads the TextWatcherHolder of kind 9 from an app card's layoutListener).
 * PlaybackVideoFragment keeps one of kind 14 and SearchResultsController hands one of kind 20 to
 * its poster CardPresenter, which does not read it.
 */
public final class LoadErrorPolicy {
    public final Object target;
    public final int kind;

    public LoadErrorPolicy(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
