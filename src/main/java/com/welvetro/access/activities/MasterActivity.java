/*
 * Shared base for the app's screens. Its lifecycle hooks register a connectivity receiver for the
 * screen in front, check the guide's time zone, offer app upgrades on home screens, and route Back
 * and typed channel numbers. Static helpers keep session state in preferences and MyApplication,
 * start backend calls on one shared cached thread pool and return answers through callbacks,
 * mostly posted to the main thread. Styling helpers read SplashActivity.mStyleModel on every call
 * and fall back to built-in colours when the model or a field is missing. Analytics, dialogs,
 * partner-app launching and the free-landing row builder also live here.
 */
package com.welvetro.access.activities;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.welvetro.access.R;
import com.welvetro.access.comman.ConnectivityReceiver;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.AppDeployModel;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.device.MyDeviceModelData;
import com.welvetro.access.model.device.MyProfileModel;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.epg.StreamDataModel;
import com.welvetro.access.model.genre.GenreModel;
import com.welvetro.access.model.npr.FavoriteMovies;
import com.welvetro.access.model.podcast.PodcastResultModel;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleButtons;
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleProgramguide;
import com.welvetro.access.model.style.navigation.ActionModel;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.model.style.navigation.StyleNavigation;
import com.welvetro.access.model.subscription.CheckSubscriptionDataModel;
import com.welvetro.access.model.subscription.SubscriptionModel;
import com.welvetro.access.model.yondoo.YondooContentModel;
import com.welvetro.access.model.yondoo.YondooModel;
import com.welvetro.access.model.yondoo.YondooResultModel;
import com.welvetro.access.model.yondoo.YondooServiceModel;
import com.welvetro.access.snavigation.SNavigationActivity;
import com.welvetro.access.workers.FetchChannelListWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import unnamed.ActionAdapter;
import unnamed.ActivityTask;
import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.CardFocusListener;
import unnamed.ChannelRepository;
import unnamed.ChannelSearchHelper;
import unnamed.CrashReporter;
import unnamed.DeviceInfoHelper;
import unnamed.ItemAdapter2;
import unnamed.EpgCallback;
import unnamed.GenreListHolder;
import unnamed.ImageLoader;
import unnamed.MiddlewareClient;
import unnamed.RowHeader;
import unnamed.StyleCallback;
import unnamed.TaggedHolder2;
import unnamed.UpgradeDialogRunnable;
import unnamed.WakeLockHolder;

/**
 * Base of every screen. It carries the shared session helpers (device identity, request extras,
 * login state, subscription state), the backend calls several screens make, the styling helpers
 * that apply the downloaded StyleModel to views, analytics events, connectivity and back handling,
 * and remote-number entry for the guides.
 */
public class MasterActivity extends AppCompatActivity {

    /** Devices of the account from the last profile answer ("UNEE." boxes only). */
    public static List<MyDeviceModelData> myDeviceList = new ArrayList<>();

    /** Navigation keys arriving faster than this after the last accepted one are dropped. */
    private static final long KEY_REPEAT_INTERVAL_MS = 150L;

    /**
     * One cached pool shared by every screen for backend calls, logout clean-up and QR drawing;
     * its threads are not tied to any one activity.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Typefaces loaded from assets, keyed by asset file name and shared by all screens; access is
     * synchronized on the map itself.
     */
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    /**
     * Set to this in onCreate so anonymous callbacks can reach the screen; null before onCreate.
     */
    public MasterActivity activity;
    public DeviceInfoHelper deviceInfoHelper;
    /** True from onCreate until onDestroy; image loads into this screen check it. */
    public boolean isActivityRunning;

    /**
     * Set by setSearchChannelNumberHelper; while it is null, onKeyDown hands every key to the
     * framework.
     */
    private ChannelSearchHelper channelSearchHelper;
    /**
     * Kept so a second dialog is not stacked on the first, and so it can be dismissed when the
     * connection returns or the screen is destroyed.
     */
    private AlertDialog noInternetDialog;
    /**
     * Registered in onResume and unregistered in onPause, so only the resumed screen listens.
     */
    private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();

    /** Told whether the account's device count leaves room for this box. */
    public interface DEVICE_CALLBACK {
        /**
         * size is the number of counted devices; isCurrentDevice tells whether this box is among
         * them, as getAllDevices computes both.
         */
        void checkForDeviceLimit(int size, boolean isCurrentDevice);

        void onFailure();
    }

    /** Answer of the live-TV landing request (SubscriptionModel: players, defaults, header_logo). */
    public interface SubscriptionTvLandingAPICallBack {
        void onSuccess(SubscriptionModel data);

        void onFailure(String message, int code, String url);
    }

    /**
     * Draws a QR code for a text off the main thread and shows it in an image view, with the
     * progress bar visible meanwhile.
     */
    public static class LoadQRCodeTask implements Runnable {
        public final MasterActivity activity;
        public final ImageView imageView;
        public final ProgressBar progressBar;
        public final String content;

        public LoadQRCodeTask(MasterActivity activity, ImageView imageView, ProgressBar progressBar, String content) {
            this.activity = activity;
            this.imageView = imageView;
            this.progressBar = progressBar;
            this.content = content;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 1);
                // Error correction level H with a one-module margin, requested at 400 by 400; the
                // bitmap takes the matrix's own width and height.
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400, hints);
                bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
                // Copies the matrix pixel by pixel, set modules black and clear ones white. If
                // encoding throws before the bitmap is created, it stays null and showQRCode only
                // hides the progress bar.
                for (int x = 0; x < matrix.getWidth(); x++) {
                    for (int y = 0; y < matrix.getHeight(); y++) {
                        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            // The result is dropped while the screen is finishing or destroyed, so views of a
            // closed screen are never touched.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                final Bitmap qr = bitmap;
                activity.runOnUiThread(() -> showQRCode(this, qr));
            }
        }

