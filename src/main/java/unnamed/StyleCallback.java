/*
 * Two notifications: onSuccess once the work is done, and onRetry with the attempt count.
 */
package unnamed;

/**
 * Told when the provisioning and style download has finished, or that it is being retried (with
 * the retry count).
 */
public interface StyleCallback {
    void onSuccess();

    void onRetry(int count);
}
