/*
 * Subtype of Decoder that declares no members of its own.
 */
package unnamed;

public interface ExtendedHandle extends Decoder {
}
