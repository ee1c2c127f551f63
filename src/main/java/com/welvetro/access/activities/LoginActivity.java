/*
 * Runs a two-step username and password sign-in. The login button checks the fields,
 * getAuthRequest asks the middleware for a token, and getLoginRequest sends that token with a
 * description of the device, parses the LoginModel reply and branches on it. An accepted reply
 * saves the credentials and skin type and checks the device limit through getAllDevices. It then
 * either refreshes application data and posts message 100 to moveNextHandler to go home, or opens
 * AllDeviceActivity. The same screen shows a recovery panel whose QR code is rendered on a worker
 * thread, and it restyles itself from SplashActivity.mStyleModel whenever the style-download
 * broadcast arrives. Static accessors let listeners and other code holding a LoginActivity reach
 * its private members.
 */
package com.welvetro.access.activities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.welvetro.access.comman.ConnectivityReceiver;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.login.LoginModel;
import com.welvetro.access.model.login.LoginResponseObject;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.model.style.StyleButtons;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleLogin;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.StyleSkin;

import java.io.File;
import java.io.StringReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ChannelRepository;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import unnamed.CrashReporter;
import unnamed.DeviceInfoHelper;
import com.google.zxing.EncodeHintType;
import unnamed.EpgCallback;
import retrofit2.Call;
import unnamed.ImageLoader;
import unnamed.IndexedClickListener;
import unnamed.KeyEventListener;
import unnamed.MiddlewareClient;

/**
 * Login screen built on MasterActivity. The activity, deviceInfoHelper, showMessageToUser,
 * getAllDevices, createLoginLog and styling helpers used throughout are not declared here, so they
 * come from that superclass.
 */
public class LoginActivity extends MasterActivity {
    private FrameLayout loginContainer;
    private ImageView imgPoster;
    private ProgressBar loading;
    private EditText edtUsername;
    private EditText edtPassword;
    private Button btnLogin;
    private Button btnBack;
    private TextView txtTitle;
    private TextView txtInfo;
    private TextView txtTagline;
    private TextView txtRecoverPassword;
    private TextView txtRecoverTag;
    private TextView txtRecoverUrl;
    private ImageView appLogo;
    private ImageView appLogoRecover;

    /**
     * Target for the recovery QR bitmap. LoadQRCodeTask keeps it mutually exclusive with the
     * imageQRCodeLoader spinner.
     */
    private ImageView imgQRCode;

