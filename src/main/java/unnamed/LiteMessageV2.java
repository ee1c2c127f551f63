/*
 * A message type with no declared fields. It registers its default instance with the base class
 * when the class loads, and dispatch answers the base class's numbered requests.
 */
package unnamed;

public final class LiteMessageV2 extends ShadedProtoMessage {
    private static final LiteMessageV2 DEFAULT_INSTANCE;
    private int bitField0;
    private int bitField1;

    static {
        LiteMessageV2 lite = new LiteMessageV2();
        DEFAULT_INSTANCE = lite;
        ShadedProtoMessage.registerDefault(LiteMessageV2.class, lite);
    }

    @Override
    public final Object dispatch(int value, ShadedProtoMessage param) {
        // The request number is shifted to zero-based. 1 returns the byte 1, 3 returns schema
        // info, 4 a new instance, 5 a builder over the default, and 6 the default itself. 2 and
        // any unknown number throw NullPointerException.
        switch (value - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", ProtoDefaults.FIELD_INFO};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LiteMessageV2();
            case 4:
                return new LiteMessageV2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
