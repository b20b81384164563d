/*
 * Fires its listener only when the active network is missing or not connected; a regained
 * connection produces no call.
 */
package com.jaldelix.betdroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity receiver: tells its listener when the device has no connection.
 */
public class Utils extends BroadcastReceiver {

    public interface ConnectionListener {
        void onConnectionChange();
    }

    private ConnectionListener listener;

    public Utils(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null from getActiveNetworkInfo means no network at all and is treated like a
        // disconnected one.
        if (info == null || !info.isConnected()) {
            listener.onConnectionChange();
        }
    }
}
