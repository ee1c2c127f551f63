/*
 * A message type whose field list starts empty. The static initializer creates the shared default
 * instance and registers it with the base class, and dynamicMethod dispatches on an operation code
 * to return a marker byte, message layout info, a fresh instance, a builder, the shared default,
 * or a parser built on first use.
 */
package unnamed;

public final class ProtoMessage extends BaseMessage {
    private static final ProtoMessage defaultInstance;
    private static volatile MessageParser parser;
    private FieldList fields;

    static {
        BaseMessage.registerDefault(ProtoMessage.class, defaultInstance = new ProtoMessage());
    }

    public ProtoMessage() {
        this.fields = FieldLists.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int f) {
        // Codes are shifted down by one, so f = 1 returns byte 1, f = 4 a fresh instance and f = 7
        // the parser, while f = 2 has no case of its own.
        switch (f - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(ProtoMessage.defaultInstance, "", new Object[]{""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(ProtoMessage.defaultInstance);
            case 5:
                return ProtoMessage.defaultInstance;
            case 6:
                // parser is created lazily with double-checked locking
                MessageParser parser;
                if ((parser = ProtoMessage.parser) == null) {
                    synchronized (ProtoMessage.class) {
                        if ((parser = ProtoMessage.parser) == null) {
                            parser = new DefaultParser(ProtoMessage.defaultInstance);
                            // Publishing through the volatile field after construction lets the
                            // unsynchronized first read see a fully built parser.
                            ProtoMessage.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
