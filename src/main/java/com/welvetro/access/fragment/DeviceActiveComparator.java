/*
 * Orders device entries by their Boolean active flag times sortDirection. With 1, inactive entries
 * (false) come before active ones; with -1 the order is reversed; with the default 0, every pair
 * compares equal.
 */
package com.welvetro.access.fragment;

import com.welvetro.access.model.device.MyDeviceModelData;

import java.util.Comparator;

public final class DeviceActiveComparator implements Comparator {
    public int sortDirection;

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        MyDeviceModelData channel1 = (MyDeviceModelData) a;
        return this.sortDirection * channel1.getDeviceActive().compareTo(((MyDeviceModelData) b).getDeviceActive());
    }
}
