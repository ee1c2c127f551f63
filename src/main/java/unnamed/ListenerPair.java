/*
 * Holds an object and an int index, both fixed at construction; the listener methods change no
 * state.
 */
package unnamed;

public final class ListenerPair {
    public final int index;
    public final Object value;

    public ListenerPair(Object obj, int i) {
        this.index = i;
        this.value = obj;
    }

    public final void attachListener(PlaybackController controller) {
    }

    public final void detachListener(PlaybackController controller) {
    }
}
