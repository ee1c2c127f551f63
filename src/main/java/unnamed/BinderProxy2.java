/*
 * Client-side binder proxy. sendStringArray writes the interface token and a string array into a
 * pooled Parcel, then sends it to the remote binder as one-way transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy2
implements StringArrayCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void sendStringArray(String[] values) throws RemoteException {
        String descriptor = DESCRIPTOR;
        IBinder binder = this.remote;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(descriptor);
            parcel.writeStringArray(values);
            // one-way transaction, no reply parcel
            binder.transact(1, parcel, null, 1);
            return;
        }
        finally {
            // The parcel goes back to the pool in finally, so it is released even when transact
            // throws.
            parcel.recycle();
        }
    }
}
