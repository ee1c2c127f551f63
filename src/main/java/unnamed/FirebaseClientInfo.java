/*
 * Value type wrapping an AndroidClientInfo, with the client type fixed to ANDROID_FIREBASE.
 * Equality, hashing and the string form all depend only on that constant and the wrapped info.
 */
package unnamed;

public final class FirebaseClientInfo extends ClientInfo {
   public final AndroidClientInfo androidClientInfo;

   public FirebaseClientInfo(AndroidClientInfo androidClientInfo) {
      this.androidClientInfo = androidClientInfo;
   }

   @Override
   public final String toString() {
      return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal without any field comparison.
      if (other == this) {
         return true;
      } else if (other instanceof ClientInfo) {
         ClientInfo otherInfo = (ClientInfo) other;
         ClientType type = ClientType.ANDROID_FIREBASE;
         if (type.equals(type) && this.androidClientInfo.equals(((FirebaseClientInfo) otherInfo).androidClientInfo)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int prime = 1000003;
      int typeHash = ClientType.ANDROID_FIREBASE.hashCode();
      int hash = typeHash ^ prime;
      // This computes ((typeHash ^ 1000003) × 1000003) ^ the info's hash. The multiplication can
      // overflow int and wrap, which only scrambles bits.
      return hash * prime ^ this.androidClientInfo.hashCode();
   }
}
