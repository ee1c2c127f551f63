/*
 * Hosts AllDeviceFragment in a single container and records a screen-open event on every creation,
 * recreation included.
 */
package com.welvetro.access.activities;

import android.os.Bundle;

import com.welvetro.access.R;
import com.welvetro.access.fragment.AllDeviceFragment;

/**
 * Shown at log-in when the account has reached its device limit: AllDeviceFragment lists the
 * account's active devices, and logging one out finishes the log-in. The extras userName,
 * password, deviceId, deviceName, deviceSize, firmware, macAddress and token carry the log-in in
 * progress; the fragment reads them.
 */
public class AllDeviceActivity extends MasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        generateScreenOpen("AllDevices", getClass().getSimpleName());
        // Only the first creation adds the fragment. After a configuration change the fragment
        // manager restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new AllDeviceFragment()).commit();
        }
    }
}
