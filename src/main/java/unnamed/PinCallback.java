/*
 * Two outcomes of the PIN prompt: right PIN, or cancelled.
 */
package unnamed;

/**
 * Answer of the PIN prompt of a protected channel.
 */
public interface PinCallback {

    void onCorrectPin();

    void onCancelPlayProtected();
}
