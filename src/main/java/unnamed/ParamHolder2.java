/*
 * Immutable holder of a ParamTarget and the varargs array passed to its constructor.
 */
package unnamed;

public final class ParamHolder2 {
    public final ParamTarget registry;
    public final Object[] args;

    public ParamHolder2(ParamTarget registry, Object... args) {
        this.registry = registry;
        this.args = args;
    }
}
