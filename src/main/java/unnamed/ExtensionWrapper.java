/*
 * Subclass of WrapperBase that adds no state or behaviour; the constructor hands its source
 * directly to the base class.
 */
package unnamed;

public final class ExtensionWrapper
extends WrapperBase {
    public ExtensionWrapper(WrapperSource source) {
        super(source);
    }
}
