/*
 * A table sized to ValueKind's constant count; class loading maps indexes 1, 4, 2 and 3 to cases 1
 * through 4 and leaves every other slot 0.
 */
package unnamed;

public abstract class ValueKindSwitchMapHolder {
	public static final int[] switchMap = new int[ValueKind.values().length];

	static {
		try {
			switchMap[1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			switchMap[4] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			switchMap[2] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			switchMap[3] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
