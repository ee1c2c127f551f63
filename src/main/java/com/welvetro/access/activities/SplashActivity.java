/*
 * Shows a splash screen while the app starts up, with a progress label reading "step.retry".
 * onCreate stores a default still-watching delay, reports the device type and registers a receiver
 * for retry-count broadcasts. When connected, it then starts either the style call or
 * provisioning, and each finished stage bumps the step. onResume calls loadSplash, which applies
 * the splash colours, fonts and logo once mStyleModel is set, polling every two seconds on one
 * background thread until it is. onInternetFound starts provisioning if it was skipped for lack of
 * a connection, and onDestroy stops the poller, the startup service and the receiver.
 */
package com.welvetro.access.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.comman.ConnectivityReceiver;
import com.welvetro.access.comman.StartupService;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.StyleSplash;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.EpgCallback;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import unnamed.CrashReporter;
import unnamed.ImageLoader;
import unnamed.StyleCallback;

public class SplashActivity extends MasterActivity {
    /**
     * Static and read from the poller's background thread; loadSplash applies nothing until this
     * and its splash part are non-null.
     */
    public static StyleModel mStyleModel;
    private TextView txtVersion, txtRetryCount;
    /**
     * Once shut down, after the splash is applied or in onDestroy, it cannot be restarted, so
     * later loadSplash calls schedule nothing.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    private boolean isProvisionalAPICalled = false;
    /**
     * Each updateCurrentStep adds one, so the first finished stage shows as step 5.
     */
    private int currentStep = 4;
    private RetryCountReceiver registerReceiver = new RetryCountReceiver();
    /**
     * onResume calls loadSplash on every resume; this keeps a second polling task from being
     * scheduled.
     */
    private boolean isSplashPollingScheduled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // Store a default still-watching delay (4 hours) if none is set
        if (AppPrefs.getIntPref(activity, "KEY_STILL_WATCHING_DELAY") == 0) {
            // 4 × 3,600,000 ms is 14,400,000 ms; since 0 counts as unset, a stored zero is also
            // replaced.
            AppPrefs.putIntPref((4 * 3600000), activity, "KEY_STILL_WATCHING_DELAY");
        }

        // Report the device type
        String deviceInfo = checkAmazonDevice(this) ? "Amazon" : "AndroidTV";
        Bundle b = new Bundle();
        b.putString("device", deviceInfo);
        generateEvent("device_type", b);

        // Paired with the unregister in onDestroy; these broadcasts change only the retry part of
        // the label.
        registerBroadcastReceiver(this, registerReceiver, new IntentFilter("UpdateRetryCount"));

        txtRetryCount = findViewById(R.id.txtRetryCount);
        // When the launching intent sets this extra, only the style call is made; otherwise the
        // step advances and provisioning starts.
        boolean isProvisionalAPICallAvail = getIntent().getBooleanExtra("isProvisionalAPICalled", false);
        if (ConnectivityReceiver.isConnected()) {
            SharedPreferences sharedPreferences = getSharedPreferences("PROVISION", MODE_PRIVATE);
            String showStartupSteps = sharedPreferences.getString("showStartupSteps", "false");
            // Any stored value other than "true", ignoring case, or no value at all hides the
            // label.
            setStartupStepsVisibility(showStartupSteps.equalsIgnoreCase("true"));
            // Set before either call, so a later onInternetFound never starts a second
            // provisioning, even if this one fails.
            isProvisionalAPICalled = true;
            if (isProvisionalAPICallAvail) {
                // Retries show under the unchanged step, so retry 3 reads "4.3", and success
                // advances the label to "5.1".
                callStyleAPI(new StyleCallback() {
                    @Override
                    public void onSuccess() {
                        updateCurrentStep();
                    }

                    public void onRetry(int count) {
                        updateRetryCount(count);
                    }
                });
            } else {
                // The label reads "5.1" while provisioning runs, and its success moves it to
                // "6.1".
                updateCurrentStep();
                callProvisionalAPI();
            }
        }

        txtVersion = findViewById(R.id.txtVersion);
        TextView txt1 = findViewById(R.id.st1);


        // A font failure is logged and the default typeface stays.
        try {
            txtVersion.setTypeface(getFont());
            txt1.setTypeface(getFont());
        } catch (Exception ex) {
            CrashReporter.log(ex);
        }

