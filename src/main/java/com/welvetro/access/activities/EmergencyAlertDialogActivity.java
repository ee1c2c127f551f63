/*
 * Shows an emergency alert from the intent's JSON "DATA" extra, counts down its duration,
 * optionally loops audio from the "audio_file" extra, and closes itself when time runs out or Exit
 * is pressed. setData stores the response and audio path in preferences, parses them with
 * EmergencyAlertHelper and calls startHandler. startHandler runs a per-second CountDownTimer and a
 * one-shot scheduled close. Timer ticks and audio completion reveal the hidden Exit button;
 * audioFileDuration, set once the player is prepared, picks the tick rule.
 * closeEmergencyAlertDialog clears the preferences, releases the player, stops both timers and
 * finishes.
 */
package com.welvetro.access.activities;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.welvetro.access.R;
import com.welvetro.access.model.EmergencyAlertHelper;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.CrashReporter;
import unnamed.AppLogger;
import unnamed.AppPrefs;

public class EmergencyAlertDialogActivity extends MasterActivity {

    private TextView dialogTitle;
    private TextView dialogMessage;
    private TextView dialogStartTime;
    private TextView txtTimer;
    private View layExitButton;

    private String jsonResponse = "";
    /**
     * A single-thread scheduler for the auto-close; stopHandlers shuts it down and nulls it, and
     * startHandler creates a new one if it is null.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
    private ScheduledFuture scheduledFuture = null;
    private MediaPlayer mediaPlayer = null;
    private String audioFilePath = "";
    private long audioFileDuration = 0;
    private CountDownTimer countDownTimer = null;

    /**
     * The error listener clears this; the completion listener only shows Exit and restarts
     * playback while it is true.
     */
    private boolean isAudioPlaying = true;

    private void Init() {
        dialogTitle = findViewById(R.id.dialog_title);
        dialogMessage = findViewById(R.id.dialog_message);
        dialogStartTime = findViewById(R.id.dialog_start_time);
        txtTimer = findViewById(R.id.txtTimer);
        layExitButton = findViewById(R.id.layExitButton);

    }

    private void setData() {
        // Exit stays hidden until a tick rule or audio completion reveals it.
        layExitButton.setVisibility(View.GONE);

        // bundle.getString can return null, which replaces the "" default and skips this block.
        if (jsonResponse != null) {
            try {
                AppPrefs.putStringPref(this, "EMERGENCY_ALERT_RESPONSE", jsonResponse);
                AppPrefs.putStringPref(this, "EMERGENCY_ALERT_AUDIO", audioFilePath);
                EmergencyAlertHelper emergencyAlertHelper = new EmergencyAlertHelper();
                emergencyAlertHelper.parseJSON(jsonResponse);
                AppLogger.logDebug("EAS EmergencyAlertHelper =>" + jsonResponse);
                dialogTitle.setText(emergencyAlertHelper.getTitle());
                dialogMessage.setText(emergencyAlertHelper.getDescription());
                dialogStartTime.setText(emergencyAlertHelper.getStartTime());
                AppLogger.logDebug("EAS EmergencyAlertHelper StartTime=>" + emergencyAlertHelper.getStartTime());
                // An intent "duration" extra overrides the parsed duration; both are in seconds,
                // as startHandler multiplies by 1000 and schedules in SECONDS.
                long duration = getIntent().getLongExtra("duration", emergencyAlertHelper.getDuration());
                AppLogger.logDebug("EAS EmergencyAlertHelper Duration=>" + emergencyAlertHelper.getStartTime());
                startHandler(duration);
            } catch (Exception ex) {
                // A parse failure is only logged, and no countdown or auto-close is started.
                AppLogger.logException(ex);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_emergency_alert_dialog);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            jsonResponse = bundle.getString("DATA");
        }
        try {
            setLogoInPopup(findViewById(R.id.imgLogo));
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            setPopupBackground(findViewById(R.id.laMaster));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Read before setData, because setData saves this path to preferences.
        audioFilePath = getIntent().getStringExtra("audio_file");
        Init();
        setData();

        // Back presses are ignored while the alert is shown
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        });

