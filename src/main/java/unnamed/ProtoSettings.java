/*
 * Holds a settings message with a name, an enabled flag, a string value and a timestamp, on the
 * LiteMessage runtime. A static block creates the shared default instance and registers it, so it
 * exists before any builder or parser is requested. dynamicMethod answers the runtime's requests
 * by index, and each setter records in bitFlags which field it set.
 */
package unnamed;

public final class ProtoSettings extends LiteMessage {
    private String name = "";
    private boolean enabled;
    private String value = "";
    private long timestamp;
    private static final ProtoSettings DEFAULT_INSTANCE;

    private int bitFlags;

    static {
        ProtoSettings message = new ProtoSettings();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(ProtoSettings.class, message);
    }

    // Answers the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int method) {
        // Indices are shifted down by one, so method 7 reaches case 6 and gets the parser; indices
        // with no case fall to the throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", "", ""};
                ProtoSettings defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", fields);
            case 3:
                return new ProtoSettings();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                // The volatile PARSER is checked again under the class lock, so racing threads end
                // up with one shared DefaultParser.
                synchronized (ProtoSettings.class) {
                    MessageParser parser2 = PARSER;
                    if (parser2 == null) {
                        DefaultParser parserImpl = new DefaultParser(DEFAULT_INSTANCE);
                        PARSER = parserImpl;
                        return parserImpl;
                    } else {
                        return parser2;
                    }
                }
            default:
                throw null;
        }
    }
    private static volatile MessageParser PARSER;

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setName(String value) {
        // Bit 1 marks name, and enable, setValue and setTimestamp use bits 2, 4 and 8, so setting
        // all four gives 15.
        bitFlags |= 1;
        name = value;
    }

    public final void enable() {
        bitFlags |= 2;
        enabled = true;
    }

    public final void setValue(String value) {
        bitFlags |= 4;
        this.value = value;
    }

    public final void setTimestamp(long value) {
        bitFlags |= 8;
        timestamp = value;
    }

}
