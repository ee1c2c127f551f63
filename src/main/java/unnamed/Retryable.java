/*
 * A Decoder subtype that declares no members of its own.
 */
package unnamed;

public interface Retryable extends Decoder {}
