/*
 * After the other three fields are created in declaration order, the static block calls
 * InitGuard.ensureReady and only then builds the KeyTypeInfo for the AES-GCM-SIV type URL.
 */
package unnamed;

public abstract class AesGcmSivRegistry {
    public static final PrimitiveSpec keyTypeRegistry = new PrimitiveSpec(SivKey.class, AeadPrimitive.class);
    public static final ParametersFunction parametersFactory = new ParametersFunction(3);
    public static final KeyTypeInfo aesGcmSivKeyType;
    public static final KeyManagerEntry keyManager = new KeyManagerEntry();

    static {
        InitGuard.ensureReady();
        aesGcmSivKeyType = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.AesGcmSivKey", 2);
    }
}
