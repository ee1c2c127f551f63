/*
 * Binder callback interface that delivers a changed item list; calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ItemsListener extends IInterface {
    void onItemsChanged(List items) throws RemoteException;
}
