/*
 * Binder interface for adding and removing media controller callbacks and reading the playback
 * state; each call may throw RemoteException across processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.IMediaControllerCallback;

public interface IPlaybackSession extends IInterface {
   void addListener(IMediaControllerCallback callback) throws RemoteException;

   PlaybackStateCompat getPlaybackState() throws RemoteException;

   void removeListener(IMediaControllerCallback callback) throws RemoteException;
}
