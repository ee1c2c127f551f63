package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;

public interface IPlaybackSession extends IInterface {
   void addListener(py1 callback) throws RemoteException;

   PlaybackStateCompat getPlaybackState() throws RemoteException;

   void removeListener(py1 callback) throws RemoteException;
}
