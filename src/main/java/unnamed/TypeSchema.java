/*
 * Abstract schema that encodes an entry through a writer and reports its field set and version;
 * NOOP is a shared NoopSchema instance.
 */
package unnamed;

import java.util.Set;

public abstract class TypeSchema {
    public static final NoopSchema NOOP = new NoopSchema();

    public abstract void encode(SchemaWriter writer, SchemaEntry entry);

    public abstract Set getFields();

    public abstract int getVersion();
}
