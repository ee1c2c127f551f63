package unnamed;

import android.os.IBinder;

/**
 * Adds nothing to ProxyBase beyond also being a RemoteService.
 */
public final class ServiceProxy extends ProxyBase implements RemoteService {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
