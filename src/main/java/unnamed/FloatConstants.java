package unnamed;

public abstract class FloatConstants {

	public static final float[] EMPTY_FLOATS;

	static {
		// Sizes for zero elements give capacity 0, so the shared default array is kept and the
		// marker byte is written into its first word.
		long[] longs = ArrayHelper.DEFAULT_LONGS;
		int numBits = ArrayHelper.computeBits(0);
		int capacity;
		if (numBits > 0) {
			capacity = Math.max(7, ArrayHelper.roundUp(numBits));
		} else {
			capacity = 0;
		}
		if (capacity != 0) {
			longs = new long[(capacity + 15 & ~7) >> 3];
			LongArrays.zeroFill(longs);
		}
		int roundedUp = capacity >> 3;
		int increment = (capacity & 7) << 3;
		long word = longs[roundedUp];
		long mask = 255L << increment;
		longs[roundedUp] = word & ~mask | mask;
		// The sized array is built but not kept; only the empty array is published.
		float[] floats = new float[capacity];
		EMPTY_FLOATS = new float[0];
	}
}
