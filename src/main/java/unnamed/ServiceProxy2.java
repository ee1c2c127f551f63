/*
 * Passes the binder, string and int straight to ProxyBase and adds the RemoteService type.
 */
package unnamed;

import android.os.IBinder;

/**
 * Adds nothing to ProxyBase beyond also being a RemoteService.
 */
public final class ServiceProxy2 extends ProxyBase implements RemoteService {
    public ServiceProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
