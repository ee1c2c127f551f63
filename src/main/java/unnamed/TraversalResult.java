/*
 * Enum of three traversal outcomes: continue, skip subtree and continue, or cancel.
 */
package unnamed;

public enum TraversalResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
