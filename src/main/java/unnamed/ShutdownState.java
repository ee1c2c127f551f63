/*
 * Six constants with no fields or methods; ordinals follow the listed order.
 */
package unnamed;

public enum ShutdownState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
