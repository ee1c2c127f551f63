/*
 * Defines FLAG_NONE as zero, set once in a static initializer.
 */
package unnamed;

public abstract class DefaultFlags extends ConstantsParent
{
	public static final int FLAG_NONE;

	static 
	{
		FLAG_NONE = 0;
	}
}
