/*
 * Runs a log-in-by-code screen: it asks a code service for a short code and QR link, shows both
 * with a live countdown, and polls the service until another device supplies TV credentials.
 * onResume calls getShortCode, whose success path stores shortCode, nonce and COUNTDOWN and then
 * calls startHandler, which schedules tickCountdown every second and pullShortCode every three
 * seconds on a fresh executor. When a poll returns CREDS_READY, polling stops and the credentials
 * go through getAuthRequest, getLoginRequest, the device-limit check and refreshLoginData. Only
 * after that does the welcome banner post message 100 to moveNextHandler, which opens home.
 * stopHandler must run before any new code request or screen change, and the futures being null is
 * the signal that late poll ticks should do nothing.
 */
package com.welvetro.access.activities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.A3L.messaging.A3LMessaging;
import com.amazon.A3L.messaging.exception.PlatformNotSupportedException;
import com.amazon.A3L.messaging.registration.InitCallbackResponse;
import com.amazon.A3L.messaging.registration.OnInitCallback;
import com.google.zxing.WriterException;
import com.welvetro.access.R;
import com.welvetro.access.comman.BackgroundServices;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.login.LoginModel;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.model.short_code.GetShortCodePojo;
import com.welvetro.access.model.style.StyleButtons;
import com.welvetro.access.model.style.StyleLogin;
import com.welvetro.access.model.style.StyleSkin;

import org.json.JSONObject;

import java.io.File;
import java.io.StringReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.MiddlewareClient;
import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ChannelRepository;
import unnamed.CrashReporter;
import unnamed.DeviceInfoHelper;
import unnamed.EpgCallback;
import unnamed.ImageLoader;
import retrofit2.Call;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.common.BitMatrix;

public class ShortCodeLoginActivity extends MasterActivity {

    private View shortCodeLoginContainer;
    private TextView txtOption2TV, shortCodeTV, shortCodeTVActive, txtExpiresIn, txtExpiresInActive;
    private ImageView imgQRCode, imgLogo;
    private View loading;
    private ProgressBar qrCodeProgress;
    private Button btnLogin, btnTryAgain;
    private TextView txtWelcomeUser;

    /**
     * Two threads are shared by the countdown and poll tasks. stopHandler shuts this executor down
     * and keeps the reference, so startHandler builds a new one each time, because a shut-down
     * executor rejects new tasks.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(2);
    /**
     * Holds the one-second countdown task. It is set back to null on every stop so that a restart
     * never leaves two timers ticking.
     */
    private ScheduledFuture<?> countdownFeature = null;
    /**
     * Holds the poll task. pullShortCode reads null here as "polling stopped" and returns without
     * calling the server, which drops ticks that were already queued when stopHandler ran.
     */
    private ScheduledFuture<?> pollFeature = null;
    /**
     * Milliseconds elapsed for the current code. tickCountdown adds 1000 on each tick, and
     * runSuccessLambda sets it back to 0 when a new code arrives.
     */
    private long countdownTime = 0;
    /**
     * Lifetime of the current code in milliseconds. It starts at 120000 (two minutes) and is
     * replaced by the server's expiresIn times 1000, so expiresIn 300 gives 300000.
     */
    private long COUNTDOWN = 2 * 60 * 1000L;
    /**
     * shortCode and nonce are written by getShortCode and sent with every poll, so they must be
     * set before startHandler begins polling.
     */
    String shortCode = "";
    String nonce = "";
    /**
     * notificationToken and currentPlatform stay empty until the messaging init callback in
     * onCreate succeeds. If login happens earlier, empty values are sent with the login request.
     */
    private String notificationToken ="";
    private String currentPlatform = "";

    /**
     * Binds the views and wires the buttons. Both exit buttons stop the timers before opening
     * LoginActivity and finishing, so no background poll keeps running for a screen that is gone.
     */
    private void Init() {
        shortCodeLoginContainer = findViewById(R.id.shortCodeLoginContainer);
        imgQRCode = findViewById(R.id.imgQRCode);
        imgLogo = findViewById(R.id.imgLogo);
        loading = findViewById(R.id.loading);
        qrCodeProgress = findViewById(R.id.qrCodeProgress);
        shortCodeTV = findViewById(R.id.shortCodeValue);
        shortCodeTVActive = findViewById(R.id.shortCodeValueActive);
        txtOption2TV = findViewById(R.id.txtOption2);
        btnLogin = findViewById(R.id.btnLogin);
        btnTryAgain = findViewById(R.id.btnTryAgain);
        txtWelcomeUser = findViewById(R.id.txtWelcomeUser);
        txtExpiresIn = findViewById(R.id.txtExpiresIn);
        txtExpiresInActive = findViewById(R.id.txtExpiresInActive);

        TextView txtVersion = findViewById(R.id.txtVersion);
        txtVersion.setTypeface(getFont());
        txtVersion.setText("Version. 1.8.80");

        findViewById(R.id.btnSwitchAccount).setOnClickListener(v -> {
            stopHandler();
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        });

        btnLogin.setOnClickListener(v -> {
            stopHandler();
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        });

        // Try again only requests a new code; the timers restart later, through startHandler, when
        // that request succeeds.
        btnTryAgain.setOnClickListener(v -> {
            getShortCode();
        });

        btnLogin.setTypeface(getFont());
        btnTryAgain.setTypeface(getFont());
    }

