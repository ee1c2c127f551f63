/*
 * A message class with a lazily used shared default instance, which the static block creates and
 * registers with rx6.e. Its two list fields start out as the same f07.e object.
 */
package unnamed;

/**
 * Protobuf-lite message.
 */
public final class ProtoMessage2
        extends rx6 {

    private static final ProtoMessage2 DEFAULT_INSTANCE;

    private int bitField0;

    private boolean active;

    private int version;

    private ey6 type1Items = f07.e;

    private ey6 type2Items = type1Items;

    static {
        DEFAULT_INSTANCE = new ProtoMessage2();
        rx6.e(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object h(int method, rx6 instance) {
        // The switch works on method minus one. A method of 1 returns byte 1, 3 returns an h07
        // schema object, 4 returns a new instance, 5 returns a builder over the default instance,
        // and 6 returns the default instance. Any other value throws.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                return new h07(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[]{
                        "",
                        "",
                        FieldNames.VERIFIER,
                        "",
                        "",
                        MessageType1.class,
                        "",
                        MessageType2.class
                    }
                );

            case 3:
                return new ProtoMessage2();

            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }
}
