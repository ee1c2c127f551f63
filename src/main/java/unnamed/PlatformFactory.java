/*
 * Holds preset factories, each pairing a ProviderPolicy with its own engine source. The policy
 * type depends on the environment at the moment the factory is built.
 */
package unnamed;

public final class PlatformFactory {
    public final ProviderPolicy implementation;
    public static final PlatformFactory ARRAY_IMPL = new PlatformFactory(new ArrayEngineSource(16));
    public static final PlatformFactory CHAIN_IMPL = new PlatformFactory(new ChainEngineSource(16));
    public static final PlatformFactory HASH_IMPL;
    public static final PlatformFactory QUEUE_IMPL;
    public static final PlatformFactory TREE_IMPL;

    static {
        new PlatformFactory(new StackEngineSource(16));
        new PlatformFactory(new GraphEngineSource(17));
        TREE_IMPL = new PlatformFactory(new TreeEngineSource(16));
        HASH_IMPL = new PlatformFactory(new HashEngineSource(16));
        QUEUE_IMPL = new PlatformFactory(new QueueEngineSource(16));
    }

    // Picks the policy: restricted mode first, then Android's runtime, else the default.
    public PlatformFactory(EngineSource source) {
        // The vendor string is read only when restricted mode is off. A missing java.vendor
        // property falls to the default policy, since equals on the literal returns false for
        // null.
        if (PolicyCheck.isRestricted()) {
            this.implementation = new RestrictedPolicy(source);
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            this.implementation = new AndroidPolicy(source);
        } else {
            this.implementation = new DefaultPolicy(source);
        }

    }
}
