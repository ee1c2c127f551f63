/*
 * Implementations receive either the response body or the failure details; neither method returns
 * a value.
 */
package unnamed;

/**
 * The answer of one backend call: the response body on success, or the message, the HTTP status
 * code (0 when the call never got one) and the requested URL on failure.
 */
public interface EpgCallback {
    void onSuccess(String response);

    void onFailure(String message, int code, String url);
}
