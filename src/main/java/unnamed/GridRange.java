/*
 * An immutable 2D point with exact float equality, a hash built from the same fields, and a static
 * Euclidean distance helper.
 */
package unnamed;

import com.google.zxing.common.detector.MathUtils;

public class GridRange {
	
	public final float x;
	public final float y;
	
	public GridRange(float x, float y){
		this.x = x;
		this.y = y;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (o instanceof GridRange) {
			GridRange n = (GridRange)o;
			if (x == n.x && y == n.y) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		// Combines the bit patterns of x and then y with the usual 31 multiplier.
		int result = Float.floatToIntBits(x);
		result = 31 * result + Float.floatToIntBits(y);
		return result;
	}
	
	@Override
	public final String toString() {
		// Prints as (x,y), for example (1.5,2.0).
		return "(" + x + "," + y + ")";
	}
	
	public static float distance(GridRange p1, GridRange p2) {
		return MathUtils.distance(p1.x, p1.y, p2.x, p2.y);
	}
}
