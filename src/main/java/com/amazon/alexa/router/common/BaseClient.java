package com.amazon.alexa.router.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.amazon.alexa.router.common.utils.LogTag;

public abstract class BaseClient<T extends IInterface> {

    /**
     * An abstract service connection implementation that handles the service connection.
     */
    public class BaseClientServiceConnection implements ServiceConnection {
        /**
         * Perform a rebind to the service. If the old service connection was bound, then the new
         * service connection will be bound.
         */
        private synchronized void rebind() {
            // Read before unbinding, because unbindService() clears both bound and service.
            boolean wasBound = isBound();
            unbindService();
            if (wasBound) {
                bindService();
            }
        }

        @Override
        public synchronized void onBindingDied(ComponentName componentName) {
            Log.d(TAG, "onBindingDied for API with intent action " + bindIntent.getAction());
            rebind();
        }

        @Override
        public synchronized void onNullBinding(ComponentName componentName) {
            Log.d(TAG, "onNullBinding for API with intent action " + bindIntent.getAction());
            // No usable binder, so callers see no service while the binding stays registered.
            service = null;
        }

        @Override
        public synchronized void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG, "onServiceConnected for API with intent action " + bindIntent.getAction());
            service = binderConverter.convertBinderToService(iBinder);
        }

        @Override
        public synchronized void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG, "onServiceDisconnected for API with intent action " + bindIntent.getAction());
            rebind();
        }
    }

    private static final String TAG = LogTag.forClass(BaseClient.class);

    private final BinderConverter<T> binderConverter;
    private final String bindPermission;
    private final Intent bindIntent;
    private final String permissionHeldByService;

    private final Context context;
    volatile ServiceConnection serviceConnection;

    private boolean bound = false;
    private T service;


    /**
     * Check service existence
     */
    public static boolean serviceExists(
            Context context,
            Intent bindIntent,
            String bindPermission,
            String permissionHeldByService) {
        return ServiceResolver.resolveBindIntent(
                context, bindIntent, bindPermission, permissionHeldByService) != null;
    }

    /**
     * Internal constructor of client.
     */
    public BaseClient(Context context, Intent bindIntent, String bindPermission,
            String permissionHeldByService, BinderConverter<T> binderConverter) {

        this.context = context;
        this.bindIntent = bindIntent;
        this.bindPermission = bindPermission;
        this.permissionHeldByService = permissionHeldByService;
        this.binderConverter = binderConverter;
        // Called before the subclass constructor runs, so the subclass connection must not rely on
        // its own fields being set yet.
        this.serviceConnection = createServiceConnection();
        if (context==null||this.serviceConnection==null||bindIntent==null) {
            Log.e(TAG, String.format("Null input. Context = %s, serviceConnection = %s, bindIntent = %s",
                    new Object[]{context, serviceConnection, bindIntent}));
            // A null context, connection or intent makes construction fail with a
            // NullPointerException.
            throw null;
        }
    }

    /**
     * Bind to the service with the given intent if it exists.
     *
     * Resolves the component of the intent if it does not specify one.
     */
    public synchronized void bindService() {
        if (isTornDown()) {
            Log.e(TAG, "This client has already been torn down, can not bind to service.");
            return;
        }

        // Copied so that setting the component does not change the stored bindIntent.
        Intent explicitIntent = new Intent(bindIntent);
        ComponentName componentName = explicitIntent.getComponent();

        if (componentName == null) {
            ResolveInfo info = ServiceResolver.resolveBindIntent(
                    context,
                    explicitIntent,
                    bindPermission,
                    permissionHeldByService);
            if (info == null) {
                Log.e(TAG, "No Service available on device to bind for intent " + explicitIntent);
                return;
            }

            explicitIntent.setComponent(
                    new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        }

        try {
            // bound holds bindService's result; it stays false if the call throws.
            bound = context.bindService(explicitIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            Log.e(TAG, "Exception binding to service", t);
        }
    }

    /**
     * Create a {@link ServiceConnection}.
     *
     * @return a service connection
     */
    public abstract ServiceConnection createServiceConnection();

    /**
     * Access {@link T} service interface.
     * An proxy {@link T} interface may be returned,
     * depending on the implementation of the client.
     *
     * @return a {@link T} service interface
     */
    public abstract T getService();

    /**
     * Access {@link T} service interface.
     * May return null, throw, or hang based on the client implementation
     *
     * @return a {@link T} service interface
     */
    public synchronized T getRealService() {
        if (isTornDown()) {
            throw new IllegalStateException("This " +
                    "client has already been torn down, can not return service connection.");
        }
        return service;
    }

    /**
     * Binds to the service if it exists.
     */
    public void init() {
        bindService();
    }

    /**
     * Check to see if the service is bound.
     *
     * @return a boolean result of whether the service is bound
     */
    public synchronized boolean isBound() {
        // Counts as bound if either the bind call succeeded or a service has arrived, so unbind
        // still runs after a connection was made.
        return this.bound || this.service != null;
    }

    /**
     * Check to see if the components of this client are torn down.
     *
     * @return a boolean result of whether the components of this client are torn down
     */
    public boolean isTornDown() {
        // The connection is set in the constructor and cleared only by teardown(), so null means
        // torn down.
        return (this.serviceConnection == null);
    }

    /**
     * Teardown the service connection.
     */
    public synchronized void teardown() {
        if (isTornDown()) {
            Log.w(TAG, "Already torn down, ignoring");
            return;
        }
        // Unbind first, because unbindService() does nothing once serviceConnection is null.
        unbindService();
        serviceConnection = null;
    }

    /**
     * Unbind the service connection.
     */
    public synchronized void unbindService() {
        if (isTornDown()) {
            Log.e(TAG, "This client has already been torn down, can not unbind from service.");
            return;
        }

        try {
            if (isBound()) {
                context.unbindService(serviceConnection);
            }
            // Cleared even when nothing was bound, so a later bind starts from a clean state.
            bound = false;
            service = null;
        } catch (Throwable t) {
            Log.e(TAG, "Exception unbinding from service", t);
        }
    }
}
