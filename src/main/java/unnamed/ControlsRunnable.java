/*
 * Runs scheduled steps and a still-watching dialog callback against the shared fields of one
 * LiveTvLandingController. The kind fixed at construction decides what run does. Several instances
 * with different kinds can be queued against the same controller.
 */
package unnamed;

import android.view.View;

/**
 * Timed steps of the live-TV landing controls: kind 0 puts focus on the subscription button once
 * the buttons are laid out, kind 1 opens the guide (the delayed subscription click), kind 2 hides
 * the buttons after the idle time and gives focus back to the preview. As the landing's
 * still-watching listener it stops the preview when nobody answers.
 */
public final class ControlsRunnable implements Runnable, DialogListener {
    private final LiveTvLandingController controller;
    private final int kind;

    public ControlsRunnable(LiveTvLandingController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only 0 and 1 are matched here, so every other kind runs the hide step.
        switch (kind) {
            case 0:
                controller.subscriptionButton.requestFocus();
                break;
            case 1:
                controller.host.launchEPGGuideScreen();
                break;
            default:
                // The work is posted to the container's own queue, so the hide and the focus move
                // run on the UI thread whichever thread called run.
                controller.buttonsContainer.post(() -> {
                    controller.buttonsContainer.setVisibility(View.GONE);
                    // The preview is made focusable first; requestFocus on a view that cannot take
                    // focus does nothing.
                    controller.playerView.setFocusable(true);
                    controller.playerView.setFocusableInTouchMode(true);
                    controller.playerView.requestFocus();
                });
                break;
        }
    }

    @Override
    public void onNoUserInput() {
        // Clears the flag, stops playback, then releases the player, in that order.
        controller.playbackActive = false;
        controller.setPlayback(false);
        controller.releasePlayer();
    }

    @Override
    public void onStillWatching() {
        controller.showButtons();
    }
}
