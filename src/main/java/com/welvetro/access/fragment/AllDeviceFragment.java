package com.welvetro.access.fragment;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.welvetro.access.R;
import com.welvetro.access.activities.AllDeviceActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.device.MyDeviceModelData;

import unnamed.PreferenceStartCallback;
import unnamed.BasePreferenceFragment;
import unnamed.SettingsHostFragment;
import unnamed.ErrorLogger;
import unnamed.Prefs;

public class AllDeviceFragment extends SettingsHostFragment implements PreferenceStartCallback {

    public static DeviceListFragment listFragment;

    public static DeviceListFragment newInstance(String root) {
        final DeviceListFragment listFragment = new DeviceListFragment(0);
        final Bundle args = new Bundle();
        args.putInt("preferenceResource", R.xml.pref_all_devices);
        args.putString("root", root);
        listFragment.setArguments(args);

        return listFragment;
    }

    @Override
    public final void onStartInitialScreen() {
        listFragment = newInstance(null);
        showPreferenceFragment(listFragment);
    }

    @Override
    public final Preference findPreference(CharSequence key) {
        return listFragment.findPreference(key);
    }

    @Override
    public final void onSubPreferenceSelected(Preference preference) {
        DeviceListFragment fragment = newInstance(preference.G);
        showPreferenceFragment(fragment);
    }

    @Override
    public final void onPreferenceScreenSelected(PreferenceScreen preferenceScreen) {
        DeviceListFragment fragment = newInstance(preferenceScreen.G);
        showPreferenceFragment(fragment);
    }

    public static class DeviceListFragment extends BasePreferenceFragment {
        public static final int DEFAULT_VALUE = 0;
        public AllDeviceActivity activity;

        public DeviceListFragment() {
        }

        public DeviceListFragment(int i) {
        }

        @Override
        public final void onCreatePreferences() {
            final String root = getArguments().getString("root", null);
            final int prefResId = getArguments().getInt("preferenceResource");

            if (root == null) {
                final Prefs prefs = preferenceManager;
                if (prefs == null) {
                    ErrorLogger.report("This should be called after super.onCreate.");
                    return;
                }
                setPreferenceScreen(prefs.inflateFromResource(styledContext, prefResId, (PreferenceScreen) prefs.rootScreen));
            } else {
                setPreferencesFromResource(prefResId, root);
            }

            activity = ((AllDeviceActivity) getActivity());

            PreferenceScreen my_preference_screen = (PreferenceScreen) findPreference("keyMessage");
            if (my_preference_screen != null) {
                my_preference_screen.G("You are logged in on another device. Do you want to log out from other devices and login on this one?");
            }

            PreferenceCategory pref = (PreferenceCategory) findPreference("pref");

            for (MyDeviceModelData deviceModelData : MasterActivity.myDeviceList) {
                if (deviceModelData.getDeviceActive()) {
                    DevicePreference preference = new DevicePreference(this, activity, deviceModelData);
                    preference.Z = R.layout.pref_layout_all_devices;
                    pref.L(preference);
                }
            }
        }

        public final String getIntentExtra(String key) {
            return activity.getIntent().getStringExtra(key);
        }
    }
}
