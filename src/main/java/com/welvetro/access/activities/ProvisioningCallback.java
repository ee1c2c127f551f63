/*
 * Chains the provisioning answer into the style download. The parsed answer is stored on the
 * calling thread, and follow-up work goes through the handler. The caller receives the raw answer
 * text only after the style API reports success.
 */
package com.welvetro.access.activities;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.welvetro.access.model.provisioning.ProvisioningModel;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.CrashReporter;
import unnamed.EpgCallback;
import unnamed.StyleCallback;

/**
 * Answer of MasterActivity.callProvisioning: the provisioning is saved, then the style is
 * downloaded, then the caller's callback gets the provisioning answer, all on the handler's thread.
 * Failures are shown to the user and passed on.
 */
public final class ProvisioningCallback implements EpgCallback {
    public final MasterActivity activity;
    public final Handler handler;
    public final EpgCallback callback;
    /**
     * Raw answer kept from onSuccess so forwardResult can pass the unparsed text on after the
     * style step.
     */
    private String response;

    public ProvisioningCallback(MasterActivity activity, Handler handler, EpgCallback callback) {
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        this.response = response;
        try {
            ProvisioningModel model = new Gson().fromJson(response, ProvisioningModel.class);
            // Stored before the handler hop, so the provisioning is saved by the time the style
            // download starts.
            AppPrefs.saveProvisioning(activity.getApplicationContext(), model);
            handler.post(() -> handleProvisioning(this, model));
        } catch (Exception e) {
            // The raw response is added to the crash report.
            CrashReporter.report(new Exception(e + " Response:\n" + response));
            // String.valueOf turns a null message into the text null, so the user message and
            // onFailure never receive null.
            String message = String.valueOf(e.getMessage());
            handler.post(() -> handleMessage(this, message));
        }
    }

    @Override
    public void onFailure(String message, int code, String url) {
        AppLogger.log("Provisioning failed: " + message + " code=" + code + " url=" + url);
        handler.post(() -> handleMessage(this, message));
    }

    /** The saved provisioning is followed by the style download; retries are announced. */
    public static void handleProvisioning(ProvisioningCallback task, ProvisioningModel model) {
        AppLogger.log("Provisioned " + model.getRegionId());
        task.activity.callStyleAPI(new StyleCallback() {
            @Override
            public void onSuccess() {
                task.handler.post(() -> forwardResult(task, task.callback, task.response));
            }

            @Override
            public void onRetry(int count) {
                // The broadcast is limited to this app's package; receivers read the attempt count
                // from RetryCount.
                task.activity.sendBroadcast(new Intent("UpdateRetryCount").putExtra("RetryCount", count)
                        .setPackage(task.activity.getPackageName()));
            }
        });
    }

    public static void handleMessage(ProvisioningCallback task, String message) {
        task.activity.showMessageToUser(message);
        // Always reports code 0 and the text provisioning in place of the original code and url.
        task.callback.onFailure(message, 0, "provisioning");
    }

    public static void forwardResult(ProvisioningCallback task, EpgCallback callback, String response) {
        callback.onSuccess(response);
    }
}
