/*
 * Cipher contract exposing its key bytes and IV size, and sealing input into a caller-supplied
 * output buffer.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface AeadCipher2 {
    byte[] getKeyBytes();

    int getIvSize();

    byte[] seal(byte[] iv, byte[] input, byte[] associatedData, int offset, byte[] output) throws GeneralSecurityException;
}
