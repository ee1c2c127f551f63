/*
 * Settings-style host that lists the active devices from MasterActivity.myDeviceList as preference
 * rows. Opening the initial screen builds the root DeviceListFragment and keeps it in the static
 * listFragment, which findPreference then searches. Opening any nested screen or fragment builds a
 * fresh list fragment rooted at that preference's key. Each list fragment inflates the all-devices
 * preference XML, then adds one DevicePreference for each active device entry.
 */
package com.welvetro.access.fragment;

import android.os.Bundle;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.welvetro.access.R;
import com.welvetro.access.activities.AllDeviceActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.device.MyDeviceModelData;

import unnamed.AppLogger;
import unnamed.SettingsHostFragment;

public class AllDeviceFragment extends SettingsHostFragment implements DialogPreference.TargetFragment {

    public static DeviceListFragment listFragment;

    public static DeviceListFragment newInstance(String root) {
        // The local variable shadows the static field; only onPreferenceStartInitialScreen stores
        // into the static one. The bundle carries the XML resource and the root key, and the key
        // is null for the top screen.
        final DeviceListFragment listFragment = new DeviceListFragment(0);
        final Bundle args = new Bundle();
        args.putInt("preferenceResource", R.xml.pref_all_devices);
        args.putString("root", root);
        listFragment.setArguments(args);

        return listFragment;
    }

    @Override
    public final void onPreferenceStartInitialScreen() {
        listFragment = newInstance(null);
        startPreferenceFragment(listFragment);
    }

    @Override
    public final Preference findPreference(CharSequence key) {
        // Delegates to the static root list, which is null until onPreferenceStartInitialScreen
        // has run, so a call before then throws.
        return listFragment.findPreference(key);
    }

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference) {
        DeviceListFragment fragment = newInstance(preference.getKey());
        startPreferenceFragment(fragment);
        return true;
    }

    @Override
    public final boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
        DeviceListFragment fragment = newInstance(preferenceScreen.getKey());
        startPreferenceFragment(fragment);
        return true;
    }

    public static class DeviceListFragment extends PreferenceFragmentCompat {
        public static final int DEFAULT_VALUE = 0;
        public AllDeviceActivity activity;

        public DeviceListFragment() {
        }

        public DeviceListFragment(int i) {
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            final String root = getArguments().getString("root", null);
            final int prefResId = getArguments().getInt("preferenceResource");

            // With no root key, the whole resource is inflated into the current screen through the
            // preference manager. With a key, only the subtree under that key becomes the screen.
            if (root == null) {
                final PreferenceManager prefs = getPreferenceManager();
                if (prefs == null) {
                    AppLogger.error("This should be called after super.onCreate.");
                    return;
                }
                setPreferenceScreen(prefs.inflateFromResource(prefs.getContext(), prefResId, getPreferenceScreen()));
            } else {
                setPreferencesFromResource(prefResId, root);
            }

            // The host must be an AllDeviceActivity. getIntentExtra reads through this field, so
            // it works only after this point.
            activity = ((AllDeviceActivity) getActivity());

            PreferenceScreen my_preference_screen = (PreferenceScreen) findPreference("keyMessage");
            if (my_preference_screen != null) {
                my_preference_screen.setSummary("You are logged in on another device. Do you want to log out from other devices and login on this one?");
            }

            // The category keyed pref must exist in the inflated screen, or adding rows throws.
            // Entries whose active flag is false are skipped.
            PreferenceCategory pref = (PreferenceCategory) findPreference("pref");

            for (MyDeviceModelData deviceModelData : MasterActivity.myDeviceList) {
                if (deviceModelData.getDeviceActive()) {
                    DevicePreference preference = new DevicePreference(this, activity, deviceModelData);
                    preference.setLayoutResource(R.layout.pref_layout_all_devices);
                    pref.addPreference(preference);
                }
            }
        }

        public final String getIntentExtra(String key) {
            return activity.getIntent().getStringExtra(key);
        }
    }
}
