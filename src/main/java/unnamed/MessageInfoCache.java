/*
 * Builds and memoises a TypeSchema for each class on first request, shared across threads through
 * the INSTANCE singleton. The TypeInfo returned by the factory's InfoSource decides which kind of
 * schema is built. ConcurrentHashMap.putIfAbsent settles races between threads building the same
 * entry.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Caches one schema per message class. */
public final class MessageInfoCache {
  public static final MessageInfoCache INSTANCE = new MessageInfoCache();

  public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
  public final FactoryHolder factory = new FactoryHolder(3);

  public final TypeSchema messageInfoFor(Class clazz) {
    ConcurrentHashMap cache = this.cache;
    Object cached = cache.get(clazz);
    if (cached == null) {
      FactoryHolder factory = this.factory;
      FieldHandler fieldHandler = SchemaDefaults.FIELD_HANDLER;
      if (!GeneratedBase.class.isAssignableFrom(clazz)) {
        int runtimeLevel = RuntimeConfig.LEVEL;
      }
      TypeInfo info = ((InfoSource) factory.delegate).infoFor(clazz);
      TypeSchema messageInfo;
      // Bit 2 of flags clear gives a field-based schema, with the default extra handler unless
      // kind() is 2. Bit 2 set gives a FlaggedTypeSchema over the info's prototype.
      if ((info.flags & 2) != 2) {
        int runtimeLevel = RuntimeConfig.LEVEL;
        int instanceLevel = InstanceConfig.LEVEL;
        int listLevel = ListConfig.LEVEL;
        FieldHandler handler = SchemaDefaults.FIELD_HANDLER;
        ExtraHandler extraHandler = info.kind() - 1 != 1 ? HandlerDefaults.EXTRA_HANDLER : null;
        int mapLevel = MapConfig.LEVEL;
        messageInfo = FieldTypeSchema.create(info, handler, extraHandler);
      } else {
        int runtimeLevel = RuntimeConfig.LEVEL;
        FieldHandler handler = SchemaDefaults.FIELD_HANDLER;
        ExtraHandler extraHandler = HandlerDefaults.EXTRA_HANDLER;
        PrototypeMessage prototype = info.prototype;
        messageInfo = new FlaggedTypeSchema(handler, prototype);
      }
      // Two threads can build a schema for the same class at once; the first one stored wins, and
      // every caller returns it, discarding its own.
      TypeSchema prev = (TypeSchema) cache.putIfAbsent(clazz, messageInfo);
      if (prev != null) {
        return prev;
      }
      return messageInfo;
    }
    return (TypeSchema) cached;
  }
}