        setVersion();
        txt1.setText(AppPrefs.getSplashText(activity));

    }

    /**
     * On success the showStartupSteps flag is read again from PROVISION before advancing the step;
     * failure changes nothing and does not retry here.
     */
    private void callProvisionalAPI() {
        callProvisioning(new EpgCallback() {
            @Override
            public void onFailure(String message, int code, String details) {
            }

            @Override
            public void onSuccess(String response) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("PROVISION", MODE_PRIVATE);
                String showStartupSteps = sharedPreferences.getString("showStartupSteps", "false");
                setStartupStepsVisibility(showStartupSteps.equalsIgnoreCase("true"));
                updateCurrentStep();
            }
        });
    }

    public void startHandler() {
        loadSplash();
    }

    /**
     * Styles only when the model and its splash exist, then stops polling; otherwise it schedules
     * itself to run again every two seconds.
     */
    private void loadSplash() {
        if (mStyleModel != null) {
            StyleSplash splash = mStyleModel.getSplash();
            if (splash != null) {
                // Posted to the main thread because this method also runs on the executor's
                // thread.
                runOnUiThread(() -> {
                    View bgView = findViewById(R.id.cl_splash_screen);
                    TextView txt1 = findViewById(R.id.st1);
                    try {
                        getCustomFont(txt1, splash.getFontFamily());
                        getCustomFont(txtVersion, splash.getFontFamily());
                        // Fonts and text colours share one try, so one bad value skips the rest of
                        // that block; the background has its own.
                        txt1.setTextColor(Color.parseColor(splash.getTextColor()));
                        txtVersion.setTextColor(Color.parseColor(splash.getTextColor()));
                    } catch (Exception ex) {
                        CrashReporter.log(ex);
                    }
                    // Falls back to a fixed colour when the style gives none; a malformed colour
                    // string is logged like the text colours.
                    try {
                        bgView.setBackgroundColor(Color.parseColor(checkValueIsNull(splash.getBackgroundColor(), "#002856")));
                    } catch (Exception ex) {
                        CrashReporter.log(ex);
                    }
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    try {

                        // The bundled transparent logo is the fallback image, and the result goes
                        // to SplashLogoTarget.
                        ImageLoader.load(this, splash.getLogoImage(), R.drawable.yf_transparent_logo, DrawableTransitionOptions.withCrossFade(), options, new SplashLogoTarget(this));
                    } catch (Exception e) {
                        CrashReporter.log(e);
                    }
                });
                // Cancels the periodic task even when called from inside it, so the isShutdown
                // check below skips rescheduling.
                scheduledExecutorService.shutdownNow();
            }
        }
        // Poll for the style model only once; the scheduled task itself calls loadSplash again
        if (!scheduledExecutorService.isShutdown() && !isSplashPollingScheduled) {
            isSplashPollingScheduled = true;
            // No initial delay, so the first poll runs at once on the executor thread.
            scheduledExecutorService.scheduleWithFixedDelay(this::loadSplash, 0, 2, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    private void setVersion() {
        txtVersion.setText("Version. 1.8.80");
    }

    /**
     * Only the progress label is toggled, and a failure is logged without stopping the caller.
     */
    private void setStartupStepsVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        try {
            txtRetryCount.setVisibility(visibility);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs while the splash lives, and onDestroy stops it.
        startService(new Intent(this, StartupService.class));
        generateAppLaunchEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isMinimumSDKReach returns true, the splash is never styled; the same check guards
        // onInternetFound.
        if (!isMinimumSDKReach())
            startHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.log("Destroy");
        // Stops further periodic runs but lets a run already in progress finish.
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
        stopService(new Intent(this, StartupService.class));
        if (registerReceiver != null) {
            unregisterReceiver(registerReceiver);
        }
    }

    @Override
    public void onInternetFound() {
        super.onInternetFound();
        // Handles the case where there was no connection in onCreate, so provisioning had not
        // started; the flag keeps a later return of the connection from starting it again.
        if (!isMinimumSDKReach() && !isProvisionalAPICalled) {
            isProvisionalAPICalled = true;
            updateCurrentStep();
            callProvisionalAPI();
        }
    }

    /**
     * Moves to the next step and resets the retry part, so step 5 becomes "6.1".
     */
    private void updateCurrentStep() {
        currentStep = currentStep + 1;
        updateRetryCount(1);
    }

    private void updateRetryCount(int retryCount) {
        // Callbacks and broadcasts may arrive off the main thread, so the text change is posted.
        runOnUiThread(() -> {
            try {
                txtRetryCount.setText(currentStep + "." + retryCount);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        });
    }

    public class RetryCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared ignoring case, and a missing RetryCount extra shows as 1.
            if (intent.getAction().equalsIgnoreCase("UpdateRetryCount")) {
                int retryCount = intent.getIntExtra("RetryCount", 1);
                updateRetryCount(retryCount);
            }
        }
    }
}
