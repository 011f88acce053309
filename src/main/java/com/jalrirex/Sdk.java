/*
 * Process-wide SDK helper: registers the receiver that logs network connectivity changes.
 */
package com.jalrirex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Sdk {
    private static Sdk instance = null;

    /**
     * Creates the one instance on first use; synchronized, so two threads calling at the same time
     * cannot create two.
     */
    public static synchronized Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void registerGlobalReceiver(Context context) {
        // Each call builds and registers one more receiver, and no reference to it is kept here.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, and the log then
                // reports the device as not connected.
                NetworkInfo info = manager.getActiveNetworkInfo();
                Log.d("BaseLib", "network changed, connected: " + (info != null && info.isConnected()));
            }
        };
        // The receiver runs on every connectivity change broadcast for as long as it stays
        // registered on context.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
