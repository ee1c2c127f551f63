/*
 * Handles a tap on a device row. It reads the device entry stored as the row's tag and starts a
 * ChannelDetailTask for that device's id on a new single-thread executor. The task gets the list
 * fragment and a Handler bound to the main looper.
 */
package com.welvetro.access.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.welvetro.access.model.device.MyDeviceModelData;

import java.util.concurrent.Executors;

import unnamed.ChannelDetailTask;

public final class DeviceClickListener implements View.OnClickListener {
    public final DevicePreference owner;

    public DeviceClickListener(DevicePreference devicePreference) {
        this.owner = devicePreference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The tag is set in DevicePreference.onBindViewHolder, so this listener only works on
        // views bound there.
        MyDeviceModelData data = (MyDeviceModelData) v.getTag();
        AllDeviceFragment.DeviceListFragment fragment = this.owner.fragment;
        final String deviceId = data.getDeviceId();
        int defaultValue = AllDeviceFragment.DeviceListFragment.DEFAULT_VALUE;
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new ChannelDetailTask(fragment, deviceId, handler, 0));
    }
}
