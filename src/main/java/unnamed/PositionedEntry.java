/*
 * A BaseEntry that carries one fixed position index.
 */
package unnamed;

public final class PositionedEntry extends BaseEntry {
    public final int position;
    public PositionedEntry(int position) { this.position = position; }

}
