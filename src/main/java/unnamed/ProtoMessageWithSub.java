/*
 * A protobuf-lite message with an int type and an optional nested sub-message whose presence is
 * tracked in bit 1 of bitField0. A shared default instance is registered when the class loads.
 * Builders and parsers come from it, and dispatch answers the base class's numbered requests.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzale;

public final class ProtoMessageWithSub extends AuthProtoMessage {
    private static final ProtoMessageWithSub DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER = null;
    private int bitField0 = 0;
    private int type = 0;
    private NestedProtoMessage subMessage;

    static {
        ProtoMessageWithSub protoMessageWithSub = new ProtoMessageWithSub();
        DEFAULT_INSTANCE = protoMessageWithSub;
        AuthProtoMessage.registerDefault(ProtoMessageWithSub.class, protoMessageWithSub);
    }

    public static ProtoMessageWithSub parse(ProtoInput input, ExtensionLookup registry) throws zzale {
        // Parsing starts from the shared default instance, so the class must be initialized before
        // the first parse.
        return (ProtoMessageWithSub) AuthProtoMessage.parseMessage(DEFAULT_INSTANCE, input, registry);
    }

    public static void setType(ProtoMessageWithSub protoMessageWithSub, int value) {
        // Sets the value without touching bitField0, so type has no presence bit.
        protoMessageWithSub.type = value;
    }

    public static void setSubMessage(ProtoMessageWithSub msg, NestedProtoMessage val) {
        msg.subMessage = val;
        // Setting the sub-message also marks it present by setting bit 1.
        msg.bitField0 |= 1;
    }

    public static ProtoMessageWithSubBuilder newBuilder() {
        return (ProtoMessageWithSubBuilder) DEFAULT_INSTANCE.makeBuilder();
    }

    @Override
    public final Object dispatch(int methodIndex) {
        // The request index is first translated through MessageMethodMap.map. The translated value
        // selects one of six results, and any other value throws NullPointerException.
        switch (MessageMethodMap.map[methodIndex - 1]) {
            case 1:
                return new ProtoMessageWithSub();
            case 2:
                return new ProtoMessageWithSubBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily with double-checked locking. Because PARSER is
                // volatile, a thread that reads it without the lock sees a fully built parser, and
                // only one is ever installed.
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageWithSub.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Never returns null: when no sub-message was set, the nested type's default instance is
     * returned.
     */
    public final NestedProtoMessage getSubMessage() {
        NestedProtoMessage defaultInstance = this.subMessage;
        return defaultInstance == null ? NestedProtoMessage.defaultInstance() : defaultInstance;
    }
}
