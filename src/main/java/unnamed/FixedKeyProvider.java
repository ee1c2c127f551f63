/*
 * Key provider that always yields the shared default decoder; equality and hash both follow that
 * one decoder, so all instances act as the same key.
 */
package unnamed;

public final class FixedKeyProvider implements Keyed {

    @Override
    public Decoder getKind() {
        return Tags.DEFAULT_DECODER;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FixedKeyProvider && Tags.DEFAULT_DECODER == ((Keyed) o).getKind();
    }

    @Override
    public int hashCode() {
        return Tags.DEFAULT_DECODER.hashCode();
    }
}
