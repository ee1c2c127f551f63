/*
 * Lite protocol message with one optional sub-message field whose presence is tracked by bit 0 of
 * bitField0. A static initializer creates a default instance and registers it. Parsing, builder
 * creation and every generic operation go through dynamicMethod, dispatched on that default
 * instance.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzale;

public final class ProtoMessage4 extends LiteMessage {
    private static final ProtoMessage4 defaultInstance;
    private static volatile MessageParser parser;
    private int bitField0;
    private NestedMessage subMessage;

    static {
        // Registration happens at class init, before parseFrom or newBuilder can use
        // defaultInstance.
        defaultInstance = new ProtoMessage4();
        LiteMessage.registerDefaultInstance(ProtoMessage4.class, defaultInstance);
    }

    public static ProtoMessage4 parseFrom(final CodedInput input, final ExtensionTable extensionRegistry) throws zzale {
        return (ProtoMessage4) LiteMessage.parseMessage(defaultInstance, input, extensionRegistry);
    }

    public NestedMessage getSubMessage() {
        final NestedMessage value = this.subMessage;
        // Never returns null: an unset field reads as NestedMessage's default instance.
        if (value == null) return NestedMessage.getDefaultInstance();
        return value;
    }

    public static void setSubMessage(final ProtoMessage4 instance, final NestedMessage value) {
        instance.subMessage = value;
        // Sets presence bit 1 alongside the value, so the field counts as set even when the value
        // equals the default.
        instance.bitField0 |= 1;
    }

    public static ProtoMessage4Builder newBuilder() {
        return (ProtoMessage4Builder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(final int method) {
        // method is 1-based; map[method - 1] turns it into a case number.
        switch (MethodSwitchMap.map[method - 1]) {
            case 1: {
                return new ProtoMessage4();
            }
            case 2: {
                return new ProtoMessage4Builder(defaultInstance);
            }
            case 3: {
                final Object[] objects = {"", ""};
                return new MessageSchemaInfo(defaultInstance, "", objects);
            }
            case 4: {
                return defaultInstance;
            }
            case 5: {
                // Double-checked lazy creation: the volatile read skips the lock once the parser
                // is published, and the second read inside the lock stops two threads from each
                // creating one.
                MessageParser result = parser;
                if (result == null) {
                    synchronized (ProtoMessage4.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new DefaultMessageParser();
                        }
                    }
                }
                return result;
            }
            case 6: {
                return (byte) 1;
            }
            default: {
                // throw null raises NullPointerException for any case that is not mapped.
                throw null;
            }
        }
    }
}
