/*
 * Wraps a bound Android service behind a dynamic proxy, so callers get an interface object at
 * once, before binding completes. Binding and unbinding run as tasks on an executor. A call on the
 * proxy either goes straight to the real service or, for a void method, waits in a queue. The
 * connection callback replays that queue once the binder arrives. The queue and its replay share
 * the handler's lock, so queued calls run in arrival order before any later call. Teardown queues
 * its clearing step behind the unbind task on the same executor.
 */
package com.amazon.alexa.router.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.alexa.router.common.utils.LogTag;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * An asynchronous client that immediately returns a proxy service. Once the service
 * is connected it executes all the pending tasks on the proxy service.
 *
 * @param <T> IInterface
 */
public class AsyncClient<T extends IInterface> extends BaseClient<T> {
    private static final String TAG = LogTag.forClass(AsyncClient.class);
    /**
     * One thread is shared by every client built with the short constructor, so bind and unbind
     * tasks from all such clients run one at a time, in the order they were queued.
     */
    private static final Executor DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncClient-BindServiceThread");
        }
    });

    /**
     * Static class that holds a pending method invocation
     * until the service is bound.
     */
    public static class PendingInvocation {
        /**
         * The arguments array is stored as passed; the proxy contract passes null for a method
         * with no arguments.
         */
        public final Method mMethod;
        public final Object[] mArgs;

        public PendingInvocation(Method method, Object[] args) {
            mMethod = method;
            mArgs = args;
        }
    }

    /**
     * An invocation handler that queues up all the calls to the service
     * until it has bound to the service.
     */
    public class ProxyInvocationHandler implements InvocationHandler {
        /**
         * Guarded by this handler's monitor; invoke fills it while no real service exists, and
         * invokePending empties it.
         */
        private final ArrayList<PendingInvocation> pendingInvocations = new ArrayList<>();

        private ProxyInvocationHandler() {
        }

        /**
         * A RemoteException thrown by the service is rethrown unwrapped, so callers see the
         * service's own exception. Any other failure is logged and turns into a null result.
         */
        private Object invokeOnService(Object service, Method method, Object[] args)
                throws RemoteException {
            try {
                return method.invoke(service, args);
            } catch (IllegalAccessException ex) {
                Log.e(TAG, "Failed to proxy pending invocation " + method, ex);
            } catch (InvocationTargetException ex) {
                Throwable cause = ex.getTargetException();
                if (cause instanceof RemoteException) {
                    throw (RemoteException) cause;
                }
                Log.e(TAG, "Failed to proxy pending invocation " + method, ex);
            }
            return null;
        }

        /**
         * Invoke a method from the service. If the service is connected, invoke
         * directly, otherwise, add a pending call.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws RemoteException {
            // Locking on the handler makes this check-then-queue step atomic with invokePending,
            // so a call cannot be queued after the replay has drained the list and then be left
            // behind.
            synchronized (this) {
                if (isTornDown()) {
                    throw new IllegalStateException("Cannot invoke on a torn down client");
                }
                T realService = AsyncClient.this.getRealService();
                if (realService != null) {
                    return invokeOnService(realService, method, args);
                } else {
                    // Only void methods can be deferred, because the proxy must return something
                    // now; a method returning, say, an int or a binder throws instead.
                    Class<?> clazz = method.getReturnType();
                    if (void.class.equals(clazz)) {
                        pendingInvocations.add(new PendingInvocation(method, args));
                        return null;
                    } else {
                        throw new ReturnValueMethodInvocationException();
                    }
                }
            }
        }

        /**
         * Invoke all the methods that were pending.
         */
        public synchronized void invokePending() {
            // Called from the connection callback after the base class has stored the service, so
            // realService here is the freshly converted binder.
            T realService = AsyncClient.this.getRealService();
            for (PendingInvocation pi : pendingInvocations) {
                try {
                    // A RemoteException from one queued call is logged and the loop continues, so
                    // the later queued calls still run.
                    invokeOnService(realService, pi.mMethod, pi.mArgs);
                } catch (RemoteException ex) {
                    Log.e(TAG, "RemoteException invoking pending method", ex);
                }
            }
            // Clearing after the loop means each queued call is replayed once; a later reconnect
            // does not repeat them.
            pendingInvocations.clear();
        }

    }

    public class AsyncServiceConnection extends BaseClientServiceConnection {
        private AsyncServiceConnection() {
            super();
        }

        @Override
        public synchronized void onServiceConnected(ComponentName name, IBinder service) {
            super.onServiceConnected(name, service);
            // super must run first, because it stores the converted service that invokePending
            // reads.
            invocationHandler.invokePending();
        }
    }

    private final T proxy;
    private final Executor executor;
    private final ProxyInvocationHandler invocationHandler;


    /**
     * Same as the full constructor, using the shared single-thread executor.
     */
    public AsyncClient(Class<T> serviceInterface, Context context, Intent bindIntent,
            String bindPermission, String permissionHeldByService,
            BinderConverter<T> binderConverter) {
        this(
                serviceInterface,
                context,
                bindIntent,
                bindPermission,
                permissionHeldByService,
                binderConverter,
                DEFAULT_EXECUTOR);
    }

    public AsyncClient(Class<T> serviceInterface, Context context, Intent bindIntent,
            String bindPermission, String permissionHeldByService,
            BinderConverter<T> binderConverter, Executor executor) {
        // Only the application context is passed on, so the client does not keep a shorter-lived
        // context alive.
        super(context.getApplicationContext(), bindIntent, bindPermission, permissionHeldByService,
                binderConverter);
        this.executor = executor;
        // The handler is created before the proxy, because the proxy dispatches every call to it.
        invocationHandler = new ProxyInvocationHandler();
        // The proxy implements only serviceInterface; the unchecked cast holds because T is that
        // interface.
        proxy = (T) Proxy.newProxyInstance(
                this.getClass().getClassLoader(),
                new Class[]{serviceInterface},
                invocationHandler);
    }

    @Override
    public void bindService() {
        // Returns at once; the base bind, including intent resolution, runs later on the executor
        // thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AsyncClient.super.bindService();
            }
        });
    }

    @Override
    public ServiceConnection createServiceConnection() {
        return new AsyncServiceConnection();
    }

    @Override
    public T getService() {
        // Before connection the proxy is returned anyway, so callers can use it right away and
        // their void calls are queued.
        if (!isTornDown()) {
            return this.proxy;
        }
        Log.e(TAG, "This client has already been torn down, can not return service connection.");
        return null;
    }

    public synchronized boolean isRealServiceConnected() {
        if (isTornDown()) {
            return false;
        }
        // Checks the real binder, not the proxy, so this is false until onServiceConnected has run
        // and again after an unbind.
        return (getRealService() != null);
    }

    /**
     * Clears the connection on the executor, after the unbind that unbindService() queues: a
     * queued unbind does nothing once the client counts as torn down, so clearing it at once left
     * the service bound.
     */
    @Override
    public synchronized void teardown() {
        if (isTornDown()) {
            Log.w(TAG, "Already torn down, ignoring");
            return;
        }
        unbindService();
        // With a single-thread executor such as the default, this task runs after the unbind task
        // queued just above.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (AsyncClient.this) {
                    // Locking on the client matches the lock the base class holds in bindService
                    // and unbindService.
                    serviceConnection = null;
                }
            }
        });
    }

    @Override
    public synchronized void unbindService() {
        // The base unbind checks isTornDown only when the task runs, not when it is queued.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AsyncClient.super.unbindService();
            }
        });
    }


    /**
     * Unchecked, so proxy callers are not forced to catch it; invoke throws it when a
     * value-returning method is called before the service is connected.
     */
    public static class ReturnValueMethodInvocationException extends RuntimeException {
        public ReturnValueMethodInvocationException() {
            super(
                    "Method which returns a value called on the proxy service!"
            );
        }
    }

}