        // Tapping the view with this id closes the alert; the tick rules give the same view focus
        // when Exit appears.
        findViewById(2131427714).setOnClickListener(view -> closeEmergencyAlertDialog());

    }

    private void startHandler(long duration) {
        // Cancels any earlier auto-close so a second call does not leave two pending closes.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
        }

        // For example, a duration of 90 gives 90000 ms.
        final long totalTimeMillis = duration * 1000L;

        AppLogger.logDebug("EAS startHandler -> totalTimeMillis=" + totalTimeMillis);
        countDownTimer = new CountDownTimer(totalTimeMillis, 1000) {
            public void onFinish() {
                AppLogger.logDebug("EAS CountDownTimer onFinish");
            }

            public void onTick(long millisUntilFinished) {
                // For example, 75400 ms left gives 75 seconds, 1 minute and 15 seconds, so the
                // label reads "end in 01:15".
                long totalSeconds = millisUntilFinished / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                String duration = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
                txtTimer.setText("end in " + duration);
                long elapsedTime = totalTimeMillis - millisUntilFinished;

                // A zero audio length means there is no audio or the player is not yet prepared;
                // Exit then appears after 10 seconds.
                if (audioFileDuration == 0) {
                    // isShown is true once Exit is visible, so this guard stops the reveal and
                    // focus request from repeating on later ticks.
                    if (elapsedTime >= 10 * 1000L && !layExitButton.isShown()) {
                        AppLogger.logDebug("EAS showing Exit button for 1th condition");
                        layExitButton.setVisibility(View.VISIBLE);
                        findViewById(2131427714).requestFocus();
                    }
                } else {
                    // audioFileDuration is in ms from MediaPlayer; Exit appears once that much
                    // time has elapsed.
                    if (elapsedTime >= audioFileDuration && !layExitButton.isShown()) {
                        AppLogger.logDebug("EAS showing Exit button for 2th condition");
                        layExitButton.setVisibility(View.VISIBLE);
                        findViewById(2131427714).requestFocus();
                    }
                    // Caps the wait for audio longer than a minute: with 90000 ms of audio, Exit
                    // appears once elapsed time passes 60000 ms.
                    if (!layExitButton.isShown() && elapsedTime > 60 * 1000L) {
                        AppLogger.logDebug("EAS showing Exit button for 3th condition");
                        layExitButton.setVisibility(View.VISIBLE);
                        findViewById(2131427714).requestFocus();
                    }
                }

            }
        }.start();

        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            // The close runs on the executor's thread after duration seconds, independent of the
            // CountDownTimer.
            scheduledFuture = scheduledExecutorService.schedule(() -> closeEmergencyAlertDialog(), duration, TimeUnit.SECONDS);

        }

    }

    public void playAudioUrl(String audioUrl) {
        // A new player is built on each call; onPause and onStop release the previous one first.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            // Returning false makes MediaPlayer also call the completion listener, which sees
            // isAudioPlaying false and does not restart.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                isAudioPlaying = false;
                return false;
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                AppLogger.logDebug("EMS --> " + audioUrl + " onCompletion, isAudioPlaying = " + isAudioPlaying);
                // After the first full play this reveals Exit and restarts playback from the start
                // with looping on.
                if (isAudioPlaying) {
                    layExitButton.setVisibility(View.VISIBLE);
                    findViewById(2131427714).requestFocus();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();

                }

            });
            // Prepare the audio player asynchronously
            // Start the audio player when prepared
            mediaPlayer.setOnPreparedListener(mediaPlayer1 -> {
                // getDuration is in milliseconds, the unit the tick comparison uses.
                audioFileDuration = mediaPlayer.getDuration();
                isAudioPlaying = true;
                mediaPlayer1.start();
            });
            // Preparation is asynchronous; playback starts only in the prepared listener above.
            mediaPlayer.prepareAsync();

            mediaPlayer.setLooping(true);
            AppLogger.logDebug("playAudioUrl : playback Started " + audioUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug("EAS onResume AudioPath =>" + audioFilePath);
        // With no path, no player is made, audioFileDuration stays 0 and the 10-second Exit rule
        // applies.
        if (audioFilePath != null && !audioFilePath.isEmpty()) {
            playAudioUrl(audioFilePath);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio is released here and on stop; onResume plays it again from the start.
        stopAndReleasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also closing on destroy clears the stored alert and stops both timers however the
        // activity ends.
        closeEmergencyAlertDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAndReleasePlayer();
    }


    public void closeEmergencyAlertDialog() {
        stopAndReleasePlayer();
        // Clears the values setData stored, once the alert is dismissed.
        AppPrefs.putStringPref(this, "EMERGENCY_ALERT_RESPONSE", "");
        AppPrefs.putStringPref(this, "EMERGENCY_ALERT_AUDIO", "");
        stopHandlers();
        finish();
    }

    private void stopAndReleasePlayer() {
        if (this.mediaPlayer != null) {
            // Stop sits in its own try so that reset and release still run if stop throws.
            try {
                if (this.mediaPlayer.isPlaying())
                    this.mediaPlayer.stop();
            } catch (Exception e) {
                CrashReporter.report(e);
            }

            try {
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                // Nulling the player lets the repeated calls from onPause, onStop and close skip
                // an already released player.
                this.mediaPlayer = null;
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }
    }

    public void stopHandlers() {
        try {
            if (scheduledFuture != null) {
                // cancel(true) also interrupts the close task if it is already running.
                scheduledFuture.cancel(true);
            }
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdownNow();
                scheduledExecutorService = null;
            }
            // The CountDownTimer is cancelled separately, because shutting down the executor does
            // not stop it.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

}
