/*
 * Action contract that pairs a run step with a separate canRun query.
 */
package unnamed;

public interface ConditionalAction {
    boolean canRun();

    void run();
}
