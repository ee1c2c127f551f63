/*
 * Holds a shared MapEntryHolder that pairs two STRING wire types with an empty default.
 */
package unnamed;

public abstract class StringDefaults {
    public static final MapEntryHolder DEFAULT_STRING = new MapEntryHolder(
            WireFieldType.STRING,
            WireFieldType.STRING,
            ""
    );
}
