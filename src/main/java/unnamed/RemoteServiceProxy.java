/*
 * Client-side binder proxy for RemoteService. callRemote obtains a request from the base proxy and
 * sends it through the binder, descriptor and version given at construction.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BaseBinderProxy implements RemoteService {
    public RemoteServiceProxy(IBinder binder, String interfaceDescriptor, int version) {
        super(binder, interfaceDescriptor, version);
    }

    @Override
    public final void callRemote() throws RemoteException {
        sendRequest(obtainRequest());
    }
}
