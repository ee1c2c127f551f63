/*
 * Keeps a process-wide cache from class to Schema in a ConcurrentHashMap, building each entry
 * lazily on its first lookup through the analyzer's handler, which is cast to PlayerHolder.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry2 {
    public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final Analyzer cacheSource = new Analyzer(2);

    /* Returns the cached schema for the class, building and caching it on first use. */
    public final Schema schemaFor(Class cls) {
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        Object obj = concurrentHashMap.get(cls);
        if (obj == null) {
            Analyzer analyzer = this.cacheSource;
            analyzer.getClass();
            BaseMessage.class.isAssignableFrom(cls);
            SchemaInfo info = ((PlayerHolder) analyzer.handler).infoFor(cls);
            // Info with flag bit 2 set gets a CompactSchema over its prototype; all other info
            // goes through MessageSchemaFactory with an extension handler chosen by syntax.
            if (((info.flags & 2) == 2 ? 1 : 0) != 0) {
                MessagePrototype prototype = info.prototype;
                obj = new CompactSchema(prototype);
            } else {
                ExtensionHandler extensionHandler;
                // A syntax that maps to case 1 gets no extension handler, and every other syntax
                // gets ExtensionDefaults.instance.
                switch (SchemaSwitchMap.ordinals[StringUtils.ordinalOf(info.syntax())]) {
                    case 1:
                        extensionHandler = null;
                        break;
                    default:
                        extensionHandler = ExtensionDefaults.instance;
                        break;
                }
                obj = MessageSchemaFactory.create(info, extensionHandler);
            }
            byte[] bytes = SchemaConstants.emptyBytes;
            // Two threads that miss at the same time may both build a schema, but putIfAbsent
            // keeps the first one stored and both threads return it.
            Schema existing = (Schema) concurrentHashMap.putIfAbsent(cls, obj);
            return existing != null ? existing : (Schema) obj;
        }
        return (Schema) obj;
    }
}
