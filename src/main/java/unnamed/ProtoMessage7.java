/*
 * Protobuf-lite message type. Its h method answers numbered requests: 1 gives the byte 1, 3 gives
 * the message info built on DEFAULT_INSTANCE, 4 a new instance, 5 an ImmutableWrapper, and 6 the
 * default instance. Any other value throws.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessageLite {

    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private int size;
    private int count;
    private int limit;

    private NestedMessage nestedMessage;

    static {
        ProtoMessage7 defaultInstance = new ProtoMessage7();
        DEFAULT_INSTANCE = defaultInstance;
        // Passes the class and its default instance to GeneratedMessageLite.e once, at class load.
        GeneratedMessageLite.e(ProtoMessage7.class, defaultInstance);
    }

    @Override
    public final Object h(int i, GeneratedMessageLite obj) {
        // Subtracting one maps i onto the checked values 0, 2, 3, 4 and 5. For example, i = 4
        // gives i2 = 3 and returns a new ProtoMessage7, while i = 2 gives i2 = 1 and reaches throw
        // null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ImmutableWrapper(DEFAULT_INSTANCE);
                }
                return new ProtoMessage7();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoDefaults.VERIFIER, "", ""});
        }
        return (byte) 1;
    }
}
