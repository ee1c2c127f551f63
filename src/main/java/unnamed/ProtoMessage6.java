/*
 * A protobuf-lite style message whose default instance is created and registered at class load.
 * dynamicMethod looks up a kind in MessageKindMap and returns a new instance, a builder, schema
 * info, the default instance, a lazily made parser or an initialization flag.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessage {
    private int bitField;
    private boolean enabled;
    private String name = "";
    private String version = "";
    private String tag = "";
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;

	@Override
	public final Object dynamicMethod(int method) {
        // method is 1-based, so kinds is indexed at method - 1.
        switch (MessageKindMap.kinds[method - 1]) {
            case 1:
                return new ProtoMessage6();
            case 2:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {
                    "",
                    "",
                    "",
                    "",
                    ""
                };
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    // Double-checked locking on the volatile PARSER means only one parser is
                    // published, even when several threads make the first call at once.
                    synchronized (ProtoMessage6.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            default:
                // Any unknown kind throws NullPointerException.
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage6();
        registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE);
    }
}
