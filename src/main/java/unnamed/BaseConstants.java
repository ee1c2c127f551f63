/*
 * Declares a zero version-code constant, assigned once in a static initializer.
 */
package unnamed;

public abstract class BaseConstants extends ConstantsBase {
    public static final int VERSION_CODE_NONE;

    static {
        VERSION_CODE_NONE = 0;
    }
}
