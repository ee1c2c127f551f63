/*
 * Declares one flag value, built once at class load from a key, the FlagFactory holder and a fixed
 * long.
 */
package unnamed;

public final class StorageConsentFlags {
    public static final FlagValue storageConsentSupportVersion;

    static {
        LazyHolder lazyHolder = (LazyHolder) FlagFactory.instance.holder;
        storageConsentSupportVersion = new FlagValue("measurement.service.storage_consent_support_version", lazyHolder, 203600L);
    }
}
