/*
 * Error sink variant that takes each failure through a single onError callback.
 */
package unnamed;

public interface ErrorHandler2 extends ErrorSink {

    void onError(Throwable error);
}
