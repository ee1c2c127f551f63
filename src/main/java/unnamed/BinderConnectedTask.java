/*
 * Completes a service binding. It wraps the received binder as the connector's service interface,
 * registers the connector's death recipient, and then runs and clears the tasks queued while
 * waiting for the connection.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderConnectedTask extends ConnectionTask {
    public final ServiceConnectionImpl owner;
    public final IBinder binder;

    public BinderConnectedTask(ServiceConnectionImpl owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void onServiceConnected() {
        ServiceConnector serviceConnector = this.owner.connector;

        serviceConnector.service = (IInterface) serviceConnector.stubFactory.create(this.binder);
        ConnectionLogger logger = serviceConnector.logger;
        logger.log("linkToDeath");
        try {
            // A RemoteException here means the remote process has already died. It is only logged,
            // and the queued tasks still run.
            serviceConnector.service.asBinder().linkToDeath(serviceConnector.deathRecipient, 0);
        } catch (RemoteException e) {
            logger.logError(e, "linkToDeath failed");
        }

        serviceConnector.connected = false;
        ArrayList pendingTasks = serviceConnector.pendingTasks;
        // The size is read once, so tasks that a running task appends are not run here and are
        // then dropped by clear().
        int size = pendingTasks.size();
        for (int i = 0; i < size; i++) {
            ((Runnable) pendingTasks.get(i)).run();
        }
        serviceConnector.pendingTasks.clear();
    }
}
