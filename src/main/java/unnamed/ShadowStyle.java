/*
 * Immutable shadow description made of a colour and an offset, each packed into a long, plus a
 * blur radius. Equality and hashing go through ColorValues, OffsetValues and LongHash instead of
 * comparing the raw longs.
 */
package unnamed;

public final class ShadowStyle {
    public static final int stable;
    public final float blurRadius;
    public final long color;
    public final long offset;

    public ShadowStyle(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    static {
        stable = 0;
        Preconditions2.colorOf(4278190080L);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShadowStyle)) {
            return false;
        }
        ShadowStyle shadowStyle = (ShadowStyle) obj;
        // The blur radius uses ==, so a NaN radius is equal only to the same instance, which the
        // identity check above catches.
        return ColorValues.colorsEqual(this.color, shadowStyle.color) && OffsetValues.offsetsEqual(this.offset, shadowStyle.offset) && this.blurRadius == shadowStyle.blurRadius;
    }

    public final int hashCode() {
        int i = ColorValues.stable;
        // Combined as (hash(color) × 31 + hash(offset)) × 31 + floatToIntBits(blurRadius).
        return Float.floatToIntBits(this.blurRadius) + ((OffsetValues.hashOffset(this.offset) + (LongHash.hashOf(this.color) * 31)) * 31);
    }

    public final String toString() {
        return "Shadow(color=" + ColorValues.describeColor(this.color) + ", offset=" + OffsetValues.describeOffset(this.offset) + ", blurRadius=" + this.blurRadius + ")";
    }
}
