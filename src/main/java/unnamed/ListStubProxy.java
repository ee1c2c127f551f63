/*
 * Binder proxy over RemoteProxyBase: updateList gets a parcel from L(), writes the list into it
 * with writeTypedList and passes the parcel to O().
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class ListStubProxy extends RemoteProxyBase implements ListUpdateService {
    public ListStubProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void updateList(List list) throws RemoteException {
        Parcel parcel = L();
        parcel.writeTypedList(list);
        O(parcel);
    }
}