    // Message 100 finishes the login once the application data has been refreshed
    private final Handler moveNextHandler = new Handler() {
        // The Handler is created during activity construction, so it is bound to the main looper.
        // Posting here moves the finish-up work onto the UI thread, whatever thread the
        // data-refresh callback runs on.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Logs the login before anything else, while the activity is still alive; finish()
                // at the end of this block destroys it.
                createLoginLog(activity);
                // commit() writes synchronously, so the IsChannelListUpdate182 flag is stored as
                // false before launchHome starts the next screen.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("IsChannelListUpdate182", false).commit();
                showMessageToUser(R.string.success_login);
                MyApplication.launchHome(LoginActivity.this);
                AppPrefs.setFilterPref(activity, 1);
                // Reads the email from the user datum that getLoginRequest stored with
                // saveLoginUser. That save must have happened before message 100 is sent, which
                // the success path guarantees.
                CrashReporter.getInstance().setCustomKey("Email", AppPrefs.getLoginUserDatum(activity).getEmail());
                // Blanks LastPlayedChannelId, so no channel id from before this login stays
                // stored.
                AppPrefs.putStringPref(activity, "LastPlayedChannelId", "");
                BackgroundServices.shutdownInstance();
                // Removes the login screen from the back stack once home has been launched.
                finish();
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy. Between those two calls it re-runs
     * setStyle each time the style-download broadcast arrives.
     */
    private final StyleReceiver receiver = new StyleReceiver();

    /**
     * Push token filled asynchronously by the messaging init callback in onCreate. It stays empty
     * if init fails or has not answered yet. It is sent as-is with the login request and in the
     * AllDeviceActivity extras.
     */
    private String notificationToken = "";

    /**
     * Platform label set by the same init callback. It is empty until that callback succeeds and
     * is sent with every login request.
     */
    private String currentPlatform = "";

    /**
     * The single login error dialog; null means none is showing. The dismiss listener clears it,
     * and showLoginDialog replaces it when one already exists.
     */
    private AlertDialog mLoginMessageDialog = null;

    /**
     * Binds the views of activity_login and sets their fonts, with txtInfo in bold. It must run
     * after setContentView and before setData and setStyle, which dereference these fields.
     */
    private void Init() {
        loading = findViewById(R.id.loading);
        txtTitle = findViewById(R.id.txtTitle);
        txtInfo = findViewById(R.id.txtInfo);
        txtTagline = findViewById(R.id.txtTagline);
        txtRecoverPassword = findViewById(R.id.txtRecoverPassword);
        txtRecoverTag = findViewById(R.id.txtRecoverTag);
        txtRecoverUrl = findViewById(R.id.txtRecoverUrl);
        imgQRCode = findViewById(R.id.imgQRCode);
        edtUsername = findViewById(R.id.edtUsername);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnBack = findViewById(R.id.btnBack);
        loginContainer = findViewById(R.id.loginContainer);
        imgPoster = findViewById(R.id.imgPoster);
        appLogo = findViewById(R.id.appLogo);
        appLogoRecover = findViewById(R.id.appLogoRecover);

        txtTitle.setTypeface(getFont());
        txtInfo.setTypeface(getFontBold());
        txtTagline.setTypeface(getFont());
        edtUsername.setTypeface(getFont());
        edtPassword.setTypeface(getFont());
        txtRecoverPassword.setTypeface(getFont());
        txtRecoverUrl.setTypeface(getFont());
        txtRecoverTag.setTypeface(getFont());
        btnLogin.setTypeface(getFont());
        btnBack.setTypeface(getFont());
    }

    /**
     * Static bridge to the private showRecoverPassword, for code outside the class that holds an
     * activity reference.
     */
    public static void onRecoverPasswordClick(LoginActivity activity, View view) {
        activity.showRecoverPassword(view);
    }

    /**
     * Static bridge to the private resetProvision, which wipes provisioning and restarts setup.
     */
    public static void onResetProvisionClick(LoginActivity activity, View view) {
        activity.resetProvision(view);
    }

    // Key events on the password field are left unhandled
    public static boolean onEditorKey(View view, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Empties both fields and puts focus back on the username. Every rejected login below calls
     * it, so the user starts over.
     */
    private void clearCredentials() {
        edtUsername.setText("");
        edtPassword.setText("");
        edtUsername.requestFocus();
    }

    /**
     * Empties only the password and focuses it, keeping the typed username.
     */
    private void clearPassword() {
        edtPassword.setText("");
        edtPassword.requestFocus();
    }

    /**
     * Dismisses the login dialog if one exists. The dialog's dismiss listener then sets the field
     * back to null.
     */
    public static void onDialogDismissClick(LoginActivity activity, View v) {
        if (activity.mLoginMessageDialog != null)
            activity.mLoginMessageDialog.dismiss();
    }

    /**
     * Worker thread that encodes a string as a QR code and posts the bitmap to an ImageView. The
     * constructor touches views, so the task must be created on the UI thread and only run() works
     * off it.
     */
    public class LoadQRCodeTask extends Thread {
        private ImageView imageQRCode;
        private ProgressBar imageQRCodeLoader;
        private MasterActivity activity;
        private String qrcode;

        public LoadQRCodeTask(ImageView imageQRCode, ProgressBar imageQRCodeLoader, MasterActivity activity, String qrcode) {
            this.imageQRCode = imageQRCode;
            this.imageQRCodeLoader = imageQRCodeLoader;
            this.activity = activity;
            this.qrcode = qrcode;
            // Shows the spinner and hides the image at construction, before start(), so the
            // spinner is visible for the whole encoding.
            setLoaderVisibility(true);
        }

        /**
         * Encodes with high error correction and a one-module margin. A width and height of 0 make
         * the writer use the code's own minimal size, one pixel per module: a 21-module code plus
         * 1 margin on each side gives a 23 by 23 bitmap, which Glide scales up later. Any
         * exception returns null.
         */
        private Bitmap loadQRBitmap(String qrcode) {
            try {
                HashMap<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 1);
                BitMatrix byteMatrix = new QRCodeWriter().encode(qrcode, BarcodeFormat.QR_CODE, 0, 0, hints);
                int width = byteMatrix.getWidth();
                int height = byteMatrix.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Copies the matrix cell by cell, with set bits black and clear bits white. i is x
                // and j is y, matching both BitMatrix.get(x, y) and Bitmap.setPixel(x, y).
                for (int i = 0; i < width; ++i) {
                    for (int j = 0; j < height; ++j) {
                        bitmap.setPixel(i, j, byteMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                    }
                }
                return bitmap;
            } catch (WriterException e) {
                AppLogger.logError(e);
            } catch (Exception e) {
                AppLogger.logError(e);
            }
            return null;
        }

        /**
         * true shows the spinner and removes the image from layout; false does the reverse.
         */
        private void setLoaderVisibility(boolean isVisible) {
            imageQRCode.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            imageQRCodeLoader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void run() {
            // Encodes on this thread, then returns to the UI thread only while the activity is
            // neither destroyed nor finishing, so no view is touched after teardown. A null bitmap
            // hides both the spinner and the image.
            Bitmap bmp = loadQRBitmap(this.qrcode);
            if (activity != null && imageQRCode != null && imageQRCodeLoader != null) {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> {
                        setLoaderVisibility(false);
                        if (bmp == null) {
                            imageQRCode.setVisibility(View.GONE);
                            return;
                        }
                        // Scales the small bitmap to the square login_qr_code_size dimension and
                        // center-crops it, with place_portrait shown while it loads.
                        RequestOptions options = new RequestOptions()
                                .override(getResources().getDimensionPixelSize(R.dimen.login_qr_code_size), getResources().getDimensionPixelSize(R.dimen.login_qr_code_size))
                                .centerCrop()
                                .placeholder(R.drawable.place_portrait);

                        ImageLoader.loadBitmap(activity, bmp, options, imageQRCode);
                    });
                }
            }
        }
    }

    /**
     * First login step: sends the credentials and the device ID to the middleware. On success it
     * hands the raw response body on as the token. The spinner shown by the login button is hidden
     * here only on failure; on success it stays visible until the second request answers.
     */
    private void getAuthRequest(final String username, final String password) {

        String middleware = AppPrefs.getProvisioningModel(this).getMiddleware();
        // A middleware value equal to the string NULL is treated as unset, and no request is
        // built.
        if (middleware.equals("NULL")) {
            showMessageToUser(R.string.service_url_null);
            return;
        }

        // A MiddlewareClient is built for the current middleware URL on every attempt, so a
        // changed provisioning applies to the next login.
        MiddlewareClient service = ApiClient.createService(middleware).create(MiddlewareClient.class);

        Call<String> call = service.authenticate(username, password, getDeviceID(), "1");

        ApiClient.callWhenOnline(activity, call, new EpgCallback() {
            @Override
            public void onFailure(String errorMessage, int code, String errorIn) {
                getLoading(LoginActivity.this).setVisibility(View.INVISIBLE);
                showMessageToUser(errorMessage);
            }

            @Override
            public void onSuccess(String response) {

                // The whole response string is used as the token. requestLogin routes straight
                // back into getLoginRequest.
                requestLogin(LoginActivity.this, response, username, password);
            }
        });
    }

    /**
     * Second step: sends the token in an auth= header, together with the credentials, a
     * description of the device, the platform label and the push token. It then stores state and
     * chooses the next screen from the LoginModel reply.
     */
    private void getLoginRequest(final String token, final String username, final String password) {

        String middleware = AppPrefs.getProvisioningModel(this).getMiddleware();
        if (middleware.equals("NULL")) {
            showMessageToUser(R.string.service_url_null);
            return;
        }

        MiddlewareClient service = ApiClient.createService(middleware).create(MiddlewareClient.class);

        String header = "auth=" + token;
        String deviceId = deviceInfoHelper.generateDeviceId();
        // Keeps only ASCII letters, digits and spaces, so a name like Box-4K (v2) is sent as Box4K
        // v2. The unfiltered name still goes into the AllDeviceActivity extras.
        String deviceName = deviceInfoHelper.getDeviceName().replaceAll("[^a-zA-Z0-9 ]", "");
        String deviceSize = DeviceInfoHelper.getScreenInfo(this);
        String osVersion = DeviceInfoHelper.getOsVersion();
        String macAddress = deviceInfoHelper.getMacAddress().concat("");
        String locale = DeviceInfoHelper.getLocale();
        // Arguments are positional, so their order must match the parameter list of
        // MiddlewareClient.login. The literal values are sent unchanged on every login.
        Call<String> call = service.login(header, username, password, deviceId, "1", "1", "1.8.80", deviceName, deviceSize, osVersion, macAddress, locale, "Android", currentPlatform, notificationToken);
        ApiClient.callWhenOnline(activity, call, new EpgCallback() {
            @Override
            public void onFailure(String errorMessage, int code, String errorIn) {
                getLoading(LoginActivity.this).setVisibility(View.INVISIBLE);
                showMessageToUser(errorMessage);
                // A transport or HTTP failure also clears both fields, the same as a rejected
                // login.
                clearCredentials();
            }

            @Override
            public void onSuccess(String response) {

                // Hides the spinner for every reply that comes back, including those that go on to
                // refresh data or open another screen.
                getLoading(LoginActivity.this).setVisibility(View.INVISIBLE);
                LoginModel loginModel = new Gson().fromJson(new StringReader(response), TypeToken.get(LoginModel.class));

                // Preferences are reset and the ChannelRepository caches cleared before the reply
                // is inspected, so this also happens when the login is then rejected.
                AppPrefs.resetPreferences(activity);

                ChannelRepository.clearCache();
                ChannelRepository.clearEpg();

                // A non-empty response object list means the login was accepted. Otherwise the
                // status code and error description choose among the rejection branches below.
                if (!loginModel.getLoginResponseObject().isEmpty()) {
                    AppPrefs.putStringPref(activity, "LOGIN_USERNAME", username);
                    AppPrefs.putStringPref(activity, "LOGIN_PASSWORD", password);
                    // The token is stored with the same auth= prefix used for the request header.
                    AppPrefs.putStringPref(activity, "LOGIN_TOKEN", "auth=" + token);

                    // setup skin type
                    String mSkinId = "1";
                    // Skin id starts at 1 and is overwritten by the style's default skin whenever
                    // a style model is loaded.
                    AppPrefs.putStringPref(activity, "SkinId", mSkinId);
                    // Only the accepted branch calls setUserId; the 705 and DUAL_LOGIN_ATTEMPT
                    // branches skip it.
                    activity.setUserId();
                    StyleModel styleModel = SplashActivity.mStyleModel;
                    if (styleModel != null) {
                        mSkinId = styleModel.getDefault_skin() + "";
                        AppPrefs.putStringPref(activity, "SkinId", mSkinId);
                        // With no stored SkinLayout, skins are matched by id; otherwise they are
                        // matched by layout name. The first match writes its type in lower case
                        // and stops the loop, and no match leaves SkinType untouched. For example,
                        // default_skin 3 with no layout picks the skin whose id equals 3, ignoring
                        // case.
                        String mName = AppPrefs.getStringPref(activity, "SkinLayout");
                        List<StyleSkin> skinList = styleModel.getSkins();
                        for (StyleSkin skins : skinList) {
                            if (mName.isEmpty()) {
                                if (skins.getSkin_id().equalsIgnoreCase(mSkinId)) {
                                    AppPrefs.putStringPref(activity, "SkinType", skins.getSkin_type().toLowerCase());
                                    break;
                                }
                            } else {
                                if (skins.getSkin_layout().equalsIgnoreCase(mName)) {
                                    AppPrefs.putStringPref(activity, "SkinType", skins.getSkin_type().toLowerCase());
                                    break;
                                }
                            }
                        }
                    }

                    // Only the first response object and its first user datum are used. An empty
                    // user-data list makes get(0) throw IndexOutOfBoundsException.
                    LoginResponseObject loginResponseObject = loginModel.getLoginResponseObject().get(0);
                    List<LoginUserDatum> loginUserDatumList = loginResponseObject.getUserData();
                    final LoginUserDatum loginUserDatum = loginUserDatumList.get(0);
                    // Saved before getAllDevices runs, so message 100 can later read the email
                    // through getLoginUserDatum.
                    AppPrefs.saveLoginUser(LoginActivity.this, loginUserDatum);

                    // The device callback's onFailure is empty, so a failed device fetch leaves
                    // the user on this screen with the spinner already hidden.
                    getAllDevices(new DEVICE_CALLBACK() {
                        @Override
                        public void onFailure() {
                        }

                        @Override
                        public void checkForDeviceLimit(int build, boolean isCurrenDevice) {
                            // Proceeds when build does not exceed getMaxLoginLimit() or this
                            // device is already counted. With a limit of 2, build 2 proceeds,
                            // while build 3 proceeds only if isCurrenDevice is true and otherwise
                            // opens AllDeviceActivity.
                            if (build <= loginUserDatum.getMaxLoginLimit() || isCurrenDevice) {
                                try {
                                    // Deletes api_response.json from the app files directory, so
                                    // no response file from before this login remains. A failed
                                    // delete is only printed.
                                    File file = new File(getApplicationContext().getFilesDir(), "api_response.json");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // These login and EPG preferences are all written before
                                // refreshLoginData starts, so they are in place whatever that
                                // refresh reads.
                                AppPrefs.putIntPref(1, activity, "LOGIN_PREF");
                                AppPrefs.putLongPref(activity, "EPG_Start_Date", Calendar.getInstance().getTimeInMillis());
                                AppPrefs.putBooleanPref(activity, "isEPGDataRemoved", true);
                                AppPrefs.putBooleanPref(activity, "isSingleDayDataDownloaded", false);
                                AppPrefs.putBooleanPref(activity, "isNotifyEPGDownloadComplete", true);
                                AppPrefs.putStringPref(activity, "isEPGDownloaded", "");
                                ((MyApplication) getApplicationContext()).refreshLoginData(new EpgCallback() {
                                    @Override
                                    public void onFailure(String errorMessage, int code, String errorIn) {

                                        // A failed refresh only shows the message. Message 100 is
                                        // never sent and the user stays on this screen.
                                        showMessageToUser(errorMessage);
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        ((MyApplication) getApplicationContext()).refreshControl();

                                        // Finishing is posted as message 100 instead of running
                                        // inline, so it happens on the UI thread.
                                        moveNextHandler.obtainMessage(100).sendToTarget();
                                    }
                                });

                            } else {
                                // Over the limit: logs the login and passes the credentials, the
                                // device details and the push token to AllDeviceActivity. This
                                // activity is not finished, so going back returns here.
                                createLoginLog(activity);
                                startActivity(new Intent(LoginActivity.this, AllDeviceActivity.class)
                                        .putExtra("userName", username)
                                        .putExtra("password", password)
                                        .putExtra("deviceId", deviceInfoHelper.generateDeviceId())
                                        .putExtra("deviceName", deviceInfoHelper.getDeviceName())
                                        .putExtra("deviceSize", DeviceInfoHelper.getScreenInfo(LoginActivity.this))
                                        .putExtra("firmware", DeviceInfoHelper.getOsVersion())
                                        .putExtra("macAddress", deviceInfoHelper.getMacAddress())
                                        .putExtra("token", notificationToken));
                            }
                        }
                    }, false);

                } else {
                    // Status 705 stores credentials and skin like an accepted login but skips
                    // setUserId and saveLoginUser. It opens AllDeviceActivity as soon as the
                    // device list arrives, whatever its counts. If the device fetch fails, it
                    // shows extraData and clears the fields instead.
                    if (loginModel.getStatusCode() == 705) {
                        AppPrefs.putStringPref(activity, "LOGIN_USERNAME", username);
                        AppPrefs.putStringPref(activity, "LOGIN_PASSWORD", password);
                        AppPrefs.putStringPref(activity, "LOGIN_TOKEN", "auth=" + token);

                        // setup skin type
                        String mSkinId = "1";
                        AppPrefs.putStringPref(activity, "SkinId", mSkinId);

                        StyleModel styleModel = SplashActivity.mStyleModel;
                        if (styleModel != null) {
                            mSkinId = styleModel.getDefault_skin() + "";
                            AppPrefs.putStringPref(activity, "SkinId", mSkinId);
                            String mName = AppPrefs.getStringPref(activity, "SkinLayout");
                            List<StyleSkin> skinList = styleModel.getSkins();
                            for (StyleSkin skins : skinList) {
                                if (mName.isEmpty()) {
                                    if (skins.getSkin_id().equalsIgnoreCase(mSkinId)) {
                                        AppPrefs.putStringPref(activity, "SkinType", skins.getSkin_type().toLowerCase());
                                        break;
                                    }
                                } else {
                                    if (skins.getSkin_layout().equalsIgnoreCase(mName)) {
                                        AppPrefs.putStringPref(activity, "SkinType", skins.getSkin_type().toLowerCase());
                                        break;
                                    }
                                }
                            }
                        }

                        createLoginLog(activity);
                        getAllDevices(new DEVICE_CALLBACK() {
                            @Override
                            public void onFailure() {
                                showMessageToUser(loginModel.getExtraData());
                                clearCredentials();
                            }

                            @Override
                            public void checkForDeviceLimit(int build, boolean isCurrenDevice) {
                                startActivity(new Intent(LoginActivity.this, AllDeviceActivity.class)
                                        .putExtra("userName", username)
                                        .putExtra("password", password)
                                        .putExtra("deviceId", deviceInfoHelper.generateDeviceId())
                                        .putExtra("deviceName", deviceInfoHelper.getDeviceName())
                                        .putExtra("deviceSize", DeviceInfoHelper.getScreenInfo(LoginActivity.this))
                                        .putExtra("firmware", DeviceInfoHelper.getOsVersion())
                                        .putExtra("macAddress", deviceInfoHelper.getMacAddress())
                                        .putExtra("token", notificationToken));

                            }
                        }, false);
                    } else if (loginModel.getErrorDescription().equals("DUAL_LOGIN_ATTEMPT")) {
                        // DUAL_LOGIN_ATTEMPT, matched exactly, follows the same path as status
                        // 705.
                        AppPrefs.putStringPref(activity, "LOGIN_USERNAME", username);
                        AppPrefs.putStringPref(activity, "LOGIN_PASSWORD", password);
                        AppPrefs.putStringPref(activity, "LOGIN_TOKEN", "auth=" + token);

                        // setup skin type
                        String mSkinId = "1";
                        AppPrefs.putStringPref(activity, "SkinId", mSkinId);

                        StyleModel styleModel = SplashActivity.mStyleModel;
                        if (styleModel != null) {
                            mSkinId = styleModel.getDefault_skin() + "";
                            AppPrefs.putStringPref(activity, "SkinId", mSkinId);
                            String mName = AppPrefs.getStringPref(activity, "SkinLayout");
                            List<StyleSkin> skinList = styleModel.getSkins();
                            for (StyleSkin skins : skinList) {
                                if (mName.isEmpty()) {
                                    if (skins.getSkin_id().equalsIgnoreCase(mSkinId)) {
                                        AppPrefs.putStringPref(activity, "SkinType", skins.getSkin_type().toLowerCase());
                                        break;
                                    }
                                } else {
                                    if (skins.getSkin_layout().equalsIgnoreCase(mName)) {
                                        AppPrefs.putStringPref(activity, "SkinType", skins.getSkin_type().toLowerCase());
                                        break;
                                    }
                                }
                            }
                        }

                        createLoginLog(activity);
                        getAllDevices(new DEVICE_CALLBACK() {
                            @Override
                            public void onFailure() {
                                showMessageToUser(loginModel.getExtraData());
                                clearCredentials();
                            }

                            @Override
                            public void checkForDeviceLimit(int build, boolean isCurrenDevice) {
                                startActivity(new Intent(LoginActivity.this, AllDeviceActivity.class)
                                        .putExtra("userName", username)
                                        .putExtra("password", password)
                                        .putExtra("deviceId", deviceInfoHelper.generateDeviceId())
                                        .putExtra("deviceName", deviceInfoHelper.getDeviceName())
                                        .putExtra("deviceSize", DeviceInfoHelper.getScreenInfo(LoginActivity.this))
                                        .putExtra("firmware", DeviceInfoHelper.getOsVersion())
                                        .putExtra("macAddress", deviceInfoHelper.getMacAddress())
                                        .putExtra("token", notificationToken));
                            }
                        }, false);

                    } else if (loginModel.getErrorDescription().equalsIgnoreCase("ACCOUNT_LOCKED")) {
                        // ACCOUNT_LOCKED, matched ignoring case, shows extraData in the styled
                        // login dialog instead of through showMessageToUser.
                        displayLoginDialog(LoginActivity.this, loginModel.getExtraData());
                        clearCredentials();

                    } else {
                        // Any other rejection shows extraData and clears both fields.
                        showMessageToUser(loginModel.getExtraData());
                        clearCredentials();
                    }

                }
            }
        });
    }

    /**
     * Swaps the form for the reset panel and builds two strings from the provisioned control value
     * C. The QR text is C/login?action=forgot, plus &thisval= and the username when one is typed;
     * the shown label is C/login without its scheme. For example, user ann gives
     * C/login?action=forgot&thisval=ann.
     */
    private void showRecoverPassword(View v) {
        findViewById(R.id.formPanel).setVisibility(View.GONE);
        findViewById(R.id.resetPanel).setVisibility(View.VISIBLE);
        ProgressBar loading = findViewById(R.id.imageQRCodeLoader);
        String qrcode = AppPrefs.getProvisioningModel(activity).getControl() + "/login?action=forgot";

        if (!edtUsername.getText().toString().trim().isEmpty()) {
            // The username is checked after trimming but appended as typed.
            qrcode += "&thisval=" + edtUsername.getText().toString();
        }

        String recoverUrl = AppPrefs.getProvisioningModel(activity).getControl() + "/login";
        // The scheme is removed from the label only; the QR text keeps it.
        recoverUrl = recoverUrl.replace("https://", "");
        recoverUrl = recoverUrl.replace("http://", "");
        txtRecoverUrl.setText(recoverUrl);
        // Uses the imageQRCodeLoader spinner rather than the main loading field, and encodes on a
        // new thread each time the panel opens.
        new LoadQRCodeTask(imgQRCode, loading, activity, qrcode).start();
    }

    /**
     * Clears the whole PROVISION preference file synchronously with commit(), then restarts setup
     * at InitialScreenActivity and closes this screen.
     */
    private void resetProvision(View v) {
        SharedPreferences prefs = getSharedPreferences("PROVISION", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
        startActivity(new Intent(this, InitialScreenActivity.class));
        finish();
    }

    /**
     * On the keyboard's Done action, hides the soft keyboard, moves focus to the login button and
     * consumes the event; other actions pass through. It does not submit the login.
     */
    private boolean onEditorAction(TextView currentFocus, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);
            }
            btnLogin.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (findViewById(R.id.resetPanel).isShown()) {
                        findViewById(R.id.formPanel).setVisibility(View.VISIBLE);
                        findViewById(R.id.resetPanel).setVisibility(View.GONE);
                        return false;
                    }
                    startActivity(new Intent(this, ShortCodeLoginActivity.class));
                    finish();
                    break;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Registered before any view is bound, so a broadcast could call setStyle early. onDestroy
        // balances this registration with unregisterReceiver.
        MasterActivity.registerBroadcastReceiver(this, receiver, new IntentFilter("com.welvetro.access.styleDownloaded"));
        // Runs asynchronously. Until it succeeds, notificationToken and currentPlatform remain
        // empty strings, and any login sent meanwhile carries them empty.
        OnInitCallback onInitCallback = new OnInitCallback() {
            @Override
            public void onReady(InitCallbackResponse initCallbackResponse) {
                if (initCallbackResponse.isSuccessFul()) {
                    notificationToken = initCallbackResponse.getToken();
                    AppLogger.logInfo("TV Token received");
                    // Chooses between the two fixed platform labels by comparing the current
                    // messaging platform with ADM_PLATFORM.
                    currentPlatform = "ADM_PLATFORM".equals(A3LMessaging.getCurrentPlatform(LoginActivity.this)) ? "amazon" : "google";

                }
            }
        };

        try {
            A3LMessaging.init(getApplicationContext(), onInitCallback);
        } catch (PlatformNotSupportedException e) {
            // An unsupported platform is only logged; the token and platform label stay empty.
            AppLogger.logError(e);
        }

        generateScreenOpen("Login", getClass().getSimpleName());

        // Views must be bound first, because setData and setStyle dereference them.
        Init();
        setData();
        setStyle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the fade transition on every resume, not only on first launch.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    private void setData() {
        // The back button and the recover-password text go through IndexedClickListener with
        // indices 0 and 1. The login button validates its input inline.
        btnBack.setOnClickListener(new IndexedClickListener(this, 0));

        txtRecoverPassword.setOnClickListener(new IndexedClickListener(this, 1));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The empty checks use untrimmed text, so a field of spaces passes here and is
                // then sent trimmed to an empty string.
                if (getEdtUsername(LoginActivity.this).getText().toString().equalsIgnoreCase("")) {
                    showMessageToUser(R.string.enter_username);
                } else if (getEdtPassword(LoginActivity.this).getText().toString().equalsIgnoreCase("")) {
                    showMessageToUser(R.string.enter_password);
                } else {
                    generateClickEvent("Login", "Login");
                    // A request starts only when ConnectivityReceiver reports validated internet.
                    // The spinner made visible here is hidden by the request callbacks.
                    if (ConnectivityReceiver.hasValidatedInternet()) {

                        getLoading(LoginActivity.this).setVisibility(View.VISIBLE);
                        requestAuth(LoginActivity.this, getEdtUsername(LoginActivity.this).getText().toString().trim(), getEdtPassword(LoginActivity.this).getText().toString().trim());
                    } else {
                        showNoInternetDialog();
                    }
                }
            }
        });
    }

    /**
     * Applies the downloaded style to the screen; with no style model it falls back to
     * app_background. If the model has no login section, nothing is applied. Focus listeners, the
     * password key and editor listeners and the images are attached only on the styled path. Any
     * exception is logged and reported, and the styling after it is skipped.
     */
    private void setStyle() {
        try {
            if (SplashActivity.mStyleModel != null) {
                if (SplashActivity.mStyleModel.getLogin() != null) {

                    StyleLogin login = SplashActivity.mStyleModel.getLogin();
                    StyleButtons buttons = SplashActivity.mStyleModel.getGlobals().getButtons();
                    if (login == null || buttons == null) {
                        loginContainer.setBackgroundColor(getResources().getColor(R.color.app_background, getTheme()));

                    } else {

                        // The body background falls back to #002856 through checkValueIsNull.
                        loginContainer.setBackgroundColor(Color.parseColor(checkValueIsNull(SplashActivity.mStyleModel.getGlobals().getBody().getBackgroundColor(), "#002856")));

                        // The first line of the featured text goes to the title and the second, if
                        // any, to the info line; further lines are dropped. Welcome\nSign in\nMore
                        // sets the title to Welcome and the info to Sign in.
                        if (login.getFeaturedText().length() > 0) {
                            String[] featuredLines = login.getFeaturedText().split("\n");
                            txtTitle.setText(featuredLines[0]);
                            if (featuredLines.length > 1) {
                                txtInfo.setText(featuredLines[1]);
                            }
                        }
                        txtTagline.setText(login.getTagLine());

                        String whiteBG = "#082334";
                        // This color is replaced further down when a border width is set, because
                        // setBackground swaps in a stroke-only drawable with no fill.
                        edtUsername.setBackgroundColor(Color.parseColor(checkValueIsNull(login.getBackgroundColor(), whiteBG)));
                        edtPassword.setBackgroundColor(Color.parseColor(checkValueIsNull(login.getBackgroundColor(), whiteBG)));

                        setNormalButtonStyle(btnLogin);

                        setNormalButtonFontStyle(txtRecoverPassword);

                        setNormalButtonStyle(btnBack);

                        btnLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {

                                if (hasFocus) {
                                    setFocusButtonStyle(getBtnLogin(LoginActivity.this));
                                } else {
                                    setNormalButtonStyle(getBtnLogin(LoginActivity.this));
                                }
                            }
                        });

                        txtRecoverPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {

                                if (hasFocus) {
                                    // OR-ing or masking UNDERLINE_TEXT_FLAG toggles only the
                                    // underline and leaves the other paint flags intact.
                                    getTxtRecoverPassword(LoginActivity.this).setPaintFlags(getTxtRecoverPassword(LoginActivity.this).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                                } else {
                                    getTxtRecoverPassword(LoginActivity.this).setPaintFlags(getTxtRecoverPassword(LoginActivity.this).getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                                }
                            }
                        });

                        btnBack.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    setFocusButtonStyle(getBtnBack(LoginActivity.this));
                                } else {
                                    setNormalButtonStyle(getBtnBack(LoginActivity.this));
                                }
                            }
                        });

                        // Takes the first space-separated token and strips px, so 2px solid
                        // becomes stroke width 2. A non-numeric token throws
                        // NumberFormatException, which the outer catch absorbs, skipping the rest
                        // of the styling. Both fields share this one drawable until they first
                        // change focus.
                        if (buttons.getBorderWidth().length() > 0) {
                            String w = buttons.getBorderWidth().split(" ")[0].replace("px", "");
                            GradientDrawable gd = new GradientDrawable();
                            gd.setShape(GradientDrawable.RECTANGLE);
                            gd.setStroke(Integer.parseInt(w), Color.parseColor(checkValueIsNull(buttons.getBorderColor(), "#707070")));
                            edtUsername.setBackground(gd);
                            edtPassword.setBackground(gd);
                        }

                        // When focused, a field gets a new drawable filled with the login
                        // background and a focus-colored border. When unfocused, it gets a
                        // stroke-only drawable with the normal border color. Each focus change
                        // builds a fresh drawable, so the shared one from setup is replaced.
                        edtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {

                                    if (buttons.getBorderWidth().length() > 0) {
                                        String w = buttons.getBorderWidth().split(" ")[0].replace("px", "");
                                        GradientDrawable gd = new GradientDrawable();
                                        gd.setColor(Color.parseColor(checkValueIsNull(login.getBackgroundColor(), "#082334")));
                                        gd.setShape(GradientDrawable.RECTANGLE);
                                        gd.setStroke(Integer.parseInt(w), Color.parseColor(checkValueIsNull(buttons.getFocusBorderColor(), "#707070")));
                                        getEdtUsername(LoginActivity.this).setBackground(gd);
                                    }
                                } else {
                                    if (buttons.getBorderWidth().length() > 0) {
                                        String w = buttons.getBorderWidth().split(" ")[0].replace("px", "");
                                        GradientDrawable gd = new GradientDrawable();
                                        gd.setShape(GradientDrawable.RECTANGLE);
                                        gd.setStroke(Integer.parseInt(w), Color.parseColor(checkValueIsNull(buttons.getBorderColor(), "#707070")));
                                        getEdtUsername(LoginActivity.this).setBackground(gd);
                                    }
                                }
                            }
                        });

                        edtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    if (buttons.getBorderWidth().length() > 0) {
                                        String w = buttons.getBorderWidth().split(" ")[0].replace("px", "");
                                        GradientDrawable gd = new GradientDrawable();
                                        gd.setColor(Color.parseColor(checkValueIsNull(login.getBackgroundColor(), "#082334")));
                                        gd.setShape(GradientDrawable.RECTANGLE);
                                        gd.setStroke(Integer.parseInt(w), Color.parseColor(checkValueIsNull(buttons.getFocusBorderColor(), "#707070")));
                                        getEdtPassword(LoginActivity.this).setBackground(gd);
                                    }
                                } else {
                                    if (buttons.getBorderWidth().length() > 0) {
                                        String w = buttons.getBorderWidth().split(" ")[0].replace("px", "");
                                        GradientDrawable gd = new GradientDrawable();
                                        gd.setShape(GradientDrawable.RECTANGLE);
                                        gd.setStroke(Integer.parseInt(w), Color.parseColor(checkValueIsNull(buttons.getBorderColor(), "#707070")));
                                        getEdtPassword(LoginActivity.this).setBackground(gd);
                                    }
                                }
                            }
                        });

                        // KeyEventListener(1) receives the password's key events, and
                        // onEditorAction handles Done. Neither is attached when styling stops
                        // early.
                        edtPassword.setOnKeyListener(new KeyEventListener(1));
                        edtPassword.setOnEditorActionListener(this::onEditorAction);

                        // setup poster
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                        try {
                            // Each image load has its own try, so one failure does not stop the
                            // other images. All of them use automatic disk caching and a
                            // cross-fade.
                            ImageLoader.load(this, login.getFeaturedImage(), -1, DrawableTransitionOptions.withCrossFade(), options, imgPoster);
                        } catch (Exception e) {
                            AppLogger.logError(e);
                        }

                        // setup application logo
                        try {
                            ImageLoader.load(this, login.getLogoImage(), -1, DrawableTransitionOptions.withCrossFade(), options, appLogo);
                        } catch (Exception e) {
                            AppLogger.logError(e);
                        }

                        // setup application logo reset password
                        try {
                            ImageLoader.load(this, login.getLogoImage(), -1, DrawableTransitionOptions.withCrossFade(), options, appLogoRecover);
                        } catch (Exception e) {
                            AppLogger.logError(e);
                        }
                    }

                }
            } else {
                // No style model at all: only the plain app background is applied.
                loginContainer.setBackgroundColor(getResources().getColor(R.color.app_background, getTheme()));
            }

        } catch (Exception e) {
            AppLogger.logError(e);
            // Errors are both logged and sent to CrashReporter, and the screen keeps whatever
            // styling was applied before the failure.
            CrashReporter.report(e);
        }
    }

    /**
     * Builds a transparent-window dialog from dialog_available_location. It holds a logo sized
     * from the style header, the err_login header, the reason text and a button wired to
     * IndexedClickListener index 2. If a dialog already exists, it is dismissed, set to null, and
     * the method recurses once to build a fresh one with the new reason.
     */
    private void showLoginDialog(String mReason) {

        if (mLoginMessageDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View mView = inflater.inflate(R.layout.dialog_available_location, null);
            mLoginMessageDialog = new AlertDialog.Builder(LoginActivity.this, R.style.MyAlertDialogStyle)
                    .setView(mView).create();

            // A transparent window background leaves only the layout's own drawing visible.
            mLoginMessageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            try {
                ImageView actionLogo = mView.findViewById(R.id.appLogo);
                try {
                    StyleHeader globalsHeader = SplashActivity.mStyleModel.getGlobals().getHeader();
                    if (globalsHeader.getImageHeight().length() > 0) {
                        // Takes the text before px as the height, so 48px becomes 48, then
                        // converts it with getViewHeight; a blank height uses 60. Parse failures
                        // are logged and the layout height is left unchanged.
                        int logoH = Integer.parseInt(globalsHeader.getImageHeight().split("px")[0]);
                        actionLogo.getLayoutParams().height = getViewHeight(logoH);

                    } else {
                        actionLogo.getLayoutParams().height = getViewHeight(60.0F);
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }

                // A missing style model throws here and is caught below, leaving the logo
                // unloaded. runOnUiThread runs the load immediately when already on the UI thread.
                List styleNavigation = SplashActivity.mStyleModel.getGlobals().getHeader().getNavigation();
                if (styleNavigation != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadLogoImage(LoginActivity.this, actionLogo, styleNavigation);
                        }
                    });
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }

            // Clearing the field on dismiss makes the next call build a new dialog instead of
            // taking the dismiss-and-rebuild path.
            mLoginMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearLoginMessageDialog(LoginActivity.this);
                }
            });

            TextView m_txtHeader = (TextView) mView.findViewById(R.id.dialog_header);
            TextView m_txtMessage = (TextView) mView.findViewById(R.id.dialog_text);
            Button btnUpdate = (Button) mView.findViewById(R.id.btnUpdate);
            if (m_txtMessage != null) {
                m_txtMessage.setText(mReason);
            }
            if (m_txtHeader != null) {
                m_txtHeader.setText(R.string.err_login);
            }
            if (btnUpdate != null) {
                // Focus starts on btnUpdate, whose click goes through IndexedClickListener index
                // 2.
                btnUpdate.requestFocus();
                btnUpdate.setOnClickListener(new IndexedClickListener(this, 2));
            }
            mLoginMessageDialog.show();
        } else {
            mLoginMessageDialog.dismiss();
            mLoginMessageDialog = null;
            showLoginDialog(mReason);
        }

    }

    /**
     * The static accessors below expose private fields to code holding a LoginActivity reference,
     * including the anonymous listeners above.
     */
    public static Button getBtnBack(LoginActivity activity) {
        return activity.btnBack;
    }

    public static Button getBtnLogin(LoginActivity activity) {
        return activity.btnLogin;
    }

    public static EditText getEdtPassword(LoginActivity activity) {
        return activity.edtPassword;
    }

    public static EditText getEdtUsername(LoginActivity activity) {
        return activity.edtUsername;
    }

    public static ProgressBar getLoading(LoginActivity activity) {
        return activity.loading;
    }

    /**
     * Only message 100 has any effect on this handler.
     */
    public static Handler getMoveNextHandler(LoginActivity activity) {
        return activity.moveNextHandler;
    }

    public static String getNotificationToken(LoginActivity activity) {
        return activity.notificationToken;
    }

    public static TextView getTxtRecoverPassword(LoginActivity activity) {
        return activity.txtRecoverPassword;
    }

    public static void setCurrentPlatform(LoginActivity activity, String currentPlatform) {
        activity.currentPlatform = currentPlatform;
    }

    /**
     * Only drops the reference; it does not dismiss a dialog that is still showing.
     */
    public static void clearLoginMessageDialog(LoginActivity activity) {
        activity.mLoginMessageDialog = null;
    }

    public static void setNotificationToken(LoginActivity activity, String notificationToken) {
        activity.notificationToken = notificationToken;
    }

    public static void clearCredentialsStatic(LoginActivity activity) {
        activity.clearCredentials();
    }

    /**
     * Entry point used by the login button to start the two-step request.
     */
    public static void requestAuth(LoginActivity activity, final String username, final String password) {
        activity.getAuthRequest(username, password);
    }

    /**
     * Entry point used by the auth callback to start the second request with the returned token.
     */
    public static void requestLogin(LoginActivity activity, String token, String username, String password) {
        activity.getLoginRequest(token, username, password);
    }

    public static void reapplyStyle(LoginActivity activity) {
        activity.setStyle();
    }

    public static void displayLoginDialog(LoginActivity activity, String mReason) {
        activity.showLoginDialog(mReason);
    }

    /**
     * Inner receiver bound to this activity. Its private constructor means only this class creates
     * it.
     */
    public class StyleReceiver extends BroadcastReceiver {

        private StyleReceiver() {
        }

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String action = arg1.getAction();
            // Re-checks the action, then re-runs the whole setStyle on this activity's current
            // views.
            if (action.equals("com.welvetro.access.styleDownloaded")) {
                reapplyStyle(LoginActivity.this);
            }
        }
    }
}
