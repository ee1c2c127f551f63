/*
 * Hands its remote binder, iid and port type unchanged to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderEndpoint extends BaseBinderProxy {
    public BinderEndpoint(IBinder remote, String iid, int portType) {
        super(remote, iid, portType);
    }
}
