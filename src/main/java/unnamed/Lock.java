/*
 * Implements StyleCallback by writing a log line tagged with kind, for success and for each retry.
 * It changes no screen state.
 */
package unnamed;

/**
 * Style callback of a screen that only needs the style to be there (kind 17, the movie detail
 * screen): records when the style has been fetched or is being retried.
 */
public final class Lock implements StyleCallback {
    public final int kind;

    public Lock(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        AppLogger.log("Style loaded for screen kind " + kind);
    }

    @Override
    public void onRetry(int count) {
        AppLogger.log("Style retry " + count + " for screen kind " + kind);
    }
}
