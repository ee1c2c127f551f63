/*
 * Reads and writes settings, provisioning and login data through Android SharedPreferences.
 * Per-type get and put methods work on the default store, and whole-model save and load pairs work
 * on the two named files. Each pair must use the same keys: saveProvisioning feeds
 * getProvisioningModel, getInitId and getMiddlewareCdn, while saveLoginUser and saveProfileUser
 * feed getLoginUserDatum and getUserId. Every method is static and opens its store anew on each
 * call, so nothing is cached here between calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.Franchise;
import com.welvetro.access.model.device.MyProfileModel;
import com.welvetro.access.model.login.LoginUserDatum;
import com.welvetro.access.model.provisioning.ProvisioningModel;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Static accessors over three stores: the default preferences, the "PROVISION" file and the
 * "welvetro" file. Most methods fall back to the application context when given null.
 */
public abstract class AppPrefs implements Serializable {


    /**
     * Paired with setFilterPref on the key FILTER_PREF in the default store.
     */
    public static int getFilterPref(Context context) {
        if (context == null) {
            // MyApplication.instance must already be set when a null context arrives, or this
            // fallback throws.
            context = MyApplication.instance.getApplicationContext();
        }
        // Returns 1 when no filter choice has been saved.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("FILTER_PREF", 1);
    }