    /**
     * Shared by optionsLyt, btnRefresh and btnSwitchAccount. setStyle attaches it only when style
     * data is present; it swaps between the focused and normal border drawables.
     */
    private final View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            setOptionsFocusBorder(v);
        } else {
            setOptionsNormalBorder(v);
        }
    };

    /**
     * Runs on the main looper so the final steps touch views and start activities on the UI
     * thread. Message 100 is posted two seconds after the welcome banner appears and completes the
     * login hand-off.
     */
    private final Handler moveNextHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int message = msg.what;
            switch (message) {
                case 100:
                    createLoginLog(activity);
                    // commit writes synchronously, so the flag is stored before home is launched.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("IsChannelListUpdate182", false).commit();
                    showMessageToUser(R.string.str_welcome_logged_in);
                    MyApplication.launchHome(ShortCodeLoginActivity.this);
                    AppPrefs.setFilterPref(activity, 1);
                    // Reads back the user that getLoginRequest stored with saveLoginUser earlier
                    // in this flow.
                    CrashReporter.getInstance().setCustomKey("Email", AppPrefs.getLoginUserDatum(activity).getEmail());
                    AppPrefs.putStringPref(activity, "LastPlayedChannelId", "");
                    BackgroundServices.shutdownInstance();
                    finish();
                    break;
            }
        }
    };

    /**
     * First network step after a poll delivers credentials. It gets an auth token from the
     * provisioned middleware and passes the raw response body as the token to getLoginRequest. A
     * middleware value of the literal string "NULL" stops here with a message; a failed call stops
     * the timers and shows the error panel.
     */
    private void getAuthRequest(String users, String password) {
        String middleware = AppPrefs.getProvisioningModel(this).getMiddleware();
        if (middleware.equals("NULL")) {
            showMessageToUser(R.string.str_login_issue);
            return;
        }
        Call<String> call = ((MiddlewareClient) ApiClient
                .createService(middleware).create(MiddlewareClient.class))
                .getAuthToken(users, password, MasterActivity.getDeviceID(), "1");
        ApiClient.callWhenOnline(activity, call, new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                getLoginRequest(response, users, password);
            }

            @Override
            public void onFailure(String message, int responseCode, String url) {
                stopHandler();
                showErrorScreen();
            }
        });
    }


    /**
     * Logs in with the token, prefixed "auth=", plus device details and the push token and
     * platform. It then handles three outcomes: a non-empty response object (success, then the
     * device-limit check), a dual login (device list), and every other error (message only).
     */
    private void getLoginRequest(String token, String users, String password) {
        String middleware = AppPrefs.getProvisioningModel(this).getMiddleware();
        if (middleware.equals("NULL")) {
            showMessageToUser(R.string.str_login_issue);
            return;
        }
        // The device name keeps only letters, digits and spaces, so "TV-Box (2)" is sent as "TVBox
        // 2".
        Call<String> call = ((MiddlewareClient) ApiClient
                .createService(middleware).create(MiddlewareClient.class))
                .login("auth=" + token, users, password, deviceInfoHelper.generateDeviceId(), "1", "1", "1.8.80", deviceInfoHelper.getDeviceName().replaceAll("[^a-zA-Z0-9 ]", ""), DeviceInfoHelper.getScreenInfo(this),
                        DeviceInfoHelper.getOsVersion(), deviceInfoHelper.getMacAddress().concat(""), DeviceInfoHelper.getLocale(), "Android", currentPlatform, notificationToken);
        ApiClient.callWhenOnline(activity, call, new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                loading.setVisibility(View.INVISIBLE);
                LoginModel mLoginModel = new Gson().fromJson(new StringReader(response), TypeToken.get(LoginModel.class));
                // Preferences and the channel cache are reset before the outcome is checked. A
                // rejected login therefore also clears the previously stored session.
                AppPrefs.resetPreferences(activity);
                ChannelRepository.clear();
                ChannelRepository.reset();
                if (!mLoginModel.getLoginResponseObject().isEmpty()) {
                    AppPrefs.putStringPref(activity, "LOGIN_USERNAME", users);
                    AppPrefs.putStringPref(activity, "LOGIN_PASSWORD", password);
                    AppPrefs.putStringPref(activity, "LOGIN_TOKEN", "auth=" + token);
                    AppPrefs.putStringPref(activity, "SkinId", "1");
                    activity.setUserId();
                    
                    // SkinId is first set to "1" and then replaced by the style model's default
                    // skin. SkinType comes from the first skin whose layout matches a saved
                    // SkinLayout. When no layout is saved, it comes from the first skin whose id
                    // matches the default; for example, default_skin 3 with an empty layout picks
                    // the first skin with id "3".
                    if (SplashActivity.mStyleModel != null) {
                        String defaultSkin = SplashActivity.mStyleModel.getDefault_skin() + "";
                        AppPrefs.putStringPref(activity, "SkinId", defaultSkin);

                        String defaultLayout = AppPrefs.getStringPref(activity, "SkinLayout");
                        for (StyleSkin skin : SplashActivity.mStyleModel.getSkins()) {
                            if (defaultLayout.isEmpty()) {
                                if (skin.getSkin_id().equalsIgnoreCase(defaultSkin)) {
                                    AppPrefs.putStringPref(activity, "SkinType", skin.getSkin_type().toLowerCase());
                                    break;
                                }
                            } else {
                                if (skin.getSkin_layout().equalsIgnoreCase(defaultLayout)) {
                                    AppPrefs.putStringPref(activity, "SkinType", skin.getSkin_type().toLowerCase());
                                    break;
                                }
                            }
                        }
                    }
                    // Takes the first user of the first response object. get(0) throws if userData
                    // is empty, even though the outer list was checked.
                    final LoginUserDatum loginUserDatum = mLoginModel.getLoginResponseObject().get(0).getUserData().get(0);
                    AppPrefs.saveLoginUser(ShortCodeLoginActivity.this, loginUserDatum);
                    // Compares the account's device count with its login limit. Over the limit
                    // with nothing removed opens AllDeviceActivity with the credentials and device
                    // details so the user can free a slot. Otherwise the session is finalized and
                    // data is refreshed before the welcome banner.
                    getAllDevices(new DEVICE_CALLBACK() {
                        @Override
                        public void checkForDeviceLimit(int size, boolean isDeviceRemoved) {
                            if (size > loginUserDatum.getMaxLoginLimit() && !isDeviceRemoved) {
                                createLoginLog(activity);
                                startActivity(new Intent(ShortCodeLoginActivity.this, AllDeviceActivity.class).putExtra("userName", users)
                                        .putExtra("password", password).putExtra("deviceId", deviceInfoHelper.generateDeviceId()).
                                                putExtra("deviceName", deviceInfoHelper.getDeviceName()).
                                                putExtra("deviceSize", DeviceInfoHelper.getScreenInfo(ShortCodeLoginActivity.this)).
                                                putExtra("firmware", DeviceInfoHelper.getOsVersion()).
                                                putExtra("macAddress", deviceInfoHelper.getMacAddress()).
                                                putExtra("token", notificationToken));
                            } else {
                                try {
                                    // Removes any stored api_response.json before the new
                                    // session's data is fetched. A failure here is only printed
                                    // and does not stop the login.
                                    File file = new File(getApplicationContext().getFilesDir(), "api_response.json");
                                    if (file.exists())
                                        file.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Marks the user as logged in and resets the EPG download flags,
                                // with now as the EPG start date, so guide data is loaded afresh
                                // for this account.
                                AppPrefs.putIntPref(1, activity, "LOGIN_PREF");
                                AppPrefs.putLongPref(activity, "EPG_Start_Date", Calendar.getInstance().getTimeInMillis());
                                AppPrefs.putBooleanPref(activity, "isEPGDataRemoved", true);
                                AppPrefs.putBooleanPref(activity, "isSingleDayDataDownloaded", false);
                                AppPrefs.putBooleanPref(activity, "isNotifyEPGDownloadComplete", true);
                                AppPrefs.putStringPref(activity, "isEPGDownloaded", "");
                                ((MyApplication) getApplicationContext()).refreshLoginData(new EpgCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        ((MyApplication) getApplicationContext()).refreshControl();
                                        showWelcomeScreen(loginUserDatum.getFirstname());
                                    }

                                    @Override
                                    public void onFailure(String message, int responseCode, String url) {
                                        showMessageToUser(message);
                                    }
                                });
                            }
                        }

                        // Nothing happens when the device list fails on this path. Polling has
                        // already stopped, so the screen stays on the logging-in panel.
                        @Override
                        public void onFailure() {

                        }
                    }, false);
                } else {
                    // Status 705 or DUAL_LOGIN_ATTEMPT stores the same credentials and skin
                    // settings as a success. It then always opens the device list, whatever count
                    // getAllDevices reports. getErrorDescription is only compared when the status
                    // is not 705.
                    if (mLoginModel.getStatusCode() == 705 || mLoginModel.getErrorDescription().equals("DUAL_LOGIN_ATTEMPT")) {
                        // Dual login attempt: open the device list
                        AppPrefs.putStringPref(activity, "LOGIN_USERNAME", users);
                        AppPrefs.putStringPref(activity, "LOGIN_PASSWORD", password);
                        AppPrefs.putStringPref(activity, "LOGIN_TOKEN", "auth=" + token);
                        AppPrefs.putStringPref(activity, "SkinId", "1");
                        
                        if (SplashActivity.mStyleModel != null) {
                            String defaultSkin = SplashActivity.mStyleModel.getDefault_skin() + "";
                            AppPrefs.putStringPref(activity, "SkinId", defaultSkin);

                            String defaultLayout = AppPrefs.getStringPref(activity, "SkinLayout");
                            for (StyleSkin skin : SplashActivity.mStyleModel.getSkins()) {
                                if (defaultLayout.isEmpty()) {
                                    if (skin.getSkin_id().equalsIgnoreCase(defaultSkin)) {
                                        AppPrefs.putStringPref(activity, "SkinType", skin.getSkin_type().toLowerCase());
                                        break;
                                    }
                                } else {
                                    if (skin.getSkin_layout().equalsIgnoreCase(defaultLayout)) {
                                        AppPrefs.putStringPref(activity, "SkinType", skin.getSkin_type().toLowerCase());
                                        break;
                                    }
                                }
                            }
                        }
                        createLoginLog(ShortCodeLoginActivity.this.activity);
                        getAllDevices(new DEVICE_CALLBACK() {
                            @Override
                            public void checkForDeviceLimit(int size, boolean isDeviceRemoved) {
                                startActivity(new Intent(ShortCodeLoginActivity.this, AllDeviceActivity.class).putExtra("userName", users)
                                        .putExtra("password", password).putExtra("deviceId", deviceInfoHelper.generateDeviceId()).
                                                putExtra("deviceName", deviceInfoHelper.getDeviceName()).
                                                putExtra("deviceSize", DeviceInfoHelper.getScreenInfo(ShortCodeLoginActivity.this)).
                                                putExtra("firmware", DeviceInfoHelper.getOsVersion()).
                                                putExtra("macAddress", deviceInfoHelper.getMacAddress()).
                                                putExtra("token", notificationToken));
                            }

                            @Override
                            public void onFailure() {
                                stopHandler();
                                showErrorScreen();
                            }
                        },false);

                    } else if (mLoginModel.getErrorDescription().equalsIgnoreCase("ACCOUNT_LOCKED")) {
                        showMessageToUser("Your account is locked.");
                    } else {
                        // Any other failure shows the server's extra data as the message.
                        showMessageToUser(mLoginModel.getExtraData());
                    }
                }
            }

            // A transport failure of the login call stops the timers and shows the try-again
            // panel.
            @Override
            public void onFailure(String message, int responseCode, String url) {
                stopHandler();
                showErrorScreen();
            }
        });
    }

    /**
     * Requests a new short code for this device, region and init id. On success, the QR thread is
     * started, code, nonce and lifetime are stored, the instruction text is built, and
     * startHandler then begins countdown and polling. A null parse result leaves the screen
     * unchanged and the timers stopped.
     */
    private void getShortCode() {
        MiddlewareClient apiInterface = (MiddlewareClient) ApiClient.createRetrofit("https://www.code-login.example/", false).build().create(MiddlewareClient.class);
        Call<String> call = apiInterface.requestCode("get_code", MasterActivity.getDeviceID(), AppPrefs.getProvisioningModel(this).getRegionId(), AppPrefs.getInitId(activity));
        ApiClient.callWhenOnline(activity, call, new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                loading.setVisibility(View.INVISIBLE);
                GetShortCodePojo shortCodePojo = new Gson().fromJson(new StringReader(response), TypeToken.get(GetShortCodePojo.class));
                if (shortCodePojo != null) {
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    // runSuccessLambda runs on the UI thread; besides the panels it zeroes
                    // countdownTime for the new code.
                    runOnUiThread(() -> {
                        runSuccessLambda(shortCodePojo, options);
                    });

                    new LoadQRCodeTask(imgQRCode, qrCodeProgress, activity, shortCodePojo.getQrUrl()).start();
                    shortCode = shortCodePojo.getShortCode();
                    nonce = shortCodePojo.getNonce();
                    // Overrides the two-minute default; expiresIn 90 gives a countdown of 90000
                    // ms, shown first as 01:30.
                    COUNTDOWN = shortCodePojo.getExpiresIn() * 1000;

                    if (shortCode != null && !shortCode.isEmpty()) {
                        shortCodeTV.setText(shortCode);
                        shortCodeTVActive.setText(shortCode);
                    } else {
                        shortCodeTV.setText("");
                        shortCodeTVActive.setText("");
                    }

                    String fullQrUrl = shortCodePojo.getQrUrl();
                    // Cuts the query string and then the https scheme, so a link of the form
                    // scheme, host/path, ?query is shown as just host/path. The QR image still
                    // encodes the full link.
                    String displayUrl = fullQrUrl.contains("?")
                            ? fullQrUrl.substring(0, fullQrUrl.indexOf("?"))
                            : fullQrUrl;

                    displayUrl = displayUrl.replace("https://", "");

                    String html = "Go to:<br>"
                            + "<a href='" + displayUrl + "'>" + displayUrl + "</a><br>"
                            + "Enter this code";

                    txtOption2TV.setText(Html.fromHtml(html));

                    // Started last, after shortCode and nonce are set, because the first poll
                    // reads them two seconds later.
                    startHandler();
                }
            }

            @Override
            public void onFailure(String message, int responseCode, String url) {
                AppLogger.debug("onFailure= getShortCode==" + message);
                CrashReporter.report(new Exception("Code=" + responseCode + " Error=" + message + " Url=" + url));
                stopHandler();
                showErrorScreen();
            }
        });
    }

    /**
     * Loads the heading logo, swallowing any loader error so the panels still switch. It shows
     * only the code panel (topBtns) and restarts the elapsed count at 0.
     */
    private void runSuccessLambda(GetShortCodePojo shortCodePojo, RequestOptions options) {
        try {
            ImageLoader.loadUrl(activity, shortCodePojo.getHeading_logo(), -1, DrawableTransitionOptions.withCrossFade(), options, imgLogo);
        } catch (Exception e) {
            AppLogger.error(e);
        }
        findViewById(R.id.topBtns).setVisibility(View.VISIBLE);
        findViewById(R.id.lytRefreshing).setVisibility(View.GONE);
        findViewById(R.id.lytApproved).setVisibility(View.GONE);
        findViewById(R.id.lytLoggingIn).setVisibility(View.GONE);
        findViewById(R.id.lytWelcomeBackUser).setVisibility(View.GONE);
        findViewById(R.id.footBtns).setVisibility(View.GONE);
        countdownTime = 0;
    }

    /**
     * Focus listeners for the two footer buttons; they swap between the focused and normal styles
     * inherited from MasterActivity.
     */
    private void onLoginFocusChange(View view, boolean b) {
        if (b) {
            setFocusButtonStyle(btnLogin);
        } else {
            setNormalButtonStyle(btnLogin);
        }
    }

    private void onTryAgainFocusChange(View view, boolean b) {
        if (b) {
            setFocusButtonStyle(btnTryAgain);
        } else {
            setNormalButtonStyle(btnTryAgain);
        }
    }

    /**
     * Leaves only the footer with the try-again button visible and moves focus to it, so a remote
     * can press it at once.
     */
    private void applyErrorScreen() {
        findViewById(R.id.topBtns).setVisibility(View.GONE);
        findViewById(R.id.lytApproved).setVisibility(View.GONE);
        findViewById(R.id.lytLoggingIn).setVisibility(View.GONE);
        findViewById(R.id.lytRefreshing).setVisibility(View.GONE);
        findViewById(R.id.lytWelcomeBackUser).setVisibility(View.GONE);
        findViewById(R.id.footBtns).setVisibility(View.VISIBLE);
        btnTryAgain.requestFocus();
    }

    private void sendMoveNextMessage() {
        moveNextHandler.obtainMessage(100).sendToTarget();
    }

    /**
     * Shows the greeting, then waits two seconds before posting message 100. The Handler binds to
     * the calling thread's looper, which is the UI thread through showWelcomeScreen.
     */
    private void showWelcomeBanner(String name) {
        findViewById(R.id.lytWelcomeBackUser).setVisibility(View.VISIBLE);
        findViewById(R.id.lytApproved).setVisibility(View.GONE);
        findViewById(R.id.topBtns).setVisibility(View.GONE);
        findViewById(R.id.lytLoggingIn).setVisibility(View.GONE);
        findViewById(R.id.footBtns).setVisibility(View.GONE);
        findViewById(R.id.lytRefreshing).setVisibility(View.GONE);
        txtWelcomeUser.setText("Welcome back, " + name + "!");

        new Handler().postDelayed(() -> {
            sendMoveNextMessage();
        }, 2000);
    }

    /**
     * Runs on an executor thread every second. It computes the remaining time and posts the text
     * to both labels with View.post, since views may only change on the UI thread. For example,
     * COUNTDOWN 120000 and countdownTime 15000 give 105 s, that is 1 min 45 s, shown as "Expires
     * in 01:45". Once the elapsed time reaches COUNTDOWN, expiry is handled on the UI thread
     * instead.
     */
    private void tickCountdown() {
        if (countdownTime >= COUNTDOWN) {
            runOnUiThread(() -> {
                onCountdownExpired();
            });
            return;
        }
        long remaining = (COUNTDOWN - countdownTime) / 1000;
        long min = remaining / 60;
        int sec = (int) (remaining % 60);
        AppLogger.debug("Count down = " + String.format(Locale.ENGLISH, "Expires in %02d:%02d", min, sec) + " Min=" + min + " sec=" + sec);
        txtExpiresIn.post(() -> setExpiresInText(min, sec));
        txtExpiresInActive.post(() -> setExpiresInActiveText(min, sec));
        countdownTime += 1000;
    }

    /**
     * Shows the refreshing panel, stops countdown and polling, and requests a replacement code,
     * whose success restarts both.
     */
    private void onCountdownExpired() {
        findViewById(R.id.topBtns).setVisibility(View.GONE);
        findViewById(R.id.lytRefreshing).setVisibility(View.VISIBLE);
        stopHandler();
        getShortCode();
    }

    private void setExpiresInText(long min, int sec) {
        txtExpiresIn.setText(String.format(Locale.ENGLISH, "Expires in %02d:%02d", min, sec));
    }

    private void setExpiresInActiveText(long min, int sec) {
        txtExpiresInActive.setText(String.format(Locale.ENGLISH, "Expires in %02d:%02d", min, sec));
    }

    private void runPollShortCode() {
        pullShortCode();
    }

    /**
     * Polls the code service with the current code and nonce. Because the reply is matched as
     * plain substrings, the exact JSON spelling matters. An expired code triggers a new one.
     * APPROVED shows the approved panel and keeps polling. CREDS_READY stops polling and logs in
     * with tv_user and tv_pass. COMPLETED just stops. PENDING waits for the next tick. Any other
     * reply stops, shows the error panel and reports the response.
     */
    private void pullShortCode() {
        if (pollFeature == null) return;
        MiddlewareClient middlewareInterface = (MiddlewareClient) ApiClient.createRetrofit("https://www.code-login.example/", false).build().create(MiddlewareClient.class);
        Call<String> call = middlewareInterface.pollCode("poll", shortCode, nonce, MasterActivity.getDeviceID(), AppPrefs.getProvisioningModel(this).getRegionId(), AppPrefs.getInitId(activity));
        ApiClient.callWhenOnline(activity, call, new EpgCallback() {
                    @Override
                    public void onSuccess(String response) {
                        loading.setVisibility(View.INVISIBLE);
                        if (response.contains("{\"status\":0") && response.toLowerCase(Locale.ENGLISH).contains("code not found or expired.")) {
                            findViewById(R.id.topBtns).setVisibility(View.GONE);
                            findViewById(R.id.lytRefreshing).setVisibility(View.VISIBLE);
                            stopHandler();
                            getShortCode();
                            return;
                        }

                        if (response.contains("\"state\":\"APPROVED\"")) {
                            runOnUiThread(() -> runApprovedScreen());
                        } else if (response.contains("\"state\":\"CREDS_READY\"")) {
                            try {
                                JSONObject result = new JSONObject(response);
                                JSONObject credentials = result.getJSONObject("credentials");
                                String tvUser = credentials.optString("tv_user", "");
                                String tvPass = credentials.optString("tv_pass", "");
                                // stopHandler runs before the login starts so that a later poll
                                // cannot start a second login with the same credentials.
                                runOnUiThread(() -> runPendingScreen());
                                stopHandler();
                                getAuthRequest(tvUser, tvPass);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.contains("\"state\":\"COMPLETED\"")) {
                            stopHandler();
                        } else if (response.contains("\"state\":\"PENDING\"")) {
                            // nothing to do
                        } else {
                            stopHandler();
                            showErrorScreen();
                            CrashReporter.report(new Exception("Res:" + response + " poll code=" + shortCode + ", nonce=" + nonce + ", deviceId=" + MasterActivity.getDeviceID() + ", franchises=" + AppPrefs.getInitId(activity) + ", RegionId=" + AppPrefs.getProvisioningModel(activity).getRegionId()));
                        }
                    }

                    @Override
                    public void onFailure(String message, int responseCode, String url) {
                        AppLogger.debug("onFailure= pullShortCode==> " + message);
                        AppLogger.debug("poll code=" + shortCode + ", nonce=" + nonce + ", deviceId=" + MasterActivity.getDeviceID());
                        // Timeouts are ignored and the next scheduled poll retries. The "code not
                        // found or expired." body is also checked here because it can arrive as a
                        // failure message.
                        if (message.contains("timeout") || message.contains("timed out")) {
                            return;
                        }
                        if (message.contains("{\"status\":0") && message.toLowerCase(Locale.ENGLISH).contains("code not found or expired.")) {
                            findViewById(R.id.topBtns).setVisibility(View.GONE);
                            findViewById(R.id.lytRefreshing).setVisibility(View.VISIBLE);
                            stopHandler();
                            getShortCode();
                            return;
                        }
                        CrashReporter.report(new Exception("Code=" + responseCode + " Error=" + message + " Url=" + url));
                        stopHandler();
                        showErrorScreen();
                    }
                }
        );
    }

    /**
     * Panels shown while the login completes: approved after the other device accepts, and
     * logging-in while the credentials are being used.
     */
    void runApprovedScreen() {
        findViewById(R.id.topBtns).setVisibility(View.GONE);
        findViewById(R.id.lytApproved).setVisibility(View.VISIBLE);
        findViewById(R.id.lytLoggingIn).setVisibility(View.GONE);
    }

    void runPendingScreen() {
        findViewById(R.id.topBtns).setVisibility(View.GONE);
        findViewById(R.id.lytApproved).setVisibility(View.GONE);
        findViewById(R.id.lytLoggingIn).setVisibility(View.VISIBLE);
    }

    /**
     * Gives the expiry label the themed border and fill. Only the first space-separated token of
     * the width is used, with "px" removed, so "2px solid" becomes 2. A value parseInt or
     * parseColor cannot read throws to setStyle's catch.
     */
    private void setExpiresInBorder() {
        if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getGlobals() == null)
            return;
        StyleButtons styleButtons = SplashActivity.mStyleModel.getGlobals().getButtons();

        if (styleButtons != null && !styleButtons.getBorderWidth().isEmpty() && !styleButtons.getLargefontSize().isEmpty() && !styleButtons.getBackgroundColor().isEmpty() && !styleButtons.getBorderColor().isEmpty() && styleButtons.getTextColor().length() > 0) {
            int BorderWidth = Integer.parseInt(styleButtons.getBorderWidth().split(" ")[0].replace("px", ""));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(BorderWidth, Color.parseColor(styleButtons.getBorderColor()));
            drawable.setColor(Color.parseColor(styleButtons.getBackgroundColor()));
            txtExpiresIn.setBackground(drawable);
        }
    }

    /**
     * Focused look: stroke in the theme's border colour over the background colour, with corner
     * radius 20. It does nothing unless every style field is non-empty.
     */
    private void setOptionsFocusBorder(View view) {
        if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getGlobals() == null)
            return;
        StyleButtons styleButtons = SplashActivity.mStyleModel.getGlobals().getButtons();
        if (styleButtons != null && styleButtons.getBorderWidth().length() > 0 && styleButtons.getLargefontSize().length() > 0 && styleButtons.getBackgroundColor().length() > 0 && styleButtons.getBorderColor().length() > 0 && styleButtons.getTextColor().length() > 0) {
            String buttonBorderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
            String buttonFontSize = styleButtons.getLargefontSize().split(" ")[0].replace("px", "");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(Integer.parseInt(buttonBorderWidth), Color.parseColor(styleButtons.getBorderColor()));
            drawable.setColor(Color.parseColor(styleButtons.getBackgroundColor()));
            drawable.setCornerRadius(20);
            view.setBackground(drawable);
        }
    }

    /**
     * Normal look: the stroke keeps the same width but is drawn in the background colour, so the
     * border blends into the fill while the focused state shows it.
     */
    private void setOptionsNormalBorder(View view) {
        if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getGlobals() == null)
            return;
        StyleButtons styleButtons = SplashActivity.mStyleModel.getGlobals().getButtons();
        if (styleButtons != null && styleButtons.getBorderWidth().length() > 0 && styleButtons.getLargefontSize().length() > 0 && styleButtons.getBackgroundColor().length() > 0 && styleButtons.getBorderColor().length() > 0 && styleButtons.getTextColor().length() > 0) {
            String buttonBorderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
            String buttonFontSize = styleButtons.getLargefontSize().split(" ")[0].replace("px", "");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(Integer.parseInt(buttonBorderWidth), Color.parseColor(styleButtons.getBackgroundColor()));
            drawable.setColor(Color.parseColor(styleButtons.getBackgroundColor()));
            view.setBackground(drawable);
        }
    }


    /**
     * Applies the themed background and button styles and attaches the focus listeners, but only
     * when both login and button styles exist. Without a style model, the default login colour is
     * used. A null login style returns with no background change. A null globals object, or a bad
     * colour or width, is logged and reported by the catch.
     */
    private void setStyle() {
        try {
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getLogin() != null) {
                    StyleLogin styleLogin = SplashActivity.mStyleModel.getLogin();
                    StyleButtons styleButtons = SplashActivity.mStyleModel.getGlobals().getButtons();
                    if (styleLogin != null && styleButtons != null) {
                        shortCodeLoginContainer.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(SplashActivity.mStyleModel.getGlobals().getBody().getBackgroundColor(), "#002856")));
                        setExpiresInBorder();
                        setNormalButtonStyle(btnLogin);
                        setNormalButtonStyle(btnTryAgain);
                        btnLogin.setOnFocusChangeListener(this::onLoginFocusChange);
                        btnTryAgain.setOnFocusChangeListener(this::onTryAgainFocusChange);
                        findViewById(R.id.optionsLyt).setOnFocusChangeListener(focusChangeListener);
                        findViewById(R.id.btnRefresh).setOnFocusChangeListener(focusChangeListener);
                        findViewById(R.id.btnSwitchAccount).setOnFocusChangeListener(focusChangeListener);
                    } else {
                        shortCodeLoginContainer.setBackgroundColor(getResources().getColor(R.color.loginBgColor, getTheme()));
                    }
                } else {
                    return;
                }
            } else {
                shortCodeLoginContainer.setBackgroundColor(getResources().getColor(R.color.loginBgColor, getTheme()));
            }
        } catch (Exception e) {
            AppLogger.error(e);
            CrashReporter.report(e);
        }
    }

    /**
     * Back, on key-down, clears the PROVISION preferences and returns to the initial screen. The
     * event is still passed to super afterwards.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    SharedPreferences.Editor preferences = getSharedPreferences("PROVISION",MODE_PRIVATE).edit();
                    preferences.clear();
                    preferences.commit();
                    startActivity(new Intent(this, InitialScreenActivity.class));
                    finish();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Init must run before setStyle because setStyle uses the bound views. Messaging registration
     * is asynchronous, and on a platform the library does not support the token simply stays
     * empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        generateScreenOpen("Login", getClass().getSimpleName());
        setContentView(R.layout.activity_short_code_login);

        Init();
        setStyle();

        /* Register with A3L messaging to get the push token and platform */
        OnInitCallback onInitCallback = new OnInitCallback() {
            @Override
            public void onReady(InitCallbackResponse response) {
                if (response.isSuccessFul()) {
                    notificationToken = response.getToken();
                    AppLogger.debug("TV Token = " + notificationToken);
                    // The platform is "amazon" when the messaging library reports ADM_PLATFORM and
                    // "google" otherwise; it is sent with the login request.
                    currentPlatform = "ADM_PLATFORM".equals(A3LMessaging.getCurrentPlatform(ShortCodeLoginActivity.this)) ? "amazon" : "google";
                }
            }
        };

        try {
            A3LMessaging.init(getApplicationContext(), onInitCallback);
        } catch (PlatformNotSupportedException e) {
            AppLogger.error(e);
        }
    }

    /**
     * Can be called from any thread: it stops the timers and switches to the error panel on the UI
     * thread.
     */
    private void showErrorScreen() {
        stopHandler();
        runOnUiThread(() -> applyErrorScreen());
    }

    private void showWelcomeScreen(String name) {
        runOnUiThread(() -> showWelcomeBanner(name));
    }

    /**
     * Cancels any earlier countdown and schedules a new one with no initial delay, so the label
     * updates at once. Nothing is scheduled if the executor is already shut down.
     */
    private void startCountDownTimer() {
        if (countdownFeature != null) {
            countdownFeature.cancel(true);
            countdownFeature = null;
        }
        if (scheduledExecutorService != null) {
            if (!scheduledExecutorService.isShutdown()) {
                countdownFeature = scheduledExecutorService.scheduleWithFixedDelay(() -> tickCountdown(), 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * A fresh executor is created on every start, because stopHandler shuts the old one down and a
     * stopped executor cannot schedule the countdown or the poll.
     */
    private void startHandler() {
        if (isFinishing() || isDestroyed()) {
            return; // a code answered after the screen closed: no polling without it
        }
        if (countdownFeature != null) {
            countdownFeature.cancel(true);
            countdownFeature = null;
        }
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }

        scheduledExecutorService = Executors.newScheduledThreadPool(2);

        startCountDownTimer();
        startPollShortCode();
    }

    /**
     * The first poll runs after 2 s, then 3 s after each previous run ends. Fixed delay means runs
     * never overlap.
     */
    private void startPollShortCode() {
        if (pollFeature != null) {
            pollFeature.cancel(true);
            pollFeature = null;
        }

        pollFeature = scheduledExecutorService.scheduleWithFixedDelay(() -> runPollShortCode(), 2, 3, TimeUnit.SECONDS);
    }

    /**
     * Cancels both tasks with interruption and clears their references, which makes pullShortCode
     * ignore ticks that were already queued. It then shuts the executor down but keeps the
     * reference, and it may run several times in one flow.
     */
    private void stopHandler() {
        AppLogger.debug("StopHandler");
        if (pollFeature != null) {
            boolean isTaskFinished = pollFeature.cancel(true);
            AppLogger.debug("pollFeature is " + (isTaskFinished ? " successfully " : " failed to ") + " cancelled");
            pollFeature = null;
        }

        if (countdownFeature != null) {
            boolean isTaskFinished = countdownFeature.cancel(true);
            AppLogger.debug("countdownFeature is " + (isTaskFinished ? " successfully " : " failed to ") + " cancelled");
            countdownFeature = null;
        }

        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            AppLogger.debug("scheduledExecutorService is shutting down");
        }
    }

    /**
     * Leaving the screen stops the timers. Resuming always requests a fresh code, so every return
     * starts the flow again from a new code and countdown.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("onPause ==>0");
        stopHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        getShortCode();
    }

    /**
     * Builds the QR bitmap on its own thread and hands it to the UI thread. The constructor runs
     * on the caller's thread and immediately shows the spinner in place of the image.
     */
    public class LoadQRCodeTask extends Thread {
        private ImageView imageQRCode;
        private ProgressBar imageQRCodeLoader;
        private String qrcode;
        private MasterActivity activity;

        public LoadQRCodeTask(ImageView QRCodeImageView, ProgressBar QRCodeProgressBar, MasterActivity activity, String qrcode) {
            this.imageQRCode = QRCodeImageView;
            this.imageQRCodeLoader = QRCodeProgressBar;
            this.activity = activity;
            this.qrcode = qrcode;
            AppLogger.debug("LoadQRCodeTask -> " + qrcode);
            setLoaderVisibility(true);
        }

        @Override
        public void run() {
            Bitmap bitmap = loadQRBitmap(qrcode);

            // Delivery is skipped once the activity is finishing or destroyed, so no view is
            // touched after the screen closes.
            if (activity != null && imageQRCode != null && imageQRCodeLoader != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.runOnUiThread(() -> deliverBitmap(bitmap));
            }
        }

        private void setLoaderVisibility(boolean isLoading) {
            imageQRCode.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            imageQRCodeLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        /**
         * Encodes the link at high error correction with a one-module margin. Requested size 0
         * makes the writer return the code's natural size, one pixel per module, and the loader
         * scales it up. The result is null on any encoding error.
         */
        private Bitmap loadQRBitmap(String codeName) {
            try {
                Map<EncodeHintType, Object> hashMap = new HashMap<>();
                hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hashMap.put(EncodeHintType.MARGIN, 1);
                BarcodeFormat bitMatrixCode = BarcodeFormat.QR_CODE;
                BitMatrix bitMatrix = new QRCodeWriter().encode(codeName, bitMatrixCode, 0, 0, hashMap);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                return bmp;
            } catch (WriterException e) {
                AppLogger.error(e);
            } catch (Exception e) {
                AppLogger.error(e);
            }
            return null;
        }

        /**
         * Hides the spinner. A null bitmap leaves the QR area hidden; otherwise the image is
         * scaled to the dp200 dimension and centre-cropped, with the launcher background as
         * placeholder.
         */
        private void deliverBitmap(Bitmap bitmap) {
            setLoaderVisibility(false);
            if (bitmap == null) {
                imageQRCode.setVisibility(View.GONE);
            } else {
                RequestOptions options = new RequestOptions()
                        .override(getResources().getDimensionPixelSize(R.dimen.dp200), getResources().getDimensionPixelSize(R.dimen.dp200))
                        .centerCrop()
                        .placeholder(R.drawable.ic_launcher_background);
                ImageLoader.loadBitmap(activity, bitmap, options, imageQRCode);
            }
        }
    }

}
