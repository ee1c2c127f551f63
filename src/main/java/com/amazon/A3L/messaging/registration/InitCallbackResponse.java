/*
 * Immutable result of one registration attempt, holding its status, token, error message and
 * exception. Only a status equal to "SUCCESS" counts as success.
 */
package com.amazon.A3L.messaging.registration;

public class InitCallbackResponse {

    private final String errorMessage;
    private final Exception exception;
    private final String token;
    private final String status;

    public InitCallbackResponse(final String status, final String errorMessage, final Exception exception, final String token) {

        this.status = status;
        this.errorMessage = errorMessage;
        this.exception = exception;
        this.token = token;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Exception getException() {
        return exception;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public boolean isSuccessFul() {
        return "SUCCESS".equals(status);
    }
}
