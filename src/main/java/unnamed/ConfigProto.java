/*
 * A protobuf-lite style message with two int fields and a presence bit mask, registered as its
 * class's default instance at load. The static setters write a field and set its bit. h dispatches
 * on a method code and returns an initialized marker, message info, a new instance, a builder or
 * the shared default.
 */
package unnamed;

public final class ConfigProto extends GeneratedMessageLite {
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    /**
     * Presence bits: 1 marks mode_ as set, 2 marks value_.
     */
    private int bitField0_;
    private int value_;
    private int mode_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValue(ConfigProto configProto, int i) {
        configProto.bitField0_ |= 2;
        configProto.value_ = i;
    }

    public static void setMode(ConfigProto configProto, int i) {
        // Stores the argument minus one, so setMode(m, 1) stores 0 and still sets presence bit 1.
        configProto.mode_ = i - 1;
        configProto.bitField0_ |= 1;
    }

    @Override
    public final Object h(int i, GeneratedMessageLite message) {
        // Codes are shifted down by one. Code 1 returns byte 1, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the default. Code 2 and any unlisted code throw a
        // NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", "", ProtoDefaults.DEFAULT_FIELD, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigProto();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
