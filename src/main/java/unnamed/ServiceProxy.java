/*
 * Binder proxy whose isAvailable sends request code 7 with the base session's request parcel and
 * reads the reply's first int as a boolean, where nonzero means true.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends BaseBinderSession implements ServiceApi
{
	public ServiceProxy(IBinder binder, String str, int i)
	{
		super(binder, str, i);
	}

	public final boolean isAvailable() throws RemoteException
	{
		Parcel createRequestParcel = createRequestParcel();
		Parcel transact = transact(createRequestParcel, 7);
		int protocolValue = ProtocolConstants.VALUE;
		boolean parcelableValue = transact.readInt() != 0;
		// The reply parcel is recycled only after its value has been read.
		transact.recycle();
		return parcelableValue;
	}
}
