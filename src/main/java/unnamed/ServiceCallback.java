/*
 * Empty marker interface; extending `IInterface` makes implementers supply `asBinder` for Binder
 * calls.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
}
