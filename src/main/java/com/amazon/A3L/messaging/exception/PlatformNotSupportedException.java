/*
 * Unchecked: init lets it propagate, while getCurrentPlatform catches it and returns null.
 */
package com.amazon.A3L.messaging.exception;

/**
 * Raised when neither ADM nor FCM can be used on this device.
 */
public class PlatformNotSupportedException extends RuntimeException {

    public PlatformNotSupportedException(String message) {
        super(message);
    }
}
