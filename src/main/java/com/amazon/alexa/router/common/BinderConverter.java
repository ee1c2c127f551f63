/*
 * Has one abstract method, so a lambda or method reference can implement it; T is bounded by
 * IInterface.
 */
package com.amazon.alexa.router.common;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the binder a bound service hands back into its service interface (an AIDL Stub.asInterface).
 *
 * @param <T> the service interface
 */
public interface BinderConverter<T extends IInterface> {

    T convertBinderToService(IBinder binder);
}
