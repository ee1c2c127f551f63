package com.amazon.alexa.router.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.amazon.alexa.router.common.utils.LogTag;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A blocking client that blocks on the {@link #getService()} method call until
 * the service is connected or unbound.
 *
 * @param <T> an interface for service
 */
public class SyncClient<T extends IInterface> extends BaseClient<T> {

    /**
     * A service connection that releases the latch once the service is connected
     * or has a null binding.
     */
    public class SynchronousServiceConnection extends BaseClientServiceConnection {
        private SynchronousServiceConnection() {
            super();
        }

        /**
         * Unbind the service connection if the binding of the service died.
         */
        @Override
        public synchronized void onBindingDied(ComponentName name) {
            // Unlike the base class this does not rebind; the latch is released after unbinding,
            // so a waiter sees a null service.
            unbindService();
            latch.countDown();
        }

        /**
         * Unbind the service connection if the binding of the service is nulled.
         */
        @Override
        public void onNullBinding(ComponentName name) {
            unbindService();
            // Released after unbinding, so a waiting getService() sees a null service.
            latch.countDown();
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            super.onServiceConnected(componentName, binder);
            // Released after the base class stores the service, so waiters read it.
            latch.countDown();
        }

        @Override
        public synchronized void onServiceDisconnected(ComponentName name) {
            unbindService();
        }

    }

    private static final String TAG = LogTag.forClass(SyncClient.class);
    /**
     * Count of one: once released it stays open, so later reconnects do not block getService().
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    public SyncClient(Context context, Intent bindIntent, String bindPermission,
            String permissionHeldByService, BinderConverter<T> binderConverter) {
        super(context, bindIntent, bindPermission, permissionHeldByService, binderConverter);
    }

    @Override
    public ServiceConnection createServiceConnection() {
        return new SynchronousServiceConnection();
    }

    /**
     * Blocks until the service is connected or has a null binding,
     * then returns the real service.
     *
     * @return the service, or null if interrupted
     */
    @Override
    public T getService() {
        try {
            this.latch.await();
            // This throws IllegalStateException if the client was torn down while waiting.
            return getRealService();
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while waiting for service connection.", e);
            return null;
        }
    }

    public T getService(long waitTime, TimeUnit timeUnit) {
        try {
            // A timeout is not reported; the current service, possibly null, is returned either
            // way.
            this.latch.await(waitTime, timeUnit);
            return getRealService();
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while waiting for service connection.", e);
            return null;
        }
    }

}
