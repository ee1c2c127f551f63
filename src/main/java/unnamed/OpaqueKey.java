/*
 * Value key that wraps a string. Equality and hash code both follow the string, and toString
 * renders the key as OpaqueKey(key=...).
 */
package unnamed;

/**
 * A key consisting of an opaque string.
 */
public final class OpaqueKey {
   public final String key;

   public OpaqueKey(String key) {
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof OpaqueKey) {
            OpaqueKey otherKey = (OpaqueKey)other;
            // If the key is null, this throws NullPointerException when compared with a different
            // OpaqueKey, and hashCode throws as well.
            if (key.equals(otherKey.key)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return key.hashCode();
   }

   @Override
   public final String toString() {
      return StringHelpers.appendClosing(new StringBuilder("OpaqueKey(key="), this.key, ')');
   }
}
