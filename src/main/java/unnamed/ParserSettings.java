/*
 * Holds an immutable set of settings built from a ParserSettingsBuilder. The constructor copies
 * most builder fields as they are, but makes enabled, rotation and priority consistent with each
 * other, filling whichever ones the builder left null. toBuilder copies the values back into a new
 * builder. equals and hashCode compare by value, with the payload bytes compared by content.
 * DEFAULT is built from an untouched builder in the static block.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ParserSettings {
    public static final ParserSettings DEFAULT;
    public final CharSequence label;
    public final CharSequence description;
    public final CharSequence summary;
    public final CharSequence hint;
    public final CharSequence caption;
    public final byte[] payload;
    public final Integer width;
    public final Integer height;
    public final Integer depth;
    public final Integer rotation;
    public final Boolean enabled;
    public final Integer limit;
    public final Integer maxCount;
    public final Integer minCount;
    public final Integer offset;
    public final Integer stride;
    public final Integer window;
    public final Integer padding;
    public final CharSequence prefix;
    public final CharSequence suffix;
    public final CharSequence mode;
    public final Integer level;
    public final Integer flags;
    public final CharSequence tag;
    public final CharSequence kind;
    public final Integer priority;
    public final FrozenList extras;

    static {
        ParserSettingsBuilder builder = new ParserSettingsBuilder();
        // An empty builder leaves enabled, rotation and priority all null, so the constructor
        // keeps them null for DEFAULT.
        DEFAULT = new ParserSettings(builder);
        CollectionHelper.listOf(0, 1, 2, 3, 4);
        CollectionHelper.listOf(5, 6, 8, 9, 10);
        CollectionHelper.listOf(11, 12, 13, 14, 15);
        CollectionHelper.listOf(16, 17, 18, 19, 20);
        CollectionHelper.listOf(21, 22, 23, 24, 25);
        CollectionHelper.listOf(26, 27, 28, 29, 30);
        CollectionHelper.listOf(31, 32, 33, 34, 1000);
    }

    /**
     * Derived values are resolved in locals first and stored only after all branches have run.
     * Builder inputs are never changed.
     */
    public ParserSettings(ParserSettingsBuilder builder) {
        int i;
        Boolean enabled2 = builder.enabled;
        Integer windowSize2 = builder.rotation;
        Integer accuracy2 = builder.priority;
        // An explicit enabled flag takes precedence, and rotation and priority are derived from
        // it. Only when enabled is null is it derived from rotation.
        if (enabled2 != null) {
            if (!enabled2.booleanValue()) {
                // Disabling always forces rotation to -1, the value that marks "off", whatever the
                // builder held.
                windowSize2 = -1;
            } else if (windowSize2 == null || windowSize2.intValue() == -1) {
                if (accuracy2 != null) {
                    // Priorities 1–19 and 31–35 map to rotation 1, and 21–25 map to 2–6.
                    // Everything else, including 0, 20 and 26–30, maps to 0. For example, priority
                    // 23 gives rotation 4.
                    switch (accuracy2.intValue()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                            i = 1;
                            break;
                        case 21:
                            i = 2;
                            break;
                        case 22:
                            i = 3;
                            break;
                        case 23:
                            i = 4;
                            break;
                        case 24:
                            i = 5;
                            break;
                        case 25:
                            i = 6;
                            break;
                        default:
                            i = 0;
                            break;
                    }
                    windowSize2 = Integer.valueOf(i);
                } else {
                    windowSize2 = 0;
                }
            }
        } else if (windowSize2 != null) {
            // With no explicit flag, the settings count as enabled unless rotation is -1.
            enabled2 = Boolean.valueOf(windowSize2.intValue() != -1);
            // A priority that is already set is kept. Only a missing one is filled from rotation.
            if (enabled2.booleanValue() && accuracy2 == null) {
                // This is roughly the reverse of the mapping above: rotation 1 gives priority 0,
                // 2–6 give 21–25, and any other rotation gives 20. For example, rotation 3 with no
                // priority gives enabled true and priority 22.
                switch (windowSize2.intValue()) {
                    case 1:
                        accuracy2 = 0;
                        break;
                    case 2:
                        accuracy2 = 21;
                        break;
                    case 3:
                        accuracy2 = 22;
                        break;
                    case 4:
                        accuracy2 = 23;
                        break;
                    case 5:
                        accuracy2 = 24;
                        break;
                    case 6:
                        accuracy2 = 25;
                        break;
                    default:
                        accuracy2 = 20;
                        break;
                }
            }
        }
        this.label = builder.label;
        this.description = builder.description;
        this.summary = builder.summary;
        this.hint = builder.hint;
        this.caption = builder.caption;
        this.payload = builder.payload;
        this.width = builder.width;
        this.height = builder.height;
        this.depth = builder.depth;
        // rotation, enabled and priority store the reconciled locals, not the raw builder values.
        this.rotation = windowSize2;
        this.enabled = enabled2;
        this.maxCount = builder.maxCount;
        this.limit = builder.maxCount;
        this.minCount = builder.minCount;
        this.offset = builder.offset;
        this.stride = builder.stride;
        this.window = builder.window;
        this.padding = builder.padding;
        this.prefix = builder.prefix;
        this.suffix = builder.suffix;
        this.mode = builder.mode;
        this.level = builder.level;
        this.flags = builder.flags;
        this.tag = builder.tag;
        this.kind = builder.kind;
        this.priority = accuracy2;
        this.extras = builder.extras;
    }

    /**
     * Copies the reconciled values. Building again from the result passes every branch above
     * unchanged, so the new object equals this one. The 0 argument selects a builder constructor
     * other than the one used for DEFAULT.
     */
    public final ParserSettingsBuilder toBuilder() {
        ParserSettingsBuilder builder = new ParserSettingsBuilder(0);
        builder.label = this.label;
        builder.description = this.description;
        builder.summary = this.summary;
        builder.hint = this.hint;
        builder.caption = this.caption;
        builder.payload = this.payload;
        builder.width = this.width;
        builder.height = this.height;
        builder.depth = this.depth;
        builder.rotation = this.rotation;
        builder.enabled = this.enabled;
        builder.maxCount = this.maxCount;
        builder.minCount = this.minCount;
        builder.offset = this.offset;
        builder.stride = this.stride;
        builder.window = this.window;
        builder.padding = this.padding;
        builder.prefix = this.prefix;
        builder.suffix = this.suffix;
        builder.mode = this.mode;
        builder.level = this.level;
        builder.flags = this.flags;
        builder.tag = this.tag;
        builder.kind = this.kind;
        builder.priority = this.priority;
        builder.extras = this.extras;
        return builder;
    }

    /**
     * Requires the exact same class. Fields compare with null-tolerant equality, and the payload
     * array compares by content.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ParserSettings interfaceConfidence = (ParserSettings) obj;
        return Objects.equals(this.label, interfaceConfidence.label) && Objects.equals(this.description, interfaceConfidence.description) && Objects.equals(this.summary, interfaceConfidence.summary) && Objects.equals(this.hint, interfaceConfidence.hint) && Objects.equals(this.caption, interfaceConfidence.caption) && Arrays.equals(this.payload, interfaceConfidence.payload) && Objects.equals(this.width, interfaceConfidence.width) && Objects.equals(this.height, interfaceConfidence.height) && Objects.equals(this.depth, interfaceConfidence.depth) && Objects.equals(this.rotation, interfaceConfidence.rotation) && Objects.equals(this.enabled, interfaceConfidence.enabled) && Objects.equals(this.maxCount, interfaceConfidence.maxCount) && Objects.equals(this.minCount, interfaceConfidence.minCount) && Objects.equals(this.offset, interfaceConfidence.offset) && Objects.equals(this.stride, interfaceConfidence.stride) && Objects.equals(this.window, interfaceConfidence.window) && Objects.equals(this.padding, interfaceConfidence.padding) && Objects.equals(this.prefix, interfaceConfidence.prefix) && Objects.equals(this.suffix, interfaceConfidence.suffix) && Objects.equals(this.mode, interfaceConfidence.mode) && Objects.equals(this.level, interfaceConfidence.level) && Objects.equals(this.flags, interfaceConfidence.flags) && Objects.equals(this.tag, interfaceConfidence.tag) && Objects.equals(this.kind, interfaceConfidence.kind) && Objects.equals(this.priority, interfaceConfidence.priority) && Objects.equals(this.extras, interfaceConfidence.extras);
    }

    @Override
    public final int hashCode() {
        // The null and Boolean.TRUE entries are constants, so they shift the hash the same way for
        // every instance and do not affect equality.
        Boolean size = null;
        // The payload is hashed by content, which matches Arrays.equals in equals. Two equal byte
        // arrays in separate objects therefore hash alike.
        Integer valueOf = Integer.valueOf(Arrays.hashCode(this.payload));
        Boolean boolean1 = Boolean.TRUE;
        return Objects.hash(this.label, this.description, this.summary, this.hint, size, size, this.caption, size, size, size, valueOf, this.width, size, this.height, this.depth, this.rotation, this.enabled, size, this.maxCount, this.minCount, this.offset, this.stride, this.window, this.padding, this.prefix, this.suffix, this.mode, this.level, this.flags, this.tag, size, this.kind, this.priority, boolean1, this.extras);
    }
}
