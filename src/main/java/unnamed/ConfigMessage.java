/*
 * Holds a message with a count, a name, a status number and a mode number, set through static
 * methods that write straight into a given instance. Method d dispatches on an index mapped
 * through pw6.a. It returns a new instance, a builder, an info object, the shared default
 * instance, a lazily created shared parser, or the byte 1. The static block must set the default
 * instance before newBuilder or d can use it.
 */
package unnamed;

public final class ConfigMessage extends ct5 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int count_;
    private String name_ = "";
    private int status_;
    private int mode_;
    private static volatile xt5 PARSER;

    public static void setCount(ConfigMessage message, int value) {
        message.count_ = value;
    }
    public static void setName(ConfigMessage message, String value) {
        // Calling getClass() throws NullPointerException for a null name, so null is refused
        // before the field changes.
        value.getClass();
        message.name_ = value;
    }
    public static void setStatus(ConfigMessage message, FieldType value) {
        // Only the enum's number is kept, not the enum itself.
        message.status_ = value.getNumber();
    }
    public static void setMode(ConfigMessage message, int value) {
        message.mode_ = Strings.getNumber(value);
    }
    public static qw6 newBuilder() {
        return (qw6)DEFAULT_INSTANCE.o();
    }

    @Override
    public final Object d(int protoMethod) {
        switch (pw6.a[protoMethod - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new qw6(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = new Object[]{"", "", "", ""};
                ConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new au5(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile field means concurrent callers all get
                // the same single parser.
                xt5 parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new at5();
                            PARSER = parser;
                        }
                    }
                    return parser;
                }

                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        ct5.j(ConfigMessage.class, instance);
    }
}
