/*
 * Callback a menu uses to offer an outgoing D-pad key to its host.
 */
package unnamed;

/**
 * Host told about a D-pad key that leaves the menu; returns whether it used the key.
 */
public interface KeyRightListener {
    boolean onKeyRight(int keyCode);
}
