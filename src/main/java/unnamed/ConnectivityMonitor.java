/*
 * Tracks available networks with their link properties and passes change notices to an executor.
 * onNetworkAvailable updates a synchronized map and list under networkLock, then calls
 * notifyListeners outside that lock. notifyListeners walks the pending-callback set and submits
 * NetworkCallbackTask work only while the executor's service is running.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConnectivityMonitor
{
    public final DelayedHandler handler;
    public boolean shutdown;
    public final List networkList;
    public final Map networkProperties;
    public final ConnectivityManager connectivityManager;
    public final Object networkLock = new Object();
    public final Context context;
    public static final Logger2 LOG;
    public final ExecutorHolder executor;
    public final Set pendingCallbacks;

    public ConnectivityMonitor(Context context, ExecutorHolder executor) {
        super();
        this.pendingCallbacks = Collections.synchronizedSet(new HashSet());
        this.executor = executor;
        this.context = context;
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        this.connectivityManager = manager;
        this.networkProperties = Collections.synchronizedMap(new HashMap());
        this.networkList = Collections.synchronizedList(new ArrayList());
        this.handler = new DelayedHandler(this, 3);
    }

    public final void onNetworkAvailable(Network network, LinkProperties linkProperties) {
        synchronized(this.networkLock) {
            Map properties = this.networkProperties;
            if(properties == null) {
                return;
            }
            List networks = this.networkList;
            if(networks == null) {
                return;
            }
            LOG.b("a new network is available");
            // A known network is removed before being re-added, so the list holds it once and
            // moves it to the end, while put replaces its old properties.
            if(properties.containsKey(network)) {
                networks.remove(network);
            }

            properties.put(network, linkProperties);
            networks.add(network);
        }
        // Called after releasing networkLock, so work is submitted to the executor without that
        // lock held.
        notifyListeners();
    }

    public final void notifyListeners() {
        ExecutorHolder executor = this.executor;
        if(executor == null) {
            return;
        }
        Set callbacks = this.pendingCallbacks;
        // Iterating a synchronizedSet needs its monitor held, or concurrent changes could break
        // the iteration.
        synchronized(callbacks) {
            for(Object callback : callbacks) {
                if(callback != null) {
                    throw new ClassCastException();
                }
                // Skips submission once the underlying service has shut down.
                if(!executor.service.isShutdown()) {
                    executor.execute(new NetworkCallbackTask(this, 28));
                }
            }
        }
    }

    static {
        Logger2 logger = new Logger2("ConnectivityMonitor", null);
        LOG = logger;
    }
}
