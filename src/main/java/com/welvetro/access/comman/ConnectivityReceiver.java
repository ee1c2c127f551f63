/*
 * Forwards network changes to one static MasterActivity listener and offers two static checks of
 * the current network. A broadcast named ACTION_NO_INTERNET is reported as disconnected without
 * asking the system. Any other action is checked against the active network, where connecting
 * already counts as connected. The static helpers get their Context from MyApplication.instance,
 * so they need the application to be created first.
 */
package com.welvetro.access.comman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.welvetro.access.activities.MasterActivity;

import unnamed.AppLogger;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * A single shared listener, assigned outside this class; while it is null, broadcasts are
     * received but dropped.
     */
    public static MasterActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is matched case-insensitively.
        if (intent.getAction().equalsIgnoreCase("ACTION_NO_INTERNET")) {
            if (activity != null) {
                boolean prIsNetworkConnected = false;
                activity.onNetworkConnectionChanged(prIsNetworkConnected, intent.getAction());
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // No active network gives false; a network that is still connecting gives true.
            boolean prIsNetworkConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            if (activity != null) {
                activity.onNetworkConnectionChanged(prIsNetworkConnected, intent.getAction());
            }
        }
    }

    /**
     * Stricter than isConnected: the active network must also carry NET_CAPABILITY_VALIDATED,
     * meaning the system has confirmed it reaches the internet.
     */
    public static boolean hasValidatedInternet() {
        Context ctx = MyApplication.instance.getApplicationContext();

        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {

            try {
                if (activeNetwork.isConnected() || activeNetwork.isConnectedOrConnecting()) {

                    Network network = cm.getActiveNetwork();
                    NetworkCapabilities connection = cm.getNetworkCapabilities(network);

                    // Missing capabilities, or any exception thrown while checking, leave the
                    // result false.
                    if (connection != null && connection.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                        result = true;
                }

            } catch (Exception e) {
                AppLogger.error(e);
            }

        }
        return result;

    }

    /**
     * True while the active network is connected or still connecting, whether or not it has been
     * validated as reaching the internet.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
