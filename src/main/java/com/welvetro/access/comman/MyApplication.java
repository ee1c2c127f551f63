/*
 * Sets up process-wide app state and tracks whether the app is in the foreground, using static
 * fields that other classes read directly. onCreate keeps the first instance, installs crash
 * reporting and registers this object with the process lifecycle, so onResume, onPause and onStop
 * run as the whole app enters or leaves the foreground. On leaving, it saves the style model and
 * broadcasts pause events to its own package. For a logged-in user it also cancels API calls and
 * shuts the background service. On return after a stop, it reloads a lost style model and restarts
 * that service. resolveStartIntent picks the home screen from the stored skin settings.
 */
package com.welvetro.access.comman;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.welvetro.access.activities.HomeActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.Franchise;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.subscription.CheckSubscriptionModel;
import com.welvetro.access.snavigation.SNavigationActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityCallbacks;
import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.ApplicationTask;
import unnamed.ChannelDetailTask;
import unnamed.ColumnSlice;
import unnamed.CrashReporter;
import unnamed.EpgCallback;
import unnamed.GlUtil;

public class MyApplication extends Application implements DefaultLifecycleObserver {

    /**
     * Parsed by fetchSubscriptionFromLocal from the cached API response; a failed parse leaves the
     * previous value in place.
     */
    public static CheckSubscriptionModel subscription;
    public static MyApplication instance;
    public static Drawable defaultDrawable;
    /**
     * Starts at -1, goes up by one on each refreshLoginData call, and returns to -1 when the local
     * subscription parses.
     */
    public static int refreshCount = -1;
    public static boolean inBackground;
    /**
     * While true, enterBackground leaves API calls and the background service running; onResume
     * sets it back to false.
     */
    public static boolean launching;
    public static Activity currentActivity;
    public static String pendingLabel = "";
    /** Set once onCreate has finished setting the process up. */
    public static boolean initialized;
    /** Set before the app hands the screen to a partner app. */
    public static boolean externalAppLaunched;
    /** Debug overlay switch, toggled by the special code typed on the remote. */
    public static boolean isDebugEnable;
    public ColumnSlice cache;

    /**
     * Starts the home activity chosen by resolveStartIntent on top of the given activity.
     */
    public static void launchHome(Activity activity) {
        activity.startActivity(resolveStartIntent(activity));
    }

    /**
     * Back from a screen that was opened on its own (the root of its task) goes to the home screen
     * of the current skin instead of leaving the app.
     */
    public static void handleBack(Activity activity) {
        if (activity.isTaskRoot()) {
            launchHome(activity);
        }
    }

    /**
     * Picks the home activity from the stored SkinLayout, then SkinId, then the provisioning
     * franchise. The checks run in a fixed order: WelveTro, SNavigation, Hospitality,
     * Residential. Any setting that matches none of them falls back to YFActivity.
     */
    public static Intent resolveStartIntent(Context context) {
        // Both stored values are trimmed before the checks; the provisioning franchise only counts
        // when SkinLayout and SkinId are both blank.
        ProvisioningModel cfg = AppPrefs.getProvisioningModel(context);
        String fid = getSkinId().trim();
        String skn = getSkinLayout().trim();
        Intent intent;
        // A non-blank SkinLayout decides every check on its own. If SkinLayout is blank and SkinId
        // matches none of the four, the franchise is never consulted, because a non-blank id
        // decides each check, and YFActivity is used. Hospitality and Residential both lead to
        // HomeActivity.
        if (isWelveTro(cfg.getFranchise(), fid, skn)) {
            intent = new Intent();
            intent.setClass(context, YFActivity.class);
        } else if (isSnavigation(cfg.getFranchise(), fid, skn)) {
            intent = new Intent();
            intent.setClass(context, SNavigationActivity.class);
        } else if (isHospitality(cfg.getFranchise(), fid, skn)) {
            intent = new Intent();
            intent.setClass(context, HomeActivity.class);
        } else if (isResidential(cfg.getFranchise(), fid, skn)) {
            intent = new Intent();
            intent.setClass(context, HomeActivity.class);
        } else {
            intent = new Intent();
            intent.setClass(context, YFActivity.class);
        }
        return intent;
    }

    /**
     * Reads through the static instance, so it needs onCreate to have run first.
     */
    public static String getSkinId() {
        return AppPrefs.getStringPref(instance.getApplicationContext(), "SkinId");
    }

