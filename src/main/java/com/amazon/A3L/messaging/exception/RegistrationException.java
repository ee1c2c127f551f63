/*
 * Unchecked and message-only; no cause is attached, so the message text alone describes the
 * failure.
 */
package com.amazon.A3L.messaging.exception;

/**
 * Describes why registering this app instance with ADM or FCM failed; handed to the OnInitCallback.
 */
public class RegistrationException extends RuntimeException {

    public RegistrationException(String message) {
        super(message);
    }
}
