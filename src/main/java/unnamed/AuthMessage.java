/*
 * Holds a version number, a byte payload and an optional config in the manner of a protobuf lite
 * message. Static setters change a given instance, while a shared default instance, registered at
 * class load, backs parsing, builders and the lazily created parser.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzale;

public final class AuthMessage extends ProtoMessage {
    private static final AuthMessage DEFAULT_INSTANCE;
    /**
     * volatile so the double-checked creation in invokeMethod hands other threads a fully built
     * parser.
     */
    private static volatile ProtoParser parser;
    // Presence bits of the optional fields; bit 0 marks a set config.
    private int presenceBits;
    private int version;
    /**
     * Starts as Bytes.EMPTY and setPayload rejects null, so getPayload never yields null.
     */
    private Bytes payload = Bytes.EMPTY;
    /**
     * Null until setConfig; getConfig then substitutes AuthConfig's default instance.
     */
    private AuthConfig config;

    static {
        AuthMessage authMessage = new AuthMessage();
        DEFAULT_INSTANCE = authMessage;
        ProtoMessage.registerDefaultInstance(AuthMessage.class, authMessage);
    }

    public static AuthMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoParser parser() {
        return (ProtoParser) DEFAULT_INSTANCE.invokeMethod(7);
    }

    public static AuthMessage parseFrom(Bytes bytes, ExtensionLookup extensions) throws zzale {
        return (AuthMessage) ProtoMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensions);
    }

    public static void clearVersion(AuthMessage authMessage) {
        authMessage.version = 0;
    }

    public static void setPayload(AuthMessage authMessage, LiteralBytes payload) {
        // Throws NullPointerException on a null payload before the field is assigned, leaving the
        // previous value in place.
        payload.getClass();
        authMessage.payload = payload;
    }

    public static void setConfig(AuthMessage authMessage, AuthConfig config) {
        authMessage.config = config;
        // Bit 0 records that a config was set, even one equal to the default.
        authMessage.presenceBits |= 1;
    }

    public static AuthMessageBuilder newBuilder() {
        return (AuthMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final Bytes getPayload() {
        return this.payload;
    }

    @Override
    public final Object invokeMethod(int method) {
        // Codes are 1-based and remapped through ProtoMethodSwitch.INDEX before a case is chosen;
        // a code of 0 would index -1 and throw.
        switch (ProtoMethodSwitch.INDEX[method - 1]) {
            case 1:
                return new AuthMessage();
            case 2:
                return new AuthMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", "", ""};
                AuthMessage authMessage = DEFAULT_INSTANCE;
                return new MessageInfo(authMessage, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Lazily created parser, double-checked under the class lock.
                ProtoParser result = parser;
                if (result == null) {
                    synchronized (AuthMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultProtoParser();
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                return (byte) 1;
            default:
                // Any unmapped case raises a NullPointerException.
                throw null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final AuthConfig getConfig() {
        AuthConfig current = this.config;
        return current == null ? AuthConfig.getDefaultInstance() : current;
    }
}
