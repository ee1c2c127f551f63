/*
 * Passes each event's origin, name, bundle and timestamp straight through to an event sink. A
 * RemoteException thrown by the sink is caught and logged as a warning through the service's
 * application context, so it never reaches the caller. When that context is null, the exception is
 * dropped without logging.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventForwarder
implements EventListener {
    public final AppMeasurementDynamiteService service;
    public final EventSink listener;

    public EventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, EventSink eventSink) {
        this.service = appMeasurementDynamiteService;
        this.listener = eventSink;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        try {
            this.listener.dispatchEvent(origin, name, bundle, timestamp);
        }
        catch (RemoteException remoteException) {
            AppContext appContext = this.service.a;
            if (appContext != null) {
                Logger3 logger3 = appContext.logger;
                // Makes sure the logger is initialized before its warning channel is used.
                AppContext.ensureInitialized(logger3);
                logger3.warning.log(remoteException, "Event listener threw exception");
            }
        }
    }
}
