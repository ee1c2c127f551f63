/*
 * Protobuf-lite message with a bit field, two string fields that default to empty, and a list
 * field that defaults to a shared empty list. The default instance is registered with the base
 * class when the class loads. h dispatches on an operation number: 1 returns the byte 1, 3 returns
 * schema info built over the default instance, 4 a new instance, 5 a wrapper around the default
 * instance and 6 the default instance itself.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessageLite {
    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();
    private int bitField;
    private String packageName_ = "";
    private String appId_ = "";
    private ProtoList rules_ = ProtoLists.EMPTY_LIST;

    static {
        GeneratedMessageLite.e(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object h(int n, GeneratedMessageLite object) {
        // Operation numbers are shifted down by one before dispatch. Number 2 and anything outside
        // 1 and 3 to 6 reach the default branch, whose throw null raises NullPointerException.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", MessageInfoRefs.LIST_ELEMENT};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ProtoMessage5();
            }
            case 4: {
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
