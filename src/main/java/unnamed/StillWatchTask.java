/*
 * Runs one timed step of a StillWatchController's still-watching check. Kind 0 asks the controller
 * to schedule the next check, and any other kind shows the prompt dialog on the UI thread. The
 * dialog, its timeout future and the listener all live on the controller, which this task both
 * reads and writes. Showing the dialog also schedules a dismissal after ANSWER_SECONDS. If the
 * prompt is still open then, it is closed and the listener is told there was no input.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.welvetro.access.R;

import java.util.concurrent.TimeUnit;

/**
 * Timed steps of the still-watching prompt. Kind 0 runs when a "don't ask again" period is over
 * and starts the normal cycle again; kind 1 asks "Are you still watching?" on the screen, and an
 * unanswered prompt is closed after ANSWER_SECONDS and reported as no input.
 */
public final class StillWatchTask implements Runnable {
    public static final long ANSWER_SECONDS = 60L;

    private final StillWatchController controller;
    private final int kind;

    public StillWatchTask(StillWatchController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            controller.scheduleStillWatch();
            return;
        }
        final Activity activity = controller.activity;
        // A missing or finishing activity skips the prompt, so no dialog is built for an activity
        // that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(this::showPrompt);
    }

    private void showPrompt() {
        Activity activity = controller.activity;
        CheckBox dontAsk = new CheckBox(activity);
        dontAsk.setText(R.string.still_watching_dont_ask);
        // The dialog is not cancelable, so Back or an outside touch cannot close it; only the
        // button or the timeout can.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.still_watching_message)
                .setView(dontAsk)
                .setCancelable(false)
                .setPositiveButton(R.string.still_watching_yes, (DialogInterface.OnClickListener) null)
                .create();
        controller.dialog = dialog;
        dialog.show();
        // AlertDialog creates its buttons only on show, so the real listener is attached here. Set
        // directly on the button, it also stops the dialog from closing on its own.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(3, controller, dontAsk));
        // Without a live scheduler no timeout is set, and the dialog stays until it is answered.
        if (controller.scheduler != null && !controller.scheduler.isShutdown()) {
            // The timer fires on the scheduler's thread, so the dismissal is posted back to the UI
            // thread. The future is kept on the controller.
            controller.dismissFuture = controller.scheduler.schedule(() -> activity.runOnUiThread(() -> {
                // If the prompt was answered and closed within the 60 seconds, nothing is
                // dismissed and no-input is not reported.
                if (controller.dialog != null && controller.dialog.isShowing()) {
                    controller.dialog.dismiss();
                    controller.dialog = null;
                    if (controller.listener != null) {
                        controller.listener.onNoUserInput();
                    }
                }
            }), ANSWER_SECONDS, TimeUnit.SECONDS);
        }
    }
}
