/*
 * An abstract base that turns EpgCallback's two methods into four. onSuccess always reports status
 * 200, and onFailure chooses a method by code. Both overrides are final, so subclasses only
 * implement the four abstract methods, and the url argument is never passed on.
 */
package unnamed;

/**
 * An EpgCallback that sorts the answer for its screen: a body goes to onSuccessful with status
 * 200; a failure without an HTTP answer (code 0 or below) to onError; a passing server condition
 * (408, 429, 502, 503, 504) to retry; any other status to onOtherError.
 */
public abstract class ApiCallbackWrapper implements EpgCallback {

    public abstract void onSuccessful(int statusCode, String response);

    public abstract void onOtherError(int statusCode, String message);

    public abstract void retry(int responseCode);

    public abstract void onError(String message);

    @Override
    public final void onSuccess(String response) {
        onSuccessful(200, response);
    }

    @Override
    public final void onFailure(String message, int code, String url) {
        // For example, the -1 that ApiRequest2 passes when there is no response goes to onError,
        // 503 goes to retry, and 404 or 500 go to onOtherError.
        if (code <= 0) {
            onError(message);
        } else if (code == 408 || code == 429 || code == 502 || code == 503 || code == 504) {
            retry(code);
        } else {
            onOtherError(code, message);
        }
    }
}
