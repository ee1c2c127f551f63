/*
 * Handles the outcome of a login request started from the device list fragment. On success it
 * parses the JSON body into a LoginModel and stores the entered username, password and token. If
 * the response has no entries, it hands off to a DispatchTask on the UI thread. Otherwise it saves
 * the first user record, deletes the cached API response, resets the EPG download flags and asks
 * the application to refresh login data. On failure it only shows the error text.
 */
package com.welvetro.access.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.preference.PreferenceManager;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.login.LoginModel;
import com.welvetro.access.model.login.LoginUserDatum;

import java.io.File;
import java.io.StringReader;
import java.util.Calendar;

import unnamed.EpgCallback;
import unnamed.DispatchTask;
import unnamed.AppPrefs;

public final class LoginCallback implements EpgCallback {
    public final String username;
    public final String password;
    public final String authToken;
    public final AllDeviceFragment.DeviceListFragment fragment;

    public LoginCallback(AllDeviceFragment.DeviceListFragment fragment, String username, String password, String authToken) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;
        this.authToken = authToken;
    }

    @Override
    public final void onFailure(final String errorResponse, int statusCode, final String message) {
        // Only errorResponse reaches the user; statusCode and message are not used.
        this.fragment.activity.showMessageToUser(errorResponse);
    }

    @Override
    public final void onSuccess(final String data) {
        LoginModel loginObject = new Gson().fromJson(new StringReader(data), TypeToken.get(LoginModel.class));
        AllDeviceFragment.DeviceListFragment fragment = this.fragment;

        AppPrefs.putStringPref(fragment.activity, "LOGIN_USERNAME", this.username);
        AppPrefs.putStringPref(fragment.activity, "LOGIN_PASSWORD", this.password);
        // The token is stored with a prefix, so a token "abc" is saved as "auth=abc".
        AppPrefs.putStringPref(fragment.activity, "LOGIN_TOKEN", "auth=" + this.authToken);

        // Credentials are saved before this check, so an empty response still keeps them.
        // Returning here stops the get(0) call below from running on an empty list.
        if (loginObject.getLoginResponseObject().size() <= 0) {
            fragment.activity.runOnUiThread(new DispatchTask(this, loginObject, this.username, this.password, 1));
            return;
        }

        PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit().putBoolean("IsChannelListUpdate182", false).commit();

        // Takes the first user of the first response entry, which assumes userData is not empty.
        LoginUserDatum loginUserDatumObj = loginObject.getLoginResponseObject().get(0).getUserData().get(0);

        AppPrefs.saveLoginUser(fragment.activity, loginUserDatumObj);
        AppPrefs.putIntPref(1, fragment.activity, "LOGIN_PREF");

        // A failure to delete the cached file is printed and ignored, so the login steps still
        // continue.
        try {
            File file = new File(fragment.activity.getFilesDir(), "api_response.json");

            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Sets the EPG start date to the current time in milliseconds.
        AppPrefs.putLongPref(fragment.activity, "EPG_Start_Date", Calendar.getInstance().getTimeInMillis());
        AppPrefs.putBooleanPref(fragment.activity, "isEPGDataRemoved", true);
        AppPrefs.putBooleanPref(fragment.activity, "isSingleDayDataDownloaded", false);
        AppPrefs.putBooleanPref(fragment.activity, "isNotifyEPGDownloadComplete", true);
        AppPrefs.putStringPref(fragment.activity, "isEPGDownloaded", "");
        MasterActivity.createLoginLog(fragment.activity);
        AppPrefs.setFilterPref(fragment.activity, 1);
        ((MyApplication) fragment.activity.getApplication()).refreshLoginData(new LogoutCallback(this));
    }
}
