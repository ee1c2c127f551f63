package unnamed;

import java.security.GeneralSecurityException;

/**
 * Decrypter implemented using a keyset: the first matching entry that
 * decrypts the ciphertext without error gives the result.
 */
public final class KeysetDecrypter implements Decrypter {
    public final KeysetPrimitives keyset;

    public KeysetDecrypter(KeysetPrimitives keyset) {
        this.keyset = keyset;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext) {
        // Candidates are tried in the order matching yields them. A GeneralSecurityException from
        // one entry moves on to the next.
        for (KeysetEntry entry : (Iterable<KeysetEntry>) this.keyset.matching(ciphertext)) {
            try {
                byte[] output = entry.primitive.decrypt(ciphertext);
                return output;
            } catch (GeneralSecurityException ignored) {
            }
        }

        // Reached only when no entry decrypted the ciphertext, including when none matched.
        SecurityErrors.fail("decryption failed");
        return null;
    }
}
