/*
 * Protobuf-lite style message with no declared fields. A shared default instance is registered
 * with LiteMessage, and dynamicMethod answers numbered requests with schema, instances, builder or
 * parser. A FieldMap holds entries looked up by name.
 */
package unnamed;

public final class ProtoLiteMessage extends LiteMessage {

    private static final ProtoLiteMessage defaultInstance;
    private static volatile MessageParser parser;

    private FieldMap unknownFields;

    public ProtoLiteMessage() {

        FieldMap unknownFields = FieldMap.emptyMap;
        this.unknownFields = unknownFields;
    }

    static {
        ProtoLiteMessage instance = new ProtoLiteMessage();
        defaultInstance = instance;
        LiteMessage.registerDefaultInstance(ProtoLiteMessage.class, instance);
    }

    public static ProtoLiteMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes start at 1: 1 returns byte 1, 2 throws, 3 gives the schema, 4 a new message, 5 a
        // builder, 6 the default instance and 7 the parser; any other code throws
        // NullPointerException.
        switch (method - 1) {
            case 0:

                return (byte) 1;
            case 1:
                throw null;
            case 2:

                Object[] objects = {"", FieldMapDefaults.defaultEntry};
                MessageSchemaInfo info = new MessageSchemaInfo(defaultInstance, "", objects);
                return info;
            case 3:
                return new ProtoLiteMessage();
            case 4:
                return new ProtoLiteMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser = ProtoLiteMessage.parser;
                // Double-checked locking; the volatile field makes the parser built inside the
                // lock visible to other threads.
                if (parser == null) {
                    synchronized (ProtoLiteMessage.class) {

                        parser = ProtoLiteMessage.parser;
                        if (parser == null) {
                            parser = new DefaultMessageParser(defaultInstance);
                            ProtoLiteMessage.parser = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    public final FieldValue findFieldByName(String fieldName, FieldValue fallback) {
        // null check
        fieldName.getClass();

        FieldMap fields = this.unknownFields;
        FieldValue result = (FieldValue) fields.get(fieldName);
        // A missing key and a key mapped to null both return fallback.
        if (result != null) return result;

        return fallback;
    }

    public final FieldMap freezeUnknownFields() {
        FieldMap fields = this.unknownFields;
        // Whenever the current map's mutable flag is false, a mutableCopy replaces it before being
        // returned, so later calls reuse that copy.
        if (!fields.mutable) {
            fields = fields.mutableCopy();
            this.unknownFields = fields;
        }
        return fields;
    }
}