        public static void showQRCode(LoadQRCodeTask task, Bitmap bitmap) {
            task.progressBar.setVisibility(View.GONE);
            if (bitmap == null) {
                return;
            }
            // The image view stays hidden unless a bitmap was made; processAppModel hides it
            // before drawing starts.
            task.imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmap(task.activity, bitmap, new RequestOptions().fitCenter(), task.imageView);
        }
    }

    // ------------------------------------------------------------------ lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        isActivityRunning = true;
        deviceInfoHelper = new DeviceInfoHelper(this);
        // Back presses reach the overridable handleOnBackPressed, so a screen changes Back by
        // overriding that method.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MasterActivity.this.handleOnBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        // Read before super.onResume so it still holds the screen that was in front before this
        // resume. checkAppUpdate takes inFront == this as coming back from the background.
        Activity inFront = MyApplication.currentActivity;
        super.onResume();
        // The receiver reports to whichever screen this static field names. onPause clears it only
        // while it still points here, so a newer screen's registration is kept.
        ConnectivityReceiver.activity = this;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Besides system connectivity changes, the receiver also hears broadcasts with the plain
        // action name ACTION_NO_INTERNET.
        filter.addAction("ACTION_NO_INTERNET");
        registerBroadcastReceiver(this, connectivityReceiver, filter);
        checkTimeZone(inFront);
        checkAppUpdate(inFront == this);
    }

    /**
     * The guide was downloaded in another time zone than the box's: the time-zone dialog (its OK
     * logs out) opens over the screen that comes to the front; not over the splash, which hands on to
     * the home, nor over itself, nor again while it shows (it was the screen in front).
     */
    private void checkTimeZone(Activity inFront) {
        // Only signed-in sessions (login flag 1) are checked, and an empty stored zone means no
        // guide sync was recorded, so no dialog opens.
        String epgZone = AppPrefs.getStringPref(this, "EPGLastSyncTimeZone");
        if (AppPrefs.getLoginPref(this) == 1 && !epgZone.isEmpty() && !epgZone.equals(TimeZone.getDefault().getID())
                && !(this instanceof SplashActivity) && !(this instanceof TimeZoneMismatchDialogActivity)
                && !(inFront instanceof TimeZoneMismatchDialogActivity)) {
            startActivity(new Intent(this, TimeZoneMismatchDialogActivity.class));
        }
    }

    /**
     * While KEY_CHECK_FOR_APP_UPDATE is set (InitialScreenActivity sets it), a home screen that comes
     * to the front compares the app's version with the operator's upgrade versions (the style answer
     * read as an AppDeployModel), once the style is in: back from the background it asks for the
     * style again. A newer forced version shows the forced prompt, else a newer optional one the
     * optional prompt, unless shown today.
     */
    private void checkAppUpdate(boolean backToFront) {
        // Only the three home screen types check, and only while the preference flag is set.
        if (!(this instanceof YFActivity || this instanceof HomeActivity || this instanceof SNavigationActivity)
                || !AppPrefs.getBooleanPref(this, "KEY_CHECK_FOR_APP_UPDATE")) {
            return;
        }
        StyleCallback check = new StyleCallback() {
            @Override
            public void onSuccess() {
                try {
                    // The saved style JSON is read again, this time as an AppDeployModel; "{}" is
                    // the default when no style was saved.
                    AppDeployModel model = new Gson().fromJson(getDefaultPreferences(activity).getString("style_model_json", "{}"),
                            AppDeployModel.class);
                    TaggedHolder2 holder = new TaggedHolder2(model, activity, new ActivityTask(activity, 0), 0);
                    boolean force = isNewerVersion(model.getForceUpgradeVersion());
                    // && binds tighter than ||, so a newer forced version always prompts, while a
                    // newer optional one prompts only when isAppUpdateVisibleToday allows. The
                    // runnable gets 0 for the forced prompt and 1 for the optional one.
                    if (force || isNewerVersion(model.getOptionalUpgradeVersion()) && TaggedHolder2.isAppUpdateVisibleToday(holder)) {
                        runOnUiThread(new UpgradeDialogRunnable(new WakeLockHolder(0, holder, null), force ? 0 : 1));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onRetry(int count) {
            }
        };
        // Coming back from the background downloads the style first and checks in its callback; a
        // screen that has just opened checks the saved style at once.
        if (backToFront) {
            callStyleAPI(check);
        } else {
            check.onSuccess();
        }
    }

    /** Whether a version (1.9.0) is above the app's own, 1.8.80, number by number; an empty one is not. */
    private static boolean isNewerVersion(String version) {
        if (version.trim().isEmpty()) {
            return false;
        }
        String[] theirs = version.trim().split("\\.");
        String[] ours = "1.8.80".split("\\.");
        for (int i = 0; i < Math.max(theirs.length, ours.length); i++) {
            int difference = (i < theirs.length ? Integer.parseInt(theirs[i]) : 0) - (i < ours.length ? Integer.parseInt(ours[i]) : 0);
            if (difference != 0) {
                return difference > 0;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ConnectivityReceiver.activity == this) {
            ConnectivityReceiver.activity = null;
        }
        // Unregistering a receiver that is not registered throws; that is logged and ignored.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        isActivityRunning = false;
        // Dismissed before the window goes, so the dialog does not outlive its screen.
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * What Back does on this screen; screens override it. By default the screen closes.
     */
    public void handleOnBackPressed() {
        finish();
    }

    /**
     * Digits typed on the remote go to the registered channel-number helper; OK goes there only
     * while a number is being typed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ChannelSearchHelper helper = channelSearchHelper;
        if (helper != null && helper.getmTxtChannelChanger() != null && ChannelSearchHelper.isChannelNumberInput(keyCode)) {
            boolean searched = helper.inputChannelNumber(keyCode);
            // Digits are always consumed here. OK (DPAD_CENTER) is consumed only when it completed
            // a search; otherwise it falls through to normal focus handling.
            if (searched || keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setSearchChannelNumberHelper(ChannelSearchHelper helper, TextView channelChanger) {
        channelSearchHelper = helper;
        if (helper != null && channelChanger != null) {
            helper.setmTxtChannelChanger(channelChanger);
        }
    }

    /**
     * A five-digit number typed on a guide is a service code: it switches the debug overlay on or
     * off.
     */
    public void handleSpecialCode(int code) {
        // Each call flips the flag, so entering the code again restores the previous state; the
        // code value itself is only logged.
        MyApplication.isDebugEnable = !MyApplication.isDebugEnable;
        AppLogger.log("Special code " + code + " debug=" + MyApplication.isDebugEnable);
        showMessageToUser("Debug mode " + (MyApplication.isDebugEnable ? "on" : "off"));
    }

    public boolean isNavigationKeyPressed(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    public boolean isInputIgnoreRequired(long now, long lastAccepted) {
        // For example, a key 100 ms after the last accepted one is ignored, while one 150 ms or
        // more later passes; the caller keeps lastAccepted.
        return now - lastAccepted < KEY_REPEAT_INTERVAL_MS;
    }

    public String getCurrentActivity() {
        Activity current = MyApplication.currentActivity;
        return current == null ? null : current.getClass().getCanonicalName();
    }

    // ------------------------------------------------------------------ values

    /**
     * Null and the JSON text "null" come back as ""; every other value, "NULL" included, is
     * returned as it is.
     */
    public static String checkStringIsNull(String value) {
        if (value == null || value.equals("null")) {
            return "";
        }
        return value;
    }

    /**
     * The fallback stands in for a null, blank or "null" value.
     */
    public static String checkValueIsNull(String value, String fallback) {
        String checked = checkStringIsNull(value);
        // The untrimmed value is returned when it is not blank: (" a ", "x") gives " a ", and ("
        // ", "x") gives "x".
        return checked.trim().isEmpty() ? fallback : checked;
    }

    public static String ObjectToString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Minutes as "2h 5m", for example "125" gives "2h 5m" and "45" gives "45m". */
    public static String getRuntime(String minutes) {
        // Whole minutes only; a non-number throws NumberFormatException. For example, 60 gives "1h
        // 0m".
        int total = Integer.parseInt(minutes.trim());
        int hours = total / 60;
        return hours > 0 ? hours + "h " + (total % 60) + "m" : total + "m";
    }

    /** A yyyy-MM-dd date reduced to its year; anything else is returned as given. */
    public String getReleaseDate(String date) {
        try {
            // parse reads only the start of the text, so trailing time text is ignored. A null
            // date throws inside the try and ends as "".
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("yyyy", Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            return checkStringIsNull(date);
        }
    }

    /** Server text with HTML entities and tags turned into plain text. */
    public String stringDecode(String text) {
        return Html.fromHtml(checkStringIsNull(text), Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public void stringDecode(TextView view, String text) {
        view.setText(stringDecode(text));
    }

    public static boolean isNowInBetween(Date start, Date end) {
        Date now = Calendar.getInstance().getTime();
        // Start is inclusive and end exclusive, so at exactly end the result is false.
        return !now.before(start) && now.before(end);
    }

    /** Midnight of the calendar's day, in millis; the calendar itself is left unchanged. */
    public static long resetToMidnight(Calendar calendar) {
        // Working on a clone leaves the caller's calendar untouched; the calendar's own time zone
        // decides which midnight is used.
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.HOUR_OF_DAY, 0);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy.getTimeInMillis();
    }

    /** The device's current offset from UTC as "+hh:mm" or "-hh:mm". */
    public static String getCurrentTimezoneOffset() {
        // The offset at this instant, so daylight saving is included. For example, -210 minutes
        // gives sign '-', 210/60=3 and 210%60=30, so "-03:30".
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * A placeholder programme covering start to end for a channel without guide data; its id is
     * empty, which the guides treat as "play now".
     */
    public static ChannelEvent generateNoBroadcastingEvent(Context context, long start, long end, int channelId) {
        SimpleDateFormat format = new SimpleDateFormat(ChannelEvent.DATE_FORMAT, Locale.ENGLISH);
        ChannelEvent event = new ChannelEvent();
        event.setId("");
        event.setTitle("No Broadcasting");
        event.setDescription("");
        event.setProgramstart(format.format(new Date(start)));
        event.setProgramend(format.format(new Date(end)));
        event.setEventStart(start);
        event.setEventEnd(end);
        // Duration in whole minutes, truncated: a 90-second span gives 1.
        event.setDuration((int) ((end - start) / 60000));
        event.setEventCategoryString("");
        event.setEventCredits_string("[]");
        event.setChannelId(channelId);
        return event;
    }

    public static ChannelEvent generateNoBroadcastingEvent(long start, long end) {
        return generateNoBroadcastingEvent(null, start, end, 0);
    }

    // ------------------------------------------------------------------ device and session

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The stored device id ("KEY_DeviceID"), or the one derived from the box (serial number or
     * Android id, "UNEE." prefix) when none has been stored yet.
     */
    public static String getDeviceID() {
        Context context = MyApplication.instance.getApplicationContext();
        String stored = AppPrefs.getStringPref(context, "KEY_DeviceID");
        // Once stored, that id is returned on every later call; only a blank stored value leads to
        // derivation. It reads MyApplication.instance, so the application must exist first.
        if (!stored.trim().isEmpty()) {
            return stored;
        }
        String derived = new DeviceInfoHelper(context).generateDeviceId();
        AppPrefs.putStringPref(context, "KEY_DeviceID", derived);
        return derived;
    }

    public static boolean checkAmazonDevice(Context context) {
        if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
            return true;
        }
        // Checked by manufacturer first, then by the Fire TV system feature; a null context skips
        // the feature check.
        return context != null && context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    /** "Amazon" on Fire TV boxes, "AndroidTV" on every other box. */
    public static String getDeviceType() {
        return checkAmazonDevice(MyApplication.instance) ? "Amazon" : "AndroidTV";
    }

    public static String getUserAgent() {
        return "WelveTro/1.8.80 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String getDeviceDetail() {
        return Build.MANUFACTURER + " " + Build.MODEL + " | Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    public boolean isTVDevice() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Either the television UI mode or the leanback feature is enough.
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /** True on systems older than the oldest Android version the app still supports. */
    public boolean isMinimumSDKReach() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** The login cookie ("auth=...") for backend calls, "" when signed out. */
    public String loadToken() {
        return checkStringIsNull(AppPrefs.getLoginToken(this));
    }

    /** The extras every control request carries: device, app version and, signed in, the user. */
    public Map<String, String> getExtraParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", getDeviceID());
        params.put("app_version", "251");
        params.put("device_type", getDeviceType());
        // user_id is added only when the login flag is 1, so signed-out requests carry just three
        // entries.
        if (AppPrefs.getLoginPref(this) == 1) {
            params.put("user_id", AppPrefs.getLoginUserDatum(this).getUserId());
        }
        return params;
    }

    /** Notes the signed-in session in the log and the crash reports. */
    public static void createLoginLog(Context context) {
        String user = AppPrefs.getStringPref(context, "LOGIN_USERNAME");
        AppLogger.info("Login: user=" + user + " device=" + getDeviceID() + " " + getDeviceDetail());
        FirebaseCrashlytics crashlytics = CrashReporter.getInstance();
        crashlytics.setUserId(user);
        crashlytics.setCustomKey("userName", user);
        crashlytics.setCustomKey("DeviceID", getDeviceID());
    }

    public void setUserId() {
        String user = AppPrefs.getStringPref(this, "LOGIN_USERNAME");
        CrashReporter.getInstance().setUserId(user);
        // The crash-report user is set first, so an analytics failure, which is only logged, does
        // not undo it.
        try {
            FirebaseAnalytics.getInstance(this).setUserId(user);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public static void setCustomeFieldCrashlytics(FirebaseCrashlytics crashlytics, String source, String details, Context context) {
        // A null source or details value becomes "", and a null context gives "-" as the screen.
        crashlytics.setCustomKey("Source", checkStringIsNull(source));
        crashlytics.setCustomKey("Details", checkStringIsNull(details));
        crashlytics.setCustomKey("Screen", context == null ? "-" : context.getClass().getSimpleName());
        crashlytics.setCustomKey("DeviceID", getDeviceID());
    }

    /** Leaves the guide's download state in the crash log of this session. */
    public void uploadEPGuideLog() {
        FirebaseCrashlytics crashlytics = CrashReporter.getInstance();
        crashlytics.setCustomKey("isEPGDownloaded", AppPrefs.getStringPref(this, "isEPGDownloaded"));
        crashlytics.setCustomKey("EPGLastSyncTimeShow", AppPrefs.getStringPref(this, "EPGLastSyncTimeShow"));
        crashlytics.setCustomKey("EPG_VERSION_PREF", AppPrefs.getStringPref(this, "EPG_VERSION_PREF"));
        crashlytics.log(getClass().getSimpleName() + " opened the guide");
    }

    /** Logs out and opens the log-in screen. */
    public static void logout() {
        moveToLogin(0);
    }

    /**
     * Clears the login (LOGIN_PREF 0, token and credentials), drops the running requests and the
     * subscription state, and opens the log-in screen as a new task; a non-zero message id is shown
     * to the user.
     */
    public static void moveToLogin(int messageId) {
        Context context = MyApplication.instance.getApplicationContext();
        // The login flag is set to 0 before anything else, so checks of getLoginPref from here on
        // see a signed-out state.
        AppPrefs.putIntPref(0, context, "LOGIN_PREF");
        // commit writes synchronously, so token and credentials are gone before the log-in screen
        // starts.
        getDefaultPreferences(context).edit().remove("LOGIN_TOKEN").remove("LOGIN_USERNAME").remove("LOGIN_PASSWORD").commit();
        MyApplication.subscription = null;
        // Cancelling the running calls happens on the pool, not on the caller's thread.
        EXECUTOR.execute(SessionCallsCancel::runTask);
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes every screen of the old session.
        Intent intent = new Intent(context, ShortCodeLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // showToast posts to the main looper, so the message shows even when this runs off the
        // main thread.
        if (messageId != 0) {
            showToast(context, context.getString(messageId));
        }
    }

    // ------------------------------------------------------------------ subscription

    /** Active packages of the account's subscription; the cached answer is read first when needed. */
    public static int countSubscribedPackages() {
        // The cached subscription is loaded once when nothing is in memory; if that still leaves
        // none, the count is 0.
        if (MyApplication.subscription == null && MyApplication.instance != null) {
            MyApplication.instance.fetchSubscriptionFromLocal();
        }
        if (MyApplication.subscription == null || MyApplication.subscription.getResponseObject() == null) {
            return 0;
        }
        int count = 0;
        for (CheckSubscriptionDataModel item : MyApplication.subscription.getResponseObject()) {
            // Only entries with isActive 1 count: three packages flagged 1, 0, 1 give 2.
            if (item.getIsActive() == 1) {
                count++;
            }
        }
        return count;
    }

    public boolean isSubscribed() {
        return countSubscribedPackages() > 0;
    }

    public void openNoSubscriptionScreen() {
        showMessageDialog(getString(R.string.app_name), getString(R.string.mustbesubscribedmessage), null);
    }

    public boolean isHospitalitySkinTypeSelected() {
        return AppPrefs.getStringPref(this, "SkinType").equalsIgnoreCase("hospitality");
    }

    // ------------------------------------------------------------------ backend

    private static MiddlewareClient client(String baseUrl) {
        // A new service is built from the given base URL on every call.
        return ApiClient.createService(baseUrl).create(MiddlewareClient.class);
    }

    /**
     * Provisions the box again with its stored init id, saves the answer and downloads the style;
     * the callback hears the outcome on the main thread.
     */
    public void callProvisioning(EpgCallback callback) {
        // The handler is created here on the main looper so ProvisioningCallback can post the
        // outcome to the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> dispatchEpgCallback(this, handler, callback));
    }

    public static void dispatchEpgCallback(MasterActivity activity, Handler handler, EpgCallback callback) {
        DeviceInfoHelper info = activity.deviceInfoHelper;
        // Every character in the device name that is not a letter, digit or space is stripped
        // before sending.
        Call<String> call = client("https://www.middleware.example/").initProvisioningWithId(info.generateDeviceId(), "1", "1", "1.8.80",
                info.getDeviceName().replaceAll("[^a-zA-Z0-9 ]", ""), DeviceInfoHelper.getScreenInfo(activity),
                DeviceInfoHelper.getOsVersion(), DeviceInfoHelper.getWlanMacAddress(), DeviceInfoHelper.getLocale(), "Android",
                AppPrefs.getInitId(activity), "com.example.tvclient", activity.getExtraParameters());
        ApiClient.callWhenOnline(activity, call, new ProvisioningCallback(activity, handler, callback));
    }

    /** Downloads the style from the control host (SplashActivity.mStyleModel). */
    public void callStyleAPI(StyleCallback callback) {
        ApiClient.fetchProvisioning(this, callback);
    }

    /** Lists the account's devices (myDeviceList) and tells whether this box still fits the limit. */
    public void getAllDevices(DEVICE_CALLBACK callback, boolean countInactive) {
        String middleware = AppPrefs.getProvisioningModel(this).getMiddleware();
        Call<String> call = client(middleware).fetchMessages(loadToken(), AppPrefs.getStringPref(this, "LOGIN_USERNAME"));
        ApiClient.callWhenOnline(this, call, new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    MyProfileModel profile = new Gson().fromJson(response, MyProfileModel.class);
                    List<MyDeviceModelData> devices = new ArrayList<>();
                    int count = 0;
                    boolean current = false;
                    for (MyProfileModel.ResponseObject item : profile.getResponseObject()) {
                        if (item.getDeviceData() == null) {
                            continue;
                        }
                        for (MyDeviceModelData device : item.getDeviceData()) {
                            // Device ids without "UNEE." are skipped entirely: neither listed nor
                            // counted.
                            if (!device.getDeviceId().contains("UNEE.")) {
                                continue;
                            }
                            devices.add(device);
                            // Every matching device is listed, but only active ones are counted
                            // unless countInactive is set. With two boxes, one inactive, size is
                            // 1, or 2 with countInactive. isCurrentDevice is true only when this
                            // box is among the counted ones, compared ignoring case.
                            if (countInactive || device.getDeviceActive()) {
                                count++;
                                current |= device.getDeviceId().equalsIgnoreCase(getDeviceID());
                            }
                        }
                    }
                    // myDeviceList is replaced with a new list rather than changed in place.
                    myDeviceList = devices;
                    final int size = count;
                    final boolean isCurrent = current;
                    runOnUiThread(() -> callback.checkForDeviceLimit(size, isCurrent));
                } catch (Exception e) {
                    // A parse error is reported together with the raw answer, and the callback
                    // then hears onFailure.
                    CrashReporter.report(new Exception(e + " Response:\n" + response));
                    runOnUiThread(callback::onFailure);
                }
            }

            @Override
            public void onFailure(String message, int code, String url) {
                AppLogger.log("getAllDevices " + message + " code=" + code);
                runOnUiThread(callback::onFailure);
            }
        });
    }

    public void apiCallForSubscriptionTvLanding(SubscriptionTvLandingAPICallBack callback) {
        // The request is built on the pool; TvLandingCallback gets both the screen and the
        // caller's callback.
        EXECUTOR.execute(() -> loadSubscriptionTvLanding(this, callback));
    }

    public static void loadSubscriptionTvLanding(MasterActivity activity, SubscriptionTvLandingAPICallBack callback) {
        String control = AppPrefs.getProvisioningModel(activity).getControl();
        Call<String> call = client(control).getSubscriptionLanding(activity.loadToken(), activity.getExtraParameters());
        ApiClient.callWhenOnline(activity, call, new TvLandingCallback(activity, callback));
    }

    /** Reports the channel now watched ("last watched") to the control host. */
    public void updateChannels(String channelId, String playbackUrl, String playerId, String channelName, String channelNumber) {
        EXECUTOR.execute(() -> processRequest(this, channelId, playbackUrl, playerId, channelName, channelNumber));
    }

    public static void processRequest(MasterActivity activity, String channelId, String playbackUrl, String playerId, String channelName, String channelNumber) {
        String control = AppPrefs.getProvisioningModel(activity).getControl();
        runCall(activity, client(control).subscribeChannel(activity.loadToken(), channelId, playbackUrl, playerId, channelName,
                channelNumber, activity.getExtraParameters()));
    }

    /** Runs a call whose answer is only logged. */
    public static void runCall(MasterActivity activity, Call<String> call) {
        ApiClient.callWhenOnline(activity, call, new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                // call.request() is the request of the call that ran, so the log line starts with
                // its URL.
                AppLogger.log(call.request().url() + " -> " + response);
            }

            @Override
            public void onFailure(String message, int code, String url) {
                AppLogger.log(url + " failed: " + message + " code=" + code);
            }
        });
    }

    /** Adds ("fav_add"/"") or removes ("fav_remove") a movie of a provider from the favourites. */
    public void favorite(String command, String movieId, String provider, EpgCallback callback) {
        // The main-looper handler goes to FavoriteCallback so it can post the outcome to the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> processHandlerRequest(this, command, movieId, provider, handler, callback));
    }

    public static void processHandlerRequest(MasterActivity activity, String command, String movieId, String provider, Handler handler, EpgCallback callback) {
        String control = AppPrefs.getProvisioningModel(activity).getControl();
        Call<String> call = client(control).updateFavorite(activity.loadToken(), command, movieId, provider, activity.getExtraParameters());
        ApiClient.callWhenOnline(activity, call, new FavoriteCallback(handler, callback));
    }

    /** Fills the default search list (GenreListHolder.searchResults) shown before typing. */
    public void getSearchDefaults() {
        MiddlewareClient client = client(AppPrefs.getProvisioningModel(this).getControl());
        EXECUTOR.execute(() -> refreshFromClient(this, client));
    }

    public static void refreshFromClient(MasterActivity activity, MiddlewareClient client) {
        ApiClient.callWhenOnline(activity, client.requestSearch(activity.loadToken(), "", activity.getExtraParameters()), new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    SearchModel model = new Gson().fromJson(response, SearchModel.class);
                    if (model != null && model.getResults() != null) {
                        // The shared list is cleared and refilled on the UI thread; a null answer
                        // or null results leave the previous list as it was.
                        activity.runOnUiThread(() -> {
                            GenreListHolder.searchResults.clear();
                            GenreListHolder.searchResults.addAll(model.getResults());
                        });
                    }
                } catch (Exception e) {
                    CrashReporter.report(new Exception(e + " Response:\n" + response));
                }
            }

            @Override
            public void onFailure(String message, int code, String url) {
                AppLogger.log("search defaults failed: " + message);
            }
        });
    }

    /**
     * Starts the channel list and guide download (FetchChannelListWorker, then the EPG worker it
     * queues) unless one is already running.
     */
    public static void downloadEPGData(Context context) {
        // The started flag is only set here, so until something else clears it, every later call
        // returns at once.
        if (AppPrefs.getBooleanPref(context, "isEPGDownloadStarted")) {
            return;
        }
        AppPrefs.putBooleanPref(context, "isEPGDownloadStarted", true);
        // isEPGDownloaded becomes "Fetching" now; uploadEPGuideLog reports this value.
        AppPrefs.putStringPref(context, "isEPGDownloaded", "Fetching");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // The work waits until a network is connected before it starts.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FetchChannelListWorker.class).setConstraints(constraints).build();
        WorkManager.getInstance(context.getApplicationContext()).enqueue(request);
    }

    public void loadEPG() {
        downloadEPGData(this);
    }

    public StreamDataModel getStreamData(int channelId) {
        return ChannelRepository.getLiveStream(channelId);
    }

    /**
     * The stream URL, moved to the provisioned edge-cache host when one is set; "" without stream.
     */
    public String getEdgeCacheUrl(StreamDataModel stream) {
        String url = stream == null ? "" : checkStringIsNull(stream.getStream_url());
        // The edge host is read from the separate "PROVISION" preferences file, not from the
        // default preferences.
        String edge = getSharedPreferences("PROVISION", MODE_PRIVATE).getString("edgeCache", "");
        edge = checkStringIsNull(edge).trim();
        if (url.isEmpty() || edge.isEmpty()) {
            return url;
        }
        // An edge value without a scheme gets https. Only scheme and authority (host and port) are
        // taken from it; the stream URL's path and query stay as they are.
        Uri edgeUri = Uri.parse(edge.contains("://") ? edge : "https://" + edge);
        return Uri.parse(url).buildUpon().scheme(edgeUri.getScheme()).encodedAuthority(edgeUri.getEncodedAuthority()).build().toString();
    }

    /** Channel logo: icon_url as given when absolute, else below the image CDN ("image_cdn"). */
    public String getChannelLogoUrl(ChannelDataModel channel) {
        String icon = checkStringIsNull(channel.getIcon_url());
        if (icon.startsWith("http://") || icon.startsWith("https://")) {
            return icon;
        }
        // A relative icon is appended to the stored image_cdn prefix as is, with no slash added
        // between them.
        return AppPrefs.getStringPref(this, "image_cdn") + icon;
    }

    /** Channel logo named after the channel's short name on the image CDN. */
    public String getChannelLogoUrl(String shortName) {
        return AppPrefs.getStringPref(this, "image_cdn") + shortName + ".png";
    }

    /** Restart playback after errors a new start can cure: behind the live window, network. */
    public boolean isInitRequiredAfterError(PlaybackException error) {
        int code = error.errorCode;
        // The IO range runs from IO_UNSPECIFIED up to, but not including, the first parsing code,
        // so every input/output error qualifies while parsing and decoding errors do not.
        return code == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
                || (code >= PlaybackException.ERROR_CODE_IO_UNSPECIFIED && code < PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED);
    }

    public static boolean isSoftwareDecoder() {
        // Both decoder checks look for a substring of the MediaDecoder preference, ignoring case;
        // a value naming neither makes both false.
        return AppPrefs.getStringPref(MyApplication.instance, "MediaDecoder").toLowerCase(Locale.ENGLISH).contains("software");
    }

    public static boolean isHardwareDecoder() {
        return AppPrefs.getStringPref(MyApplication.instance, "MediaDecoder").toLowerCase(Locale.ENGLISH).contains("hardware");
    }

    /**
     * Track selector per player: 0 guide previews and 4 landing preview stay at SD size, 5 (the
     * hospitality home's background audio) plays no video, 3 (trailers) is unrestricted.
     */
    public DefaultTrackSelector getTrackSelector(int kind) {
        DefaultTrackSelector selector = new DefaultTrackSelector(this);
        DefaultTrackSelector.Parameters.Builder builder = selector.buildUponParameters();
        // Any kind other than 0, 4 and 5 keeps the selector's default parameters.
        if (kind == 0 || kind == 4) {
            builder.setMaxVideoSizeSd();
        } else if (kind == 5) {
            builder.setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true);
        }
        selector.setParameters(builder);
        return selector;
    }

    // ------------------------------------------------------------------ content and partner apps

    public static String getStaticGenre() {
        return "{\"genres\":[{\"id\":28,\"name\":\"Action\"},{\"id\":12,\"name\":\"Adventure\"},{\"id\":16,\"name\":\"Animation\"},"
                + "{\"id\":35,\"name\":\"Comedy\"},{\"id\":80,\"name\":\"Crime\"},{\"id\":99,\"name\":\"Documentary\"},"
                + "{\"id\":18,\"name\":\"Drama\"},{\"id\":10751,\"name\":\"Family\"},{\"id\":14,\"name\":\"Fantasy\"},"
                + "{\"id\":36,\"name\":\"History\"},{\"id\":27,\"name\":\"Horror\"},{\"id\":10402,\"name\":\"Music\"},"
                + "{\"id\":9648,\"name\":\"Mystery\"},{\"id\":10749,\"name\":\"Romance\"},{\"id\":878,\"name\":\"Science Fiction\"},"
                + "{\"id\":10770,\"name\":\"TV Movie\"},{\"id\":53,\"name\":\"Thriller\"},{\"id\":10752,\"name\":\"War\"},"
                + "{\"id\":37,\"name\":\"Western\"}]}";
    }

    /** Loads the genre names (GenreListHolder.genres) when they are not loaded yet. */
    public void getGenre() {
        if (GenreListHolder.genres.isEmpty()) {
            // The list is replaced, not appended to, and only while it is empty, so the static
            // JSON is parsed once.
            GenreListHolder.genres = new Gson().fromJson(getStaticGenre(), GenreModel.class).getGenres();
        }
    }

    /** Trailer of a free movie: its HLS video, else its trailer URL. */
    public String generateVideoURLForYondooAccessLanding(YondooResultModel model) {
        String hls = model.getVideo_hls();
        // An empty HLS string selects the trailer URL instead, which becomes "" when it is null.
        return hls.isEmpty() ? checkStringIsNull(model.getTrailerURL()) : hls;
    }

    public String generateBackDropImageUrl(YondooResultModel model) {
        return model.getPosterCDN() + model.getBackdropPath();
    }

    public ArrayList<FavoriteMovies> fetchFavoritesFromList(String provider) {
        ArrayList<FavoriteMovies> favorites = YFActivity.favoritesList.get(provider);
        // A provider without favourites gets a fresh empty list that is not stored in
        // favoritesList, so adding to it changes nothing shared.
        return favorites == null ? new ArrayList<>() : favorites;
    }

    public ApplicationAppModel fetchAppModelFromPackageName(String packageName) {
        for (ApplicationAppModel app : YFActivity.mAppList) {
            // First match wins, compared ignoring case; apps without a package name are skipped,
            // and null means no match.
            if (app.getPackage_name() != null && app.getPackage_name().equalsIgnoreCase(packageName)) {
                return app;
            }
        }
        return null;
    }

    public boolean appInstalledOrNot(String packageName) {
        try {
            // getPackageInfo throws for a package that is not installed, which is taken as false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens a partner app: on the deep link when one is given (in the app's own package), else at
     * its launch activity; a missing app opens its store page. From the guide the event is
     * reported under "Guide".
     */
    public void deepLinkingWinAppModel(ApplicationAppModel app, String deepLink, boolean fromGuide) {
        // The click is reported before any check, so it is logged even when the app turns out to
        // be missing.
        generateClickEvent(app.getAppName(), fromGuide ? "Guide" : "App");
        String packageName = app.getPackage_name();
        if (!appInstalledOrNot(packageName)) {
            // A missing app opens the store page that matches the device, then the method ends.
            if (checkAmazonDevice(this)) {
                moveToAmazonStore(packageName);
            } else {
                moveToPlayStore(packageName);
            }
            return;
        }
        if (deepLink != null && !deepLink.isEmpty()) {
            startAppForPlayStore(packageName, deepLink, null);
            return;
        }
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        // When the package has no launch intent, the app model's launch_activity class is tried
        // instead.
        if (intent == null && app.getLaunch_activity() != null && !app.getLaunch_activity().isEmpty()) {
            intent = new Intent().setClassName(packageName, app.getLaunch_activity());
        }
        if (intent == null) {
            showMessageToUser(R.string.no_app_associated);
            return;
        }
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A podcast in the Spotify or the YouTube app (first or second provider of the podcast). */
    public void deepLinkingPodcast(PodcastResultModel podcast, String service) {
        // The service name is matched as a lower-case substring of provider1. For example, service
        // "radio" with provider1 "Radio Hub" picks the first package and video; any other
        // provider1, or a null one, picks the second pair.
        boolean first = podcast.getProvider1() != null && podcast.getProvider1().toLowerCase(Locale.ENGLISH).contains(service);
        String packageName = first ? podcast.getAndroidtvPackage1() : podcast.getAndroidtvPackage2();
        String link = first ? podcast.getVideo1() : podcast.getVideo2();
        if (appInstalledOrNot(packageName)) {
            startAppForPlayStore(packageName, link, null);
        } else if (checkAmazonDevice(this)) {
            moveToAmazonStore(packageName);
        } else {
            moveToPlayStore(packageName);
        }
    }

    public void startAppForAmazon(String packageName, String deepLink, Bundle extras) {
        // Takes the same launch path as startAppForPlayStore; the store makes no difference to the
        // launch.
        startAppForPlayStore(packageName, deepLink, extras);
    }

    /** Starts an installed app, on its deep link when one is given. */
    public void startAppForPlayStore(String packageName, String deepLink, Bundle extras) {
        Intent intent;
        if (deepLink != null && !deepLink.isEmpty()) {
            // With a deep link, the VIEW intent is limited to the package, so only that app can
            // handle it; without one, the package's launch intent is used.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(packageName);
        } else {
            intent = getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            showMessageToUser(R.string.no_app_associated);
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // startActivity throws when nothing in the package handles the intent; the user then sees
        // the same message as for a missing app.
        try {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            AppLogger.logException(e);
            showMessageToUser(R.string.no_app_associated);
        }
    }

    public void moveToAmazonStore(String packageName) {
        openStore("amzn://apps/android?p=" + packageName, "https://www.amazon.com/gp/mas/dl/android?p=" + packageName);
    }

    public void moveToPlayStore(String packageName) {
        openStore("market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    private void openStore(String storeUri, String webUri) {
        // The store app's own scheme is tried first; if nothing handles it, the web page opens,
        // and if that also fails the user sees a message.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignored) {
                showMessageToUser(R.string.no_app_associated);
            }
        }
    }

    /** Shows the QR code of a partner app's store page in place of its card. */
    public static void processAppModel(MasterActivity activity, String appId, ApplicationAppModel app, View container,
                                       ImageView imageView, ProgressBar progressBar) {
        AppLogger.log("QR code for app " + appId);
        String packageName = app.getPackage_name();
        // The QR code links to the store page that matches this device.
        String link = checkAmazonDevice(activity) ? "https://www.amazon.com/gp/mas/dl/android?p=" + packageName
                : "https://play.google.com/store/apps/details?id=" + packageName;
        // Views change on the UI thread first, then drawing moves to the pool; LoadQRCodeTask
        // hides the progress bar when it is done.
        activity.runOnUiThread(() -> {
            container.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            EXECUTOR.execute(new LoadQRCodeTask(activity, imageView, progressBar, link));
        });
    }

    /** Opens the full-screen player for a guide programme on the given player slot. */
    public void showPopupWindow(int player, ChannelEvent event, ChannelDataModel channel, MasterActivity from) {
        // The intent is built and started from the from screen, and that screen's class name goes
        // along as "Source"; MODE is always 5 here.
        Intent intent = new Intent(from, FullScreenEPGPlayerActivity.class);
        intent.putExtra("EVENT", event);
        intent.putExtra("CHANNEL", channel);
        intent.putExtra("INDEX", player);
        intent.putExtra("MODE", 5);
        intent.putExtra("Source", from.getClass().getSimpleName());
        from.startActivity(intent);
    }

    // ------------------------------------------------------------------ analytics

    public void generateEvent(String name, Bundle bundle) {
        try {
            // ad_platform is written into the caller's bundle, so that bundle is changed;
            // analytics failures are only logged.
            bundle.putString("ad_platform", checkAmazonDevice(this) ? "Amazon" : "AndroidTV");
            FirebaseAnalytics.getInstance(this).logEvent(name, bundle);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void generateScreenOpen(String screenName, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        generateEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void generateClickEvent(String item, String screen) {
        generateClickEvent(item, screen, null);
    }

    /** A "Click" event, as ActionRunnable4 logs it: event_name and click_item, plus the screen. */
    public void generateClickEvent(String item, String screen, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", item);
        bundle.putString("click_item", item);
        bundle.putString("screen", screen);
        // content_id is added only when given; both overloads end in a single "Click" event.
        if (contentId != null) {
            bundle.putString("content_id", contentId);
        }
        generateEvent("Click", bundle);
    }

    public void generateAppLaunchEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", getDeviceID());
        generateEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
    }

    // ------------------------------------------------------------------ messages, dialogs, network

    public void showMessageToUser(int messageId) {
        showMessageToUser(getString(messageId));
    }

    public void showMessageToUser(String message) {
        // Posted with runOnUiThread, so workers may call it; a null message shows as an empty
        // toast.
        runOnUiThread(() -> Toast.makeText(this, checkStringIsNull(message), Toast.LENGTH_LONG).show());
    }

    public static void showToast(Context context, String message) {
        // Uses a main-looper handler, so any thread can call it with just a context.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    public static void handleFailure(Exception error) {
        AppLogger.logException(error);
        CrashReporter.report(error);
    }

    /** A backend answer that could not be used. */
    public void handleAPIFailure() {
        showMessageToUser(R.string.service_not_responding_try_later);
    }

    public void checkOnError(MasterActivity from, String message, boolean scheduleShowing, String request) {
        AppLogger.log(request + " error: " + message);
        // When scheduleShowing is true the error is only logged, with its request name.
        if (!scheduleShowing) {
            from.showMessageToUser(message);
        }
    }

    /** Errors with a status code: 500 means maintenance, others show the server's message. */
    public void checkOtherError(MasterActivity from, int statusCode, String message) {
        AppLogger.log("Error " + statusCode + ": " + message);
        // Status 500 replaces the server's text with the app's own message; any other code, 404
        // for example, shows the server's message.
        from.showMessageToUser(statusCode == 500 ? getString(R.string.service_not_responding_try_later) : message);
    }

    public void showNoInternetDialog() {
        // Skipped while the screen is finishing or the dialog is already up, so repeated
        // connectivity events show only one dialog.
        if (isFinishing() || (noInternetDialog != null && noInternetDialog.isShowing())) {
            return;
        }
        noInternetDialog = new AlertDialog.Builder(this)
                .setTitle("No Internet")
                .setMessage("Please check the network connection of this device.")
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
        noInternetDialog.show();
    }

    public void showExitAppDialog(String title, String message) {
        // Not cancelable, so only OK closes it, and OK closes every screen of the task through
        // finishAffinity.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> finishAffinity()).show();
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, onOk != null ? onOk : (dialog, which) -> dialog.dismiss()).show();
    }

    /** The connection is back: the no-internet dialog goes away. Screens add their own retries. */
    public void onInternetFound() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
    }

    /**
     * A lost connection shows the no-internet dialog at once; a new one is first checked to
     * really reach the internet.
     */
    public void onNetworkConnectionChanged(boolean connected, String action) {
        if (!connected) {
            showNoInternetDialog();
            return;
        }
        // The check runs on the pool, and onInternetFound is posted back to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> checkStatus(this, handler));
    }

    public static void checkStatus(Context context, Handler handler) {
        // Only MasterActivity contexts are told; while the internet is not validated nothing
        // happens and the no-internet dialog stays up.
        if (ConnectivityReceiver.hasValidatedInternet() && context instanceof MasterActivity) {
            handler.post(((MasterActivity) context)::onInternetFound);
        }
    }

    /**
     * Registers for in-app broadcasts; from Android 13 on the receiver is marked not exported, so
     * only this app (and the system) can reach it.
     */
    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    // ------------------------------------------------------------------ styling

    private static StyleGlobal globals() {
        // Read on every call, so a style loaded later takes effect on the next styling call; null
        // while no style is loaded.
        return SplashActivity.mStyleModel == null ? null : SplashActivity.mStyleModel.getGlobals();
    }

    private static StyleButtons buttons() {
        StyleGlobal globals = globals();
        return globals == null ? null : globals.getButtons();
    }

    private static int color(String value, String fallback) {
        // A null, blank or "null" value uses the fallback; a value that is not a colour makes
        // Color.parseColor throw IllegalArgumentException.
        return Color.parseColor(checkValueIsNull(value, fallback));
    }

    /** First number of a CSS size such as "18px bold"; 0 when there is none. */
    private static float px(String size) {
        try {
            // "18px bold" splits to "18px", which becomes "18" and gives 18.0; "" or "bold" fails
            // to parse and gives 0.
            return Float.parseFloat(checkStringIsNull(size).trim().split(" ")[0].replace("px", ""));
        } catch (Exception e) {
            return 0f;
        }
    }

    /** A size of the 1080-line design in pixels of this screen. */
    public int getViewHeight(int designPx) {
        // Scales by screen height over 1080: on a 720-line screen, 30 design pixels give
        // round(30*720/1080)=20.
        return Math.round(designPx * getResources().getDisplayMetrics().heightPixels / 1080f);
    }

    public int getViewHeight(float designPx) {
        return Math.round(designPx * getResources().getDisplayMetrics().heightPixels / 1080f);
    }

    /** A text size of the 1080-line design in sp for setTextSize. */
    public float getMultiplierSize(float designPx) {
        // The scaled pixel size is divided by scaledDensity so that setTextSize in sp lands on it;
        // 18 on a 720-line screen with scaledDensity 1.0 gives 12 sp.
        return designPx * getResources().getDisplayMetrics().heightPixels / 1080f / getResources().getDisplayMetrics().scaledDensity;
    }

    /** The style's body font, "ROBOTO.TTF" without style; the system font when the asset is absent. */
    public Typeface getFont() {
        StyleGlobal globals = globals();
        StyleBody body = globals == null ? null : globals.getBody();
        String family = body == null ? "" : checkStringIsNull(body.getFontFamily());
        // An empty or missing family selects "roboto".
        return loadFont(family.isEmpty() ? "roboto" : family);
    }

    public Typeface getFontBold() {
        return Typeface.create(getFont(), Typeface.BOLD);
    }

    /** Fonts are assets named after the family in upper case, "roboto" is "ROBOTO.TTF". */
    private Typeface loadFont(String family) {
        String asset = family.trim().toUpperCase(Locale.ENGLISH) + ".TTF";
        // Synchronized on the map so screens loading fonts at the same time do not create the same
        // typeface twice.
        synchronized (FONTS) {
            Typeface typeface = FONTS.get(asset);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(getAssets(), asset);
                } catch (Exception e) {
                    // A missing asset is cached as the default typeface, so the failing asset is
                    // not tried again.
                    typeface = Typeface.DEFAULT;
                }
                FONTS.put(asset, typeface);
            }
            return typeface;
        }
    }

    public void getCustomFont(TextView view, String family) {
        // A blank family leaves the view's current typeface in place.
        if (!checkStringIsNull(family).trim().isEmpty()) {
            view.setTypeface(loadFont(family));
        }
    }

    public void getCustomFontSize(TextView view, String size) {
        float value = px(size);
        // A size that parses to 0 or less leaves the text size unchanged.
        if (value > 0) {
            view.setTextSize(getMultiplierSize(value));
        }
    }

    public void getCustomFontColor(TextView view, String color) {
        if (!checkStringIsNull(color).trim().isEmpty()) {
            // The colour text is trimmed before parsing; a string that is not a colour throws.
            view.setTextColor(Color.parseColor(color.trim()));
        }
    }

    private GradientDrawable buttonShape(String fill, String border, String fallbackFill, String fallbackBorder) {
        StyleButtons style = buttons();
        GradientDrawable shape = new GradientDrawable();
        // The corner radius of 6 and the default border of 2 are design pixels, scaled by screen
        // height.
        shape.setCornerRadius(getViewHeight(6));
        shape.setColor(color(fill, fallbackFill));
        // The border width comes from the style's button border, so "3px" gives 3; a missing or 0
        // width uses 2.
        int width = style == null ? 0 : Math.round(px(style.getBorderWidth()));
        shape.setStroke(getViewHeight(width > 0 ? width : 2), color(border, fallbackBorder));
        return shape;
    }

    public void setNormalButtonStyle(Button button) {
        StyleButtons style = buttons();
        // Each colour falls back on its own, so a style missing one field keeps the others.
        button.setBackground(buttonShape(style == null ? null : style.getBackgroundColor(), style == null ? null : style.getBorderColor(), "#082334", "#707070"));
        button.setTextColor(color(style == null ? null : style.getTextColor(), "#ffffff"));
        if (style != null) {
            getCustomFont(button, style.getFontFamily());
        }
    }

    public void setFocusButtonStyle(Button button) {
        StyleButtons style = buttons();
        button.setBackground(buttonShape(style == null ? null : style.getFocusBackgroundColor(), style == null ? null : style.getFocusBorderColor(), "#ffffff", "#ec7a08"));
        button.setTextColor(color(style == null ? null : style.getFocusTextColor(), "#03111a"));
        if (style != null) {
            // The focus font falls back to the normal button font when the style gives none.
            getCustomFont(button, checkValueIsNull(style.getFocusFontFamily(), style.getFontFamily()));
        }
    }

    /** Background that follows focus by itself: the normal and focused button looks. */
    private StateListDrawable focusBackground() {
        StyleButtons style = buttons();
        StateListDrawable states = new StateListDrawable();
        // The focused state is added before the empty state set because StateListDrawable uses the
        // first matching entry, and the empty set matches every state.
        states.addState(new int[]{android.R.attr.state_focused},
                buttonShape(style == null ? null : style.getFocusBackgroundColor(), style == null ? null : style.getFocusBorderColor(), "#ffffff", "#ec7a08"));
        states.addState(new int[]{},
                buttonShape(style == null ? null : style.getBackgroundColor(), style == null ? null : style.getBorderColor(), "#082334", "#707070"));
        return states;
    }

    private ColorStateList focusTextColors() {
        StyleButtons style = buttons();
        // Focused colours come first for the same reason: ColorStateList also takes the first
        // matching state set.
        return new ColorStateList(new int[][]{{android.R.attr.state_focused}, {}},
                new int[]{color(style == null ? null : style.getFocusTextColor(), "#03111a"), color(style == null ? null : style.getTextColor(), "#ffffff")});
    }

    public void setNewButtonStyle(Button button) {
        // Unlike setNormalButtonStyle, the look then follows focus by itself, with no focus
        // listener needed.
        button.setBackground(focusBackground());
        button.setTextColor(focusTextColors());
        StyleButtons style = buttons();
        if (style != null) {
            getCustomFont(button, style.getFontFamily());
        }
    }

    public void setNewButtonFontStyle(View view, String size) {
        view.setBackground(focusBackground());
        // Any view gets the background; text colour, size and font apply only to TextViews.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(focusTextColors());
            getCustomFontSize((TextView) view, size);
            StyleButtons style = buttons();
            if (style != null) {
                getCustomFont((TextView) view, style.getFontFamily());
            }
        }
    }

    public void setNormalButtonFontSizeStyle(Button button, String size) {
        setNormalButtonStyle(button);
        getCustomFontSize(button, size);
    }

    /** Text styled like a button label, without the button shape (a link such as "recover"). */
    public void setNormalButtonFontStyle(TextView view) {
        StyleButtons style = buttons();
        view.setTextColor(color(style == null ? null : style.getTextColor(), "#ffffff"));
        if (style != null) {
            getCustomFont(view, style.getFontFamily());
        }
    }

    /** Genre filter buttons: checked or focused ones take the body focus colour. */
    public void setGenreStyle(RadioButton button) {
        StyleGlobal globals = globals();
        StyleBody body = globals == null ? null : globals.getBody();
        int focus = color(body == null ? null : body.getFocusColor(), "#ec7a08");
        int text = color(body == null ? null : body.getTextColor(), "#ffffff");
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(getViewHeight(20));
        selected.setColor(focus);
        StateListDrawable states = new StateListDrawable();
        // Focused and checked share one drawable; an empty drawable covers every other state.
        states.addState(new int[]{android.R.attr.state_focused}, selected);
        states.addState(new int[]{android.R.attr.state_checked}, selected);
        states.addState(new int[]{}, new GradientDrawable());
        button.setBackground(states);
        // Removes the radio circle so only the rounded shape shows.
        button.setButtonDrawable(null);
        // Text is white when focused or checked and the body text colour otherwise; the order of
        // the state sets matters as in the drawable.
        button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_focused}, {android.R.attr.state_checked}, {}},
                new int[]{Color.WHITE, Color.WHITE, text}));
    }

    public void setGuideFocusStyle(CardView card) {
        StyleGlobal globals = globals();
        StyleBody body = globals == null ? null : globals.getBody();
        card.setCardBackgroundColor(color(body == null ? null : body.getBackgroundColor(), "#002856"));
    }

    public void setLiveTVNormalStyle(LinearLayout layout) {
        StyleButtons style = buttons();
        layout.setBackground(buttonShape(style == null ? null : style.getBackgroundColor(), style == null ? null : style.getBorderColor(), "#082334", "#707070"));
    }

    public void setLiveTVFocusStyle(LinearLayout layout) {
        StyleButtons style = buttons();
        layout.setBackground(buttonShape(style == null ? null : style.getFocusBackgroundColor(), style == null ? null : style.getFocusBorderColor(), "#ffffff", "#ec7a08"));
    }

    public void setPopupBackground(View view) {
        StyleGlobal globals = globals();
        StyleBody body = globals == null ? null : globals.getBody();
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(getViewHeight(10));
        shape.setColor(color(body == null ? null : body.getBackgroundColor(), "#002856"));
        view.setBackground(shape);
    }

    public void setLogoInPopup(ImageView logo) {
        StyleGlobal globals = globals();
        if (globals != null && globals.getHeader() != null && globals.getHeader().getNavigation() != null) {
            loadLogoImage(this, logo, globals.getHeader().getNavigation());
        }
    }

    /** The header's logo entry (navigation id "1") loaded into the view. */
    public static void loadLogoImage(Context context, ImageView view, List<StyleNavigation> navigation) {
        for (StyleNavigation item : navigation) {
            if ("1".equals(item.getId()) && !checkStringIsNull(item.getImg()).isEmpty()) {
                ImageLoader.load(context, item.getImg(), null, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC), view);
                return;
            }
        }
    }

    /** The top navigation bar: one entry per style header navigation item, selectedId marked. */
    public void setHeaderMenuStyle(HorizontalGridView grid, String selectedId) {
        // ActionAdapter receives the grid; when the style has no header navigation, the method
        // returns before any item is added.
        ActionAdapter adapter = new ActionAdapter(this, grid, selectedId);
        StyleGlobal globals = globals();
        if (globals == null || globals.getHeader() == null || globals.getHeader().getNavigation() == null) {
            return;
        }
        List<ActionModel> items = (List<ActionModel>) adapter.items;
        long id = 0;
        for (StyleNavigation item : globals.getHeader().getNavigation()) {
            // Ids count up from 0 in style order, and an item is marked selected when its style id
            // equals selectedId.
            items.add(new ActionModel(id++, item, selectedId.equals(item.getId())));
        }
        adapter.notifyDataSetChanged();
    }

    public void setHeaderSelection(HorizontalGridView grid, String selectedId) {
        if (!(grid.getAdapter() instanceof ActionAdapter)) {
            return;
        }
        List<?> items = ((ActionAdapter) grid.getAdapter()).items;
        // Selects and focuses the first item whose style id matches; with no match, selection and
        // focus stay as they were.
        for (int i = 0; i < items.size(); i++) {
            if (selectedId.equals(((ActionModel) items.get(i)).getStyleScreen().getId())) {
                grid.setSelectedPosition(i);
                grid.requestFocus();
                return;
            }
        }
    }

    /** The header's menu button tint and the line under it in the header colours. */
    public void setHeaderToasterStyle(View menuButton, View toaster) {
        StyleGlobal globals = globals();
        StyleHeader header = globals == null ? null : globals.getHeader();
        if (header == null) {
            return;
        }
        // An ImageView is tinted and a TextView recoloured; any other view keeps its look, while
        // the line below still takes the header focus colour.
        if (menuButton instanceof ImageView) {
            ((ImageView) menuButton).setImageTintList(ColorStateList.valueOf(color(header.getTextColor(), "#ffffff")));
        } else if (menuButton instanceof TextView) {
            ((TextView) menuButton).setTextColor(color(header.getTextColor(), "#ffffff"));
        }
        toaster.setBackgroundColor(color(header.getFocusColor(), "#ffffff"));
    }

    /** Hospitality menu entries follow the logo entry's focus colours. */
    public void getHospitalityNavigation(ImageView item, StyleHospitalityNavigation logoNavigation) {
        item.setFocusable(true);
        item.setOnFocusChangeListener((view, hasFocus) -> onNavigationFocusChange(logoNavigation, item, view, hasFocus));
    }

    public static void onNavigationFocusChange(StyleHospitalityNavigation navigation, ImageView image, View view, boolean hasFocus) {
        GradientDrawable shape = new GradientDrawable();
        // The radius of 12 is in raw pixels, not scaled like the button shapes.
        shape.setCornerRadius(12f);
        // Focused: focus-colour background and header focus tint; unfocused: transparent
        // background and navigation bar colour tint.
        shape.setColor(hasFocus ? color(navigation.getNavigation_bar_focus_color(), "#ffffff") : Color.TRANSPARENT);
        view.setBackground(shape);
        image.setImageTintList(ColorStateList.valueOf(hasFocus ? color(navigation.getHeader_focus_color(), "#03111a")
                : color(navigation.getNavigation_bar_color(), "#ffffff")));
    }

    // ------------------------------------------------------------------ core: guide, player and dialog styling, free landing

    /** The guide's time bar in the programme-guide style (default the body blue). */
    public void getTimebarStyle(LinearLayout layout, StyleProgramguide guide) {
        // Like the two cell styles below, a null guide style or field uses the fallback colour.
        layout.setBackgroundColor(color(guide == null ? null : guide.getTimebarBackground(), "#002856"));
    }

    /** A channel cell of the guide in the programme-guide style. */
    public void getChannelStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackgroundColor(color(guide == null ? null : guide.getChannelBackground(), "#082334"));
    }

    /** A subscribed app channel's cell of the guide, in the app-channel (WTVE) colour. */
    public void getChannelAppStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackgroundColor(color(guide == null ? null : guide.getWtveBackground(), "#082334"));
    }

    /** The selected preview player: framed in the body focus colour. */
    public void setPlayerFocusStyle(PlayerView playerView) {
        StyleGlobal globals = globals();
        StyleBody body = globals == null ? null : globals.getBody();
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(getViewHeight(4), color(body == null ? null : body.getFocusColor(), "#ec7a08"));
        // Set as the foreground so the frame sits over the video; setPlayerNormalStyle removes it
        // by setting null.
        playerView.setForeground(frame);
    }

    /** A preview player that is not selected: no frame. */
    public void setPlayerNormalStyle(PlayerView playerView) {
        playerView.setForeground(null);
    }

    /** The body of a dialog in the style's body background, with rounded corners. */
    public void setBodyBackgroundStyle(LinearLayout layout) {
        setPopupBackground(layout);
    }

    /** The placeholder programme of generateNoBroadcastingEvent from times written as ChannelEvent.DATE_FORMAT. */
    public static ChannelEvent generateNoBroadcastingEvent(Context context, String start, String end, int channelId) {
        SimpleDateFormat format = new SimpleDateFormat(ChannelEvent.DATE_FORMAT, Locale.ENGLISH);
        try {
            // Both times must parse with ChannelEvent.DATE_FORMAT; a parse failure becomes an
            // IllegalArgumentException that names both texts.
            return generateNoBroadcastingEvent(context, format.parse(start).getTime(), format.parse(end).getTime(), channelId);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("Not a programme time: " + start + " / " + end, e);
        }
    }

    /**
     * The free-movie rows of a free/landing answer (YondooModel): one row per service, headed by
     * its title, with a result card (ItemAdapter2 type 1, whose focus goes to cardFocusListener)
     * per title. Each title carries the answer's poster CDN and trailer, its service's name,
     * provider and store packages, and all services (the genre filters rebuild rows from them);
     * the titles are also kept under "SEARCH_ARRAY" for GenreListHolder.findMovieById.
     */
    public ArrayList<ListRow> parseFreeLandingResponse(String response, CardFocusListener cardFocusListener) {
        YondooModel model = new Gson().fromJson(response, YondooModel.class);
        ArrayList<ListRow> rows = new ArrayList<>();
        ArrayList<YondooResultModel> all = new ArrayList<>();
        // Only the first default is read. An answer with no defaults gives no rows and leaves
        // SEARCH_ARRAY unchanged.
        if (model == null || model.getDefaults() == null || model.getDefaults().isEmpty()) {
            return rows;
        }
        List<YondooServiceModel> services = model.getDefaults().get(0).getServices();
        for (int index = 0; index < services.size(); index++) {
            YondooServiceModel service = services.get(index);
            // Each row gets its own presenter, and all of them share the same focus listener.
            ItemAdapter2 presenter = new ItemAdapter2(this, 1);
            presenter.pendingData = cardFocusListener;
            ArrayObjectAdapter cards = new ArrayObjectAdapter(presenter);
            for (YondooContentModel content : service.getContent()) {
                for (YondooResultModel result : content.getResults()) {
                    result.setPosterCDN(model.getPosterCDN());
                    result.setTrailerURL(model.getTrailerURL());
                    result.setServiceTitle(service.getTitle());
                    result.setProvider(service.getProvider());
                    result.setGooglePackage(service.getGooglePackage());
                    result.setAmazonPackage(service.getAmazonPackage());
                    result.setParentSectionSize(services);
                    // The primary index is the service's index in the answer, matching the row
                    // header's index even when earlier services produced no row.
                    result.setPrimaryIndex(index);
                    cards.add(result);
                    all.add(result);
                }
            }
            // A service without titles adds no row, so a row's position can differ from its
            // service index.
            if (cards.size() > 0) {
                rows.add(new ListRow(new RowHeader(service.getTitle(), index), cards));
            }
        }
        // Each title's own JSON (toJson): Gson would follow parentSectionSize back to the titles.
        AppPrefs.putStringPref(this, "SEARCH_ARRAY", all.stream().map(YondooResultModel::toJson).collect(java.util.stream.Collectors.joining(",", "[", "]")));
        return rows;
    }
}
