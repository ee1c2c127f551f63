/*
 * Holds a JSON API reply mapped by Gson: a payload of type T plus an error flag, message and
 * status, each field bound to the JSON key of the same name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private Boolean error;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    @SerializedName("authToken")
    private String authToken;

    public final Object getData() {
        return this.data;
    }

    public final Boolean getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }
}
