/*
 * Holds an immutable rectangle from four float bounds plus four corner radii, each packed in a
 * long whose two float components are read by wh0.b and wh0.c. equals and hashCode cover all eight
 * fields, and toString collapses the radii when every corner matches.
 */
package unnamed;

public final class RoundRectShape {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        long radius = wh0.a;
        float x = wh0.b(radius);
        float y = wh0.c(radius);
        Float.floatToRawIntBits(x);
        Float.floatToRawIntBits(y);
    }

    public RoundRectShape(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching the
     * floatToIntBits values used in hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RoundRectShape)) {
            return false;
        } else {
            RoundRectShape roundRect = (RoundRectShape) other;
            if (Float.compare(this.left, roundRect.left) != 0) {
                return false;
            } else if (Float.compare(this.top, roundRect.top) != 0) {
                return false;
            } else if (Float.compare(this.right, roundRect.right) != 0) {
                return false;
            } else if (Float.compare(this.bottom, roundRect.bottom) != 0) {
                return false;
            } else if (!wh0.a(this.topLeftRadius, roundRect.topLeftRadius)) {
                return false;
            } else if (!wh0.a(this.topRightRadius, roundRect.topRightRadius)) {
                return false;
            } else if (!wh0.a(this.bottomRightRadius, roundRect.bottomRightRadius)) {
                return false;
            } else {
                return wh0.a(this.bottomLeftRadius, roundRect.bottomLeftRadius);
            }
        }
    }

    public int hashCode() {
        // Each step multiplies by 31 and adds the next field; each long is folded into an int by
        // xoring its high and low 32 bits.
        int result = Float.floatToIntBits(this.left);
        result = result * 31 + Float.floatToIntBits(this.top);
        result = result * 31 + Float.floatToIntBits(this.right);
        result = result * 31 + Float.floatToIntBits(this.bottom);
        long value = this.topLeftRadius;
        result = result * 31 + (int) (value ^ value >>> 32);
        value = this.topRightRadius;
        result = result * 31 + (int) (value ^ value >>> 32);
        value = this.bottomRightRadius;
        result = result * 31 + (int) (value ^ value >>> 32);
        value = this.bottomLeftRadius;
        result = result * 31 + (int) (value ^ value >>> 32);
        return result;
    }

    public String toString() {
        String rect = wq1.u(this.left) + ", " + wq1.u(this.top) + ", " + wq1.u(this.right) + ", " + wq1.u(this.bottom);
        long topLeft = this.topLeftRadius;
        long topRight = this.topRightRadius;
        // This compares the top-left and top-right radii; together with the next two checks it
        // requires all four corners to match.
        boolean diagonalsEqual = wh0.a(topLeft, topRight);
        long bottomRight = this.bottomRightRadius;
        long bottomLeft = this.bottomLeftRadius;
        if (diagonalsEqual && wh0.a(topRight, bottomRight) && wh0.a(bottomRight, bottomLeft)) {
            // When all corners match and the two components are equal, one radius is printed;
            // otherwise both components of the top-left radius follow the bounds.
            return wh0.b(topLeft) == wh0.c(topLeft) ? "RoundRect(rect=" + rect + ", radius=" + wq1.u(wh0.b(topLeft)) + ')' : "RoundRect(rect=" + rect + "" + wq1.u(wh0.b(topLeft)) + "" + wq1.u(wh0.c(topLeft)) + ')';
        } else {
            // Differing corners are each printed through wh0.d.
            return "RoundRect(rect=" + rect + ", topLeft=" + wh0.d(topLeft) + ", topRight=" + wh0.d(topRight) + ", bottomRight=" + wh0.d(bottomRight) + ", bottomLeft=" + wh0.d(bottomLeft) + ')';
        }
    }
}