    public static String getSkinLayout() {
        return AppPrefs.getStringPref(instance.getApplicationContext(), "SkinLayout");
    }

    /**
     * The first non-blank value of layout, then skin id, is compared ignoring case; the franchise
     * name is compared only when both are blank. A non-matching layout returns false even if the
     * id would match.
     */
    public static boolean isHospitality(String fNm, String sID, String sLay) {
        if (!sLay.trim().isEmpty()) {
            return sLay.equalsIgnoreCase(Franchise.HOSPITALITY.skinLayout);
        }
        if (!sID.trim().isEmpty()) {
            return sID.equalsIgnoreCase(Franchise.HOSPITALITY.skinId);
        }
        return fNm.equalsIgnoreCase(Franchise.HOSPITALITY.franchise);
    }

    public static boolean isResidential(String fNm, String sID, String sLay) {
        if (!sLay.trim().isEmpty()) {
            return sLay.equalsIgnoreCase(Franchise.RESIDENTIAL.skinLayout);
        }
        if (!sID.trim().isEmpty()) {
            return sID.equalsIgnoreCase(Franchise.RESIDENTIAL.skinId);
        }
        return fNm.equalsIgnoreCase(Franchise.RESIDENTIAL.franchise);
    }

    public static boolean isSnavigation(String fNm, String sID, String sLay) {
        if (!sLay.trim().isEmpty()) {
            return sLay.equalsIgnoreCase(Franchise.SNAVIGATION.skinLayout);
        }
        if (!sID.trim().isEmpty()) {
            return sID.equalsIgnoreCase(Franchise.SNAVIGATION.skinId);
        }
        return fNm.equalsIgnoreCase(Franchise.SNAVIGATION.franchise);
    }

    /**
     * Unlike the other checks, the skin id and franchise also match the DEFAULT entry, while a
     * layout is compared only with the WELVETRO layout.
     */
    public static boolean isWelveTro(String fNm, String sID, String sLay) {
        if (!sLay.trim().isEmpty()) {
            return sLay.equalsIgnoreCase(Franchise.WELVETRO.skinLayout);
        }
        if (!sID.trim().isEmpty()) {
            return sID.equalsIgnoreCase(Franchise.WELVETRO.skinId)
                    || sID.equalsIgnoreCase(Franchise.DEFAULT.skinId);
        }
        return fNm.equalsIgnoreCase(Franchise.WELVETRO.franchise)
                || fNm.equalsIgnoreCase(Franchise.DEFAULT.franchise);
    }

    /**
     * Each call creates its own single-thread executor and runs a ChannelDetailTask on it for the
     * stored login user, handing on the callback.
     */
    public final void refreshLoginData(EpgCallback cb) {
        refreshCount++;
        LoginUserDatum user = AppPrefs.getLoginUserDatum(getApplicationContext());
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(new ChannelDetailTask(this, user, cb, 24));
    }

    /**
     * The stored EPG download flag reads false afterwards. Cancelling calls and shutting the
     * service happen only when no launch is in progress and the login pref is 1.
     */
    public final void enterBackground() {
        AppPrefs.putBooleanPref(this, "isEPGDownloadStarted", false);
        inBackground = true;
        if (!launching) {
            if (AppPrefs.getLoginPref(this) == 1) {
                ApiClient.cancelDefaultCalls();
                BackgroundServices.shutdownInstance();
            }
        }
    }

    /**
     * Any exception while parsing is printed and reported together with the raw text, and
     * refreshCount is then left unchanged.
     */
    public final void fetchSubscriptionFromLocal() {
        String res = readApiResponse();
        try {
            subscription = (CheckSubscriptionModel) new Gson().fromJson(new StringReader(res),
                    TypeToken.get(CheckSubscriptionModel.class));
            refreshCount = -1;
        } catch (Exception ex) {
            ex.printStackTrace();
            Exception wrap = new Exception(" fetchSubscriptionFromLocal res=" + res + " Error=" + ex);
            CrashReporter.report(wrap);
        }
    }

