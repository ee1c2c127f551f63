/*
 * A plain Gson model: fields are filled from the JSON keys named in @SerializedName and every
 * getter returns the raw value, so any missing key comes back as null.
 */
package com.welvetro.access.model.catchup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the catch-up program request: status_code and the programs of the channel around the
 * asked time (programstart / programend as MM/dd/yyyy HH:mm:ss).
 */
public class CatchUpDataPojo {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("response_object")
    private List<ResponseObject> responseObject;

    /**
     * Boxed, so a missing status_code is null, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public List<ResponseObject> getResponseObject() {
        return responseObject;
    }

    /** One program of the catch-up window. */
    public static class ResponseObject {
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("programstart")
        private String programstart;
        @SerializedName("programend")
        private String programend;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returned as unparsed text, so comparing times needs a parse with that pattern first.
         */
        public String getProgramstart() {
            return programstart;
        }

        public String getProgramend() {
            return programend;
        }
    }
}
