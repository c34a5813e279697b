/*
 * Pairs an abstract change hook with a Monitor that holds state and a Checker that reads the
 * active network. Nothing here calls onConnectivityChanged; whoever compares Checker.isConnected
 * with Monitor.connected decides when.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkStateManager {
    public abstract void onConnectivityChanged();

    /**
     * The last connectivity seen, what checks it, and the manager to tell when it changes.
     */
    public static class Monitor {
        public Checker checker;
        public boolean connected;
        public NetworkStateManager manager;
    }

    public static class Checker {
        public final Context context;

        public Checker(Context context) {
            this.context = context;
        }

        public boolean isConnected() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Needs the ACCESS_NETWORK_STATE permission; a null active network counts as
            // disconnected.
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
