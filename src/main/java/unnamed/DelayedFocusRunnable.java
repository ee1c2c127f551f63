/*
 * Moves focus once on the controller's landing views, preferring the subscription button while it
 * is visible and otherwise falling back to the player.
 */
package unnamed;

/**
 * Posted when the live TV landing of the side-navigation home is shown again (kind 24): focus goes
 * to the subscription button when it is shown, else to the player.
 */
public final class DelayedFocusRunnable implements Runnable {
    public final LiveTvLandingController controller;
    public final int kind;

    public DelayedFocusRunnable(LiveTvLandingController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // isShown is false when the button or any ancestor is not visible, so a hidden button
        // never takes focus.
        if (controller.subscriptionButton.isShown()) {
            controller.subscriptionButton.requestFocus();
        } else {
            controller.playerView.requestFocus();
        }
    }
}