    public final void refreshControl() {
        ProvisioningModel cfg = AppPrefs.getProvisioningModel(this);
        if (cfg.getControl().equalsIgnoreCase("https://")) {
            return;
        }
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(new ApplicationTask(this, 1));
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        // Both broadcasts are limited to this package by setPackage; the shared background steps
        // and the style model save follow.
        inBackground = true;
        Intent i = new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(getApplicationContext().getPackageName());
        sendBroadcast(i);
        Intent i2 = new Intent("APPLICATION_ON_PAUSE").setPackage(getApplicationContext().getPackageName());
        sendBroadcast(i2);
        enterBackground();
        GlUtil.saveStyleModel(this, SplashActivity.mStyleModel);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // The restore steps run only when onStop has marked the app as moved to the background.
        if (AppPrefs.getBooleanPref(getApplicationContext(), "AppMoveInBackground")) {
            AppLogger.log("application resume()");
            // A lost style model is rebuilt from its saved JSON. When nothing is saved,
            // provisioning is fetched instead of loading the hospitality lists.
            if (SplashActivity.mStyleModel == null) {
                String json = MasterActivity.getDefaultPreferences(this).getString("style_model_json", null);
                StyleModel sty;
                if (json == null) {
                    sty = null;
                } else {
                    sty = (StyleModel) new Gson().fromJson(json, StyleModel.class);
                }
                SplashActivity.mStyleModel = sty;
                if (sty != null) {
                    ApiClient.loadHospitalityLists(sty);
                }
                if (sty == null) {
                    ApiClient.fetchProvisioning(this, null);
                }
            }
            try {
                if (AppPrefs.getLoginPref(getApplicationContext()) == 1) {
                    Context ctx = getApplicationContext();
                    // Starts the service only for a logged-in user and only when no instance
                    // exists, so a running one is left alone.
                    if (BackgroundServices.instance == null) {
                        ctx.startService(new Intent(ctx, BackgroundServices.class));
                        AppLogger.log("BackgroundService started");
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        // Cleared after the checks above, so a later resume without a stop skips them.
        AppPrefs.putBooleanPref(getApplicationContext(), "AppMoveInBackground", false);
        inBackground = false;
        launching = false;
        Intent i = new Intent("APPLICATION_RESUME").setPackage(getApplicationContext().getPackageName());
        sendBroadcast(i);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Only the first Application object becomes the shared instance.
        if (instance == null) {
            instance = this;
        }
        // Installed before the rest of the setup, so failures in the steps below are reported.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, 1));
        this.cache = new ColumnSlice(this);
        // Registering with the process lifecycle is what makes onResume, onPause and onStop fire
        // for the whole app rather than one activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(new ActivityCallbacks(2));
        CrashReporter.getInstance().setCustomKey("Environment", "Production");
        CrashReporter.getInstance().setCustomKey("DeviceDetail", MasterActivity.getDeviceDetail());
        // Crash-report user keys, the login log and the startup ApplicationTask are set up only
        // when the login pref is 1.
        if (AppPrefs.getLoginPref(this) == 1) {
            CrashReporter.getInstance().setCustomKey("Email", AppPrefs.getLoginUserDatum(this).getEmail());
            CrashReporter.getInstance().setCustomKey("userName", AppPrefs.getStringPref(this, "LOGIN_USERNAME"));
            String userName = AppPrefs.getStringPref(getApplicationContext(), "LOGIN_USERNAME");
            CrashReporter.getInstance().setUserId(userName);
            MasterActivity.createLoginLog(getApplicationContext());
            ExecutorService exec = Executors.newFixedThreadPool(1);
            exec.execute(new ApplicationTask(this, 0));
        }
        registerActivityLifecycleCallbacks(new ActivityCallbacks(1));
        initialized = true;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Marks the move to the background so the next onResume runs its restore steps.
        AppPrefs.putBooleanPref(getApplicationContext(), "AppMoveInBackground", true);
        inBackground = true;
        enterBackground();
        GlUtil.saveStyleModel(this, SplashActivity.mStyleModel);
    }

    /**
     * Joins the lines of api_response.json with no separators, since readLine drops line breaks.
     * Returns null if the file is missing or reading fails.
     */
    public final String readApiResponse() {
        try {
            File cacheFile = new File(getApplicationContext().getFilesDir(), "api_response.json");
            if (!cacheFile.exists()) {
                return null;
            }
            FileInputStream fis = new FileInputStream(cacheFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String l;
            while ((l = br.readLine()) != null) {
                sb.append(l);
            }
            br.close();
            return sb.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
