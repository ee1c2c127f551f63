/*
 * Marker for Android binder interfaces that adds nothing to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
