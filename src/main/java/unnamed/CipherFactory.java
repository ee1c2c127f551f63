/*
 * Declares a way to get an object for a transformation and a provider; it may fail with algorithm
 * or padding exceptions.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory {
    Object getInstance(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
