/*
 * Immutable value pairing a horizontal scale with a horizontal skew, compared by both fields and
 * printed with their values.
 */
package unnamed;

public final class TextGeometricTransform {
	public final float scaleX;
	public final float skewX;

	public TextGeometricTransform(float scaleX, float skewX) {
		this.scaleX = scaleX;
		this.skewX = skewX;
	}

	@Override
	public final int hashCode() {
		// Hash is 31 times the bit pattern of scaleX plus that of skewX, wrapping on int overflow.
		return Float.floatToIntBits(this.scaleX) * 31 + Float.floatToIntBits(this.skewX);
	}

	@Override
	public final String toString() {
		return "TextGeometricTransform(scaleX=" + this.scaleX + ", skewX=" + this.skewX + ")";
	}

	@Override
	public final boolean equals(Object o) {
		boolean result = true;
		if (this != o) {
			if (o instanceof TextGeometricTransform) {
				TextGeometricTransform other = (TextGeometricTransform)o;
				// Fields are compared with ==, so an instance holding NaN is equal only to itself
				// through the identity check.
				if (this.scaleX == other.scaleX) {
					return this.skewX == other.skewX;
				}
			}

			return false;
		} else {
			return result;
		}
	}

}
