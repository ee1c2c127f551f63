/*
 * Lite message holding one int. A default instance is registered with LiteMessage when the class
 * loads. dispatch answers the framework's per-operation requests: a new instance, a builder, the
 * schema info, the default instance or the shared parser.
 */
package unnamed;

public final class ProtoMessage3
extends LiteMessage {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int value;

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        LiteMessage.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    /**
     * Writes the field directly on the passed instance; any int is accepted.
     */
    public static void setValue(ProtoMessage3 protoMessage3, int value) {
        protoMessage3.value = value;
    }

    public static ProtoMessage3Builder newBuilder() {
        return (ProtoMessage3Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        // The operation code is shifted down by one to index MessageMethodMap, so code 0 throws
        // ArrayIndexOutOfBoundsException. Unmapped entries reach the default branch, where throw
        // null raises NullPointerException.
        switch (MessageMethodMap.ordinals[method - 1]) {
            default: {
                throw null;
            }
            case 6: {
                return (byte)1;
            }
            case 5: {
                // Double-checked locking: the volatile field is read once, then rechecked under
                // the class lock so racing first calls share one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 2: {
                return new ProtoMessage3Builder(DEFAULT_INSTANCE);
            }
            // Entry 1 falls through to create a fresh empty instance.
            case 1: 
        }
        return new ProtoMessage3();
    }

    public final int getValue() {
        return this.value;
    }
}
