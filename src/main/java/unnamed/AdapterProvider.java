/*
 * Finds a RawMessageInfo adapter by message class, or tests whether one exists.
 */
package unnamed;

public interface AdapterProvider {
    RawMessageInfo getAdapterFor(Class<?> messageType);

    boolean hasAdapterFor(Class<?> messageType);
}
