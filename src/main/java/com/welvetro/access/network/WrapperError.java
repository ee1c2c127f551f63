/*
 * Exception carrying a status code and message, read from the status_code and message keys via
 * Gson; getMessage returns that stored message.
 */
package com.welvetro.access.network;

import com.google.gson.annotations.SerializedName;

public class WrapperError extends RuntimeException {
    @SerializedName(value = "status_code")
    private String statusCode;

    @SerializedName(value = "message")
    private String message;

    public WrapperError(String statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
