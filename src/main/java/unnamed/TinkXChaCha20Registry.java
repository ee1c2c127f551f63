/*
 * Builds, at class load, static descriptors for Tink's XChaCha20-Poly1305 AEAD key type: the
 * key-to-primitive binding, the type URL, a format parser and a manager builder. CryptoRuntime
 * initialization runs before the URL descriptor.
 */
package unnamed;

public abstract class TinkXChaCha20Registry {

    public static final PrimitiveBinding keyTypeClasses;
    public static final KeyTypeInfo keyTypeUrl;

    public static final KeyFormatParser keyFormatParser;
    public static final KeyManagerBuilder keyManagerFactory;

    static {
        keyTypeClasses = new PrimitiveBinding(XChaChaPolyKey.class, AeadPrimitive.class);
        CryptoRuntime.ensureInitialized();
        keyTypeUrl = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", 2);
        keyFormatParser = new KeyFormatParser();
        keyManagerFactory = new KeyManagerBuilder(8);
    }
}
