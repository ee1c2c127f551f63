/*
 * A value type over three parts: equality, hash and text each use appData, osData and deviceData.
 * All three are expected to be non-null, since their equals and hashCode are called directly.
 */
package unnamed;

// Holds the app, OS and device data of a session.
public final class StaticSessionData {
    
    public final AppData appData;
    public final OsData osData;
    public final DeviceData deviceData;

    public StaticSessionData( AppData appData, OsData osData, DeviceData deviceData ) {
            
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }

    @Override
    public final boolean equals( Object o ) {
        // The same instance is equal at once; otherwise all three parts must be equal by equals.
        if (o != this) {
          if (o instanceof StaticSessionData) {			  
              StaticSessionData localData1 = (StaticSessionData)o;
              if (this.appData.equals(localData1.appData)
                      && this.osData.equals(localData1.osData)
                      && this.deviceData.equals(localData1.deviceData)) {
                  return true;
              }
          }
          return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, and for each part multiplies by 1000003 and then XORs in its hash, so the
        // order of the fields affects the result.
        int i = 1;
        i *= 1000003;
        i ^= this.appData.hashCode();
        i *= 1000003;
        i ^= this.osData.hashCode();
        i *= 1000003;
        i ^= this.deviceData.hashCode();
        return i;
    }

    @Override
    public final String toString() {
        return "StaticSessionData{appData=" + this.appData + ", osData=" + this.osData + ", deviceData=" + this.deviceData + "}";
    }
}
