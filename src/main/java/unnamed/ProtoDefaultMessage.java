/*
 * A protocol-buffer-lite message whose single default instance is registered when the class loads.
 * The runtime drives it through dispatch, which returns, by method number, the initialization
 * marker, schema, new instances, a builder, the default instance or a lazily created parser. Two
 * getters map stored enum fields and return 1 in place of 0.
 */
package unnamed;

public final class ProtoDefaultMessage extends LiteMessage {
    private static final ProtoDefaultMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int bitFieldA;
    private int bitFieldB;

    static {
        ProtoDefaultMessage protoDefaultMessage = new ProtoDefaultMessage();
        DEFAULT_INSTANCE = protoDefaultMessage;
        LiteMessage.registerDefaultInstance(ProtoDefaultMessage.class, protoDefaultMessage);
    }

    @Override
    public final Object dispatch(int i) {
        // Method numbers start at 1; number 2 and any unknown number throw NullPointerException
        // through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumCheck.ANY, "", EnumCheck.ANY});
            case 3:
                return new ProtoDefaultMessage();
            case 4:
                return new ProtoDefaultMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // also sees a fully built parser, and only one parser is ever created.
                if (parser == null) {
                    synchronized (ProtoDefaultMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final int getPrimaryValue() {
        int value = ByteUtil.mapEnumNumber(this.bitFieldA);
        // Example: a mapped value of 0 is reported as 1, while 3 stays 3.
        return value == 0 ? 1 : value;
    }

    public final int getSecondaryValue() {
        int value = ByteUtil.mapEnumNumber(this.bitFieldB);
        return value == 0 ? 1 : value;
    }
}
