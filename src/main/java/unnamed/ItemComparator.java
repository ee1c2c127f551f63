/*
 * Tests two objects for equivalence under whatever rule an implementation defines.
 */
package unnamed;

public interface ItemComparator {
  boolean areEquivalent(Object first, Object second);
}
