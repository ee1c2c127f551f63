/*
 * Preference row for one device entry. On bind, it fills the brand and id text views, stores the
 * entry as the row's tag and installs a DeviceClickListener, which reads that tag back to start
 * work for the tapped device.
 */
package com.welvetro.access.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.welvetro.access.R;
import com.welvetro.access.model.device.MyDeviceModelData;


public final class DevicePreference extends Preference {
    public final AllDeviceFragment.DeviceListFragment fragment;
    public final MyDeviceModelData device;

    public DevicePreference(AllDeviceFragment.DeviceListFragment fragment, Context context, MyDeviceModelData data) {
        super(context, null);
        this.fragment = fragment;
        this.device = data;
    }

    @Override // androidx.preference.Preference
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View itemView = holder.itemView;
        final MyDeviceModelData data = device;

        TextView txtDeviceBrand = (TextView) holder.findViewById(R.id.txtDeviceBrand);
        txtDeviceBrand.setText(data.getDeviceBrand());

        TextView txtDeviceId = (TextView) holder.findViewById(R.id.txtDeviceId);
        String deviceId = data.getDeviceId();
        // Only the part after the first dot is shown. For example, abc.123 shows 123 and a.b.c
        // shows b.c; an id with no dot is shown whole.
        if (deviceId.contains(".")) {
            deviceId = deviceId.substring(deviceId.indexOf(".") + 1);
        }

        txtDeviceId.setText(deviceId);

        itemView.setTag(data);

        itemView.setOnClickListener(new DeviceClickListener(this));
    }
}
