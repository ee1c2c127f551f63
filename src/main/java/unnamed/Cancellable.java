/*
 * Contract for work that can be cancelled and asked whether it runs.
 */
package unnamed;

public interface Cancellable {
    void cancel();
    boolean isRunning();
}