    /**
     * Paired with setPlayerPref on PLAYER_PREF. Because the key is in the default store,
     * resetPreferences brings it back to the default of 2.
     */
    public static int getPlayerPref(Context context) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 2 when no player choice has been saved.
        return preferences.getInt("PLAYER_PREF", 2);
    }

    /**
     * Unlike most accessors here, this one has no null fallback, so a null context throws.
     */
    public static String getInitId(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The value is written only by saveProvisioning from the
        // first init entry, so it stays empty until a provisioning with init entries has been
        // saved.
        SharedPreferences pref = context.getSharedPreferences("PROVISION", 0);
        return pref.getString("initId", "");
    }

    /**
     * Like getInitId, this has no null fallback and reads empty until saveProvisioning has stored
     * the first init entry's name.
     */
    public static String getInitIdName(Context context) {
        SharedPreferences pref = context.getSharedPreferences("PROVISION", 0);
        return pref.getString("initIdName", "");
    }

    /**
     * LOGIN_PREF lives in the default store, so resetPreferences returns it to 0.
     */
    public static int getLoginPref(Context context) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no login choice has been saved.
        return preferences.getInt("LOGIN_PREF", 0);
    }

    /**
     * Each field missing from the store comes back as the literal text "NULL", not as a Java null;
     * franchise falls back to the WELVETRO value instead.
     */
    public static ProvisioningModel getProvisioningModel(Context context) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        // This reads the same file that saveProvisioning writes, so the values returned are the
        // ones already overridden by the first init entry.
        SharedPreferences preferences = context.getSharedPreferences("PROVISION", Context.MODE_PRIVATE);
        // A new model is built on every call, so changes made to it are stored only when it is
        // passed to saveProvisioning.
        ProvisioningModel model = new ProvisioningModel();
        model.setScreen(preferences.getString("screen", "NULL"));
        model.setDataset(preferences.getString("dataset", "NULL"));
        model.setMiddleware(preferences.getString("middleware", "NULL"));
        model.setControl(preferences.getString("control", "NULL"));
        model.setRegionId(preferences.getString("region_id", "NULL"));
        model.setDeviceId(preferences.getString("device_id", "NULL"));
        model.setFranchise(preferences.getString("franchise", Franchise.WELVETRO.franchise));
        return model;
    }


    /**
     * Most missing string fields come back as "NULL", but zip_code and state come back empty, so
     * callers must test the two forms differently. Missing flags read false and the login limit
     * reads 0.
     */
    public static LoginUserDatum getLoginUserDatum(Context context) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = context.getSharedPreferences("welvetro", Context.MODE_PRIVATE);
        // Each field is read by its key. A key renamed here but not in saveLoginUser would make
        // that field always read its default.
        LoginUserDatum datum = new LoginUserDatum();
        datum.setUserId(preferences.getString("user_id", "NULL"));
        datum.setFirstname(preferences.getString("firstname", "NULL"));
        datum.setLastname(preferences.getString("lastname", "NULL"));
        datum.setEmail(preferences.getString("email", "NULL"));
        datum.setAddress(preferences.getString("address", "NULL"));
        datum.setCity(preferences.getString("city", "NULL"));
        datum.setCountry(preferences.getString("country", "NULL"));
        datum.setTelephone(preferences.getString("telephone", "NULL"));
        datum.setTimestamp(preferences.getString("timestamp", "NULL"));
        datum.setDeviceId(preferences.getString("device_id", "NULL"));
        datum.setDeviceMacAddress(preferences.getString("device_mac_address", "NULL"));
        datum.setOs(preferences.getString("os", "NULL"));
        // getBoolean and getInt throw if a key holds a value of another type, so the writers must
        // keep these keys as boolean and int.
        datum.setDeviceActive(preferences.getBoolean("device_active", false));
        datum.setDeviceIp(preferences.getString("device_ip", "NULL"));
        datum.setBetaUser(preferences.getBoolean("beta_user", false));
        datum.setAccountLock(preferences.getBoolean("account_lock", false));
        datum.setMaxLoginLimit(preferences.getInt("max_login_limit", 0));
        // A timezone read failure is only logged, so both timezone fields keep whatever the new
        // datum held.
        try {
            datum.setTimezone(preferences.getString("timezone", "NULL"));
            datum.setTimezoneEpg(preferences.getString("timezone_epg", "NULL"));
        } catch (Exception e) {
            AppLogger.log(e);
        }
        datum.setDeviceBrand(preferences.getString("device_brand", "NULL"));
        datum.setPin(preferences.getString("pin", "NULL"));
        datum.setZip_code(preferences.getString("zip_code", ""));
        datum.setState(preferences.getString("state", ""));

        return datum;
    }

    /**
     * The token sits in the default store, so resetPreferences removes it too.
     */
    public static String getLoginToken(Context context) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike the other readers, a missing token comes back as null.
        return preferences.getString("LOGIN_TOKEN", null);
    }

    public static String getUserId(Context context) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = context.getSharedPreferences("welvetro", Context.MODE_PRIVATE);
        // Reads the same key that saveLoginUser writes; "NULL" means no user has been saved.
        return preferences.getString("user_id", "NULL");
    }


    /**
     * Stores the value as given, with no range check.
     */
    public static void setFilterPref(Context context, int filterTime) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("FILTER_PREF", filterTime);
        // commit writes synchronously, so the value is on disk before this returns.
        editor.commit();
    }

    /**
     * Same pattern as setFilterPref, but on PLAYER_PREF.
     */
    public static void setPlayerPref(Context context, int key) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("PLAYER_PREF", key);
        editor.commit();
    }

    /**
     * The four writes below go to the default store, which is then cleared, so they do not
     * survive. The provisioning and user files are left untouched.
     */
    public static void resetPreferences(Context context) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }

        putStringPref(context, "EPG_VERSION_PREF", "-");
        putStringPref(context, "CHANNEL_VERSION_PREF", "-");
        putStringPref(context, "EPGLastSyncTimeShow", "-");
        putStringPref(context, "isEPGDownloaded", "");
        // apply runs asynchronously, so a read right after this may still see old values in memory
        // on some paths. KEY_CHECK_FOR_APP_UPDATE, which the zip form sets and nothing sets again,
        // outlives the log-in's reset, so the homes check for app updates.
        boolean checkForAppUpdate = getBooleanPref(context, "KEY_CHECK_FOR_APP_UPDATE");
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        // This write follows the clear, so of all the keys in the default store only this flag
        // outlives the reset. A flag that was never set is written back as false.
        putBooleanPref(context, "KEY_CHECK_FOR_APP_UPDATE", checkForAppUpdate);
    }

    /**
     * The value comes first here, unlike the other put methods, which take the context first.
     */
    public static void putIntPref(int sortType, Context context, String pref) {
        // Writes to the default store, so any key stored here is wiped by resetPreferences.
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(pref, sortType);
        editor.commit();
    }

    public static int getIntPref(Context context, String pref) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys read 0, the same as a stored 0.
        return preferences.getInt(pref, 0);
    }

    /**
     * Paired with getLongPref. A key that was never stored reads back as the current time.
     */
    public static void putLongPref(Context context, String pref, long val) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(pref, val);
        editor.commit();
    }

    public static long getLongPref(Context context, String pref) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key returns the current time, so an unset timestamp looks like "now" rather
        // than zero.
        long defaultVal = Calendar.getInstance().getTimeInMillis();
        // For example, elapsed time computed as now minus this value comes out near 0 for an unset
        // key instead of a very large number.
        return preferences.getLong(pref, defaultVal);
    }

    /**
     * A null string removes the key on commit, after which getStringPref reads it as empty.
     */
    public static void putStringPref(Context context, String pref, String string) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(pref, string);
        editor.commit();
    }

    public static String getStringPref(Context context, String pref) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys read as empty, so an empty value and an absent key cannot be told apart.
        String defaultVal = "";
        return preferences.getString(pref, defaultVal);
    }

    /**
     * Paired with getBooleanPref, where an absent key reads false. Storing false therefore looks
     * the same as never storing.
     */
    public static void putBooleanPref(Context context, String pref, boolean bool) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(pref, bool);
        editor.commit();
    }

    public static boolean getBooleanPref(Context context, String pref) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys read false.
        boolean defaultVal = false;
        return preferences.getBoolean(pref, defaultVal);
    }

    /**
     * Writes go to the "PROVISION" file. This method has no null fallback, so a null context or
     * model throws.
     */
    public static void saveProvisioning(Context context, ProvisioningModel model) {
        // This is the same file that getProvisioningModel, getInitId and getMiddlewareCdn read.
        SharedPreferences pref = context.getSharedPreferences("PROVISION", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("screen", model.getScreen());
        editor.putString("dataset", model.getDataset());
        editor.putString("middleware", model.getMiddleware());
        // The flag is stored as the text "true" or "false", not as a boolean.
        editor.putString("showStartupSteps", model.isInit_startupsteps() + "");
        // A null middleware is stored as empty text, so getProvisioningModel later returns ""
        // rather than "NULL".
        if (model.getMiddleware() == null) {
            editor.putString("middleware", "");
        }
        // A null control or region removes its key, so it reads back as "NULL". A null middleware
        // is instead stored as empty text by the branch above.
        editor.putString("control", model.getControl());
        editor.putString("region_id", model.getRegionId());
        editor.putString("device_id", model.getDeviceId());
        // A null franchise value removes the key, so getProvisioningModel falls back to its
        // Franchise default.
        editor.putString("franchise", model.getFranchiseValue());
        // The first init entry overrides the top-level middleware, control and region values.
        if (model.getInitId() != null && model.getInitId().size() > 0) {
            // Only index 0 is used; later init entries are ignored.
            ProvisioningModel.InitId initId = (ProvisioningModel.InitId) model.getInitId().get(0);
            editor.putString("initId", initId.getId());
            editor.putString("middleware", initId.getMiddleware());
            // getMiddlewareCdn prefers this value over the middleware passed to it.
            editor.putString("middleware_cdn", initId.getMiddleware_cdn());
            editor.putString("edgeCache", initId.getEdgecache());
            // This runs after the put above, so an absent init middleware becomes empty text
            // instead of removing the key.
            if (initId.getMiddleware() == null) {
                editor.putString("middleware", "");
            }
            // For example, a top-level control A with an init control B leaves B stored, because
            // in one editor the later put of a key wins.
            editor.putString("control", initId.getControl());
            editor.putString("region_id", initId.getRegionId());
            editor.putString("multiplayer_count", initId.getMulti_view_players());
            // getInitIdName reads this back, and getSplashText reads it through getInitIdName.
            editor.putString("initIdName", initId.getName());
        }

        // apply followed by commit writes the same edits twice; commit makes sure they are on disk
        // before this returns.
        editor.apply();
        editor.commit();

    }

    /**
     * Updates only these four user fields, leaving the rest of the saved login untouched.
     */
    public static void saveProfileUser(Context context, MyProfileModel.UserDatum datum) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        // Writes the same file and keys as saveLoginUser, so these four values replace what the
        // last login saved.
        SharedPreferences pref = context.getSharedPreferences("welvetro", 0);
        SharedPreferences.Editor editor = pref.edit();
        // Only the context has a null fallback; a null datum throws here.
        editor.putBoolean("beta_user", datum.getBetaUser());
        editor.putBoolean("account_lock", datum.getAccountLock());
        editor.putInt("max_login_limit", datum.getMaxLoginLimit());
        editor.putString("pin", datum.getPin());
        editor.commit();

    }

    public static void saveLoginUser(Context context, LoginUserDatum datum) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        // Every listed field is written from datum, so a login overwrites the whole saved user.
        // Fields that are null in datum are removed.
        SharedPreferences pref = context.getSharedPreferences("welvetro", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("firstname", datum.getFirstname());
        editor.putString("lastname", datum.getLastname());
        editor.putString("email", datum.getEmail());
        editor.putString("address", datum.getAddress());
        editor.putString("city", datum.getCity());
        editor.putString("country", datum.getCountry());
        editor.putString("telephone", datum.getTelephone());
        editor.putString("timezone", datum.getTimezone());
        editor.putString("timezone_epg", datum.getTimezoneEpg());
        editor.putString("timestamp", datum.getTimestamp());
        // getUserId reads this key; until it is written, getUserId returns "NULL".
        editor.putString("user_id", datum.getUserId());
        editor.putString("device_id", datum.getDeviceId());
        editor.putString("device_mac_address", datum.getDeviceMacAddress());
        editor.putString("os", datum.getOs());
        editor.putBoolean("device_active", datum.getDeviceActive());
        editor.putString("device_ip", datum.getDeviceIp());
        editor.putBoolean("beta_user", datum.getBetaUser());
        editor.putBoolean("account_lock", datum.getAccountLock());
        editor.putInt("max_login_limit", datum.getMaxLoginLimit());
        editor.putString("device_brand", datum.getDeviceBrand());
        editor.putString("pin", datum.getPin());
        // getLoginUserDatum reads state and zip_code back with an empty default, unlike the other
        // strings.
        editor.putString("state", datum.getState());
        // Zip code passes through checkStringIsNull; the other strings are stored as given, and a
        // null removes its key.
        editor.putString("zip_code", MasterActivity.checkStringIsNull(datum.getZip_code()));
        editor.commit();
    }

    /**
     * There is no null fallback for the context here.
     */
    public static String getMiddlewareCdn(Context mContext, String middleware) {
        SharedPreferences pref = mContext.getSharedPreferences("PROVISION", 0);
        // A blank or whitespace-only CDN value falls back to the middleware passed in.
        String m = pref.getString("middleware_cdn", "").trim();
        // For example, a stored "  " trims to empty and the middleware argument is returned, while
        // a stored non-blank CDN value is returned instead of the argument.
        if (m.isEmpty()) {
            m = middleware;
        }
        return m;
    }

    /**
     * The line under the splash logo: the name of the location the box was provisioned for, or
     * empty before provisioning.
     */
    public static String getSplashText(Context context) {
        if (context == null) {
            context = MyApplication.instance.getApplicationContext();
        }
        // Same value as getInitIdName, but a null context is replaced first.
        return getInitIdName(context);
    }
}
