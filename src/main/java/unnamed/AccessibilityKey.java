/*
 * Holds a named key together with a merge policy and an enabled flag. The one-argument constructor
 * uses KeyDefaults.defaultPolicy, and every constructor except the three-argument one leaves
 * enabled false. toString shows only the name.
 */
package unnamed;

public final class AccessibilityKey {
   public final String name;
   public final MergeFunction policy;
   public boolean enabled;

   public AccessibilityKey(String name, MergeFunction policy) {
      this.name = name;
      this.policy = policy;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AccessibilityKey: ");
      builder.append(this.name);
      return builder.toString();
   }

   public AccessibilityKey(String name) {
      this(name, KeyDefaults.defaultPolicy);
   }

   public AccessibilityKey(String name, boolean enabled, MergeFunction policy) {
      this(name, policy);
      this.enabled = enabled;
   }
}
