/*
 * Abstract base that defines one shared constant, NONE, set to zero.
 */
package unnamed;

public abstract class DefaultConstantsBase
extends ConstantsParent {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
