/*
 * Handles a change of the skin preference. It finds the chosen skin id in ProfileFragment's
 * parallel skin arrays, stores the new skin in app preferences, closes the current activity stack
 * and starts the home activity that matches the skin. When the skin has a layout, the layout picks
 * the activity; when it has none, the skin id picks it and a franchise value is stored instead.
 * Exceptions are reported, and the change is accepted on every path.
 */
package com.welvetro.access.fragment;

import android.content.Intent;
import android.os.Handler;

import androidx.preference.Preference;

import com.welvetro.access.activities.HomeActivity;
import com.welvetro.access.activities.ProfileActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.Franchise;
import com.welvetro.access.snavigation.SNavigationActivity;

import unnamed.AppPrefs;
import unnamed.CrashReporter;
import unnamed.DeferredTask;

/**
 * Switches the app to the selected skin and restarts into the matching home activity.
 */
public final class FranchiseSelectionListener implements Preference.OnPreferenceChangeListener {

    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public FranchiseSelectionListener(ProfileFragment.ProfilePreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object selectedObject) {
        String newSkinId = "" + selectedObject;
        // Linear, case-insensitive search. If no id matches, index ends at skinIds.length, the
        // array reads below throw, and the catch reports the exception.
        int index = 0;
        for (String skinId : ProfileFragment.skinIds) {
            if (skinId.equalsIgnoreCase(newSkinId)) {
                break;
            } else {
                ++index;
            }
        }

        try {
            // skinLayouts and skinTypes are read at the same index as skinIds, so the three arrays
            // must keep the same order and length.
            String skinLayout = ProfileFragment.skinLayouts[index];

            String skinType = ProfileFragment.skinTypes[index];

            String selectedSkinId = AppPrefs.getStringPref(fragment.activity, "SkinId");
            // Choosing the skin that is already stored does nothing beyond accepting the value.
            if (selectedSkinId.equals(newSkinId)) {
                return true;
            }

            fragment.activity.generateClickEvent("Change Skin", "Settings");
            ProfileActivity baseActivity = fragment.activity;
            // Both broadcasts are limited to this app's package. The new skin id is stored before
            // any home activity is started.
            baseActivity.sendBroadcast(new Intent("FranchiseChanged").setPackage(baseActivity.getPackageName()));
            AppPrefs.putStringPref(fragment.activity, "SkinId", newSkinId);
            fragment.activity.sendBroadcast(new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(fragment.activity.getPackageName()));
            (new Handler()).postDelayed(new DeferredTask(8), 200L);
            // Finishes every activity in this task's affinity, so the activity started below
            // becomes the only one running. 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            fragment.activity.finishAffinity();
            if (!skinLayout.isEmpty()) {
                AppPrefs.putStringPref(fragment.activity, "SkinLayout", skinLayout);
                AppPrefs.putStringPref(fragment.activity, "SkinType", skinType);
                if (skinLayout.equalsIgnoreCase(Franchise.WELVETRO.skinLayout)) {
                    // KeyLastVisible is reset to 0 on every path except the two SNavigation ones.
                    AppPrefs.putIntPref(0, fragment.activity, "KeyLastVisible");
                    fragment.activity.startActivity((new Intent(fragment.activity, YFActivity.class)).addFlags(67108864));
                } else if (skinLayout.equalsIgnoreCase(Franchise.SNAVIGATION.skinLayout)) {
                    fragment.activity.startActivity((new Intent(fragment.activity, SNavigationActivity.class)).addFlags(67108864));
                } else {
                    // A layout that matches none of the three known franchises still stores the
                    // layout and type, but no activity is started.
                    if (!skinLayout.equalsIgnoreCase(Franchise.HOSPITALITY.skinLayout)) {
                        return true;
                    }

                    AppPrefs.putIntPref(0, fragment.activity, "KeyLastVisible");
                    fragment.activity.startActivity((new Intent(fragment.activity, HomeActivity.class)).addFlags(67108864));
                }

                return true;
            }

            // With no layout, the skin id picks the target and a Franchise value is stored. Any id
            // that is not Welvetro, SNavigation or Residential falls through to Hospitality.
            boolean isWelvetro = newSkinId.equalsIgnoreCase(Franchise.WELVETRO.skinId);
            if (isWelvetro) {
                AppPrefs.putIntPref(0, fragment.activity, "KeyLastVisible");
                AppPrefs.putStringPref(fragment.activity, "Franchise", Franchise.WELVETRO.franchise);
                fragment.activity.startActivity((new Intent(fragment.activity, YFActivity.class)).addFlags(67108864));
            } else if (newSkinId.equalsIgnoreCase(Franchise.SNAVIGATION.skinId)) {
                AppPrefs.putStringPref(fragment.activity, "Franchise", Franchise.SNAVIGATION.franchise);
                fragment.activity.startActivity((new Intent(fragment.activity, SNavigationActivity.class)).addFlags(67108864));
            } else if (newSkinId.equalsIgnoreCase(Franchise.RESIDENTIAL.skinId)) {
                ProfileActivity activity = fragment.activity;
                AppPrefs.putIntPref(0, activity, "KeyLastVisible");
                AppPrefs.putStringPref(fragment.activity, "Franchise", Franchise.RESIDENTIAL.franchise);
                fragment.activity.startActivity((new Intent(fragment.activity, HomeActivity.class)).addFlags(67108864));
            } else {
                AppPrefs.putIntPref(0, fragment.activity, "KeyLastVisible");
                AppPrefs.putStringPref(fragment.activity, "Franchise", Franchise.HOSPITALITY.franchise);
                fragment.activity.startActivity((new Intent(fragment.activity, HomeActivity.class)).addFlags(67108864));
            }

        } catch (Exception exception) {

            CrashReporter.report(exception);
        }
        // Returning true lets the preference library save the new value, and this also happens
        // after an exception.
        return true;
    }
}
