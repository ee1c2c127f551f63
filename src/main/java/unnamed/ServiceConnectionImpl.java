/*
 * Forwards ServiceConnection callbacks to a ServiceConnector. Each callback logs the component
 * name, then posts a task onto the connector's handler, so connect and disconnect handling runs on
 * that handler's thread in posting order.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {

  public final ServiceConnector connector;

  public ServiceConnectionImpl(ServiceConnector connector) {
    this.connector = connector;


  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    final ServiceConnector connector = this.connector;
    connector.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name);
    final ServiceConnectedTask task =
        new ServiceConnectedTask(this, service);
    // The task carries this connection and the received binder.
    connector.getHandler().post(task);
  }

  @Override
  public final void onServiceDisconnected(final ComponentName name) {
    final ServiceConnector connector = this.connector;
    connector.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
    final ServiceDisconnectedTask task =
        new ServiceDisconnectedTask(this, 0);
    connector.getHandler().post(task);
  }
}
