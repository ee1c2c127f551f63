/*
 * Unchecked exception carrying only a message, so code that raises it needs no throws clause.
 */
package com.amazon.A3L.messaging.exception;

/**
 * Raised when the app's A3L configuration (the com.a3l.clsName meta-data naming its A3LMessagingService) is missing or unreadable.
 */
public class InvalidConfigException extends RuntimeException {

    public InvalidConfigException(String message) {
        super(message);
    }
}
