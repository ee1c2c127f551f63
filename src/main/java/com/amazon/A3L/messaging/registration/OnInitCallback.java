/*
 * Has a single abstract method, so a lambda can be passed to init; the implementation must handle
 * either calling thread.
 */
package com.amazon.A3L.messaging.registration;

/**
 * Receives the result of A3LMessaging.init: the push token on success, the error otherwise. Called
 * on the registration thread for ADM and on the main thread for FCM.
 */
public interface OnInitCallback {

    void onReady(InitCallbackResponse initCallbackResponse);
}
