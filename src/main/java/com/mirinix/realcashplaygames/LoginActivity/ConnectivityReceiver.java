/*
 * Receives connectivity broadcasts and forwards only real changes. It re-checks the link through
 * the monitor's checker and compares the result with the monitor's cached flag. On a difference it
 * updates that flag before notifying the manager.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {
    public final NetworkStateManager.Monitor monitor;

    public ConnectivityReceiver(NetworkStateManager.Monitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = monitor.checker.isConnected();
        // Repeated broadcasts that report the same state are dropped here.
        if (isConnected != monitor.connected) {
            monitor.connected = isConnected;
            monitor.manager.onConnectivityChanged();
        }
    }
}
