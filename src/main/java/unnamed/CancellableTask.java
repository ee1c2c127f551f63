/*
 * Adds no members of its own, so implementers only carry the TaskBase contract.
 */
package unnamed;

public interface CancellableTask extends TaskBase {
}
